/*
 * Shows the details of one shared parking publication for an IMEI passed in the launching intent.
 * initView reads the IMEI, gets the LockViewModel and calls subscribeUI, which starts the request
 * and observes its result. The first entry of the result fills the name, place, price and overtime
 * fields. Its status decides whether the cancel and notify buttons stay visible with listeners
 * attached or are hidden.
 */
package com.telronor.park.ui.lock;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityPublishDetailBinding;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.SharePublishBean;
import com.telronor.park.model.vm.LockViewModel;

public class PublishDetailActivity extends BaseDBActivity<ActivityPublishDetailBinding> {

    /**
     * Intent extra key under which callers must put the IMEI string that initView reads.
     */
    public static String PARAM_IMEI_NUMBER = "PARAM_IMEI_NUMBER";

    private String imei = "";

    private LockViewModel lockViewModel;


    @Override
    protected ActivityPublishDetailBinding setContent() {
        return DataBindingUtil.setContentView(this, R.layout.activity_publish_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, so a missing IMEI is reported, no
        // request is sent, and the screen closes one second later, leaving time for the message to
        // show.
        imei = getIntent().getStringExtra(PARAM_IMEI_NUMBER);
        if (imei == null) {
            showSnack("页面参数错误：无imei");
            App.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
            return;
        }
        // Created only after the IMEI check passes, so lockViewModel is never set on the
        // early-return path.
        lockViewModel = ViewModelProviders.of(this).get(LockViewModel.class);
        subscribeUI();
    }

    private void subscribeUI() {
        // The request is sent before observing; LiveData hands the latest value to an observer
        // once it is active, so a fast reply is still delivered.
        lockViewModel.getSharePublicBeans(getCustomerId(), imei);
        lockViewModel.getSharePublishBeanResult().observe(this, new Observer<BaseArrayResult<SharePublishBean>>() {
            @Override
            public void onChanged(@Nullable BaseArrayResult<SharePublishBean> sharePublishBeanBaseArrayResult) {
                if (sharePublishBeanBaseArrayResult == null) {
                    return;
                }

                // Only the first publication is shown, even when the list holds several.
                if (sharePublishBeanBaseArrayResult.isDataValid() && !sharePublishBeanBaseArrayResult.getResult().isEmpty()) {
                    SharePublishBean sharePublishBean = sharePublishBeanBaseArrayResult.getResult().get(0);
                    // Only status "0" keeps the two buttons; any other value hides both, so
                    // neither listener is set.
                    if (!sharePublishBean.getStatus().equals("0")) {
                        binding.shareDetailCancelShare.setVisibility(View.GONE);
                        binding.shareDetailNotify.setVisibility(View.GONE);
                    } else {
                        binding.shareDetailCancelShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        // The listener captures the bean from this result, so it opens
                        // NotifyPublishActivity with the bean's IMEI under that activity's own
                        // key, not the IMEI from this screen's intent.
                        binding.shareDetailNotify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PublishDetailActivity.this, NotifyPublishActivity.class);
                                intent.putExtra(NotifyPublishActivity.PARAM_IMEI_NUMBER, sharePublishBean.getImei());
                                startActivity(intent);
                            }
                        });
                    }

                    // The text fields are filled for every valid, non-empty result, whatever the
                    // status.
                    binding.shareDetailParkName.setText(sharePublishBean.getName());
                    binding.shareDetailLockNum.setText(sharePublishBean.getSharePlaceId());
                    binding.shareDetailSharePrice.setText(sharePublishBean.getPrice());
                    binding.shareDetailOverTimeFee.setText(sharePublishBean.getOvertimePrice());


                } else {
                    // On failure, or with no publication in the list, only the message is shown and
                    // the fields keep their layout values.
                    showSnack(sharePublishBeanBaseArrayResult.getMsg());
                }
            }
        });
    }

    @Override
    protected String getCustomerTitle() {
        // Fixed screen title passed to the base activity through this override.
        return "共享详情";
    }

    @Override
    protected void initData() {

    }


}
