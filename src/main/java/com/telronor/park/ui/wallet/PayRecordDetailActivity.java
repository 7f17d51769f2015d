/*
 * Shows one payment or refund record passed in from the list screen, then fetches its car-park
 * name and plate number. initView reads the serialized PayRecordBean from the intent and fills the
 * amount, time, order number, state and type texts; initData uses that record's order number and
 * type to ask WalletModel, whose success callback fills the two remaining fields. The progress
 * dialog follows the request's start, failure and completion callbacks.
 */
package com.telronor.park.ui.wallet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.PayRecordBean;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.GetParkInfoByOrderResultListener;
import com.telronor.park.utils.StringUtils;

public class PayRecordDetailActivity extends BaseActivity implements GetParkInfoByOrderResultListener {
    @BindView(R.id.pay_record_detail_price_tv)
    TextView priceTv;
    @BindView(R.id.pay_record_detail_state_tv)
    TextView stateTv;
    @BindView(R.id.pay_record_detail_time_tv)
    TextView timeTv;
    @BindView(R.id.pay_record_detail_order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.pay_record_detail_park_name_tv)
    TextView parkNameTv;
    @BindView(R.id.pay_record_detail_plate_no_tv)
    TextView plateNoTv;
    @BindView(R.id.pay_record_detail_moreinfo_tv)
    TextView moreinfoTv;
    @BindView(R.id.pay_record_detail_time_tips_tv)
    TextView timeTipsTv;

    /**
     * Intent extra key under which the list screen puts the selected record.
     */
    public static final String PAY_RECORD_DETAIL_DATA = "PAY_RECORD_DETAIL_DATA";
    /**
     * Set in initView and read by initData, which needs initView to have filled it first.
     */
    private PayRecordBean data;
    private WalletModel walletModel = new WalletModelImpl();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra or one of another type ends in the catch, which shows a toast and closes
        // the screen.
        try {
            data = (PayRecordBean) getIntent().getSerializableExtra(PAY_RECORD_DETAIL_DATA);
            priceTv.setText("￥" + StringUtils.formatDouble(data.getMoney()));
            timeTv.setText(data.getStartTime());
            orderNoTv.setText(data.getOrderNo());
            // Any operType other than "支出" is treated as a refund, changing both the state text
            // and the time caption.
            if(data.getOperType().equals("支出")){
                stateTv.setText("支付成功");
                timeTipsTv.setText("支付时间");
            }else{
                stateTv.setText("退款成功");
                timeTipsTv.setText("到账时间");
            }

            StringBuffer typeStr = new StringBuffer();
            // Same type codes as the list rows; an unknown code leaves moreinfoTv empty.
            switch (data.getType()) {
                case "0":
                    typeStr.append("临时停车支付");
                    break;
                case "1":
                    typeStr.append("预约停车支付");
                    break;
                case "2":
                    typeStr.append("共享车订单支付");
                    break;
                case "3":
                    typeStr.append("长租车订单支付");
                    break;
                case "4":
                    typeStr.append("包月停车支付");
                    break;
                case "5":
                    typeStr.append("免费停车");
                    break;
            }
            moreinfoTv.setText(typeStr);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("数据有误");
            finish();
        }

    }


    @Override
    protected void initData() {
        walletModel.getParkInfoByOrderNo(data.getOrderNo(),data.getType(),this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_pay_record_detail;
    }

    /*获取停车场信息成功*/
    @Override
    public void getParkInfoSuccess(PayRecordBean data) {
        // The callback's record shadows the field; only its park name and plate number are used,
        // and the rest of the screen keeps the values from the intent.
        parkNameTv.setText(data.getParkName());
        plateNoTv.setText(data.getPlateNo());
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
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    protected String getCustomerTitle() {
        return "支付详情";
    }
}
