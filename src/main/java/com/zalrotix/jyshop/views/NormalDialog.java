/*
 * Wraps a no-title Dialog built from R.layout.dialog_normal that has a message, an ok button and a
 * cancel button, and passes clicks on to callbacks set by the caller. The constructor builds the
 * views and the Dialog at once, so setMessage, setButtonTexts and setOkText can run before show.
 * This object is the click listener for both buttons and tells them apart by comparing the clicked
 * view with its fields by identity.
 */
package com.zalrotix.jyshop.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.jyshop.R;

/**
 * 普通文字对话框
 */
public class NormalDialog implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private View view;

    private TextView okButton;
    private TextView cancelButton;
    private TextView messageView;
    private LinearLayout cancelLayout;

    private NormalDialogListener listener;
    private NormalDialogOkListener confirmListener;

    public NormalDialog(Activity activity) {
        this.activity = activity;
        createDialog();
    }

    private void bindViews() {
        this.view = View.inflate(activity, R.layout.dialog_normal, null);
        this.okButton = (TextView) this.view.findViewById(R.id.btn_dialog_ok);
        this.cancelButton = (TextView) this.view.findViewById(R.id.btn_dialog_cancel);
        this.messageView = (TextView) this.view.findViewById(R.id.tv_dialog_message);
        this.cancelLayout = (LinearLayout) this.view.findViewById(R.id.linearlayout_cancel);
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);

    }

    /**
     * Each call inflates new views and makes a new Dialog, replacing the old ones, so earlier text
     * is lost and a dialog still showing can no longer be closed through this wrapper.
     */
    public Dialog createDialog() {
        bindViews();
        dialog = new Dialog(activity, R.style.alertloginDialog);
        // Has to come before setContentView, because window features cannot be requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this.view);
        return dialog;
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }

    /**
     * A null argument leaves that button's current text as it is, so either label can be changed
     * on its own.
     */
    public void setButtonTexts(String okText, String cancelText) {
        if (okText != null) {
            this.okButton.setText(okText);
        }
        if (cancelText != null) {
            this.cancelButton.setText(cancelText);
        }
    }

    public void setOkText(String okText) {
        if (okText != null) {
            this.okButton.setText(okText);
        }
    }

    public void show() {
        if (activity != null && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // The isShowing check makes dismiss a no-op when the dialog is already closed.
        if (activity != null && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Ok does not close the dialog itself; the callbacks receive this wrapper and decide
        // whether to call dismiss.
        if (view == this.okButton) {
            if (listener != null) {
                this.listener.onOk(this);
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        } else if (view == this.cancelButton) {
            // Cancel closes the dialog only inside this branch, so with no listener set the cancel
            // button has no effect.
            if (listener != null) {
                this.listener.onCancel(this);
                this.dialog.dismiss();
            }
        }
    }

    public void setListener(NormalDialogListener listener) {
        this.listener = listener;
    }

    public interface NormalDialogListener {
        void onOk(NormalDialog dialog);

        void onCancel(NormalDialog dialog);
    }

    public interface NormalDialogOkListener {
        void onConfirm(NormalDialog dialog);
    }
}
