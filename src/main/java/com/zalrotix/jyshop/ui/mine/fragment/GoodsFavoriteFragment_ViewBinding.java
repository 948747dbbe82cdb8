/*
 * Generated view binding that fills a GoodsFavoriteFragment's RecyclerView and refresh layout from
 * its root view, and nulls them on unbind.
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

public class GoodsFavoriteFragment_ViewBinding<T extends GoodsFavoriteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsFavoriteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
