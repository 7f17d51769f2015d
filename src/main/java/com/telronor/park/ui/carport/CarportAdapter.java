/*
 * Binds Carport items into list rows and forwards each row's button and popup-menu choices to one
 * OnCarportActionListener. onCreate inflates one item binding per holder. onBind sets that row's
 * carport and last-row flag, then attaches click listeners that capture the row's Carport. A
 * static binding adapter maps a status string to an icon for layouts that use the imgByShowStatus
 * attribute.
 */
package com.telronor.park.ui.carport;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.telronor.park.R;
import com.telronor.park.base.BaseRecyclerAdapter;
import com.telronor.park.databinding.LayoutCarportItemBinding;
import com.telronor.park.model.beans.Carport;

public class CarportAdapter extends BaseRecyclerAdapter<Carport> {

    /**
     * Only one listener is kept; each call replaces the last. While it is null, the open and close
     * buttons and the delete item do nothing.
     */
    private OnCarportActionListener onCarportActionListener;
    public void setOnCarportActionListener(OnCarportActionListener onCarportActionListener){
        this.onCarportActionListener = onCarportActionListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the holder's view itself.
        return new CarportViewHolder(LayoutCarportItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Carport data) {
        // Holders of any other type are left unbound.
        if(holder instanceof CarportViewHolder){
            CarportViewHolder carportViewHolder = (CarportViewHolder)holder;
            carportViewHolder.binding.setCarport(data);
            // Only the last index is flagged, e.g. with 3 items only position 2 gets isBottom
            // true.
            carportViewHolder.binding.setIsBottom(position == getmDatas().size() - 1);
            // Listeners are set again on every bind, so a recycled holder acts on its current
            // row's Carport rather than on an earlier one.
            carportViewHolder.binding.imgCarportMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopMenu(v,data);
                }
            });
            carportViewHolder.binding.tvCarportClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCarportActionListener!=null){
                        onCarportActionListener.closeLock(data);
                    }
                }
            });

            carportViewHolder.binding.tvCarportOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCarportActionListener!=null){
                        onCarportActionListener.openLock(data);
                    }
                }
            });
        }
    }

    /**
     * The popup is anchored to the tapped view, and its items come from menu_carport_control.
     */
    public void showPopMenu(View v,final Carport carport){
        PopupMenu popupMenu = new PopupMenu(v.getContext(),v);
        popupMenu.inflate(R.menu.menu_carport_control);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning false for an unknown item leaves it to the default menu handling.
                switch (item.getItemId()){
                    case R.id.menu_del_carport:
                        if(onCarportActionListener!=null){
                            onCarportActionListener.onDel(carport);
                        }
                        return true;
                    case R.id.menu_notify_carport:
                        onCarportActionListener.onNotify(carport);
                        return true;
                    case R.id.menu_publish_carport:
                        onCarportActionListener.publish(carport);
                        return true;
                    case R.id.menu_share_detail_carport:
                        onCarportActionListener.goShareDetail(carport);
                        return true;
                    case R.id.menu_cancel_publish_carport:
                        onCarportActionListener.cancelPublish(carport);
                        return true;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Holds the item binding so onBind can set variables and reach views without looking them up.
     */
    protected class CarportViewHolder extends Holder{
        private LayoutCarportItemBinding binding;
        public CarportViewHolder(LayoutCarportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Every callback receives the Carport of the row it came from.
     */
    public interface OnCarportActionListener{

        void onDel(Carport carport);
        void onNotify(Carport carport);
        void publish(Carport carport);
        void goShareDetail(Carport carport);
        void cancelPublish(Carport carport);
        void openLock(Carport carport);
        void closeLock(Carport carport);
    }

    /**
     * A null status returns early and leaves the image as it is.
     */
    @BindingAdapter("imgByShowStatus")
    public static void bindImgByShowStatus(ImageView img,String showStatus){
        if(showStatus == null){
            return;
        }
        // Each of the six listed status strings selects one icon; any other value leaves whatever
        // image the view already shows.
        switch (showStatus){
            case "1":
                img.setImageResource(R.mipmap.parking_ic_share);
                break;
            case "2":
                img.setImageResource(R.mipmap.parking_ic_released);
                break;
            case "3":
                img.setImageResource(R.mipmap.parking_ic_audit);
                break;
            case "4":
                img.setImageResource(R.mipmap.parking_ic_reject);
                break;
            case "5":
                img.setImageResource(R.mipmap.parking_ic_rise);
                break;
            case "6":
                img.setImageResource(R.mipmap.parking_ic_down);
                break;
            default:
                break;
        }
    }

}
