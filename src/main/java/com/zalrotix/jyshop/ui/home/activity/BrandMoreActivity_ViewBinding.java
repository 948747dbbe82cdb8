/*
 * Binds BrandMoreActivity's brand_gridVeiw field to the CostumGridView with that id in the source
 * view, failing if it is missing or of another type. unbind clears the field and the target.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.view.CostumGridView;

public class BrandMoreActivity_ViewBinding<T extends BrandMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.brand_gridVeiw = Utils.findRequiredViewAsType(source, R.id.brand_gridVeiw, "field 'brand_gridVeiw'", CostumGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; the target is nulled afterwards, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brand_gridVeiw = null;

    this.target = null;
  }
}
