/*
 * Bottom-sheet dialog that lists either the user's plate numbers or the parking spaces of one
 * park, depending on which constructor is used; the choice is kept in type as STATE_PLATE or
 * STATE_PLACE. In place mode the constructor asks ParkModel for positions, and the answer arrives
 * through the getParkPositionResultListener callbacks, which show either the list or the no-space
 * tip. The inner adapter reads type on every bind and count. A tap hands text, id, type and an
 * optional Lock to AppointMentPopActionListener, then dismisses the dialog.
 */
package com.telronor.park.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.model.beans.CarBean;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.ParkPositionBean;
import com.telronor.park.model.park.ParkModel;
import com.telronor.park.model.park.ParkModelImpl;
import com.telronor.park.model.park.listener.getParkPositionResultListener;
import com.telronor.park.utils.AndroidApiUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class AppointMentDialog extends Dialog implements getParkPositionResultListener {


    /**
     * Values for type: STATE_PLATE makes the adapter use platedDatas, and STATE_PLACE makes it use
     * potisionDatas.
     */
    public static final String STATE_PLATE = "plate";
    public static final String STATE_PLACE = "place";
    private Context context;

    private String type;
    private String titleStr;
    private AppointMentPopActionListener mListener;

    @BindView(R.id.appotintment_dialog_title_tv)
    TextView titleTv;
    @BindView(R.id.appotintment_dialog_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.appotintment_dialog_no_potision_tip_tv)
    TextView noPotisionTip;
    JustTvAdapter mAdapter;

    private ArrayList<CarBean> platedDatas = new ArrayList<>();

    //车位号
    private ArrayList<ParkPositionBean> potisionDatas = new ArrayList<>();
    /**
     * Supplies the park positions in place mode; its result comes back to this dialog through the
     * listener methods below.
     */
    private ParkModel parkModel = new ParkModelImpl();
    private String parkId;


    /**
     * Restricts String values annotated with it to the two state constants; with SOURCE retention
     * it is only checked by tools and has no runtime effect.
     */
    @StringDef({STATE_PLATE,STATE_PLACE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppointMentTypeDef {
    }

    /**
     * Place mode: the position request starts here, before onCreate. The place list stays empty
     * until hasParkPosition replaces it. parkId is kept for the Lock built when a lockable place
     * is tapped.
     */
    public AppointMentDialog(Context context,String title, String parkId,AppointMentPopActionListener mListener) {
        super(context, R.style.BottomShowDialogStyle);
        this.context = context;
        this.type = STATE_PLACE;
        this.mListener = mListener;
        this.titleStr = title;
        parkModel.getParkPositions(parkId,this);
        this.parkId = parkId;
    }

    /**
     * Plate mode: no request is made, and the given list is held by reference as the adapter's
     * data.
     */
    public AppointMentDialog(Context context, String title,ArrayList<CarBean> data,AppointMentPopActionListener mListener) {
        super(context, R.style.BottomShowDialogStyle);
        this.context = context;
        this.type = STATE_PLATE;
        this.mListener = mListener;
        this.platedDatas = data;
        this.titleStr = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appointment_layout);
        // A tap outside closes the dialog; the window is pinned to the bottom edge at full width
        // and content height.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Binding must follow setContentView because the @BindView fields are found in the
        // dialog's content, and titleTv and initRecyclerView use them right after.
        ButterKnife.bind(this);
        titleTv.setText(titleStr);
        initRecyclerView();
    }

    @Override
    public void onNetRequestStart() {

    }

    @Override
    public void onNetRequestCompleted() {

    }

    @Override
    public void hasParkPosition(ArrayList<ParkPositionBean> parkPositionBeanArrayList) {
        noPotisionTip.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        Log.d("dialogDatas:",parkPositionBeanArrayList.size()+"");
        this.potisionDatas = parkPositionBeanArrayList;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noParkPosition() {
        App.getInstance().toastLong("抱歉，当前停车场可用车位");
        noPotisionTip.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNetRequestFail(String s) {

    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String s) {

    }

    /**
     * 初始化预约dialog的rv
     */
    private void initRecyclerView() {
        //默认用线性显示
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        mRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A single adapter serves both modes and picks its list from type each time.
        mAdapter = new JustTvAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    class JustTvAdapter extends RecyclerView.Adapter<JustTvAdapter.VH>{

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            // Plate rows show only centred text, with the type icon hidden.
            if (type.equals(STATE_PLATE)){
                holder.contentTv.setText(platedDatas.get(position).getPlateNo());
                holder.positionTypeIv.setVisibility(View.GONE);
                holder.contentTv.setGravity(Gravity.CENTER);
            } else {
                holder.contentTv.setText(potisionDatas.get(position).getPlaceNo());
                //设置如果是锁车的话
                if (potisionDatas.get(position).getTerminalType() == 5) {
                    holder.positionTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.appointment_position_lock_icon));
                } else {
                    holder.positionTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.appointment_position_normal_icon));
                }
            }

            // The click listener captures the bound position, so it names the tapped row as long
            // as the list is not replaced between bind and tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // lockData stays null for plates and for places whose terminal type is not 5.
                    Lock lockData = null;
                    if (type.equals(STATE_PLATE)){
                        // Plate taps pass an empty string as the id.
                        mListener.onAppointMentPopListItemClick(platedDatas.get(position).getPlateNo(),"",type,lockData);
                    } else {
                        if (potisionDatas.get(position).getTerminalType() == 5){
                            // For a type-5 place, a Lock is filled from that position plus this
                            // dialog's parkId, with its current status set to "1".
                            lockData = new Lock();
                            lockData.setImei(potisionDatas.get(position).getImei());
                            lockData.setPlaceId(potisionDatas.get(position).getPlaceId());
                            lockData.setPlaceNo(potisionDatas.get(position).getPlaceNo());
                            lockData.setParkName(potisionDatas.get(position).getParkName());
                            lockData.setParkId(parkId);
                            lockData.setCurLockStatus("1");
                        }
                        mListener.onAppointMentPopListItemClick(potisionDatas.get(position).getPlaceNo(),potisionDatas.get(position).getPlaceId(),type,lockData);
                    }
                    // The dialog is dismissed after the listener returns, so the listener runs
                    // while the dialog is still showing.
                    AppointMentDialog.this.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the same type switch as binding, so rows always index the list
            // that matches the mode.
            if (type.equals(STATE_PLATE)){
                return platedDatas.size();
            } else {
                return potisionDatas.size();
            }
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated against parent for layout params but not attached, which is what
            // RecyclerView requires of a view holder.
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_appointment_position_layout,parent,false);
            return new VH(v);
        }
        public class VH extends RecyclerView.ViewHolder{

            public TextView contentTv;
            public ImageView positionTypeIv;
            public VH(View itemView) {
                super(itemView);
                contentTv = (TextView) itemView.findViewById(R.id.appointment_dialog_position_tv);
                positionTypeIv = (ImageView) itemView.findViewById(R.id.appointment_dialog_position_iv);
            }
        }
    }

    /**
     * text is the plate or place number; id is the place id, or empty for plates; type is one of
     * the state constants; lockData is null except for type-5 places.
     */
    public interface AppointMentPopActionListener {
        public void onAppointMentPopListItemClick(String text, String id, String type, Lock lockData);
    }

}
