/*
 * Robolectric tests cover paid features: coin top-up, membership, price caching, the chat payment
 * sheets, gift income and withdrawal. They run against the test server, whose stored users are
 * changed directly and reset at the end. Payments go through the PayManager singleton: the pay
 * dialog creates an order (orderSn, prepayId), the server is marked paid with markPaid, and a
 * WeChat reply through WXPayEntryActivity.onResp, or a screen resume, makes PayManager check the
 * order, polling while it is unpaid, and refresh the wallet. The @Before hook drops the singleton
 * so no order passes between tests, and helpers lay out RecyclerViews to tap rows and collect
 * dialog texts.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvinex.jiaoyou.activity.AccountBindStatusActivity;
import com.belvinex.jiaoyou.activity.ChatActivity;
import com.belvinex.jiaoyou.activity.CoinTopupActivity;
import com.belvinex.jiaoyou.activity.GiftIncomeActivity;
import com.belvinex.jiaoyou.activity.GiftIncomeWithdrawActivity;
import com.belvinex.jiaoyou.activity.MemberCentreActivity;
import com.belvinex.jiaoyou.activity.StickerStoreDetailActivity;
import com.belvinex.jiaoyou.activity.SuccessActivity;
import com.belvinex.jiaoyou.dialog.CoinTopupBottomSheetDialog;
import com.belvinex.jiaoyou.dialog.MemberBottomSheetDialog;
import com.belvinex.jiaoyou.dialog.PayDialog;
import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.wxapi.WXPayEntryActivity;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.ImConnectionManager;
import app.pay.PayManager;
import manager.ChatPayManager;
import manager.UserCache;
import storage.StoragePaths;
import util.SpUtil;

/** Pay, coins, membership, gift income and withdraw. */
public class MoneyTest extends AppTest {

    @Before
    public void noPaymentPending() {
        // Dropping the static instance means each test starts with no orderSn, prepayId or
        // pollCount left by the one before.
        PayManager.instance = null;
    }

    @Test
    public void coinsPaidByWechatRefreshBalance() {
        agreePrivacy();
        login("13800000001");
        CoinTopupActivity screen = Robolectric.setupActivity(CoinTopupActivity.class);
        // Prices arrive asynchronously; three entries means the server's list has loaded.
        await(() -> screen.coinPrices.size() == 3);
        int before = server.user(10001).wallet.coinNum;
        // The balance text formats the server's coin count with account_balance_format.
        assertEquals(screen.getString(R.string.account_balance_format, before), screen.binding.balance.getText().toString());

        click(screen.binding.priceRecycler, 1); // 300 coins
        screen.binding.payButton.performClick();
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        // The pay dialog shows the chosen price with two decimals.
        assertEquals("30.00", dialog.binding.priceText.getText().toString());
        click(dialog.binding.methodRecycler, 1); // WeChat
        dialog.binding.payButton.performClick();
        // A prepayId means the order has been created.
        await(() -> PayManager.getInstance().prepayId != null);

        // markPaid returns true for a known order; the errCode 0 reply below then makes the app
        // check the order and add the coins.
        assertTrue(server.markPaid(PayManager.getInstance().orderSn));
        wechatAnswers(0);
        await(() -> screen.getString(R.string.account_balance_format, before + 300).equals(screen.binding.balance.getText().toString()));
        assertEquals(screen.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 300, UserCache.getInstance().getUser().wallet.coinNum);
        // Success clears orderSn to an empty string, which differs from the null seen when no
        // order was made at all.
        assertEquals("", PayManager.getInstance().orderSn);
        // Puts the shared server user's balance back for later tests.
        server.user(10001).wallet.coinNum = before;
    }

    @Test
    public void unpaidOrderIsPolledThreeTimesThenFails() {
        agreePrivacy();
        login("13800000002");
        wechatOrderFor60Coins();
        int coins = server.user(10002).wallet.coinNum;

        wechatAnswers(0); // the billing stand-in still says unpaid
        // The first poll runs right after the reply, and no failure toast has been shown yet.
        await(() -> PayManager.getInstance().pollCount == 1 && !failureShown());
        int[] most = {1};
        // Polls run on a timer; stepping 1.5 s at a time and keeping the highest pollCount seen
        // shows the manager gives up after its third poll.
        await(() -> {
            advance(1500);
            most[0] = Math.max(most[0], PayManager.getInstance().pollCount);
            return failureShown();
        });
        assertEquals(3, most[0]);
        // After failing, pollCount returns to 0, orderSn is cleared, and the server balance is
        // untouched.
        assertEquals(0, PayManager.getInstance().pollCount);
        assertEquals("", PayManager.getInstance().orderSn);
        assertEquals(coins, server.user(10002).wallet.coinNum);
    }

    @Test
    public void orderPaidBetweenPollsIsFoundOnTheNextPoll() {
        agreePrivacy();
        login("13800000004");
        CoinTopupActivity screen = wechatOrderFor60Coins();
        String orderSn = PayManager.getInstance().orderSn;
        int before = server.user(10004).wallet.coinNum;

        wechatAnswers(0);
        await(() -> PayManager.getInstance().pollCount == 1 && !failureShown());
        // The order is paid only after the first unpaid poll; a later poll must find it and credit
        // the 60 coins.
        server.markPaid(orderSn);
        await(() -> {
            advance(1500);
            return UserCache.getInstance().getUser().wallet.coinNum == before + 60;
        });
        assertEquals(screen.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        server.user(10004).wallet.coinNum = before;
    }

    @Test
    public void wechatCancelAndAnotherOrdersAnswerAreHandled() {
        agreePrivacy();
        login("13800000002");
        wechatOrderFor60Coins();

        // A reply with a different prepayId is ignored: no failure toast and no poll.
        PayResp other = new PayResp();
        other.prepayId = "prepay-other";
        other.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(other);
        assertFalse(failureShown());
        assertEquals(0, PayManager.getInstance().pollCount);

        wechatAnswers(-2); // the user cancelled in WeChat
        // A cancel fails at once and clears prepayId without polling.
        assertTrue(failureShown());
        assertNull(PayManager.getInstance().prepayId);
    }

    @Test
    public void alipayUnpaidOrderFailsWithoutPolling() {
        agreePrivacy();
        login("13800000002");
        CoinTopupActivity screen = Robolectric.setupActivity(CoinTopupActivity.class);
        await(() -> screen.coinPrices.size() == 3);
        click(screen.binding.priceRecycler, 0);
        screen.binding.payButton.performClick();
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        dialog.binding.payButton.performClick(); // Alipay, the default method
        await(MoneyTest::failureShown); // the SDK gives no 9000: one query, unpaid, failure
        // The failure path also clears orderSn to an empty string.
        assertEquals("", PayManager.getInstance().orderSn);
    }

    @Test
    public void h5PayIsCheckedWhenTheScreenComesBack() {
        agreePrivacy();
        login("13800000004");
        ActivityController<CoinTopupActivity> controller = Robolectric.buildActivity(CoinTopupActivity.class).setup();
        CoinTopupActivity screen = controller.get();
        await(() -> screen.coinPrices.size() == 3);
        click(screen.binding.priceRecycler, 0); // 60 coins
        screen.binding.payButton.performClick();
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        click(dialog.binding.methodRecycler, 2); // WeChat H5
        dialog.binding.payButton.performClick();
        // payPlatform "wxPayH5" and an order number show that the H5 order exists; no prepayId is
        // awaited for this method.
        await(() -> "wxPayH5".equals(PayManager.getInstance().payPlatform) && PayManager.getInstance().orderSn != null);
        int before = server.user(10004).wallet.coinNum;

        server.markPaid(PayManager.getInstance().orderSn);
        controller.pause().resume(); // back from the WeChat page
        // The resume alone must start the check that credits the 60 coins.
        await(() -> UserCache.getInstance().getUser().wallet.coinNum == before + 60);
        assertEquals(screen.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        server.user(10004).wallet.coinNum = before;
    }

    @Test
    public void orderForUnknownProductToastsServerMessage() {
        agreePrivacy();
        login("13800000002");
        Activity screen = Robolectric.setupActivity(CoinTopupActivity.class);
        // The server refuses product 999, its message is toasted, and orderSn stays null because
        // no order was made.
        PayManager.getInstance().createOrder(screen, 999, "alipay", 1);
        await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PayManager.getInstance().orderSn);
    }

    @Test
    public void freshCachedPricesAreShownWithoutRefreshAndStaleOnesAreRefreshed() {
        agreePrivacy();
        login("13800000001");
        CoinTopupActivity first = Robolectric.setupActivity(CoinTopupActivity.class);
        await(() -> first.coinPrices.size() == 3); // fetched and stamped
        CoinPriceModel cached = new CoinPriceModel();
        cached.coinNum = 1;
        // Overwrites the disk cache with a one-item list while the fetch stamp is still fresh.
        CacheDiskUtils.getInstance().put("coin_price.json", new Gson().toJson(Collections.singletonList(cached)));

        CoinTopupActivity fresh = Robolectric.setupActivity(CoinTopupActivity.class);
        // settle gives any refresh request time to return; a single price proves none was sent.
        settle();
        assertEquals(1, fresh.coinPrices.size());

        // "syn_coin_price_time" stamps the last fetch; moving it back just past five minutes makes
        // the next screen fetch again, and the cache then holds the server's list, checked by text
        // from it.
        long synced = SpUtil.getLong(app(), "syn_coin_price_time");
        SpUtil.putLong(app(), "syn_coin_price_time", synced - 5 * 60 * 1000 - 1); // five minutes on
        CoinTopupActivity stale = Robolectric.setupActivity(CoinTopupActivity.class);
        await(() -> stale.coinPrices.size() == 3);
        assertTrue(CacheDiskUtils.getInstance().getString("coin_price.json").contains("980"));
    }

    @Test
    public void payWithNoPriceTappedPaysForTheFirst() {
        agreePrivacy();
        requireObjectBox();
        UsersModel me = server.user(10004); // 大宇: no member
        me.wallet.coinNum = 5; // too few for a chat message
        login("13800000004");
        ChatActivity chat = openChat(10001);
        // No free messages left, so sending needs coins, and with only 5 coins the coin sheet
        // opens.
        ChatPayManager.getInstance().setFreeCount(0);
        ChatTest.type(chat, "hi");
        CoinTopupBottomSheetDialog coins = (CoinTopupBottomSheetDialog) ShadowDialog.getLatestDialog();
        await(() -> coins.coinPrices.size() == 3);
        // Confirming with no price tapped pays for the first price, and payByWechat completes it,
        // adding 60 coins.
        tap(coins.binding.confirmButton);
        payByWechat();
        assertEquals(5 + 60, me.wallet.coinNum);

        UserCache.getInstance().getUser().chatPayModel = 1; // members-only chat
        ChatTest.type(chat, "hi");
        MemberBottomSheetDialog member = (MemberBottomSheetDialog) ShadowDialog.getLatestDialog();
        await(() -> member.memberPrices.size() == 3);
        tap(member.binding.confirmButton);
        payByWechat();
        // The first membership plan sets a deadline about 30 days ahead, rounded to whole days.
        assertEquals(30, Math.round((me.memberDeadline - System.currentTimeMillis()) / 86400000.0));

        CoinTopupActivity screen = Robolectric.setupActivity(CoinTopupActivity.class);
        await(() -> screen.coinPrices.size() == 3);
        // The top-up screen follows the same rule: paying with nothing tapped buys the first
        // price, 60 more coins.
        tap(screen.binding.payButton);
        payByWechat();
        assertEquals(5 + 60 + 60, me.wallet.coinNum);
    }

    @Test
    public void rules_priceSheetsWithNoPricesOrABadCacheDoNotCrash() {
        agreePrivacy();
        requireObjectBox();
        server.user(10004).wallet.coinNum = 5; // too few for a chat message
        login("13800000004");
        ChatActivity chat = openChat(10001);
        ChatPayManager.getInstance().setFreeCount(0);
        // With the server down the sheet opens with no prices, and confirm must neither crash nor
        // close the sheet.
        MainDiscoveryTest.serverDown(true);
        ChatTest.type(chat, "hi");
        CoinTopupBottomSheetDialog none = (CoinTopupBottomSheetDialog) ShadowDialog.getLatestDialog();
        settle();
        tap(none.binding.confirmButton); // no prices to pay for
        assertTrue(none.isShowing());
        none.dismiss();
        MainDiscoveryTest.serverDown(false);

        // Malformed JSON in both price caches; the sheets must ignore it, fetch from the server
        // and still reach the pay dialog.
        CacheDiskUtils.getInstance().put("coin_price.json", "[{");
        CacheDiskUtils.getInstance().put("member_price.json", "[{");
        ChatTest.type(chat, "hi");
        CoinTopupBottomSheetDialog coins = (CoinTopupBottomSheetDialog) ShadowDialog.getLatestDialog();
        await(() -> coins.coinPrices.size() == 3);
        tap(coins.binding.confirmButton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);

        UserCache.getInstance().getUser().chatPayModel = 1; // members-only chat
        ChatTest.type(chat, "hi");
        MemberBottomSheetDialog member = (MemberBottomSheetDialog) ShadowDialog.getLatestDialog();
        await(() -> member.memberPrices.size() == 3);
        tap(member.binding.confirmButton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
    }

    @Test
    public void membershipPricesPrivilegesDeadlineAndPay() {
        agreePrivacy();
        login("13800000002");
        MemberCentreActivity screen = Robolectric.setupActivity(MemberCentreActivity.class);
        await(() -> screen.priceList.size() == 3);
        assertEquals(9, screen.binding.privilegeRecyclerView.getAdapter().getItemCount());
        // Before paying, the user has no membership, so the deadline shows not_memebr.
        assertEquals(screen.getString(R.string.not_memebr), screen.binding.memberDeadline.getText().toString());

        click(screen.binding.priceRecyclerView, 2); // 12 months
        screen.binding.payButton.performClick();
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        // The third plan's price, with two decimals.
        assertEquals("198.00", dialog.binding.priceText.getText().toString());
        click(dialog.binding.methodRecycler, 1);
        dialog.binding.payButton.performClick();
        await(() -> PayManager.getInstance().prepayId != null);
        server.markPaid(PayManager.getInstance().orderSn);
        wechatAnswers(0);
        // The wallet's isMember flag updates once the payment is seen, and the server's deadline
        // must lie over 364 days out.
        await(() -> UserCache.getInstance().getUser().wallet.isMember);
        assertTrue(server.user(10002).isMember);
        assertTrue(server.user(10002).memberDeadline > System.currentTimeMillis() + 364 * 86400000L);
        // Resets the server user so later tests see a non-member.
        server.user(10002).isMember = server.user(10002).wallet.isMember = false;
        server.user(10002).memberDeadline = 0;

        login("13800000003"); // a member sees the deadline
        MemberCentreActivity member = Robolectric.setupActivity(MemberCentreActivity.class);
        // A member's deadline is shown as a yyyy-MM-dd date inside the text.
        assertTrue(member.binding.memberDeadline.getText().toString().matches(".*\\d{4}-\\d{2}-\\d{2}.*"));
    }

    @Test
    public void paidMembershipShowsAtOnceAndOpensMembersOnlyStickersAndChat() {
        agreePrivacy();
        requireObjectBox();
        server.user(10002).chatPayModel = 1; // 阿杰 chats as a member
        login("13800000002");
        // The IM must be online so the chat message below can be sent.
        ChatTest.imOnline();
        ChatActivity chat = openChat(10001);
        ChatPayManager.getInstance().setFreeCount(0);
        MemberCentreActivity centre = Robolectric.setupActivity(MemberCentreActivity.class);
        await(() -> centre.priceList.size() == 3);
        tap(centre.binding.payButton); // no price tapped: one month
        payByWechat();
        long deadline = server.user(10002).memberDeadline;
        assertEquals(30, Math.round((deadline - System.currentTimeMillis()) / 86400000.0));
        // The expected text formats the deadline as yyyy-MM-dd with memebr_deadline, and the open
        // screen must update without being reopened.
        String shown = centre.getString(R.string.memebr_deadline, TimeUtils.millis2String(deadline, "yyyy-MM-dd"));
        await(() -> shown.equals(centre.binding.memberDeadline.getText().toString()));

        StickerStoreDetailActivity pack = Robolectric.buildActivity(StickerStoreDetailActivity.class,
                new Intent(app(), StickerStoreDetailActivity.class).putExtra("sticker_packs_id", 2L)).setup().get();
        await(() -> pack.stickerPack != null); // members only
        // The download succeeds now that the user is a member, and pack 2 is then marked
        // downloaded.
        tap(pack.binding.downloadButton);
        await(() -> StoragePaths.isDownloaded(2));
        // With chatPayModel 1 and no free count, the message goes through only because of the
        // membership, and it shows first in the adapter.
        ChatTest.type(chat, "会员");
        assertEquals("会员", chat.messageAdapter.getItem(0).content);
        // Destroys the IM client so its connection does not outlast the test.
        ImConnectionManager.getInstance().destroyClient();
    }

    @Test
    public void giftIncomeWithdrawToAlipay() {
        agreePrivacy();
        UsersModel stored = server.user(10003);
        // The server balance is 120 of 150 in total, with an Alipay id bound so the withdrawal
        // request can be sent.
        stored.wallet.giftIncome = 120;
        stored.wallet.giftIncomeTotal = 150;
        stored.sso.alipayUserid = "2088001";
        login("13800000003");
        GiftIncomeActivity income = Robolectric.setupActivity(GiftIncomeActivity.class);
        assertEquals("120.00", income.binding.incomeText.getText().toString());
        income.binding.withdrawButton.performClick();
        assertEquals(GiftIncomeWithdrawActivity.class.getName(),
                shadowOf(income).getNextStartedActivity().getComponent().getClassName());

        GiftIncomeWithdrawActivity screen = Robolectric.setupActivity(GiftIncomeWithdrawActivity.class);
        await(() -> screen.withdrawInfo != null);
        assertEquals(View.VISIBLE, screen.binding.contentLayout.getVisibility());
        assertTrue(screen.binding.balanceText.getText().toString().contains("120.00"));
        // The withdraw button starts disabled while the amount is empty.
        assertFalse(screen.binding.withdrawButton.isEnabled());

        screen.binding.amountEdit.setText("200"); // above the balance
        assertEquals(View.VISIBLE, screen.binding.errorText.getVisibility());
        assertFalse(screen.binding.withdrawButton.isEnabled());
        // 50 is within the balance, so the button enables; the withdrawal then leaves 70 both on
        // the server and in the cache.
        screen.binding.amountEdit.setText("50");
        assertTrue(screen.binding.withdrawButton.isEnabled());
        screen.binding.withdrawButton.performClick();
        await(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.getString(R.string.success_03), next.getStringExtra("title"));
        assertEquals(70.0, stored.wallet.giftIncome, 0.001);
        assertEquals(70.0, UserCache.getInstance().getUser().wallet.giftIncome, 0.001);
        // Unbinds so other tests see no Alipay account.
        stored.sso.alipayUserid = null;
    }

    @Test
    public void amountChecksRefuseBeforeAnyRequest() {
        agreePrivacy();
        UsersModel stored = server.user(10004);
        stored.wallet.giftIncome = 6000;
        stored.sso.alipayUserid = "2088004";
        login("13800000004");
        GiftIncomeWithdrawActivity screen = Robolectric.setupActivity(GiftIncomeWithdrawActivity.class);
        await(() -> screen.withdrawInfo != null);

        screen.binding.fillAllButton.performClick();
        // Fill-all copies the balance as a double's string, hence "6000.0".
        assertEquals("6000.0", screen.binding.amountEdit.getText().toString());
        // Zero disables the button without showing the error text, which appears for amounts above
        // the balance.
        screen.binding.amountEdit.setText("0");
        assertFalse(screen.binding.withdrawButton.isEnabled());
        assertEquals(View.GONE, screen.binding.errorText.getVisibility());

        // 9.99 is below 10 and 5000.01 above 5000; each shows a dialog with the matching tip and
        // sends nothing, so the server balance stays 6000.
        screen.binding.amountEdit.setText("9.99");
        screen.binding.withdrawButton.performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(screen.getString(R.string.withdraw_input_error_tips_02, 10)));
        screen.binding.amountEdit.setText("5000.01");
        screen.binding.withdrawButton.performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(screen.getString(R.string.withdraw_input_error_tips_03, 5000)));
        advance(1000);
        assertFalse(screen.isFinishing());
        assertEquals(6000.0, stored.wallet.giftIncome, 0.001);
        stored.sso.alipayUserid = null;
    }

    @Test
    public void noAlipayAccountAsksToBindAndServerRefusalToasts() {
        agreePrivacy();
        UsersModel stored = server.user(10002);
        stored.wallet.giftIncome = 100;
        stored.sso.alipayUserid = null;
        login("13800000002");
        GiftIncomeWithdrawActivity screen = Robolectric.setupActivity(GiftIncomeWithdrawActivity.class);
        await(() -> screen.withdrawInfo != null);
        screen.binding.amountEdit.setText("20");
        screen.binding.withdrawButton.performClick();
        // Without an Alipay id the tap only toasts withdraw_input_account_02; the account row
        // opens the bind screen with bind_social_type 3.
        assertEquals(screen.getString(R.string.withdraw_input_account_02), ShadowToast.getTextOfLatestToast());
        screen.binding.accountItem.performClick();
        Intent bind = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountBindStatusActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(3, bind.getIntExtra("bind_social_type", 0));

        // bound meanwhile, but the server holds less than the cached balance
        UserCache.getInstance().getUser().sso.alipayUserid = "2088002";
        // Binding in both the cache and the server lets the request go out; the server holds only
        // 5, refuses with its own message, and the screen stays open.
        stored.sso.alipayUserid = "2088002";
        stored.wallet.giftIncome = 5;
        screen.binding.withdrawButton.performClick();
        await(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        stored.sso.alipayUserid = null;
    }

    private static CoinTopupActivity wechatOrderFor60Coins() {
        // Picks the first price and method row 1, WeChat, then pays and waits for the order's
        // prepayId; the polling and cancel tests share it.
        CoinTopupActivity screen = Robolectric.setupActivity(CoinTopupActivity.class);
        await(() -> screen.coinPrices.size() == 3);
        click(screen.binding.priceRecycler, 0);
        screen.binding.payButton.performClick();
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        click(dialog.binding.methodRecycler, 1);
        dialog.binding.payButton.performClick();
        await(() -> PayManager.getInstance().prepayId != null);
        return screen;
    }

    /** Pays the pay dialog on screen by WeChat; the billing stand-in marks the order paid. */
    private static void payByWechat() {
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        tap(dialog.binding.methodRecycler.getChildAt(1));
        // Cleared so the await below waits for this payment's prepayId, not one left by an earlier
        // payment in the same test.
        PayManager.getInstance().prepayId = null;
        tap(dialog.binding.payButton);
        await(() -> PayManager.getInstance().prepayId != null);
        // markPaid credits the order on the server, and callers then check the server user's
        // balance or deadline.
        assertTrue(server.markPaid(PayManager.getInstance().orderSn));
    }

    /** Opens the chat with account as the conversation row does; waits for its conversation info. */
    private static ChatActivity openChat(int account) {
        // Opens the chat with "to_account", and the wait for conversationInfo ensures the screen
        // has loaded its data.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("to_account", account)).setup().get();
        await(() -> chat.conversationInfo != null);
        return chat;
    }

    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // The reply carries the current order's prepayId so the app takes it as its own; idling
        // the main looper then runs the work the reply posted.
        resp.prepayId = PayManager.getInstance().prepayId;
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Gives a request that would have been sent time to come back. */
    static void settle() {
        try {
            // A real sleep lets network threads answer, then advance(0) lets the main looper
            // handle what they posted.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        advance(0);
    }

    private static boolean failureShown() {
        // Only the latest toast is compared, so a later toast hides an earlier failure.
        return app().getString(R.string.pay_failure).equals(ShadowToast.getTextOfLatestToast());
    }

    /** Lays the list out and taps the row at position, as a finger would. */
    static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080×1920 makes the RecyclerView bind its view
        // holders; without this, findViewHolderForAdapterPosition returns null, and a position
        // outside the laid-out area still gives null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts a view and its children show. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // A pre-order walk that also includes hidden views, unlike find in MainDiscoveryTest.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
