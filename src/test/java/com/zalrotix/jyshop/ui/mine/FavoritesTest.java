package com.zalrotix.jyshop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.mine.activity.FavoritesActivity;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * MA-50 / MP-12, MP-13 / MA-51, MP-14, MP-15: favourite goods and followed shops, from the Mine
 * tab, against stubs/shop-server (users 13817000001..04, their favourites seeded in data.json).
 * The helpers here serve the other issue-17 tests of this package too. A tall screen, so that
 * every row of a list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FavoritesTest {

    /** ButterKnife takes clicks again only after a runnable it posts; a test that ended before
     * it ran left them off. */
    @Before
    public void takeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view, joined by spaces. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Builds the activity of this class that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + cls.getSimpleName() + " started", intent);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in, opens the Mine tab and presses one of its rows. */
    static HomeActivity mineRow(String phone, int row) {
        Shop.login(phone, "mine12345");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.mineLinear);
        click(home, row);
        return home;
    }

    /** A ViewPager page's fragment (FragmentPagerAdapter's tag). */
    static Fragment page(FragmentActivity a, int pager, int position) {
        Shop.waitUntil(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
            return f != null && f.getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
    }

    /** The favourites list of a tab once it shows this many rows. */
    private static RecyclerView list(FavoritesActivity a, int tab, int rows) {
        RecyclerView list = page(a, R.id.pager, tab).getView().findViewById(R.id.recycleview);
        Shop.waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows
                && !list.isLayoutRequested());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static FavoritesActivity favorites(String phone, int row) {
        return next(mineRow(phone, row), FavoritesActivity.class);
    }

    /** Taps a row's select mark, then lets the list redraw. */
    private static void select(FavoritesActivity a, int tab, int rows, int position) {
        click(row(list(a, tab, rows), position), R.id.selectImage);
        list(a, tab, rows);
    }

    @Test
    public void favouriteGoodsAreListedByDayAndOpen() {
        FavoritesActivity a = favorites("13817000001", R.id.mine_select);
        RecyclerView goods = list(a, 0, 3);
        assertEquals("2024-05-02 碎花连衣裙 ￥259 月销量25笔", texts(row(goods, 0)));
        assertEquals("纯棉长袖衬衫 ￥199 月销量12笔", texts(row(goods, 1)));
        assertEquals("2024-05-01 修身羊毛西装 ￥1299 月销量3笔", texts(row(goods, 2)));

        click(row(goods, 1), R.id.goodsLinear);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://www.shop.example/html/product.html?id=1", open.getStringExtra("url"));
    }

    @Test
    public void selectedGoodsAreRemoved() {
        FavoritesActivity a = favorites("13817000002", R.id.mine_select);
        list(a, 0, 3);
        click(a, R.id.favoriteEditor);
        assertEquals("完成", text(a.getWindow().getDecorView(), R.id.favoriteEditor));
        select(a, 0, 3, 0);
        select(a, 0, 3, 2);
        assertEquals("已选择2个内容", text(a.getWindow().getDecorView(), R.id.selectCountText));

        click(a, R.id.deleteText);
        assertEquals("已选择0个内容", text(a.getWindow().getDecorView(), R.id.selectCountText));
        assertEquals("2024-05-02 修身羊毛西装 ￥1299 月销量3笔", texts(row(list(a, 0, 1), 0)));
    }

    /** The count follows every tap over all day groups; deleting with nothing selected asks
     * for a selection and sends nothing. */
    @Test
    public void selectionIsCountedAndAnEmptyDeleteRefused() {
        FavoritesActivity a = favorites("13817000001", R.id.mine_select);
        list(a, 0, 3);
        click(a, R.id.favoriteEditor);
        select(a, 0, 3, 1);
        select(a, 0, 3, 2);
        select(a, 0, 3, 1);
        assertEquals("已选择1个内容", text(a.getWindow().getDecorView(), R.id.selectCountText));
        select(a, 0, 3, 2);
        assertEquals("已选择0个内容", text(a.getWindow().getDecorView(), R.id.selectCountText));

        click(a, R.id.deleteText);
        assertEquals("请选择移除关注的内容", ShadowToast.getTextOfLatestToast());
        list(a, 0, 3);
    }

    @Test
    public void followedShopsAreListedAndOpen() {
        FavoritesActivity a = favorites("13817000003", R.id.mine_store_attention);
        RecyclerView shops = list(a, 1, 2);
        assertEquals("2024-05-02 雅致官方旗舰店 1人已关注", texts(row(shops, 0)));
        assertEquals("2024-05-01 花语女装店 2人已关注", texts(row(shops, 1)));

        click(row(shops, 0), R.id.shopLinear);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://www.shop.example/html/shop.html?id=1", open.getStringExtra("url"));
    }

    @Test
    public void selectedShopsAreUnfollowed() {
        FavoritesActivity a = favorites("13817000004", R.id.mine_store_attention);
        list(a, 1, 2);
        click(a, R.id.favoriteEditor);
        select(a, 1, 2, 0);
        assertEquals("已选择1个内容", text(a.getWindow().getDecorView(), R.id.selectCountText));

        click(a, R.id.deleteText);
        assertEquals("2024-05-01 花语女装店 2人已关注", texts(row(list(a, 1, 1), 0)));
    }
}
