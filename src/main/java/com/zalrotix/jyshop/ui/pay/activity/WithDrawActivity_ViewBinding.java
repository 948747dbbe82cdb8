/*
 * Connects WithDrawActivity's annotated fields and click handler to the views under a given root.
 * The constructor looks up four views by id with type checks. It also attaches a listener to each
 * of the three clickable ids, and every listener forwards to onViewClicked. The clickable views
 * are kept in fields so that unbind can remove their listeners, null the activity's fields, and
 * refuse a second call.
 */
package com.zalrotix.jyshop.ui.pay.activity;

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

public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
  protected T target;

  private View view2131558868;

  private View view2131558866;

  private View view2131558862;

  @UiThread
  public WithDrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.withdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdrawMoney, "field 'withdrawMoney'", EditText.class);
    target.withdrawRestMoney = Utils.findRequiredViewAsType(source, R.id.withdrawRestMoney, "field 'withdrawRestMoney'", TextView.class);
    target.choosecard_image_banklogo = Utils.findRequiredViewAsType(source, R.id.choosecard_image_banklogo, "field 'choosecard_image_banklogo'", ImageView.class);
    target.choosecard_tv_detail = Utils.findRequiredViewAsType(source, R.id.choosecard_tv_detail, "field 'choosecard_tv_detail'", TextView.class);
    // withdrawMoneyAll is both a bound field and a click target, so it is looked up once, cast for
    // the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.withdrawMoneyAll, "field 'withdrawMoneyAll' and method 'onViewClicked'");
    target.withdrawMoneyAll = Utils.castView(view, R.id.withdrawMoneyAll, "field 'withdrawMoneyAll'", TextView.class);
    view2131558868 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap on
    // confirm does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawSure, "method 'onViewClicked'");
    view2131558866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choosecar_bank_linear, "method 'onViewClicked'");
    view2131558862 = view;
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
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withdrawMoney = null;
    target.withdrawRestMoney = null;
    target.choosecard_image_banklogo = null;
    target.choosecard_tv_detail = null;
    target.withdrawMoneyAll = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131558868.setOnClickListener(null);
    view2131558868 = null;
    view2131558866.setOnClickListener(null);
    view2131558866 = null;
    view2131558862.setOnClickListener(null);
    view2131558862 = null;

    this.target = null;
  }
}
