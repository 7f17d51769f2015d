/*
 * Loads coupons through CouponModel and shows them with CouponListAdapter over one shared list. In
 * mode 0, paging starts at page 1, and reaching the bottom while hasMore is true asks for the next
 * page. hasCoupons replaces the list, hasMoreCoupons appends to it, and noCoupons or noMoreCoupons
 * clear hasMore to stop paging. In mode 1, a single request fetches the usable coupons for the
 * order amount, and scroll paging is off. The start and end of a request show and hide the
 * progress dialog.
 */
package com.telronor.park.ui.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.CouponBean;
import com.telronor.park.model.coupon.CouponModel;
import com.telronor.park.model.coupon.CouponModelImpl;
import com.telronor.park.model.coupon.listener.getCouponResultListener;

import java.util.ArrayList;

/**
 * My coupons, paged (extra COUPON_HOME_CLASS_TYPE_FLAG 0 or absent), or with flag 1 the coupons
 * usable for COUPON_ORDER_MONEY, where a tap picks one for the pay dialog.
 */
public class CouponHomeActivity extends BaseActivity implements getCouponResultListener {
    private CouponModel couponModel = new CouponModelImpl();
    /**
     * The adapter holds this same list object, so the callbacks change it in place and then
     * notify; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<CouponBean> coupons = new ArrayList<>();
    private CouponListAdapter adapter;
    private int mode;
    private int page;
    private boolean hasMore;

    @Override
    public int setLayout() {
        return R.layout.activity_coupon_home;
    }

    @Override
    protected String getCustomerTitle() {
        return "我的优惠券";
    }

    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, the plain list mode.
        mode = getIntent().getIntExtra("COUPON_HOME_CLASS_TYPE_FLAG", 0);
        if (mode == 1) {
            title.setText("选择优惠券");
        }
        RecyclerView recyclerView = findViewById(R.id.coupon_home_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The mode becomes the adapter's type, so mode 1 makes the rows tappable picks.
        adapter = new CouponListAdapter(this, coupons, mode, "");
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // canScrollVertically(1) is false once nothing is left below, so the next page is
                // asked for only at the bottom, only in mode 0, and only while no empty page has
                // come back.
                if (mode == 0 && hasMore && !rv.canScrollVertically(1)) {
                    // The page is raised before the request, so noCoupons can tell the first load
                    // (page 1) from a later page.
                    page++;
                    couponModel.getCoupons(page, CouponHomeActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Paging state is reset here, before the first request.
        page = 1;
        hasMore = true;
        if (mode == 1) {
            // A missing order amount is sent as 0.
            couponModel.getUsabelCoupons(getIntent().getDoubleExtra("COUPON_ORDER_MONEY", 0), this);
        } else {
            couponModel.getCoupons(page, this);
        }
    }

    @Override
    public void hasCoupons(ArrayList<CouponBean> couponlist) {
        coupons.clear();
        coupons.addAll(couponlist);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hasMoreCoupons(ArrayList<CouponBean> couponlist) {
        coupons.addAll(couponlist);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void noCoupons() {
        hasMore = false;
        // An empty first page clears the list and shows a toast. An empty later page, e.g. page 3,
        // only stops paging and keeps the rows already loaded.
        if (page == 1) {
            coupons.clear();
            adapter.notifyDataSetChanged();
            showToast("暂无优惠券");
        }
    }

    @Override
    public void noMoreCoupons() {
        hasMore = false;
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestFail(String msg) {
        // A failure also hides the progress dialog, so it does not stay open when no completion
        // callback follows.
        dimissProgressDialog();
        showToast(msg);
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {
    }
}
