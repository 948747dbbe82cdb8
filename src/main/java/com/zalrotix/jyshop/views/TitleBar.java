package com.zalrotix.jyshop.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.jyshop.R;

/**
 * 标题栏：返回、标题、右侧文字或图片
 *
 * The bar's views are looked up in the activity's content by id (left_image_back, title,
 * right_text, right_image; layout view_title_bar), so the activity must have set its content
 * view first. A layout without the bar leaves the views null and construction does nothing.
 */
public class TitleBar {

    private Activity activity;
    private ImageView backImage;
    private TextView titleView;
    private TextView rightText;
    public ImageView rightImage;

    /**
     * Sets the title; a tap on the back arrow finishes the activity. The right text and image
     * keep the visibility the layout gives them (hidden in view_title_bar).
     */
    public TitleBar(Activity activity, String title) {
        this.activity = activity;
        backImage = (ImageView) activity.findViewById(R.id.left_image_back);
        titleView = (TextView) activity.findViewById(R.id.title);
        rightText = (TextView) activity.findViewById(R.id.right_text);
        rightImage = (ImageView) activity.findViewById(R.id.right_image);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TitleBar.this.activity.finish();
                }
            });
        }
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextVisible(boolean visible) {
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTextViewOnClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextEnabled(boolean enabled) {
        rightText.setEnabled(enabled);
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * 右侧图片点击（名称沿用调用方的拼写）
     */
    public void setRightImageOnClickListenter(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }
}
