/*
 * Binds FindPasswordFirstActivity's four view fields from the source view, failing on a missing or
 * wrongly typed view. The code-request and next views are both wired to the target's onViewClicked
 * through ButterKnife's debouncing listener, which drops rapid repeat clicks. unbind clears the
 * fields, detaches both listeners and releases the target, and it may run only once.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class FindPasswordFirstActivity_ViewBinding<T extends FindPasswordFirstActivity> implements Unbinder {
  protected T target;

  /**
   * The raw views are kept so unbind can remove their click listeners after the target's fields
   * have been nulled.
   */
  private View getmessView;

  private View nextView;

  @UiThread
  public FindPasswordFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.forgetpasswordPhonenumber = Utils.findRequiredViewAsType(source, R.id.forgetpassword_phonenumber, "field 'forgetpasswordPhonenumber'", EditText.class);
    // The view is looked up once as a plain View for the listener and then cast for the typed
    // field. The message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.forgetpassword_getmess, "field 'forgetpasswordGetmess' and method 'onViewClicked'");
    target.forgetpasswordGetmess = Utils.castView(view, R.id.forgetpassword_getmess, "field 'forgetpasswordGetmess'", TextView.class);
    getmessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons go to the same handler, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.forgetpasswordMess = Utils.findRequiredViewAsType(source, R.id.forgetpassword_mess, "field 'forgetpasswordMess'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword_next, "field 'forgetpasswordNext' and method 'onViewClicked'");
    target.forgetpasswordNext = Utils.castView(view, R.id.forgetpassword_next, "field 'forgetpasswordNext'", TextView.class);
    nextView = view;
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
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetpasswordPhonenumber = null;
    target.forgetpasswordGetmess = null;
    target.forgetpasswordMess = null;
    target.forgetpasswordNext = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    getmessView.setOnClickListener(null);
    getmessView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
