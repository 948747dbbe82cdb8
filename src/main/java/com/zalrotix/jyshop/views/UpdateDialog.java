/*
 * Wraps a plain Dialog, built from an update layout with a title, a message and two buttons, and
 * reports button taps to an UpdateListener. The constructor builds the dialog at once, so setTitle
 * and setMessage work before show.
 */
package com.zalrotix.jyshop.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrotix.jyshop.R;

public class UpdateDialog implements View.OnClickListener {

    private View contentView;
    private Context context;
    private Dialog dialog;
    private UpdateListener listener;
    private TextView messageView;
    private TextView sureView;
    private TextView cancelView;
    private TextView titleView;

    public UpdateDialog(Context context) {
        this.context = context;
        createDialog();
    }

	/**
	 * Both buttons send their taps to this object's onClick, which tells them apart by identity.
	 */
	private void initViews() {
		contentView = View.inflate(context, R.layout.dialog_updata, null);
		sureView = (TextView) contentView.findViewById(R.id.updatadialog_sure);
		cancelView = (TextView) contentView.findViewById(R.id.updatadialog_cancle);
		messageView = (TextView) contentView.findViewById(R.id.updatadialog_message);
		titleView = (TextView) contentView.findViewById(R.id.updatadialog_title);
		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	/**
	 * Each call inflates fresh views and replaces the dialog. The constructor has already made one
	 * call.
	 */
	public Dialog createDialog() {
		initViews();
		dialog = new Dialog(context, R.style.alertloginDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		return dialog;
	}

    public void setMessage(String content) {
        messageView.setText(content);
    }

	public void setTitle(String content) {
		titleView.setText(content);
	}

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

	@Override
	public void onClick(View v) {
		// Sure leaves closing to the listener. Cancel calls onCancel and then dismisses, but only
		// when a listener is set, so with none, neither button does anything.
		if (v == sureView) {
			if (listener != null) {
				listener.onSure(this);
			}
		} else if (v == cancelView) {
			if (listener != null) {
				listener.onCancel(this);
				dialog.dismiss();
			}
		}
	}

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks get this wrapper so they can dismiss it or change its text.
     */
    public interface UpdateListener {
        public void onSure(UpdateDialog dialog);

        public void onCancel(UpdateDialog dialog);
    }

}
