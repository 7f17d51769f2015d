package com.telronor.park.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.telronor.park.model.beans.EndOrderBean;

/**
 * The app's confirm dialogs.
 */
public class CustomerDialogUtils {

    /**
     * A message dialog with a positive and a negative button. An empty title shows none; empty
     * button texts become "确定" and "取消". Either button closes the dialog after its listener.
     */
    public static void showNormalDialog(Context context, String title, String message, String positiveText,
                                        DialogInterface.OnClickListener positiveListener, String negativeText,
                                        DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, positiveListener)
                .setNegativeButton(TextUtils.isEmpty(negativeText) ? "取消" : negativeText, negativeListener)
                .show();
    }

    /**
     * The summary shown after checkout. Its one button runs the listener and does not close the
     * dialog by itself: the caller dismisses the returned dialog.
     */
    public static Dialog showHomeEndOrderDialog(Context context, EndOrderBean endOrder, View.OnClickListener listener) {
        StringBuilder message = new StringBuilder();
        if (endOrder.getOrder() != null) {
            message.append("停车时长：")
                    .append(DateUtils.getParkingTime(endOrder.getOrder().getStartTime(), endOrder.getOrder().getEndTime()))
                    .append("\n");
        }
        message.append("应付金额：").append(endOrder.getShouldMoney()).append("元");
        boolean needPay;
        if (endOrder.isPrePayOrder()) {
            message.append("\n预付金额：").append(endOrder.getPrepayAmount()).append("元");
            if (EndOrderBean.STATE_REFUND.equals(endOrder.getStatus())) {
                message.append("\n退还金额：").append(endOrder.getUserOprMoney()).append("元");
            } else if (EndOrderBean.STATE_MORE_PAY.equals(endOrder.getStatus())) {
                message.append("\n需补缴：").append(endOrder.getUserOprMoney()).append("元");
            }
            needPay = !EndOrderBean.STATE_REFUND.equals(endOrder.getStatus())
                    && !EndOrderBean.STATE_COMPLETE.equals(endOrder.getStatus());
        } else {
            needPay = endOrder.getShouldMoney() != 0;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("订单已结束")
                .setMessage(message)
                .setPositiveButton(needPay ? "去支付" : "确定", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
        return dialog;
    }
}
