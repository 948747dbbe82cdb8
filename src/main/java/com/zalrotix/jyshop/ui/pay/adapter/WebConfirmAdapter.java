/*
 * Binds the order-confirmation rows from ComfirmByWeb data, reusing the adapter_confirm layout,
 * and always shows the single-product block. The adapter reads some values from
 * items.get(position) and others from the order at index position in the first item's order list.
 * It shows the coupon label, then the first product of the first order, then the pay amount and an
 * invoice label. Clicks work like the cart adapter: action 1 opens invoice settings with code 2001
 * and action 2 opens the coupon screen with code 20014. Typed messages are saved into the item
 * through setMessage and read through getMessage2.
 */
package com.zalrotix.jyshop.ui.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.activity.DisCountActivity;
import com.zalrotix.jyshop.ui.mine.activity.SettingInvoiceInfoActivity;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderMultipleGoodsActivity;
import com.zalrotix.jyshop.ui.pay.bean.request.ComfirmByWeb;
import com.zalrotix.jyshop.util.InvoiceLabel;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.wzluelib.base.BaseListAdapter;

import java.io.Serializable;

public class WebConfirmAdapter  extends BaseListAdapter<ComfirmByWeb> {
    private boolean enabled;
    private ItemActionListener itemListener;
    private RefreshListener refreshListener;
    private Activity activity;
    public WebConfirmAdapter(Context context,Activity activity,ItemActionListener itemListener, RefreshListener refreshListener) {
        super(context);
        this.activity = activity;
        this.itemListener = itemListener;
        this.refreshListener = refreshListener;
        this.enabled= enabled;
    }

    /**
     * Inflates and caches the views only when there is no recycled view. Listeners and data are
     * rebound on every call.
     */
    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        final WebConfirmViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_confirm, null);
            holder = new  WebConfirmViewHolder();
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goodImage);
            holder.goodsSpecs = (TextView) convertView.findViewById(R.id.goodsStands);
            holder.customText= (TextView) convertView.findViewById(R.id.goodsCustom);
            holder.goodsTitle = (TextView) convertView.findViewById(R.id.goodsTitle);
            holder.invoiceText = (TextView) convertView.findViewById(R.id.storeConponText);
            holder.totalPriceText = (TextView) convertView.findViewById(R.id.goodsAllPrice);
            holder.priceView = (PriceView) convertView.findViewById(R.id.goodsPrice);
            holder.shipmentText = (TextView) convertView.findViewById(R.id.sendPrice);
            holder.singleGoodsLayout = (LinearLayout) convertView.findViewById(R.id.singleGoodsLayout);
            holder.moreGoodsLayout = (LinearLayout) convertView.findViewById(R.id.moreGoodsLayout);
            holder.multipleGoodsLayout = (LinearLayout) convertView.findViewById(R.id.multipleGoodsLayout);

            holder.leaveMessageInput = (EditText)convertView.findViewById(R.id.leavingMsg);
            holder.deliveryModeLayout = (LinearLayout)convertView.findViewById(R.id.deliveryModeLayout);
            holder.invoiceLayout = (LinearLayout)convertView.findViewById(R.id.invoicesLayout);
            holder.deliveryModeText = (TextView) convertView.findViewById(R.id.deliveryModeText);
            convertView.setTag(holder);
        }
        else holder = ( WebConfirmViewHolder) convertView.getTag();
        bindListeners(holder, position);
        bindSingleItem(holder, position);
        return convertView;
    }
    private void bindListeners( final WebConfirmViewHolder holder,
                               final int position) {
        holder.invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports action 1 before starting the invoice settings screen with the row
                // position as an extra.
                onItemAction(position, 1);
                Intent intent2 = new Intent(context, SettingInvoiceInfoActivity.class);
                intent2.putExtra("position", position);
                activity.startActivityForResult(intent2, 2001);
            }
        });
        holder.deliveryModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onItemAction(position, 2);
                double total = 0;
                String productids="";
                for (int i = 0; i <items.get(0).getOrderList().get(position).getOrderProducts().size(); i++) {
                    total =total+items.get(0).getOrderList().get(position).getOrderProducts().get(i).getBuyNumber() * items.get(0).getOrderList().get(position).getOrderProducts().get(i).getProductPrice();
                    productids = productids + "," + items.get(0).getOrderList().get(position).getOrderProducts().get(i).getProductNumber();
                }
                // Removing the leading comma needs at least one order product, because an empty
                // string makes substring(1, 0) throw.
                productids = productids.substring(1, productids.length());

                Intent a = new Intent(context, DisCountActivity.class);
                a.putExtra("status", 0);
                a.putExtra("businessId", items.get(0).getOrderList().get(position).getSellerId()+"");
                a.putExtra("total", total+"");
                a.putExtra("productIds", productids);
                a.putExtra("position",position);
                activity.startActivityForResult(a, 20014);
            }
        });
        holder.multipleGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ComfirmOrderMultipleGoodsActivity.class);
                // Passes the item's order list rather than a product list. The list must be
                // Serializable at runtime for the cast to succeed.
                intent.putExtra("payList", (Serializable) items.get(position).getOrderList());
                context.startActivity(intent);
            }
        });
        // Each change copies the full input into the item at this row's position.
        holder.leaveMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                items.get(position).setMessage(holder.leaveMessageInput.getText().toString());
            }
        });
    }
    /**
     * Returns the message last stored for the row by the text watcher.
     */
    public  String getMessage2(int position){
        return items.get(position).getMessage();
    }
    private void bindSingleItem(final WebConfirmViewHolder holder, final int position) {
        // Shows the first order's coupon name and face value, for example "X(5元)" in the highlight
        // colour, only when the name is neither null nor empty. Otherwise it shows the
        // choose-coupon text.
        if(!(items.get(position).getOrderList().get(0).getCouponName()==null)&&!"".equals(items.get(position).getOrderList().get(0).getCouponName()))
        {
            holder.deliveryModeText.setText(items.get(position).getOrderList().get(0).getCouponName()+
                    "("+items.get(position).getOrderList().get(0).getCouponFaceValue()+"元)");
            holder.deliveryModeText.setTextColor(context.getResources().getColor(R.color.color_searchback));
        }
        else {
            holder.deliveryModeText.setText("选择优惠券");
        }
        // Always binds the first product of the first order of items.get(0), whatever the row
        // position.
        bindProduct(items.get(0), holder);
        holder.singleGoodsLayout.setVisibility(View.VISIBLE);
        holder.multipleGoodsLayout.setVisibility(View.GONE);
        bindPrices(holder, position);
    }

    private void bindPrices(final WebConfirmViewHolder holder, final int position) {
        // The owner is notified before the row's total and invoice label are set.
        refreshListener.refreshTotalPrice();
        // The pay amount is shown as given, after "￥", with no decimal formatting.
        holder.totalPriceText.setText("￥"+items.get(0).getOrderList().get(position).getPayAmount());
        // invoiceType must be non-null, because a switch on a null String throws. Values other
        // than "1"–"3" leave the invoice label as it was.
        switch (items.get(0).getOrderList().get(position).getInvoiceType()) {
            case "1":
                holder.invoiceText.setText(Html.fromHtml( new InvoiceLabel().build(1,"")));
                break;
            case "2":
                holder.invoiceText.setText(Html.fromHtml( new InvoiceLabel().build(2,items.get(0).getOrderList().get(position).getOrderInvoice().getInvoiceTitle())));
                break;
            case "3":
                holder.invoiceText.setText(Html.fromHtml( new InvoiceLabel().build(3,items.get(0).getOrderList().get(position).getOrderInvoice().getInvoiceTitle())));
                break;
        }
    }

    private void bindProduct(ComfirmByWeb web, WebConfirmViewHolder holder) {
        // Shipping always comes from the first order and is shown as a plain price, with no
        // free-shipping text for zero.
        holder.shipmentText.setText("￥"+items.get(0).getOrderList().get(0).getShipmentAmount());
        Picasso.with(context).load(web.getOrderList().get(0).getOrderProducts().get(0).getPicImg()).placeholder(R.mipmap.shopping_image_goods_photo).into(holder.goodsImage);
        holder.goodsTitle.setText(web.getOrderList().get(0).getOrderProducts().get(0).getName());
        String specs = "颜色:"+web.getOrderList().get(0).getOrderProducts().get(0).getColorName()+" 尺码:"+web.getOrderList().get(0).getOrderProducts().get(0).getSizeName()+" 数量:"+web.getOrderList().get(0).getOrderProducts().get(0).getBuyNumber();
        holder.goodsSpecs.setText(specs);
        // The customisation line is hidden only when buildCustomText returns an empty string.
        if ("".equals(buildCustomText(web))) {
            holder.customText.setVisibility(View.GONE);
        } else {
            holder.customText.setVisibility(View.VISIBLE);
            holder.customText.setText(buildCustomText(web));
        }
        holder.priceView.setText("￥"+web.getOrderList().get(0).getOrderProducts().get(0).getProductPrice());
    }
    public void onItemAction(int position, int action) {
        itemListener.onItemAction(position, action);
    }
    /**
     * Called each time a row's prices are bound, so the owner can refresh its totals.
     */
    public interface RefreshListener
    {
        void refreshTotalPrice();
    }
    /**
     * Receives the row position and the action code (1 for invoice, 2 for coupon) before the
     * activity starts.
     */
    public interface ItemActionListener
    {
        void onItemAction(int position, int status);
    }
    /**
     * Caches the views of one adapter_confirm row and is stored in the row's tag.
     */
    class  WebConfirmViewHolder {
        ImageView goodsImage;
        TextView goodsTitle;
        TextView goodsSpecs;
        TextView customText;
        PriceView priceView;
        TextView invoiceText;
        TextView totalPriceText;
        TextView shipmentText;
        LinearLayout singleGoodsLayout;
        LinearLayout moreGoodsLayout;
        LinearLayout multipleGoodsLayout;
        EditText leaveMessageInput;
        LinearLayout deliveryModeLayout;
        LinearLayout invoiceLayout;
        TextView deliveryModeText;
    }
    /**
     * Returns "" when the customisation list is null or empty, which hides the line. Each entry
     * with exactly three elements adds "first(second) ", for example ["Engraving","ABC",x] gives
     * "定制属性:Engraving(ABC) ". If no entry has three elements, only the prefix is returned, and it
     * is still shown.
     */
    private String buildCustomText(ComfirmByWeb web) {
        String result = "";
        if(web.getCustomizationVos()!=null&&web.getCustomizationVos().size()>0) {
            result = "定制属性:";
            for (int i = 0; i < web.getCustomizationVos().size(); i++) {
                if (web.getCustomizationVos().get(i).size() == 3) {
                    result+=web.getCustomizationVos().get(i).get(0) + "(" +
                            web.getCustomizationVos().get(i).get(1) + ") ";
                }
            }
        }
        return result;
    }

}
