/*
 * Shows a translucent loading dialog that does not dim the screen, with an image that spins while
 * the dialog is visible. The constructor inflates the view, builds the Dialog and attaches a
 * dismiss listener in that order, because createDialog needs loadingView and the listener needs
 * dialog. show starts the animation after the dialog opens, and every dismissal of the Dialog, not
 * only calls to dismiss(), stops it through the listener.
 */
package com.zalrotix.jyshop.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zalrotix.jyshop.R;

public class LoadingDialog {

    private Activity activity;

    private Dialog dialog;
    private ImageView loadingImage;
    private View loadingView;
    private Animation animation;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        initView();
        createDialog();
        setupDismissListener();
    }

    private void initView() {
        loadingView = View.inflate(activity, R.layout.dialog_loading, null);
        loadingImage = (ImageView) loadingView.findViewById(R.id.loadingImage);
    }

    private void createDialog() {
        dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setContentView(loadingView);
        Window window = dialog.getWindow();
        // Turns off dimming of the activity behind the dialog; the 0.7 alpha set below makes the
        // dialog window itself 70% opaque.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window
                .getAttributes();
        lp.alpha = 0.7f;
        window.setAttributes(lp);
    }

    private void setupDismissListener() {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loadingImage != null) {
                    loadingImage.clearAnimation();
                }
            }
        });
    }

    private void startAnimation() {
        // Loaded again on every show, so each display starts a fresh animation.
        animation = AnimationUtils.loadAnimation(activity, R.anim.refresh);
        loadingImage.startAnimation(animation);
    }

    public void show() {
        // Does not show while the activity is finishing, because its window can no longer host a
        // dialog.
        if (activity != null && !activity.isFinishing() && this.dialog != null && !this.dialog.isShowing()) {
            dialog.show();
            startAnimation();
        }
    }

    public void dismiss() {
        // Dismisses even while the activity is finishing, so the window does not leak.
        if (activity != null && this.dialog != null && this.dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
