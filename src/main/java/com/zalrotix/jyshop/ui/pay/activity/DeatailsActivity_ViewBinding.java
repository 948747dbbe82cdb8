/*
 * Assigns DeatailsActivity's list view and BGARefreshLayout from the source view and nulls them on
 * unbind. No click handlers are involved. The activity sets the refresh delegate itself after
 * binding, so these fields must be bound first.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class DeatailsActivity_ViewBinding<T extends DeatailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeatailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.detailsListview = Utils.findRequiredViewAsType(source, R.id.details_listview, "field 'detailsListview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.details_bga, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailsListview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
