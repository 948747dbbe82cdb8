/*
 * Drives the favourites screen reached from the Mine tab through its two pager tabs, goods at
 * position 0 and followed shops at 1. It checks the row texts, that a row tap starts
 * BrowserActivity with that item's page, and that edit mode counts selections and removes the
 * selected rows. Each test logs in through mineRow, reaches FavoritesActivity through next, and
 * reads a tab's RecyclerView through list. That call waits until the adapter count, the laid-out
 * child count and a settled layout all agree, and select repeats the wait after each tap because a
 * tap redraws the list. page finds a pager's fragment by the tag FragmentPagerAdapter gives it,
 * and the coupon and settings tests use it too.
 */
package com.zalrotix.jyshop.ui.mine;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.next;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.mine.activity.FavoritesActivity;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourite goods and followed shops, from the Mine tab, against stubs/shop-server (users
 * 13817000001..04, their favourites seeded in data.json). mineRow and page here serve
 * CouponsAndPointsTest and SettingsAndUpdateTest too. A tall screen, so that every row of a list is
 * laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FavoritesTest extends ShopCase {

    /** Logs in, opens the Mine tab and presses one of its rows. */
    static HomeActivity mineRow(String phone, int row) {
        // The login comes before HomeActivity is built, so the activity starts with this user's
        // session.
        Shop.login(phone, "mine12345");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The row lives on the Mine tab, so that tab is opened first; the returned activity is the
        // one next() asks for the screen the row started.
        click(home, R.id.mineLinear);
        click(home, row);
        return home;
    }

    /** A ViewPager page's fragment (FragmentPagerAdapter's tag). */
    static Fragment page(FragmentActivity a, int pager, int position) {
        // Both the fragment and its view are awaited, because a fragment can be found by tag
        // before its view exists and callers go straight to getView().findViewById. For pager id P
        // at position 1 the tag is "android:switcher:P:1".
        Shop.waitUntil(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
            return f != null && f.getView() != null;
        });
        // The fragment is looked up again because the wait's lambda cannot hand back what it
        // found.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
    }

    /** The favourites list of a tab once it shows this many rows. */
    private static RecyclerView list(FavoritesActivity a, int tab, int rows) {
        RecyclerView list = page(a, R.id.pager, tab).getView().findViewById(R.id.recycleview);
        // The adapter count shows the answer has arrived, the child count shows every row is laid
        // out (hence the tall screen), and no pending layout means the view holders found next are
        // the current ones.
        Shop.waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows
                && !list.isLayoutRequested());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // This gives null for a position with no bound holder, so callers get the list from list()
        // first, which waits until every row is laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static FavoritesActivity favorites(String phone, int row) {
        // The Mine row started FavoritesActivity from HomeActivity, and next builds that screen
        // from it; mine_select leads to the goods tab and mine_store_attention to the shops tab.
        return next(mineRow(phone, row), FavoritesActivity.class);
    }

    /** Taps a row's select mark, then lets the list redraw. */
    private static void select(FavoritesActivity a, int tab, int rows, int position) {
        // A tap toggles the row's mark, and the list is awaited again so the following lookup does
        // not use a stale holder.
        click(row(list(a, tab, rows), position), R.id.selectImage);
        list(a, tab, rows);
    }

    @Test
    public void favouriteGoodsAreListedByDayAndOpen() {
        FavoritesActivity a = favorites("13817000001", R.id.mine_select);
        RecyclerView goods = list(a, 0, 3);
        // Rows 0 and 1 fall on the same day, so only row 0 carries the day heading and row 1
        // starts with the product name.
        assertEquals("2024-05-02 碎花连衣裙 ￥259 月销量25笔", texts(row(goods, 0)));
        assertEquals("纯棉长袖衬衫 ￥199 月销量12笔", texts(row(goods, 1)));
        assertEquals("2024-05-01 修身羊毛西装 ￥1299 月销量3笔", texts(row(goods, 2)));

        // The goods part of row 1 is tapped, and that product's id ends up in the "url" extra
        // BrowserActivity reads.
        click(row(goods, 1), R.id.goodsLinear);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://www.shop.example/html/product.html?id=1", open.getStringExtra("url"));
    }

    @Test
    public void selectedGoodsAreRemoved() {
        FavoritesActivity a = favorites("13817000002", R.id.mine_select);
        list(a, 0, 3);
        // The editor button switches the list into edit mode, which shows select marks and
        // relabels the button as done.
        click(a, R.id.favoriteEditor);
        assertEquals("完成", text(a, R.id.favoriteEditor));
        select(a, 0, 3, 0);
        select(a, 0, 3, 2);
        assertEquals("已选择2个内容", text(a, R.id.selectCountText));

        // Delete sends the selected rows and resets the count to 0; the row left is the middle
        // one, which now heads its own day and so shows the day.
        click(a, R.id.deleteText);
        assertEquals("已选择0个内容", text(a, R.id.selectCountText));
        assertEquals("2024-05-02 修身羊毛西装 ￥1299 月销量3笔", texts(row(list(a, 0, 1), 0)));
    }

    /** The count follows every tap over all day groups; deleting with nothing selected asks
     * for a selection and sends nothing. */
    @Test
    public void selectionIsCountedAndAnEmptyDeleteRefused() {
        FavoritesActivity a = favorites("13817000001", R.id.mine_select);
        list(a, 0, 3);
        click(a, R.id.favoriteEditor);
        // Rows 1 and 2 belong to different day groups, and a second tap deselects, so taps on 1,
        // 2, 1 leave 1 selected and a further tap on 2 leaves 0.
        select(a, 0, 3, 1);
        select(a, 0, 3, 2);
        select(a, 0, 3, 1);
        assertEquals("已选择1个内容", text(a, R.id.selectCountText));
        select(a, 0, 3, 2);
        assertEquals("已选择0个内容", text(a, R.id.selectCountText));

        // With nothing selected, delete only shows a toast, and the three rows are still listed
        // afterwards.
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

        // Tapping the shop part of row 0 puts that shop's id into the browser's url.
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
        assertEquals("已选择1个内容", text(a, R.id.selectCountText));

        // Unfollowing row 0 leaves one row, and that row moves to position 0.
        click(a, R.id.deleteText);
        assertEquals("2024-05-01 花语女装店 2人已关注", texts(row(list(a, 1, 1), 0)));
    }
}
