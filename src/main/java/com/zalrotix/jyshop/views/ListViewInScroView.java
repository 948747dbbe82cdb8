/*
 * A ListView that always takes the height of all its items, for use inside a ScrollView; the width
 * spec is passed on unchanged.
 */
package com.zalrotix.jyshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ScrollView中的ListView：按全部列表项的高度显示
 */
public class ListViewInScroView extends ListView {

    public ListViewInScroView(Context context) {
        super(context);
    }

    public ListViewInScroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInScroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MeasureSpec keeps the mode in its top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size that fits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST size makes the list measure every item instead of one screen.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
