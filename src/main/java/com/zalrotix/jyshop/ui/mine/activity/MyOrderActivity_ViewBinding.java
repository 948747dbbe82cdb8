/*
 * Binds the order activity's tab layout and pager to its fields by id and clears them on unbind; a
 * missing or wrongly typed view throws with the field's name in the message.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.myOrderTabLayout, "field 'myOrderTabLayout'", TabLayout.class);
    target.myOrderViewpager = Utils.findRequiredViewAsType(source, R.id.myOrderViewpager, "field 'myOrderViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.myOrderTabLayout = null;
    target.myOrderViewpager = null;

    this.target = null;
  }
}
