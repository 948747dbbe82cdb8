/*
 * Binds MyOrderListActivity's single ListView field from the source view by id and clears it in
 * unbind, which throws if called a second time because target is then null.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id or the view is not a
    // ListView.
    target.myorderlist_lv = Utils.findRequiredViewAsType(source, R.id.myorderlist_lv, "field 'myorderlist_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myorderlist_lv = null;

    this.target = null;
  }
}
