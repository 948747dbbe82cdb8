package com.zalrotix.jyshop.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour for API 21 and up, see {@link StatusBarHelper}.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopStatusBar {

    /**
     * Lets the window draw the status bar background and gives it color (0 = transparent). The
     * layout flags are left alone, so content that was laid out under the status bar stays there.
     */
    static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
