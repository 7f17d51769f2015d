/*
 * Lists the user's saved withdrawal bank cards and lets them add, edit or delete one. Setup gives
 * the list view a vertical layout and the adapter, and initData asks the wallet model for
 * accounts. The model answers through hasAccount or noAccount, which replace or clear the shared
 * card list and refresh the adapter. The adapter shows one row per card plus a final add row. A
 * card row's popup menu either opens the edit screen with that card or, after confirmation,
 * deletes it, and a successful delete reloads the list.
 */
package com.telronor.park.ui.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.BankCardBean;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.DelBankAccountResultListener;
import com.telronor.park.model.wallet.listener.GerWithDrawAccountResultListener;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.utils.WalletUtils;

import java.util.ArrayList;

// 提现账号管理
public class WithDrawAccountManageActivity extends BaseActivity implements GerWithDrawAccountResultListener, DelBankAccountResultListener{

    @BindView(R.id.withdraw_account_recyclerView)RecyclerView mRecyclerView;

    /**
     * One model serves both loading and deleting accounts, and this activity passes itself as the
     * listener for both calls.
     */
    WalletModel walletModel = new WalletModelImpl();
    BankCardRvAdapter mAdapter;

    /**
     * The adapter reads this field on every call. It starts empty, so until the first reply only
     * the add row shows.
     */
    ArrayList<BankCardBean> bankCardDatas = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_with_draw_account_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The reply comes back through hasAccount or noAccount, and both call mAdapter, so
        // initRecyclerView must already have run.
        walletModel.getAccount(this);
    }

    private void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new BankCardRvAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected String getCustomerTitle() {
        return "提现账号管理";
    }

    @Override
    protected void onClickLeftSecond() {
        super.onClickLeftSecond();
        finish();
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String message) {

    }

    @Override
    public void hasAccount(ArrayList<BankCardBean> bankCardDatas) {
        // Swaps in the received list rather than copying it. This works because the adapter reads
        // this outer field each time instead of keeping its own reference.
        this.bankCardDatas = bankCardDatas;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noAccount() {
        // With no cards, getItemCount still returns 1, so only the add row remains.
        bankCardDatas.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String message) {
        // Shows the error and hides the progress dialog that onNetRequestStart opened.
        toastShort(message);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void delAccountSuccess() {
        // Reloads the list from the model instead of removing the row locally, so the rows and
        // their positions match the new server result.
        walletModel.getAccount(this);
    }

    /**
     * Adapter over the outer bankCardDatas with two view types: card rows at positions 0 to size-1
     * and one add row at position size. It also listens to the popup menu and uses
     * menuClickPosition to know which card the chosen item refers to.
     */
    class BankCardRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PopupMenu.OnMenuItemClickListener {

        /**
         * Set when a card's menu icon is tapped and read by onMenuItemClick; it stays -1 until the
         * first tap.
         */
        private int menuClickPosition = -1;

        private int viewTypeNormal = 1;
        private int viewTypeAdd = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than viewTypeNormal gets the add-row layout.
            if(viewType == viewTypeNormal){
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_bank_card_layout,parent,false);
                return new VH(view);
            }else{
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_bank_card_add_item_layout, parent, false);
                return new addVh(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof VH){
                VH vh = (VH) holder;
                // Rows are recycled, so each bind makes every view visible again.
                vh.bankNameTv.setVisibility(View.VISIBLE);
                vh.bankCardNoTv.setVisibility(View.VISIBLE);
                vh.bankIconIv.setVisibility(View.VISIBLE);
                vh.popMenuIv.setVisibility(View.VISIBLE);
                vh.bgView.setVisibility(View.VISIBLE);
                vh.bankNameTv.setText(bankCardDatas.get(position).getBankName());
                String cardNumber = bankCardDatas.get(position).getCardNumber();
                // Masks all but the last four digits; for example, a number ending in 5678 shows
                // "****   ****   ****   5678". The card number must be at least four characters
                // long.
                vh.bankCardNoTv.setText("****   ****   ****   " + cardNumber.substring(cardNumber.length() - 4));
                vh.bankIconIv.setImageDrawable(WalletUtils.getBankIcon(bankCardDatas.get(position).getBankName()));

                vh.popMenuIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the tapped row, because the menu callback receives only the
                        // MenuItem and needs this to find the card.
                        menuClickPosition = position;
                        PopupMenu popupMenu = new PopupMenu(WithDrawAccountManageActivity.this, v);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_wallet_account, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(BankCardRvAdapter.this);
                        popupMenu.show();
                    }
                });
            }else{
                ((addVh)holder).addCardTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Opens the add/edit screen in add mode, with no card attached.
                        bundle.putString(AddWithDrawAccountActivity.CLASS_TYPE,AddWithDrawAccountActivity.ACTION_TYPE_ADD);
                        goActitity(AddWithDrawAccountActivity.class, bundle);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the add button. With two cards this returns 3: rows 0 and 1 are
            // cards and row 2 is the add row.
            return bankCardDatas.size() + 1;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()){
                case R.id.del_bankcard:
                    // Deletion asks for confirmation first. Only the positive button calls
                    // delAccount, and its success leads to delAccountSuccess reloading the list.
                    CustomerDialogUtils.showNormalDialog(WithDrawAccountManageActivity.this, null, "确定删除该银行卡?", null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The numeric id is turned into a string by concatenation
                                    // before it is sent.
                                    walletModel.delAccount(bankCardDatas.get(menuClickPosition).getId() + "",WithDrawAccountManageActivity.this);
                                }
                            }, null,null);
                    break;
                case R.id.modify_bankcard:
                    Bundle bundle = new Bundle();
                    // Edit mode passes the selected card as a Serializable extra so the next
                    // screen receives the card to edit.
                    bundle.putString(AddWithDrawAccountActivity.CLASS_TYPE,AddWithDrawAccountActivity.ACTION_TYPE_MODIFY);
                    bundle.putSerializable(AddWithDrawAccountActivity.MODIFY_INFO,bankCardDatas.get(menuClickPosition));
                    goActitity(AddWithDrawAccountActivity.class, bundle);
                    break;
            }
            // Returns false whichever item was handled.
            return false;
        }

        public class VH extends RecyclerView.ViewHolder {
            ImageView bankIconIv;
            TextView bankNameTv;
            TextView bankCardNoTv;
            ImageView popMenuIv;
            View bgView;

            public VH(View itemView) {
                super(itemView);
                bankIconIv = (ImageView) itemView.findViewById(R.id.adapter_bank_card_icon_iv);
                bankNameTv = (TextView) itemView.findViewById(R.id.adapter_bank_card_name_tv);
                bankCardNoTv = (TextView)itemView.findViewById(R.id.adapter_bank_card_no_tv);
                popMenuIv = (ImageView)itemView.findViewById(R.id.adapter_bank_card_popmenu_action_iv);
                bgView = itemView.findViewById(R.id.adapter_bank_card_bg_view);
            }
        }

        public class addVh extends RecyclerView.ViewHolder{

            TextView addCardTv;

            public addVh(View itemView) {
                super(itemView);
                addCardTv = (TextView)itemView.findViewById(R.id.adapter_bank_add_action_tv);
            }
        }


        @Override
        public int getItemViewType(int position) {
            // The position just past the last card is the add row; for example, with three cards,
            // position 3 is the add row.
            if(position == bankCardDatas.size()){
                return viewTypeAdd;
            }
            return viewTypeNormal;
        }
    }

}
