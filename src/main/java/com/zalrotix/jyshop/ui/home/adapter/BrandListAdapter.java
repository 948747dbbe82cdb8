/*
 * Shows brand sections as list rows, each with a title, a nested grid of the section's product
 * brands and a "more" area. createItemView inflates or reuses a row, bindBrand fills it and gives
 * the nested grid a new ProductBrandAdapter, and setListeners wires the "more" area and the grid
 * cells. The "more" area opens BrandMoreActivity and each grid cell opens BrowserActivity, both
 * started through the Activity passed to the constructor.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.activity.BrandMoreActivity;
import com.zalrotix.jyshop.ui.home.bean.response.BrandsRes;
import com.zalrotix.jyshop.ui.home.view.CostumGridView;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class BrandListAdapter extends BaseListAdapter<BrandsRes> {

    private Activity activity;
    /**
     * Reassigned on every bind, so it refers only to the nested adapter of the most recently bound
     * row. Each row's grid keeps its own instance through setAdapter.
     */
    private ProductBrandAdapter productAdapter;

    public BrandListAdapter(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        // With an empty items list the method returns null instead of a view.
        if (items.size() == 0) {
            convertView = null;
        } else {
            BrandHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.brand_listview_item, null);
                holder = new BrandHolder();
                holder.gridView = (CostumGridView) convertView.findViewById(R.id.brand_gridVeiw);
                holder.title = (TextView) convertView.findViewById(R.id.brand_title);
                holder.moreText = (TextView) convertView.findViewById(R.id.tv_more);
                holder.moreLayout = (RelativeLayout) convertView
                        .findViewById(R.id.relative_more);
                convertView.setTag(holder);
            } else {
                holder = (BrandHolder) convertView.getTag();
            }
            bindBrand(holder, position);
            //监听
            setListeners(holder.moreLayout, holder.gridView, position);
        }
        return convertView;
    }

    private void bindBrand(BrandHolder holder, int position) {
        //判断视图
        if (items.get(position).getProductBrands().size() >= 9) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }

        holder.title.setText(items.get(position).getName());
        // A new nested adapter is made on each bind because a recycled row may now show a
        // different section, whose brand list has to replace the one shown before.
        productAdapter = new ProductBrandAdapter(activity, context);
        holder.gridView.setAdapter(productAdapter);
        //设置数据
        productAdapter.setItems(items.get(position).getProductBrands());
    }


    /**
     * Listeners are set again on every bind, so the captured position matches the section the row
     * currently shows. A recycled row would otherwise open its previous section.
     */
    private void setListeners(View moreView, final CostumGridView gridView, final int position) {
        //跳转到更多展示
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrandMoreActivity.class);
                // BrandMoreActivity receives the section's name and its id, the id under the key
                // "sortId".
                intent.putExtra("name", items.get(position).getName());
                intent.putExtra("sortId", items.get(position).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int bgPosition, long id) {
                //跳转到web
                Intent intent = new Intent(context, BrowserActivity.class);
                // position picks the section and bgPosition picks the cell in its nested grid, so
                // the URL comes from that section's brand at that index.
                intent.putExtra("url",  items.get(position).getProductBrands().get(bgPosition).getUrl());

                activity.startActivity(intent);
            }
        });
    }

    public class BrandHolder {
        TextView title;
        TextView moreText;
        CostumGridView gridView;
        RelativeLayout moreLayout;
    }
}
