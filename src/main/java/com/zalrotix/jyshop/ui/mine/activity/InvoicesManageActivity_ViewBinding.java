/*
 * Assigns InvoicesManageActivity's recyclerView, refreshLayout and invoice_bottom fields from
 * views under a source view, and throws if an id is missing or of the wrong type. unbind nulls the
 * three fields and then target, so a second unbind throws IllegalStateException. No click listener
 * is attached here, because the activity sets invoice_bottom's listener itself.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class InvoicesManageActivity_ViewBinding<T extends InvoicesManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoicesManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refreshLayout field is filled from the view id address_refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.address_refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.invoice_bottom = Utils.findRequiredViewAsType(source, R.id.invoice_bottom, "field 'invoice_bottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.invoice_bottom = null;

    this.target = null;
  }
}
