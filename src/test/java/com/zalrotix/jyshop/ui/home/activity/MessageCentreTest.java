/*
 * Robolectric tests drive the message centre and the trade and system message lists it opens, each
 * run against the server's messages for one logged-in user. openFromCentre builds the centre and
 * clicks a row. It checks which list the started intent names and its "state" extra, then builds
 * that list with the same intent and waits until it has rows. row builds one list row through the
 * adapter, and unreadCountBecomes polls the app-wide unread count, which changes as lists are
 * opened. Each test logs in as its own user, and the last one uses a token the server does not
 * know.
 */
package com.zalrotix.jyshop.ui.home.activity;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.mine.activity.LogisticsTrackingActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderEvaluateActivity;
import com.zalrotix.jyshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre, trade messages and opening one, and system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends ShopCase {

    /** Presses a row of the message centre and opens the list it starts. */
    private static <T extends Activity> T openFromCentre(int row, Class<T> list, int state) {
        NewsCenterActivity centre = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        // Drains the main looper's queue before the click, so work the centre posted during setup
        // has run by then.
        shadowOf(Looper.getMainLooper()).idle();
        centre.findViewById(row).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(list.getName(), intent.getComponent().getClassName());
        // The default of -1 matches neither 1 nor 0, so a missing "state" extra fails here.
        assertEquals(state, intent.getIntExtra("state", -1));
        T activity = Robolectric.buildActivity(list, intent).setup().get();
        // Only the trade list uses assistant_lv; any other class is looked up by messagesystem_lv.
        ListView lv = (ListView) activity.findViewById(list == AssistantActivity.class ? R.id.assistant_lv : R.id.messagesystem_lv);
        // Waits for at least one row, so callers can read rows from the returned screen straight
        // away.
        Shop.waitUntil(() -> lv.getAdapter().getCount() > 0);
        return activity;
    }

    private static View row(Activity activity, int listId, int position) {
        ListView lv = (ListView) activity.findViewById(listId);
        // A null convertView makes the adapter build a fresh row bound to this position, apart
        // from the views the list has laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void unreadCountBecomes(int count) {
        // Polled because the count is updated by requests that finish after the call that starts
        // them.
        Shop.waitUntil(() -> JyApplication.getUnreadCount() == count);
    }

    @Test
    public void centreShowsTheNewestTradeAndSystemMessage() {
        Shop.login("13809000003", "123456");
        NewsCenterActivity centre = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        // The centre fills its fields after a request, so the test waits for the trade text before
        // reading the rest.
        Shop.waitUntil(() -> "退款已到账".equals(text(centre, R.id.newcenter_assistant_content)));
        assertEquals("退款已到账", text(centre, R.id.newcenter_assistant_content));
        assertEquals("2024-04-05 10:00:00", text(centre, R.id.newcenter_creattime));
        assertEquals("会员日福利", text(centre, R.id.newcenter_costum_content));
        assertEquals("2024-04-04 09:00:00", text(centre, R.id.newcenter_costum_creattime));
    }

    @Test
    public void tradeMessagesAreListedReadAndOpenTheirScreens() {
        Shop.login("13809000001", "123456");
        // Clears the stored unread state and fetches again, so the count starts from the server's
        // 3 for this user.
        JyApplication.setUnreadMessage(null);
        AppUtils.fetchMessages();
        unreadCountBecomes(3);

        AssistantActivity list = openFromCentre(R.id.linear_assistant, AssistantActivity.class, 1);
        assertEquals(2, ((ListView) list.findViewById(R.id.assistant_lv)).getAdapter().getCount());
        View first = row(list, R.id.assistant_lv, 0);
        assertEquals("订单已发货", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertEquals("您购买的锦绣真丝围巾已发货。", ((TextView) first.findViewById(R.id.item_content)).getText().toString());
        assertEquals("2024-04-02 10:00:00", ((TextView) first.findViewById(R.id.item_creattime)).getText().toString());
        assertEquals("编号:901", ((TextView) first.findViewById(R.id.item_number)).getText().toString());
        // Opening the list of two trade messages marks them read: 3 - 2 leaves the 1 still unread.
        unreadCountBecomes(1);

        first.findViewById(R.id.item_relative_message).performClick();
        // The start is read from the application's shadow rather than the list's, where this row's
        // click is recorded.
        Intent logistics = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogisticsTrackingActivity.class.getName(), logistics.getComponent().getClassName());
        // The logistics screen takes both ids as strings.
        assertEquals("9001", logistics.getStringExtra("orderId"));
        assertEquals("31", logistics.getStringExtra("shipSendAddressId"));

        row(list, R.id.assistant_lv, 1).findViewById(R.id.item_relative_message).performClick();
        Intent evaluate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluate screen takes the order id as an int under "OrderId", unlike the string
        // "orderId" above.
        assertEquals(9002, evaluate.getIntExtra("OrderId", -1));
    }

    @Test
    public void systemMessagesAreListedNewestFirst() {
        Shop.login("13809000002", "123456");
        MessageSystemActivity list = openFromCentre(R.id.linear_costum, MessageSystemActivity.class, 0);
        assertEquals(2, ((ListView) list.findViewById(R.id.messagesystem_lv)).getAdapter().getCount());
        View first = row(list, R.id.messagesystem_lv, 0);
        assertEquals("会员日预告", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertEquals("本月18日会员日全场九折。", ((TextView) first.findViewById(R.id.item_content)).getText().toString());
        assertEquals("2024-04-03 09:00:00", ((TextView) first.findViewById(R.id.item_creattime)).getText().toString());
        assertEquals("账户安全提醒",
                ((TextView) row(list, R.id.messagesystem_lv, 1).findViewById(R.id.item_title)).getText().toString());
        // Reading the system list clears the rest of this user's unread messages.
        unreadCountBecomes(0);
    }

    @Test
    public void anUnknownTokenShowsNoMessages() throws Exception {
        JyApplication.setToken("no-such-token");
        // Records each path's served count before the screens are built, so the waits below can
        // look for the requests these screens send.
        int index = Shop.served("/api/message/index");
        int lists = Shop.served("/api/message/list");
        NewsCenterActivity centre = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        AssistantActivity list = Robolectric.buildActivity(AssistantActivity.class,
                new Intent().putExtra("state", 1)).setup().get();
        Shop.waitServed("/api/message/index", index);
        Shop.waitServed("/api/message/list", lists);
        // With nothing returned for the token, the centre shows the placeholder text instead of a
        // message.
        assertEquals("暂无消息", text(centre, R.id.newcenter_assistant_content));
        assertEquals(0, ((ListView) list.findViewById(R.id.assistant_lv)).getAdapter().getCount());
    }
}
