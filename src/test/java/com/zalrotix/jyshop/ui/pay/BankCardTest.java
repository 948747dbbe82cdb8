/*
 * Drives the bank-card screens under Robolectric: a logged-in user starts on the withdraw screen,
 * adds cards through AddBackCardActivity, sees them listed in MyBackCardActivity, unbinds one and
 * hands the picked card back to the withdraw screen as an activity result. The helpers loaded and
 * add both block on the latest dialog closing, so each has to be called right after the action
 * that shows that dialog. A second test feeds the add form bad input case by case, and the
 * remaining tests open the phone-check screens and the goods list standalone.
 */
package com.zalrotix.jyshop.ui.pay;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.next;
import static com.zalrotix.jyshop.Shop.row;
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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.pay.activity.AddBackCardActivity;
import com.zalrotix.jyshop.ui.pay.activity.FillbankInfoActivity;
import com.zalrotix.jyshop.ui.pay.activity.FillbankInfoCodeActivity;
import com.zalrotix.jyshop.ui.pay.activity.GoodsListActivity;
import com.zalrotix.jyshop.ui.pay.activity.MyBackCardActivity;
import com.zalrotix.jyshop.ui.pay.activity.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Bank cards (list and pick, unbind, add) and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends ShopCase {

    /** Waits until the screen's loading dialog (the latest dialog) has closed. */
    private static void loaded() {
        // The dialog is captured once, so the wait follows this dialog even if another one is
        // shown while waiting.
        Dialog loading = ShadowDialog.getLatestDialog();
        Shop.waitUntil(() -> !loading.isShowing());
    }

    /** Fills AddBackCardActivity, presses 下一步 and waits for the answer. */
    private static AddBackCardActivity add(AddBackCardActivity add, String name, String number) {
        type(add, R.id.backcardName, name);
        type(add, R.id.backcardNumber, number);
        click(add, R.id.backcardNext);
        // Read after the click, because the click is what shows the loading dialog for this
        // request.
        Dialog loading = ShadowDialog.getLatestDialog();
        // On success the screen finishes before it closes its loading dialog.
        Shop.waitUntil(() -> add.isFinishing() || !loading.isShowing());
        return add;
    }

    @Test
    public void addTwoCardsListUnbindOneAndPick() {
        Shop.login("13812000004", "pay12345");
        WithDrawActivity withdraw = BalanceTest.withdrawScreen(0);
        // Waiting for the 添加银行卡 label shows both that the withdraw screen has loaded and that this
        // user has no card yet.
        Shop.waitUntil(() -> text(withdraw, R.id.choosecard_tv_detail).equals("添加银行卡"));
        click(withdraw, R.id.choosecar_bank_linear);
        // The for-result intent is only peeked, so getNextStartedActivity below can still build
        // the list screen from it; pick is kept to send the result back at the end.
        Intent pick = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        ActivityController<MyBackCardActivity> screen = Robolectric.buildActivity(MyBackCardActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup();
        MyBackCardActivity cards = screen.get();
        loaded();
        // With no cards the empty-state layout is visible, and adding starts from addBackCard
        // inside it.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.noBackCardLinear).getVisibility());

        click(cards, R.id.addBackCard);
        AddBackCardActivity first = add(next(cards, AddBackCardActivity.class), "余额测试4", "6222020000001111");
        assertTrue(first.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the list fetch again, which shows a new loading dialog that
        // loaded then waits out.
        screen.pause().resume();
        loaded();
        // Once a card exists, the second one is added from the title's right image, not from the
        // empty-state button.
        click(cards, R.id.right_image);
        assertTrue(add(next(cards, AddBackCardActivity.class), "余额测试4", "4367420000002222").isFinishing());
        screen.pause().resume();
        loaded();
        ListView list = cards.findViewById(R.id.backCardListview);
        assertEquals(2, list.getAdapter().getCount());
        // Each row names the bank and card kind the server derived from the number: 6222… gives
        // 中国工商银行 储蓄卡 and 4367… gives 中国建设银行 信用卡, each followed by its last four digits.
        assertEquals("中国工商银行 尾号 1111 储蓄卡 解绑", row(list, 0));
        assertEquals("中国建设银行 尾号 2222 信用卡 解绑", row(list, 1));

        // getView builds a fresh row from the adapter, so its delete button can be pressed without
        // relying on the ListView's laid-out children.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否解绑此银行卡", ((android.widget.TextView) ask.findViewById(R.id.tv_dialog_message)).getText());
        ask.findViewById(R.id.btn_dialog_ok).performClick();
        loaded();
        // The local list drops to one at once; the reload after it checks that the server removed
        // the card as well.
        assertEquals(1, list.getAdapter().getCount());
        screen.pause().resume();
        loaded();
        assertEquals("中国建设银行 尾号 2222 信用卡 解绑", row(list, 0));

        list.getAdapter().getView(0, null, list).findViewById(R.id.choose_card_linear).performClick();
        // Robolectric does not route results between activities, so the list's result intent is
        // handed to the withdraw screen by hand with the kept pick intent.
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("中国建设银行(2222)信用卡", text(withdraw, R.id.choosecard_tv_detail));
    }

    @Test
    public void addCardChecksItsInput() {
        Shop.login("13812000007", "pay12345");
        // Each row is holder name, card number and the expected toast: a four-digit number, an
        // empty name, and a number whose prefix is not recognised.
        String[][] refused = {{"张三", "1234", "请输入正确的银行卡号"}, {"", "6228480000003333", "请填写持卡人姓名"},
                {"张三", "9999990000003333", "无法识别该银行卡，请核对卡号"}};
        for (String[] r : refused) {
            // A fresh screen per case keeps earlier input and state from carrying over.
            AddBackCardActivity add = add(Robolectric.buildActivity(AddBackCardActivity.class).setup().get(), r[0], r[1]);
            assertEquals(r[2], ShadowToast.getTextOfLatestToast());
            // A refused card leaves the form open, unlike the success case below.
            assertFalse(add.isFinishing());
        }
        assertTrue(add(Robolectric.buildActivity(AddBackCardActivity.class).setup().get(), "张三", "6228480000003333").isFinishing());
        // Adding the same number again for the same user is refused with 该银行卡已绑定 and no new card.
        add(Robolectric.buildActivity(AddBackCardActivity.class).setup().get(), "张三", "6228480000003333");
        assertEquals("该银行卡已绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardPhoneScreensNothingStarts() {
        FillbankInfoActivity fill = Robolectric.buildActivity(FillbankInfoActivity.class).setup().get();
        assertEquals("填写银行卡信息", text(fill, R.id.title));
        // A seven-digit phone is refused with a toast; the eleven-digit one below opens the code
        // screen.
        type(fill, R.id.phone, "1381200");
        click(fill, R.id.commit);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(fill, R.id.phone, "13812000009");
        click(fill, R.id.commit);
        FillbankInfoCodeActivity code = next(fill, FillbankInfoCodeActivity.class);
        assertEquals("验证手机号码", text(code, R.id.title));
        // The number is masked to its first three and last four digits: 13812000009 becomes
        // 138****0009.
        assertEquals("本次操作需要短信确认，请输入138****0009收到的短信校验码", text(code, R.id.textInfo));
        click(code, R.id.codeText);
        click(code, R.id.commit);
        // Asking for a code and committing starts no further screen.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void goodsListShowsItsFourPlaceholderRows() {
        GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        RecyclerView list = goods.findViewById(R.id.goodsListView);
        assertEquals(4, list.getAdapter().getItemCount());
        // The adapter reports four items at once; idling the main looper for a second lets the
        // RecyclerView lay out child views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.getChildCount() > 0);
    }
}
