/*
 * Lists point records as rows of change type, formatted time and a signed score, with gains shown
 * in their own colour. Views are recycled through a cached holder and filled in bindData.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.response.IntegralRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.base.BaseListAdapter;

/**
 * 内容：积分Adapter。
 */
public class IntegralAdapter extends BaseListAdapter<IntegralRes> {

    public IntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup root) {
        IntegralViewHolder holder;
        if (convertView == null) {
            holder = new IntegralViewHolder();
            convertView = View.inflate(context, R.layout.adapter_integral_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.scoreText = (TextView) convertView.findViewById(R.id.score_detail);

            convertView.setTag(holder);
        } else {
            holder = (IntegralViewHolder) convertView.getTag();
        }
        bindData(holder, position);

        return convertView;
    }

    class IntegralViewHolder {
        private TextView titleText;
        private TextView timeText;
        private TextView scoreText;

    }

    private void bindData(IntegralViewHolder holder, int position) {
        holder.titleText.setText(items.get(position).getHandleTypeName());
        // The creation date is turned into a String by concatenating it with "" before it is
        // formatted.
        holder.timeText.setText(AppUtils.formatTimestamp(items.get(position).getCreateDate() + ""));

        // Only a value above zero gets a plus sign and the color_searchback colour; zero and
        // losses are shown as they are in black_33, so 5 shows "+5", 0 shows "0" and -3 shows
        // "-3". Both branches set the colour, so a recycled row never keeps the previous row's
        // colour.
        if (Integer.valueOf(items.get(position).getExperienceValue()) > 0) {
            holder.scoreText.setText("+" + items.get(position).getExperienceValue());
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.color_searchback));
        } else {
            holder.scoreText.setText(items.get(position).getExperienceValue() + "");
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.black_33));

        }

    }
}
