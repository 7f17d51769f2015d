/*
 * Shows the user's orders grouped by month in an expandable list, with pull-to-refresh and paged
 * load-more. initView builds the adapter and attaches the refresh layout. initData, onRefresh and
 * onLoadMore request a page from orderModel, and the result comes back through the
 * GetOrdersResultListener callbacks. Those callbacks replace or refill the shared orderGourps
 * list, notify the adapter, expand each group, switch the empty-state views and stop the refresh
 * animations. pageIndex starts at firstIndex, goes up by one on each load-more and goes back down
 * by one when a request fails.
 */
package com.telronor.park.ui.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.MineOrderGroupBean;
import com.telronor.park.model.beans.OrderBean;
import com.telronor.park.model.order.OrderModel;
import com.telronor.park.model.order.OrderModelImpl;
import com.telronor.park.model.order.listener.GetOrdersResultListener;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.DateUtils;
import com.telronor.park.utils.OrderUtils;
import com.telronor.park.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 本模块显示停车记录和用户订单
 */
public class OrderActivity extends BaseActivity implements GetOrdersResultListener, BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<MineOrderGroupBean, OrderBean>, OnRefreshListener, OnLoadMoreListener {

    /**
     * First page number sent to the model; initData resets pageIndex to it, and onNetRequestFail
     * never lowers pageIndex below it.
     */
    public static final int firstIndex = 1;
    @BindView(R.id.parking_recorld_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.parking_recorld_no_data_tip_tv)
    TextView noDataTipTv;
    @BindView(R.id.order_no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.order_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Source of every page request; its results arrive through this activity's listener methods.
     */
    OrderModel orderModel = new OrderModelImpl();
    /**
     * Month groups shown by the adapter, which reads this field on each getGroupCount and
     * getGroupItem call, so both reassigning it (hasOrders) and refilling it in place
     * (hasMoreOrders) reach the list.
     */
    ArrayList<MineOrderGroupBean> orderGourps = new ArrayList<>();
    OrderRecordRvAdapter mAdapter;
    /**
     * Page requested most recently: a load-more from page 1 asks for page 2, and if that request
     * fails onNetRequestFail sets it back to 1.
     */
    private int pageIndex = firstIndex;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter is created first because initData and the refresh callbacks registered below
        // both use mAdapter.
        initRecyclerView();

        // The footer drives load-more and the header drives pull-to-refresh, and both report back
        // to this activity through the listeners set next.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // A refresh starts over from the first page: the counter is reset, and the old groups are
        // cleared and the list redrawn empty before the new request.
        pageIndex = firstIndex;
        orderGourps.clear();
        mAdapter.notifyDataSetChanged();
        // 如果有历史纪录，予以使用历史记录
        if (orderGourps.size() > 0) {
            orderModel.getOrders(pageIndex, orderGourps, this);
        } else {
            orderModel.getOrders(pageIndex, null, this);
        }
        // Turns load-more back on after hasNoMoreOrders turned it off with
        // finishLoadMoreWithNoMoreData.
        refreshLayout.resetNoMoreData();
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    /**
     * 初始化viewRecyclerView
     */
    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // The adapter reports group and child clicks back to this activity.
        mAdapter = new OrderRecordRvAdapter();
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected String getCustomerTitle() {
        return "订单";
    }

    @Override
    public void hasOrders(ArrayList<MineOrderGroupBean> groups) {
        // A non-empty result hides the tip and image that noOrders shows, and shows the list
        // again.
        noDataTipTv.setVisibility(View.INVISIBLE);
        noDataIv.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The field takes the model's list object, and the adapter sees it on its next read of
        // orderGourps.
        orderGourps = groups;
        mAdapter.notifyDataSetChanged();
        // Each group is expanded after the data change, so every month opens with its orders
        // showing.
        for (MineOrderGroupBean bean : orderGourps) {
            mAdapter.expandGroup(bean);
        }
    }

    @Override
    public void hasMoreOrders(ArrayList<MineOrderGroupBean> groups) {
        // Refills the existing list in place with the full group list from the model, rather than
        // appending to it, and then expands each group.
        orderGourps.clear();
        orderGourps.addAll(groups);
        mAdapter.notifyDataSetChanged();
        for (MineOrderGroupBean bean : groups) {
            mAdapter.expandGroup(bean);
        }
    }

    @Override
    public void hasNoMoreOrders() {
        showToast("没有更多订单了");
        // Load-more stays off for this data set until initData calls resetNoMoreData.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void noOrders() {
        // An empty result shows the tip and image and hides the list; hasOrders undoes these three
        // changes.
        noDataTipTv.setVisibility(View.VISIBLE);
        noDataIv.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {

    }

    @Override
    public void onNetRequestStart() {
        // The dialog is dismissed again in both onNetRequestFail and onNetRequestCompleted.
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String msg) {
        toastShort(msg);
        dimissProgressDialog();
        // A failed load-more asks for the same page next time; the gesture is finished either way.
        if (pageIndex > firstIndex) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
        // Ends both the refresh and the load-more animation after a 1000 ms delay.
        refreshLayout.finishRefresh(1000);
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onGroupClicked(MineOrderGroupBean expandableGroup) {

    }

    @Override
    public boolean onGroupLongClicked(MineOrderGroupBean expandableGroup) {
        return false;
    }

    @Override
    public boolean onInterceptGroupExpandEvent(MineOrderGroupBean expandableGroup, boolean isExpand) {
        // Returning false leaves the expand or collapse to the adapter.
        return false;
    }

    @Override
    public void onChildClicked(MineOrderGroupBean group, OrderBean order) {


        Bundle bundle = new Bundle();
        // The detail screen receives only the order id, stored under the
        // OrderDetailActivity.ORDER_ID key.
        bundle.putString(OrderDetailActivity.ORDER_ID, order.getId());
        goActitity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads from the first page through initData.
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page number goes up before the request, so a failure in onNetRequestFail brings it
        // back to the last page that loaded.
        pageIndex = pageIndex + 1;
        if (orderGourps.size() > 0) {
            orderModel.getOrders(pageIndex, orderGourps, this);
        } else {
            orderModel.getOrders(pageIndex, null, this);
        }
    }

    /**
     * 按月分组的订单可展开列表适配器
     */
    class OrderRecordRvAdapter extends BaseExpandableRecyclerViewAdapter<MineOrderGroupBean, OrderBean, OrderRecordRvAdapter.GroupVH, OrderRecordRvAdapter.ChildVH> {

        /**
         * The group count and group items come straight from the activity's orderGourps, and the
         * adapter keeps no copy of its own.
         */
        @Override
        public int getGroupCount() {
            return orderGourps.size(); // group的个数
        }

        @Override
        public MineOrderGroupBean getGroupItem(int groupPosition) {
            return orderGourps.get(groupPosition);
        }

        @Override
        public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_group_layout, parent, false);
            return new GroupVH(view);
        }

        @Override
        public void onBindGroupViewHolder(GroupVH holder, MineOrderGroupBean group, boolean isExpand) {
            holder.monthTv.setText(group.getMonth());
            // The expense is formatted by StringUtils.formatDouble and placed after a fixed label
            // and a currency sign.
            holder.expenseTv.setText("支出:￥" + StringUtils.formatDouble(group.getExpense()));
        }

        @Override
        public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_sub_layout, parent, false);
            return new ChildVH(view);
        }

        @Override
        public void onBindChildViewHolder(ChildVH childrenViewHolder, MineOrderGroupBean group, OrderBean order) {
            childrenViewHolder.parkNameTv.setText(order.getParkName());
            childrenViewHolder.positionNoTv.setText(order.getPlaceNo());
            // Chooses the row icon from order.getType(): 2 and 3 each have their own drawable, and
            // any other value uses the parking drawable.
            switch (order.getType()) {
                case 2:
                    childrenViewHolder.orderTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.order_ic_share));
                    break;
                case 3:
                    childrenViewHolder.orderTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.order_ic_ongrent));
                    break;
                default:
                    childrenViewHolder.orderTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.order_ic_parking));
                    break;
            }

            // The final price is turned into text by concatenating an empty string, with no
            // formatting, unlike the amounts that go through formatDouble.
            childrenViewHolder.priceTv.setText(order.getFinalOrderPrice() + "");
            // 如果是未支付，展现的文字是红色
            if (OrderUtils.OrderStateFormat(order).getType().equals("unpaid") || OrderUtils.OrderStateFormat(order).getType().equals("owe")) {
                // getType of OrderStateFormat picks one of four branches. Every branch sets the
                // payType text and colour, dateTv and the visibility of morePayInfoTv, so a
                // recycled holder never keeps these from an earlier row.
                childrenViewHolder.payType.setText(OrderUtils.OrderStateFormat(order).getTypeStr());
                childrenViewHolder.payType.setTextColor(AndroidApiUtils.getColor(R.color.price_red));
                // 当天的订单只显示时分
                if (DateUtils.isToday(order.getStartTime())) {
                    childrenViewHolder.dateTv.setText("今天" + DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.HH_mm));
                } else {
                    childrenViewHolder.dateTv.setText(DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.Y_M_D_H_M_S));
                }
                // This is an exact comparison, so only an amount of exactly zero hides the line
                // with the paid and unpaid amounts.
                if (order.getShouldMoney() == 0.00d) {
                    // 如果应付金额为0
                    childrenViewHolder.morePayInfoTv.setVisibility(View.INVISIBLE);
                } else {
                    // 否则显示已付和未付信息
                    childrenViewHolder.morePayInfoTv.setVisibility(View.VISIBLE);
                    // The paid amount goes through formatDouble, while getFinalShouldMoney is
                    // added to the text as it is returned.
                    childrenViewHolder.morePayInfoTv.setText("已支付:" + StringUtils.formatDouble(order.getPaidMoney()) + "元" + " " +
                            "未支付:" + order.getFinalShouldMoney() + "元");
                }
            }
            // 如果是预定订单，显示特殊文字颜色
            else if (OrderUtils.OrderStateFormat(order).getType().equals("reserving")) {
                childrenViewHolder.payType.setTextColor(AndroidApiUtils.getColor(R.color.appColorDark));
                childrenViewHolder.payType.setText(OrderUtils.OrderStateFormat(order).getTypeStr());
                // 当天的订单只显示时分
                if (DateUtils.isToday(order.getStartTime())) {
                    childrenViewHolder.dateTv.setText("今天" + DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.HH_mm));
                } else {
                    childrenViewHolder.dateTv.setText(DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.Y_M_D_H_M_S));
                }

                childrenViewHolder.morePayInfoTv.setVisibility(View.INVISIBLE);
            }


            // 如果是停车中的
            else if (OrderUtils.OrderStateFormat(order).getType().equals("parking")) {

                // 当天的订单只显示时分
                if (DateUtils.isToday(order.getStartTime())) {
                    childrenViewHolder.dateTv.setText("今天" + DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.HH_mm));
                } else {
                    childrenViewHolder.dateTv.setText(DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.Y_M_D_H_M_S));
                }

                // 如果是停车中
                childrenViewHolder.payType.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
                childrenViewHolder.payType.setText(OrderUtils.OrderStateFormat(order).getTypeStr());

                childrenViewHolder.morePayInfoTv.setVisibility(View.INVISIBLE);
            } else {
                childrenViewHolder.payType.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
                childrenViewHolder.payType.setText(OrderUtils.OrderStateFormat(order).getTypeStr());
                // 当天的订单只显示时分

                if (DateUtils.isToday(order.getStartTime())) {
                    childrenViewHolder.dateTv.setText("今天" + DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.HH_mm));
                } else {
                    childrenViewHolder.dateTv.setText(DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.Y_M_D_H_M_S));
                }
                childrenViewHolder.morePayInfoTv.setVisibility(View.INVISIBLE);
            }

        }

        class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
            TextView monthTv, expenseTv, incomeTv;

            GroupVH(View itemView) {
                super(itemView);
                monthTv = itemView.findViewById(R.id.order_group_month_tv);
                expenseTv = itemView.findViewById(R.id.order_group_expense_tv);
                incomeTv = itemView.findViewById(R.id.order_group_income_tv);
            }

            @Override
            protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
                // Redraws this group row so that onBindGroupViewHolder runs again with the new
                // expand state.
                relatedAdapter.notifyItemChanged(getAdapterPosition());
            }
        }

        class ChildVH extends RecyclerView.ViewHolder {

            public TextView parkNameTv, positionNoTv, priceTv, payType, dateTv, morePayInfoTv;
            public ImageView orderTypeIv;
            public View containerView;

            ChildVH(View itemView) {
                super(itemView);
                parkNameTv = itemView.findViewById(R.id.order_sub_park_name_tv);
                positionNoTv = itemView.findViewById(R.id.order_sub_position_no_tv);
                priceTv = itemView.findViewById(R.id.order_sub_price_tv);
                payType = itemView.findViewById(R.id.order_sub_pay_type_tv);
                dateTv = itemView.findViewById(R.id.order_sub_time_tv);
                orderTypeIv = itemView.findViewById(R.id.order_sub_type_iv);
                containerView = itemView.findViewById(R.id.order_sub_view);
                morePayInfoTv = itemView.findViewById(R.id.order_more_pay_info_tv);
            }
        }
    }

}
