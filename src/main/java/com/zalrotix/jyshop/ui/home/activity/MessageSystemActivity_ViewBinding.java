/*
 * Fills MessageSystemActivity's list view field from the layout on construction and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class MessageSystemActivity_ViewBinding<T extends MessageSystemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageSystemActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails at once if the layout lacks messagesystem_lv or that view is not a ListView.
    target.messagesystem_lv = Utils.findRequiredViewAsType(source, R.id.messagesystem_lv, "field 'messagesystem_lv'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messagesystem_lv = null;

    this.target = null;
  }
}
