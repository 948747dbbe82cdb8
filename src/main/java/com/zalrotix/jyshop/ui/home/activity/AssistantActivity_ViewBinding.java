/*
 * Binds AssistantActivity's assistant_lv field to the ListView with that id in the source view,
 * failing if it is missing or of another type. unbind clears the field and the target.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class AssistantActivity_ViewBinding<T extends AssistantActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssistantActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.assistant_lv = Utils.findRequiredViewAsType(source, R.id.assistant_lv, "field 'assistant_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; the target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.assistant_lv = null;

    this.target = null;
  }
}
