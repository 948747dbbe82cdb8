/*
 * Renders home-screen buttons as grid cells with an icon and a title. A tap opens
 * CustomGoodsActivity or a browser page. createItemView inflates or reuses a cell, loads the icon
 * through ImageLoader at the size of a bundled icon (or shows that icon), and sets the title. It
 * then calls setClickListener to attach a listener for the current position. The context given to
 * the constructor starts both screens.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.customized.activity.CustomGoodsActivity;
import com.zalrotix.jyshop.ui.home.bean.response.HomeFirstRes;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.util.ImageLoader;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class HomeButtonAdapter extends BaseListAdapter<HomeFirstRes.List5Bean>{
    public HomeButtonAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        HomeButtonHolder holder;
        if (convertView == null){
            holder = new HomeButtonHolder();
            convertView = View.inflate(context, R.layout.fragment_home_button_gridview_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.line = (LinearLayout) convertView.findViewById(R.id.line_common);
            convertView.setTag(holder);
        }else {
            holder = (HomeButtonHolder) convertView.getTag();
        }
        // The size bitmap is decoded only when the item has a picture. With a null picture,
        // nothing is decoded or loaded and the default icon is shown.
        Bitmap bitmap = null;
        if (items.get(position).getPicture() != null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_newbrand);
            ImageLoader.loadImage(context, items.get(position).getPicture(), bitmap.getWidth(), bitmap.getHeight(), holder.image);
        } else {
            // Cancelling the pending request keeps an earlier load for a recycled cell from
            // replacing the default icon when it completes.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.icon_newbrand);
        }
        if (bitmap != null){
            bitmap.recycle();
        }
        holder.title.setText(items.get(position).getTitle());
        // The listener is reattached on every call so a recycled cell acts on its current
        // position, not on the item it showed before.
        setClickListener(holder.line, position);
        return convertView;
    }
    private void setClickListener(final LinearLayout line, final int position) {
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title containing "个性定制" wins and opens CustomGoodsActivity whatever the href
                // is. Otherwise a non-null href opens BrowserActivity with it as "url", and with
                // neither the tap does nothing.
                if(items.get(position).getTitle().contains("个性定制")){
                    Intent intent = new Intent(context, CustomGoodsActivity.class);
                    context.startActivity(intent);
                }else if (items.get(position).getHref() != null) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("url", items.get(position).getHref());
                    context.startActivity(intent);
                }
            }
        });
    }

    private class HomeButtonHolder {
        private TextView title;
        private ImageView image;
        private LinearLayout line;
    }
}
