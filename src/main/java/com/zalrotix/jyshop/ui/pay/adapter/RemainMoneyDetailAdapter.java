/*
 * Binds each row of a balance-history list from RemainMoneyDetailRes items, reusing recycled row
 * views through a view holder. Each row shows a label for the money type, the status name, a
 * formatted creation time and the amount, with types 1 and 4 drawn in a different colour from the
 * rest.
 */
package com.zalrotix.jyshop.ui.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.pay.bean.response.RemainMoneyDetailRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class RemainMoneyDetailAdapter  extends BaseListAdapter<RemainMoneyDetailRes>
{
    public RemainMoneyDetailAdapter(Context context)
    {
        super(context);
    }

    /**
     * Inflates adapter_details only when there is no recycled view, and caches its four text views
     * in the tag so later binds skip findViewById.
     */
    @Override
    public View createItemView(int position, View convertView, ViewGroup parent)
    {
        DetailViewHolder holder;
        if(convertView == null)
        {
            holder = new DetailViewHolder();
            convertView = View.inflate(context, R.layout.adapter_details,null);
            holder.wayText = (TextView) convertView.findViewById(R.id.details_way);
            holder.moneyText = (TextView) convertView.findViewById(R.id.details_money);
            holder.timeText = (TextView) convertView.findViewById(R.id.details_time);
            holder.statusText = (TextView) convertView.findViewById(R.id.details_status);
            convertView.setTag(holder);
        }
        else  holder = (DetailViewHolder) convertView.getTag();
        bindView(holder, position);
        return convertView;
    }

    private void bindView(DetailViewHolder holder, int position)
    {
        // Codes outside 1–4 match no case, so the way label keeps whatever text the reused view
        // already had.
        switch (items.get(position).getMoneyType())
        {
            case 1://类型，1充值；2提现；3消费；4退款
                    holder.wayText.setText("充值");
                break;
            case 2:
                holder.wayText.setText("提现");
                break;
            case 3:
                holder.wayText.setText("消费");
                break;
            case 4:
                holder.wayText.setText("退款");
                break;
        }
        holder.statusText.setText(items.get(position).getMoneyTypeName());
        // The timestamp is turned into a string by concatenation before it is handed to
        // AppUtils.formatTimestamp.
        holder.timeText.setText(AppUtils.formatTimestamp(items.get(position).getCreateDate() + ""));
        // Both branches set both colours, so a recycled row never keeps the colour of the row it
        // showed before. For example, type 2 gets black_33, while type 4 gets color_searchback.
        if(items.get(position).getMoneyType() != 1 && items.get(position).getMoneyType() != 4)
        {
            holder.moneyText.setText("¥" + items.get(position).getMoney());
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.black_33));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.black_33));
        }
        else
        {
            holder.moneyText.setText("¥" + items.get(position).getMoney());
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.color_searchback));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_searchback));
        }
    }

    /**
     * Holds the looked-up views of one inflated row and is stored in that row's tag.
     */
    private class DetailViewHolder
    {
        private TextView wayText;
        private TextView timeText;
        private TextView moneyText;
        private TextView statusText;
    }
}
