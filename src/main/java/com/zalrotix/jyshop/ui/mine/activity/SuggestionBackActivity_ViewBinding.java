/*
 * Binds SuggestionBackActivity's feedback box and sends clicks on the submit button to
 * onViewClicked. unbind nulls the field and removes the listener, and it throws if it runs twice.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class SuggestionBackActivity_ViewBinding<T extends SuggestionBackActivity> implements Unbinder {
  protected T target;

  private View viewBackCommit;

  @UiThread
  public SuggestionBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.backEdit = Utils.findRequiredViewAsType(source, R.id.backEdit, "field 'backEdit'", EditText.class);
    View view;
    // The submit button has no field on the activity, so it is kept here only so that unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.backCommit, "method 'onViewClicked'");
    viewBackCommit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backEdit = null;

    viewBackCommit.setOnClickListener(null);
    viewBackCommit = null;

    this.target = null;
  }
}
