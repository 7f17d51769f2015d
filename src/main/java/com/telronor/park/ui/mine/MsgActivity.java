/*
 * Message centre: a paged list of MsgInfo in a RecyclerView, with pull-to-refresh and load-more,
 * filled through MsgModel's GetMsgResultListener callbacks. initData clears the list and asks for
 * page 1, and onLoadMore asks for the next page. hasMsgs appends a page, noMsgs shows the empty
 * tip, and noMoreMsgs stops further loading. Completion and failure both close the progress dialog
 * and end the refresh gestures. The adapter shares the msgInfos list, so the screen changes by
 * editing that list and then calling notifyDataSetChanged.
 */
package com.telronor.park.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.MsgInfo;
import com.telronor.park.model.msg.GetMsgResultListener;
import com.telronor.park.model.msg.MsgModel;
import com.telronor.park.model.msg.MsgModelImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener, GetMsgResultListener {

    //消息列表
    private RecyclerView recyclerView;
    //数据源
    private ArrayList<MsgInfo> msgInfos = new ArrayList<>();
    //适配器
    private NewMsgAdapter msgAdapter;

    private TextView noDataTips;

    private SmartRefreshLayout mRefresher;

    private String mTabPostion = "0";

    /**
     * Pages start at 1. onRefresh resets the page to 1 and onLoadMore advances it by one; a failed
     * load-more takes it back by one.
     */
    private int pageIndex = 1;

    private TabLayout mTab;

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mTab = (TabLayout)findViewById(R.id.msgAct_recyclerView);
        mRefresher = (SmartRefreshLayout)findViewById(R.id.msgAct_mRefresher);
        noDataTips = (TextView)findViewById(R.id.msgAct_noData_type_tv);
        mTab.addTab(mTab.newTab().setText("全部"));
        mTab.addTab(mTab.newTab().setText("入库消息"));
        mTab.addTab(mTab.newTab().setText("登记"));
        mTab.addTab(mTab.newTab().setText("出库消息"));
        mTab.addTab(mTab.newTab().setText("支付"));

        try {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                    String contentSt = bundle.getString("cn.jpush.android.ALERT");
                }

            }
            // The adapter is given this same msgInfos instance, so clear and addAll here change
            // what it shows; initData relies on it being set.
            msgAdapter = new NewMsgAdapter(getApplicationContext(),msgInfos);
            recyclerView.setAdapter(msgAdapter);
            // A footer and a header are both set so that load-more and pull-to-refresh each have
            // an indicator; both gestures call back into this activity.
            mRefresher.setRefreshFooter(new ClassicsFooter(this));
            mRefresher.setRefreshHeader(new ClassicsHeader(this));
            mRefresher.setOnRefreshListener(this);
            mRefresher.setOnLoadMoreListener(this);


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int setLayout() {
        return R.layout.activity_msg;
    }

    @Override
    protected String getCustomerTitle() {
        return "消息中心";
    }

    @Override
    public void initData() {
        // msgModel is assigned by its field initializer during construction, so it is set before
        // this runs even though it is declared below. Each resume starts again from page 1.
        pageIndex = 1;
        msgInfos.clear();
        msgAdapter.notifyDataSetChanged();
        msgModel.getMsg(pageIndex,this);
    }

    private MsgModel msgModel = new MsgModelImpl();
    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        // Closes the screen when the left title button is pressed, after the base handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Cleared before the request so that page 1 replaces the list instead of appending to it;
        // initData tells the adapter at once, so it shows no rows that are gone.
        msgInfos.clear();
        // initData sets the page again, notifies the adapter and sends the page-1 request.
        initData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        // The new page is appended by hasMsgs; on failure onNetRequestFail moves the index back,
        // so page 3 failing leaves pageIndex at 2.
        msgModel.getMsg(pageIndex,this);
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String mesg) {

    }

    @Override
    public void hasMsgs(List<MsgInfo> mMsgInfos) {
        // Brings the list back in case an earlier noMsgs hid it behind the empty tip.
        noDataTips.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Pages are appended in the order they arrive, and page 1 lands in a list that initData
        // has already cleared.
        msgInfos.addAll(mMsgInfos);
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void noMsgs() {
        Log.v("noMsgs", "????");
        // The list is hidden, but its contents are left as they are.
        noDataTips.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void noMoreMsgs() {
        // Ends load-more and turns it off, so no further pages are asked for by that gesture.
        mRefresher.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onNetRequestStart() {
        // Each request shows the progress dialog; the fail and completed callbacks both close it.
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String msg) {
        dimissProgressDialog();
        showToast(msg);
        // A failed load-more asks for the same page next time; the gesture is finished either way.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefresher.finishLoadMore();
        mRefresher.finishRefresh();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
        // Both gestures are ended after a delay of 1000 ms, whichever one started the request.
        mRefresher.finishLoadMore(1000);
        mRefresher.finishRefresh(1000);
    }
}
