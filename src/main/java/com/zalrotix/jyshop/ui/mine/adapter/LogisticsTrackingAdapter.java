/*
 * Draws a tracking timeline in which each trace becomes a row with a red dot, a station text and a
 * time, joined by line segments above and below the dot. The bottom segment is hidden on the last
 * row so the line ends there, and rows are recycled through a cached holder.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.response.LogisticsTrackingRes;
import com.zalrotix.wzluelib.base.BaseListAdapter;

/**
 * 文件名：LogisticsTrackingAdapter.java
 * 内容：物流框。
 */
public class LogisticsTrackingAdapter extends BaseListAdapter<LogisticsTrackingRes.TracesBean> {
    public LogisticsTrackingAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup root) {
        LogisticsViewHolder holder;
        if (convertView == null) {
            holder = new LogisticsViewHolder();
            convertView = View.inflate(context, R.layout.activity_logistics_tracking_item, null);
            holder.infoText = (TextView) convertView.findViewById(R.id.logisticsTrackingInfo);
            holder.timeText = (TextView) convertView.findViewById(R.id.logisticsTrackingTime);
            holder.dotImage = (ImageView) convertView.findViewById(R.id.dotImage);
            holder.topLine = convertView.findViewById(R.id.topLine);
            holder.bottomLine = convertView.findViewById(R.id.bottomLine);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    private class LogisticsViewHolder {
        TextView infoText;
        TextView timeText;
        ImageView dotImage;
        View topLine;
        View bottomLine;
    }

    private void bindData(LogisticsViewHolder holder, int position) {
        // Both segments are reset to visible first, because a recycled view may come from the last
        // row with its bottom segment hidden.
        holder.topLine.setVisibility(View.VISIBLE);
        holder.bottomLine.setVisibility(View.VISIBLE);
        // With four traces, only position 3 hides its bottom line; INVISIBLE keeps the space, so
        // the row's layout does not shift.
        if (position == items.size() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
        holder.dotImage.setImageResource(R.mipmap.dot_red);
        holder.infoText.setText(items.get(position).getAcceptStation());
        holder.timeText.setText(items.get(position).getAcceptTime());
    }
}
