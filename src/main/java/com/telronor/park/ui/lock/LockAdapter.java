/*
 * A RecyclerView adapter for parking locks, built on BaseRecyclerAdapter, which holds the data
 * list. Each row is bound with its lock, the current customer id and whether it is the last row.
 * Its buttons forward the lock to an OnLockActionListener set by the host, except the Bluetooth
 * button, which starts BleActivity itself. The overflow button opens a popup menu whose items are
 * hidden depending on who owns the lock and whether it already has a place id. A static binding
 * adapter picks the status icon for layouts that use imgByLockStatus.
 */
package com.telronor.park.ui.lock;

import android.content.Intent;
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
import com.telronor.park.databinding.LayoutLockItemBinding;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.ui.ble.BleActivity;

public class LockAdapter extends BaseRecyclerAdapter<Lock> {
    /**
     * Id of the current customer. Each lock's owner id is compared against it to decide which menu
     * actions to show.
     */
    private String customerId;
    public LockAdapter(String customerId) {
        this.customerId=customerId;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        return new LockViewHolder(LayoutLockItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Optional; while it is null, every forwarded click and menu action is dropped.
     */
    private OnLockActionListener onLockActionListener;
    public void setOnLockActionListener(OnLockActionListener onLockActionListener){
        this.onLockActionListener=onLockActionListener;
    }
    @Override
    public void onBind(RecyclerView.ViewHolder vh, int position, final Lock data) {
        // Listeners are set again on every bind, so a recycled holder always acts on the lock at
        // its current position. data is final so that the anonymous listeners can capture it.
        if (vh instanceof LockViewHolder) {
            ((LockViewHolder) vh).binding.setCustomerId(customerId);
            ((LockViewHolder) vh).binding.setLock(data);
            ((LockViewHolder) vh).binding.setIsBottom(position==(getmDatas().size()-1));
            ((LockViewHolder) vh).binding.imgLockMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopMenu(v,data);
                }
            });
            ((LockViewHolder) vh).binding.tvLockOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (onLockActionListener!=null){
                       onLockActionListener.onOpen(data);
                   }
                }
            });
            ((LockViewHolder) vh).binding.tvLockClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLockActionListener!=null){
                        onLockActionListener.onClose(data);
                    }
                }
            });
            ((LockViewHolder) vh).binding.tvLockShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLockActionListener!=null){
                        onLockActionListener.onShare(data);
                    }
                }
            });
            ((LockViewHolder) vh).binding.tvCarportPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLockActionListener!=null){
                        onLockActionListener.onPublish(data);
                    }
                }
            });
            ((LockViewHolder) vh).binding.tvCarportPublishDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLockActionListener!=null){
                        onLockActionListener.onShowPublish(data);
                    }
                }
            });
            ((LockViewHolder) vh).binding.tvLockBle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This action does not go through the listener. It passes the lock's IMEI,
                    // connection code and check code straight to BleActivity.
                    Intent intent=new Intent(v.getContext(), BleActivity.class);
                    intent.putExtra(BleActivity.PARAM_IMEI_NUMBER,data.getImei());
                    intent.putExtra(BleActivity.PARAM_CONNECTION_CODE,data.getConnectionCode());
                    intent.putExtra(BleActivity.PARAM_CHECK_CODE,data.getCheckCode());
                    v.getContext().startActivity(intent);
                }
            });

        }
    }

    private void showPopMenu(View v,final Lock lock) {
        PopupMenu popupMenu=new PopupMenu(v.getContext(),v);
        popupMenu.inflate(R.menu.menu_lock_control);
        // A lock with a non-empty place id is treated as already bound, so the bind item is
        // hidden.
        if (lock.getPlaceId()!=null&&!lock.getPlaceId().isEmpty()){
            popupMenu.getMenu().findItem(R.id.menu_bindToCarport_lock).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returns true for the four handled items and false for any other item, which
                // reports the click as not consumed.
                switch (menuItem.getItemId()){
                    case R.id.menu_bindToCarport_lock:
                        if (onLockActionListener!=null)
                        onLockActionListener.onBind(lock);
                        break;
                    case R.id.menu_del_lock:
                        if (onLockActionListener!=null)
                        onLockActionListener.onDel(lock);
                        break;
                    case R.id.menu_change_Lock:
                        if (onLockActionListener!=null)
                        onLockActionListener.onNotify(lock);
                        break;
                    case R.id.menu_erCode_lock:
                        if (onLockActionListener!=null)
                        onLockActionListener.onShowQrCode(lock);
                        break;
                        default:
                            return false;
                }
                return true;
            }
        });

        // For a lock owned by a different customer, delete, change and bind are hidden, so of the
        // handled items only the QR-code one remains. A null owner id keeps every item visible.
        if (lock.getCustomerId()!=null&&!lock.getCustomerId().equals(customerId)){
            popupMenu.getMenu().findItem(R.id.menu_del_lock).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_change_Lock).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_bindToCarport_lock).setVisible(false);
        }
        // Repeats the bound-lock check after the ownership check, so the bind item stays hidden
        // for a bound lock either way.
        if (lock.getPlaceId()!=null&&!lock.getPlaceId().isEmpty()){
            popupMenu.getMenu().findItem(R.id.menu_bindToCarport_lock).setVisible(false);
        }
        popupMenu.show();
    }

    /**
     * Keeps the row's data binding so that onBind can reach its views without lookups.
     */
    public class LockViewHolder extends BaseRecyclerAdapter<Lock>.Holder {

        LayoutLockItemBinding binding;

        public LockViewHolder(LayoutLockItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Status "1" shows the rise icon and "0" shows the down icon; any other value hides the view.
     * A null status leaves the view's visibility and image as they were.
     */
    @BindingAdapter("imgByLockStatus")
    public static void bindImgByLockStatus(ImageView imageView, String status){
        if (status!=null){
            switch (status){
                case "1":
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource( R.mipmap.parking_ic_rise);
                    break;
                case "0":
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource( R.mipmap.parking_ic_down);
                    break;
                    default:
                        imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks the hosting screen implements for row buttons and menu items; each one receives
     * the lock of the row that was clicked.
     */
    public interface OnLockActionListener{
        void onOpen(Lock lock);
        void onClose(Lock lock);
        void onShare(Lock lock);
        void onPublish(Lock lock);
        void onShowPublish(Lock lock);
        void onShowQrCode(Lock lock);
        void onNotify(Lock lock);
        void onBind(Lock lock);
        void onDel(Lock lock);
    }
}
