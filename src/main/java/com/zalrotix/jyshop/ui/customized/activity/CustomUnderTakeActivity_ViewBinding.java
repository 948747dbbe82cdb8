/*
 * Binds the tab bar and pager of CustomUnderTakeActivity by id. unbind nulls both fields and
 * clears target, so it can be called only once.
 */
package com.zalrotix.jyshop.ui.customized.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class CustomUnderTakeActivity_ViewBinding<T extends CustomUnderTakeActivity> implements Unbinder {
  protected T target;

  /**
   * No click listeners are bound here, so unlike the other bindings no View references need to be
   * kept for unbind.
   */
  @UiThread
  public CustomUnderTakeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.pager = null;

    this.target = null;
  }
}
