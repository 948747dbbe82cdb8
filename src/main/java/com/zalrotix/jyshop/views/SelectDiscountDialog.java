/*
 * Builds the coupon sheet as soon as the object is made, and showDialog only puts that finished
 * dialog on screen. The coupon list is shared by reference with the adapter: the rows record the
 * choice on the SelectDiscountRes items, and the claim handler reads it back by scanning the same
 * list. The claim runs asynchronously, and its answer comes back on the main thread.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.GetCouponsReq;
import com.zalrotix.jyshop.ui.home.bean.response.SelectDiscountRes;
import com.zalrotix.jyshop.views.adapter.DiscountAdapter;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.List;

import okhttp3.Call;

/**
 * 领取店铺优惠券：列出店铺的优惠券，勾选一张后领取
 *
 * A bottom sheet. The rows check one coupon at a time (DiscountAdapter); the claim button sends
 * GetCouponsReq for the checked coupon and shows the server's message. A claimed coupon closes
 * the sheet, a refused one leaves it open.
 */
public class SelectDiscountDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    /**
     * The list handed to the adapter; its items' checked flags are the only record of the
     * selection.
     */
    private List<SelectDiscountRes> discounts;
    private String businessId;
    private DiscountAdapter adapter;

    /**
     * Builds the dialog right away, so the context must already be able to inflate views and
     * supply a WindowManager.
     */
    public SelectDiscountDialog(Context context, List<SelectDiscountRes> discounts, String businessId) {
        this.context = context;
        this.discounts = discounts;
        this.businessId = businessId;
        createDialog();
    }

    private void createDialog() {
        // Inflated with no parent, so the layout's root params are ignored and the window settings
        // below decide placement.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_discount, null);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Full display width with bottom-left gravity pins the sheet to the bottom edge.
        view.setMinimumWidth(display.getWidth());
        ListView listView = (ListView) view.findViewById(R.id.discount_dialog_list);
        adapter = new DiscountAdapter(context);
        listView.setAdapter(adapter);
        adapter.setItems(discounts);
        view.findViewById(R.id.discount_dialog_close).setOnClickListener(this);
        TextView commitView = (TextView) view.findViewById(R.id.discount_dialog_commit);
        commitView.setOnClickListener(this);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // A tap outside the sheet closes it, the same as the close button.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero offsets against left and bottom gravity put the sheet flush in the bottom-left
        // corner.
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The guard makes a late call do nothing, such as a success answer after the user has already
     * closed the sheet.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discount_dialog_close:
                dismiss();
                break;
            case R.id.discount_dialog_commit:
                SelectDiscountRes checked = null;
                // There is no early exit, so if several items were checked, the last one in list
                // order is claimed; an empty list falls through to the toast below.
                for (int i = 0; i < discounts.size(); i++) {
                    if (discounts.get(i).isChecked()) {
                        checked = discounts.get(i);
                    }
                }
                // Nothing is checked, so no request is sent and the sheet stays open.
                if (checked == null) {
                    Toast.makeText(context, "请选择优惠券", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCoupon(checked);
                break;
            default:
                break;
        }
    }

    /**
     * 领取优惠券
     */
    private void getCoupon(SelectDiscountRes coupon) {
        // HttpHelper.post sends only non-null public fields as form parameters, so a coupon
        // without a start or end time leaves that parameter out.
        GetCouponsReq req = new GetCouponsReq();
        req.couponNo = String.valueOf(coupon.getId());
        req.businessId = businessId;
        req.couponType = String.valueOf(coupon.getCouponType());
        req.StartTime = coupon.getStartTime();
        req.endTime = coupon.getEndTime();
        HttpHelper.post(req, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error, a non-2xx status or an answer that is not the envelope ends
                // here, and the sheet stays open for another try.
                Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                // The server's message is shown for every answer, but only status 1 closes the
                // sheet; 0 or -1 leave it open.
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
                if (response.isSuccess()) {
                    dismiss();
                }
            }
        });
    }
}
