/*
 * Connects the order-confirmation screen's receiver details, goods list, price views and address
 * text to views looked up in the source view. It also attaches a click handler to the location
 * layout. Each lookup is required, so a layout that lacks any of these ids fails during
 * construction with an exception naming the field. unbind reverses every assignment, removes the
 * listener and clears target, after which a second unbind throws.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.PriceView;

public class ComfirmOrderActivity_ViewBinding<T extends ComfirmOrderActivity> implements Unbinder {
  protected T target;

  private View viewLocationLayout;

  @UiThread
  public ComfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receiveName, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receivePhone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receiveAddress, "field 'receiveAddress'", TextView.class);
    target.confirm_lv = Utils.findRequiredViewAsType(source, R.id.confirm_lv, "field 'confirm_lv'", ListView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    // shopcart_bottom_money is typed as the app's PriceView. The view under that id must therefore
    // be a PriceView, or the type check in the lookup fails.
    target.shopcart_bottom_money = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom_money, "field 'shopcart_bottom_money'", PriceView.class);
    target.goToSettleAccotun = Utils.findRequiredViewAsType(source, R.id.goToSettleAccotun, "field 'goToSettleAccotun'", TextView.class);
    target.confirm_tv_address = Utils.findRequiredViewAsType(source, R.id.confirm_tv_address, "field 'confirm_tv_address'", TextView.class);
    // locationLayout is not stored on the activity. Only its click is wanted, and the reference
    // kept here lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.locationLayout, "method 'onClick'");
    viewLocationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the activity's onClick can tell which view fired.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.confirm_lv = null;
    target.totalPrice = null;
    target.shopcart_bottom_money = null;
    target.goToSettleAccotun = null;
    target.confirm_tv_address = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the layout
    // no longer keeps the activity reachable.
    viewLocationLayout.setOnClickListener(null);
    viewLocationLayout = null;

    this.target = null;
  }
}
