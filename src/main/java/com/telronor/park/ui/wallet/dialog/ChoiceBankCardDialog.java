/*
 * A bottom-anchored, full-width dialog that requests the user's withdrawal accounts when it is
 * created and lists each one as bank name, two spaces, card number. The cards list and the
 * adapter's strings are built from the same list in the same order, so a clicked position also
 * indexes the matching BankCardBean. Only hasAccount acts on the reply; the other callbacks do
 * nothing, so with no account or a failed request the empty view stays shown.
 */
package com.telronor.park.ui.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telronor.park.R;
import com.telronor.park.model.beans.BankCardBean;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.GerWithDrawAccountResultListener;

import java.util.ArrayList;

/**
 * Bottom dialog listing the user's withdrawal bank cards; a tap hands the card to the listener and
 * closes the dialog.
 */
public class ChoiceBankCardDialog extends Dialog implements GerWithDrawAccountResultListener {
    private onChoiceBankCardDialogItemClickListener listener;
    /**
     * Empty until hasAccount replaces it; a tap before the reply arrives finds no rows to click.
     */
    private ArrayList<BankCardBean> cards = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public ChoiceBankCardDialog(Context context, onChoiceBankCardDialogItemClickListener listener) {
        super(context, R.style.BottomShowDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_bank_card);
        // The window's gravity and size are set after setContentView, making the dialog sit at the
        // bottom at full screen width and only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ListView listView = findViewById(R.id.choice_bank_card_lv);
        // The empty view shows whenever the adapter has no items: before the reply, after a
        // failure, or when no account exists.
        listView.setEmptyView(findViewById(R.id.choice_bank_card_empty_tv));
        // The adapter starts with no items; hasAccount fills it.
        adapter = new ArrayAdapter<>(getContext(), R.layout.adapter_choice_bank_card_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onChiceBankCards(cards.get(position));
                dismiss();
            }
        });
        // The request goes out each time the dialog is created, and only after the adapter is set,
        // because hasAccount writes into the adapter.
        new WalletModelImpl().getAccount(this);
    }

    @Override
    public void hasAccount(ArrayList<BankCardBean> list) {
        cards = list;
        // Clearing first stops a repeated reply from adding the same rows twice.
        adapter.clear();
        for (BankCardBean card : list) {
            adapter.add(card.getBankName() + "  " + card.getCardNumber());
        }
    }

    @Override
    public void noAccount() {
    }

    @Override
    public void onNetRequestStart() {
    }

    @Override
    public void onNetRequestCompleted() {
    }

    @Override
    public void onNetRequestFail(String msg) {
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {
    }
}
