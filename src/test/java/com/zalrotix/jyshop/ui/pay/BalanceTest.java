/*
 * Robolectric tests of the balance screens, driven as a user would: log in, open the balance
 * screen, click through to history, recharge or withdrawal, and wait on the server before
 * asserting. The helpers share one pattern: start or take the next activity, then wait on
 * something visible (balance text, row count, served-request count) so no assertion runs before an
 * asynchronous load lands. Each action is verified by what the screens show afterwards: the
 * balance, the history rows and their status words. No payment completes here, so recharges stay
 * unpaid.
 */
package com.zalrotix.jyshop.ui.pay;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.next;
import static com.zalrotix.jyshop.Shop.row;
import static com.zalrotix.jyshop.Shop.served;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.Shop.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.mine.activity.RemainMoneyActivity;
import com.zalrotix.jyshop.ui.pay.activity.DeatailsActivity;
import com.zalrotix.jyshop.ui.pay.activity.MyBackCardActivity;
import com.zalrotix.jyshop.ui.pay.activity.RechartAccountActivity;
import com.zalrotix.jyshop.ui.pay.activity.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The balance, its history, recharge and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends ShopCase {

    /** RemainMoneyActivity as MineFragment starts it (no extras), once the balance is shown. */
    static RemainMoneyActivity balance(String shown) {
        // Started with no extras, the screen fetches the balance itself. The wait is also the
        // check, since it needs an exact text match: "50.0" passes, "50" would not.
        RemainMoneyActivity a = Robolectric.buildActivity(RemainMoneyActivity.class).setup().get();
        Shop.waitUntil(() -> text(a, R.id.remainMoney).equals(shown));
        return a;
    }

    /** Clicks, then waits until the server has answered one more request to this path. */
    static void clickAndServe(Activity a, int id, String path) throws Exception {
        // The count is taken before the click so that a reply arriving quickly is still counted as
        // the one being waited for.
        int before = served(path);
        a.findViewById(id).performClick();
        Shop.waitServed(path, before);
    }

    static ListView history(Activity from, int rows) {
        // The exact row count is awaited, so the helper also checks how many history entries there
        // are.
        DeatailsActivity d = next(from, DeatailsActivity.class);
        ListView list = d.findViewById(R.id.details_listview);
        Shop.waitUntil(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void mineTabShowsTheBalanceAndLeadsOn() {
        Shop.login("13812000001", "pay12345");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The mine tab has to be selected before its money entry is clicked.
        click(home, R.id.mineLinear);
        click(home, R.id.mine_linear_money);
        RemainMoneyActivity balance = next(home, RemainMoneyActivity.class);
        Shop.waitUntil(() -> text(balance, R.id.remainMoney).equals("300.0"));
        assertEquals("余额", text(balance, R.id.title));

        click(balance, R.id.right_text);
        assertEquals("余额明细", text(next(balance, DeatailsActivity.class), R.id.title));
        click(balance, R.id.rechangeAccount);
        next(balance, RechartAccountActivity.class);
        click(balance, R.id.commitMoney);
        WithDrawActivity withdraw = next(balance, WithDrawActivity.class);
        // The withdrawal screen shows the same 300.0 the balance screen loaded, passed on when it
        // started the withdrawal screen.
        assertEquals("当前可提现金额300.0元", text(withdraw, R.id.withdrawRestMoney));
    }

    @Test
    public void rechargeMakesAnUnpaidOrderAndTheBalanceStays() throws Exception {
        Shop.login("13812000005", "pay12345");
        RemainMoneyActivity balance = balance("50.0");
        click(balance, R.id.rechangeAccount);
        RechartAccountActivity recharge = next(balance, RechartAccountActivity.class);
        type(recharge, R.id.moneyText, "20");
        // The first commit uses the default pay type, which goes to the WeChat prepay path.
        clickAndServe(recharge, R.id.commit, "/api/wx/prepay");

        click(recharge, R.id.payTypeLayout);
        Dialog ways = ShadowDialog.getLatestDialog();
        ways.findViewById(R.id.payways_alipay).performClick();
        // Choosing Alipay and confirming must close the dialog, and the next commit goes to the
        // Alipay order path instead.
        ways.findViewById(R.id.payways_sure).performClick();
        assertFalse(ways.isShowing());
        type(recharge, R.id.moneyText, "30.5");
        clickAndServe(recharge, R.id.commit, "/api/ali/createPaymentOrder");

        // WeChat's app is absent and Alipay answers cancelled: no success screen, nothing paid.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertFalse(recharge.isFinishing());
        // A new balance screen still shows 50.0: neither order was paid.
        RemainMoneyActivity after = balance("50.0");
        click(after, R.id.right_text);
        ListView list = history(after, 2);
        // Newest first: the 30.5 order is on top. The typed "20" is shown as "¥20.0", and the time
        // matches the yyyy-MM-dd HH:mm:ss pattern.
        assertTrue(row(list, 0), row(list, 0).matches("充值 ¥30.5 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 待支付"));
        assertTrue(row(list, 1), row(list, 1).matches("充值 ¥20.0 .* 待支付"));
    }

    @Test
    public void historyShowsNewestFirstAndPages() {
        Shop.login("13812000002", "pay12345");
        RemainMoneyActivity balance = balance("88.5");
        click(balance, R.id.right_text);
        DeatailsActivity details = next(balance, DeatailsActivity.class);
        ListView list = details.findViewById(R.id.details_listview);
        // The first page holds 10 rows.
        Shop.waitUntil(() -> list.getAdapter().getCount() == 10);
        assertTrue(row(list, 0), row(list, 0).startsWith("提现 ¥41.0 2024-03-12 "));
        assertTrue(row(list, 1), row(list, 1).matches("退款 ¥29.5 .* 已退款"));
        TextView refund = list.getAdapter().getView(1, null, list).findViewById(R.id.details_money);
        // The refund amount is drawn in color_searchback, read from a freshly built row.
        assertEquals(details.getColor(R.color.color_searchback), refund.getCurrentTextColor());

        BGARefreshLayout refresh = details.findViewById(R.id.details_bga);
        // The load-more callback is called directly instead of with a gesture. The second page
        // adds two rows (10 to 12), appended after the first page.
        details.onBGARefreshLayoutBeginLoadingMore(refresh);
        Shop.waitUntil(() -> list.getAdapter().getCount() == 12);
        assertTrue(row(list, 11), row(list, 11).matches("充值 ¥100.0 .* 已到账"));
        // Refreshing replaces the rows with the first page again, back to 10 rather than 12 plus
        // 10.
        details.onBGARefreshLayoutBeginRefreshing(refresh);
        Shop.waitUntil(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void withdrawToAPickedCard() {
        Shop.login("13812000003", "pay12345");
        RemainMoneyActivity balance = balance("200.0");
        click(balance, R.id.commitMoney);
        WithDrawActivity withdraw = next(balance, WithDrawActivity.class);
        Shop.waitUntil(() -> text(withdraw, R.id.choosecard_tv_detail).equals("中国工商银行(0123)储蓄卡"));

        click(withdraw, R.id.choosecar_bank_linear);
        // Peeked before next() takes the started activity, because receiveResult needs the
        // original request intent to match the result to its request.
        Intent pick = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        MyBackCardActivity cards = next(withdraw, MyBackCardActivity.class);
        ListView list = cards.findViewById(R.id.backCardListview);
        Shop.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("中国工商银行 尾号 0123 储蓄卡 已选 解绑", row(list, 0));
        list.getAdapter().getView(1, null, list).findViewById(R.id.choose_card_linear).performClick();
        assertTrue(cards.isFinishing());
        // Robolectric does not hand the picker's result back by itself, so it is delivered here
        // with the intent the card screen set before finishing.
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("中国建设银行(4567)", text(withdraw, R.id.choosecard_tv_detail));

        click(withdraw, R.id.withdrawMoneyAll);
        // Withdraw-all fills in the whole balance, 200.0.
        assertEquals("200.0", text(withdraw, R.id.withdrawMoney));
        type(withdraw, R.id.withdrawMoney, "50");
        click(withdraw, R.id.withdrawSure);
        Shop.waitUntil(withdraw::isFinishing);
        assertEquals("提现申请成功，具体到账时间以银行为准", ShadowToast.getTextOfLatestToast());
        // 200 − 50 leaves 150.0, and the history shows the withdrawal as in progress.
        RemainMoneyActivity after = balance("150.0");
        click(after, R.id.right_text);
        assertTrue(row(history(after, 1), 0).matches("提现 ¥50.0 .* 处理中"));
    }

    @Test
    public void withdrawChecksTheAmountAndTheServerTheBalance() {
        Shop.login("13812000008", "pay12345");
        RemainMoneyActivity balance = balance("120.0");
        click(balance, R.id.commitMoney);
        // Two clicks start two withdrawal screens, and both are given the same 120 balance.
        click(balance, R.id.commitMoney);
        WithDrawActivity first = next(balance, WithDrawActivity.class);
        WithDrawActivity second = next(balance, WithDrawActivity.class);
        Shop.waitUntil(() -> text(second, R.id.choosecard_tv_detail).startsWith("中国农业银行"));
        // Each pair is an input and the toast it must give. Empty and "." both count as no amount,
        // and "120.01" is one cent over the balance.
        String[][] refused = {{"", "请输入提现金额"}, {"0", "暂无提现金额"}, {".", "请输入提现金额"},
                {"120.01", "当前提现金额大于余额"}};
        for (String[] r : refused) {
            type(second, R.id.withdrawMoney, r[0]);
            click(second, R.id.withdrawSure);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        Shop.waitUntil(() -> text(first, R.id.choosecard_tv_detail).startsWith("中国农业银行"));
        type(first, R.id.withdrawMoney, "100");
        click(first, R.id.withdrawSure);
        // The first screen's 100 succeeds, leaving 20.
        Shop.waitUntil(first::isFinishing);
        // The second screen still offers 120: the server refuses and the screen stays.
        type(second, R.id.withdrawMoney, "100");
        // The second screen still holds 120, so its own check lets 100 through. The server then
        // refuses, the balance stays 20.0 and the screen does not finish.
        click(second, R.id.withdrawSure);
        balance("20.0");
        assertFalse(second.isFinishing());

        Shop.login("13812000009", "pay12345");
        // With a balance of 0 the amount typed does not matter: 5 is refused with the no-balance
        // toast.
        WithDrawActivity none = withdrawScreen(0);
        type(none, R.id.withdrawMoney, "5");
        click(none, R.id.withdrawSure);
        assertEquals("您暂无可提现金额", ShadowToast.getTextOfLatestToast());
        Shop.login("13812000001", "pay12345");
        // This account has a balance of 300 but no bank card.
        WithDrawActivity noCard = withdrawScreen(300);
        // "添加银行卡" is also the layout's text: wait for the card list's answer (its loading dialog).
        Dialog loading = ShadowDialog.getLatestDialog();
        Shop.waitUntil(() -> !loading.isShowing() && text(noCard, R.id.choosecard_tv_detail).equals("添加银行卡"));
        type(noCard, R.id.withdrawMoney, "5");
        click(noCard, R.id.withdrawSure);
        assertEquals("请选择提现的银行卡", ShadowToast.getTextOfLatestToast());
    }

    /** WithDrawActivity with the extra RemainMoneyActivity passes. */
    static WithDrawActivity withdrawScreen(double remainMoney) {
        // The amount goes in as a double extra under "remainMoney", the form the balance screen
        // uses when it opens this screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class);
        return Robolectric.buildActivity(WithDrawActivity.class, i.putExtra("remainMoney", remainMoney)).setup().get();
    }

    @Test
    public void rechargeChecksTheAmount() {
        // No login is needed: only the amount checks and the amount field's input handling are
        // exercised.
        RechartAccountActivity recharge = Robolectric.buildActivity(RechartAccountActivity.class).setup().get();
        click(recharge, R.id.commit);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.moneyText, "0.00");
        click(recharge, R.id.commit);
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        // Each pair is what is typed and what the field then holds. A leading "." gets a 0, a
        // third decimal is dropped, and "05" becomes "0".
        String[][] typed = {{".5", "0.5"}, {"12.345", "12.34"}, {"05", "0"}};
        for (String[] t : typed) {
            type(recharge, R.id.moneyText, t[0]);
            assertEquals(t[1], text(recharge, R.id.moneyText));
        }
        click(recharge, R.id.deleteImage);
        // The delete icon clears the field to an empty string.
        assertEquals("", text(recharge, R.id.moneyText));
    }
}
