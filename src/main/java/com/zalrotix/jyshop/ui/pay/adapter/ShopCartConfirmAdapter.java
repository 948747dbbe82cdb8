/*
 * Binds the order-confirmation list when each row is one seller's cart group (ShopCartListRes),
 * and only products marked selected count toward what is shown and sent. For each row,
 * bindListeners wires the invoice, coupon and product-strip clicks and the message input, then
 * bindItems picks a single-product or thumbnail layout and calls bindPrices for totals, shipping,
 * invoice and coupon labels. The invoice and coupon clicks first report action 1 or 2 to
 * ItemActionListener, then start activities for result with request codes 2001 and 20014, passing
 * the row position. Typed messages are written back into the row's item and read out through
 * getLeaveMessage.
 */
package com.zalrotix.jyshop.ui.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.bean.response.CustomValue;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.mine.activity.DisCountActivity;
import com.zalrotix.jyshop.ui.mine.activity.SettingInvoiceInfoActivity;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderMultipleGoodsActivity;
import com.zalrotix.jyshop.util.InvoiceLabel;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.wzluelib.base.BaseListAdapter;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ShopCartConfirmAdapter extends BaseListAdapter<ShopCartListRes>
{
    private Activity activity;
    /**
     * The "#0.00" pattern always prints two decimals with at least one integer digit. For example,
     * 25.5 becomes "25.50" and 0.333 becomes "0.33".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private ItemActionListener itemListener;
    /**
     * Called from every bindPrices, so the owner is asked to recompute its grand total on each row
     * bind.
     */
    private DataChangeListener refreshListener;
    public ShopCartConfirmAdapter(Context context, Activity activity, ItemActionListener itemListener, DataChangeListener refreshListener)
    {
        super(context);
        this.activity = activity;
        this.itemListener = itemListener;
        this.refreshListener = refreshListener;
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent)
    {
        final ShopCartViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_confirm, null);
            holder = new ShopCartViewHolder();
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goodImage);
            holder.goodsSpecs = (TextView) convertView.findViewById(R.id.goodsStands);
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
            holder.customText = (TextView) convertView.findViewById(R.id.goodsCustom);
            // Keeps the layout's initial invoice text and coupon text colours in the tags, so
            // bindPrices can restore them on a recycled row.
            holder.invoiceText.setTag(holder.invoiceText.getText());
            holder.deliveryModeText.setTag(holder.deliveryModeText.getTextColors());
            convertView.setTag(holder);
        }
        else holder = (ShopCartViewHolder) convertView.getTag();
        // Listeners are rebound on every call because a recycled view still holds closures for the
        // position it showed before.
        bindListeners(holder, position);
        bindItems(holder, position);
        return convertView;
    }

    private void bindListeners( final ShopCartViewHolder holder, final int position)
    {
        holder.invoiceLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Reports action 1 before opening the invoice settings screen, which receives the
                // row position as an extra.
                onItemAction(position, 1);
                Intent intent2 = new Intent(context, SettingInvoiceInfoActivity.class);
                intent2.putExtra("position", position);
                activity.startActivityForResult(intent2, 2001);
            }
        });
        holder.deliveryModeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {onItemAction(position, 2);
                double total = 0;
                String productids="";
                for (int i = 0; i <items.get(position).getProductList().size(); i++) {
                    if(items.get(position).getProductList().get(i).isSelected()) {
                        total =total+items.get(position).getProductList().get(i).getBuyNumber() * items.get(position).getProductList().get(i).getProductPrice();
                        productids = productids + "," + items.get(position).getProductList().get(i).getProductNumber();
                    }
                }
                // Drops the leading comma, e.g. ",A1,B2" becomes "A1,B2". This needs at least one
                // selected product, since substring(1, 0) on an empty string throws.
                productids = productids.substring(1, productids.length());

                Intent a = new Intent(context, DisCountActivity.class);
                a.putExtra("status", 0);
                // Seller id and total are sent as strings. The total is Java's default double
                // text, so 25.5 is sent as "25.5".
                a.putExtra("businessId", items.get(position).getSellerId()+"");
                a.putExtra("total", total+"");
                a.putExtra("productIds", productids);
                a.putExtra("position",position);
                activity.startActivityForResult(a, 20014);
            }
        });
        holder.multipleGoodsLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, ComfirmOrderMultipleGoodsActivity.class);
                // Sends the whole product list, including unselected products. The list must be
                // Serializable at runtime or the cast throws.
                intent.putExtra("payList", (Serializable) items.get(position).getProductList());
                context.startActivity(intent);
            }
        });
        // A recycled EditText still has the watcher from its last position. Removing it stops
        // edits from being written into another row's item.
        if (holder.leaveMessageInput.getTag() instanceof TextWatcher) {
            holder.leaveMessageInput.removeTextChangedListener((TextWatcher) holder.leaveMessageInput.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the message on every change, so the item always holds the current input.
                items.get(position).setLeave_message(holder.leaveMessageInput.getText().toString());
            }
        };
        holder.leaveMessageInput.addTextChangedListener(watcher);
        // The watcher is stored in the tag so the next bind of this view can find and remove it.
        holder.leaveMessageInput.setTag(watcher);

    }
    /**
     * Returns what the watcher last stored for that row. Before any typing this is whatever the
     * item already held.
     */
    public String getLeaveMessage(int position){
        return items.get(position).getLeave_message();
    }

    /**
     * Counts selected products to choose the layout. More than one shows a thumbnail strip, and
     * one shows full product details.
     */
    private void bindItems(final ShopCartViewHolder holder, final int position)
    {
        int num = 0;
        for (int i = 0; i <items.get(position).getProductList().size(); i++) {
            if(items.get(position).getProductList().get(i).isSelected())
            {
                num++;
            }
        }
        if(num>1)
        {
            holder.singleGoodsLayout.setVisibility(View.GONE);
            holder.multipleGoodsLayout.setVisibility(View.VISIBLE);
            // Clears thumbnails from a previous bind so a recycled row does not pile them up.
            holder.multipleGoodsLayout.removeAllViews();
            // Adds one thumbnail view per selected product, walking the whole product list.
            for (int i = 0; i <items.get(position).getProductList().size(); i++) {
                // A thumbnail view is inflated for every product, but only selected ones are added
                // to the strip.
                View view = LayoutInflater.from(context).inflate(R.layout.item_moregoods,null);
                ImageView imageView = (ImageView) view.findViewById(R.id.moreGoodsIv);
                if(items.get(position).getProductList().get(i).isSelected())
                {
                    Picasso.with(context).load(items.get(position).getProductList().get(i).getPicImg()).placeholder(R.mipmap.shopping_image_goods_photo).into(imageView);
                    holder.multipleGoodsLayout.addView(view);
                }
            }
           bindPrices(holder,position);

        }else
        {
            // With exactly one selected product this binds it and its prices. With none selected,
            // the visibilities keep their previous state and bindPrices is not called.
            for (int i = 0; i <items.get(position).getProductList().size(); i++) {
                if(items.get(position).getProductList().get(i).isSelected())
                {
                    bindProduct(items.get(position).getProductList().get(i), holder);
                    holder.singleGoodsLayout.setVisibility(View.VISIBLE);
                    holder.multipleGoodsLayout.setVisibility(View.GONE);
                    bindPrices(holder,position);
                }
            }
        }
    }

    private void bindPrices(final ShopCartViewHolder holder, final int position)
    {
        // The owner is notified before this row's own labels are filled in.
        refreshListener.refreshTotalPrice();
        double total = 0;
        for (int j = 0; j <items.get(position).getProductList().size(); j++) {
            if(items.get(position).getProductList().get(j).isSelected()) {
                // The row total is price × quantity summed over selected products. For example,
                // 10.0 × 2 + 5.5 × 1 = 25.5, which is shown as "￥25.50".
                total = total + items.get(position).getProductList().get(j).getProductPrice() * items.get(position).getProductList().get(j).getBuyNumber();
            }
        }
        holder.totalPriceText.setText("￥"+priceFormat.format(total));
        for (int j = 0; j <items.get(position).getProductList().size(); j++) {
            if(items.get(position).getProductList().get(j).isSelected()) {
                // The shipping label is written once per selected product, always with the same
                // group value. A zero price shows the free-shipping text, otherwise the raw price
                // is shown after "￥".
                if(0==items.get(position).getShipmentPrice().doubleValue()){
                    holder.shipmentText.setText("免运费");
                }else {
                    holder.shipmentText.setText("￥" + items.get(position).getShipmentPrice());
                }
            }
        }

            // Only styles 1–3 set a label. Any other style restores the layout's initial text.
            switch (items.get(position).getInvoice().getStyle()) {
                case 1:
                    // Style 1 builds its label with an empty header, while styles 2 and 3 pass the
                    // group's invoice header.
                    holder.invoiceText.setText(Html.fromHtml( new InvoiceLabel().build(1,"")));
                    break;
                case 2:
                    holder.invoiceText.setText(Html.fromHtml( new InvoiceLabel().build(2,items.get(position).getInvoice().getInvoiceHeader())));
                    break;
                case 3:
                    holder.invoiceText.setText(Html.fromHtml( new InvoiceLabel().build(3,items.get(position).getInvoice().getInvoiceHeader())));
                    break;
                default:
                    // Falls back to the initial text saved in the tag when the view was created.
                    holder.invoiceText.setText((CharSequence) holder.invoiceText.getTag());
                    break;
            }
        // The last selected product decides the coupon text. The highlight colour is set only when
        // it has a discount name, otherwise the layout's initial colour is restored.
        for (int i = 0; i <items.get(position).getProductList().size(); i++) {
            if(items.get(position).getProductList().get(i).isSelected()){
                // For example, a discount name "X" with face value 5 gives "X(5元)" in the
                // highlight colour. A null name shows the choose-coupon text in the saved default
                // colour.
                if(items.get(position).getProductList().get(i).getDiscountName()!=null) {
                    holder.deliveryModeText.setText(items.get(position).getProductList().get(i).getDiscountName() +
                            "("+items.get(position).getProductList().get(i).getDiscountFaceValue()+"元)");
                    holder.deliveryModeText.setTextColor(context.getResources().getColor(R.color.color_searchback));

                }
                else {
                    holder.deliveryModeText.setText("选择优惠券");
                    holder.deliveryModeText.setTextColor((ColorStateList) holder.deliveryModeText.getTag());
                }
            }
        }
    }

    /**
     * Fills the single-product block. The customisation line is shown only when customValues is
     * not empty, the product type is non-zero and the parsed CustomValue has a non-empty value.
     */
    private void bindProduct(ShopCartListRes.ProductListBean bean, ShopCartViewHolder holder)
    {
        Picasso.with(context).load(bean.getPicImg()).placeholder(R.mipmap.shopping_image_goods_photo).into(holder.goodsImage);
        holder.goodsTitle.setText(bean.getName());
        String specs = "颜色:"+bean.getColorName()+" 尺码:"+bean.getSizeName()+" 数量:"+bean.getBuyNumber();
        holder.goodsSpecs.setText(specs);
        holder.priceView.setText("￥"+bean.getProductPrice());
        // A null customValues reaches the else branch. For non-zero types, Gson then returns null
        // for it, which hides the line.
        if("".equals(bean.getCustomValues()))
        {
            holder.customText.setVisibility(View.GONE);
        }
        else
        {
            holder.customText.setVisibility(View.VISIBLE);
            if(bean.getType()!=0) {
                // Parses the JSON anew on each bind, and its customVal becomes the "定制:" label.
                CustomValue value = new Gson().fromJson(bean.getCustomValues(), CustomValue.class);
                if (value != null && !"".equals(value.getCustomVal())) {
                    holder.customText.setText("定制:" + value.getCustomVal());
                } else {
                    holder.customText.setVisibility(View.GONE);
                }
            }else
            {
                holder.customText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards to the listener given in the constructor. This class itself sends action 1 for
     * invoice clicks and action 2 for coupon clicks.
     */
    public void onItemAction(int position, int action)
    {
        itemListener.onItemAction(position, action);
    }

    /**
     * Caches the views of one adapter_confirm row and is stored in that row's tag.
     */
    public class ShopCartViewHolder
    {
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
        public TextView deliveryModeText;
    }
    /**
     * Receives the row position and the action code before the matching activity starts.
     */
    public interface ItemActionListener
    {
        void onItemAction(int position, int action);
    }
    /**
     * Lets the owner recompute totals each time a row's prices are bound.
     */
    public interface DataChangeListener
    {
        void refreshTotalPrice();
    }
}
