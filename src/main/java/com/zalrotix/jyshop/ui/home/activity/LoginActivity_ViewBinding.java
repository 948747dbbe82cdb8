/*
 * Connects LoginActivity's fields and click handling to the views of its layout. The constructor
 * looks up each view by id, casts it to the field's type, and attaches a debouncing click listener
 * that forwards to onViewClicked. The view references are kept so unbind can detach the listeners
 * and clear the activity's fields, after which the binding cannot be unbound again.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks bindings already cleared.
   */
  protected T target;

  /**
   * Each clickable view has a saved reference, kept only so unbind can remove its listener.
   */
  private View viewUserDelete;

  private View viewPassDelete;

  private View viewCommit;

  private View viewRegister;

  private View viewForgetPass;

  private View viewWeixin;

  private View viewQQ;

  private View viewWeibo;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing from the
    // layout or the view has another type.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // The same found view fills the field and receives the click listener, so both refer to one
    // object.
    view = Utils.findRequiredView(source, R.id.loginUserDelete, "field 'loginUserDelete' and method 'onViewClicked'");
    target.loginUserDelete = Utils.castView(view, R.id.loginUserDelete, "field 'loginUserDelete'", ImageView.class);
    viewUserDelete = view;
    // DebouncingOnClickListener suppresses further clicks until the main thread posts its reset,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginPassDelete, "field 'loginPassDelete' and method 'onViewClicked'");
    target.loginPassDelete = Utils.castView(view, R.id.loginPassDelete, "field 'loginPassDelete'", ImageView.class);
    viewPassDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginCommit, "field 'loginCommit' and method 'onViewClicked'");
    target.loginCommit = Utils.castView(view, R.id.loginCommit, "field 'loginCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginRegister, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.loginRegister, "field 'loginRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginForgetPass, "field 'loginForgetPass' and method 'onViewClicked'");
    target.loginForgetPass = Utils.castView(view, R.id.loginForgetPass, "field 'loginForgetPass'", TextView.class);
    viewForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat, QQ and Weibo views have no fields in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.loginWeixin, "method 'onViewClicked'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginQQ, "method 'onViewClicked'");
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginWeibo, "method 'onViewClicked'");
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views after unbind.
    target.loginPhone = null;
    target.loginPassword = null;
    target.loginUserDelete = null;
    target.loginPassDelete = null;
    target.loginCommit = null;
    target.loginRegister = null;
    target.loginForgetPass = null;

    // Removing the listeners breaks the link from each view back to the target through its
    // anonymous listener.
    viewUserDelete.setOnClickListener(null);
    viewUserDelete = null;
    viewPassDelete.setOnClickListener(null);
    viewPassDelete = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetPass.setOnClickListener(null);
    viewForgetPass = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;

    // Clearing target last makes any later unbind hit the check above.
    this.target = null;
  }
}
