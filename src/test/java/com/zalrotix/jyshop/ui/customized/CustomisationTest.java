/*
 * Drives the custom-order screens against the stub server: each test logs in a seeded user through
 * Shop.login, builds or opens a screen, waits on the main looper for the server's answers and then
 * asserts on the views. The private helpers build on one another: orders builds
 * CustomUnderTakeActivity, tab selects a ViewPager page and waits for its fragment's list, and
 * detail finds a row by its number and opens CustomDetailActivity from the Intent it started.
 * fullOrder and pay each go one step further. The tests that change orders or profile data each
 * log in a user no other test uses.
 */
package com.zalrotix.jyshop.ui.customized;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.open;
import static com.zalrotix.jyshop.Shop.page;
import static com.zalrotix.jyshop.Shop.served;
import static com.zalrotix.jyshop.Shop.shown;
import static com.zalrotix.jyshop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.customized.activity.ComfirmFabricActivity;
import com.zalrotix.jyshop.ui.customized.activity.CustomDetailActivity;
import com.zalrotix.jyshop.ui.customized.activity.CustomGoodsActivity;
import com.zalrotix.jyshop.ui.customized.activity.CustomUnderTakeActivity;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.mine.activity.LogisticsTrackingActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyCustomDetailActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderEvaluateActivity;
import com.zalrotix.jyshop.ui.mine.activity.PersonalInfoActivity;
import com.zalrotix.jyshop.ui.mine.activity.RemainMoneyActivity;
import com.zalrotix.jyshop.ui.mine.activity.RequestAfterSaleActivity;
import com.zalrotix.jyshop.ui.mine.activity.ReturnOrRepGoodsActivity;
import com.zalrotix.jyshop.ui.pay.activity.PaySuccessActivity;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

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
 * Customisation: custom goods, the H5 pages, my custom orders by status, their detail,
 * confirming the fabric, paying, confirming receipt, logistics and the full order, through the
 * app's screens against stubs/shop-server. Users 13818000001..09 and their custom orders
 * (1831..1881) are seeded in data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomisationTest extends ShopCase {

    /**
     * user must be a single digit: 4 gives 13818000004, while 10 would give the twelve-digit
     * 138180000010.
     */
    private static void login(int user) {
        Shop.login("1381800000" + user, "cus12345");
    }

    /** Row i of a RecyclerView, bound by its adapter as the list binds it. */
    private static View row(RecyclerView list, int i) {
        // createViewHolder and bindViewHolder make a new holder outside the RecyclerView's own
        // layout, so any position can be read even if the list has not laid it out. Each call
        // gives a fresh view; state set by clicking an earlier one shows in a later call only when
        // the adapter keeps it with the item, which requirementsExpandAndCollapse checks.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The texts of the views with this id in every row, joined with ",". */
    private static String column(RecyclerView list, int id) {
        // Walks the adapter's item count rather than the list's children, so rows that have not
        // been laid out are included; an empty adapter gives the empty string, and a single row
        // gives its text with no comma.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return String.join(",", texts);
    }

    /**
     * Unlike Shop.texts, this takes every direct child, hidden or empty ones too, and casts each
     * to TextView, which fits the goods' tag groups; a child of any other type would throw
     * ClassCastException.
     */
    private static String texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return String.join(" ", texts);
    }

    /** The fragment list of tab i of CustomUnderTakeActivity, once it holds this many rows. */
    private static RecyclerView tab(CustomUnderTakeActivity a, int i, int rows) {
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(i).select();
        // The fragments are found by the tag "android:switcher:" + pager id + ":" + position that
        // FragmentPagerAdapter gives them; a page is built only near the selected one, so the
        // fragment or its view may still be missing here. The count must equal rows exactly, so a
        // tab holding more rows than asked keeps the wait going until it times out.
        Shop.waitUntil(() -> {
            android.support.v4.app.Fragment f = a.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            return f != null && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerView))
                    .getAdapter().getItemCount() == rows;
        });
        // The fragment is looked up again because the one found inside the lambda is not visible
        // out here.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i)
                .getView().findViewById(R.id.recyclerView);
    }

    /** CustomUnderTakeActivity as MineFragment starts it (position 0..3). */
    private static CustomUnderTakeActivity orders(int position) {
        // Every test selects a tab explicitly after building this, so the position extra only
        // decides which tab the screen opens on first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomUnderTakeActivity.class);
        return Robolectric.buildActivity(CustomUnderTakeActivity.class, intent.putExtra("position", position))
                .setup().get();
    }

    /** Waits until tab i says it has no orders. */
    private static void empty(CustomUnderTakeActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(i).select();
        // An empty tab has no row count to wait for, so the wait ends once the fragment's view
        // exists and its noMsg view is visible.
        Shop.waitUntil(() -> {
            android.support.v4.app.Fragment f = a.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            return f != null && f.getView() != null && f.getView().findViewById(R.id.noMsg).getVisibility() == View.VISIBLE;
        });
    }

    /** The detail of the row whose number is "定制编号:DZ" + id, opened by its "详情" text. */
    private static CustomDetailActivity detail(CustomUnderTakeActivity from, RecyclerView list, int id) {
        // Rows are matched by the text they show, so 1832 looks for "定制编号:DZ1832". open then reads
        // the started Intent from from's queue, so the list must belong to that activity. An id
        // not among the adapter's items ends in the AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.undertakeId).equals("定制编号:DZ" + id)) {
                click(row.findViewById(R.id.undertakeDetails));
                return open(from, CustomDetailActivity.class);
            }
        }
        throw new AssertionError("no custom order " + id);
    }

    /** The full order a detail's order button opens (past 待付款), once it shows this status. */
    private static MyCustomDetailActivity fullOrder(CustomDetailActivity from, String status) {
        // On an unpaid order the same button shows the pay dialog instead, as payFromTheBalance
        // uses. The full order loads its status from the server, so waiting on the status text
        // also waits for that answer.
        click(from, R.id.customOrderDetailOrPay);
        MyCustomDetailActivity full = open(from, MyCustomDetailActivity.class);
        Shop.waitUntil(() -> text(full, R.id.myorder_detail__tv_status).equals(status));
        return full;
    }

    /** Picks a way in the pay dialog and confirms; waits until the server answered that path. */
    private static void pay(int way, String path) throws Exception {
        // served(path) is counted before the clicks so waitServed waits for exactly one more
        // logged request to that path. Checking that the dialog shows first makes a missing dialog
        // fail here rather than on a null view. Once the answer is in, the dialog must have been
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int before = served(path);
        click(dialog.findViewById(way));
        click(dialog.findViewById(R.id.payways_sure));
        Shop.waitServed(path, before);
        assertFalse(dialog.isShowing());
    }

    /** The goods of the first category, 4 a page, tabs switch the category. */
    @Test
    public void customGoodsByCategory() {
        // The first category's first page holds 4 goods; the grid is filled from the server's
        // answer, hence the wait.
        CustomGoodsActivity a = Robolectric.buildActivity(CustomGoodsActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.customRecycle);
        Shop.waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        LinearLayout tabs = a.findViewById(R.id.customTab);
        assertEquals(2, tabs.getChildCount());
        assertEquals("西装定制", text(tabs.getChildAt(0), R.id.customTabTv));
        // Only the selected category's tab shows its underline; the second tab's stays hidden
        // until that tab is clicked.
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.customTabLine).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById(R.id.customTabLine).getVisibility());
        View first = row(grid, 0);
        assertEquals("商务西装定制", text(first, R.id.customGoodsName));
        assertEquals("￥2580.0", text(first, R.id.customGoodsPrice));
        assertEquals("月销量35", text(first, R.id.customGoodsSaleAmount));
        assertEquals("定制 上新 包邮", texts(first.findViewById(R.id.customGoodsTag)));
        // Each row's tag group has as many TextViews as that good has tags: three in row 0, two in
        // row 3.
        assertEquals("非上新 包邮", texts(row(grid, 3).findViewById(R.id.customGoodsTag)));

        // Calls the activity's load-more callback directly, as BGARefreshLayout would on pull-up.
        // The count rising from 4 to 5 means the second page held one good and was appended rather
        // than swapped in.
        a.onBGARefreshLayoutBeginLoadingMore(a.findViewById(R.id.customBga));
        Shop.waitUntil(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals("三件套西装定制", text(row(grid, 4), R.id.customGoodsName));

        // Switching category replaces the list instead of appending to it, so the count drops to
        // 2, and the underline moves to the clicked tab.
        click(tabs.getChildAt(1).findViewById(R.id.customTabLinear));
        Shop.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("商务衬衫定制", text(row(grid, 0), R.id.customGoodsName));
        assertEquals("定制 非上新 不包邮", texts(row(grid, 1).findViewById(R.id.customGoodsTag)));
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.customTabLine).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.customTabLine).getVisibility());

        ((BGARefreshLayout) a.findViewById(R.id.customBga)).beginRefreshing();
        // The refresh just started reloads the current category's first page, so the count stays
        // at 2.
        Shop.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("法式袖口衬衫定制", text(row(grid, 1), R.id.customGoodsName));
    }

    /** A good opens its product page; "高端定制" opens the custom page, then my orders. */
    @Test
    public void productAndHighEndCustomPages() throws Exception {
        // The token Shop.login returns is the one the app appends to its H5 page addresses.
        String token = Shop.login("13818000001", "cus12345");
        CustomGoodsActivity a = Robolectric.buildActivity(CustomGoodsActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.customRecycle);
        Shop.waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        click(row(grid, 0).findViewById(R.id.customGoodsLinear));
        BrowserActivity product = open(a, BrowserActivity.class);
        // The tbssdk WebView is cast through getView() to a system WebView so Robolectric's shadow
        // can report the last URL loaded. The shadow renders nothing, so the page's content is
        // fetched separately through page().
        String url = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) product
                .findViewById(R.id.webview)).getView()).getLastLoadedUrl();
        assertEquals("http://www.shop.example/html/product.html?id=2&token=" + token, url);
        assertTrue(page(url).contains("<h3>修身羊毛西装</h3>"));

        // 高端定制 opens the same BrowserActivity, this time with its own title and a 我的定制 right
        // button.
        click(a, R.id.customHighCustom);
        BrowserActivity custom = open(a, BrowserActivity.class);
        assertEquals("高端定制", text(custom, R.id.title));
        assertEquals("我的定制", text(custom, R.id.right_text));
        // The custom page is fetched from its own host with the same token. In its HTML the &
        // inside the product link is escaped as &amp;, so the expected text keeps it that way.
        String html = page("http://app.store.example/html/dingzhi/dingzhi.html?token=" + token);
        assertTrue(html, html.contains("<h4>衬衫定制</h4>") && html.contains(
                "<a href=\"/html/product.html?id=1&amp;token=" + token + "\">法式袖口衬衫定制</a>"));
        click(custom, R.id.right_text);
        open(custom, CustomUnderTakeActivity.class);
    }

    /** The Mine tab's four entries open the tabs; each tab lists its status, newest first. */
    @Test
    public void myCustomOrdersByStatus() {
        login(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Switches HomeActivity to the Mine tab so its four custom-order entries are on screen.
        click(home, R.id.mineLinear);
        int[] entries = {R.id.mine_linear_custom, R.id.mine_linear_waittake, R.id.mine_linear_waitcustompay,
                R.id.mine_linear_waitcustomget};
        // Entry i must open on tab tabs[i], so none of these entries opens tab 2.
        int[] tabs = {0, 1, 3, 4};
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            CustomUnderTakeActivity a = open(home, CustomUnderTakeActivity.class);
            assertEquals("高端定制", text(a, R.id.title));
            assertEquals(tabs[i], ((TabLayout) a.findViewById(R.id.tab)).getSelectedTabPosition());
        }
        // Tab 0 lists all five of user 1's orders, newest number first. Tabs 1 to 4 hold exactly
        // one each, from DZ1831 in tab 1 to DZ1834 in tab 4.
        CustomUnderTakeActivity a = orders(0);
        RecyclerView all = tab(a, 0, 5);
        assertEquals("定制编号:DZ1835,定制编号:DZ1834,定制编号:DZ1833,定制编号:DZ1832,定制编号:DZ1831",
                column(all, R.id.undertakeId));
        assertEquals("定制数量:2", text(row(all, 3), R.id.undertakeNumber));
        assertEquals("2024-06-01 10:32:00", text(row(all, 3), R.id.undertakeTime));
        String[] only = {"DZ1831", "DZ1832", "DZ1833", "DZ1834"};
        for (int t = 1; t <= 4; t++) {
            assertEquals("定制编号:" + only[t - 1], column(tab(a, t, 1), R.id.undertakeId));
        }
    }

    /** The tabs' rules: 10 a page, the next page after the last row; an empty tab says so. */
    @Test
    public void ordersPageAndAnEmptyTabSaysSo() {
        login(8);
        CustomUnderTakeActivity a = orders(0);
        // User 8 has more orders than one page holds: the first page fills tab 0 with exactly 10
        // rows, the newest first.
        RecyclerView all = tab(a, 0, 10);
        assertEquals("定制编号:DZ1881", text(row(all, 0), R.id.undertakeId));
        // The fragment is the delegate BGARefreshLayout calls on pull-up, so loading more is
        // triggered on it directly. The count reaching 11 means the next page held one more order,
        // appended after row 9.
        android.support.v4.app.Fragment f = a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        ((BGARefreshLayout.BGARefreshLayoutDelegate) f).onBGARefreshLayoutBeginLoadingMore(null);
        Shop.waitUntil(() -> all.getAdapter().getItemCount() == 11);
        assertEquals("定制编号:DZ1871", text(row(all, 10), R.id.undertakeId));

        // User 8 has nothing in tab 4: noMsg shows and the list itself is hidden.
        CustomUnderTakeActivity get = orders(3);
        empty(get, 4);
        assertEquals(View.GONE, get.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager
                + ":4").getView().findViewById(R.id.recyclerView).getVisibility());
        // pulling up on the empty tab has no last row to page from: nothing is loaded
        android.support.v4.app.Fragment none = get.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":4");
        // False is the delegate's answer that no load-more was started.
        assertFalse(((BGARefreshLayout.BGARefreshLayoutDelegate) none).onBGARefreshLayoutBeginLoadingMore(null));
    }

    /** A row's requirements unfold and fold; so do the detail screen's. */
    @Test
    public void requirementsExpandAndCollapse() {
        login(1);
        CustomUnderTakeActivity a = orders(0);
        RecyclerView all = tab(a, 0, 5);
        // Row 3 of tab 0 is DZ1832, given the newest-first order of user 1's five orders.
        View row = row(all, 3);
        View details = row.findViewById(R.id.undertakeNeedDetails);
        assertEquals(View.GONE, details.getVisibility());
        // The header click toggles the details inside this same bound view. The requirements show
        // as labelled lines joined by newlines, and only the first attribute has images.
        click(row.findViewById(R.id.undertakeNeedLinear));
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("性别:男\n年龄:30\n定制类型:西装", text(row, R.id.requireOne));
        ViewGroup attrs = row.findViewById(R.id.requireDetails);
        assertEquals(2, attrs.getChildCount());
        assertEquals("领型:", text(attrs.getChildAt(0), R.id.requireTitle));
        assertEquals("平驳领", text(attrs.getChildAt(0), R.id.requireDetails));
        assertEquals(View.VISIBLE, attrs.getChildAt(0).findViewById(R.id.requireImages).getVisibility());
        assertEquals(View.GONE, attrs.getChildAt(1).findViewById(R.id.requireImages).getVisibility());
        assertEquals("腰身收紧一些", text(row, R.id.remark));
        // A freshly bound row 3 is expanded too, so the expanded state is kept with the item in
        // the adapter and not only in the clicked view.
        assertEquals(View.VISIBLE, row(all, 3).findViewById(R.id.undertakeNeedDetails).getVisibility());
        click(row.findViewById(R.id.undertakeNeedLinear));
        assertEquals(View.GONE, details.getVisibility());

        // The detail screen has its own toggle: closed on opening, then opened and closed again by
        // the same header.
        CustomDetailActivity d = detail(a, all, 1832);
        assertFalse(shown(d, R.id.customNeedLinearDetails));
        click(d, R.id.customNeedLinear);
        assertTrue(shown(d, R.id.customNeedLinearDetails));
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.requireDetails)).getChildCount());
        click(d, R.id.customNeedLinear);
        assertFalse(shown(d, R.id.customNeedLinearDetails));
    }

    /** A row opens its detail; what it shows and offers depends on the status. */
    @Test
    public void detailByStatus() {
        login(1);
        CustomUnderTakeActivity a = orders(0);
        RecyclerView all = tab(a, 0, 5);
        // DZ1832 is an accepted order. Its requirement line joins the values without labels,
        // unlike the row's, and it offers the confirm and watch buttons but not confirm-receipt.
        CustomDetailActivity d = detail(a, all, 1832);
        assertEquals("定制测试1", text(d, R.id.receiveName));
        assertEquals("13818000001", text(d, R.id.receivePhone));
        assertEquals("上海市上海市徐汇区漕溪北路181号", text(d, R.id.receiveAddress));
        assertEquals("DZ1832", text(d, R.id.customId));
        assertEquals("2", text(d, R.id.customNumber));
        assertEquals("男30西装", text(d, R.id.requireOne));
        assertEquals("藏青#1821", text(d, R.id.customColor));
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.customBottomLinearImages)).getChildCount());
        assertEquals("2560.0", text(d, R.id.customPrice));
        assertTrue(shown(d, R.id.customDetailSure) && shown(d, R.id.customDetailWatch));
        assertFalse(shown(d, R.id.customDetailSureGoods));

        // DZ1834 has been shipped, so confirm-receipt shows as well and the failure block typeTwo
        // stays hidden.
        CustomDetailActivity shipped = detail(a, all, 1834);
        assertTrue(shown(shipped, R.id.customDetailSureGoods) && shown(shipped, R.id.customDetailSure));
        assertFalse(shown(shipped, R.id.typeTwo));

        // DZ1835 failed: only the typeTwo block with the server's reason shows, and neither
        // typeOne nor the confirm button.
        CustomDetailActivity failed = detail(a, all, 1835);
        assertTrue(shown(failed, R.id.typeTwo));
        assertEquals("面料库存不足，请重新下单", text(failed, R.id.customFailReason));
        assertFalse(shown(failed, R.id.typeOne) || shown(failed, R.id.customDetailSure));

        // Built with no Intent extras, the detail has no order to load and finishes itself during
        // setup.
        CustomDetailActivity none = Robolectric.buildActivity(CustomDetailActivity.class).setup().get();
        assertTrue(none.isFinishing());
    }

    /** The balance pays it (success screen, back to my orders) and goes down. */
    @Test
    public void payFromTheBalance() throws Exception {
        login(4);
        // Tab 3 holds user 4's two unpaid orders; on DZ1843 the detail's order button opens the
        // pay dialog.
        CustomUnderTakeActivity a = orders(2);
        RecyclerView unpaid = tab(a, 3, 2);
        CustomDetailActivity d = detail(a, unpaid, 1843);
        click(d, R.id.customOrderDetailOrPay);
        pay(R.id.payways_balance, "/api/buy/payBySelfMoney");
        // A balance payment that succeeds starts PaySuccessActivity from the detail and finishes
        // the detail. Its watch button goes back to the order list, where only DZ1844 is left
        // unpaid.
        PaySuccessActivity done = open(d, PaySuccessActivity.class);
        assertTrue(d.isFinishing());
        click(done.findViewById(R.id.paysuccess_watch));
        CustomUnderTakeActivity again = open(done, CustomUnderTakeActivity.class);
        RecyclerView left = tab(again, 3, 1);
        assertEquals("定制编号:DZ1844", column(left, R.id.undertakeId));
        // The balance screen loads its amount from the server, so the wait also covers that
        // answer; 720.0 is the balance shown after this payment.
        RemainMoneyActivity balance = Robolectric.buildActivity(RemainMoneyActivity.class).setup().get();
        Shop.waitUntil(() -> text(balance, R.id.remainMoney).equals("720.0"));

        // Paid: the full order's 退款 asks for the refund of its one product.
        CustomUnderTakeActivity all = orders(0);
        CustomDetailActivity paid = detail(all, tab(all, 0, 2), 1843);
        MyCustomDetailActivity full = fullOrder(paid, "付款成功");
        click(full, R.id.myorder_detail_tv_right);
        Intent refund = shadowOf(full).getNextStartedActivity();
        assertEquals(ReturnOrRepGoodsActivity.class.getName(), refund.getComponent().getClassName());
        // The type extra defaults to 0 here, so reading 1 proves the extra was set.
        assertEquals(1, refund.getIntExtra("type", 0));
    }

    /** Confirm the fabric: its checks, the chosen sample, then the pay dialog. */
    @Test
    public void confirmFabricThenPay() throws Exception {
        login(2);
        CustomUnderTakeActivity a = orders(0);
        // User 2 has one order, DZ1841, which waits for its fabric to be confirmed. On it the
        // confirm button starts ComfirmFabricActivity and finishes the detail.
        CustomDetailActivity d = detail(a, tab(a, 0, 1), 1841);
        click(d, R.id.customDetailSure);
        assertTrue(d.isFinishing());
        ComfirmFabricActivity f = open(d, ComfirmFabricActivity.class);
        assertEquals("确认面料", text(f, R.id.title));
        ViewGroup samples = f.findViewById(R.id.imageListLayout);
        assertEquals(3, samples.getChildCount());
        // The checks come in a fixed order: with neither agree nor refuse picked, the first toast
        // shows; after agreeing, the missing sample gives the second.
        click(f, R.id.sureFabric);
        assertEquals("请同意或拒绝使用邮寄面料", ShadowToast.getTextOfLatestToast());
        click(f, R.id.agreeImageView);
        click(f, R.id.sureFabric);
        assertEquals("请选择面料样品", ShadowToast.getTextOfLatestToast());
        // Only one sample can be chosen: picking the second (炭灰) selects its mark and clears the
        // first one's.
        click(samples.getChildAt(1));
        assertEquals("炭灰", text(samples.getChildAt(1), R.id.imageTv));
        assertTrue(samples.getChildAt(1).findViewById(R.id.imageChoose).isSelected());
        assertFalse(samples.getChildAt(0).findViewById(R.id.imageChoose).isSelected());

        // With both chosen, the confirm sends the choice and then shows the pay dialog, whose
        // button names the amount, 1280.0; the screen stays open under it.
        click(f, R.id.sureFabric);
        Shop.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("确定支付1280.0元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.payways_sure))
                .getText().toString());
        assertFalse(f.isFinishing());
        // Here Alipay only creates a payment order on the server. Nothing is started afterwards
        // and the screen stays, so pressing confirm again brings the pay dialog back.
        pay(R.id.payways_alipay, "/api/ali/createPaymentOrder");
        assertNull(shadowOf(f).getNextStartedActivity());
        click(f, R.id.sureFabric);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The order has moved to the unpaid tab of a newly built list. Its detail now shows the
        // chosen sample's colour and a single image.
        CustomDetailActivity now = detail(a, tab(orders(2), 3, 1), 1841);
        assertEquals("炭灰#1822", text(now, R.id.customColor));
        assertEquals(1, ((ViewGroup) now.findViewById(R.id.customBottomLinearImages)).getChildCount());
    }

    /** Refusing the mailed fabric closes the screen; the order shows the reason. */
    @Test
    public void refuseFabric() {
        login(3);
        CustomUnderTakeActivity a = orders(0);
        CustomDetailActivity d = detail(a, tab(a, 0, 1), 1842);
        click(d, R.id.customDetailSure);
        ComfirmFabricActivity f = open(d, ComfirmFabricActivity.class);
        // Refusing needs no sample choice. The screen's finish is awaited rather than asserted at
        // once because it may come after the click's idle; the reopened order then shows the
        // refusal as its failure reason.
        click(f, R.id.disAgreeImageView);
        click(f, R.id.sureFabric);
        Shop.waitUntil(f::isFinishing);
        CustomUnderTakeActivity after = orders(0);
        CustomDetailActivity refused = detail(after, tab(after, 0, 1), 1842);
        assertEquals("用户拒绝使用邮寄面料", text(refused, R.id.customFailReason));
    }

    /** Confirm receipt hides the button and the order leaves 待收货; its logistics. */
    @Test
    public void confirmReceiptAndLogistics() {
        login(6);
        CustomUnderTakeActivity a = orders(3);
        CustomDetailActivity d = detail(a, tab(a, 4, 1), 1846);
        // On a shipped order the detail's confirm button opens the logistics of the order itself.
        // Its carrier text comes from the server, hence the wait, and the track lists two entries.
        click(d, R.id.customDetailSure);
        LogisticsTrackingActivity l = open(d, LogisticsTrackingActivity.class);
        Shop.waitUntil(() -> text(l, R.id.carrierCompany).equals("承运公司 : 中通快递"));
        assertEquals("运单编号 :ZT180001846", text(l, R.id.orderId));
        assertEquals(2, ((ListView) l.findViewById(R.id.listView)).getAdapter().getCount());

        // Confirm-receipt hides its button once the server has accepted it, and tab 4 of a new
        // list is then empty for this user.
        click(d, R.id.customDetailSureGoods);
        Shop.waitUntil(() -> !shown(d, R.id.customDetailSureGoods));
        empty(orders(3), 4);
    }

    /** An accepted order's watch button tracks the mailed fabric samples. */
    @Test
    public void fabricSamplesLogistics() {
        login(1);
        CustomUnderTakeActivity a = orders(1);
        CustomDetailActivity d = detail(a, tab(a, 2, 1), 1832);
        // DZ1832 is the only order in tab 2 for user 1. Its watch button tracks the mailed
        // samples, which come with a different carrier and waybill from the shipped orders.
        click(d, R.id.customDetailWatch);
        LogisticsTrackingActivity l = open(d, LogisticsTrackingActivity.class);
        Shop.waitUntil(() -> text(l, R.id.carrierCompany).equals("承运公司 : 顺丰速运"));
        assertEquals("运单编号 :SF1800001", text(l, R.id.orderId));
    }

    /** The full custom order; its logistics; confirming receipt there. */
    @Test
    public void fullCustomOrder() {
        login(7);
        CustomUnderTakeActivity a = orders(3);
        CustomDetailActivity d = detail(a, tab(a, 4, 1), 1848);
        // While the order is 待收货, the full order's left button opens logistics and the right one
        // confirms receipt, which finishes the screen.
        MyCustomDetailActivity full = fullOrder(d, "待收货");
        assertEquals("订单编号:CU2024061848", text(full, R.id.myorder_detail_ordernum));
        assertEquals("定制测试7", text(full, R.id.myorder_detail_address_name));
        assertEquals("雅致官方旗舰店", text(full, R.id.myorderdetail_tv_store_name));
        assertEquals("买家留言:腰身收紧一些", text(full, R.id.myorder_detail__remark));
        ListView products = full.findViewById(R.id.myorder_detail__lv);
        assertEquals(1, products.getAdapter().getCount());

        click(full, R.id.myorder_detail_tv_left);
        LogisticsTrackingActivity l = open(full, LogisticsTrackingActivity.class);
        Shop.waitUntil(() -> text(l, R.id.carrierCompany).equals("承运公司 : 中通快递"));

        click(full, R.id.myorder_detail_tv_right);
        Shop.waitUntil(full::isFinishing);
        // After receipt a new list's detail no longer offers confirm-receipt, and its full order
        // moves on to 待评价, where the same two buttons change meaning.
        CustomUnderTakeActivity after = orders(0);
        CustomDetailActivity received = detail(after, tab(after, 0, 1), 1848);
        assertFalse(shown(received, R.id.customDetailSureGoods));

        // Received: the left button opens the review, the right one the after-sale screen.
        MyCustomDetailActivity toReview = fullOrder(received, "待评价");
        click(toReview, R.id.myorder_detail_tv_left);
        Intent review = shadowOf(toReview).getNextStartedActivity();
        assertEquals(OrderEvaluateActivity.class.getName(), review.getComponent().getClassName());
        // The review gets the order's id as the int extra OrderId; the default of -1 tells a
        // missing extra apart from any real id.
        assertEquals(1848, review.getIntExtra("OrderId", -1));
        click(toReview, R.id.myorder_detail_tv_right);
        assertEquals(RequestAfterSaleActivity.class.getName(), shadowOf(toReview).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sex dialog marks the current choice and sets the one picked. */
    @Test
    public void sexDialog() {
        login(9);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // User 9's sex starts as 保密, so neither choice in the dialog is marked. Picking 男 closes
        // the dialog and updates the text at once.
        Shop.waitUntil(() -> "保密".equals(text(info, R.id.sexText)));
        click(info, R.id.sexLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.manLayout).isSelected() || dialog.findViewById(R.id.girlLayout).isSelected());
        click(dialog.findViewById(R.id.manLayout));
        assertFalse(dialog.isShowing());
        assertEquals("男", text(info, R.id.sexText));
        click(info, R.id.sexLayout);
        // A newly opened dialog marks the choice that is now saved.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.manLayout).isSelected());
    }
}
