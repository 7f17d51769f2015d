/*
 * Connects FeedBackActivity's five view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the activity window's decor view. unbind drops the
 * activity reference and sets every bound field back to null.
 */
package com.telronor.park.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout must contain all five views.
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.feed_back_content_ed, "field 'contentEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.feedback_phone_ed, "field 'phoneEd'", EditText.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.feedback_confirm_tv, "field 'confirmTv'", TextView.class);
    target.suggestionTv = Utils.findRequiredViewAsType(source, R.id.feedback_suggestion_tv, "field 'suggestionTv'", CheckedTextView.class);
    target.problemTv = Utils.findRequiredViewAsType(source, R.id.feedback_problem_tv, "field 'problemTv'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEd = null;
    target.phoneEd = null;
    target.confirmTv = null;
    target.suggestionTv = null;
    target.problemTv = null;
  }
}
