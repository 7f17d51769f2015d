/*
 * Declares the wallet operations a caller can request: checking the wallet and bank cards, adding,
 * changing and deleting withdrawal accounts, reading paged recharge and payment records,
 * withdrawing, fetching recharge coupons and park info for an order, and recharging. Each method
 * returns nothing and reports its outcome through the listener passed as its last argument.
 */
package com.telronor.park.model.wallet;

import android.app.Activity;

import com.telronor.park.model.order.listener.PayActionResultListener;
import com.telronor.park.model.wallet.listener.AddBankAccountResultListener;
import com.telronor.park.model.wallet.listener.CheckBankCardResultListener;
import com.telronor.park.model.wallet.listener.CheckWalletResultListener;
import com.telronor.park.model.wallet.listener.DelBankAccountResultListener;
import com.telronor.park.model.wallet.listener.GerWithDrawAccountResultListener;
import com.telronor.park.model.wallet.listener.GetParkInfoByOrderResultListener;
import com.telronor.park.model.wallet.listener.GetPayRecordResultListener;
import com.telronor.park.model.wallet.listener.GetRecharCouponActivityResultListener;
import com.telronor.park.model.wallet.listener.GetRecharRecordResultListenr;
import com.telronor.park.model.wallet.listener.WithDrawResultListener;

public interface WalletModel {
    void checkWallet(CheckWalletResultListener listener);
    void checkBankCard(String bankCard, CheckBankCardResultListener listener);
    void  addBankCard(String cardHolder,String bankCardNumber,String bankName,String bankCode,String bankAddress, String contactPhone,AddBankAccountResultListener listener);
    /**
     * Takes the same fields as addBankCard plus the id of the card being changed, and reports
     * through the same listener type.
     */
    void  modifyBankCard(String cardHolder,String bankCardNumber,String bankName,String bankCode,String bankAddress, String contactPhone,String bankCardId,AddBankAccountResultListener listener);
    void  delAccount(String accountId,DelBankAccountResultListener listener);
    void getRecharRecord(int page, GetRecharRecordResultListenr listener);
    void getAccount(GerWithDrawAccountResultListener listener);
    void getPayRecord(int page, GetPayRecordResultListener listener);
    /**
     * The amount arrives as a String, so any numeric parsing is left to the implementation.
     */
    void withDraw(String accountId, String amount, WithDrawResultListener listener);
    void getRechargeCoupon(GetRecharCouponActivityResultListener listener);
    void getParkInfoByOrderNo(String orderNo, String payType, GetParkInfoByOrderResultListener listener);
    /**
     * Only this method needs an Activity; the pay type, ratio and amount are all passed as
     * strings.
     */
    void rechargeWallet(Activity context, String payType,String backRatio, String realAmount, PayActionResultListener listener);
}
