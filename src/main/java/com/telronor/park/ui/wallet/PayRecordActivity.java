/*
 * Shows the user's payment and refund history as a paged, pull-to-refresh list and opens a detail
 * screen for a tapped entry. Pages are requested from WalletModel with pageIndex, and results come
 * back through the GetPayRecordResultListener callbacks, which append to datas. The inner adapter
 * reads datas directly, so each change to that list is followed by notifyDataSetChanged. A
 * pull-down resets to page 1 and clears the list; a pull-up asks for the next page, and the
 * failure callback rolls the index back.
 */
package com.telronor.park.ui.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.PayRecordBean;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.GetPayRecordResultListener;
import com.telronor.park.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 支付记录
 */
public class PayRecordActivity extends BaseActivity implements GetPayRecordResultListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.pay_record_no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.pay_record_no_data_tv)
    TextView noDataTv;
    @BindView(R.id.pay_record_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.pay_record_rcyclerView)
    RecyclerView recyclerView;
    PayRecordRvAdapter mAdapter;
    private WalletModel walletModel = new WalletModelImpl();
    /**
     * 1-based number of the last page requested; it is moved before the request is sent, not when
     * the reply arrives.
     */
    private int pageIndex = 1;
    /**
     * All rows loaded so far across pages, in arrival order; owned by the activity and read by the
     * adapter.
     */
    private ArrayList<PayRecordBean> datas = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        // Footer, header and listeners are set after initRecyclerView because onRefresh leads to
        // initData, which uses mAdapter.
        mRefresh.setRefreshFooter(new ClassicsFooter(this));
        mRefresh.setRefreshHeader(new ClassicsHeader(this));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Clearing and notifying before the request empties the screen at once, so a reload never
        // shows old rows beside new ones.
        pageIndex = 1;
        datas.clear();
        mAdapter.notifyDataSetChanged();
        walletModel.getPayRecord(pageIndex, this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_pay_record;
    }

    /*初始化recyclerview*/
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new PayRecordRvAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    class PayRecordRvAdapter extends RecyclerView.Adapter<PayRecordRvAdapter.VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView attaches the row itself, while parent
            // still supplies the layout params.
            View view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.pay_record_adapter_layout,
                    parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH vh, int position) {
            StringBuffer typeStr = new StringBuffer();
            // Maps the record's type code to a label; a code outside "0" to "5" matches no case
            // and leaves the label empty.
            switch (datas.get(position).getType()) {
                case "0":
                    typeStr.append("临时停车");
                    break;
                case "1":
                    typeStr.append("预约停车");
                    break;
                case "2":
                    typeStr.append("共享车订单");
                    break;
                case "3":
                    typeStr.append("长租车订单");
                    break;
                case "4":
                    typeStr.append("包月停车");
                    break;
                case "5":
                    typeStr.append("免费停车");
                    break;
            }
            vh.refundNameTv.setText(typeStr);
            vh.priceTv.setText("￥" + StringUtils.formatDouble(datas.get(position).getMoney()));
            // Only the exact operType "支出" is shown as a payment with its date; any other value is
            // shown as a refund, with the time in the refund block and the plain date hidden.
            if (datas.get(position).getOperType().equals("支出")) {
                vh.titleTv.setText("付款成功");
                // Both visibilities are set in each branch because holders are recycled and would
                // otherwise keep the previous row's state.
                vh.refundInfoView.setVisibility(View.GONE);
                vh.dateTv.setVisibility(View.VISIBLE);
                vh.dateTv.setText(datas.get(position).getStartTime());
            } else {
                vh.titleTv.setText("退款到账通知");
                vh.refundInfoView.setVisibility(View.VISIBLE);
                vh.refundTimeTv.setText(datas.get(position).getStartTime());
                vh.dateTv.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind and captures this bind's position to pick the
            // record handed to the detail screen.
            vh.refundGoDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(PayRecordDetailActivity.PAY_RECORD_DETAIL_DATA, datas.get(position));
                    goActitity(PayRecordDetailActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.pay_record_adapter_title_tv)
            TextView titleTv;

            @BindView(R.id.pay_record_adapter_date_tv)
            TextView dateTv;
            @BindView(R.id.pay_record_adapter_refund_name_tv)
            TextView refundNameTv;
            @BindView(R.id.pay_record_adapter_refund_time_tv)
            TextView refundTimeTv;
            @BindView(R.id.pay_record_adapter_refund_info_view)
            ConstraintLayout refundInfoView;
            @BindView(R.id.pay_record_adapter_refund_godetail_tv)
            TextView refundGoDetailTv;
            @BindView(R.id.pay_record_adapter_price_tv)
            TextView priceTv;

            public VH(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void hasPayRecords(List<PayRecordBean> list) {
        // Appends rather than replaces: page 1 relies on datas having been cleared by initData.
        datas.addAll(list);
        mAdapter.notifyDataSetChanged();

        noDataIv.setVisibility(View.INVISIBLE);
        noDataTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void noPayRecord() {
        // Only the empty-state views change; rows already in datas stay listed.
        noDataIv.setVisibility(View.VISIBLE);
        noDataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void noMorePayRecord() {
        // Finishes the pull-up and marks that no further pages exist, so the footer stops loading
        // more.
        mRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String message) {

    }

    @Override
    public void onNetRequestFail(String message) {
        showToast(message);
        dimissProgressDialog();
        // A failed load-more asks for the same page next time; the gesture is finished either way.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
        mAdapter.notifyDataSetChanged();
        try {
            // Each gesture is closed after a 1000 ms delay; both are finished because this
            // callback does not know whether a refresh or a load-more was pending, and any
            // exception from the layout is only logged.
            mRefresh.finishRefresh(1000);
            mRefresh.finishLoadMore(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        datas.clear();
        // initData repeats the reset and then requests page 1.
        initData();
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Example: with pageIndex 2, a pull-up requests page 3; if that request fails,
        // onNetRequestFail sets the index back to 2.
        pageIndex++;
        walletModel.getPayRecord(pageIndex, this);
    }


    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    protected String getCustomerTitle() {
        return "支付记录";
    }
}
