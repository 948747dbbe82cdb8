package com.zalrotix.jyshop.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;

public class ImageLoader {
    /**
     * A null or empty URL drops any pending load for the view and shows the placeholder, so a
     * reused row does not keep the image of its previous item.
     */
    public static void loadImage(Context context, String url, int w, int h, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context)
                    .load(url)
                    .resize(w,h)//修改大小
                    .placeholder(R.mipmap.default_squ)
                    .error(R.mipmap.default_squ)
                    .into(view);//显示图片
        } else {
            Picasso.with(context).cancelRequest(view);
            view.setImageResource(R.mipmap.default_squ);
        }
    }
    /**
     * Same as the overload above, except that errorId replaces R.mipmap.default_squ in both calls.
     */
    public static void loadImage(Context context, String url, int w, int h, int errorId, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context)
                    .load(url)
                    .resize(w,h)//修改大小
                    .placeholder(errorId)
                    .error(errorId)
                    .into(view);//显示图片
        } else {
            Picasso.with(context).cancelRequest(view);
            view.setImageResource(errorId);
        }
    }
}
