package com.zalrotix.jyshop.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalrotix.wzluelib.util.DisplayUtil;

/**
 * Status bar colour for API 19 and 20, which cannot colour the status bar itself: the status bar
 * is made translucent and a view of its height and colour is laid under it, at the top of the
 * decor view. See {@link StatusBarHelper}.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class KitKatStatusBar {

    private static final String TAG_STATUS_BAR_VIEW = "jyshop_status_bar_view";

    static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // 只加一次, 之后只换颜色
        View statusBarView = decorView.findViewWithTag(TAG_STATUS_BAR_VIEW);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(TAG_STATUS_BAR_VIEW);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            decorView.addView(statusBarView, params);
        }
        statusBarView.setBackgroundColor(color);
    }
}
