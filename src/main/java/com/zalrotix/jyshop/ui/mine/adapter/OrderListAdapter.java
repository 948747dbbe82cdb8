/*
 * Shows the goods rows of one order in a list view. setData hands the products to the base
 * adapter, and createItemView inflates a new row or reuses a recycled one together with its
 * holder. bindData then fills in the title, colour and size, price, picture and any customisation
 * of the product at that position.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.bean.response.CustomValue;
import com.zalrotix.jyshop.ui.mine.bean.response.MyOrderRes;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.wzluelib.base.BaseListAdapter;

import java.util.List;

/**
 * 文件名：OrderListAdapter.java
 * 内容：一个订单的商品列表。
 * The row is the goods row of the confirm-order goods list (adapter_multiplegoods_item).
 */
public class OrderListAdapter extends BaseListAdapter<MyOrderRes.OrderProductsBean> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the given products. The list is kept by reference.
     */
    public void setData(List<MyOrderRes.OrderProductsBean> products) {
        setItems(products);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        OrderGoodsViewHolder holder;
        // A recycled row already carries its holder as its tag, so the five view lookups run only
        // once for each inflated row.
        if (convertView == null) {
            holder = new OrderGoodsViewHolder();
            convertView = View.inflate(context, R.layout.adapter_multiplegoods_item, null);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goodImage);
            holder.goodsPrice = (PriceView) convertView.findViewById(R.id.goodsPrice);
            holder.goodsTitle = (TextView) convertView.findViewById(R.id.goodsTitle);
            holder.goodsStands = (TextView) convertView.findViewById(R.id.goodsStands);
            holder.goodsCustom = (TextView) convertView.findViewById(R.id.goodsCustom);
            convertView.setTag(holder);
        } else {
            holder = (OrderGoodsViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * Holds the row's five views so that rebinding a recycled row skips findViewById.
     */
    private class OrderGoodsViewHolder {
        ImageView goodsImage;
        PriceView goodsPrice;
        TextView goodsTitle;
        TextView goodsStands;
        TextView goodsCustom;
    }

    private void bindData(OrderGoodsViewHolder holder, int position) {
        MyOrderRes.OrderProductsBean product = items.get(position);
        holder.goodsTitle.setText(product.getName());
        // A missing colour or size shows "无" rather than "null".
        String stands = "颜色:" + (product.getColorName() == null ? "无" : product.getColorName()) +
                " 尺码:" + (product.getSizeName() == null ? "无" : product.getSizeName());
        holder.goodsStands.setText(stands);
        // The empty-string prefix turns the price into text, whatever its type, for the PriceView.
        holder.goodsPrice.setText("" + product.getPrice());
        // The picture is scaled to 291×291 pixels, and default_squ shows while it loads.
        Picasso.with(context).load(product.getPicImg()).resize(291, 291).placeholder(R.mipmap.default_squ).into(holder.goodsImage);
        // customValues is JSON text; a plain product has none (null or ""), and Gson gives null.
        CustomValue customValue = new Gson().fromJson(product.getCustomValues(), CustomValue.class);
        if (customValue != null) {
            holder.goodsCustom.setVisibility(View.VISIBLE);
            // A missing or empty customisation text shows as "无", but the customisation's price is
            // still shown: the first line becomes 定制:无 and the second 定制总额 ￥ followed by the
            // price.
            String customVal = customValue.getCustomVal() == null || "".equals(customValue.getCustomVal()) ? "无" : customValue.getCustomVal();
            holder.goodsCustom.setText("定制:" + customVal + "\n定制总额 ￥" + customValue.getPrice());
        } else {
            // GONE rather than merely hidden, so a row recycled from a customised product shows no
            // stale text and takes no space.
            holder.goodsCustom.setVisibility(View.GONE);
        }
    }
}
