/*
 * Shows after-sale products grouped by shop in an ExpandableListView. Each AfterSaleRes is a group
 * headed by its shop name, and each of its order products is a child row with photo, name, price,
 * colour and size. setAfterSaleList replaces the backing list and refreshes. Every count and
 * lookup method reads straight from that list by group and child position. Tapping a child's
 * action view opens ChooseServiceTypeActivity with that product's order product id and the group's
 * order number.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.activity.ChooseServiceTypeActivity;
import com.zalrotix.jyshop.ui.mine.bean.response.AfterSaleRes;
import com.zalrotix.jyshop.views.PriceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表展示（同店）
 */

public class AfterSaleExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Starts empty, so the group count is 0 until setAfterSaleList is called. After that it holds
     * the caller's own list object.
     */
    private List<AfterSaleRes> afterSaleList = new ArrayList<>();


    public AfterSaleExpandableAdapter(Context context) {
        this.context = context;

    }

    /**
     * notifyDataSetChanged makes the list view ask again for counts and views, so the new data
     * shows without any other call.
     */
    public void setAfterSaleList(List<AfterSaleRes> afterSaleList) {
        this.afterSaleList = afterSaleList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return afterSaleList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's product list, so a group whose list is empty
        // shows only its shop header.
        return afterSaleList.get(groupPosition).getOrderProducts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return afterSaleList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return afterSaleList.get(groupPosition).getOrderProducts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. They change whenever the list is replaced, which is why
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only its position inside its group, so two children in different groups
        // can share the same id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        // The header view is inflated only when there is nothing to recycle. Otherwise the holder
        // is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_aftersale_top, null);

            holder = new GroupViewHolder();
            holder.shopNameView = (TextView) convertView.findViewById(R.id.aftersale_store_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        bindGroupView(holder, groupPosition);

        return convertView;
    }

    /**
     * 绑定 Group View
     */
    private void bindGroupView(GroupViewHolder holder, int groupPosition) {

        // Concatenating with an empty string turns whatever getShopName returns into a String
        // before setText is called.
        holder.shopNameView.setText("" + afterSaleList.get(groupPosition).getShopName());

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (convertView == null) {

            // Child rows use their own layout and holder type, separate from the group header.
            convertView = View.inflate(context, R.layout.aftersale_recycle_adapter, null);

            holder = new ChildViewHolder();
            holder.actionView = (TextView) convertView.findViewById(R.id.aftersale_botton);
            holder.photoView = (ImageView) convertView.findViewById(R.id.aftersale_image_goods_photos);
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.aftersale_tv_goodsName);
            holder.priceView = (PriceView) convertView.findViewById(R.id.aftersale_tv_money);
            holder.goodsStyleView = (TextView) convertView.findViewById(R.id.aftersale_tv_goodsStyle);


            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Data is bound before the click listener. Both are redone on each call, so a recycled row
        // shows and acts on its current group and child.
        bindChildView(holder, groupPosition, childPosition);

        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChooseServiceTypeActivity.class);
                // A start from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
                // Adding it lets any Context passed to the constructor launch the screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The product id comes from the tapped child, and the order number comes from its
                // parent group.
                intent.putExtra("productId", afterSaleList.get(groupPosition).getOrderProducts().get(childPosition).getOrderProductId());
                intent.putExtra("ordernumber", afterSaleList.get(groupPosition).getOrderNumber());
                context.startActivity(intent);


            }
        });

        return convertView;
    }

    /**
     * 绑定数据
     */
    private void bindChildView(ChildViewHolder holder, int groupPosition, int childPosition) {

        // The amount is turned into text by concatenation before it goes into the PriceView.
        holder.priceView.setText("" + afterSaleList.get(groupPosition).getOrderProducts().get(childPosition).getProductAmount());
        holder.goodsNameView.setText(afterSaleList.get(groupPosition).getOrderProducts().get(childPosition).getName());
        // With a picture URL, Picasso loads it and shows default_squ while it waits. Without one,
        // any pending request on this recycled ImageView is cancelled first, so an older load
        // cannot replace the default image afterwards.
        if (afterSaleList.get(groupPosition).getOrderProducts().get(childPosition).getPicImg() != null) {
            Picasso.with(context).load(afterSaleList.get(groupPosition).getOrderProducts().get(childPosition).getPicImg()).placeholder(R.mipmap.default_squ).into(holder.photoView);
        } else {
            Picasso.with(context).cancelRequest(holder.photoView);
            holder.photoView.setImageResource(R.mipmap.default_squ);
        }
        // For example, colour "Red" and size "M" produce "颜色:Red 尺寸:M".
        String string = "颜色:" + afterSaleList.get(groupPosition).getOrderProducts().get(childPosition).getColorName() + " 尺寸:" + afterSaleList.get(groupPosition).getOrderProducts().get(childPosition).getSizeName();
        holder.goodsStyleView.setText(string);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself as selectable.
        return true;
    }

    public class GroupViewHolder {

        /**
         * Filled once when the header is inflated and rebound on every getGroupView call.
         */
        private TextView shopNameView; //店铺名

    }

    /**
     * Holds a product row's views. actionView is the control that opens the service-type screen.
     */
    public class ChildViewHolder {
        private TextView actionView;
        private ImageView photoView;
        private TextView goodsNameView;
        private PriceView priceView;
        private TextView goodsStyleView;

    }
}
