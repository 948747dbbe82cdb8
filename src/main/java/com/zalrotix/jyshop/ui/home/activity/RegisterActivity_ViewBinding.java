/*
 * Connects the registration screen's views to RegisterActivity. The constructor finds five edit
 * fields and seven clickable views in the source view and stores them in the activity's fields. It
 * sends every click to the activity's onViewClicked. The register button has no activity field and
 * is bound only for its click. All eight clickable views are also kept here so unbind can remove
 * their listeners. unbind must run once after the constructor; it clears target, so a second call
 * throws IllegalStateException.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell that the bindings are still in
   * place.
   */
  protected T target;

  private View viewRegistUserDelete;

  private View viewRegistNikeDelete;

  private View viewRegistPassDelete;

  private View viewRegistConfirmPassDelete;

  private View viewRegisterLogin;

  private View viewRegisterGetmess;

  private View viewRegisterAgreement;

  /**
   * The only reference to the register button, since the activity declares no field for it;
   * without it, unbind could not remove that listener.
   */
  private View viewRegisterRegister;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, so a
    // layout without any of these fields fails when the activity binds.
    target.registerPhonenumber = Utils.findRequiredViewAsType(source, R.id.register_phonenumber, "field 'registerPhonenumber'", EditText.class);
    target.registerMess = Utils.findRequiredViewAsType(source, R.id.register_mess, "field 'registerMess'", EditText.class);
    target.registerNickname = Utils.findRequiredViewAsType(source, R.id.register_nickname, "field 'registerNickname'", EditText.class);
    target.registerNewpassword = Utils.findRequiredViewAsType(source, R.id.register_newpassword, "field 'registerNewpassword'", EditText.class);
    target.registerCirformpassword = Utils.findRequiredViewAsType(source, R.id.register_cirformpassword, "field 'registerCirformpassword'", EditText.class);
    // findRequiredView and castView are separate steps so the same View can be stored in the
    // activity field and also kept here for unbind. The message names both the field and the click
    // method for the error text.
    view = Utils.findRequiredView(source, R.id.registUserDelete, "field 'registUserDelete' and method 'onViewClicked'");
    target.registUserDelete = Utils.castView(view, R.id.registUserDelete, "field 'registUserDelete'", ImageView.class);
    viewRegistUserDelete = view;
    // All eight listeners call the single onViewClicked, which switches on the clicked view's id;
    // the debouncing base class drops rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registNikeDelete, "field 'registNikeDelete' and method 'onViewClicked'");
    target.registNikeDelete = Utils.castView(view, R.id.registNikeDelete, "field 'registNikeDelete'", ImageView.class);
    viewRegistNikeDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registPassDelete, "field 'registPassDelete' and method 'onViewClicked'");
    target.registPassDelete = Utils.castView(view, R.id.registPassDelete, "field 'registPassDelete'", ImageView.class);
    viewRegistPassDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registConfirmPassDelete, "field 'registConfirmPassDelete' and method 'onViewClicked'");
    target.registConfirmPassDelete = Utils.castView(view, R.id.registConfirmPassDelete, "field 'registConfirmPassDelete'", ImageView.class);
    viewRegistConfirmPassDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_login, "field 'registerLogin' and method 'onViewClicked'");
    target.registerLogin = Utils.castView(view, R.id.register_login, "field 'registerLogin'", TextView.class);
    viewRegisterLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_getmess, "field 'registerGetmess' and method 'onViewClicked'");
    target.registerGetmess = Utils.castView(view, R.id.register_getmess, "field 'registerGetmess'", TextView.class);
    viewRegisterGetmess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerAgreement, "field 'registerAgreement' and method 'onViewClicked'");
    target.registerAgreement = Utils.castView(view, R.id.registerAgreement, "field 'registerAgreement'", TextView.class);
    viewRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message names only the method because this view is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.register_register, "method 'onViewClicked'");
    viewRegisterRegister = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first, then listeners are removed from the kept views, and
    // target is nulled last. A repeated unbind is therefore stopped by the null check before any
    // field is touched.
    target.registerPhonenumber = null;
    target.registerMess = null;
    target.registerNickname = null;
    target.registerNewpassword = null;
    target.registerCirformpassword = null;
    target.registUserDelete = null;
    target.registNikeDelete = null;
    target.registPassDelete = null;
    target.registConfirmPassDelete = null;
    target.registerLogin = null;
    target.registerGetmess = null;
    target.registerAgreement = null;

    // Removing a listener drops the anonymous object that captures target, so the views no longer
    // refer to the activity.
    viewRegistUserDelete.setOnClickListener(null);
    viewRegistUserDelete = null;
    viewRegistNikeDelete.setOnClickListener(null);
    viewRegistNikeDelete = null;
    viewRegistPassDelete.setOnClickListener(null);
    viewRegistPassDelete = null;
    viewRegistConfirmPassDelete.setOnClickListener(null);
    viewRegistConfirmPassDelete = null;
    viewRegisterLogin.setOnClickListener(null);
    viewRegisterLogin = null;
    viewRegisterGetmess.setOnClickListener(null);
    viewRegisterGetmess = null;
    viewRegisterAgreement.setOnClickListener(null);
    viewRegisterAgreement = null;
    viewRegisterRegister.setOnClickListener(null);
    viewRegisterRegister = null;

    this.target = null;
  }
}
