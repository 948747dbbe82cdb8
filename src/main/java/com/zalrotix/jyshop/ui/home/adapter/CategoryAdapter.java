/*
 * Shows categories as list rows, each with a title and a nested grid of the category's children.
 * createItemView inflates or reuses a row through a holder in the view's tag. bindCategory then
 * sets the title and gives the nested grid a new CategoryGridAdapter built from this adapter's
 * activity and context2. gridAdapter holds only the adapter made by the latest bind.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.CategoryRes;
import com.zalrotix.jyshop.ui.home.view.CostumGridView;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class CategoryAdapter extends BaseListAdapter<CategoryRes> {

    private Context context2;
    private Activity activity;
    private CategoryGridAdapter gridAdapter;

    public CategoryAdapter(Activity activity, Context context) {
        super();
        context2 = context;
        this.activity = activity;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        if (convertView == null) {
            // Passing parent with false applies the parent's layout parameters without attaching
            // the row, since the list attaches it itself.
            convertView = LayoutInflater.from(context2).inflate(R.layout.fragment_classify_goods_item, parent, false);
            holder = new CategoryHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.title = (TextView) convertView.findViewById(R.id.textView);
            holder.gridView = (CostumGridView) convertView.findViewById(R.id.brand_gridVeiw);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        bindCategory(holder, position);
        return convertView;

    }

    private void bindCategory(CategoryHolder holder, int position) {
        holder.title.setText(items.get(position).getName());
        // A fresh grid adapter on each bind keeps a recycled row from showing the children of the
        // category it displayed before.
        gridAdapter = new CategoryGridAdapter(activity, context2);
        holder.gridView.setAdapter(gridAdapter);
        gridAdapter.setItems(items.get(position).getChildren());
    }

    class CategoryHolder {
        ImageView image;
        TextView title;
        CostumGridView gridView;
    }
}
