/*
 * Renders child categories as grid cells, each with a picture and a name. Tapping a cell's picture
 * opens BrowserActivity. createItemView inflates or reuses the cell, then bindCategoryItem loads
 * the picture through ImageLoader at the size of a bundled icon and sets the name. A click
 * listener for the current position is attached after that. CategoryAdapter creates one of these
 * for each category row it binds.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.CategoryRes;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.util.ImageLoader;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class CategoryGridAdapter extends BaseListAdapter<CategoryRes.ChildrenBean> {

    private Activity activity;

    public CategoryGridAdapter(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        CategoryGridHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(JyApplication.getInstance()).inflate(R.layout.classify_gridview_item,
                    null);
            holder = new CategoryGridHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.childTv);

            convertView.setTag(holder);
        } else {
            holder = (CategoryGridHolder) convertView.getTag();
        }
        bindCategoryItem(holder, position);

        // The listener is set again on every call, so a recycled cell opens the child at its
        // current position rather than the one it showed earlier.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrowserActivity.class);
                // The browser receives both the child's category id and its link. Whatever getHref
                // returns, null included, is passed as the "url" extra.
                intent.putExtra("categoryId", items.get(position).getCategoryId());
                intent.putExtra("url", items.get(position).getHref());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    private void bindCategoryItem(CategoryGridHolder holder, int position) {
        // The decoded icon supplies only the width and height passed to ImageLoader, and it is
        // recycled right after the load call.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.classify_ico);

        ImageLoader.loadImage(context, items.get(position).getPicture(), bitmap.getWidth(), bitmap.getHeight(),
                holder.image);
        if (bitmap != null) {
            bitmap.recycle();
        }
        holder.name.setText(items.get(position).getName());
    }

    class CategoryGridHolder {
        ImageView image;
        TextView name;
    }

}
