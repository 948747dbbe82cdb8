/*
 * Connects BindPhoneActivity to its layout: it fills phone, codeText, code and commit from source
 * and sends clicks on codeText and commit to onClick, each through a DebouncingOnClickListener.
 * unbind clears those fields and listeners, and it throws IllegalStateException if the binding was
 * already released.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listeners after the activity fields are cleared.
   */
  private View viewCommit;

  private View viewCodeText;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.codeText, "field 'codeText' and method 'onClick'");
    target.codeText = Utils.castView(view, R.id.codeText, "field 'codeText'", TextView.class);
    viewCodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.codeText = null;
    target.code = null;
    target.commit = null;

    viewCodeText.setOnClickListener(null);
    viewCodeText = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // Nulling target last is what makes a repeat unbind fail the check above.
    this.target = null;
  }
}
