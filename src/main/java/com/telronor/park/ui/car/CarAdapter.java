/*
 * Lists cars with data binding, binding each row to its Car and tagging the row root with it. A
 * single isShowConfig flag shows or hides the delete and notify buttons on every row. Taps on
 * those buttons are passed, with the row's Car, to the OnCarActionListener set by the owner.
 */
package com.telronor.park.ui.car;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telronor.park.base.BaseRecyclerAdapter;
import com.telronor.park.databinding.LayoutCarItemBinding;
import com.telronor.park.model.beans.Car;

public class CarAdapter extends BaseRecyclerAdapter<Car> {
    /**
     * Starts false, so rows show no action buttons until setShowConfig(true) is called.
     */
    private boolean isShowConfig = false;
    private OnCarActionListener mOnCarActionListener;

    public void setOnCarActionListener(OnCarActionListener onCarActionListener) {
        mOnCarActionListener = onCarActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new CarViewHolder(LayoutCarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, Car data) {
        if (holder instanceof CarViewHolder) {
            // Both branches set visibility explicitly because holders are recycled; otherwise a
            // reused row could keep the visibility from its previous bind.
            if (isShowConfig) {
                ((CarViewHolder) holder).carItemBinding.carBtnDel.setVisibility(View.VISIBLE);
                ((CarViewHolder) holder).carItemBinding.carBtnNotify.setVisibility(View.VISIBLE);
            } else {
                ((CarViewHolder) holder).carItemBinding.carBtnDel.setVisibility(View.GONE);
                ((CarViewHolder) holder).carItemBinding.carBtnNotify.setVisibility(View.GONE);
            }
            ((CarViewHolder) holder).carItemBinding.setCar(data);
            ((CarViewHolder) holder).carItemBinding.getRoot().setTag(data);
            ((CarViewHolder) holder).carItemBinding.carBtnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps; with none set, the tap does nothing.
                    if (mOnCarActionListener != null) {
                        mOnCarActionListener.onDel(data);
                    }
                }
            });

            ((CarViewHolder) holder).carItemBinding.carBtnNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCarActionListener != null) {
                        mOnCarActionListener.onNotify(data);
                    }
                }
            });
        }
    }

    public boolean isShowConfig() {
        return isShowConfig;
    }

    public void setShowConfig(boolean showConfig) {
        isShowConfig = showConfig;
        // notifyDataSetChanged rebinds the rows so the new button visibility applies at once.
        notifyDataSetChanged();
    }

    protected class CarViewHolder extends Holder {

        private LayoutCarItemBinding carItemBinding;

        public CarViewHolder(LayoutCarItemBinding carItemBinding) {
            super(carItemBinding.getRoot());
            this.carItemBinding = carItemBinding;
        }
    }

    /**
     * Callbacks for the two per-row buttons, each given the Car of the tapped row.
     */
    public interface OnCarActionListener {
        void onDel(Car car);

        void onNotify(Car car);

    }
}
