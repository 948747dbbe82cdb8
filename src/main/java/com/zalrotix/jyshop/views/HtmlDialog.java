/*
 * Wraps a no-title Dialog built from R.layout.dialog_html that has a message line and ok and
 * cancel buttons, and passes button clicks on to callbacks set by the caller. The constructor
 * builds the views and the Dialog at once, so setMessage and setOkText work before show. Both
 * buttons report to onClick on this object, which tells them apart by comparing the clicked view
 * with its fields by identity.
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
 * HTML对话框
 */
public class HtmlDialog implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private View view;

    private TextView okButton;
    private TextView cancelButton;
    private TextView messageView;
    private LinearLayout cancelLayout;

    private HtmlDialogListener listener;
    private HtmlDialogOkListener okListener;

    public HtmlDialog(Activity activity) {
        this.activity = activity;
        createDialog();
    }

    private void bindViews() {
        this.view = View.inflate(activity, R.layout.dialog_html, null);
        this.okButton = (TextView) this.view.findViewById(R.id.btn_dialog_ok);
        this.cancelButton = (TextView) this.view.findViewById(R.id.btn_dialog_cancel);
        this.messageView = (TextView) this.view.findViewById(R.id.tv_dialog_message);
        this.cancelLayout = (LinearLayout) this.view.findViewById(R.id.linearlayout_cancel);
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);

    }

    /**
     * Each call inflates new views and makes a new Dialog, replacing both fields, so text set
     * earlier is lost and a dialog still showing can no longer be closed through dismiss.
     */
    public Dialog createDialog() {
        bindViews();
        dialog = new Dialog(activity, com.zalrotix.jyshop.R.style.alertloginDialog);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this.view);
        return dialog;
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }

    public void setOkText(String okText) {
        if (okText != null) {
            this.okButton.setText(okText);
        }
    }

    public void show() {
        // The isShowing check turns a repeated show into a no-op instead of showing an open dialog
        // again.
        if (activity != null && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (activity != null && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Ok does not close the dialog here; the callbacks receive this wrapper and decide whether
        // to call dismiss.
        if (view == this.okButton) {
            if (listener != null) {
                this.listener.onOk(this);
            }
            if (okListener != null) {
                okListener.onConfirm(this);
            }
        } else if (view == this.cancelButton) {
            // Cancel closes the dialog only inside this branch, which runs only when a listener is
            // set.
            if (listener != null) {
                this.listener.onCancel(this);
                this.dialog.dismiss();
            }
        }
    }

    public void setListener(HtmlDialogListener listener) {
        this.listener = listener;
    }

    public interface HtmlDialogListener {
        void onOk(HtmlDialog dialog);

        void onCancel(HtmlDialog dialog);
    }

    public interface HtmlDialogOkListener {
        void onConfirm(HtmlDialog dialog);
    }
}
