/*
 * Binds the single goods ListView of ComfirmOrderMultipleGoodsActivity from the source view and
 * clears it again on unbind. No click handlers are attached, and unbind may run only once.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class ComfirmOrderMultipleGoodsActivity_ViewBinding<T extends ComfirmOrderMultipleGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ComfirmOrderMultipleGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.multiplegoods_lv = Utils.findRequiredViewAsType(source, R.id.multiplegoods_lv, "field 'multiplegoods_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear a field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.multiplegoods_lv = null;

    this.target = null;
  }
}
