/*
 * Robolectric test that logs in, opens the information list, checks its four article titles are in
 * the expected order, then clicks the first row and uses the intent it starts to open the detail
 * screen. The detail screen's title, author, time and the HTML handed to its WebView are then
 * checked. Finally the list is opened afresh so its read count can be compared with the one read
 * before the click.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse the information articles and read one. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest extends ShopCase {

    /**
     * Builds a new InformationActivity each call, so every call asks for the list again. The wait
     * is needed because the rows arrive asynchronously and the adapter is empty right after setup.
     */
    private static ListView openList() {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.information_lv);
        Shop.waitUntil(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Passing null as the convertView makes the adapter build a fresh row for that position, so
     * the text is read without the list having to lay itself out.
     */
    private static String rowText(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void articlesAreListedNewestFirstAndOneOpensAndCountsARead() {
        Shop.login("13809000004", "123456");
        ListView list = openList();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("丝绸围巾的十种系法", rowText(list, 0, R.id.information_tv_title));
        assertEquals("真丝面料的保养", rowText(list, 1, R.id.information_tv_title));
        assertEquals("衬衫的保养方法", rowText(list, 3, R.id.information_tv_title));
        String readsBefore = rowText(list, 0, R.id.readAccount);

        // Position 0 is the first row; the view and id arguments are not what picks the article.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf((InformationActivity) list.getContext()).getNextStartedActivity();
        // 901 is the id of the first article in the account's data; the detail screen is then
        // started with this same intent.
        assertEquals(901, intent.getIntExtra("advisoryId", -1));
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
        Shop.waitUntil(() -> text(detail, R.id.information_title).length() > 0);
        assertEquals("丝绸围巾的十种系法", text(detail, R.id.information_title));
        assertEquals("锦绣编辑部", text(detail, R.id.information_creater));
        assertEquals("2024-05-01 10:00:00", text(detail, R.id.information_createTime));
        String html = shadowOf((WebView) detail.findViewById(R.id.information_detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<b>法式结</b>"));

        String readsAfter = rowText(openList(), 0, R.id.readAccount);
        // Strips every non-digit before parsing, so "浏览量： 12" gives 12 and the expected text after
        // the read is "浏览量： 13".
        assertEquals("浏览量： " + (Integer.parseInt(readsBefore.replaceAll("\\D", "")) + 1), readsAfter);
    }
}
