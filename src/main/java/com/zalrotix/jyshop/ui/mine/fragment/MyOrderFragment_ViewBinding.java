/*
 * Looks up MyOrderFragment's order list, refresh layout and empty-message text view in its layout,
 * and nulls all three on unbind.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class MyOrderFragment_ViewBinding<T extends MyOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is of another type.
        target.myorderListView = Utils.findRequiredViewAsType(source, R.id.myorderListView, "field 'myorderListView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.noMsg = Utils.findRequiredViewAsType(source, R.id.noMsg, "field 'noMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myorderListView = null;
        target.refreshLayout = null;
        target.noMsg = null;
    }
}
