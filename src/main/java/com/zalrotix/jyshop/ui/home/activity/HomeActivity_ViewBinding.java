/*
 * Looks up HomeActivity's FrameLayout and its five tab LinearLayouts by id and stores them in the
 * activity's fields. Each tab gets a debouncing click listener that forwards to
 * HomeActivity.onClick. The private per-view fields keep the tabs so that unbind can detach those
 * listeners after nulling the activity's fields.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * These five references let unbind remove the listeners independently of the target's fields,
   * which are cleared first.
   */
  private View viewHomeLinear;

  private View viewGoodsLinear;

  private View viewShopCartLinear;

  private View viewBusinessLinear;

  private View viewMineLinear;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.homeFramelayout = Utils.findRequiredViewAsType(source, R.id.homeFramelayout, "field 'homeFramelayout'", FrameLayout.class);
    // A single lookup serves both the field and the click handler. findRequiredView throws when
    // the id is absent, and castView checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.homeLinear, "field 'homeLinear' and method 'onClick'");
    target.homeLinear = Utils.castView(view, R.id.homeLinear, "field 'homeLinear'", LinearLayout.class);
    viewHomeLinear = view;
    // The debouncing listener ignores rapid repeat taps, so one press produces one onClick and one
    // showFragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsLinear, "field 'goodsLinear' and method 'onClick'");
    target.goodsLinear = Utils.castView(view, R.id.goodsLinear, "field 'goodsLinear'", LinearLayout.class);
    viewGoodsLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCartLinear, "field 'shopCartLinear' and method 'onClick'");
    target.shopCartLinear = Utils.castView(view, R.id.shopCartLinear, "field 'shopCartLinear'", LinearLayout.class);
    viewShopCartLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.businessLinear, "field 'businessLinear' and method 'onClick'");
    target.businessLinear = Utils.castView(view, R.id.businessLinear, "field 'businessLinear'", LinearLayout.class);
    viewBusinessLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineLinear, "field 'mineLinear' and method 'onClick'");
    target.mineLinear = Utils.castView(view, R.id.mineLinear, "field 'mineLinear'", LinearLayout.class);
    viewMineLinear = view;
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
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeFramelayout = null;
    target.homeLinear = null;
    target.goodsLinear = null;
    target.shopCartLinear = null;
    target.businessLinear = null;
    target.mineLinear = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    viewHomeLinear.setOnClickListener(null);
    viewHomeLinear = null;
    viewGoodsLinear.setOnClickListener(null);
    viewGoodsLinear = null;
    viewShopCartLinear.setOnClickListener(null);
    viewShopCartLinear = null;
    viewBusinessLinear.setOnClickListener(null);
    viewBusinessLinear = null;
    viewMineLinear.setOnClickListener(null);
    viewMineLinear = null;

    this.target = null;
  }
}
