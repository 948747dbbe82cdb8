/*
 * Builds a title-less dialog from dialog_message and shows it only when the activity is not
 * finishing. Two things close it: a timer posted on its view, and an application-wide lifecycle
 * callback that fires when the owning activity is destroyed. When the activity is already
 * finishing, nothing is shown, registered or posted.
 */
package com.zalrotix.jyshop.views;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrotix.jyshop.R;

/**
 * 轻提示框：显示一句话，片刻后自己关闭
 *
 * The callers only construct it, so the constructor shows it at once. It closes itself after
 * SHOW_TIME, or earlier on a tap outside it or the back key.
 */
public class MessageDialog {

    /** How long the message stays, in milliseconds. */
    private static final long SHOW_TIME = 2000;

    private Activity activity;
    private Dialog dialog;

    public MessageDialog(Activity activity, String message) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.dialog_message, null);
        TextView messageView = (TextView) view.findViewById(R.id.message_dialog_text);
        messageView.setText(message);
        dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // This check keeps the dialog from adding a window to an activity that is going away.
        if (!activity.isFinishing()) {
            dialog.show();
            // The callback is registered on the Application, so it hears about every activity. It
            // stays registered until the owning activity is destroyed, even if the timer has
            // already closed the dialog.
            activity.getApplication().registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Only the activity that owns the dialog counts; other activities being
                    // destroyed are ignored.
                    if (a == MessageDialog.this.activity) {
                        dialog.dismiss();
                        // Unregistering ends the Application's reference to this callback, and
                        // with it to the dialog and the activity.
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, SHOW_TIME);
        }
    }

    /**
     * isShowing is checked because a tap outside, the back key or the activity's destruction may
     * have closed the dialog first.
     */
    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
