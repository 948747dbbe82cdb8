/*
 * Renders messages as rows with a formatted creation time, a title and content. createItemView
 * inflates or reuses a row and bindMessage fills it. The time goes through
 * AppUtils.formatTimestamp unless it is an empty string. The row's title comes from the item's
 * message field and its body from the content field.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.Message_listRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class MessageAdapter2 extends BaseListAdapter<Message_listRes> {

    public MessageAdapter2(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        MessageHolder holder;
        // Child views are found once per inflated row and kept in the tag, so recycled rows skip
        // the lookups.
        if (convertView == null) {
            holder = new MessageHolder();
            convertView = View.inflate(context, R.layout.adapter_messagesystem, null);
            holder.time = (TextView) convertView.findViewById(R.id.item_creattime);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.content = (TextView) convertView.findViewById(R.id.item_content);

            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        bindMessage(holder, position);

        return convertView;
    }

    private void bindMessage(MessageHolder holder, int position) {
        // An empty create time skips formatting and clears the time text. A null value
        // does not equal "" and is passed to formatTimestamp.
        if (!"".equals(items.get(position).getCreateTime())) {
            holder.time.setText(AppUtils.formatTimestamp(items.get(position).getCreateTime()));
        } else {
            // Setting empty text matters for recycled rows, which would otherwise keep the
            // previous message's time.
            holder.time.setText("");
        }
        holder.title.setText(items.get(position).getMessage());
        holder.content.setText(items.get(position).getContent());
    }

    private class MessageHolder {
        TextView time;
        TextView title;
        TextView content;
    }
}
