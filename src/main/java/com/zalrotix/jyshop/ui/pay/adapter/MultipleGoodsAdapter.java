/*
 * Shows the selected products of a shopping cart as list rows, each with image, title, color and
 * size line, price and an optional customisation line. createItemView inflates a row once, caches
 * its child views in a ViewHolder stored as the view's tag, and reuses that holder when the list
 * passes back a recycled row. bindItem then fills the holder from the inherited items list at the
 * given position.
 */
package com.zalrotix.jyshop.ui.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.bean.response.CustomValue;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.wzluelib.base.BaseListAdapter;

import java.util.List;

public class MultipleGoodsAdapter extends BaseListAdapter<ShopCartListRes.ProductListBean> {

    public MultipleGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing can be recycled, so the layout is inflated and the
        // holder attached to it. Otherwise the holder is read back from the tag set here earlier.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_multiplegoods_item, null);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goodImage);
            holder.goodsPrice = (PriceView) convertView.findViewById(R.id.goodsPrice);
            holder.goodsTitle = (TextView) convertView.findViewById(R.id.goodsTitle);
            holder.goodsStands = (TextView) convertView.findViewById(R.id.goodsStands);
            holder.goodsCustom = (TextView) convertView.findViewById(R.id.goodsCustom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(holder, position);
        return convertView;
    }

    private class ViewHolder {
        ImageView goodsImage;
        PriceView goodsPrice;
        TextView goodsTitle;
        TextView goodsStands;
        TextView goodsCustom;
    }

    private void bindItem(ViewHolder holder, int position) {
        // Only selected products are written into the row; for unselected ones the row is returned
        // as it was.
        if (items.get(position).isSelected()) {
            holder.goodsTitle.setText(items.get(position).getName());
            String colorname = "颜色:" + items.get(position).getColorName() + " 尺寸" + items.get(position).getSizeName();
            String result = colorname;
            holder.goodsStands.setText(result);
            holder.goodsPrice.setText(items.get(position).getProductPrice() + "");
            Picasso.with(context).load(items.get(position).getPicImg()).placeholder(R.mipmap.shopping_image_goods_photo).into(holder.goodsImage);
            String mProductParamJson = items.get(position).getCustomValues();
            // customValues is a JSON string; a null string makes Gson return null, which the next
            // line turns into a null list.
            CustomValue customValue = new Gson().fromJson(mProductParamJson, CustomValue.class);
            List<Integer> list = customValue == null ? null : customValue.getCustoms();
            // The custom line appears only when at least one custom entry exists. For example,
            // customs [3, 5] shows customVal followed by the custom total label and price; an
            // empty list hides the line.
            if (list != null && list.size() > 0) {
                holder.goodsCustom.setVisibility(View.VISIBLE);
                holder.goodsCustom.setText(customValue.getCustomVal() + " 定制总额:" + customValue.getPrice());
            } else {
                holder.goodsCustom.setVisibility(View.GONE);
            }
        }
    }

}
