package com.zalrotix.jyshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.started;
import static com.zalrotix.jyshop.Shop.textList;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.ui.customized.activity.CustomGoodsActivity;
import com.zalrotix.jyshop.ui.customized.activity.CustomUnderTakeActivity;
import com.zalrotix.jyshop.ui.home.activity.BrandMoreActivity;
import com.zalrotix.jyshop.ui.home.activity.GuideActivity;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.home.activity.LoginActivity;
import com.zalrotix.jyshop.ui.home.activity.NewsCenterActivity;
import com.zalrotix.jyshop.ui.home.fragment.BrandsFragment;
import com.zalrotix.jyshop.ui.home.fragment.ClassifyFragment;
import com.zalrotix.jyshop.ui.home.fragment.HomeFragment;
import com.zalrotix.jyshop.ui.home.fragment.MineFragment;
import com.zalrotix.jyshop.ui.home.fragment.ShopCartFragment;
import com.zalrotix.jyshop.ui.mine.activity.DisCountActivity;
import com.zalrotix.jyshop.ui.mine.activity.FavoritesActivity;
import com.zalrotix.jyshop.ui.mine.activity.InformationActivity;
import com.zalrotix.jyshop.ui.mine.activity.IntegralActivity;
import com.zalrotix.jyshop.ui.mine.activity.InvoicesManageActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyAddressActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderActivity;
import com.zalrotix.jyshop.ui.mine.activity.PersonalInfoActivity;
import com.zalrotix.jyshop.ui.mine.activity.RemainMoneyActivity;
import com.zalrotix.jyshop.ui.mine.activity.RequestAfterSaleActivity;
import com.zalrotix.jyshop.ui.mine.activity.SettingActivity;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The splash, the five tabs and their badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends ShopCase {

    private static final String PAGES = "http://www.shop.example/";

    // ---- helpers -----------------------------------------------------------------------------

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Fragment fragment(HomeActivity a, int index) {
        return a.getSupportFragmentManager().findFragmentByTag("" + index);
    }

    /** A tab of the bar (the cart fragment's header has the id shopCartLinear too). */
    private static View tabView(HomeActivity a, int tabId) {
        return ((View) a.findViewById(R.id.homeLinear).getParent()).findViewById(tabId);
    }

    /** Presses a tab and returns the view of the fragment it shows once it is shown. */
    private static View tab(HomeActivity a, int tabId, int index) {
        click(tabView(a, tabId));
        Shop.waitUntil(() -> fragment(a, index) != null && fragment(a, index).getView() != null
                && !fragment(a, index).isHidden());
        return fragment(a, index).getView();
    }

    private static void waitForTexts(View v, String... expected) {
        Shop.waitUntil(() -> textList(v).containsAll(Arrays.asList(expected)));
    }

    private static View row(View list, int position) {
        AbsListView lv = (AbsListView) list;
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static void clickRow(View list, int position) {
        AbsListView lv = (AbsListView) list;
        lv.performItemClick(row(list, position), position, lv.getItemIdAtPosition(position));
    }

    // ---- jobs --------------------------------------------------------------------------------

    /** The splash opens HomeActivity after 2 s and closes. */
    @Test
    public void splashOpensHome() {
        JyApplication.setToken("");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(guide).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = started(guide, HomeActivity.class);
        assertTrue(guide.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitForTexts(home.findViewById(R.id.homeFramelayout), "精品推荐");
    }

    /** Each tab shows its fragment; back twice within 3 s leaves, once only warns. */
    @Test
    public void tabsSwitchAndDoubleBackExits() {
        JyApplication.setToken("");
        HomeActivity a = home();
        int[] tabs = {R.id.homeLinear, R.id.goodsLinear, R.id.shopCartLinear, R.id.businessLinear, R.id.mineLinear};
        Class<?>[] shown = {HomeFragment.class, ClassifyFragment.class, BrandsFragment.class,
                ShopCartFragment.class, MineFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            tab(a, tabs[i], i);
            assertEquals(shown[i], fragment(a, i).getClass());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, tabView(a, tabs[j]).isSelected());
                assertTrue(i == j || fragment(a, j) == null || fragment(a, j).isHidden());
            }
        }

        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Banner, shortcuts and sections from the server; a pull rebuilds them. */
    @Test
    public void homePageShowsTheServersPageAndRefreshes() {
        JyApplication.setToken("");
        HomeActivity a = home();
        View v = fragment(a, 0).getView();
        waitForTexts(v, "个性定制", "新品上市", "精品推荐", "热卖男装", "女装新品", "品牌特惠");
        BGABanner banner = v.findViewById(R.id.banner);
        assertEquals(2, banner.getItemCount());

        ViewGroup first = v.findViewById(R.id.firstHomeLinear);
        View before = first.getChildAt(0);
        ((BGARefreshLayout) v.findViewById(R.id.refreshLayout)).beginRefreshing();
        Shop.waitUntil(() -> first.getChildCount() == 1 && first.getChildAt(0) != before);
        assertTrue(textList(first).contains("精品推荐"));
    }

    /** The banner, a section picture and the shortcuts open their pages. */
    @Test
    public void homePageItemsOpenTheirPages() throws Exception {
        JyApplication.setToken("");
        HomeActivity a = home();
        View v = fragment(a, 0).getView();
        waitForTexts(v, "个性定制", "精品推荐");
        Shop.waitUntil(() -> ((BGABanner) v.findViewById(R.id.banner)).getItemCount() == 2);

        BGABanner banner = v.findViewById(R.id.banner);
        click(banner.getItemView(0));
        assertEquals(PAGES + "html/search.html?new=1", started(a, BrowserActivity.class).getStringExtra("url"));

        click(v.findViewById(R.id.home_image_hot));
        Intent page = started(a, BrowserActivity.class);
        assertEquals(PAGES + "html/product.html?id=3", page.getStringExtra("url"));
        assertTrue(Shop.page(page.getStringExtra("url")).contains("<h3>碎花连衣裙</h3>"));
        assertEquals(1, page.getIntExtra("status", 0));
        Robolectric.buildActivity(BrowserActivity.class, page).setup();

        View grid = v.findViewById(R.id.buttonGridView);
        click(row(grid, 1).findViewById(R.id.line_common));
        String fresh = Shop.page(started(a, BrowserActivity.class).getStringExtra("url"));
        assertTrue(fresh, fresh.contains("<h3>新品</h3>") && fresh.contains("碎花连衣裙") && !fresh.contains("纯棉长袖衬衫"));
        click(row(grid, 0).findViewById(R.id.line_common));
        started(a, CustomGoodsActivity.class);
    }

    /** Group-buy rows with their countdown, flash-sale rows, a row opens its page. */
    @Test
    public void groupBuyAndFlashSaleLists() throws Exception {
        JyApplication.setToken("");
        HomeActivity a = home();
        View v = fragment(a, 0).getView();
        View list = v.findViewById(R.id.home_lv_commom);
        Shop.waitUntil(() -> ((AbsListView) list).getChildCount() == 3);
        List<String> rows = textList(list);
        assertEquals("雅致官方旗舰店", rows.get(0));
        assertTrue(rows.get(1).startsWith("距活动结束剩"));
        assertTrue(rows.get(3).startsWith("距活动开始剩"));
        assertEquals(Arrays.asList("花语女装店", "活动已结束"), rows.subList(4, 6));
        clickRow(list, 0);
        String url = started(a, BrowserActivity.class).getStringExtra("url");
        assertEquals(PAGES + "html/search.html?activityId=701", url);
        assertTrue(Shop.page(url).contains("纯棉长袖衬衫"));

        click(v.findViewById(R.id.home_linear_seckill));
        Shop.waitUntil(() -> ((AbsListView) list).getChildCount() == 1);
        assertEquals("花语女装店", textList(list).get(0));
        clickRow(list, 0);
        assertEquals(PAGES + "html/search.html?activityId=704", started(a, BrowserActivity.class).getStringExtra("url"));

        click(v.findViewById(R.id.home_linear_groupon));
        Shop.waitUntil(() -> ((AbsListView) list).getChildCount() == 3);
    }

    /** Top-level categories on the left, the chosen one's sub-categories on the right. */
    @Test
    public void categoriesTab() throws Exception {
        JyApplication.setToken("");
        HomeActivity a = home();
        View v = tab(a, R.id.goodsLinear, 1);
        ViewGroup left = v.findViewById(R.id.goods_leftlinear);
        View right = v.findViewById(R.id.goodsRightListView);
        waitForTexts(v, "男装", "女装", "衬衫", "商务衬衫", "休闲衬衫", "西装", "单排扣西装");

        click(left.getChildAt(1).findViewById(R.id.linearlayout_classifyleft));
        Shop.waitUntil(() -> textList(right).equals(Arrays.asList("连衣裙", "雪纺连衣裙")));
        assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.classify_leftview).getVisibility());
        assertEquals(View.INVISIBLE, left.getChildAt(0).findViewById(R.id.classify_leftview).getVisibility());

        click(row(row(right, 0).findViewById(R.id.brand_gridVeiw), 0).findViewById(R.id.image));
        Intent page = started(a, BrowserActivity.class);
        assertEquals(PAGES + "html/search.html?categoryId=704", page.getStringExtra("url"));
        assertTrue(Shop.page(page.getStringExtra("url")).contains("碎花连衣裙"));
        assertEquals("704", page.getStringExtra("categoryId"));
    }

    /** Brand groups in the strip and the list; a brand opens its page; "more" only for 9+. */
    @Test
    public void brandsTab() throws Exception {
        JyApplication.setToken("");
        HomeActivity a = home();
        View v = tab(a, R.id.shopCartLinear, 2);
        View list = v.findViewById(R.id.brand_lv);
        waitForTexts(v, "男装品牌", "女装品牌", "雅致", "云起", "花语");
        Shop.waitUntil(() -> ((AbsListView) list).getChildCount() == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.relative_more).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.relative_more).getVisibility());

        clickRow(row(list, 1).findViewById(R.id.brand_gridVeiw), 0);
        String url = started(a, BrowserActivity.class).getStringExtra("url");
        assertEquals(PAGES + "html/search.html?brandId=2", url);
        assertTrue(Shop.page(url).contains("碎花连衣裙"));
    }

    /** "More" opens all brands of the group; an unknown group shows the server's message. */
    @Test
    public void allBrandsOfAGroup() {
        JyApplication.setToken("");
        HomeActivity a = home();
        View list = tab(a, R.id.shopCartLinear, 2).findViewById(R.id.brand_lv);
        Shop.waitUntil(() -> ((AbsListView) list).getChildCount() == 2);
        click(row(list, 0).findViewById(R.id.relative_more));
        Intent intent = started(a, BrandMoreActivity.class);
        assertEquals("701", intent.getStringExtra("sortId"));

        BrandMoreActivity more = Robolectric.buildActivity(BrandMoreActivity.class, intent).setup().get();
        View grid = more.findViewById(R.id.brand_gridVeiw);
        Shop.waitUntil(() -> ((AbsListView) grid).getCount() == 10);
        assertTrue(textList(more.getWindow().getDecorView()).contains("男装品牌"));
        clickRow(grid, 1);
        Intent page = started(more, BrowserActivity.class);
        assertEquals(PAGES + "html/search.html?brandId=701", page.getStringExtra("url"));
        assertEquals(3, page.getIntExtra("status", 0));

        intent.putExtra("sortId", "0");
        Robolectric.buildActivity(BrandMoreActivity.class, intent).setup();
        Shop.waitUntil(() -> "品牌分类不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The empty cart (logged in or not) and "去逛逛" back to the home tab. */
    @Test
    public void emptyCartAndGoShopping() {
        JyApplication.setToken("");
        HomeActivity a = home();
        View cart = tab(a, R.id.businessLinear, 3);
        Shop.waitUntil(() -> cart.findViewById(R.id.shopcart_null).getVisibility() == View.VISIBLE);

        Shop.login("13807000003", "qi123456");
        HomeActivity b = home();
        View cart2 = tab(b, R.id.businessLinear, 3);
        Shop.waitUntil(() -> cart2.findViewById(R.id.shopcart_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart2.findViewById(R.id.shopcart_editor).getVisibility());

        click(cart2.findViewById(R.id.shopGoShop));
        Shop.waitUntil(() -> fragment(b, 3).isHidden() && !fragment(b, 0).isHidden());
        assertTrue(tabView(b, R.id.homeLinear).isSelected());
        assertFalse(tabView(b, R.id.businessLinear).isSelected());
    }

    /**
     * The account summary of the logged-in user with its counters (seeded: coupons, orders,
     * after-sale and custom orders in each state); the login prompt once the token is gone.
     */
    @Test
    public void mineShowsTheAccountSummary() throws Exception {
        Shop.login("13807000001", "qi123456");
        HomeActivity a = home();
        View mine = tab(a, R.id.mineLinear, 4);
        waitForTexts(mine, "七号甲", "13807000001", "88.5", "30");
        assertEquals(View.GONE, mine.findViewById(R.id.mineUnLoginLayout).getVisibility());
        int[] counters = {R.id.mine_discount, R.id.mine_waitpay, R.id.mine_waitgetgoods, R.id.mine_waitreturn,
                R.id.mine_waittake, R.id.mine_waitcustompay, R.id.mine_waitcustomget};
        String[] expected = {"2", "1", "3", "1", "1", "2", "1"};
        for (int i = 0; i < counters.length; i++) {
            assertEquals(expected[i], Shop.text(mine, counters[i]));
        }
        // The tab asks twice on first display and the last answer wins: let both land first.
        Thread.sleep(500);
        Shop.waitUntil(() -> true);

        JyApplication.setToken("");
        PreferenceHelper.getInstance(a).putString2("token", "");
        tab(a, R.id.homeLinear, 0);
        tab(a, R.id.mineLinear, 4);
        Shop.waitUntil(() -> mine.findViewById(R.id.mineUnLoginLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.mineLoginLayout).getVisibility());
        assertEquals("0", ((TextView) mine.findViewById(R.id.mine_money)).getText().toString());
    }

    /** Each control of the Mine tab opens its screen with its extras. */
    @Test
    public void mineControlsOpenTheirScreens() {
        JyApplication.setToken("");
        HomeActivity a = home();
        View mine = tab(a, R.id.mineLinear, 4);
        Object[][] table = {
                {R.id.mine_setting, SettingActivity.class, null, null},
                {R.id.mine_news, NewsCenterActivity.class, null, null},
                {R.id.mineUnLoginLayout, LoginActivity.class, null, null},
                {R.id.mineLoginLayout, PersonalInfoActivity.class, null, null},
                {R.id.mine_linear_money, RemainMoneyActivity.class, null, null},
                {R.id.mine_linear_point, IntegralActivity.class, "score", "0"},
                {R.id.mine_linear_discount, DisCountActivity.class, null, null},
                {R.id.mine_linear_myorder, MyOrderActivity.class, "position", 0},
                {R.id.mine_linear_waitpay, MyOrderActivity.class, "position", 1},
                {R.id.mine_linear_waitgetgoods, MyOrderActivity.class, "position", 2},
                {R.id.mine_linear_waitreturn, RequestAfterSaleActivity.class, null, null},
                {R.id.mine_linear_custom, CustomUnderTakeActivity.class, "position", 0},
                {R.id.mine_linear_waittake, CustomUnderTakeActivity.class, "position", 1},
                {R.id.mine_linear_waitcustompay, CustomUnderTakeActivity.class, "position", 2},
                {R.id.mine_linear_waitcustomget, CustomUnderTakeActivity.class, "position", 3},
                {R.id.mine_address, MyAddressActivity.class, "type", 0},
                {R.id.mine_fapiao, InvoicesManageActivity.class, null, null},
                {R.id.mine_select, FavoritesActivity.class, "type", 0},
                {R.id.mine_store_attention, FavoritesActivity.class, "type", 1},
                {R.id.mine_fszx, InformationActivity.class, null, null},
        };
        for (Object[] c : table) {
            click(mine.findViewById((Integer) c[0]));
            Intent i = started(a, (Class<?>) c[1]);
            if (c[2] != null) {
                assertEquals(c[1] + " " + c[2], c[3], i.getExtras().get((String) c[2]));
            }
        }
    }

    /** Once the unread count is fetched, every tab's badge shows it. */
    @Test
    public void unreadBadgeOnEveryTab() {
        Shop.login("13807000002", "qi123456");
        JyApplication.setUnreadMessage(null);
        HomeActivity a = home();
        View homeTab = fragment(a, 0).getView();
        View classify = tab(a, R.id.goodsLinear, 1);
        View brands = tab(a, R.id.shopCartLinear, 2);
        View cart = tab(a, R.id.businessLinear, 3);
        View mine = tab(a, R.id.mineLinear, 4);
        assertEquals(View.GONE, mine.findViewById(R.id.unReadLogo).getVisibility());

        AppUtils.fetchMessages();
        TextView badge = homeTab.findViewById(R.id.search_news);
        Shop.waitUntil(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
        for (View v : new View[] {classify.findViewById(R.id.search_news), brands.findViewById(R.id.search_news),
                cart.findViewById(R.id.shopCartNews)}) {
            assertEquals(View.VISIBLE, v.getVisibility());
            assertEquals("3", ((TextView) v).getText().toString());
        }
        assertEquals(View.VISIBLE, mine.findViewById(R.id.unReadLogo).getVisibility());
    }
}
