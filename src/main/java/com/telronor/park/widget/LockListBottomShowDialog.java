/*
 * Shows a bottom sheet listing locks by plate number and reports the tapped row's index to a
 * listener. The constructor keeps the caller's list and listener. onCreate lays the window out at
 * full width along the bottom edge, binds the views and builds the RecyclerView, whose
 * LocksAdapter reads rows straight from that list. A tap dismisses the dialog before the listener
 * is called.
 */
package com.telronor.park.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telronor.park.R;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.utils.AndroidApiUtils;

import java.util.List;

public class LockListBottomShowDialog extends Dialog {
    @BindView(R.id.lock_dialog_title_tv)
    TextView titleTv;
    @BindView(R.id.lock_dialog_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.lock_dialog_no_lock_tip_tv)
    TextView noLockTipTv;
    LocksAdapter mAdapter;
    private Context context;
    private List<Lock> datas;
    private OnMyLockListItemClickListener onItemClickListener;


    public LockListBottomShowDialog(Context context, List<Lock> datas, OnMyLockListItemClickListener onItemClickListener) {
        super(context, R.style.BottomShowDialogStyle);
        // Kept by reference, so the rows reflect this list; getItemCount treats null as an empty
        // list and shows no rows.
        this.datas = datas;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lock_datas_layout);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view that the layout fills.
        ButterKnife.bind(this);
        titleTv.setText(AndroidApiUtils.getString(R.string.choice_lock));
        initRecyclerView();
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mAdapter = new LocksAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Draws a divider line between the vertical rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    class LocksAdapter extends RecyclerView.Adapter<LocksAdapter.VH> {

        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_just_tv_layout, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            // Falls back to a fixed placeholder text when the plate number is null or empty.
            if (datas.get(position).getPlateNo() != null && !datas.get(position).getPlateNo().isEmpty()) {
                holder.contentTv.setText(datas.get(position).getPlateNo());
            } else {
                holder.contentTv.setText("车牌信息缺失");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, then the listener receives the row position, which
                    // is the index into the list passed to the constructor. With a null listener
                    // the tap only closes the dialog.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onLockListItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas != null ? datas.size() : 0;
        }

        public class VH extends RecyclerView.ViewHolder {
            public TextView contentTv;

            public VH(View itemView) {
                super(itemView);
                // The id is looked up inside each inflated row, not in the dialog.
                contentTv = (TextView) itemView.findViewById(R.id.dialog_just_content_tv);
            }
        }
    }

    /**
     * Implemented by the caller to learn which entry of its list was chosen.
     */
    public interface OnMyLockListItemClickListener {
        void onLockListItemClick(int position);
    }
}
