/*
 * Binds HomeFragment's view fields and routes clicks on five views to target.onClick. The groupon
 * and seckill rows become both fields and click targets, while the three search-bar views are only
 * click targets. The constructor keeps a reference to each of the five views so that unbind can
 * remove their listeners after nulling the fields. unbind then clears target, so it can run only
 * once per instance.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.view.ObservableScrollView;
import com.zalrotix.jyshop.views.NoScrollGridView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept only so that unbind can remove their listeners.
   */
  private View grouponView;

  private View seckillView;

  private View searchLeftImageView;

  private View searchSearchView;

  private View searchRightImageView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs a listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.buttonGridView = Utils.findRequiredViewAsType(source, R.id.buttonGridView, "field 'buttonGridView'", NoScrollGridView.class);
    target.firstHomeLinear = Utils.findRequiredViewAsType(source, R.id.firstHomeLinear, "field 'firstHomeLinear'", LinearLayout.class);
    target.secondHomeLinear = Utils.findRequiredViewAsType(source, R.id.secondHomeLinear, "field 'secondHomeLinear'", LinearLayout.class);
    target.home_lv_commom = Utils.findRequiredViewAsType(source, R.id.home_lv_commom, "field 'home_lv_commom'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    // Looks the view up once without a type check. The same view is then both cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.home_linear_groupon, "field 'home_linear_groupon' and method 'onClick'");
    target.home_linear_groupon = Utils.castView(view, R.id.home_linear_groupon, "field 'home_linear_groupon'", LinearLayout.class);
    grouponView = view;
    // Forwards clicks to target.onClick through ButterKnife's debouncing listener, which drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, which has to tell the views apart by the view
        // it receives.
        target.onClick(v);
      }
    });
    target.home_image_groupon = Utils.findRequiredViewAsType(source, R.id.home_image_groupon, "field 'home_image_groupon'", ImageView.class);
    target.home_tv_groupon = Utils.findRequiredViewAsType(source, R.id.home_tv_groupon, "field 'home_tv_groupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_linear_seckill, "field 'home_linear_seckill' and method 'onClick'");
    target.home_linear_seckill = Utils.castView(view, R.id.home_linear_seckill, "field 'home_linear_seckill'", LinearLayout.class);
    seckillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.home_image_seckill = Utils.findRequiredViewAsType(source, R.id.home_image_seckill, "field 'home_image_seckill'", ImageView.class);
    target.home_tv_seckill = Utils.findRequiredViewAsType(source, R.id.home_tv_seckill, "field 'home_tv_seckill'", TextView.class);
    target.search_news = Utils.findRequiredViewAsType(source, R.id.search_news, "field 'search_news'", TextView.class);
    // Bound only for its click. No field on target holds this view.
    view = Utils.findRequiredView(source, R.id.search_leftimage, "method 'onClick'");
    searchLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_search, "method 'onClick'");
    searchSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_rightimage, "method 'onClick'");
    searchRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.buttonGridView = null;
    target.firstHomeLinear = null;
    target.secondHomeLinear = null;
    target.home_lv_commom = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.home_linear_groupon = null;
    target.home_image_groupon = null;
    target.home_tv_groupon = null;
    target.home_linear_seckill = null;
    target.home_image_seckill = null;
    target.home_tv_seckill = null;
    target.search_news = null;

    // The anonymous listeners capture target, so removing them releases the fragment from these
    // views.
    grouponView.setOnClickListener(null);
    grouponView = null;
    seckillView.setOnClickListener(null);
    seckillView = null;
    searchLeftImageView.setOnClickListener(null);
    searchLeftImageView = null;
    searchSearchView.setOnClickListener(null);
    searchSearchView = null;
    searchRightImageView.setOnClickListener(null);
    searchRightImageView = null;

    // Null marks the bindings as cleared, so the guard above throws on a second call.
    this.target = null;
  }
}
