/*
 * Looks up CustomEditActivity's quantity field and commit button in the source view and assigns
 * them to the activity, then clears both on unbind. No listener is set here. The activity attaches
 * its own commit handler after binding.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class CustomEditActivity_ViewBinding<T extends CustomEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single-use. Once target is cleared, a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_num = null;
    target.commit = null;

    this.target = null;
  }
}
