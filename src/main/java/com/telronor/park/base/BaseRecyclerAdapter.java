/*
 * Holds a private copy of the item list and shows an optional footer view as one extra row after
 * the items. Subclasses create and bind the item rows; the footer row is handled here and never
 * reaches onBind. A click listener, if set, is attached to each item row when it is bound.
 */
package com.telronor.park.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：数据列表、可选的底部 View 和条目点击
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item rows always report view type 0, so -1 cannot clash with them and onCreate only ever
     * sees 0.
     */
    private static final int TYPE_FOOTER = -1;

    private List<T> mDatas = new ArrayList<>();
    private View mFooterView;
    private OnItemClickListener mListener;

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, T data);

    /**
     * Copies the given items into the adapter's own list; null just empties it.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it are not shown until a notify call.
     */
    public List<T> getmDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public View getmFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the position just past the last item. Example: with 3 items and a
        // footer, position 3 is the footer and 0 to 2 are items.
        return mFooterView != null && position == mDatas.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The same footer view object backs the footer holder.
            return new Holder(mFooterView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The footer has no data item, so it is skipped before the list lookup.
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Past the footer check, position is below mDatas.size(), so this get stays in range.
        final T data = mDatas.get(position);
        onBind(viewHolder, position, data);
        if (mListener != null) {
            // A new click listener is set on each bind, replacing the one from the holder's last
            // use.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, while data is the item captured when the
                    // row was bound.
                    mListener.onItemClick(viewHolder.getAdapterPosition(), data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. Example: 3 items with a footer gives 4.
        return mFooterView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }
}
