/*
 * Lets the user pick a car brand and series from a grouped list and returns both to the caller as
 * the activity result. initView wires a RecyclerView to BrandAdapter, asks CarViewModel for brands
 * and observes the result. Each JSON payload is flattened into SeriesItem rows, then fed to a
 * sticky-title decoration and to a row of indicators that jump to group starts. Tapping a row sets
 * RESULT_OK with PARAM_RESULT_BRAND and PARAM_RESULT_MODEL, then finishes.
 */
package com.telronor.park.ui.car;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.base.BaseRecyclerAdapter;
import com.telronor.park.databinding.ActivityBrandBinding;
import com.telronor.park.model.beans.SeriesItem;
import com.telronor.park.model.vm.CarViewModel;
import com.telronor.park.utils.DisplayUtil;
import com.telronor.park.widget.StickyTittleDecoration;

import java.util.ArrayList;
import java.util.Set;

public class BrandActivity extends BaseDBActivity<ActivityBrandBinding> {
    /**
     * Extra keys under which the chosen brand and series are returned.
     */
    public static String PARAM_RESULT_BRAND = "PARAM_RESULT_BRAND";//Intent
    public static String PARAM_RESULT_MODEL = "PARAM_RESULT_MODEL";//Intent
    private LinearLayoutManager linearLayoutManager;
    private CarViewModel carViewModel;
    private BrandAdapter brandAdapter;

    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    protected ActivityBrandBinding setContent() {
        return DataBindingUtil.setContentView(this, R.layout.activity_brand);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        brandAdapter = new BrandAdapter();
        binding.recyclerView.setAdapter(brandAdapter);
        carViewModel = ViewModelProviders.of(this).get(CarViewModel.class);
        // The request is issued before observe. LiveData delivers its latest value once the
        // observer becomes active, so a result that arrives first is still received.
        carViewModel.requestBrand();
        carViewModel.getBrands().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject brands) {
                if (brands != null) {
                    try {
                        Gson gson = new Gson();
                        ArrayList<SeriesItem> data = new ArrayList<>();

                        // Each top-level key maps to an object whose keys map to arrays of series
                        // entries, and each top-level key becomes one group.
                        Set<String> keyWords = brands.keySet();
                        for (String keyWord : keyWords) {
                            JsonObject jsonObject = brands.getAsJsonObject(keyWord);
                            ArrayList<SeriesItem> seriesItems = new ArrayList<>();
                            Set<String> brans = jsonObject.keySet();
                            for (String bran : brans) {
                                for (int i = 0; i < jsonObject.getAsJsonArray(bran).size(); i++) {
                                    SeriesItem item = gson.fromJson(jsonObject.getAsJsonArray(bran).get(i), SeriesItem.class);
                                    // The position counts across all inner arrays of the same
                                    // top-level group, not per array. For example, arrays of 2 and
                                    // 3 items give positions 0 to 4.
                                    item.setPositionInGroup(seriesItems.size());
                                    seriesItems.add(item);
                                }
                            }
                            // The length is known only once the group is complete, hence this
                            // second pass; in the example above every item gets 5.
                            for (SeriesItem item : seriesItems) {
                                item.setGroupLength(seriesItems.size());
                            }
                            data.addAll(seriesItems);
                        }
                        // The decoration receives the same flattened list as the adapter, so its
                        // indices match adapter positions.
                        binding.recyclerView.addItemDecoration(new StickyTittleDecoration(context, data));
                        brandAdapter.setDatas(data);
                        setUpIndicator(data);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        brandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Guards the cast, since the listener receives a plain Object.
                if (item instanceof SeriesItem) {
                    Intent intent = new Intent();
                    intent.putExtra(PARAM_RESULT_BRAND, ((SeriesItem) item).getBrand());
                    intent.putExtra(PARAM_RESULT_MODEL, ((SeriesItem) item).getSeries());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Adds one clickable TextView to llIndicator for each item whose getPosition() is 0. Each view
     * is labelled with that item's getFirstWord() and tagged with its index in data.
     */
    private void setUpIndicator(ArrayList<SeriesItem> data) {
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only views tagged with an Integer react, and that tag is the adapter position to
                // jump to.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int i = (int) v.getTag();
                    binding.recyclerView.scrollToPosition(i);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                    if (mLayoutManager != null) {
                        // scrollToPosition alone only brings the row into view. An offset of 0
                        // places the row at the top edge of the list.
                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                }
            }
        };

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPosition() == 0) {
                TextView textView = new TextView(this);
                textView.setText(data.get(i).getFirstWord());
                textView.setTextColor(Color.BLACK);
                // Pads 5 dp horizontally and 2 dp vertically, converted to pixels for the screen
                // density.
                textView.setPadding(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 2), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 2));
                textView.setOnClickListener(onClickListener);
                textView.setTag(i);
                binding.llIndicator.addView(textView);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Both left title-bar actions close the screen without setting a result, so the caller
     * receives RESULT_CANCELED.
     */
    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected void onClickLeftSecond() {
        finish();
    }
}
