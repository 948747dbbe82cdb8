package com.zalrotix.wzluelib.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

public class DisplayUtil {

    /** 设计稿宽度(px), scaleSize 的尺寸以它为准 */
    private static final float DESIGN_WIDTH = 750f;

    private static int screenWidth;

    private static float density;

    /**
     * Reads the screen size of the activity's window; call it before setContentView.
     */
    public static void init(Activity activity) {
        initWindow(activity);
    }

    /**
     * Reads the screen size of the window the context shows on.
     */
    public static void initWindow(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        density = dm.density;
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts dp to pixels for this screen, rounded (e.g. 99dp -> 297px at density 3).
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The status bar height in pixels (0 if the system names none).
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The app's storage directory, see {@link DeviceUtils#getStorageDir(Context)}.
     */
    public static String getStoragePath(Context context) {
        return DeviceUtils.getStorageDir(context);
    }

    /**
     * Whether list is null or has no items.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Scales a size taken from the 750 px wide design to this screen and returns it in dp/sp
     * (e.g. 30 -> about 14 on any phone), for TextView.setTextSize.
     */
    public static int scaleSize(Context context, float size) {
        if (screenWidth == 0) {
            initWindow(context);
        }
        return Math.round(size * screenWidth / DESIGN_WIDTH / density);
    }
}
