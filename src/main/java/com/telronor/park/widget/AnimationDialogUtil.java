/*
 * Builds the same looping-animation loading dialog as AnimationDialog, but as an instance that
 * keeps the animation view in a field and makes the dialog non-cancelable. Build must run before
 * animate, because animate restarts playback on the stored view and the field is null until Build
 * sets it. Each Build call replaces the stored view, so animate acts on the most recently built
 * dialog.
 */
package com.telronor.park.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.telronor.park.R;
import com.telronor.park.utils.DisplayUtil;

public class AnimationDialogUtil {

    private LottieAnimationView lottieAnimationView;

    public AlertDialog Build(Context context, String animationName) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading,null);
        lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setAnimation(animationName);
        builder.setView(view);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                lottieAnimationView.cancelAnimation();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                lottieAnimationView.cancelAnimation();
            }
        });
        // With cancelable false, back presses and outside taps do not close the dialog, so the
        // cancel listener above fires only if code calls cancel(). Dismiss still stops the
        // animation.
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setLayout(DisplayUtil.dip2px(context,150),DisplayUtil.dip2px(context,120));
        return dialog;
    }

    public void animate(){
        lottieAnimationView.playAnimation();
    }
}
