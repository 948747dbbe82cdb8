/*
 * Generated view binding that fills an AfterSaleFragment's ExpandableListView and refresh layout
 * fields from its inflated root, and clears them again on unbind.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class AfterSaleFragment_ViewBinding<T extends AfterSaleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain both views.
    target.afterSale_ExpandableListView = Utils.findRequiredViewAsType(source, R.id.afterSale_ExpandableListView, "field 'afterSale_ExpandableListView'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.afterSale_ExpandableListView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
