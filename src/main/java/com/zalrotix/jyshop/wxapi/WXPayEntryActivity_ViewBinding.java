/*
 * Connects WXPayEntryActivity's annotated view fields to the inflated layout and routes clicks on
 * paysuccess_watch to onViewClicked; unbind undoes both. The fields are assigned directly from
 * this class, so the target must keep them non-private.
 */
package com.zalrotix.jyshop.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener after the target's field has been
   * cleared.
   */
  private View paysuccessWatchView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.payback = Utils.findRequiredViewAsType(source, R.id.payback, "field 'payback'", ImageView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.payMess = Utils.findRequiredViewAsType(source, R.id.payMess, "field 'payMess'", TextView.class);
    // The view is looked up once and reused for both the field and the listener; the description
    // string names the field and method in the error raised if the id is not found.
    view = Utils.findRequiredView(source, R.id.paysuccess_watch, "field 'paysuccess_watch' and method 'onViewClicked'");
    target.paysuccess_watch = Utils.castView(view, R.id.paysuccess_watch, "field 'paysuccess_watch'", TextView.class);
    paysuccessWatchView = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payback = null;
    target.payType = null;
    target.payMess = null;
    target.paysuccess_watch = null;

    paysuccessWatchView.setOnClickListener(null);
    paysuccessWatchView = null;

    this.target = null;
  }
}
