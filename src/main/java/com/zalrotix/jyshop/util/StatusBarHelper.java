package com.zalrotix.jyshop.util;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.zalrotix.wzluelib.util.DisplayUtil;

public class StatusBarHelper {

    /**
     * Set the color of the status bar
     */
    public static void setStatusBarColor(@NonNull final Activity activity,
                                         @ColorInt final int colorId) {
        // API 21 and up uses the Lollipop helper and API 19–20 uses KitKat. Below 19, the status
        // bar is left unchanged.
        if(Build.VERSION.SDK_INT >= 21){
            LollipopStatusBar.setStatusBarColor(activity, colorId);}
        else if(Build.VERSION.SDK_INT >= 19){
            KitKatStatusBar.setStatusBarColor(activity, colorId);}
    }

    /**
     * Whether the activity's content must be pushed below the status bar by
     * {@link #adjustStatusBar(View)}: on API 19 (and lower) with a translucent status bar. Above
     * 19 the screens pad their own top views by the status bar height.
     */
    public static boolean shouldAdjustStatusBar(@NonNull Activity activity) {
        return Build.VERSION.SDK_INT <= 19
                && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    /**
     * Adds the status bar height to the view's top padding, so what it holds starts below the
     * status bar.
     */
    public static void adjustStatusBar(@NonNull View view) {
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop() + DisplayUtil.getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

}
