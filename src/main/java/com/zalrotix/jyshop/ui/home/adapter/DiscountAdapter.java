/*
 * Renders coupons as list rows whose background and fill depend on the discountStatus fixed at
 * construction. createItemView inflates or reuses a row, and bindDiscount fills it only when the
 * coupon's own status equals that value. Status 0 uses the coupon_bg background and status 1 uses
 * bg_discount_unable. Each filled row gets the face value, an optional use-condition line, the
 * coupon name and a start-end time.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.SelectDiscountRes;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class DiscountAdapter extends BaseListAdapter<SelectDiscountRes>{
    /**
     * Selects the switch branch in bindDiscount. Only 0 and 1 fill any view; any other value
     * leaves rows exactly as they were inflated or recycled.
     */
    private int discountStatus;
    public DiscountAdapter(Context context, int discountStatus) {
        super(context);
        this.discountStatus = discountStatus;
    }

    /**
     * The annotation tells lint that this code expects API level 16 (Jelly Bean) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        DiscountHolder holder;
        if (convertView == null){
            holder = new DiscountHolder();
            convertView = View.inflate(context, R.layout.adapter_mydiscount, null);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.introduce = (TextView) convertView.findViewById(R.id.couponIntroduce);
            holder.label = (TextView) convertView.findViewById(R.id.discountLablename);
            holder.title = (TextView) convertView.findViewById(R.id.couponTitle);
            holder.time = (TextView) convertView.findViewById(R.id.couponUseTime);
            holder.background = (LinearLayout) convertView.findViewById(R.id.bg);
            convertView.setTag(holder);
        }else {
            holder = (DiscountHolder) convertView.getTag();
        }
        bindDiscount(holder, position);
        return convertView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindDiscount(DiscountHolder holder, int position){
        // A coupon whose status does not match the branch is left untouched, so a recycled row
        // keeps the text and background of the coupon it showed before.
        switch (discountStatus) {
            case 0:
                if (items.get(position).getCouponStatus() == 0) {
                    holder.price.setText(items.get(position).getFaceValue());
                    // A use condition containing "-" clears the introduce text. Otherwise the
                    // condition is wrapped in the "满…元可用" template, so a condition of "100" reads
                    // "满100元可用".
                    if (!items.get(position).getUseCondition().contains("-")) {
                        holder.introduce.setText("满" + items.get(position).getUseCondition() + "元可用");
                    } else {
                        holder.introduce.setText("");
                    }
                    holder.background.setBackgroundResource(R.mipmap.coupon_bg);
                    holder.title.setText(items.get(position).getCouponName());
                    // Start and end times are shown as given, joined by a single hyphen.
                    holder.time.setText(items.get(position).getStartTime() + "-" + items
                            .get(position).getEndTime());
                }
                break;
            case 1:
                if (items.get(position).getCouponStatus() == 1) {
                    holder.price.setText(items.get(position).getFaceValue());
                    if (!items.get(position).getUseCondition().contains("-")) {
                        holder.introduce.setText("满" + items.get(position).getUseCondition() + "元可用");
                    } else {
                        holder.introduce.setText("");
                    }
                    // This branch repeats case 0 except for the background resource.
                    holder.background.setBackgroundResource(R.mipmap.bg_discount_unable);
                    holder.title.setText(items.get(position).getCouponName());
                    holder.time.setText(items.get(position).getStartTime() + "-" + items
                            .get(position).getEndTime());
                }
                break;
        }
    }

    private class DiscountHolder {
        private TextView price;
        private TextView introduce;
        /**
         * Looked up at inflation but never set by bindDiscount.
         */
        private TextView label;
        private TextView title;
        private TextView time;
        private LinearLayout background;
    }
}
