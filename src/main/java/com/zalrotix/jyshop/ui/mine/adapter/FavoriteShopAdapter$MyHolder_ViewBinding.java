/*
 * Fills the seven view fields of a FavoriteShopAdapter.MyHolder from one inflated shop row,
 * keeping the holder in target, and nulls those same fields on unbind so the row's views are no
 * longer reachable through the holder.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class FavoriteShopAdapter$MyHolder_ViewBinding<T extends FavoriteShopAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FavoriteShopAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail and the constructor throw.
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.selectImage, "field 'selectImage'", ImageView.class);
    target.shopLinear = Utils.findRequiredViewAsType(source, R.id.shopLinear, "field 'shopLinear'", LinearLayout.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shopImage, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopWatch = Utils.findRequiredViewAsType(source, R.id.shopWatch, "field 'shopWatch'", TextView.class);
    // shopLine is only shown or hidden, so it is looked up as a plain View without a cast.
    target.shopLine = Utils.findRequiredView(source, R.id.shopLine, "field 'shopLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTime = null;
    target.selectImage = null;
    target.shopLinear = null;
    target.shopImage = null;
    target.shopName = null;
    target.shopWatch = null;
    target.shopLine = null;

    this.target = null;
  }
}
