/*
 * Covers withdraw accounts and withdrawals by driving the app's screens, with one account set up
 * straight through TestServer. The first test takes an account through add, modify and delete. The
 * bank label follows the card number as it is typed, and a rejected number blocks confirming. The
 * second test tops up 100, which gives a balance of 110.00. It then checks that each bad amount is
 * refused with its own toast, and that a withdrawal of the whole balance leaves 0.00.
 */
package com.telronor.park.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telronor.park.TestServer;
import com.telronor.park.ui.wallet.WithDrawAccountManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** C7 withdraw accounts (card check, add, modify, delete) and C6 withdrawing with its amount checks. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void accountsAreAddedAfterTheCardCheckModifiedAndDeleted() throws Exception {
        Mine.login("13500000121");
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap("提现账号管理");
        device.tap("adapter_bank_add_action_tv");
        assertEquals("添加账号", Mine.text(device, "title"));
        device.type("add_bank_account_customerName_ed", "张三");
        // A number that fails the card check shows the error text in place of a bank name.
        // Confirming it then fails with a toast.
        device.type("add_bank_account_card_no_ed", "6217000010000000");
        assertEquals("银行卡号有误，请检查", Mine.text(device, "add_bank_account_bank_tv"));
        device.type("add_bank_account_addr_ed", "深圳福田支行");
        device.type("add_bank_account_phone_ed", "13500000121");
        device.tap("add_bank_account_confrim_tv");
        assertEquals("银行卡无效或暂不支持该行银行卡", device.lastToast());
        // Changing only the last digit gives a number the check accepts, and the bank name fills
        // in at once.
        device.type("add_bank_account_card_no_ed", "6217000010000004");
        assertEquals("建设银行", Mine.text(device, "add_bank_account_bank_tv"));
        device.tap("add_bank_account_confrim_tv");
        assertEquals("添加成功", device.lastToast());
        assertTrue(device.current() instanceof WithDrawAccountManageActivity);
        assertEquals("建设银行", Mine.text(device, "adapter_bank_card_name_tv"));
        // The saved account shows its card masked, with only the last four digits left.
        assertEquals("****   ****   ****   0004", Mine.text(device, "adapter_bank_card_no_tv"));

        // The pop-up menu is searched before the activity, so "修改" and "删除" are found in it.
        device.tap("adapter_bank_card_popmenu_action_iv");
        device.tap("修改");
        assertEquals("修改账号", Mine.text(device, "title"));
        // The modify screen opens filled with the saved branch address.
        assertEquals("深圳福田支行", Mine.text(device, "add_bank_account_addr_ed"));
        device.type("add_bank_account_card_no_ed", "6225680000000000004");
        device.tap("确认修改");
        assertEquals("修改成功", device.lastToast());
        assertEquals("广发银行", Mine.text(device, "adapter_bank_card_name_tv"));

        device.tap("adapter_bank_card_popmenu_action_iv");
        device.tap("删除");
        device.tap("确定");
        assertEquals(1, RecordsTest.rows(device, "withdraw_account_recyclerView"));
    }

    @Test
    public void withdrawingChecksTheAccountAndAmountAndTakesTheMoney() throws Exception {
        String id = Mine.login("13500000122");
        Mine.topUp(id, "100");
        // Adds the account directly on the server so that the withdraw screen has one to choose.
        TestServer.post("accountNumber/add.do", "customerId", id, "name", "李四", "cardNumber", "6228480000000007", "bankName", "农业银行",
                "bankCode", "ABC", "bankAddress", "深圳", "phoneNumber", "13500000122", "type", "3");
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap("提现");
        assertEquals("110.00", Mine.text(device, "withdraw_blance_tv"));
        device.tap("withdraw_confirm_tv");
        assertEquals("请选择提现账号", device.lastToast());
        device.tap("withdraw_choice_account_tv");
        // The list entry text is the bank name, two spaces, then the full card number. Once
        // chosen, the field shows only the bank name.
        device.tap("农业银行  6228480000000007");
        assertEquals("农业银行", Mine.text(device, "withdraw_choice_account_tv"));
        // Pairs of typed amount and expected toast. 110.01 is one cent over the 110.00 balance.
        String[][] tries = {{"", "请输入提现金额"}, {".", "请输入正确的提现金额"}, {"0", "提现金额不能为0"}, {"110.01", "可提现余额不足"}};
        for (String[] t : tries) {
            device.type("withdraw_price_ed", t[0]);
            device.tap("withdraw_confirm_tv");
            // Each try taps 确定 before its toast is read.
            device.tap("确定");
            assertEquals(t[1], device.lastToast());
        }
        device.tap("withdraw_all_tv");
        assertEquals("110.00", Mine.text(device, "withdraw_price_ed"));
        device.tap("withdraw_confirm_tv");
        device.tap("确定");
        assertEquals("申请成功", device.lastToast());
        device.back();
        // Back on the wallet, the whole 110.00 has been taken from the balance as soon as the
        // request was made.
        assertEquals("0.00", Mine.text(device, "wallet_balance_tv"));
    }
}
