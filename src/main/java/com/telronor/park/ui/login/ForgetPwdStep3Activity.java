/*
 * Final step of password recovery: takes the phone number carried from the second step. After the
 * user confirms in a dialog, it sends that number with the typed new password to
 * LoginModel.changePwd. Request start and end show and hide the progress dialog, and a failure
 * toasts the error. Success toasts the returned text and opens LoginByPwdActivity.
 */
package com.telronor.park.ui.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.login.LoginModel;
import com.telronor.park.model.login.LoginModelImpl;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

/**
 * 说明:更新密码
 */
public class ForgetPwdStep3Activity extends BaseActivity implements BaseNetResultListener {
    @BindView(R.id.forget_pwd_new_pwd_ed)
    AppCompatEditText newPwdEd;
    @BindView(R.id.forget_pwd_new_pwd_Il)
    TextInputLayout newPwdIl;
    @BindView(R.id.forget_pwd_hide_pwd_cb)
    CheckBox hidePwdCb;
    @BindView(R.id.forget_pwd_clear_pwd_iv)
    ImageView clearPwdIv;
    @BindView(R.id.forget_pwd_step3_back_iv)
    ImageView backIv;
    @BindView(R.id.forget_pwd_confirm_action_tv)
    TextView confirmActionTv;

    //电话号码传递
    private String phoneNo;


    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Reads the number under ForgetPwdStep2Activity's PHONE_STR key, the same key that
        // activity writes; the extras bundle must be present.
        phoneNo = bundle.getString(ForgetPwdStep2Activity.PHONE_STR);

        backIv.setOnClickListener(mUnDoubleClickListener);
        confirmActionTv.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_for_get_pwd_step3;
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.forget_pwd_step3_back_iv:
                        finish();
                        break;
                    case R.id.forget_pwd_confirm_action_tv:

                        // The change request is sent only from the dialog's positive button; the
                        // negative button gets no listener, so cancelling sends nothing.
                        CustomerDialogUtils.showNormalDialog(ForgetPwdStep3Activity.this, "提示", "确认重设密码?", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The password text is read when the user confirms, not when the
                                // dialog opens, and no length or format check is applied here.
                                loginModel.changePwd(phoneNo,newPwdEd.getText().toString(), ForgetPwdStep3Activity.this);
                            }
                        }, "取消",null);

                        break;
                }
            }
        };
    }

    LoginModel loginModel = new LoginModelImpl();

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String err) {
        toastShort(err);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String data) {
        // The string handed back by the model is shown as is before moving to the password login
        // screen.
        toastShort(data);
        goActitity(LoginByPwdActivity.class);
    }
}
