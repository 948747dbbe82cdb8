/*
 * Binds UnderTakeFragment's three view fields to the views with matching ids in the inflated
 * layout, and clears them on unbind.
 */
package com.zalrotix.jyshop.ui.customized.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class UnderTakeFragment_ViewBinding<T extends UnderTakeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public UnderTakeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.noMsg = Utils.findRequiredViewAsType(source, R.id.noMsg, "field 'noMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        // Nulling refreshLayout is what the fragment's response callbacks test to see that the
        // view is gone.
        target.refreshLayout = null;
        target.noMsg = null;

        this.target = null;
    }
}
