/*
 * Binds FillbankInfoCodeActivity's prompt text, code field and two clickable views. Clicks on
 * either clickable view go to the same onClick, along with the view that was tapped. Each
 * clickable view is kept in its own field so unbind can remove both listeners. unbind then nulls
 * the target's four fields and clears the target.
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

public class FillbankInfoCodeActivity_ViewBinding<T extends FillbankInfoCodeActivity> implements Unbinder {
  protected T target;

  private View viewCodeText;

  private View viewCommit;

  @UiThread
  public FillbankInfoCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.textInfo, "field 'textInfo'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.codeText, "field 'codeText' and method 'onClick'");
    target.codeText = Utils.castView(view, R.id.codeText, "field 'codeText'", TextView.class);
    viewCodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local variable view is reused for the second lookup. viewCodeText already holds the
    // first view, so nothing is lost by reassigning it.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onClick switch on the id to tell commit from codeText.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textInfo = null;
    target.code = null;
    target.codeText = null;
    target.commit = null;

    // Listeners are removed through the views kept here, not through the target's fields, which
    // were nulled just above.
    viewCodeText.setOnClickListener(null);
    viewCodeText = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
