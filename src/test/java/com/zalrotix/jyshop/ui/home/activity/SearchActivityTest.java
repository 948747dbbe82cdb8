/*
 * Tests SearchActivity's keyword search and the history it keeps in preferences under
 * "searchHistory". search idles the looper, types the keyword and clicks the search button.
 * resultsPage waits for the started results page and checks that it is a BrowserActivity with
 * status 3 and that the search screen is finishing. It then fetches the page's url. history reads
 * rows only while the history section is visible, so a hidden section reads as empty. Each new
 * SearchActivity reloads the history from preferences, which is how the tests check that it was
 * saved.
 */
package com.zalrotix.jyshop.ui.home.activity;

import com.zalrotix.jyshop.ShopCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** Search with history, clear history, and the history's rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ShopCase {

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the keyword and presses 搜索 (idling first: ButterKnife lets one click through a frame). */
    private static void search(SearchActivity activity, String keyword) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.search_search)).setText(keyword);
        activity.findViewById(R.id.search_righttext).performClick();
    }

    /** Waits for the results page SearchActivity opens and returns what the page lists. */
    private static String resultsPage(SearchActivity activity) throws Exception {
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        Shop.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(3, next[0].getIntExtra("status", -1));
        assertTrue(activity.isFinishing());
        String url = next[0].getStringExtra("url");
        return Shop.page(url);
    }

    private static List<String> history(SearchActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.search_historyList);
        List<String> shown = new ArrayList<>();
        // A hidden history section yields an empty list even if the adapter still has rows.
        if (activity.findViewById(R.id.searchLinearHistory).getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                shown.add(((TextView) row.findViewById(R.id.searchHistoryTv)).getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void searchTwoKeywordsThenFromHistoryThenClear() throws Exception {
        SearchActivity first = open();
        // A fresh install starts with no history shown.
        assertTrue(history(first).isEmpty());
        search(first, "锦绣");
        String page = resultsPage(first);
        assertTrue(page, page.contains("锦绣丝绸坊") && page.contains("锦绣真丝围巾"));
        assertFalse(page.contains("纯棉长袖衬衫"));

        SearchActivity second = open();
        assertEquals(Arrays.asList("锦绣"), history(second));
        search(second, "衬衫");
        page = resultsPage(second);
        assertTrue(page, page.contains("纯棉长袖衬衫"));
        assertFalse(page.contains("锦绣"));

        SearchActivity third = open();
        // The newer keyword comes first.
        assertEquals(Arrays.asList("衬衫", "锦绣"), history(third));
        ListView list = (ListView) third.findViewById(R.id.search_historyList);
        // Clicks position 1, the older keyword 锦绣, which searches it again.
        list.performItemClick(null, 1, 1);
        assertTrue(resultsPage(third).contains("锦绣真丝围巾"));

        SearchActivity fourth = open();
        fourth.findViewById(R.id.search_clearhistory).performClick();
        assertEquals(View.GONE, fourth.findViewById(R.id.searchLinearHistory).getVisibility());
        // Clearing removes the preference key itself, so the read falls back to null rather than
        // an empty list.
        assertNull(PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("searchHistory", null));
        assertTrue(history(open()).isEmpty());
    }

    @Test
    public void historyKeepsTenNewestFirstAndMovesARepeatToTheFront() {
        List<String> ten = new ArrayList<>();
        // Seeds ten entries, 词10 down to 词1, so the history starts full in newest-first order.
        for (int i = 10; i >= 1; i--) {
            ten.add("词" + i);
        }
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("searchHistory",
                new com.google.gson.Gson().toJson(ten));
        SearchActivity activity = open();
        assertEquals(ten, history(activity));

        search(activity, "衬衫");
        // A new keyword goes to the front and the oldest, 词1, is dropped, keeping ten: 衬衫, 词10 …
        // 词2.
        List<String> expected = new ArrayList<>(ten.subList(0, 9));
        expected.add(0, "衬衫");
        assertEquals(expected, history(activity));

        search(activity, "词5");
        // A repeated keyword moves to the front instead of being added twice, so the size stays
        // ten.
        expected.remove("词5");
        expected.add(0, "词5");
        assertEquals(10, history(activity).size());
        // A new screen reads the same order, so the change was saved, not only shown.
        assertEquals(expected, history(open()));
        // Waits until the last search has started its results page before the test ends.
        Shop.waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void emptyKeywordSearchesNothingAndNoMatchShowsTheServersMessage() throws Exception {
        SearchActivity activity = open();
        // An empty keyword neither searches nor writes the history key.
        search(activity, "");
        assertTrue(history(activity).isEmpty());
        assertNull(PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("searchHistory", null));

        search(activity, "不存在的宝贝");
        // The server's no-match message arrives as a toast, after a request.
        Shop.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到相关的商品或店铺", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The keyword is kept in the history even though nothing matched.
        assertEquals(Arrays.asList("不存在的宝贝"), history(activity));
    }
}
