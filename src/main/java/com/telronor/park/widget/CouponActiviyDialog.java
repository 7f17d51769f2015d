/*
 * Full-screen dialog for a coupon activity: it shows the first activity's image as its background,
 * lists that activity's coupons and lets the user claim them. Tapping the action view sends those
 * coupons to CouponModel, and the result returns through the receiveCouponsResultListener
 * callbacks. On success it opens CouponHomeActivity and closes the dialog; on failure it shows the
 * message in a toast. Only entry 0 of the copied list is read anywhere.
 */
package com.telronor.park.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.model.beans.CouponActivityBean;
import com.telronor.park.model.coupon.CouponModel;
import com.telronor.park.model.coupon.CouponModelImpl;
import com.telronor.park.model.coupon.listener.receiveCouponsResultListener;
import com.telronor.park.ui.coupon.CouponHomeActivity;
import com.telronor.park.ui.coupon.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponActiviyDialog extends Dialog implements View.OnClickListener, receiveCouponsResultListener {
    @BindView(R.id.coupon_activity_dialog_back_iv)
    ImageView backIv;
    @BindView(R.id.coupon_activity_dialog_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.coupon_activity_dialog_action_view)
    View actionView;
    @BindView(R.id.coupon_activity_dialog_bg_iv)
    ImageView bgIv;

    Context context;
    CouponListAdapter mAdapter;
    /**
     * Performs the claim request; its outcome comes back to this dialog's listener methods below.
     */
    CouponModel couponModel = new CouponModelImpl();

    private ArrayList<CouponActivityBean> datas = new ArrayList<>();

    /**
     * The list is copied, so later changes to activityBeans do not reach the dialog. It must not be
     * empty, because onCreate reads entry 0.
     */
    public CouponActiviyDialog(@NonNull Context context,List<CouponActivityBean> activityBeans) {
        super(context, R.style.BottomShowDialogStyle);
        this.context = context;
        datas.addAll(activityBeans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activity_dialog);

        // Outside taps do not close this dialog; only the back image or a successful claim does.
        // The window fills the screen and is anchored at the bottom.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binding must come before the listener and Glide calls that use the bound views.
        ButterKnife.bind(this);
        backIv.setOnClickListener(this);
        actionView.setOnClickListener(this);
        // Glide loads the first activity's image into bgIv, using the dialog's context.
        Glide.with(context).load(datas.get(0).getImgUrl()).into(bgIv);
        initRecyclerView();
    }

    @Override
    public void onNetRequestStart() {

    }

    @Override
    public void onNetRequestCompleted() {

    }

    @Override
    public void onNetRequestFail(String s) {
        // A general request failure shows its message as a short toast and leaves the dialog open.
        App.getInstance().toastShort(s);
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String s) {

    }

    /**
     * 初始化优惠券dialog的rv
     */
    private void initRecyclerView() {
        //默认用线性显示
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Lists the coupons of the first activity, the same list that onClick sends to be claimed.
        mAdapter = new CouponListAdapter(this.context,datas.get(0).getCoupons(), 0, "small");
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View view) {
        // Only the two views registered in onCreate route here; any other id is ignored.
        switch (view.getId()) {
            case R.id.coupon_activity_dialog_back_iv:
                dismiss();
                break;
            case R.id.coupon_activity_dialog_action_view:
                // Claims the first activity's whole coupon list in one request; the dialog stays
                // open until a callback arrives.
                couponModel.reciveCoupous(datas.get(0).getCoupons(),this);
                break;
        }
    }

    @Override
    public void onReceiveCouponsSuccess() {
        App.getInstance().toastShort("领取成功");
        Intent intent = new Intent(context, CouponHomeActivity.class);
        // The home activity is started from the dialog's context with COUPON_HOME_CLASS_TYPE_FLAG
        // set to 0, and the dialog then closes.
        intent.putExtra("COUPON_HOME_CLASS_TYPE_FLAG", 0);
        context.startActivity(intent);
        dismiss();
    }

    @Override
    public void onReceiveCouponsFail(String msg) {
        App.getInstance().toastShort(msg);
    }
}
