/*
 * Binds CustomGoodsActivity's tab row, grid and refresh layout by id, and sends clicks on the back
 * view and the high-custom view to its onViewClicked. Those two views have no field in the
 * activity, so they are kept here only to detach their listeners in unbind. unbind also nulls the
 * three fields and clears target, so a repeated call throws.
 */
package com.zalrotix.jyshop.ui.customized.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class CustomGoodsActivity_ViewBinding<T extends CustomGoodsActivity> implements Unbinder {
  protected T target;

  private View viewCustomGoback;

  private View viewCustomHighCustom;

  @UiThread
  public CustomGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.customTab = Utils.findRequiredViewAsType(source, R.id.customTab, "field 'customTab'", LinearLayout.class);
    target.customRecycle = Utils.findRequiredViewAsType(source, R.id.customRecycle, "field 'customRecycle'", RecyclerView.class);
    // The bga field maps to id customBga.
    target.bga = Utils.findRequiredViewAsType(source, R.id.customBga, "field 'bga'", BGARefreshLayout.class);
    // The description names only the method, so if this view is missing the error reports it as
    // needed for onViewClicked.
    view = Utils.findRequiredView(source, R.id.customGoback, "method 'onViewClicked'");
    viewCustomGoback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customHighCustom, "method 'onViewClicked'");
    viewCustomHighCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTab = null;
    target.customRecycle = null;
    target.bga = null;

    viewCustomGoback.setOnClickListener(null);
    viewCustomGoback = null;
    viewCustomHighCustom.setOnClickListener(null);
    viewCustomHighCustom = null;

    this.target = null;
  }
}
