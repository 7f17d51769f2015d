package com.telronor.park.ui.wallet.dialog;

import com.telronor.park.model.beans.BankCardBean;

/**
 * Told which bank card was picked in ChoiceBankCardDialog.
 */
public interface onChoiceBankCardDialogItemClickListener {
    void onChiceBankCards(BankCardBean data);
}
