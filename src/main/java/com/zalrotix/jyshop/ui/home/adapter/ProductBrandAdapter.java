/*
 * Renders one brand section's product brands as grid cells, each with a background image and a
 * name. BrandListAdapter creates one of these for every section row it binds. createItemView
 * inflates or reuses a cell, and bindProductBrand loads the image with Picasso at the size of a
 * bundled icon, then sets the name.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.BrandsRes;
import com.zalrotix.wzluelib.base.BaseListAdapter;
import com.zalrotix.wzluelib.util.DisplayUtil;

public class ProductBrandAdapter extends BaseListAdapter<BrandsRes.ProductBrandsBean> {

    private int columnWidth;

    public ProductBrandAdapter(Activity activity, Context context) {
        super(context);
        // The screen width minus 99dp in pixels, split into three with integer division. If dip2px
        // returns 297 for 99dp, a 1080px screen gives (1080 - 297) / 3 = 261.
        columnWidth = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(context, 99.0F)) / 3;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        ProductBrandHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(JyApplication.getInstance()).inflate(
                    R.layout.brand_gridview_item, null);

            holder = new ProductBrandHolder();
            holder.name = (TextView) convertView.findViewById(R.id.shopName);
            holder.image = (ImageView) convertView.findViewById(R.id.bgImage);

            convertView.setTag(holder);
        } else {
            holder = (ProductBrandHolder) convertView.getTag();
        }
        bindProductBrand(holder, position);
        return convertView;
    }

    private void bindProductBrand(ProductBrandHolder holder, int position) {
        // The icon is decoded only for its width and height, which set Picasso's resize target.
        // The bitmap is recycled after the load is queued.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.pinpai_icon);
        Picasso.with(context).load(items.get(position).getBackground())
               .resize(bitmap.getWidth(), bitmap.getHeight())
               .placeholder(R.mipmap.default_squ).into(holder.image);
        holder.name.setText(items.get(position).getName());
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    class ProductBrandHolder {
        ImageView image;
        TextView name;
    }
}
