/*
 * Binds MyBackCardActivity's three view fields and routes clicks on the add-card text to
 * onViewClicked; unbind undoes both.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class MyBackCardActivity_ViewBinding<T extends MyBackCardActivity> implements Unbinder {
  protected T target;

  private View addBackCardView;

  @UiThread
  public MyBackCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The view is kept in addBackCardView
    // so unbind can detach its listener after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.addBackCard, "field 'addBackCard' and method 'onViewClicked'");
    target.addBackCard = Utils.castView(view, R.id.addBackCard, "field 'addBackCard'", TextView.class);
    addBackCardView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not start AddBackCardActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.noBackCardLinear = Utils.findRequiredViewAsType(source, R.id.noBackCardLinear, "field 'noBackCardLinear'", LinearLayout.class);
    target.backCardListview = Utils.findRequiredViewAsType(source, R.id.backCardListview, "field 'backCardListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addBackCard = null;
    target.noBackCardLinear = null;
    target.backCardListview = null;

    // Removing the listener drops its reference back to the activity.
    addBackCardView.setOnClickListener(null);
    addBackCardView = null;

    this.target = null;
  }
}
