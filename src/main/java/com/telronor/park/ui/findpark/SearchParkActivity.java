/*
 * Lets the user type a place name, pick one of the matching points of interest, and hand the
 * choice back through a sticky EventBus message before closing. A location fix from the shared
 * AmapLocationHelper supplies the city code that scopes each search. Each text edit fires an
 * asynchronous POI search, and its answer replaces the datas list that the inner adapter reads
 * directly. Tapping a row posts that item's point and title and finishes the activity.
 */
package com.telronor.park.ui.findpark;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.base.BaseRecyclerViewListener;
import com.telronor.park.utils.map.AmapLocationHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchParkActivity extends BaseActivity implements TextWatcher, AMapLocationListener, PoiSearch.OnPoiSearchListener, BaseRecyclerViewListener {
    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.search_et)
    EditText searchEd;
    @BindView(R.id.search_rv)
    RecyclerView mRecyclerView;
    /**
     * Shared singleton; this activity registers itself as its listener, so onDestroy removes that
     * registration.
     */
    AmapLocationHelper locationHelper = AmapLocationHelper.getInstance();
    /**
     * Null until the first successful location fix, so searches typed before then are built with a
     * null city.
     */
    private String cityCode;
    /**
     * Replaced, never changed in place: each new result list, or an empty list, is swapped in and
     * the adapter is told to redraw.
     */
    private ArrayList<PoiItem> datas = new ArrayList<>();
    SearchRvAdapter mAdapter;
    /**
     * Query of the latest edit; onPoiSearched drops any answer whose query differs from it.
     */
    private PoiSearch.Query lastQuery;

    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(SearchParkActivity.this);
                finish();
            }
        });
        locationHelper.setLocationLitener(this);
        locationHelper.startLocation();

        searchEd.addTextChangedListener(this);
        // Creates mAdapter, which afterTextChanged and onPoiSearched both call; those only run
        // once the user types, after this has returned.
        initRecyclerView();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_search_park;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit. Emptied text clears the results without a search. Otherwise each edit
        // starts its own async search, only the first page of ten results is requested, and only
        // the answer to the latest edit is shown.
        PoiSearch.Query query = new PoiSearch.Query(editable.toString(), "", cityCode);
        // Recorded before the empty check, so clearing the box also makes any answer still in
        // flight for the old text stale. For example, if the user types "a" and then deletes it,
        // the late results for "a" are dropped.
        lastQuery = query;
        if (editable.toString().isEmpty()) {
            datas = new ArrayList<>();
            mAdapter.notifyDataSetChanged();
            return;
        }
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch mPoiSearch = new PoiSearch(this, query);
        mPoiSearch.setOnPoiSearchListener(this);
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // An error code of 0 marks a good fix, and only then is the city code updated, so a failed
        // fix keeps any earlier city.
        if (aMapLocation.getErrorCode() == 0) {

            cityCode = aMapLocation.getCityCode();
        } else {
            showToast("定位失败 可能无法使用搜索功能");
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // 1000 is the search service's success code
        if (i == 1000 && poiResult != null && poiResult.getQuery().queryEquals(lastQuery)) {
            // Any other code, a null result, an earlier edit's answer or a null list leaves the
            // previous results on screen.
            if (poiResult.getPois() == null) return;
            Log.v("getPois", poiResult.getPois().size() + "");
            // The service's own list is kept and read by the adapter through datas.
            datas = poiResult.getPois();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the singleton helper from calling back into this destroyed activity.
        locationHelper.mLocationClient.unRegisterLocationListener(this);
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new SearchRvAdapter();
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void onRecyclerItemClick(int position) {
        // Posted sticky so a subscriber that registers after this activity finishes still receives
        // the choice.
        EventBus.getDefault().postSticky(new SearchEventMessage(datas.get(position).getLatLonPoint(), datas.get(position).getTitle()));
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * A non-static inner class, so it reads the activity's current datas field on every bind and
     * count.
     */
    class SearchRvAdapter extends RecyclerView.Adapter<SearchRvAdapter.VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_search_adapter, viewGroup, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH vh, final int position) {

            vh.titleTv.setText(datas.get(position).getTitle());
            vh.addrTv.setText(datas.get(position).getSnippet());

            vh.bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time; notifyDataSetChanged rebinds all
                    // rows whenever datas is swapped.
                    onRecyclerItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Holds the row's title, its address snippet and the clickable background view, each
         * looked up once per inflated row.
         */
        public class VH extends RecyclerView.ViewHolder {

            public TextView titleTv;
            public TextView addrTv;
            public View bgView;

            public VH(View itemView) {
                super(itemView);
                this.titleTv = (TextView) itemView.findViewById(R.id.search_adapter_title_tv);
                this.addrTv = (TextView) itemView.findViewById(R.id.search_adapter_addr_tv);
                this.bgView = itemView.findViewById(R.id.search_bg_view);
            }
        }
    }
}
