/*
 * Binds FillbankInfoActivity's card type label, phone field and commit button from the source
 * view, and routes commit clicks to the activity's onClick. The commit view is both stored on the
 * activity and kept here, so unbind can clear the field and also detach its listener. A second
 * unbind throws.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class FillbankInfoActivity_ViewBinding<T extends FillbankInfoActivity> implements Unbinder {
  protected T target;

  private View viewCommit;

  @UiThread
  public FillbankInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'cardType'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    // castView checks the view already found against TextView, so one lookup serves both the field
    // and the click handler.
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardType = null;
    target.phone = null;
    target.commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
