/*
 * Collects a suggestion or problem report, plus a phone number or email, and submits it over the
 * network, with a title-bar button that offers to call support. Two checkable options switch
 * contentType between 2 and 1, which also swaps the hint and the toast texts. The confirm tap
 * checks the content, validates the contact, then sends customer id, content, contact and
 * contentType in one request. initView guards the content box with a character filter and a
 * 500-character cap.
 */
package com.telronor.park.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.model.beans.BaseStringResult;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.utils.StringUtils;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity{
    @BindView(R.id.feed_back_content_ed)
    EditText contentEd;
    @BindView(R.id.feedback_phone_ed)
    EditText phoneEd;
    @BindView(R.id.feedback_confirm_tv)
    TextView confirmTv;
    @BindView(R.id.feedback_suggestion_tv)
    CheckedTextView suggestionTv;
    @BindView(R.id.feedback_problem_tv)
    CheckedTextView problemTv;
    /**
     * Type code sent with the feedback: 2 for the suggestion option, 1 for the problem option. It
     * stays 2 until the problem option is tapped, and it also picks which toast texts are shown.
     */
    private int contentType = 2;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitleButton(TITLE_TYPE.RIGHT,"联系客服");
        // All three views share one listener, so its handler has to branch on the view id.
        confirmTv.setOnClickListener(mUnDoubleClickListener);
        problemTv.setOnClickListener(mUnDoubleClickListener);
        suggestionTv.setOnClickListener(mUnDoubleClickListener);
        InputFilter inputFilter = new InputFilter() {
            // Matches any character that is not an ASCII letter, digit, underscore or in the
            // common CJK range, so spaces, punctuation and line breaks all count as a hit.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole source is scanned, so one bad character rejects the entire insertion:
                // pasting "ab!" puts nothing in the box, while returning null keeps the input as
                // typed.
                Matcher matcher = pattern.matcher(source);
                if(!matcher.find()){
                    return null;
                }else{
                    showToast("只能输入汉字,英文，数字");
                    return "";
                }
            }
        };
        // Filters run in array order, so text first passes the character check and is then cut to
        // fit within 500 characters.
        InputFilter[] inputFilters = new InputFilter[]{
                inputFilter,
                new InputFilter.LengthFilter(500)
        };
        contentEd.setFilters(inputFilters);
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected String getCustomerTitle() {
        return "反馈";
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.feedback_confirm_tv:
                        String content = contentEd.getText().toString();
                        // Only an empty string is rejected here; the input filter already keeps
                        // spaces out of the box.
                        if(content.isEmpty()){
                            if(contentType == 2){
                                toastShort("请输入反馈内容");
                            }else {
                                toastShort("请输入申诉内容");
                            }
                            return;
                        }
                        // The contact is accepted if either the email check or the mobile check
                        // passes, and rejected only when both fail.
                        if(!StringUtils.isEmailValid(phoneEd.getText().toString()) && !StringUtils.isMobileNum(phoneEd.getText().toString())){
                            showToast("请输入手机号或邮箱地址");
                            return;
                        }
                        // The customer id is read from the app singleton at tap time; the progress
                        // dialog opens on subscribe and closes on error or completion.
                        BusinessApi.setSubscribe(BusinessApi.business.feedBack(App.getInstance().getCustomerId(),content, phoneEd.getText().toString(),contentType),new Observer<BaseStringResult<String>>(){

                            @Override
                            public void onSubscribe(Disposable d) {
                                showProgressDialog();
                            }

                            @Override
                            public void onNext(BaseStringResult<String> value) {
                                // On success the toast text follows contentType, then the keyboard
                                // is hidden and the screen closes.
                                if(contentType == 2){
                                    toastShort("反馈成功");
                                } else {
                                    toastShort("申诉提交成功");
                                }
                                hideSoftKeyboard(FeedBackActivity.this);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the form stays open with its text, so the user can
                                // send again.
                                showToast(R.string.net_error);
                                dimissProgressDialog();
                            }

                            @Override
                            public void onComplete() {
                                dimissProgressDialog();
                            }
                        });
                        break;
                    case R.id.feedback_suggestion_tv:
                        // Tapping an option checks it, unchecks the other and changes the hint, so
                        // the two options behave like a radio pair.
                        contentType = 2;
                        suggestionTv.setChecked(true);
                        problemTv.setChecked(false);
                        contentEd.setHint("请提出您的宝贵意见，我们将第一时间回复您！");
                        break;
                    case R.id.feedback_problem_tv:
                        contentType =1;
                        suggestionTv.setChecked(false);
                        problemTv.setChecked(true);
                        contentEd.setHint("请填写详细的停车订单信息，包括停车位置、订单号、缴费金额等等；我们将尽快为您处理，处理完成后将联系您。谢谢您使用平台进行停车。");
                        break;
                }
            }
        };
    }

    @Override
    public int setLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // The call starts only after confirmation; the cancel button just dismisses the dialog.
        CustomerDialogUtils.showNormalDialog(this, "提示", "确认呼叫客服 12345678900?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_CALL places the call directly rather than opening the dialer, which
                // Android allows only when the CALL_PHONE permission is granted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:12345678900"));
                //开启打电话的服务
                startActivity(intent);
            }
        }, "取消",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
