/*
 * Binds the three view fields of OrderEvaluateActivity to views found in a layout, and clears them
 * again on unbind.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.zalrotix.jyshop.R;

public class OrderEvaluateActivity_ViewBinding<T extends OrderEvaluateActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards.
     */
    protected T target;

    @UiThread
    public OrderEvaluateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type.
        target.goodsDescribel_logistics = Utils.findRequiredViewAsType(source, R.id.goodsDescribel_logistics, "field 'goodsDescribel_logistics'", XLHRatingBar.class);
        target.goodsDescribel_attitude = Utils.findRequiredViewAsType(source, R.id.goodsDescribel_attitude, "field 'goodsDescribel_attitude'", XLHRatingBar.class);
        target.evaluate_lv = Utils.findRequiredViewAsType(source, R.id.evaluate_lv, "field 'evaluate_lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.goodsDescribel_logistics = null;
        target.goodsDescribel_attitude = null;
        target.evaluate_lv = null;

        this.target = null;
    }
}
