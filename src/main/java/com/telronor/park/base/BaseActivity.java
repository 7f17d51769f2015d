/*
 * Base for screens with a custom title bar and shared UI helpers. onCreate inflates the layout
 * returned by setLayout(), and the overridden setContentView methods bind ButterKnife. It then
 * looks up the title-bar views by fixed ids, takes the title from the TITLE intent extra or
 * getCustomerTitle(), and connects each bar button to an overridable click hook. After that it
 * calls initView, and initData runs on every onResume. Each lookup and listener step sits in a try
 * block, so a layout without some bar views still opens. The rest provides keyboard, snackbar and
 * toast, loading dialog, permission, navigation and stored-customer-id helpers that subclasses
 * call.
 */
package com.telronor.park.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telronor.park.R;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;
import com.telronor.park.utils.DataPersistence.SpSaveType;
import com.telronor.park.utils.DataPersistence.bean.UserInfoKey;
import com.telronor.park.utils.DisplayUtil;
import com.telronor.park.widget.AnimationDialogUtil;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import java.util.List;

/**
 * 带标题栏自定义按键的基础 Activity
 */
public abstract class BaseActivity extends BaseLifeCycle {
    /**
     * Positions accepted by the two setCustomTitleButton overloads; only the text overload handles
     * CENTER, and the image overload ignores it through its default branch.
     */
    public static enum TITLE_TYPE {LEFT, RIGHT, RIGHT_SECOND, CENTER, LEFT_SECOND}

    /**
     * Set to this in onCreate and used by the snackbar, loading dialog and permission helpers, so
     * those helpers must not be called before onCreate.
     */
    protected Activity context;

    /**
     * Intent extra key; a non-empty value under this key overrides getCustomerTitle() as the bar
     * title.
     */
    protected static String TITLE = "TITLE";

    /**
     * Static, so every BaseActivity subclass shares one Toast. A new message replaces the text of
     * the one already showing instead of queueing another toast.
     */
    private static Toast toast;

    /**
     * Built lazily on the first showProgressDialog call and kept for the life of the activity.
     */
    private AlertDialog progDialog;
    private AnimationDialogUtil animationDialogUtil;

    /**
     * 左边自定义按键
     */
    public TextView btn_back;
    /**
     * 左边自定义按键图标
     */
    public ImageView btn_back_iv;
    /**
     * 右边自定义按键
     */
    public TextView btn_submit;
    /**
     * 右边自定义按键第二个
     */
    public TextView btn_submitSecond;
    /**
     * 居中标题
     */
    public TextView title;
    /**
     * 左边按键第二个
     */
    public TextView btn_left_second;
    /**
     * Filled from getUnDoubleClickListener() during onCreate; it stays null unless a subclass
     * overrides that method.
     */
    protected UnDoubleClickListenerEx mUnDoubleClickListener;

    /**
     * 设置继承该类的布局文件
     *
     * @return 返回布局文件
     */
    @LayoutRes
    public int setLayout() {
        // onCreate passes this value straight to setContentView, so a subclass must return its
        // layout id here.
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below. It also goes through the overridden
        // setContentView, which binds ButterKnife fields.
        setContentView(setLayout());
        context = this;
        mUnDoubleClickListener = getUnDoubleClickListener();
        try {
            // 左边自定义按键
            btn_back = (TextView) findViewById(R.id.btn_back);
            // 左边自定义按键图标
            btn_back_iv = (ImageView) findViewById(R.id.btn_back_iv);
            // 右边自定义按键
            btn_submit = (TextView) findViewById(R.id.btn_submit);
            // 右边自定义按键第二个
            btn_submitSecond = (TextView) findViewById(R.id.btn_second_submit);
            // 左边第二个自定义按键
            btn_left_second = (TextView) findViewById(R.id.btn_left_second);
            // 居中显示标题
            title = (TextView) findViewById(R.id.title);

            // A non-empty TITLE extra wins. For example, an extra of "" or no extra at all falls
            // through to getCustomerTitle().
            if (getIntent().getStringExtra(TITLE) != null && !getIntent().getStringExtra(TITLE).isEmpty()) {
                title.setText(getIntent().getStringExtra(TITLE));
            } else {
                title.setText(getCustomerTitle());
            }
        } catch (Exception e) {
            // If the layout has no title view, the NullPointerException lands here. The button
            // views found above keep their values, and the listener blocks below still run.
            e.printStackTrace();
        }
        // Each listener is set in its own try block, so a layout missing one button still gets
        // listeners on the others; a missing view fails silently.
        try {
            // 左按键事件
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLeft();
                }
            });
        } catch (Exception e) {
        }

        try {
            // 左边第二个按键事件
            btn_left_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLeftSecond();
                }
            });
        } catch (Exception e) {
        }
        try {
            // 右按键事件
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRight();
                }
            });
        } catch (Exception e) {
        }
        try {
            // 右边第二个按键事件
            btn_submitSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRightSecond();
                }
            });
        } catch (Exception e) {
        }
        // Called last, after the bar is set up, so a subclass can change the title or buttons in
        // initView.
        initView(savedInstanceState);
    }

    /**
     * 左边第二个按钮
     */
    protected void onClickLeftSecond() {

    }

    protected abstract String getCustomerTitle(); //设置标题

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once. The first call follows initView, because onResume
        // comes after onCreate.
        initData();
    }


    /**
     * 设置标题栏按钮的背景图片
     *
     * @param wz 按钮的位置
     * @param id 图片ID
     */
    protected void setCustomTitleButton(TITLE_TYPE wz, int id) {
        // A non-zero id replaces the button's text with a 24dp square background image, and id 0
        // clears the background. A bar view missing from the layout causes a NullPointerException
        // that is swallowed, so nothing changes.
        try {
            switch (wz) {
                case LEFT:
                    if (id != 0) {
                        // INVISIBLE, not GONE, so the icon still takes its space in the bar.
                        btn_back_iv.setVisibility(View.INVISIBLE);
                        btn_back.setText("");
                        btn_back.setBackgroundResource(id);
                        btn_back.setWidth(DisplayUtil.dip2px(BaseActivity.this, 24f));
                        btn_back.setHeight(DisplayUtil.dip2px(BaseActivity.this, 24f));
                    } else {
                        btn_back.setBackground(null);
                        btn_back_iv.setVisibility(View.INVISIBLE);
                    }
                    break;
                case RIGHT:
                    if (id != 0) {
                        btn_submit.setText("");
                        btn_submit.setBackgroundResource(id);
                        btn_submit.setWidth(DisplayUtil.dip2px(BaseActivity.this, 24f));
                        btn_submit.setHeight(DisplayUtil.dip2px(BaseActivity.this, 24f));
                    } else {
                        btn_submit.setBackground(null);
                    }
                    break;
                case RIGHT_SECOND:
                    if (id != 0) {
                        btn_submitSecond.setText("");
                        btn_submitSecond.setBackgroundResource(id);
                        btn_submitSecond.setWidth(DisplayUtil.dip2px(BaseActivity.this, 24f));
                        btn_submitSecond.setHeight(DisplayUtil.dip2px(BaseActivity.this, 24f));
                    } else {
                        btn_submitSecond.setBackground(null);
                    }
                    break;
                case LEFT_SECOND:
                    if (id != 0) {
                        btn_left_second.setText("");
                        btn_left_second.setBackgroundResource(id);
                        btn_left_second.setWidth(DisplayUtil.dip2px(BaseActivity.this, 24f));
                        btn_left_second.setHeight(DisplayUtil.dip2px(BaseActivity.this, 24f));
                    } else {
                        btn_left_second.setBackground(null);
                    }
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * 设置标题左键右键文本
     *
     * @param type 按钮的位置
     * @param txt  文本
     */
    protected void setCustomTitleButton(TITLE_TYPE type, String txt) {
        // Clears any background image and shows text instead, resizing the view to wrap its
        // content. The layout params are changed in place and set again so that the new size takes
        // effect; a missing view is ignored the same way as in the image overload.
        try {
            switch (type) {
                case LEFT:
                    btn_back_iv.setVisibility(View.INVISIBLE);
                    btn_back.setBackground(null);
                    btn_back.setText(txt);
                    btn_back.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_back.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_back.setLayoutParams(btn_back.getLayoutParams());
                    break;
                case RIGHT:
                    btn_submit.setBackground(null);
                    btn_submit.setText(txt);
                    btn_submit.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submit.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submit.setLayoutParams(btn_submit.getLayoutParams());
                    break;
                case RIGHT_SECOND:
                    btn_submitSecond.setBackground(null);
                    btn_submitSecond.setText(txt);
                    btn_submitSecond.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submitSecond.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submitSecond.setLayoutParams(btn_submitSecond.getLayoutParams());
                    break;
                case LEFT_SECOND:
                    btn_left_second.setBackground(null);
                    btn_left_second.setText(txt);
                    btn_left_second.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_left_second.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_left_second.setLayoutParams(btn_left_second.getLayoutParams());
                    break;
                case CENTER:
                    title.setBackground(null);
                    title.setText(txt);
                    title.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    title.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    title.setLayoutParams(title.getLayoutParams());
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * 右边第二个按钮
     */
    protected void onClickRightSecond() {
    }

    /**
     * 右边按钮
     */
    protected void onClickRight() {
    }

    /**
     * 左边按钮
     */
    protected void onClickLeft() {
    }

    @Override
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Does nothing when the window's soft-input mode is exactly SOFT_INPUT_STATE_HIDDEN or
        // when no view has focus.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Static and based on the view's own context, so it works from any view without an activity
     * reference.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager mImm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void showSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null)
                manager.showSoftInput(this.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏当前获得焦点控件的软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Acts only on the focused view; with no focus, nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏指定控件的软键盘
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        // A null list is a no-op. Otherwise the keyboard is hidden for the window of each listed
        // view in turn.
        if (views == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示消息
     */
    @Override
    public void showSnack(String message) {
        // An empty message shows nothing.
        if (message.equals(""))
            return;
        try {
            hideSoftInputView();
            // Attached to the window's decor view, so it appears whatever layout the subclass
            // uses; any failure is printed rather than thrown.
            Snackbar.make(context.getWindow().getDecorView(), message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示消息
     */
    @Override
    public void showSnack(@StringRes int string) {
        try {
            hideSoftInputView();
            Snackbar.make(context.getWindow().getDecorView(), getResources().getText(string), Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示消息
     */
    @Override
    public void showToast(String message) {
        // The String overload shows a real short Toast through the shared static instance.
        toastShort(message);
    }

    /**
     * 显示消息
     */
    @Override
    public void showToast(@StringRes int resId) {
        // Unlike the String overload, this shows a Snackbar, not a Toast.
        showSnack(resId);
    }

    @Override
    public void showProgressDialog() {
        // The helper and the dialog are created once and reused, so repeated calls never stack
        // dialogs; the dialog uses the "loading4.json" animation.
        if (animationDialogUtil == null) {
            animationDialogUtil = new AnimationDialogUtil();
        }
        if (progDialog == null) {
            progDialog = animationDialogUtil.Build(context, "loading4.json");
        }

        try {
            // Showing only when hidden keeps a second call from restarting the animation while the
            // dialog is already up.
            if (!progDialog.isShowing()) {
                progDialog.show();
                animationDialogUtil.animate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dimissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progDialog != null && progDialog.isShowing()) {
            progDialog.dismiss();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // All three setContentView overloads bind ButterKnife right after inflating, so annotated
        // fields are ready whichever overload a subclass uses.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        try {
            int targetSdkVersion = 0;
            targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Apps targeting M or higher ask the context directly. Older targets go through
                // PermissionChecker, which also takes the app-op state into account.
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    result = context.checkSelfPermission(permission)
                            == PackageManager.PERMISSION_GRANTED;
                } else {
                    result = PermissionChecker.checkSelfPermission(context, permission)
                            == PackageManager.PERMISSION_GRANTED;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void toastLong(String message) {
        // The Toast is created once with the application context, and later calls only replace its
        // text.
        if (toast == null)
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        else
            toast.setText(message);
        // The duration is set on every call because toastShort and toastLong share the same
        // instance.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void toastShort(String message) {
        if (toast == null)
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        else
            toast.setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void goActitity(Class gotoActivity) {
        startActivity(new Intent(this, gotoActivity));
    }

    @Override
    public void goActitity(Class gotoActivity, Bundle bundle) {
        Intent intent = new Intent(this, gotoActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        // The default is null, so mUnDoubleClickListener stays null unless a subclass overrides
        // this method.
        return null;
    }

    /**
     * Activity中的控件布局
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);


    /**
     * Activity中的数据绑定
     */
    protected abstract void initData();

    @Override
    public String getCustomerId() {
        // Returns an empty string when no customer id has been saved.
        return (String) new SharedPreferencesHelper(this, SpSaveType.TYPE_USER_INFO).getSharedPreference(UserInfoKey.KEY_CUSTOMER_ID, "");
    }

    //用来收起软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so tapping blank
        // space hides the keyboard of the focused field.
        hideSoftKeyboard(BaseActivity.this);
        return super.onTouchEvent(event);
    }
}
