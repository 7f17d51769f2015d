/*
 * Bottom-anchored, full-width dialog in the BottomShowDialogStyle theme that shows whatever layout
 * resource the constructor is given. The layout id and the outside-touch flag are only stored at
 * construction and are applied in onCreate, which runs when the dialog is first shown.
 */
package com.telronor.park.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telronor.park.R;

public class BottomShowDialog extends Dialog {

    private View view;

    private Context context;

    private @LayoutRes
    int layoutId;

    private boolean isCancelable;

    public BottomShowDialog(@NonNull Context context, @LayoutRes int layoutId, boolean isCancelable) {
        super(context, R.style.BottomShowDialogStyle);
        this.context = context;
        this.layoutId = layoutId;
        this.isCancelable = isCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // isCancelable controls only whether a tap outside closes the dialog; the back key keeps
        // the Dialog default.
        setCanceledOnTouchOutside(isCancelable);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width fills the screen, and height wraps the layout's content.
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
