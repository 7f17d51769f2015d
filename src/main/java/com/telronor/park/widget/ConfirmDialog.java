/*
 * Wraps an AlertDialog.Builder whose two button listeners are fixed at construction, then shows
 * the dialog with a title chosen per call. Each show sets the title and builds and shows a new
 * dialog from the same builder.
 */
package com.telronor.park.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.telronor.park.R;

public class ConfirmDialog {

    AlertDialog.Builder builder;

    Context context;
    DialogInterface.OnClickListener negativeButtonOnClickListener;
    DialogInterface.OnClickListener positiveButtonOnClickListener;

    public ConfirmDialog(Context context, DialogInterface.OnClickListener negativeButtonOnClickListener,
                         DialogInterface.OnClickListener positiveButtonOnClickListener) {
        this.negativeButtonOnClickListener = negativeButtonOnClickListener;
        this.positiveButtonOnClickListener = positiveButtonOnClickListener;
        this.builder = new AlertDialog.Builder(context);
        // The first listener goes with the button labelled R.string.confirm, and the second with
        // the button labelled R.string.cancel.
        this.builder.setNegativeButton(R.string.confirm,negativeButtonOnClickListener);
        this.builder.setPositiveButton(R.string.cancel,positiveButtonOnClickListener);
        this.context = context;
    }


    public void show(String title){
        builder.setTitle(title);
        builder.show();
    }
}
