/*
 * Assigns LogisticsTrackingActivity's orderId, carrierCompany and listView fields from views under
 * a source view, and throws if an id is missing or of the wrong type. unbind nulls them and then
 * target, so only the first call succeeds and a later one throws IllegalStateException.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class LogisticsTrackingActivity_ViewBinding<T extends LogisticsTrackingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsTrackingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This orderId field is a TextView found by R.id.orderId, separate from the orderNo string the
    // activity sends in its request.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.carrierCompany = Utils.findRequiredViewAsType(source, R.id.carrierCompany, "field 'carrierCompany'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderId = null;
    target.carrierCompany = null;
    target.listView = null;

    this.target = null;
  }
}
