/*
 * Generated view binding that fills an AfterSaleRecordFragment's ListView and refresh layout from
 * its root view, and nulls them on unbind.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class AfterSaleRecordFragment_ViewBinding<T extends AfterSaleRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or belongs to a view of another type.
    target.fragment_aftersalerecord_lv = Utils.findRequiredViewAsType(source, R.id.fragment_aftersalerecord_lv, "field 'fragment_aftersalerecord_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragment_aftersalerecord_lv = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
