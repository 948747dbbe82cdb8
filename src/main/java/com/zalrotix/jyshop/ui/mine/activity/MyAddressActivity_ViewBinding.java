/*
 * Connects MyAddressActivity's bound view fields and its click handler to views found under a root
 * view, and releases them again on unbind. The constructor looks up each required view by id and
 * casts it, failing with the quoted description if the view is missing or of the wrong type.
 * address_bottomtext and address_noaddress both get debounced listeners that forward to
 * onViewClicked. unbind nulls the fields and listeners and can succeed only once.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class MyAddressActivity_ViewBinding<T extends MyAddressActivity> implements Unbinder {
  protected T target;

  private View addressBottomView;

  private View noAddressView;

  @UiThread
  public MyAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addressListview = Utils.findRequiredViewAsType(source, R.id.address_listview, "field 'addressListview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.address_refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.addressLinear = Utils.findRequiredViewAsType(source, R.id.address_linear, "field 'addressLinear'", LinearLayout.class);
    // address_bottomtext is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.address_bottomtext, "field 'addressBottom' and method 'onViewClicked'");
    target.addressBottom = Utils.castView(view, R.id.address_bottomtext, "field 'addressBottom'", TextView.class);
    addressBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // address_noaddress has no field, and it is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.address_noaddress, "method 'onViewClicked'");
    noAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressListview = null;
    target.refreshLayout = null;
    target.addressLinear = null;
    target.addressBottom = null;

    addressBottomView.setOnClickListener(null);
    addressBottomView = null;
    noAddressView.setOnClickListener(null);
    noAddressView = null;

    this.target = null;
  }
}
