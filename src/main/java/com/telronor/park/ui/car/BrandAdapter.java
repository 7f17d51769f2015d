/*
 * Shows each SeriesItem as one text row made of its brand, a middle dot and its series, inflated
 * from layout_brand_item. The data list and item clicks are handled through BaseRecyclerAdapter,
 * as BrandActivity does with setDatas and setOnItemClickListener.
 */
package com.telronor.park.ui.car;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.base.BaseRecyclerAdapter;
import com.telronor.park.model.beans.SeriesItem;

public class BrandAdapter extends BaseRecyclerAdapter<SeriesItem> {
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        return new BrandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_brand_item, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, SeriesItem data) {
        // Holders of any other type are left unbound.
        if (holder instanceof BrandViewHolder) {
            ((BrandViewHolder) holder).text.setText(data.getBrand()+"·"+data.getSeries());
        }
    }

    class BrandViewHolder extends Holder {
        private TextView text;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
