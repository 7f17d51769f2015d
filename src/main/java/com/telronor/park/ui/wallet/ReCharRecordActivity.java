/*
 * Shows the user's recharge history as a paged pull-to-refresh list. initView builds the list and
 * hooks the refresh header and footer to this activity. initData and onRefresh clear the rows and
 * ask the wallet model for page 1, while onLoadMore asks for the next page. The model answers
 * through the listener callbacks, which append beans, show the empty state or stop further
 * loading, and finish the running gesture. The adapter reads the shared datas list directly and
 * shows the year-month label only on the first row of each month.
 */
package com.telronor.park.ui.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.telronor.park.model.beans.RecharRecordBean;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.GetRecharRecordResultListenr;
import com.telronor.park.utils.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ReCharRecordActivity extends BaseActivity implements GetRecharRecordResultListenr,OnRefreshListener,OnLoadMoreListener {
    /**
     * One model instance serves every page request, and this activity is passed as the listener
     * each time.
     */
    WalletModel walletModel=new WalletModelImpl();
    @BindView(R.id.recharge_record_no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.recharge_record_no_data_tv)
    TextView noDataTv;

    @BindView(R.id.recharge_record_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rechar_record_refresher)
    SmartRefreshLayout refresher;
    /**
     * Shared with the adapter, which reads it directly, so each change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<RecharRecordBean> datas=new ArrayList<>();
    /**
     * Page last requested. A refresh resets it to 1 and each load-more adds 1 before the request,
     * so its value tells the result callbacks which page came back; a failed load-more takes it
     * back by 1.
     */
    private int pageIndex=1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        refresher.setRefreshFooter(new ClassicsFooter(this));
        refresher.setRefreshHeader(new ClassicsHeader(this));
        refresher.setOnRefreshListener(this);
        refresher.setOnLoadMoreListener(this);
    }

    /**
     * Uses mAdapter, which initRecyclerView creates, so initView must have run before this.
     */
    @Override
    protected void initData() {
        datas.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex=1;
        walletModel.getRecharRecord(pageIndex,this);
    }
    /**
     * Stays null until initRecyclerView runs.
     */
    RecharRecordRvAdapter mAdapter;
    private void initRecyclerView(){
        LinearLayoutManager manager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter=new RecharRecordRvAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String errorMsg) {
        showToast(errorMsg);
        dimissProgressDialog();
        // A failed load-more asks for the same page next time; the gesture is finished either way.
        if(pageIndex>1){
            pageIndex--;
        }
        refresher.finishRefresh();
        refresher.finishLoadMore();
    }

    /**
     * Both header and footer are finished because the callback does not say which gesture started
     * the request.
     */
    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
        refresher.finishRefresh();
        refresher.finishLoadMore();
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String message) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is reset before the request so that noRecord treats an empty answer as "no
        // data at all".
        pageIndex=1;
        datas.clear();
        mAdapter.notifyDataSetChanged();
        walletModel.getRecharRecord(pageIndex,this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is raised before the call, so the callbacks see the page that was requested.
        pageIndex++;
        walletModel.getRecharRecord(pageIndex,this);
    }

    @Override
    public void hasRecharRecord(ArrayList<RecharRecordBean> beans) {
        datas.addAll(beans);
        noDataIv.setVisibility(View.INVISIBLE);
        noDataTv.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noRecord() {
        // Only an empty first page switches to the empty-state views; an empty later page keeps
        // the rows already shown.
        if(pageIndex==1){
            datas.clear();
            noDataIv.setVisibility(View.VISIBLE);
            noDataTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noMoreRecord() {
         // The footer stops offering load-more until the next refresh.
         refresher.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected String getCustomerTitle() {
        return "充值记录";
    }
    /**
     * Inner (non-static) class, so it reads the activity's datas list directly.
     */
    class RecharRecordRvAdapter extends RecyclerView.Adapter<RecharRecordRvAdapter.VH>{

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false lets the row take its layout params from
            // the RecyclerView without being added to it twice.
            View view= LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.rechar_record_adapter_layout,parent,false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {

            long timeStamp=datas.get(position).getStartTime();
            holder.dateTv.setText(DateUtils.getTimeStampToString(timeStamp,DateUtils.Y_M));
            // The month label shows on the first row and on every row whose year or month differs
            // from the row above. For example, three rows falling in months A, A, B show the label
            // on rows 0 and 2 only.
            if(position==0){
                holder.dateTv.setVisibility(View.VISIBLE);
            }else{
                long lastTimeStamp=datas.get(position-1).getStartTime();
               String curYear= DateUtils.getYear(timeStamp);
              String lastYear= DateUtils.getYear(lastTimeStamp);
                // The year is compared first, because the same month in two different years must
                // still show the label.
                if(curYear.equals(lastYear)){
                    String curMonth=DateUtils.getMonth(timeStamp);
                    String lastMonth=DateUtils.getMonth(lastTimeStamp);
                    if(curMonth.equals(lastMonth)){
                             // INVISIBLE rather than GONE keeps the label's space, so every row
                             // keeps the same height.
                             holder.dateTv.setVisibility(View.INVISIBLE);
                    }else{
                        holder.dateTv.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.dateTv.setVisibility(View.VISIBLE);
                }
            }

            String payWay="";
            // Any pay type other than "ALIPAY" gets the second label.
            if(datas.get(position).getPayType().equals("ALIPAY")){
                payWay="支付宝";
            }else {
                payWay="微信";
            }
            holder.payWayTv.setText(payWay);
            holder.ordernoTv.setText("订单编号:"+datas.get(position).getSerialNo());
            holder.priceTv.setText("￥"+datas.get(position).getMoney());
            holder.dateDetailTv.setText("日期:"+DateUtils.getTimeStampToString(datas.get(position).getStartTime(),DateUtils.Y_M_D_H_M_S));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * ButterKnife.bind fills these five fields through the matching VH_ViewBinding class.
         */
        public class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.rechar_record_adapter_date_tv)
            TextView dateTv;
            @BindView(R.id.rechar_record_pay_way_tv)
            TextView payWayTv;
            @BindView(R.id.rechar_record_orderno_tv)
            TextView ordernoTv;
            @BindView(R.id.rechar_record_date_detail_tv)
            TextView dateDetailTv;
            @BindView(R.id.rechar_record_price_tv)
            TextView priceTv;
            public VH(View view){
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_re_char_record;
    }
}
