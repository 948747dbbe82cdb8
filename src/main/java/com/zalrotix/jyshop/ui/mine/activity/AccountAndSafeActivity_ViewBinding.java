/*
 * Butter Knife binding for AccountAndSafeActivity. It copies four label views into the activity's
 * fields and attaches a click listener to each of five rows. Every listener forwards the clicked
 * view to onViewClicked, which switches on the view's id. Each row view is kept in its own field
 * only so unbind can clear its listener. unbind nulls the fields and listeners and rejects a
 * second call.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class AccountAndSafeActivity_ViewBinding<T extends AccountAndSafeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five row fields exists only so unbind can remove that row's click listener
   * later.
   */
  private View accountModifyPasswordView;

  private View accountModifyBindPhoneView;

  private View accountBindQqView;

  private View accountBindWeixinView;

  private View accountBindWeiboView;

  @UiThread
  public AccountAndSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is not a TextView, so a
    // layout change shows up as soon as the activity binds.
    target.acountBindPhone = Utils.findRequiredViewAsType(source, R.id.acountBindPhone, "field 'acountBindPhone'", TextView.class);
    target.accountBindQQText = Utils.findRequiredViewAsType(source, R.id.accountBindQQText, "field 'accountBindQQText'", TextView.class);
    target.accountBindWXText = Utils.findRequiredViewAsType(source, R.id.accountBindWXText, "field 'accountBindWXText'", TextView.class);
    target.accountBindWeiBoText = Utils.findRequiredViewAsType(source, R.id.accountBindWeiBoText, "field 'accountBindWeiBoText'", TextView.class);
    // The row itself isn't stored in the activity, so the description mentions only the method,
    // which appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.accountModifyPassword, "method 'onViewClicked'");
    accountModifyPasswordView = view;
    // Debounced, so a quick double tap on a row starts only one password screen or login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so that one handler can tell the five rows apart by
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountModifyBindPhone, "method 'onViewClicked'");
    accountModifyBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The QQ row starts the QQ login flow in the activity, which later calls bindThirdAccount with
    // type 2.
    view = Utils.findRequiredView(source, R.id.accountBindQQ, "method 'onViewClicked'");
    accountBindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountBindWeiXin, "method 'onViewClicked'");
    accountBindWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountBindWeiBo, "method 'onViewClicked'");
    accountBindWeiboView = view;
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
    // A null target means the bindings were already cleared, so a second unbind throws rather than
    // dereferencing the nulled row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.acountBindPhone = null;
    target.accountBindQQText = null;
    target.accountBindWXText = null;
    target.accountBindWeiBoText = null;

    // Listeners are removed before the references are dropped, so a late click can't reach an
    // activity whose fields are now null.
    accountModifyPasswordView.setOnClickListener(null);
    accountModifyPasswordView = null;
    accountModifyBindPhoneView.setOnClickListener(null);
    accountModifyBindPhoneView = null;
    accountBindQqView.setOnClickListener(null);
    accountBindQqView = null;
    accountBindWeixinView.setOnClickListener(null);
    accountBindWeixinView = null;
    accountBindWeiboView.setOnClickListener(null);
    accountBindWeiboView = null;

    // Clearing the target last marks this binder as spent for the check at the top.
    this.target = null;
  }
}
