/*
 * Connects InformationDetailActivity's four @BindView fields to views found under a source view,
 * and unbind clears them again. The constructor throws through findRequiredViewAsType if an id is
 * missing or its view has a different type. unbind works only once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class InformationDetailActivity_ViewBinding<T extends InformationDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InformationDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'title'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, R.id.information_createTime, "field 'creatTime'", TextView.class);
    target.creater = Utils.findRequiredViewAsType(source, R.id.information_creater, "field 'creater'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.information_detail, "field 'details'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.creatTime = null;
    target.creater = null;
    target.details = null;

    // Clearing target here is what makes a repeated unbind throw at the null check above.
    this.target = null;
  }
}
