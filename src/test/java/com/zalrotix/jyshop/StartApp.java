/*
 * Walks the app's launch path by hand: GuideActivity is built, the Intent it starts is fed to
 * HomeActivity, and the first tab's views are read once the server has filled them. Only the
 * guide's next start is asserted; everything after it is printed for a person to read.
 */
package com.zalrotix.jyshop;

import static com.zalrotix.jyshop.Shop.texts;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zalrotix.jyshop.ui.home.activity.GuideActivity;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: runs the app in Robolectric from its launcher, lets the splash
 * pass and prints what the home screen's first tab shows: banner, shortcuts, sections and the
 * group-buy rows. Run alone with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ShopCase {

    @Test
    public void start() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        System.out.println("== 启动页 GuideActivity");
        // idleFor moves the main looper's clock three seconds ahead and runs what was posted to
        // run within that time, without real waiting; had nothing been started by then, next would
        // be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull(next);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The first tab's fragment is looked up under tag "0"; setup() has taken HomeActivity to
        // resumed, so its view exists by now.
        View tab = home.getSupportFragmentManager().findFragmentByTag("0").getView();
        ViewGroup rows = (ViewGroup) tab.findViewById(R.id.home_lv_commom);
        ViewGroup sections = (ViewGroup) tab.findViewById(R.id.secondHomeLinear);
        // Both containers are filled from server answers that arrive later on the main looper, so
        // printing before this would show empty lists.
        Shop.waitUntil(() -> rows.getChildCount() > 0 && sections.getChildCount() > 0);
        System.out.println("== 首页 HomeActivity, 第一个标签页");
        System.out.println("轮播图: " + ((BGABanner) tab.findViewById(R.id.banner)).getItemCount() + " 张");
        System.out.println("快捷入口: " + texts(tab.findViewById(R.id.buttonGridView)));
        System.out.println("栏目: " + texts(tab.findViewById(R.id.firstHomeLinear)) + " " + texts(sections));
        System.out.println("团购:");
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  " + texts(rows.getChildAt(i)));
        }
    }
}
