/*
 * Shows model options by color name, drawing a selected item with a red background and red text
 * and the others in the normal style. Selection is read from each SelectModelGridViewBean's
 * isSelected, and this adapter never changes it.
 */
package com.zalrotix.jyshop.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.SelectModelGridViewBean;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class SelectModelAdapter extends BaseListAdapter<SelectModelGridViewBean> {

    public SelectModelAdapter(Context context) {
        super(context);
    }

    /**
     * Shared across rows, it always points to the holder of the row most recently built by
     * createItemView.
     */
    ModelViewHolder holder = null;

    public class ModelViewHolder {
        TextView textView;
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
    	if (null == convertView) {
    		holder = new ModelViewHolder();
    		convertView = View.inflate(context, R.layout.dialog_select_model_type_item, null);
    		holder.textView = (TextView) convertView.findViewById(R.id.textView);
    		convertView.setTag(holder);
    	} else {
    		holder = (ModelViewHolder) convertView.getTag();
    	}
    	holder.textView.setText(items.get(position).getColorName());
    	updateItemStyle(position);
        return convertView;
    }
    
    /**
     * Styles the row in the shared holder field using the given position's selection. It must run
     * right after createItemView sets that holder. Called alone, it restyles whichever row was
     * built last.
     */
    public void updateItemStyle(int position) {
    	if (items.get(position).isSelected()) {
    		holder.textView.setBackgroundResource(R.drawable.shape_text_red);
    		holder.textView.setTextColor(context.getResources().getColor(R.color.red));
    	} else {
    		holder.textView.setBackgroundResource(R.drawable.shape_text_normal);
    		holder.textView.setTextColor(context.getResources().getColor(R.color.black_33));
    	}
    }
}
