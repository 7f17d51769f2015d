/*
 * Provides an abstract data-binding fragment that builds its view through setContent and finds the
 * shared title-bar views inside that view. It wires the back, submit and second submit buttons to
 * overridable hooks, then runs init and notifies an optional OnCreateDoneListener, and resume runs
 * on every onResume. It also offers title-bar restyling, keyboard, snackbar and toast helpers, a
 * customer-id read from preferences, and a lazily built loading dialog that onDestroyView
 * dismisses. Most helpers reach the host through getActivity(), so they need the fragment to be
 * attached.
 */
package com.telronor.park.base;

import android.app.Activity;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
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
import com.telronor.park.widget.AnimationDialogUtil;

/**
 * @description: 配合databinding使用的fragment
 */

public abstract class BaseDBFragment<T extends ViewDataBinding> extends Fragment implements View.OnClickListener {

    /**
     * Binding from setContent, reassigned each time onCreateView runs.
     */
    protected T binding;
    /**
     * Root of the binding, kept for the title-bar lookups and as the anchor for showSnack(String).
     */
    protected View view;
    public TextView title;

    /**
     * Found inside this fragment's own view; unlike the activity base, there is no second left
     * button here.
     */
    public TextView btn_back;        //返回按钮
    public TextView btn_submitSecond;
    public TextView btn_submit;
    private AnimationDialogUtil animationDialogUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Fired at the end of onCreateView, after init, so the listener sees a fully set-up view; it
     * must be registered before the view is created to catch that pass.
     */
    public interface OnCreateDoneListener {
        void onCreateView();
    }


    private OnCreateDoneListener mOnCreateDoneListener;

    /**
     * Must inflate the layout and return its binding; the binding's root becomes the fragment's
     * view.
     */
    protected abstract T setContent(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void resume();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        try {
            binding = setContent(inflater, container);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lookups below search only this root, not the rest of the activity.
        view = binding.getRoot();

        try {
            btn_back = (TextView) view.findViewById(R.id.btn_back);
            btn_submitSecond = (TextView) view.findViewById(R.id.btn_second_submit);
            btn_submit = (TextView) view.findViewById(R.id.btn_submit);
            title = (TextView) view.findViewById(R.id.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three listeners share one try; a missing back or second button is skipped, so
        // btn_submit is still wired.
        try {
            if (btn_back != null) btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickLeft();
                }
            });
            if (btn_submitSecond != null) btn_submitSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickRightSecond();
                }
            });
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickRight();
                }
            });
        } catch (Exception e) {

        }

        // init runs only after the title-bar fields are set, and the done listener only after
        // init.
        init(savedInstanceState);
        if (mOnCreateDoneListener != null)
            mOnCreateDoneListener.onCreateView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, including the first one after the view is created.
        resume();
    }

    /**
     * A separate type from BaseDBActivity.TITLE_TYPE, with no LEFT_SECOND.
     */
    public enum TITLE_TYPE {LEFT, RIGHT, RIGHT_SECOND, CENTER}

    protected void onClickLeft() {
    }

    protected void onClickRight() {
    }

    protected void onClickRightSecond() {
    }

    /**
     * 0 clears the background; another id sets it as the background but, unlike the activity
     * version, keeps the text and size. CENTER is not handled, and a missing button is skipped.
     */
    protected void setCustomTitleButton(TITLE_TYPE title_type, int backgroundImg) {
        try {
            switch (title_type) {
                case LEFT:
                    if (backgroundImg == 0)
                        btn_back.setBackground(null);
                    else
                        btn_back.setBackgroundResource(backgroundImg);
                    break;
                case RIGHT:
                    if (backgroundImg == 0)
                        btn_submit.setBackground(null);
                    else
                        btn_submit.setBackgroundResource(backgroundImg);
                    break;
                case RIGHT_SECOND:
                    if (backgroundImg == 0)
                        btn_submitSecond.setBackground(null);
                    else
                        btn_submitSecond.setBackgroundResource(backgroundImg);
                    break;
            }
        } catch (NullPointerException e) {

        }

    }

    /**
     * Changes only the text; backgrounds and sizes stay as they are.
     */
    protected void setCustomTitleButton(TITLE_TYPE title_type, String customerText) {
        try {
            switch (title_type) {
                case LEFT:
                    btn_back.setText(customerText);
                    break;
                case RIGHT:
                    btn_submit.setText(customerText);
                    break;
                case RIGHT_SECOND:
                    btn_submitSecond.setText(customerText);
                    break;
                case CENTER:
                    title.setText(customerText);
                    break;
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Any failure, such as a layout with no title view, is swallowed.
     */
    protected void setCustomerTitle(String titleString) {
        try {
            title.setText(titleString);
        } catch (Exception e) {

        }
    }

    public void setOnCreateDoneListener(OnCreateDoneListener onCreateDoneListener) {
        this.mOnCreateDoneListener = onCreateDoneListener;
    }

    /**
     * Built on getActivity() once and reused; it shows and animates only when not already visible.
     */
    public void showProgressDialog() {
        if (animationDialogUtil == null)
            animationDialogUtil = new AnimationDialogUtil();
        if (progDialog == null)
            progDialog = animationDialogUtil.Build(getActivity(), "loading4.json");
        if (!progDialog.isShowing()) {
            progDialog.show();
            animationDialogUtil.animate();
        }
    }

    public void dimissProgressDialog() {
        if (progDialog != null && progDialog.isShowing())
            progDialog.dismiss();

    }


    /**
     * Same guard as the activity helper, but it needs an attached activity; a null from
     * getActivity() is not caught.
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Anchored to the fragment's root view with the short duration and no keyboard hiding, whereas
     * the resource-id variant uses the activity's decor view and the long duration, and hides the
     * keyboard first.
     */
    public void showSnack(String text) {
        if (text.equals(""))
            return;
        Snackbar snackbar = Snackbar.make(view, text,
                Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    public void showSnack(@StringRes int stringRes) {
        try {
            hideSoftInputView();
            Snackbar snackbar = Snackbar.make(
                    getActivity().getWindow().getDecorView(), getResources().getText(stringRes),
                    Snackbar.LENGTH_LONG);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String text) {
        if (text.equals(""))
            return;
        try {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a missing resource is caught.
     */
    public void showToast(@StringRes int resid) {
        try {
            Toast.makeText(getActivity(), resid, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the first showProgressDialog; kept across views and reused.
     */
    private AlertDialog progDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loading dialog so it does not stay on screen once this view is gone.
        dimissProgressDialog();

    }

    protected String getCustomerId() {

        // Returns null if the preferences lookup throws, and an empty string when no id was
        // stored.
        String customerId = null;
        try {
            customerId = (String) new SharedPreferencesHelper(getContext(), SpSaveType.TYPE_USER_INFO)
                    .getSharedPreference(UserInfoKey.KEY_CUSTOMER_ID, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customerId;
    }
}
