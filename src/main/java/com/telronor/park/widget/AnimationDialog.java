/*
 * Builds and immediately shows a small loading dialog whose content is a looping Lottie animation,
 * loaded by name into the shared loading layout. The animation starts before the dialog is
 * created. It is cancelled from both the cancel and the dismiss listener, so it stops however the
 * dialog closes. The caller gets back the shown dialog and is expected to dismiss it.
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

public class AnimationDialog {

    public static AlertDialog Build(Context context, String animationName)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading,null);
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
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

        AlertDialog dialog = builder.create();
        dialog.show();
        // The 150 by 120 dp window size is set after show(), on the created dialog's window, and
        // DisplayUtil converts each dp value to pixels for this context's screen.
        dialog.getWindow().setLayout(DisplayUtil.dip2px(context,150),DisplayUtil.dip2px(context,120));
        return dialog;
    }
}
