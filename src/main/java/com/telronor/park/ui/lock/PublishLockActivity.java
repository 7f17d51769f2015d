/*
 * Builds a screen that publishes shared time windows for a lock, identified by the IMEI and place
 * id passed as intent extras. The activity hosts a container of date-range rows, and each row
 * holds its own container of time-slot rows. Each row holder sets itself as its root view's tag,
 * so the activity later walks the views to collect the beans. On done, isDataValid rebuilds
 * sharePublishBeans and checks inputs, then upload stamps each bean with pricing, share type,
 * customer, IMEI and place id and posts them as one JSON array through LockViewModel, whose tips
 * and actions drive snackbars, the progress dialog and closing.
 */
package com.telronor.park.ui.lock;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupMenu;

import com.google.gson.Gson;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityPublishLockBinding;
import com.telronor.park.databinding.LayoutPublishLockShareItemBinding;
import com.telronor.park.databinding.LayoutPublishLockShareTimeItemBinding;
import com.telronor.park.model.beans.SharePublishBean;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.model.vm.LockViewModel;
import com.telronor.park.utils.DateUtils;
import com.telronor.park.widget.DateUnixPicker;
import com.telronor.park.widget.TimeUnixPicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishLockActivity extends BaseDBActivity<ActivityPublishLockBinding> {

    /**
     * Keys for the intent extras read in initView; if either is absent the screen stops setting
     * up.
     */
    public static String PARAM_IMEI_NUMBER = "PARAM_IMEI_NUMBER";
    public static String PARAM_PLACE_ID = "PARAM_PLACE_ID";

    private LockViewModel lockViewModel;

    /**
     * Replaced by the intent extras in initView, which can yield null.
     */
    private String imei = "";
    private String  placeId = "";
    /**
     * Rebuilt by every isDataValid call, so upload sends exactly what the last validation
     * collected.
     */
    private ArrayList<SharePublishBean> sharePublishBeans = new ArrayList<>();
    /**
     * Index of the chosen share-type menu entry as a string; "0", the first entry, until the user
     * picks one.
     */
    private String  myShareType = "0";

    @Override
    protected ActivityPublishLockBinding setContent() {
        // Inflates the activity layout and returns its binding.
        return  DataBindingUtil.setContentView(this,R.layout.activity_publish_lock);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getCustomerTitle() {
        return "发布共享";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        imei = getIntent().getStringExtra(PARAM_IMEI_NUMBER);
        placeId = getIntent().getStringExtra(PARAM_PLACE_ID);

        // Returning here skips creating the view model and subscribeUi, so no listeners are
        // attached and lockViewModel stays null.
        if (imei == null || placeId == null) {
            showSnack("页面参数错误，请返回重试");
            return;
        }

        // Scoped to this activity, so it survives configuration changes.
        lockViewModel = ViewModelProviders.of(this).get(LockViewModel.class);

        subscribeUi();
    }

    private void subscribeUi() {

        // Only the first date-range row is added here; further rows come from that row's add icon,
        // and every row shares this one DateUnixPicker and this one TimeUnixPicker.
        binding.llPublishContainer.addView(new PublishShareViewHolder(binding.llPublishContainer,new DateUnixPicker(context),new TimeUnixPicker(context)).getView());

        // Validation must run first because it is what fills sharePublishBeans; calling upload
        // alone would send an empty or stale list.
        binding.tvDone.setOnClickListener(view -> {
            if(isDataValid()) {
              upload();
            }
        });

        // The two buttons mirror each other to act as an exclusive pair; when checking radioTimes
        // unchecks radioHour, radioHour's listener sets radioTimes to true again, which is already
        // its state, so no further callback fires.
        binding.radioTimes.setOnCheckedChangeListener((buttonView, isChecked) -> binding.radioHour.setChecked(!isChecked));
        binding.radioHour.setOnCheckedChangeListener((buttonView, isChecked) -> binding.radioTimes.setChecked(!isChecked));

        binding.tvChooseShareType.setOnClickListener(view -> showShareTypeopWindow());

        lockViewModel.getTipsMutableLiveData().observe(this, tips -> {
            if (tips != null) {
                showSnack(tips);
            }
        });

        // Loading actions show or hide the progress dialog, finish closes the screen, and refresh
        // is ignored.
        lockViewModel.getActionLiveData().observe(this, contextAction -> ContextAction.handle(
                contextAction.getAction(), new ContextAction.handler() {
                    @Override
                    public void onShowLoading(String tips) {
                        showProgressDialog();
                    }

                    @Override
                    public void onHideLoading(String tips) {
                        dimissProgressDialog();
                    }

                    @Override
                    public void onFinish(String tips) {
                       finish();
                    }

                    @Override
                    public void onReFresh(String tips) {
                    }
                }));
    }

    /**
     * Shows the share-type menu under its label and, on a click, copies the item title into the
     * label and stores the item's position in myShareType.
     */
    public void showShareTypeopWindow() {
        PopupMenu popupMenu = new PopupMenu(context, binding.tvChooseShareType);//第二个参数是绑定的那个view
        //填充菜单
        popupMenu.inflate(R.menu.menu_lock_share_type);
        popupMenu.show();
        //绑定菜单项的点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                binding.tvChooseShareType.setText(item.getTitle());
                // Matches the clicked item by identity to find its position; clicking the third
                // entry stores "2".
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    if (popupMenu.getMenu().getItem(i) == item) {
                        myShareType = i + "";
                    }
                }
                return true;
            }
        });
    }

    /**
     * Charge type "0" takes the per-use price field and "1" the hourly field.
     */
    private void upload() {

        String customerId = getCustomerId();

        for (SharePublishBean item : sharePublishBeans) {
            item.setShareType(myShareType);
            if (binding.radioTimes.isChecked()) {
                item.setChargeType("0");
                item.setPrice(binding.etPublishTimesPrice.getText().toString());
            } else {
                item.setChargeType("1");
                item.setPrice(binding.etPublishHourPrice.getText().toString());
            }
            // The overtime price is read in both modes, though isDataValid requires it only in
            // per-use mode, so in hourly mode it may be an empty string.
            item.setOvertimePrice(binding.etPublishTimesOvertimePrice.getText().toString());
            item.setCustomerId(customerId);
            item.setImei(imei);
            item.setSharePlaceId(placeId);
        }

        // One JSON array element per date-range row, each carrying its own time-slot list.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(sharePublishBeans));
        lockViewModel.publish(requestBody);
    }

    /**
     * Returns false on the first failed check, after showing its message, in this order: each
     * row's own bean check, the price fields for the chosen mode, then the agreement box.
     */
    private boolean isDataValid() {

        sharePublishBeans.clear();

        // Children without a PublishShareViewHolder tag are skipped.
        for (int i = 0; i < binding.llPublishContainer.getChildCount(); ++i) {
            Object object = binding.llPublishContainer.getChildAt(i).getTag();
            if (object instanceof PublishShareViewHolder) {
                sharePublishBeans.add(((PublishShareViewHolder) object).getSharePublishBean());
            }
        }

        for (SharePublishBean item : sharePublishBeans) {
            if(!item.isDataValid()) {
                showSnack("请输入正确的发布时间段");
                return false;
            }
        }

        // Only emptiness is checked, not whether the text is a number; per-use mode needs both
        // price and overtime price, hourly mode only the hourly price.
        if (binding.radioTimes.isChecked()) {
            if (binding.etPublishTimesPrice.getText() == null || binding.etPublishTimesPrice.getText().length() == 0) {
                showSnack("请输入单价");
                return false;
            }

            if (binding.etPublishTimesOvertimePrice.getText() == null || binding.etPublishTimesOvertimePrice.getText().length() == 0) {
                showSnack("请输入超时单价");
                return false;
            }

        }else {
            if (binding.etPublishHourPrice.getText() ==null || binding.etPublishHourPrice.getText().length() == 0) {
                showSnack("请输入每小时单价");
                return false;
            }
        }

        // Publishing is blocked until the confirmation box is ticked.
        if (!binding.radioIsAllowed.isChecked()) {
            showSnack("请勾选须知确认框");
            return false;
        }

        return true;
    }

    /**
     * Owns one date-range row: its inflated layout, its bean and its nested time-slot rows, and
     * receives dates from the shared date picker.
     */
    public class PublishShareViewHolder implements DateUnixPicker.OnTimePickedListener{

        public View getView() {
            return layoutPublishLockShareItemBinding.getRoot();
        }

        /**
         * Held weakly so a row holder does not keep the container alive.
         */
        private WeakReference<ViewGroup> parent;
        private DateUnixPicker dateUnixPicker;
        private TimeUnixPicker timeUnixPicker;
        private LayoutPublishLockShareItemBinding layoutPublishLockShareItemBinding;
        private SharePublishBean sharePublishBean;
        /**
         * Kept so the delete handler can unregister exactly this row's listener.
         */
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        public PublishShareViewHolder(ViewGroup parent,DateUnixPicker dateUnixPicker,TimeUnixPicker timeUnixPicker) {
            this.parent = new WeakReference<>(parent);
            this.dateUnixPicker = dateUnixPicker;
            this.timeUnixPicker = timeUnixPicker;
            // Not attached on inflation; the caller adds the returned view to the container.
            this.layoutPublishLockShareItemBinding = LayoutPublishLockShareItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            this.sharePublishBean = new SharePublishBean();
            // The tag is how isDataValid finds this holder from the view tree.
            layoutPublishLockShareItemBinding.getRoot().setTag(this);
            subscribePublishUi(sharePublishBean);
        }

        private void subscribePublishUi(SharePublishBean sharePublishBean) {

            layoutPublishLockShareItemBinding.tvSharePublishStartTime.setOnClickListener(view -> {
                dateUnixPicker.show();
                // The picker is pre-filled from the bean only when the bean reports a nonzero
                // start year.
                if (sharePublishBean.getsYear() != 0) {
                    dateUnixPicker.setDate(sharePublishBean.getsYear(),sharePublishBean.getsMonth(),sharePublishBean.getsDay(),sharePublishBean.geteYear(),sharePublishBean.geteMonth(),sharePublishBean.geteDay());
                }
                // The picker is shared by all rows, so the listener is reassigned on each open and
                // the result goes to the row that opened it last.
                dateUnixPicker.setOnTimePickedListener(PublishShareViewHolder.this);
            });
            layoutPublishLockShareItemBinding.tvSharePublishEndTime.setOnClickListener(view -> {
                dateUnixPicker.show();
                if (sharePublishBean.getsYear() != 0) {
                    dateUnixPicker.setDate(sharePublishBean.getsYear(),sharePublishBean.getsMonth(),sharePublishBean.getsDay(),sharePublishBean.geteYear(),sharePublishBean.geteMonth(),sharePublishBean.geteDay());
                }
                dateUnixPicker.setOnTimePickedListener(PublishShareViewHolder.this);
            });
            // Appends a fresh row to the same container, sharing both pickers.
            layoutPublishLockShareItemBinding.imgAddBig.setOnClickListener(view -> {
                if (parent.get() != null) {
                    parent.get().addView(new PublishShareViewHolder(parent.get(),dateUnixPicker,timeUnixPicker).getView());
                }
            });
            layoutPublishLockShareItemBinding.imgDeleteBig.setOnClickListener(view -> {
                if (parent.get() != null) {
                    // The listener is removed before the view so the detached row no longer reacts
                    // to the container's layouts.
                    parent.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    parent.get().removeView(getView());
                }
            });

            // Registered once per row and removed with the row. After every layout, only the last
            // row shows the add icon and the others show delete, so the last row cannot be deleted
            // directly.
            if (parent.get() != null) {
                parent.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (parent.get().getChildAt(parent.get().getChildCount() - 1) == layoutPublishLockShareItemBinding.getRoot()) {
                            layoutPublishLockShareItemBinding.imgAddBig.setVisibility(View.VISIBLE);
                            layoutPublishLockShareItemBinding.imgDeleteBig.setVisibility(View.GONE);
                        } else {
                            layoutPublishLockShareItemBinding.imgAddBig.setVisibility(View.GONE);
                            layoutPublishLockShareItemBinding.imgDeleteBig.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // A new row defaults to the whole of today, from 00:00:00 to 23:59:59 as a picked range.
            Date date = new Date();
            sharePublishBean.setStartTime(DateUtils.getDaysZeroHour(date));
            sharePublishBean.setStartTimeForShow(DateUtils.getTimeStampToString(date.getTime(),DateUtils.MM_DD));
            // The end string is the date followed by a fixed end-of-day time, while both display
            // fields use the month-day format.
            sharePublishBean.setEndTime(DateUtils.getTimeStampToString(date.getTime(),DateUtils.Y_M_D) + " 23:59:59");
            sharePublishBean.setEndTimeForShow(DateUtils.getTimeStampToString(date.getTime(),DateUtils.MM_DD));
            layoutPublishLockShareItemBinding.setPublishShareItem(sharePublishBean);
            // Every new date row starts with one time-slot row.
            layoutPublishLockShareItemBinding.llPublishItemContainer.addView(new PublishShareItemViewHolder(layoutPublishLockShareItemBinding.llPublishItemContainer,timeUnixPicker).getView());
        }

        /**
         * Rebuilds the item list from the current time-slot rows on each call, so deleted slots
         * drop out and order follows the views; the same bean instance is returned and later
         * mutated by upload.
         */
        public SharePublishBean getSharePublishBean() {
            sharePublishBean.getItemList().clear();
            for (int i = 0; i < layoutPublishLockShareItemBinding.llPublishItemContainer.getChildCount(); ++i) {
                Object object = layoutPublishLockShareItemBinding.llPublishItemContainer.getChildAt(i).getTag();
                if (object instanceof PublishShareItemViewHolder) {
                    sharePublishBean.getItemList().add(((PublishShareItemViewHolder) object).getSharePublishItem());
                }
            }
            return sharePublishBean;
        }

        @Override
        public void onArrival(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
            sharePublishBean.setStartTime(startYear + "-" + startMonth + "-" + startDay + " " + "00:00:00");
            sharePublishBean.setStartTimeForShow(startMonth  + " - " + startDay);
            layoutPublishLockShareItemBinding.tvSharePublishStartTime.setText(startMonth  + " - " + startDay);

            sharePublishBean.setEndTime(endYear + "-" + endMonth + "-" + endDay + " " + "23:59:59");
            sharePublishBean.setEndTimeForShow(endMonth  + " - " + endDay);
            layoutPublishLockShareItemBinding.tvSharePublishEndTime.setText(endMonth  + " - " + endDay);
        }
    }

    /**
     * Owns one time-slot row inside a date row, with its own item, and receives times from the
     * shared time picker.
     */
    public class PublishShareItemViewHolder implements TimeUnixPicker.OnTimePickedListener{

        public View getView() {
            return layoutPublishLockShareTimeItemBinding.getRoot();
        }

        private WeakReference<ViewGroup> parent;
        private TimeUnixPicker timeUnixPicker;
        private LayoutPublishLockShareTimeItemBinding layoutPublishLockShareTimeItemBinding;
        private SharePublishBean.SharePublishItem sharePublishItem;
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        public PublishShareItemViewHolder(ViewGroup parent,TimeUnixPicker timeUnixPicker) {
            this.parent = new WeakReference<>(parent);
            this.timeUnixPicker = timeUnixPicker;

            // Inflated without attaching; the add handler or the date row adds the view.
            this.layoutPublishLockShareTimeItemBinding = LayoutPublishLockShareTimeItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            this.sharePublishItem = new SharePublishBean.SharePublishItem();
            // Lets getSharePublishBean find this holder through the view's tag.
            layoutPublishLockShareTimeItemBinding.getRoot().setTag(this);
            subscribeMyUi();
        }

        public SharePublishBean.SharePublishItem getSharePublishItem() {
            return sharePublishItem;
        }

        private void subscribeMyUi() {
            layoutPublishLockShareTimeItemBinding.tvSharePublishStartHour.setOnClickListener(view -> {
                timeUnixPicker.show();
                // The picker is pre-filled once a slot has been picked, e.g. a start of 9:00 too.
                if (sharePublishItem.getStartHourForShow() != null) {
                    timeUnixPicker.setTime(sharePublishItem.getsHour(),sharePublishItem.getsMinute(),sharePublishItem.getsSecond()
                            ,sharePublishItem.geteHour(),sharePublishItem.geteMinute(),sharePublishItem.geteSecond());
                }
                // Reassigned on every open because one time picker serves all slots of all rows.
                timeUnixPicker.setOnTimePickedListener(PublishShareItemViewHolder.this);
            });

            layoutPublishLockShareTimeItemBinding.tvSharePublishEndHour.setOnClickListener(view -> {
                timeUnixPicker.show();
                if (sharePublishItem.getStartHourForShow() != null) {
                    timeUnixPicker.setTime(sharePublishItem.getsHour(),sharePublishItem.getsMinute(),sharePublishItem.getsSecond()
                            ,sharePublishItem.geteHour(),sharePublishItem.geteMinute(),sharePublishItem.geteSecond());
                }
                timeUnixPicker.setOnTimePickedListener(PublishShareItemViewHolder.this);
            });

            // Unregisters this slot's layout listener before removing its view, matching the
            // date-row delete.
            layoutPublishLockShareTimeItemBinding.imgDelete.setOnClickListener(view -> {
                if (parent.get() != null) {
                    parent.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    parent.get().removeView(getView());
                }
            });

            // New slots join the same date row's container and share its time picker.
            layoutPublishLockShareTimeItemBinding.imgAdd.setOnClickListener(view -> {
                if (parent.get() != null) {
                    parent.get().addView(new PublishShareItemViewHolder(parent.get(),timeUnixPicker).getView());
                }
            });

            if (parent.get() != null) {
                parent.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Same rule as the date rows: the last slot shows add and the others show
                        // delete.
                        if (parent.get().getChildAt(parent.get().getChildCount() - 1) == layoutPublishLockShareTimeItemBinding.getRoot()) {
                            layoutPublishLockShareTimeItemBinding.imgDelete.setVisibility(View.GONE);
                            layoutPublishLockShareTimeItemBinding.imgAdd.setVisibility(View.VISIBLE);
                        } else {
                            layoutPublishLockShareTimeItemBinding.imgDelete.setVisibility(View.VISIBLE);
                            layoutPublishLockShareTimeItemBinding.imgAdd.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // Binds the item to the layout; until a time is picked its display fields are unset,
            // which also disables pre-filling the picker.
            layoutPublishLockShareTimeItemBinding.setSharePublishItem(sharePublishItem);
        }

        @Override
        public void onArrival(int startHour, int startMinute,int startSecond ,int endHour, int endMinute, int endSecond) {
            sharePublishItem.setsHour(startHour);
            sharePublishItem.setsMinute(startMinute);
            sharePublishItem.setsSecond(startSecond);
            sharePublishItem.setStartHourForShow(startHour + " : " + startMinute);
            layoutPublishLockShareTimeItemBinding.tvSharePublishStartHour.setText(startHour + " : " + startMinute);

            sharePublishItem.seteHour(endHour);
            sharePublishItem.seteMinute(endMinute);
            sharePublishItem.seteSecond(endSecond);
            sharePublishItem.setEndHourForShow(endHour + " : " + endMinute);
            layoutPublishLockShareTimeItemBinding.tvSharePublishEndHour.setText(endHour + " : " + endMinute);
        }
    }


    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected void onClickLeftSecond() {
        finish();
    }
}
