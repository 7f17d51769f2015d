/*
 * Connects AddWithDrawAccountActivity's six form views to their layout ids and clears them again.
 * The one-argument constructor searches the activity's decor view, and unbind may run once,
 * nulling the fields so the activity stops holding the views.
 */
package com.telronor.park.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class AddWithDrawAccountActivity_ViewBinding implements Unbinder {
  private AddWithDrawAccountActivity target;

  @UiThread
  public AddWithDrawAccountActivity_ViewBinding(AddWithDrawAccountActivity target) {
    // The decor view covers the whole window, so the content view must already be set when
    // binding, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWithDrawAccountActivity_ViewBinding(AddWithDrawAccountActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails at bind time, with
    // the quoted field name in the error.
    target.customerNameEd = Utils.findRequiredViewAsType(source, R.id.add_bank_account_customerName_ed, "field 'customerNameEd'", EditText.class);
    target.cardNoEd = Utils.findRequiredViewAsType(source, R.id.add_bank_account_card_no_ed, "field 'cardNoEd'", EditText.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.add_bank_account_bank_tv, "field 'bankTv'", TextView.class);
    target.addrEd = Utils.findRequiredViewAsType(source, R.id.add_bank_account_addr_ed, "field 'addrEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.add_bank_account_phone_ed, "field 'phoneEd'", EditText.class);
    target.confrimTv = Utils.findRequiredViewAsType(source, R.id.add_bank_account_confrim_tv, "field 'confrimTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWithDrawAccountActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNameEd = null;
    target.cardNoEd = null;
    target.bankTv = null;
    target.addrEd = null;
    target.phoneEd = null;
    target.confrimTv = null;
  }
}
