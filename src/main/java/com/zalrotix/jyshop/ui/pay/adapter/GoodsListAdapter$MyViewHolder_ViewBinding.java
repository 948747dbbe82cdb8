/*
 * Fills the five view fields of a GoodsListAdapter.MyViewHolder from its item root. Each lookup
 * throws if the id is missing or the view has the wrong type. unbind nulls the fields and throws
 * on a second call. No click listeners are attached, so only field references are held and
 * cleared.
 */
package com.zalrotix.jyshop.ui.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class GoodsListAdapter$MyViewHolder_ViewBinding<T extends GoodsListAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goodImage = Utils.findRequiredViewAsType(source, R.id.goodImage, "field 'goodImage'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsStands = Utils.findRequiredViewAsType(source, R.id.goodsStands, "field 'goodsStands'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.singleGoodsLayout = Utils.findRequiredViewAsType(source, R.id.singleGoodsLayout, "field 'singleGoodsLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodImage = null;
    target.goodsTitle = null;
    target.goodsStands = null;
    target.goodsPrice = null;
    target.singleGoodsLayout = null;

    this.target = null;
  }
}
