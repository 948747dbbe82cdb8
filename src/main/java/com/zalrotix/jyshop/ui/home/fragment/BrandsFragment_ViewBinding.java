/*
 * Fills BrandsFragment's view fields from the inflated layout and clears them again. The
 * constructor looks up each id in source, checks its type and assigns it into target. unbind nulls
 * the same fields and then target itself, so this object can be used only once. No click listeners
 * are attached.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.view.ObservableScrollView;

public class BrandsFragment_ViewBinding<T extends BrandsFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. Null here marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public BrandsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in the error message.
    target.businessLinear = Utils.findRequiredViewAsType(source, R.id.business_linear, "field 'businessLinear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.business_bga, "field 'refreshLayout'", BGARefreshLayout.class);
    target.brand_lv = Utils.findRequiredViewAsType(source, R.id.brand_lv, "field 'brand_lv'", ListView.class);
    target.barnd_LinearLayout_ViewPager = Utils.findRequiredViewAsType(source, R.id.barnd_LinearLayout_ViewPager, "field 'barnd_LinearLayout_ViewPager'", LinearLayout.class);
    target.brand_search_linear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'brand_search_linear'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.brand_scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.brand_image_graybg = Utils.findRequiredViewAsType(source, R.id.brand_image_graybg, "field 'brand_image_graybg'", ImageView.class);
    target.search_news = Utils.findRequiredViewAsType(source, R.id.search_news, "field 'search_news'", TextView.class);
    target.brand_viewpager = Utils.findRequiredViewAsType(source, R.id.brand_viewpager, "field 'brand_viewpager'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. Each instance can clear its bindings only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.businessLinear = null;
    target.refreshLayout = null;
    target.brand_lv = null;
    target.barnd_LinearLayout_ViewPager = null;
    target.brand_search_linear = null;
    target.scrollView = null;
    target.brand_image_graybg = null;
    target.search_news = null;
    target.brand_viewpager = null;

    // Drops the fragment reference so this object no longer keeps it reachable.
    this.target = null;
  }
}
