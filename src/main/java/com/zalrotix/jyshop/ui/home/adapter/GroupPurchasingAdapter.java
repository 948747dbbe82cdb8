/*
 * Renders group-purchase activities as rows with a picture, a business name and a time line.
 * createItemView inflates or reuses a row through the base class's inflater. bindGroupPurchasing
 * loads the picture with Picasso, or falls back to a default image, and picks the time text by
 * whether the start and end strings contain "-".
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.GroupPurchasingActivityRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class GroupPurchasingAdapter extends BaseListAdapter<GroupPurchasingActivityRes>{
    public GroupPurchasingAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        GroupPurchasingHolder holder;
        if (convertView == null) {
            holder = new GroupPurchasingHolder();
            // Passing parent with false applies its layout parameters without attaching the row.
            convertView = inflater.inflate(R.layout.item_commomlistadapter, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.home_commonlist_image);
            holder.tradeName = (TextView) convertView.findViewById(R.id.home_commomlist_tv_tradename);
            holder.leftTime = (TextView) convertView.findViewById(R.id.home_commonlist_lefttime);
            convertView.setTag(holder);
        } else {
            holder = (GroupPurchasingHolder) convertView.getTag();
        }
        bindGroupPurchasing(holder, position);
        return convertView;
    }

    private void bindGroupPurchasing(GroupPurchasingHolder holder, int position){
        // A null picture skips loading and shows the default image instead.
        if (items.get(position).getActivityPicture() != null){
            // The default image stands in both while loading and when the load fails.
            Picasso.with(context).load(items.get(position).getActivityPicture())
            .placeholder(R.mipmap.default_lar).error(R.mipmap.default_lar).into(holder.image);
        } else {
            // Cancelling the pending request stops an earlier load for a recycled row from
            // replacing the default image when it finishes.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.default_lar);
        }
        holder.tradeName.setText(items.get(position).getBusinessName());

        // If neither start nor end contains "-", the row shows time until start from the start
        // value. With only start containing "-", it shows time until end from the end value, and
        // with both it shows that the activity has ended. Start without "-" and end with "-"
        // matches no branch, so a recycled row keeps its old text. A value without "-" goes
        // through Integer.parseInt, so non-numeric text throws NumberFormatException.
        if (!items.get(position).getStartTime().contains("-") && !items.get(position).getEndTime().contains("-")){
            holder.leftTime.setText("距活动开始剩" + AppUtils.formatDuration(Integer.parseInt(items.get(position).getStartTime())));
        } else if (items.get(position).getStartTime().contains("-") && !items.get(position).getEndTime().contains("-")) {
            holder.leftTime.setText("距活动结束剩" + AppUtils.formatDuration(Integer.parseInt(items.get(position).getEndTime())));
        }else if (items.get(position).getEndTime().contains("-") && items.get(position).getStartTime().contains("-")) {
            holder.leftTime.setText("活动已结束");
        }
    }

    private class GroupPurchasingHolder {
        ImageView image;
        TextView tradeName;
        TextView leftTime;
    }
}
