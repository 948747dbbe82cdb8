/*
 * Lists coupons, each row showing the validity period, the minimum spend, the name and the face
 * value, with a check mark where tapping one coupon clears all others. createItemView reuses
 * recycled rows through a holder kept in the view tag. bindData then paints the row from items,
 * and bindListener attaches the toggle. The checked state lives on the SelectDiscountRes items
 * themselves, so it survives row recycling and can be read back from the list.
 */
package com.zalrotix.jyshop.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.SelectDiscountRes;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class DiscountAdapter extends BaseListAdapter<SelectDiscountRes> {

    DiscountViewHolder viewHolder = null;

    public DiscountAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        DiscountViewHolder viewHolder;
        // A fresh row is inflated and its views are looked up once. A recycled row brings its
        // holder back through the tag.
        if (null == convertView) {
            viewHolder = new DiscountViewHolder();
            convertView = View.inflate(context, R.layout.discount_item, null);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            viewHolder.introduceView = (TextView) convertView.findViewById(R.id.couponIntroduce);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.couponTitle);
            viewHolder.useTimeView = (TextView) convertView.findViewById(R.id.couponUseTime);
            viewHolder.checkView = (TextView) convertView.findViewById(R.id.discount_tv_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DiscountViewHolder) convertView.getTag();
        }
        bindData(viewHolder, position);
        bindListener(position, viewHolder);
        return convertView;
    }

    private void bindData(DiscountViewHolder viewHolder, int position) {
    	// The period reads start-end, e.g. start A and end B give "A-B". A use condition of 100
    	// gives 满100元可用.
    	viewHolder.useTimeView.setText(items.get(position).getStartTime() + "-" + items.get(position).getEndTime());
        viewHolder.introduceView.setText("满" + items.get(position).getUseCondition() + "元可用");
        viewHolder.titleView.setText(items.get(position).getCouponName());
        viewHolder.priceView.setText(items.get(position).getFaceValue());

        // The check view's background alone shows the selection.
        if (items.get(position).isChecked()) {
            viewHolder.checkView.setBackgroundResource(R.mipmap.customization_image_select);
        } else {
            viewHolder.checkView.setBackgroundResource(R.drawable.shape_discount_gray);
        }

    }

    private void bindListener(final int position, final DiscountViewHolder holder) {
        // The listener is replaced on every bind, so the captured position always matches the
        // row's current item.
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this coupon's state and updates its own mark immediately.
                if (items.get(position).isChecked()) {
                    items.get(position).setChecked(false);
                    holder.checkView.setBackgroundResource(R.drawable.shape_discount_gray);
                } else {
                    items.get(position).setChecked(true);
                    holder.checkView.setBackgroundResource(R.mipmap.customization_image_select);
                }

                // Only a newly checked coupon clears the others. E.g. with coupon 0 checked,
                // tapping coupon 2 leaves only coupon 2 checked. Tapping a checked coupon unchecks
                // it, leaving none checked.
                if (items.get(position).isChecked()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i != position) {
                            items.get(i).setChecked(false);
                        }
                    }
                }
                // Redraws every row so the cleared coupons lose their marks.
                notifyDataSetChanged();
            }
        });
    }

    public class DiscountViewHolder {
        TextView priceView;
        TextView introduceView;
        TextView titleView;
        TextView useTimeView;
        TextView checkView;
    }

}
