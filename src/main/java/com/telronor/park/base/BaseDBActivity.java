/*
 * Provides an abstract data-binding activity that the subclass fills through setContent. It then
 * finds a shared title bar: a back button, a second left button, a submit button, a second submit
 * button and a title text. Their clicks are routed to overridable hooks before initView runs, and
 * initData then runs on every resume. Title text, keyboard, snackbar, toast, loading-dialog,
 * permission and navigation helpers all act on the title-bar fields, the context field and the
 * lazily built dialog. A layout that lacks some title-bar views still works, because every lookup
 * and listener step absorbs the resulting failure.
 */
package com.telronor.park.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.telronor.park.R;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;
import com.telronor.park.utils.DataPersistence.SpSaveType;
import com.telronor.park.utils.DataPersistence.bean.UserInfoKey;
import com.telronor.park.utils.DisplayUtil;
import com.telronor.park.widget.AnimationDialogUtil;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import java.util.List;

/**
 * Description:
 * 继承自BaseLifeCycle,增加了DataBinding，改造了标题栏的一些内容
 */

public abstract class BaseDBActivity<T extends ViewDataBinding> extends BaseLifeCycle {

    /**
     * Binding returned by setContent; it stays null if setContent threw, in which case onCreate
     * returns at once and nothing below it is set up.
     */
    protected T binding;
    /**
     * Intent extra key read in onCreate; a caller that puts a non-empty string under it overrides
     * getCustomerTitle for the launched screen.
     */
    protected static String TITLE = "TITLE";
    /**
     * Assigned in onCreate only after setContent succeeds, and used by the snack, toast, dialog
     * and permission helpers, so it stays null for them if setContent threw.
     */
    protected Activity context;
    /**
     * Filled from getUnDoubleClickListener before initView runs; null unless a subclass overrides
     * that method.
     */
    protected UnDoubleClickListenerEx mUnDoubleClickListener;
    public TextView title;

    /**
     * Title-bar views found by fixed ids; each stays null when the subclass layout lacks that id,
     * and the setCustomTitleButton methods absorb the resulting NullPointerException.
     */
    public TextView btn_back, btn_left_second;        //返回按钮
    public TextView btn_submitSecond;
    public TextView btn_submit;
    /**
     * Created on the first showProgressDialog call and reused after that to build and animate
     * progDialog.
     */
    private AnimationDialogUtil animationDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view lookups below; if it throws, the failure is only logged and
        // onCreate returns, skipping the title bar and initView.
        try {
            binding = setContent();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        context = this;
        mUnDoubleClickListener = getUnDoubleClickListener();
        try {
            btn_back = (TextView) findViewById(R.id.btn_back);
            btn_submit = (TextView) findViewById(R.id.btn_submit);
            btn_submitSecond = (TextView) findViewById(R.id.btn_second_submit);
            btn_left_second = (TextView) findViewById(R.id.btn_left_second);
            title = (TextView) findViewById(R.id.title);
            // A non-empty TITLE extra wins: launched with TITLE set to some text, that text shows,
            // while a missing or empty extra falls back to getCustomerTitle(). title is looked up
            // last, so a layout without it loses only this step.
            if (getIntent().getStringExtra(TITLE) != null && !getIntent().getStringExtra(TITLE).isEmpty()) {
                title.setText(getIntent().getStringExtra(TITLE));
            } else
                title.setText(getCustomerTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each listener sits in its own try, so a button missing from the layout (null from
        // findViewById) does not stop the others from being wired.
        try {
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickLeft();
                }
            });
        } catch (Exception e) {

        }
        try {
            btn_left_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickLeftSecond();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickRight();
                }
            });
        } catch (Exception e) {

        }
        try {
            btn_submitSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickRightSecond();
                }
            });
        } catch (Exception e) {

        }
        // Called last, so subclasses can rely on binding, context, mUnDoubleClickListener and the
        // title-bar fields already being set.
        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after the first onCreate, so
        // initData is repeated each time the screen reappears.
        initData();
    }

    /**
     * Hook for subclasses; the default null leaves mUnDoubleClickListener unset.
     */
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return null;
    }


    /**
     * Must create this activity's data-binding layout and return its binding; called once, at the
     * start of onCreate.
     */
    protected abstract T setContent();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Fallback title, used only when the launching intent carries no non-empty TITLE extra.
     */
    protected abstract String getCustomerTitle();

    /**
     * Click hooks for the four title-bar buttons, wired in onCreate; the defaults do nothing.
     */
    protected void onClickLeft() {
    }

    protected void onClickLeftSecond() {
    }

    protected void onClickRight() {
    }

    protected void onClickRightSecond() {
    }


    /**
     * Image variant: 0 removes the background and keeps any text, while another id replaces the
     * text with the drawable and fixes the button at 24 dp square through DisplayUtil.dip2px.
     * CENTER has no case here and changes nothing, and a button absent from the layout is skipped
     * through the caught NullPointerException.
     */
    protected void setCustomTitleButton(TITLE_TYPE title_type, @DrawableRes int backgroundImg) {
        try {
            switch (title_type) {
                case LEFT:
                    if (backgroundImg == 0) {
                        btn_back.setBackground(null);
                    } else {
                        btn_back.setText("");
                        btn_back.setBackgroundResource(backgroundImg);
                        btn_back.setWidth(DisplayUtil.dip2px(this, 24));
                        btn_back.setHeight(DisplayUtil.dip2px(this, 24));
                    }
                    break;
                case RIGHT:
                    if (backgroundImg == 0) {
                        btn_submit.setBackground(null);
                    } else {
                        btn_submit.setText("");
                        btn_submit.setBackgroundResource(backgroundImg);
                        btn_submit.setWidth(DisplayUtil.dip2px(this, 24));
                        btn_submit.setHeight(DisplayUtil.dip2px(this, 24));
                    }
                    break;
                case RIGHT_SECOND:
                    if (backgroundImg == 0) {
                        btn_submitSecond.setBackground(null);
                    } else {
                        btn_submitSecond.setText("");
                        btn_submitSecond.setBackgroundResource(backgroundImg);
                        btn_submitSecond.setWidth(DisplayUtil.dip2px(this, 24));
                        btn_submitSecond.setHeight(DisplayUtil.dip2px(this, 24));
                    }
                    break;
                case LEFT_SECOND:
                    if (backgroundImg == 0) {
                        btn_left_second.setBackground(null);
                    } else {
                        btn_left_second.setText("");
                        btn_left_second.setBackgroundResource(backgroundImg);
                        btn_left_second.setWidth(DisplayUtil.dip2px(this, 24));
                        btn_left_second.setHeight(DisplayUtil.dip2px(this, 24));
                    }
                    break;
            }
        } catch (NullPointerException e) {

        }

    }

    /**
     * Text variant: clears any background image, sets the text and switches both layout dimensions
     * to WRAP_CONTENT. Handing the same params back through setLayoutParams makes the view lay out
     * again at its new size. Unlike the image variant, it also covers CENTER, the title.
     */
    protected void setCustomTitleButton(TITLE_TYPE title_type, String customerText) {
        try {
            switch (title_type) {
                case LEFT:
                    btn_back.setBackground(null);
                    btn_back.setText(customerText);
                    btn_back.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_back.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_back.setLayoutParams(btn_back.getLayoutParams());
                    break;
                case RIGHT:
                    btn_submit.setBackground(null);
                    btn_submit.setText(customerText);
                    btn_submit.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submit.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submit.setLayoutParams(btn_submit.getLayoutParams());
                    break;
                case RIGHT_SECOND:
                    btn_submitSecond.setBackground(null);
                    btn_submitSecond.setText(customerText);
                    btn_submitSecond.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submitSecond.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submitSecond.setLayoutParams(btn_submitSecond.getLayoutParams());
                    break;
                case LEFT_SECOND:
                    btn_left_second.setBackground(null);
                    btn_left_second.setText(customerText);
                    btn_left_second.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_left_second.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_left_second.setLayoutParams(btn_left_second.getLayoutParams());
                    break;
                case CENTER:
                    title.setBackground(null);
                    title.setText(customerText);
                    title.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    title.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    title.setLayoutParams(title.getLayoutParams());
                    break;
            }
        } catch (NullPointerException e) {

        }

    }

    /**
     * Same as the String variant but resolves the resource id first; only a null view is absorbed,
     * so a Resources.NotFoundException from getString reaches the caller.
     */
    protected void setCustomTitleButtonString(TITLE_TYPE title_type, @StringRes int customerText) {
        try {
            switch (title_type) {
                case LEFT:
                    btn_back.setBackground(null);
                    btn_back.setText(getResources().getString(customerText));
                    btn_back.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_back.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_back.setLayoutParams(btn_back.getLayoutParams());
                    break;
                case RIGHT:
                    btn_submit.setBackground(null);
                    btn_submit.setText(getResources().getString(customerText));
                    btn_submit.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submit.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submit.setLayoutParams(btn_submit.getLayoutParams());
                    break;
                case RIGHT_SECOND:
                    btn_submitSecond.setBackground(null);
                    btn_submitSecond.setText(getResources().getString(customerText));
                    btn_submitSecond.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submitSecond.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_submitSecond.setLayoutParams(btn_submitSecond.getLayoutParams());
                    break;
                case LEFT_SECOND:
                    btn_left_second.setBackground(null);
                    btn_left_second.setText(getResources().getString(customerText));
                    btn_left_second.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_left_second.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btn_left_second.setLayoutParams(btn_left_second.getLayoutParams());
                    break;
                case CENTER:
                    title.setBackground(null);
                    title.setText(getResources().getString(customerText));
                    title.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    title.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    title.setLayoutParams(title.getLayoutParams());
                    break;
            }
        } catch (NullPointerException e) {

        }

    }


    /**
     * Slot selector for the setCustomTitleButton methods: LEFT maps to btn_back, RIGHT to
     * btn_submit, RIGHT_SECOND to btn_submitSecond, LEFT_SECOND to btn_left_second and CENTER to
     * title.
     */
    public enum TITLE_TYPE {LEFT, RIGHT, RIGHT_SECOND, CENTER, LEFT_SECOND}

    @Override
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        // softInputMode holds the state and adjust bits together, so this skips only when the
        // whole value equals SOFT_INPUT_STATE_HIDDEN; STATE_HIDDEN combined with an adjust flag
        // still proceeds. A focused view is needed for its window token, and HIDE_NOT_ALWAYS
        // leaves open a keyboard the user opened explicitly.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Hides keyboard
     *
     * @param view View to anchor to
     */
    public static void hideKeyboard(View view) {
        // The view only supplies the window token, so no focused view is needed, and flag 0 drops
        // the HIDE_NOT_ALWAYS restriction.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (null != inputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Same guard as hideSoftInputView; SHOW_IMPLICIT marks the request as not user-initiated,
        // and nothing happens without a focused view.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null)
                manager.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);

        }
    }

    /**
     * 强制隐藏输入法键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Nothing happens when no view in the activity has focus, since the window token comes
        // from the focused view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 强制隐藏指定Views所在窗口的键盘
     *
     * @param context
     * @param views
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        // A null list is ignored; each view passes its own window token, so views in different
        // windows are each covered.
        if (views == null) {
            return;
        }
        InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        for (View view : views) {
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void showSnack(String text) {
        // The empty check sits before the try, so a null text throws here instead of being logged.
        // The keyboard is hidden first so the bar is not covered, and the decor view anchors the
        // bar to the whole window; a null context is caught below.
        if (text.equals(""))
            return;
        try {
            hideSoftInputView();
            Snackbar snackbar = Snackbar.make(
                    context.getWindow().getDecorView(), text,
                    Snackbar.LENGTH_LONG);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSnack(@StringRes int stringRes) {
        // Same as the String variant but without the empty check; an unknown resource id is caught
        // and logged together with any other failure.
        try {
            hideSoftInputView();
            Snackbar snackbar = Snackbar.make(
                    context.getWindow().getDecorView(), getResources().getText(stringRes),
                    Snackbar.LENGTH_LONG);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are dropped; this overload catches and logs failures, while the
        // resource-id overload below does not.
        if (msg.equals(""))
            return;
        try {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(@StringRes int stringRes) {
        // Uses the context field rather than this, so it depends on onCreate having got past
        // setContent.
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        // The helper and the dialog are built once and reused; the show-and-animate step runs only
        // while the dialog is hidden, so repeated calls do not restart the animation or stack
        // dialogs.
        if (animationDialogUtil == null)
            animationDialogUtil = new AnimationDialogUtil();
        if (progDialog == null)
            progDialog = animationDialogUtil.Build(context, "loading4.json");
        if (!progDialog.isShowing()) {
            progDialog.show();
            animationDialogUtil.animate();
        }

    }

    @Override
    public void dimissProgressDialog() {
        // Does nothing when the dialog was never built or is already hidden; the dialog object is
        // kept for the next showProgressDialog.
        if (progDialog != null && progDialog.isShowing())
            progDialog.dismiss();

    }

    @Override
    public boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        try {
            // result starts true, so a failed package lookup also reports the permission as
            // granted. For example, on an M device with targetSdkVersion 22 the PermissionChecker
            // branch decides.
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            int targetSdkVersion = info.applicationInfo.targetSdkVersion;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    result = context.checkSelfPermission(permission)
                            == PackageManager.PERMISSION_GRANTED;
                } else {
                    // targetSdkVersion < Android M, we have to use PermissionChecker
                    result = PermissionChecker.checkSelfPermission(context, permission)
                            == PermissionChecker.PERMISSION_GRANTED;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Static, so one toast is shared by every activity. A new message replaces the one on screen
     * instead of queueing behind it. It is made on the application context, so it holds no
     * activity, and each call sets its own duration.
     */
    private static Toast toast;

    @Override
    public void toastLong(String msg) {
        if (toast == null) {
            // The first call creates the shared toast with this text; every later call reuses it.
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
            toast.show();
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void toastShort(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void goActitity(Class activityClass) {
        // Starts the target with a bare intent that carries no TITLE extra, so a BaseDBActivity
        // target falls back to its getCustomerTitle.
        startActivity(new Intent(this, activityClass));
    }

    public void goActitityForResult(Class activityClass, int requestCode) {
        // The result comes back through onActivityResult tagged with requestCode.
        startActivityForResult(new Intent(this, activityClass), requestCode);
    }

    /**
     * Loading dialog shared by showProgressDialog and dimissProgressDialog; null until the first
     * show.
     */
    private AlertDialog progDialog;

    @Override
    public String getCustomerId() {
        // Reads the stored customer id from the user-info preferences, giving an empty string when
        // none was saved; the cast assumes the value was stored as a String.
        return (String) new SharedPreferencesHelper(this, SpSaveType.TYPE_USER_INFO)
                .getSharedPreference(UserInfoKey.KEY_CUSTOMER_ID, "");
    }
}
