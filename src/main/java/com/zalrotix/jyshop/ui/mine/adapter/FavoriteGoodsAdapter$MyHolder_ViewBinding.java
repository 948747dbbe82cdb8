/*
 * Connects a FavoriteGoodsAdapter.MyHolder to the views of one inflated row for ButterKnife. The
 * constructor looks up nine views by id in the row and stores them in the holder's fields, and
 * unbind clears those fields again. The holder is kept in target between the two calls, and unbind
 * may run only once.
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

public class FavoriteGoodsAdapter$MyHolder_ViewBinding<T extends FavoriteGoodsAdapter.MyHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public FavoriteGoodsAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails at once if the row lacks the id or the view is not of the named
    // class, so the layout must keep every id below.
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.selectImage, "field 'selectImage'", ImageView.class);
    target.goodsLinear = Utils.findRequiredViewAsType(source, R.id.goodsLinear, "field 'goodsLinear'", LinearLayout.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'goodsImage'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.monthSalesCount = Utils.findRequiredViewAsType(source, R.id.monthSalesCount, "field 'monthSalesCount'", TextView.class);
    target.shopCartImage = Utils.findRequiredViewAsType(source, R.id.shopCartImage, "field 'shopCartImage'", ImageView.class);
    target.goodsLine = Utils.findRequiredView(source, R.id.goodsLine, "field 'goodsLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTime = null;
    target.selectImage = null;
    target.goodsLinear = null;
    target.goodsImage = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.monthSalesCount = null;
    target.shopCartImage = null;
    target.goodsLine = null;

    this.target = null;
  }
}
