/*
 * Connects SettingInvoiceInfoActivity's annotated fields to the views in its layout and sends
 * clicks back to its onClick. The constructor looks up each view in source, casts it to the
 * field's type and stores it on the target; the seven clickable views are also kept in private
 * fields so that unbind can remove their listeners. unbind nulls the target's view fields, clears
 * those listeners and drops the target, so a second call fails. ButterKnife.bind in the activity
 * creates this object and returns it as the Unbinder the activity keeps.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class SettingInvoiceInfoActivity_ViewBinding<T extends SettingInvoiceInfoActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so that unbind can remove its click listener; the other view fields below serve the
   * same purpose.
   */
  private View viewPagerInvoiceText;

  private  View viewElectronicInvoiceText;

  private  View viewNoInvoiceText;

  private  View viewInvoiceTitleLayout;

  private  View viewPersonal;

  private  View viewCompany;

  private  View viewCommit;

  /**
   * Must run on the main thread, as the annotation states, because it reads views and sets
   * listeners.
   */
  @UiThread
  public SettingInvoiceInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing from the layout
    // or the view has a different type, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.pagerInvoiceText, "field 'pagerInvoiceText' and method 'onClick'");
    target.pagerInvoiceText = Utils.castView(view, R.id.pagerInvoiceText, "field 'pagerInvoiceText'", TextView.class);
    viewPagerInvoiceText = view;
    // DebouncingOnClickListener filters clicks that follow each other too quickly and then passes
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.electronicInvoiceText, "field 'electronicInvoiceText' and method 'onClick'");
    target.electronicInvoiceText = Utils.castView(view, R.id.electronicInvoiceText, "field 'electronicInvoiceText'", TextView.class);
    viewElectronicInvoiceText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noInvoiceText, "field 'noInvoiceText' and method 'onClick'");
    target.noInvoiceText = Utils.castView(view, R.id.noInvoiceText, "field 'noInvoiceText'", TextView.class);
    viewNoInvoiceText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceTitleLayout, "field 'invoiceTitleLayout' and method 'onClick'");
    target.invoiceTitleLayout = Utils.castView(view, R.id.invoiceTitleLayout, "field 'invoiceTitleLayout'", LinearLayout.class);
    viewInvoiceTitleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal, "field 'personal' and method 'onClick'");
    target.personal = Utils.castView(view, R.id.personal, "field 'personal'", ImageView.class);
    viewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company, "field 'company' and method 'onClick'");
    target.company = Utils.castView(view, R.id.company, "field 'company'", ImageView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These edit texts and the layouts at the end are only read, so they are looked up and cast in
    // one step and keep no listener reference.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.receivePhone_tv = Utils.findRequiredViewAsType(source, R.id.receivePhone, "field 'receivePhone_tv'", EditText.class);
    target.receiveEmail = Utils.findRequiredViewAsType(source, R.id.receiveEmail, "field 'receiveEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noInvoice_edit_num = Utils.findRequiredViewAsType(source, R.id.noInvoice_edit_num, "field 'noInvoice_edit_num'", EditText.class);
    target.noInvoice_liner_detail = Utils.findRequiredViewAsType(source, R.id.noInvoice_liner_detail, "field 'noInvoice_liner_detail'", LinearLayout.class);
    target.noInvoice_liner_title = Utils.findRequiredViewAsType(source, R.id.noInvoice_liner_title, "field 'noInvoice_liner_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing later on null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of the activity's view fields sees null.
    target.pagerInvoiceText = null;
    target.electronicInvoiceText = null;
    target.noInvoiceText = null;
    target.invoiceTitleLayout = null;
    target.personal = null;
    target.company = null;
    target.name = null;
    target.receivePhone_tv = null;
    target.receiveEmail = null;
    target.commit = null;
    target.noInvoice_edit_num = null;
    target.noInvoice_liner_detail = null;
    target.noInvoice_liner_title = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewPagerInvoiceText.setOnClickListener(null);
    viewPagerInvoiceText = null;
    viewElectronicInvoiceText.setOnClickListener(null);
    viewElectronicInvoiceText = null;
    viewNoInvoiceText.setOnClickListener(null);
    viewNoInvoiceText = null;
    viewInvoiceTitleLayout.setOnClickListener(null);
    viewInvoiceTitleLayout = null;
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
