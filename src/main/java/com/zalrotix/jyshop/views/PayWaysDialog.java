/*
 * Shows a full-width bottom sheet for choosing a payment method and reports the choice as an int
 * code. A tap on one of the three method icons stores a code in selectedWay and marks only that
 * icon as selected. A tap on the confirm text passes the stored code to the PayWayListener, and
 * the cancel icon closes the sheet. The constructor reads the default display before calling
 * createDialog, which needs its width. Confirming does not close the sheet, so the listener has to
 * call dismiss.
 */
package com.zalrotix.jyshop.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.jyshop.R;

/**选择支付方式*/
public class PayWaysDialog implements View.OnClickListener {

    private Dialog dialog;
    private Display display;
    public Context context;
    public ImageView balanceIcon;
    public ImageView wechatIcon;
    public ImageView alipayIcon;
    public ImageView cancelIcon;
    public TextView sureText;
    /**
     * -1 means nothing has been chosen yet; taps on wechatIcon, alipayIcon and balanceIcon set it
     * to 1, 2 and 3.
     */
    private int selectedWay = -1;
    private PayWayListener listener;

    public void setListener(PayWayListener listener) {
        this.listener = listener;
    }

    private LinearLayout balanceLayout;

    public interface PayWayListener {
        void onPayWayConfirmed(int payWay);
    }

    public PayWaysDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        createDialog();
    }

    public PayWaysDialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_payways, null);
        // A minimum width equal to the screen width, together with the left-bottom gravity and
        // zero offsets below, holds the sheet across the bottom edge.
        view.setMinimumWidth(display.getWidth());
        balanceIcon = (ImageView) view.findViewById(R.id.payways_balance);
        balanceLayout = (LinearLayout) view.findViewById(R.id.balanceLinear);
        wechatIcon = (ImageView) view.findViewById(R.id.payways_wchat);
        alipayIcon = (ImageView) view.findViewById(R.id.payways_alipay);
        cancelIcon = (ImageView) view.findViewById(R.id.payways_canlce);
        sureText = (TextView) view.findViewById(R.id.payways_sure);
        cancelIcon.setOnClickListener(this);
        balanceIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        alipayIcon.setOnClickListener(this);
        sureText.setOnClickListener(this);


        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Tapping outside the sheet closes it and leaves selectedWay as it was, so the choice is
        // still there on the next show.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    public void setSureText(String message){
        if (message != null){
            this.sureText.setText(message);
        }
    }

    public void  hideBalance(){
        // Hides balanceLayout with GONE; selectedWay is not reset, so a code chosen earlier still
        // goes to the listener.
        this.balanceLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatching on the view id works because each view registered with this listener has its
        // own id in dialog_payways.
        switch (v.getId()) {
            case R.id.payways_canlce:
                dialog.dismiss();
                break;
            case R.id.payways_wchat:
                selectedWay = 1;
                balanceIcon.setSelected(false);
                wechatIcon.setSelected(true);
                alipayIcon.setSelected(false);
                break;
            case R.id.payways_alipay:
                selectedWay = 2;
                balanceIcon.setSelected(false);
                wechatIcon.setSelected(false);
                alipayIcon.setSelected(true);
                break;
            case R.id.payways_balance:
                selectedWay = 3;
                balanceIcon.setSelected(true);
                wechatIcon.setSelected(false);
                alipayIcon.setSelected(false);
                break;
            case R.id.payways_sure:
                // With nothing chosen, a tap on confirm does nothing.
                if (selectedWay != -1) {
                    listener.onPayWayConfirmed(selectedWay);
                }
                break;
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }
}
