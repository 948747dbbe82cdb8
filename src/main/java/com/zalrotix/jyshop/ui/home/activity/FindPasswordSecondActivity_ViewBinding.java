/*
 * Binds the new-password and confirm-password EditText fields onto a FindPasswordSecondActivity
 * and sends clicks on the finish view to its onViewClicked. The constructor does the wiring on the
 * UI thread, and unbind reverses it by clearing the fields and detaching the listener.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class FindPasswordSecondActivity_ViewBinding<T extends FindPasswordSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the finish view so that unbind can remove its click listener later, even after the
   * target's own fields have been cleared.
   */
  private View viewForgetpasswordFinish;

  @UiThread
  public FindPasswordSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.forgetpasswordNewpassword = Utils.findRequiredViewAsType(source, R.id.forgetpassword_newpassword, "field 'forgetpasswordNewpassword'", EditText.class);
    target.forgetpasswordCirformpassword = Utils.findRequiredViewAsType(source, R.id.forgetpassword_cirformpassword, "field 'forgetpasswordCirformpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword_finish, "method 'onViewClicked'");
    viewForgetpasswordFinish = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
    // reaches onViewClicked only once.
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
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetpasswordNewpassword = null;
    target.forgetpasswordCirformpassword = null;

    viewForgetpasswordFinish.setOnClickListener(null);
    viewForgetpasswordFinish = null;

    this.target = null;
  }
}
