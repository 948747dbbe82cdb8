/*
 * Lists the products of one order, each with image, name, quantity, colour, size, price, an
 * optional custom total and up to two action buttons. The order state given to the constructor is
 * shared by every row: applyActionVisibility uses it to show, hide and label the buttons.
 * bindActionClicks sends taps to handleAction or handleSecondaryAction, which switch on the same
 * state to open the after-sale screen or the append-review screen, or to call the listener for a
 * refund. The order number is only forwarded to the after-sale screen.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.bean.response.CustomValue;
import com.zalrotix.jyshop.ui.mine.activity.ChooseServiceTypeActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderAppendEvaluateActivity;
import com.zalrotix.jyshop.ui.mine.bean.response.EvaluateRes;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.wzluelib.base.BaseListAdapter;

/**
 * ファイル名：OrderProductAdapter.java
 * 内容：订单Adapter。
 */

public class OrderProductAdapter extends BaseListAdapter<EvaluateRes.OrderProductsBean> {
    /**
     * Order state code that drives both button visibility and click handling; state 2 offers a
     * refund, 6 offers after-sale, and 7 offers after-sale plus an appended review.
     */
    private int orderType = 0;
    private OnProductActionListener listener;
    /**
     * When true, the buttons for states 2, 6 and 7 are hidden as well, so those states show no
     * action either.
     */
    private boolean hideActions;
    private String orderNumber="";

    /**
     * The state and order number are fixed for the adapter's lifetime, and the listener receives
     * only the refund taps.
     */
    public OrderProductAdapter(Context context, int getorderType, String ordernumber, OnProductActionListener listener, boolean hideProductActions) {
        super(context);
        orderType = getorderType;
        orderNumber = ordernumber;
        this.listener = listener;
        this.hideActions = hideProductActions;
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        OrderProductViewHolder holder;
        if (convertView == null) {
            holder = new OrderProductViewHolder();

            convertView = View.inflate(context, R.layout.item_myorderdetail, null);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goodsImage);

            holder.styleText = (TextView) convertView.findViewById(R.id.goodsStyle);
            holder.leftButton = (TextView) convertView.findViewById(R.id.left);
            holder.rightButton = (TextView) convertView.findViewById(R.id.right);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.customPriceText = (TextView) convertView.findViewById(R.id.goodsCustom);
            holder.priceView = (PriceView) convertView.findViewById(R.id.price);
            //view附带数据
            convertView.setTag(holder);
        } else {
            holder = (OrderProductViewHolder) convertView.getTag();
        }
        //control the button is visible if or not
        applyActionVisibility(holder);
        bindData(holder, position);//把数据显示
        bindActionClicks(holder.rightButton, holder.leftButton, orderType, position);
        return convertView;
    }

    /**
     * States -1, 0, 1, 4, 8 and 11 to 15 hide both buttons with GONE. State 2 hides the left
     * button and labels the right one "申请退款", state 6 makes the left INVISIBLE so it keeps its
     * space and labels the right "申请售后", and state 7 labels left "申请售后" and right "追加评价". States
     * 3, 5, 9, 10 and any unlisted code change nothing, leaving the buttons as inflated or as last
     * set on a recycled view.
     */
    private void applyActionVisibility(OrderProductViewHolder holder) {
        switch (orderType) {
            //全状态
            case -1:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);
                break;
            //订单生成(待付款)
            case 0:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);
                break;
            //订单审核(待发货)
            case 1:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);

                break;
            //订单出库(待收货)
            case 2:
                if (hideActions) {
                    holder.rightButton.setVisibility(View.GONE);
                    holder.leftButton.setVisibility(View.GONE);
                    break;
                }
                holder.leftButton.setVisibility(View.GONE);
                holder.rightButton.setText("申请退款");


                break;
            //提货完成
            case 4:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);
                break;
            //确定收货
            case 6:
                if (hideActions) {
                    holder.rightButton.setVisibility(View.GONE);
                    holder.leftButton.setVisibility(View.GONE);
                    break;
                }
                holder.leftButton.setVisibility(View.INVISIBLE);
                holder.rightButton.setText("申请售后");
                break;
            //评论
            case 7:
                if (hideActions) {
                    holder.rightButton.setVisibility(View.GONE);
                    holder.leftButton.setVisibility(View.GONE);
                    break;
                }
                holder.leftButton.setText("申请售后");
                holder.rightButton.setText("追加评价");

                break;
            //追评

            case 8:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);

                break;
            //待审核
            case 11:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);

                break;
            //待财务审核
            case 12:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);

                break;
            //待退货
            case 13:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);

                break;
            //已退货(待提交退货信息)
            case 14:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);

                break;
            //退货成功
            case 15:
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.GONE);

                break;
            case 3:

            case 5:
            case 9:

            case 10:

            default:
                break;
        }
    }


    private void bindData(OrderProductViewHolder holder, int position) {
        // Custom values arrive as a JSON string and are parsed with Gson on every bind. The total
        // is written only when parsing yields an object, and the field is hidden when there are no
        // custom values.
        if (items.get(position).getCustomValues() != null) {
            holder.customPriceText.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            CustomValue customs = gson.fromJson(items.get(position).getCustomValues(), CustomValue.class);
            if (customs != null) {

                holder.customPriceText.setText("定制总额: ¥" + customs.getPrice());
            }
        } else {
            holder.customPriceText.setVisibility(View.GONE);
        }
        // A null image skips loading and shows the default picture.
        if (items.get(position).getPicImg() != null) {
            Picasso.with(context).load(items.get(position).getPicImg()).placeholder(R.mipmap.default_squ).into(holder.goodsImage);
        } else {
            Picasso.with(context).cancelRequest(holder.goodsImage);
            holder.goodsImage.setImageResource(R.mipmap.default_squ);
        }
        holder.titleText.setText(items.get(position).getName());
        // A missing colour or size prints as "无"; for example, 2, null and "M" give "数量:2 颜色:无
        // 尺码:M".
        String goodsAttribute = "数量:" + items.get(position).getBuyNumber() +
                " 颜色:" + (items.get(position).getColorName() == null ? "无" : items.get(position).getColorName()) +
                " 尺码:" + (items.get(position).getSizeName() == null ? "无" : items.get(position).getSizeName());
        holder.styleText.setText(goodsAttribute);
        // The price is turned into text by concatenating it with "" before it reaches the
        // PriceView.
        holder.priceView.setText("" + (items.get(position).getProductPrice()));
    }


    /**
     * The right button (sendButton) goes to handleAction and the left one (cancelButton) to
     * handleSecondaryAction. Listeners are replaced on every bind, so the captured position
     * matches the row now shown.
     */
    private void bindActionClicks(View sendButton, View cancelButton, final int orderType, final int position) {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(orderType, position);

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSecondaryAction(orderType, position);

            }
        });
    }

    /**
     * State 6 opens the after-sale choice, state 2 hands the position to the listener for a
     * refund, and state 7 opens the append-review screen; any other state does nothing.
     */
    private void handleAction(int orderType, final int position) {
        switch (orderType) {
            case 6:
                //确定收货
                openChooseServiceType(position);
                break;
            case 2:
                //出库申请退款
                listener.onProductAction(position);
                break;
            case 7:
                //追加评论
                openAppendEvaluate(position);
                break;
        }
    }

    /**
     * In states 6 and 7, the left button leads to the same after-sale choice as state 6's right
     * button; other states ignore it.
     */
    private void handleSecondaryAction(int orderType, final int position) {
        switch (orderType) {
            case 6:
                //申请售后
                openChooseServiceType(position);
                break;
            case 7:
                //申请售后
                openChooseServiceType(position);
                break;
        }

    }

    /**
     * The append-review screen receives the product row's order id under "OrderId".
     */
    private void openAppendEvaluate(int position) {
        Intent intent = new Intent(context, OrderAppendEvaluateActivity.class);
        intent.putExtra("OrderId", items.get(position).getOrderId());
        context.startActivity(intent);
    }

    /**
     * Both extras are sent as Strings built with "" +: the order product id as "productId" and the
     * adapter's order number as "ordernumber".
     */
    private void openChooseServiceType(int position) {
        Intent intent = new Intent(context, ChooseServiceTypeActivity.class);
        intent.putExtra("productId", "" + items.get(position).getOrderProductId());
        intent.putExtra("ordernumber", "" + orderNumber);
        context.startActivity(intent);
    }


    class OrderProductViewHolder {

        ImageView goodsImage;
        TextView titleText;
        TextView styleText;

        TextView rightButton;
        TextView leftButton;
        TextView customPriceText;
        PriceView priceView;
    }

    /**
     * Implemented by the owner to handle a refund request for the row at the given position; it is
     * called only from state 2's right button.
     */
    public interface OnProductActionListener {
        void onProductAction(int position);
    }
}
