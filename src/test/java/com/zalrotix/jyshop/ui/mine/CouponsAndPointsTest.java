package com.zalrotix.jyshop.ui.mine;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.next;
import static com.zalrotix.jyshop.Shop.row;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.ui.mine.FavoritesTest.mineRow;
import static com.zalrotix.jyshop.ui.mine.FavoritesTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.mine.activity.DisCountActivity;
import com.zalrotix.jyshop.ui.mine.activity.IntegralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My coupons (usable / not, by use and by date) and the points history with its paging, from the
 * Mine tab against stubs/shop-server (users 13817000005 and 06).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsAndPointsTest extends ShopCase {

    private static ListView list(ListView list, int rows) {
        Shop.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** Usable: unused and within their dates; the other tab: the used one and the expired one. */
    @Test
    public void myCouponsAreSplitIntoUsableAndNot() {
        HomeActivity home = mineRow("13817000005", R.id.mine_linear_discount);
        DisCountActivity coupons = next(home, DisCountActivity.class);
        ListView usable = list(page(coupons, R.id.discount_pager, 0).getView().findViewById(R.id.mydiscount_listview), 2);
        assertEquals("10 满100元可用 优惠券 满100减10 2024-01-01-2099-12-31", row(usable, 0));
        assertEquals("50 满300元可用 优惠券 平台通用券 满300减50 2024-01-01-2099-12-31", row(usable, 1));
        ListView unusable = list(page(coupons, R.id.discount_pager, 1).getView().findViewById(R.id.mydiscount_listview), 2);
        assertEquals("30 满200元可用 优惠券 满200减30 2024-01-01-2099-12-31", row(unusable, 0));
        assertEquals("5 满50元可用 优惠券 过期平台券 满50减5 2020-01-01-2020-12-31", row(unusable, 1));

        // The list page picks nothing: a tap neither returns a coupon nor closes the screen.
        usable.performItemClick(usable.getAdapter().getView(0, null, usable), 0, 0);
        assertFalse(coupons.isFinishing());
    }

    /** The score the Mine tab shows, then the history newest first, 10 a page; load-more adds
     * the older ones, refresh starts again from the first page. */
    @Test
    public void pointsHistoryPagesFromTheNewest() {
        Shop.login("13817000006", "mine12345");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.mineLinear);
        Shop.waitUntil(() -> "150".equals(text(home, R.id.mine_point)));
        click(home, R.id.mine_linear_point);
        IntegralActivity points = next(home, IntegralActivity.class);
        assertEquals("我的积分", text(points, R.id.title));
        assertEquals("150", text(points, R.id.integral_score));

        ListView history = list(points.findViewById(R.id.integral_lv), 10);
        assertEquals("购物获得 2024-05-12 10:00:00 +10", row(history, 0));
        assertEquals("积分抵扣 2024-05-06 10:00:00 -30", row(history, 6));
        assertEquals("签到 2024-05-03 10:00:00 +5", row(history, 9));

        BGARefreshLayout refresh = points.findViewById(R.id.refreshLayout);
        refresh.beginLoadingMore();
        list(history, 12);
        assertEquals("注册赠送 2024-05-01 10:00:00 +20", row(history, 11));
        refresh.beginRefreshing();
        list(history, 10);
    }
}
