package com.zalrotix.jyshop.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：标题过长时单行循环滚动
 *
 * The marquee only runs in a focused view, so the view reports itself focused at all times.
 */
public class ScrollTextView extends TextView {

    public ScrollTextView(Context context) {
        super(context);
        initMarquee();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    private void initMarquee() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
