/*
 * Shows news items as rows with a picture, a title and a view count, recycling row views through a
 * cached holder and filling them in bindData.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.InformationRes;
import com.zalrotix.wzluelib.base.BaseListAdapter;

/**
 * 内容：资讯Adapter。
 */
public class InformationAdapter extends BaseListAdapter<InformationRes.CmsAdvisoryListBean> {
    public InformationAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        InformationViewHolder holder;
        // Inflation and view lookups happen only when no recycled view is given; otherwise the
        // holder comes from the tag.
        if (convertView == null) {
            holder = new InformationViewHolder();
            convertView = View.inflate(context, R.layout.adapter_information_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.information_image);
            holder.titleText = (TextView) convertView.findViewById(R.id.information_tv_title);
            holder.readAccountText = (TextView) convertView.findViewById(R.id.readAccount);
            convertView.setTag(holder);
        } else {
            holder = (InformationViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    class InformationViewHolder {
        private ImageView image;
        private TextView titleText;
        private TextView readAccountText;

    }

    private void bindData(InformationViewHolder holder, int position) {
        // A null picture skips loading and shows the default image, dropping any pending load for the row.
        if (items.get(position).getPic() != null) {
            Picasso.with(context).load(items.get(position).getPic()).placeholder(R.mipmap.default_squ).into(holder.image);
        } else {
            // Without the cancel, a load started for the item this view showed before could finish
            // afterwards and put that item's picture over the default.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.default_squ);
        }
        holder.titleText.setText(items.get(position).getTitle());
        // A missing read count is shown as zero: null gives "浏览量：0", while 12 gives "浏览量： 12" with
        // the extra space that this branch includes.
        if (items.get(position).getReadAccount() != null) {
            holder.readAccountText.setText("浏览量： " + items.get(position).getReadAccount());
        } else {
            holder.readAccountText.setText("浏览量：0");
        }
    }
}
