/*
 * Connects AddBackCardActivity's two input fields and its next button to views found in the given
 * source view, and removes that wiring on unbind. The constructor fills the target's fields and
 * installs a click listener that calls onViewClicked. unbind clears the same set and may run only
 * once.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class AddBackCardActivity_ViewBinding<T extends AddBackCardActivity> implements Unbinder {
  protected T target;

  private View viewBackcardNext;

  @UiThread
  public AddBackCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backcardName = Utils.findRequiredViewAsType(source, R.id.backcardName, "field 'backcardName'", EditText.class);
    target.backcardNumber = Utils.findRequiredViewAsType(source, R.id.backcardNumber, "field 'backcardNumber'", EditText.class);
    // The next button is looked up but not stored on the activity. It is kept here only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.backcardNext, "method 'onViewClicked'");
    viewBackcardNext = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, which limits repeated submits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backcardName = null;
    target.backcardNumber = null;

    viewBackcardNext.setOnClickListener(null);
    viewBackcardNext = null;

    this.target = null;
  }
}
