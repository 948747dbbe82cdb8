package com.zalrotix.jyshop.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表的LayoutManager：RecyclerView的高度为wrap_content时（例如在ScrollView中）显示全部行
 */
public class FullLinearLayoutManager extends LinearLayoutManager {

    public FullLinearLayoutManager(Context context) {
        super(context);
        // With auto-measure the RecyclerView lays out all rows when its height is not fixed
        // and takes their total height.
        setAutoMeasureEnabled(true);
    }
}
