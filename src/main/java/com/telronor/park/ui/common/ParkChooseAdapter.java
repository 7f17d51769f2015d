/*
 * Shows each park's name and address in the chooser list and marks the selected row with a check
 * image. The activity sets the selection through setSelectedPosition and reads it back when
 * closing.
 */
package com.telronor.park.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.base.BaseRecyclerAdapter;
import com.telronor.park.model.beans.Park;

public class ParkChooseAdapter extends BaseRecyclerAdapter<Park> {
    /**
     * Starts at 0, so the first row shows the check until the activity loads a list and resets it
     * to -1.
     */
    private int selectedPosition =0;
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layut_poi_result, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, Park data) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindView(RealPosition);
        }
    }


    class ViewHolder extends BaseRecyclerAdapter<Park>.Holder {
        TextView textTitle;
        TextView textSubTitle;
        ImageView imageCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textSubTitle = (TextView) itemView.findViewById(R.id.text_title_sub);
            imageCheck = (ImageView) itemView.findViewById(R.id.image_check);
        }

        public void bindView(int position) {
            // Guards against a row index past the current data.
            if (position >= getmDatas().size()) return;
            Park park = getmDatas().get(position);
            textTitle.setText(park.getParkName());
            textSubTitle.setText(park.getAddress());
            // Only the selected row shows the check; INVISIBLE on the others keeps their layout
            // from shifting.
            int visibility = position == selectedPosition ? View.VISIBLE : View.INVISIBLE;
            imageCheck.setVisibility(visibility);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        int originalPosition =  this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the old and the new row are rebound so the check moves without redrawing the whole
        // list.
        notifyItemChanged(originalPosition);
        notifyItemChanged(this.selectedPosition);
    }

    public int getPosition(Park park) {
        // Returns -1 when the park is not in the current list; matching uses Park equality.
        return getmDatas().indexOf(park);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
