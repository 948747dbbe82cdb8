/*
 * Binds a SetInvoicesActivity to its layout by looking up the two type images, the two edit texts
 * and the bottom button in source and storing them in the target's fields. The two images and the
 * button also get listeners that forward to target.onClick. Those three views are kept here so
 * unbind can detach their listeners. unbind nulls all five fields and the three listeners, then
 * clears target, so calling it again throws.
 */
package com.zalrotix.jyshop.ui.mine.activity;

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

public class SetInvoicesActivity_ViewBinding<T extends SetInvoicesActivity> implements Unbinder {
  protected T target;

  private View viewPersonal;

  private View viewCompany;

  private View viewBottom;

  @UiThread
  public SetInvoicesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.set_invoice_imgae_personal, "field 'set_invoice_imgae_personal' and method 'onClick'");
    target.set_invoice_imgae_personal = Utils.castView(view, R.id.set_invoice_imgae_personal, "field 'set_invoice_imgae_personal'", ImageView.class);
    viewPersonal = view;
    // All three listeners call the same onClick, which switches on the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_invoice_imgae_company, "field 'set_invoice_imgae_company' and method 'onClick'");
    target.set_invoice_imgae_company = Utils.castView(view, R.id.set_invoice_imgae_company, "field 'set_invoice_imgae_company'", ImageView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.set_invoice_edit_name = Utils.findRequiredViewAsType(source, R.id.set_invoice_edit_name, "field 'set_invoice_edit_name'", EditText.class);
    target.set_invoice_edit_num = Utils.findRequiredViewAsType(source, R.id.set_invoice_edit_num, "field 'set_invoice_edit_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_invoice_bottom, "field 'set_invoice_bottom' and method 'onClick'");
    target.set_invoice_bottom = Utils.castView(view, R.id.set_invoice_bottom, "field 'set_invoice_bottom'", TextView.class);
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.set_invoice_imgae_personal = null;
    target.set_invoice_imgae_company = null;
    target.set_invoice_edit_name = null;
    target.set_invoice_edit_num = null;
    target.set_invoice_bottom = null;

    // Clearing the listeners drops their captured reference to target.
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;

    this.target = null;
  }
}
