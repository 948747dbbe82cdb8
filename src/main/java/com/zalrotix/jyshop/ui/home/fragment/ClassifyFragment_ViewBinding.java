/*
 * Fills ClassifyFragment's four view fields from the inflated layout and nulls them on unbind.
 * Each lookup checks both the id and the view type. After unbind, target is null, so a second
 * unbind throws.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.goodsLinear = Utils.findRequiredViewAsType(source, R.id.goods_linear, "field 'goodsLinear'", LinearLayout.class);
    target.goodsLeftlinear = Utils.findRequiredViewAsType(source, R.id.goods_leftlinear, "field 'goodsLeftlinear'", LinearLayout.class);
    target.goodsRightListView = Utils.findRequiredViewAsType(source, R.id.goodsRightListView, "field 'goodsRightListView'", ListView.class);
    target.search_news = Utils.findRequiredViewAsType(source, R.id.search_news, "field 'search_news'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. Each instance can clear its bindings only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsLinear = null;
    target.goodsLeftlinear = null;
    target.goodsRightListView = null;
    target.search_news = null;

    this.target = null;
  }
}
