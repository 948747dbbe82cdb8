/*
 * Looks up MyDiscountFragment's list view in the inflated layout and clears it again on unbind.
 * ButterKnife.bind creates this object and returns it as the Unbinder that the fragment keeps.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class MyDiscountFragment_ViewBinding<T extends MyDiscountFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyDiscountFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mydiscountListview = Utils.findRequiredViewAsType(source, R.id.mydiscount_listview, "field 'mydiscountListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind clears the field; a second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mydiscountListview = null;
    }
}
