package com.telronor.park.utils;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Data-binding adapters shared by several layouts.
 */
public class BindAdapters {

    /**
     * Loads an image URL or a local file path into the view.
     */
    @BindingAdapter("imageFromUrl")
    public static void bindImageFromUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    @BindingAdapter("isGone")
    public static void bindIsGone(TextView view, boolean isGone) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * The last row of a list gets a 10 dp bottom margin, the others none.
     */
    @BindingAdapter("marginBottom")
    public static void setMarginBottom(RelativeLayout view, boolean isBottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin =
                    isBottom ? DisplayUtil.dip2px(view.getContext(), 10) : 0;
            view.setLayoutParams(params);
        }
    }
}
