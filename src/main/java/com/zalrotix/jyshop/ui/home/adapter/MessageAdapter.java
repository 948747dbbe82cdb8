/*
 * Fills a list of assistant messages, one row per message, and opens a screen for a message when
 * its row is tapped. createItemView inflates a row once and keeps its views in a ViewHolder stored
 * as the row's tag, so a recycled row skips the lookups. Each call then sets a fresh click
 * listener and calls bindViewHolder to show the title, content, time, picture and number. A tap
 * goes to openItem, which picks the screen from the message's child type and passes an id to one
 * of four open methods, each starting an activity from the adapter's context.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.customized.activity.CustomDetailActivity;
import com.zalrotix.jyshop.ui.home.bean.response.Message_listRes;
import com.zalrotix.jyshop.ui.mine.activity.LogisticsTrackingActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderEvaluateActivity;
import com.zalrotix.jyshop.ui.mine.activity.ReplenishmentDetailActivity;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.base.BaseListAdapter;

/**
 * 首页 => 小秘（消息）
 */
public class MessageAdapter extends BaseListAdapter<Message_listRes> {

    public MessageAdapter( Context context) {
        super(context);
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_assistant, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_content);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.item_creattime);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.item_picImg);
            holder.numberView = (TextView) convertView.findViewById(R.id.item_number);
            holder.messageLayout = (RelativeLayout) convertView.findViewById(R.id.item_relative_message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every call because a recycled row now shows a different
        // position, and the old listener would open the earlier message.
        holder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(position);
            }
        });
        bindViewHolder(holder, position);
        return convertView;
    }

    /**
     * 跳转到指定界面
     */
    private void openItem(int position) {
        // Child types 1 and 2 open the replenishment detail and 3 and 8 the logistics screen, all
        // keyed by objId; 13 opens logistics by the message number instead, 6 opens evaluation by
        // objId and 7 opens custom detail by the message id. Any other child type leaves the tap
        // with no effect.
        switch (items.get(position).getChildType()) {
            case 1:
                openReplenishment(items.get(position).getObjId());
                break;
            case 2:
                openReplenishment(items.get(position).getObjId());
                break;
            case 3:
                openLogistics("" + items.get(position).getObjId(), items.get(position).getShipSendAddressId());
                break;
            case 6:
                openOrderEvaluate(items.get(position).getObjId());
                break;
            case 7:
                openCustomDetail(items.get(position).getId());
                break;
            case 8:
                openLogistics("" + items.get(position).getObjId(), items.get(position).getShipSendAddressId());
                break;
            case 13:
                openLogistics(items.get(position).getNumber(), items.get(position).getShipSendAddressId());
                break;
        }
    }

    private void bindViewHolder(ViewHolder holder, int position) {
        holder.contentView.setText(items.get(position).getContent());//描述
        // Only an exactly empty string counts as missing; the time is then cleared so a recycled
        // row does not keep the previous message's time.
        if (!"".equals(items.get(position).getCreateTime())) {
            holder.createTimeView.setText(AppUtils.formatTimestamp(items.get(position).getCreateTime()));
        } else {
            holder.createTimeView.setText("");
        }
        holder.titleView.setText(items.get(position).getMessage());//标题
        if (!"".equals(items.get(position).getImgUrl())) {
            Picasso.with(context).load(items.get(position).getImgUrl()).placeholder(R.mipmap.default_squ).into(holder.pictureView);
        } else {
            // Cancelling first stops an image load started for this view's previous message from
            // arriving later and covering the placeholder.
            Picasso.with(context).cancelRequest(holder.pictureView);
            holder.pictureView.setImageDrawable(null);
            holder.pictureView.setBackgroundResource(R.mipmap.default_squ);
        }
        holder.numberView.setText("编号:" + items.get(position).getId());
    }

    /**
     * 跳转到补货详情
     */
    private void openReplenishment(int id) {
        Intent intent = new Intent(context, ReplenishmentDetailActivity.class);
        intent.putExtra("id", id);
        // The adapter's context need not be an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到物流追踪
     */
    private void openLogistics(String orderId, String shipSendAddressId) {
        Intent intent = new Intent(context, LogisticsTrackingActivity.class);
        // The order id arrives as a string because callers pass either objId turned into text or
        // the message number.
        intent.putExtra("shipSendAddressId", shipSendAddressId);
        intent.putExtra("orderId", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到评价
     */
    private void openOrderEvaluate(int orderId) {
        Intent intent = new Intent(context, OrderEvaluateActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到定制详情
     */
    private void openCustomDetail(int orderId) {
        Intent intent = new Intent(context, CustomDetailActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Holds the row's looked-up views so a recycled row is bound without searching the layout
     * again.
     */
    private class ViewHolder {
        TextView contentView;//描述
        TextView createTimeView;//创建时间
        TextView titleView;//标题
        TextView numberView;//编号
        ImageView pictureView;//图片
        RelativeLayout messageLayout;
    }
}
