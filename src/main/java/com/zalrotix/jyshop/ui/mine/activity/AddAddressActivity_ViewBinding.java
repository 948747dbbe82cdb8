/*
 * Connects AddAddressActivity to its layout. The constructor looks up the five form views and the
 * save view in source and stores them in the activity's fields, then routes clicks from add_save,
 * add_contact and add_area to onViewClicked. unbind undoes this by clearing the fields and
 * listeners, and it may run only once per binding; a second call throws IllegalStateException.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. add_contact and add_area
   * have no field in the activity, so these are their only references.
   */
  private View viewAddSave;

  private View viewAddContact;

  private View viewAddArea;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type.
    target.addName = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'addName'", EditText.class);
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", EditText.class);
    target.add_city_text = Utils.findRequiredViewAsType(source, R.id.add_city_text, "field 'add_city_text'", TextView.class);
    target.addCity = Utils.findRequiredViewAsType(source, R.id.add_city, "field 'addCity'", TextView.class);
    target.addAreaDetails = Utils.findRequiredViewAsType(source, R.id.add_Areadetails, "field 'addAreaDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_save, "field 'addSave' and method 'onViewClicked'");
    target.addSave = Utils.castView(view, R.id.add_save, "field 'addSave'", TextView.class);
    viewAddSave = view;
    // DebouncingOnClickListener, ButterKnife's click wrapper, drops rapid repeat clicks before
    // passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_contact, "method 'onViewClicked'");
    viewAddContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_area, "method 'onViewClicked'");
    viewAddArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addName = null;
    target.addPhone = null;
    target.add_city_text = null;
    target.addCity = null;
    target.addAreaDetails = null;
    target.addSave = null;

    viewAddSave.setOnClickListener(null);
    viewAddSave = null;
    viewAddContact.setOnClickListener(null);
    viewAddContact = null;
    viewAddArea.setOnClickListener(null);
    viewAddArea = null;

    // Clearing target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
