/*
 * Builds and submits a sharing publication for one lock, identified by the IMEI extra. Loaded
 * beans become rows of date ranges, and each row holds its own list of time rows; the view holders
 * keep their model objects and mark their views with tags. On "done", isDataValid walks the
 * containers through those tags to rebuild the bean list, then checks it. notifyPublish then
 * stamps share type, price, customer and IMEI onto every bean and posts the list as JSON. Loading,
 * tips and closing the page come back as LiveData events from LockViewModel.
 */
package com.telronor.park.ui.lock;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.PopupMenu;

import com.google.gson.Gson;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityNotifyPublishBinding;
import com.telronor.park.databinding.LayoutPublishLockShareItemBinding;
import com.telronor.park.databinding.LayoutPublishLockShareTimeItemBinding;
import com.telronor.park.model.beans.BaseArrayResult;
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

/**
 * Screen state is split between the fields here and the view tree. The beans to send are only
 * gathered from the row views when validation runs.
 */
public class NotifyPublishActivity extends BaseDBActivity<ActivityNotifyPublishBinding> {
    private LockViewModel lockViewModel;
    /**
     * Intent extra key for the lock IMEI; initView stops early when it is absent.
     */
    public static String PARAM_IMEI_NUMBER = "PARAM_IMEI_NUMBER";
    private String imei = "";
    /**
     * Refilled by isDataValid on every done tap and then mutated by notifyPublish, so the two must
     * run in that order.
     */
    private ArrayList<SharePublishBean> sharePublishBeans = new ArrayList<>();
    /**
     * Index of the chosen share-type menu item as a string; it stays "0" unless the user picks
     * from the popup.
     */
    private String myShareType = "0";

    @Override
    protected void initView(Bundle savedInstanceState) {
        imei = getIntent().getStringExtra(PARAM_IMEI_NUMBER);
        // Without an IMEI the view model is never created and no listener is attached, so the page
        // only shows the error snack.
        if (imei == null) {
            showSnack("页面参数错误，请返回重试");
            return;
        }
        lockViewModel = ViewModelProviders.of(this).get(LockViewModel.class);
        subscribeUi();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    protected ActivityNotifyPublishBinding setContent() {
        return DataBindingUtil.setContentView(NotifyPublishActivity.this, R.layout.activity_notify_publish);
    }

    private void subscribeUi() {
        // One row per bean of the publication loaded for this lock. Each row gets its own date and
        // time picker, which its nested rows share.
        lockViewModel.getSharePublicBeans(getCustomerId(), imei);
        // Rows are appended for each successful result, so a second emission adds its beans after
        // any rows already present.
        lockViewModel.getSharePublishBeanResult().observe(this, new Observer<BaseArrayResult<SharePublishBean>>() {
            @Override
            public void onChanged(@Nullable BaseArrayResult<SharePublishBean> result) {
                if (result != null && result.isCodeSuccess()) {
                    for (SharePublishBean bean : result.getResult()) {
                        binding.llPublishContainer.addView(new PublishShareViewHolder(bean, binding.llPublishContainer, new DateUnixPicker(context), new TimeUnixPicker(context)).getView());
                    }
                }
            }
        });
        binding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDataValid also rebuilds sharePublishBeans, which notifyPublish reads, so the
                // check must come first.
                if (isDataValid()) {
                    notifyPublish();
                }
            }
        });
        // The two radios act as one exclusive pair. setChecked notifies only on a real state
        // change, so checking radioTimes unchecks radioHour, whose listener then re-checks
        // radioTimes (already checked), and the chain stops.
        binding.radioTimes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.radioHour.setChecked(!isChecked);
            }
        });
        binding.radioHour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.radioTimes.setChecked(!isChecked);
            }
        });

        binding.tvChooseShareType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareTypeopWindow();
            }
        });
        // Any non-null tip from the view model is shown as a snack.
        lockViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String tips) {
                if (tips != null) {
                    showSnack(tips);
                }
            }
        });

        lockViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction e) {
                // ContextAction drives the progress dialog, and onFinish closes the page; refresh
                // events are ignored here.
                ContextAction.handle(e.getAction(), new ContextAction.handler() {
                    @Override
                    public void onShowLoading(String msg) {
                        showProgressDialog();
                    }

                    @Override
                    public void onHideLoading(String msg) {
                        dimissProgressDialog();
                    }

                    @Override
                    public void onReFresh(String msg) {
                    }

                    @Override
                    public void onFinish(String msg) {
                        finish();
                    }
                });
            }
        });
    }

    public void showShareTypeopWindow() {
        final PopupMenu popupMenu = new PopupMenu(context, binding.tvChooseShareType);
        popupMenu.inflate(R.menu.menu_lock_share_type);
        popupMenu.show();
        // The listener is attached after show, which still works because a click can only come
        // later.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                binding.tvChooseShareType.setText(item.getTitle());
                // the share type is the position of the picked menu item
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    if (popupMenu.getMenu().getItem(i) == item) {
                        // For example, picking the third item stores "2"; the title is shown in
                        // the same text view that opened the popup.
                        myShareType = i + "";
                    }
                }
                return true;
            }
        });
    }

    /**
     * Every bean gets the same page-wide settings. Each bean's date range and time items come from
     * its own row.
     */
    private void notifyPublish() {
        for (SharePublishBean bean : sharePublishBeans) {
            bean.setShareType(myShareType);
            // Per-use pricing is charge type "0" and reads the times price; hourly is "1" and
            // reads the hour price.
            if (binding.radioTimes.isChecked()) {
                bean.setChargeType("0");
                bean.setPrice(binding.etPublishTimesPrice.getText().toString());
            } else {
                bean.setChargeType("1");
                bean.setPrice(binding.etPublishHourPrice.getText().toString());
            }
            // The overtime price is always read from the per-times field. In hourly mode
            // isDataValid does not check that field, so the value sent may be empty.
            bean.setOvertimePrice(binding.etPublishTimesOvertimePrice.getText().toString());
            // Rows added on this page carry no lock yet; every row is for the lock of the intent.
            bean.setCustomerId(getCustomerId());
            bean.setImei(imei);
        }
        // Gson serializes the whole list as one JSON array, and the body is sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sharePublishBeans));
        lockViewModel.notifyPublish(body);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its snack and returns false. Time
     * ranges come first, then the price fields of the chosen mode, then the agreement checkbox.
     */
    private boolean isDataValid() {
        // Cleared first so rows deleted since the last tap are not carried over.
        sharePublishBeans.clear();
        for (int i = 0; i < binding.llPublishContainer.getChildCount(); i++) {
            Object contentObject = binding.llPublishContainer.getChildAt(i).getTag();
            // Only children tagged with a PublishShareViewHolder count; each call to
            // getSharePublishBean also rebuilds that bean's time items from its current views.
            if (contentObject instanceof PublishShareViewHolder) {
                PublishShareViewHolder publishShareViewHolder = (PublishShareViewHolder) contentObject;
                sharePublishBeans.add(publishShareViewHolder.getSharePublishBean());
            }
        }

        // With no rows the list is empty and this check passes.
        for (SharePublishBean bean : sharePublishBeans) {
            if (!bean.isDataValid()) {
                showSnack("请输入正确的发布时间段");
                return false;
            }
        }

        if (binding.radioTimes.isChecked()) {
            if (binding.etPublishTimesPrice.getText() == null || binding.etPublishTimesPrice.getText().length() == 0) {
                showSnack("请输入单价");
                return false;
            }
            if (binding.etPublishTimesOvertimePrice.getText() == null || binding.etPublishTimesOvertimePrice.getText().length() == 0) {
                showSnack("请输入超时单价");
                return false;
            }
        } else {
            if (binding.etPublishHourPrice.getText() == null || binding.etPublishHourPrice.getText().length() == 0) {
                showSnack("请输入每小时单价");
                return false;
            }
        }


        // Submission also needs the notice-confirmation box checked.
        if (!binding.radioIsAllowed.isChecked()) {
            showSnack("请勾选须知确认框");
            return false;
        }
        return true;
    }


    /**
     * Binds one date-range row to its bean. It listens for date picks, adds or removes sibling
     * rows, and hosts a nested list of time rows.
     */
    public class PublishShareViewHolder implements DateUnixPicker.OnTimePickedListener {
        /**
         * Held weakly so the row's listeners do not keep the container alive.
         */
        private WeakReference<ViewGroup> parent;
        private LayoutPublishLockShareItemBinding layoutPublishLockShareItemBinding;
        private SharePublishBean sharePublishBean;
        /**
         * The pickers are shared with rows added from this one, so whichever row opened a picker
         * last receives its result.
         */
        private DateUnixPicker dateUnixPicker;
        private TimeUnixPicker timeUnixPicker;
        /**
         * Kept so the delete action can unregister exactly this row's listener from the parent's
         * observer.
         */
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        public View getView() {
            return layoutPublishLockShareItemBinding.getRoot();
        }

        public PublishShareViewHolder(SharePublishBean sharePublishBean, ViewGroup container, DateUnixPicker dateUnixPicker, TimeUnixPicker timeUnixPicker) {
            parent = new WeakReference<>(container);
            this.dateUnixPicker = dateUnixPicker;
            this.timeUnixPicker = timeUnixPicker;
            // Inflated without attaching; the caller adds getView to the container itself.
            layoutPublishLockShareItemBinding = LayoutPublishLockShareItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            this.sharePublishBean = sharePublishBean;
            // The tag lets isDataValid find this holder from the child view.
            layoutPublishLockShareItemBinding.getRoot().setTag(this);
            subscribePublishUi(sharePublishBean);
        }

        private void subscribePublishUi(final SharePublishBean sharePublishBean) {
            // The listener is set again on each click because the picker is shared, and results
            // must go to the row that opened it.
            layoutPublishLockShareItemBinding.tvSharePublishStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateUnixPicker.show();
                    // The picker is prefilled from the bean's stored start and end dates only when
                    // its start year is nonzero; otherwise it opens with its own values.
                    if (sharePublishBean.getsYear() != 0) {
                        dateUnixPicker.setDate(sharePublishBean.getsYear(), sharePublishBean.getsMonth(), sharePublishBean.getsDay(), sharePublishBean.geteYear(), sharePublishBean.geteMonth(), sharePublishBean.geteDay());
                    }
                    dateUnixPicker.setOnTimePickedListener(PublishShareViewHolder.this);
                }
            });

            layoutPublishLockShareItemBinding.tvSharePublishEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateUnixPicker.show();
                    if (sharePublishBean.getsYear() != 0) {
                        dateUnixPicker.setDate(sharePublishBean.getsYear(), sharePublishBean.getsMonth(), sharePublishBean.getsDay(), sharePublishBean.geteYear(), sharePublishBean.geteMonth(), sharePublishBean.geteDay());
                    }
                    dateUnixPicker.setOnTimePickedListener(PublishShareViewHolder.this);
                }
            });

            layoutPublishLockShareItemBinding.imgAddBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parent.get() != null) {
                        // The new row gets a fresh bean but reuses this row's pickers.
                        parent.get().addView(new PublishShareViewHolder(new SharePublishBean(), parent.get(), dateUnixPicker, timeUnixPicker).getView());
                    }
                }
            });
            layoutPublishLockShareItemBinding.imgDeleteBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parent.get() != null) {
                        // Only the view and its layout listener are removed. Its bean drops out at
                        // the next rebuild in isDataValid.
                        parent.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        parent.get().removeView(getView());
                    }
                }
            });

            if (parent.get() != null) {
                // only the last row shows the add button, the others show delete
                parent.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass of the container. After an add or delete, each
                        // row checks whether it is now the last child and swaps its buttons to
                        // match.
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
            Date date = new Date();
            // A new row's range is the whole of today, from 00:00:00 to 23:59:59 as a picked range.
            // The shown text is formatted as MM_DD.
            if (sharePublishBean.getsYear() == 0) {
                sharePublishBean.setStartTime(DateUtils.getDaysZeroHour(date));
                sharePublishBean.setStartTimeForShow(DateUtils.getTimeStampToString(date.getTime(), DateUtils.MM_DD));

                sharePublishBean.setEndTime(DateUtils.getTimeStampToString(date.getTime(), DateUtils.Y_M_D) + " 23:59:59");
                sharePublishBean.setEndTimeForShow(DateUtils.getTimeStampToString(date.getTime(), DateUtils.MM_DD));
            }
            // Bound after the defaults above are set, so the row first shows the filled-in dates.
            layoutPublishLockShareItemBinding.setPublishShareItem(sharePublishBean);

            // Builds one time row per item already in the bean. A fresh bean starts with one empty
            // time row, as on the publish page.
            for (SharePublishBean.SharePublishItem item : sharePublishBean.getItemList()) {
                layoutPublishLockShareItemBinding.llPublishItemContainer.addView(new PublishShareItemViewHolder(item, layoutPublishLockShareItemBinding.llPublishItemContainer, timeUnixPicker).getView());
            }
            if (sharePublishBean.getItemList().isEmpty()) {
                layoutPublishLockShareItemBinding.llPublishItemContainer.addView(new PublishShareItemViewHolder(new SharePublishBean.SharePublishItem(), layoutPublishLockShareItemBinding.llPublishItemContainer, timeUnixPicker).getView());
            }
        }

        /**
         * Rebuilds the item list in view order from the current time-row views, so deleted time
         * rows drop out. It returns the same bean instance it was given, now mutated.
         */
        public SharePublishBean getSharePublishBean() {
            sharePublishBean.getItemList().clear();
            for (int i = 0; i < layoutPublishLockShareItemBinding.llPublishItemContainer.getChildCount(); i++) {
                Object contentObject = layoutPublishLockShareItemBinding.llPublishItemContainer.getChildAt(i).getTag();
                if (contentObject instanceof PublishShareItemViewHolder) {
                    PublishShareItemViewHolder publishShareViewHolder = (PublishShareItemViewHolder) contentObject;
                    sharePublishBean.getItemList().add(publishShareViewHolder.getSharePublishItem());
                }
            }
            return sharePublishBean;
        }

        /**
         * The start is stored as the start of the day and the end as its last second. For example,
         * month 3 and day 5 give "Y-3-5 00:00:00" and the text "3 - 5", with no zero padding.
         */
        @Override
        public void onArrival(int sYear, int sMonth, int sDay, int eYear, int eMonth, int eDay) {
            sharePublishBean.setStartTime(sYear + "-" + sMonth + "-" + sDay + " 00:00:00");
            sharePublishBean.setStartTimeForShow(sMonth + " - " + sDay);
            layoutPublishLockShareItemBinding.tvSharePublishStartTime.setText(sMonth + " - " + sDay);
            sharePublishBean.setEndTime(eYear + "-" + eMonth + "-" + eDay + " 23:59:59");
            sharePublishBean.setEndTimeForShow(eMonth + " - " + eDay);
            layoutPublishLockShareItemBinding.tvSharePublishEndTime.setText(eMonth + " - " + eDay);
        }
    }

    /**
     * Binds one time slot inside a date-range row to its item. It fills the item from the shared
     * time picker and adds or removes sibling slots.
     */
    public class PublishShareItemViewHolder implements TimeUnixPicker.OnTimePickedListener {
        private WeakReference<ViewGroup> parent;
        private LayoutPublishLockShareTimeItemBinding layoutPublishLockShareTimeItemBinding;
        private SharePublishBean.SharePublishItem sharePublishItem;
        private TimeUnixPicker timeUnixPicker;
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        public View getView() {
            return layoutPublishLockShareTimeItemBinding.getRoot();
        }

        /**
         * Like the outer row, it inflates without attaching and tags its root so
         * getSharePublishBean can collect it.
         */
        public PublishShareItemViewHolder(SharePublishBean.SharePublishItem sharePublishItem, ViewGroup container, TimeUnixPicker timeUnixPicker) {
            parent = new WeakReference<>(container);
            this.timeUnixPicker = timeUnixPicker;
            layoutPublishLockShareTimeItemBinding = LayoutPublishLockShareTimeItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            this.sharePublishItem = sharePublishItem;
            layoutPublishLockShareTimeItemBinding.getRoot().setTag(this);
            subscribeMyUi();
        }

        /**
         * Returns the live item that onArrival writes into, not a copy.
         */
        public SharePublishBean.SharePublishItem getSharePublishItem() {
            return sharePublishItem;
        }

        private void subscribeMyUi() {
            layoutPublishLockShareTimeItemBinding.tvSharePublishStartHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeUnixPicker.show();
                    // Prefills once the row has a slot, e.g. a start of 10:00 too. A new row opens
                    // the picker on its own default.
                    if (sharePublishItem.getStartHourForShow() != null) {
                        timeUnixPicker.setTime(sharePublishItem.getsHour(), sharePublishItem.getsMinute(), sharePublishItem.getsSecond(), sharePublishItem.geteHour(), sharePublishItem.geteMinute(), sharePublishItem.geteSecond());
                    }
                    timeUnixPicker.setOnTimePickedListener(PublishShareItemViewHolder.this);
                }
            });

            layoutPublishLockShareTimeItemBinding.tvSharePublishEndHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeUnixPicker.show();
                    if (sharePublishItem.getStartHourForShow() != null) {
                        timeUnixPicker.setTime(sharePublishItem.getsHour(), sharePublishItem.getsMinute(), sharePublishItem.getsSecond(), sharePublishItem.geteHour(), sharePublishItem.geteMinute(), sharePublishItem.geteSecond());
                    }
                    // Re-registered on each click so the shared time picker reports to this slot.
                    timeUnixPicker.setOnTimePickedListener(PublishShareItemViewHolder.this);
                }
            });

            layoutPublishLockShareTimeItemBinding.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parent.get() != null) {
                        // Unregistering first stops the removed slot's listener from running on
                        // later layouts of the container.
                        parent.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        parent.get().removeView(getView());
                    }
                }
            });
            layoutPublishLockShareTimeItemBinding.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parent.get() != null) {
                        // The new slot starts with an empty item and shares this slot's time
                        // picker.
                        parent.get().addView(new PublishShareItemViewHolder(new SharePublishBean.SharePublishItem(), parent.get(), timeUnixPicker).getView());
                    }
                }
            });

            if (parent.get() != null) {
                // only the last row shows the add button, the others show delete
                parent.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout of the time container, so only the last slot offers
                        // add and every earlier one offers delete.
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

            // Binding the item lets the layout show any start and end text it already holds.
            layoutPublishLockShareTimeItemBinding.setSharePublishItem(sharePublishItem);
        }


        /**
         * All six values are stored on the item, but the shown text holds only hour and minute,
         * without padding: 9 hours and 5 minutes read "9 : 5". The second values go to the server
         * only through the item.
         */
        @Override
        public void onArrival(int sHour, int sMinute, int sSecond, int eHour, int eMinute, int eSecond) {
            sharePublishItem.setsHour(sHour);
            sharePublishItem.setsMinute(sMinute);
            sharePublishItem.setsSecond(sSecond);
            sharePublishItem.setStartHourForShow(sHour + " : " + sMinute);
            layoutPublishLockShareTimeItemBinding.tvSharePublishStartHour.setText(sHour + " : " + sMinute);

            sharePublishItem.seteHour(eHour);
            sharePublishItem.seteMinute(eMinute);
            sharePublishItem.seteSecond(eSecond);
            sharePublishItem.setEndHourForShow(eHour + " : " + eMinute);
            layoutPublishLockShareTimeItemBinding.tvSharePublishEndHour.setText(eHour + " : " + eMinute);
        }
    }
}
