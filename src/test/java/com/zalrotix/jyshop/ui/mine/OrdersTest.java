/*
 * Tests the order screens: MyOrderActivity opened at a tab through the "position" extra, each
 * tab's list fragment found by its FragmentPagerAdapter tag, and the screens a row or its buttons
 * lead to (detail, logistics, payment success, review and the browser). Tab 0 lists all orders, 1
 * the unpaid ones, 2 those to receive, 3 those to review or reviewed, and 4 the cancelled ones, as
 * ordersAreShownByStatusTab checks. Every step that sends a request is followed by waitForServer,
 * so each assertion reads the answer rather than a loading list. Each test that changes an order's
 * state logs in a user no other test uses, so its counts do not depend on the order in which the
 * tests run.
 */
package com.zalrotix.jyshop.ui.mine;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.open;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.Shop.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.mine.activity.LogisticsTrackingActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderDetailActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderListActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderEvaluateActivity;
import com.zalrotix.jyshop.ui.mine.adapter.MyOrderListAdapter;
import com.zalrotix.jyshop.ui.mine.bean.response.MyOrderRes;
import com.zalrotix.jyshop.ui.pay.activity.PaySuccessActivity;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders: the order tabs, detail, cancel, delete, confirm receipt, logistics, paying
 * from the balance, buy again and the products list, through the app's screens against
 * stubs/shop-server. Users 13813000001..06 and their orders are seeded in data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopCase {

    /** MyOrderActivity at a tab, as MineFragment starts it; waits for that tab's first answer. */
    private static MyOrderActivity openOrders(int position) {
        // The "position" extra picks the tab the screen opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        intent.putExtra("position", position);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        // Creating the screen starts the opening tab's request, and this waits for its answer.
        waitForServer();
        return activity;
    }

    private static ListView list(MyOrderActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.myOrderTabLayout)).getTabAt(tab).select();
        // The ViewPager makes a tab's fragment only once the tab is selected, so the tag is polled
        // before that fragment's own request is awaited.
        Shop.waitUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.myOrderViewpager + ":" + tab) != null);
        waitForServer();
        // The fragment is looked up again by the same tag, because the wait cannot return it.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.myOrderViewpager + ":" + tab).getView().findViewById(R.id.myorderListView);
    }

    private static View row(ListView list, int position) {
        // A fresh row is built by the adapter for each call (no recycled view), so rows outside
        // the visible area can be read and pressed without any layout.
        return list.getAdapter().getView(position, null, list);
    }

    /** The status texts of a tab's rows, joined with ",". */
    private static String states(ListView list) {
        // The rows are read in adapter order: two rows to receive give "待收货,待收货", and an empty
        // list gives an empty string.
        List<String> states = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            states.add(text(row(list, i), R.id.orderState));
        }
        return String.join(",", states);
    }

    /** Presses "确定" in the NormalDialog the list asks with. */
    private static void confirmDialog() {
        // The list uses the same question for cancelling and for deleting, so checking it first
        // shows that the tap really opened this dialog before OK is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否取消或删除该订单？", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_message));
        click(dialog.getWindow().getDecorView(), R.id.btn_dialog_ok);
        // OK sends the request, and the list reloads once the answer arrives; the count checks
        // made after this rely on that reload.
        waitForServer();
    }

    /** Starts the screen the activity asked for, as the app would. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // open builds the screen that from started; the wait covers the new screen's load, which
        // starts as it is created.
        T started = open(from, screen);
        waitForServer();
        return started;
    }

    private static MyOrderDetailActivity detail(MyOrderActivity orders, ListView list, int position) {
        // The click goes through the list's item listener with the freshly built row, and the
        // position also serves as the id.
        list.performItemClick(row(list, position), position, position);
        return next(orders, MyOrderDetailActivity.class);
    }

    @Test
    public void ordersAreShownByStatusTab() {
        Shop.login("13813000001", "123456");
        MyOrderActivity orders = openOrders(0);
        ListView all = list(orders, 0);
        // The all tab shows the orders in the order the server sends them, so row 5 is the unpaid
        // one.
        assertEquals("已取消,已评价,待评价,待收货,付款成功,待付款", states(all));
        View unpaid = row(all, 5);
        assertEquals("纯棉长袖衬衫白色 L", text(unpaid, R.id.goodsTitle));
        // The total of 209.0 includes 10.0 for shipping, which leaves 199.0 for the single item.
        assertEquals("共1件商品,合计: ￥209.0(含运费￥10.0)", text(unpaid, R.id.goodsInfo));
        // An unpaid row offers cancel on the left and pay on the right; the later tests press
        // these same buttons.
        assertEquals("取消订单", text(unpaid, R.id.myorder_left));
        assertEquals("去付款", text(unpaid, R.id.myorder_right));
        assertEquals("待付款", states(list(orders, 1)));
        assertEquals("待收货,待收货", states(list(orders, 2)));
        assertEquals("已评价,待评价", states(list(orders, 3)));
        assertEquals("已取消", states(list(orders, 4)));
    }

    @Test
    public void loadMorePagesOnAndStopsAtTheEndRefreshStartsOver() {
        Shop.login("13813000002", "123456");
        MyOrderActivity orders = openOrders(0);
        ListView all = list(orders, 0);
        // This user has 11 orders, so the first page holds 10, one load-more adds 1, a second
        // load-more finds nothing and leaves 11, and a refresh goes back to the first page of 10.
        assertEquals(10, all.getAdapter().getCount());
        cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        refresh.beginLoadingMore();
        Shop.waitUntil(() -> all.getAdapter().getCount() == 11);
        refresh.beginLoadingMore();
        waitForServer();
        assertEquals(11, all.getAdapter().getCount());
        refresh.beginRefreshing();
        Shop.waitUntil(() -> all.getAdapter().getCount() == 10);
    }

    @Test
    public void aFilteredTabShowsItsOwnOrders() {
        Shop.login("13813000001", "123456");
        MyOrderActivity orders = openOrders(1);
        List<MyOrderRes> given = new Gson().fromJson(
                "[{\"orderStatus\":11,\"shopName\":\"已取消的店\",\"orderProducts\":[{\"name\":\"纯棉长袖衬衫\"}]},"
                        + "{\"orderStatus\":1,\"shopName\":\"待付款的店\",\"orderProducts\":[{\"name\":\"碎花连衣裙\"}]}]",
                new TypeToken<List<MyOrderRes>>() {
                }.getType());
        // This adapter is built on its own, apart from the list's; the list serves only as a
        // parent for getView.
        MyOrderListAdapter adapter = new MyOrderListAdapter(orders, orders);
        // Given status 1, the adapter keeps only the rows with orderStatus 1, so the cancelled
        // order (11) is dropped and one row is left.
        adapter.updateOrders(1, given);
        assertEquals(1, adapter.getCount());
        assertEquals("待付款的店", text(adapter.getView(0, null, list(orders, 1)), R.id.storeName));
    }

    @Test
    public void aRowOpensTheOrderDetail() {
        Shop.login("13813000001", "123456");
        MyOrderActivity orders = openOrders(2);
        // The first row of the to-receive tab opens the detail, where the left button shows
        // logistics and the right one confirms receipt.
        MyOrderDetailActivity detail = detail(orders, list(orders, 2), 0);
        assertEquals("待收货", text(detail, R.id.myorder_detail__tv_status));
        assertEquals("订单编号:JY2024000133", text(detail, R.id.myorder_detail_ordernum));
        assertEquals("雅致官方旗舰店", text(detail, R.id.myorderdetail_tv_store_name));
        assertEquals("广东省深圳市南山区科技园路133号", text(detail, R.id.myorder_detail_address));
        assertEquals("¥1697.00", text(detail, R.id.myorderdetail_tv_money_price));
        assertEquals("¥10.00", text(detail, R.id.myorderdetail_discount));
        ListView products = detail.findViewById(R.id.myorder_detail__lv);
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("修身羊毛西装", text(row(products, 1), R.id.title));
        assertEquals("查看物流", text(detail, R.id.myorder_detail_tv_left));
        assertEquals("确认收货", text(detail, R.id.myorder_detail_tv_right));
    }

    @Test
    public void detailOfAnOrderToReviewOpensTheReviewScreen() {
        Shop.login("13813000001", "123456");
        MyOrderActivity orders = openOrders(3);
        // Row 1 of the review tab is the one still to be reviewed, and its detail's left button
        // opens the review screen with that order's id in "OrderId".
        MyOrderDetailActivity detail = detail(orders, list(orders, 3), 1);
        assertEquals("评价晒单", text(detail, R.id.myorder_detail_tv_left));
        click(detail, R.id.myorder_detail_tv_left);
        Intent review = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderEvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(134, review.getIntExtra("OrderId", -1));
    }

    @Test
    public void cancelAnUnpaidOrderFromTheListAndFromTheDetail() {
        Shop.login("13813000003", "123456");
        MyOrderActivity orders = openOrders(1);
        ListView unpaid = list(orders, 1);
        assertEquals(2, unpaid.getAdapter().getCount());
        // The left button of an unpaid row cancels after the dialog, and the list then reloads
        // with one order fewer.
        click(row(unpaid, 0), R.id.myorder_left);
        confirmDialog();
        assertEquals(1, unpaid.getAdapter().getCount());

        MyOrderDetailActivity detail = detail(orders, unpaid, 0);
        assertEquals("取消订单", text(detail, R.id.myorder_detail_tv_left));
        // Cancelling from the detail asks nothing and closes the detail, so the cancelled tab then
        // holds both orders.
        click(detail, R.id.myorder_detail_tv_left);
        Shop.waitUntil(detail::isFinishing);
        assertEquals("已取消,已取消", states(list(openOrders(4), 4)));
    }

    @Test
    public void deleteAFinishedOrCancelledOrder() {
        Shop.login("13813000004", "123456");
        MyOrderActivity orders = openOrders(4);
        ListView cancelled = list(orders, 4);
        // On a cancelled row the status view takes the delete tap, and it asks with the same
        // dialog as cancelling.
        click(row(cancelled, 0), R.id.orderState);
        confirmDialog();
        assertEquals(0, cancelled.getAdapter().getCount());

        ListView done = list(orders, 3);
        MyOrderDetailActivity detail = detail(orders, done, 0);
        assertEquals("删除订单", text(detail, R.id.myorder_detail_tv_left));
        click(detail, R.id.myorder_detail_tv_left);
        Shop.waitUntil(detail::isFinishing);
        // Once the cancelled order and the reviewed one are deleted, the all tab is empty, so
        // these were this user's only orders.
        assertEquals(0, list(openOrders(0), 0).getAdapter().getCount());
    }

    @Test
    public void confirmReceiptFromTheListAndFromTheDetail() {
        Shop.login("13813000005", "123456");
        MyOrderActivity orders = openOrders(2);
        ListView toReceive = list(orders, 2);
        assertEquals("确认收货", text(row(toReceive, 0), R.id.myorder_right));
        // Confirming receipt from the list asks nothing; the list drops to one row once the answer
        // arrives.
        click(row(toReceive, 0), R.id.myorder_right);
        Shop.waitUntil(() -> toReceive.getAdapter().getCount() == 1);

        MyOrderDetailActivity detail = detail(orders, toReceive, 0);
        // The detail's right button confirms receipt and closes the detail, after which both
        // orders wait for review.
        click(detail, R.id.myorder_detail_tv_right);
        Shop.waitUntil(detail::isFinishing);
        assertEquals("待评价,待评价", states(list(openOrders(3), 3)));
    }

    @Test
    public void refusedStateChangesShowTheServersMessage() {
        Shop.login("13813000001", "123456");
        MyOrderActivity orders = openOrders(1);
        ListView unpaid = list(orders, 1);
        // The bin on an unpaid row asks with the same dialog, but the server refuses; its message
        // is shown and the row stays.
        click(row(unpaid, 0), R.id.rubbish);
        confirmDialog();
        assertEquals("该订单不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, unpaid.getAdapter().getCount());

        ListView toReceive = list(orders, 2);
        // Confirming receipt of the second order is refused because it has not shipped, and both
        // rows stay.
        click(row(toReceive, 1), R.id.myorder_right);
        waitForServer();
        assertEquals("该订单尚未发货", ShadowToast.getTextOfLatestToast());
        assertEquals(2, toReceive.getAdapter().getCount());
    }

    @Test
    public void logisticsFromTheListAndFromTheDetail() {
        Shop.login("13813000001", "123456");
        MyOrderActivity orders = openOrders(2);
        ListView toReceive = list(orders, 2);
        // The left button of a to-receive row opens the tracking screen, whose request next()
        // awaits.
        click(row(toReceive, 0), R.id.myorder_left);
        LogisticsTrackingActivity tracking = next(orders, LogisticsTrackingActivity.class);
        assertEquals("承运公司 : 顺丰速运", text(tracking, R.id.carrierCompany));
        assertEquals("运单编号 :SF10000133", text(tracking, R.id.orderId));
        ListView steps = tracking.findViewById(R.id.listView);
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("【深圳市】快件已从深圳转运中心发出", text(row(steps, 0), R.id.logisticsTrackingInfo));

        MyOrderDetailActivity detail = detail(orders, toReceive, 0);
        click(detail, R.id.myorder_detail_tv_left);
        tracking = next(detail, LogisticsTrackingActivity.class);
        assertEquals("运单编号 :SF10000133", text(tracking, R.id.orderId));

        // The second order has no tracking data, so its tracking screen opens and only shows a
        // toast.
        click(row(toReceive, 1), R.id.myorder_left);
        next(orders, LogisticsTrackingActivity.class);
        assertEquals("该订单暂无物流信息", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses the balance in the PayWaysDialog the list opens and confirms. */
    private static void payWithBalance(View row) {
        // The right button of an unpaid row opens the pay-ways sheet, where the balance is chosen
        // and confirmed.
        click(row, R.id.myorder_right);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet, R.id.payways_balance);
        click(sheet, R.id.payways_sure);
    }

    @Test
    public void payAnUnpaidOrderWithTheBalance() {
        Shop.login("13813000006", "123456");
        MyOrderActivity orders = openOrders(1);
        ListView unpaid = list(orders, 1);
        payWithBalance(row(unpaid, 1));
        // Paying from the balance closes the order screen and starts the success screen, and the
        // paid order moves to the to-receive tab.
        Shop.waitUntil(orders::isFinishing);
        next(orders, PaySuccessActivity.class);
        assertEquals("待收货", states(list(openOrders(2), 2)));
    }

    @Test
    public void buyAgainOpensTheSellersPage() throws Exception {
        Shop.login("13813000001", "123456");
        MyOrderActivity orders = openOrders(4);
        // The right button of a cancelled row buys again, which opens the seller's shop page in
        // the browser.
        click(row(list(orders, 4), 0), R.id.myorder_right);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.shop.example/html/shop.html?id=1", intent.getStringExtra("url"));
        // The page is fetched from the stub server to check that the url leads to that shop.
        assertTrue(Shop.page(intent.getStringExtra("url")).contains("<h3>雅致官方旗舰店</h3>"));
    }

    @Test
    public void orderListShowsTheProductsItIsGiven() {
        // MyOrderListActivity gets its products only from the "orderlist" extra, so no login or
        // server call is needed.
        ArrayList<MyOrderRes.OrderProductsBean> products = new Gson().fromJson(
                "[{\"name\":\"纯棉长袖衬衫\",\"colorName\":\"白色\",\"sizeName\":\"L\",\"price\":199.0},"
                        + "{\"name\":\"碎花连衣裙\",\"price\":259.0}]",
                new TypeToken<ArrayList<MyOrderRes.OrderProductsBean>>() {
                }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class);
        intent.putExtra("orderlist", products);
        MyOrderListActivity screen = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.myorderlist_lv);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("颜色:白色 尺码:L", text(row(list, 0), R.id.goodsStands));
        // A product without colour and size shows "无" for both.
        assertEquals("颜色:无 尺码:无", text(row(list, 1), R.id.goodsStands));
        assertTrue(text(row(list, 1), R.id.goodsTitle).contains("碎花连衣裙"));
    }
}
