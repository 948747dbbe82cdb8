/*
 * Renders a grid of brand entries, each cell showing a background image and a name. createItemView
 * inflates a cell or reuses a recycled one through a holder kept in the view's tag. bindBrandGrid
 * then fills the cell from items at the given position, sizing the remote image to the pixel
 * dimensions of a bundled icon.
 */
package com.zalrotix.jyshop.ui.home.adapter;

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
import com.zalrotix.jyshop.ui.home.bean.response.BrandMoreRes;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class BrandGridAdapter extends BaseListAdapter<BrandMoreRes> {

    public BrandGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        BrandGridHolder holder;
        // A null convertView means no recycled cell is on offer, so a new one is inflated and its
        // child views are looked up once and cached in the holder. Recycled cells get the same
        // holder back from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(JyApplication.getInstance()).inflate(R.layout.brand_gridview_item,
                                                                                   null);
            holder = new BrandGridHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.bgImage);
            holder.name = (TextView) convertView.findViewById(R.id.shopName);
            convertView.setTag(holder);
        } else {
            holder = (BrandGridHolder) convertView.getTag();
        }
        bindBrandGrid(holder, position);
        return convertView;
    }

    private void bindBrandGrid(BrandGridHolder holder, int position) {
        // The icon is decoded only to read its width and height, which become the target size for
        // Picasso's resize. The bitmap itself is never displayed and is recycled once those
        // numbers are taken.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.pinpai_icon);
        Picasso.with(context).load(items.get(position).getBackground()).resize(bitmap.getWidth(), bitmap.getHeight())
               .placeholder(R.mipmap.default_squ).into(holder.image);
        holder.name.setText(items.get(position).getName());

        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    class BrandGridHolder {
        ImageView image;
        TextView name;
    }
}
