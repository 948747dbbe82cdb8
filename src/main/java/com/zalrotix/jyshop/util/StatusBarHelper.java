package com.zalrotix.jyshop.util;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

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

}
