/*
 * Looks up ShopFavoriteFragment's recycler view and refresh layout in its layout, and nulls both
 * when unbound.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class ShopFavoriteFragment_ViewBinding<T extends ShopFavoriteFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShopFavoriteFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has another type, so the layout must contain
        // both views.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind clears the fields; a later call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.refreshLayout = null;
    }
}
