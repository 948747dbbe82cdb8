/*
 * Connects the seven views of an invoice row to the matching fields of
 * InvoicesManagerAdapter.MyViewHolder, and clears them again on unbind. The constructor looks up
 * each view by id in source and casts it to the field's type. unbind nulls every field the
 * constructor set and then drops the target, so the binding can be undone only once.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class InvoicesManagerAdapter$MyViewHolder_ViewBinding<T extends InvoicesManagerAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvoicesManagerAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name identifies which field could not be bound.
    target.inviceTitle = Utils.findRequiredViewAsType(source, R.id.inviceTitle, "field 'inviceTitle'", TextView.class);
    target.defaultInvoice = Utils.findRequiredViewAsType(source, R.id.defaultInvoice, "field 'defaultInvoice'", TextView.class);
    target.companyOrPersonName = Utils.findRequiredViewAsType(source, R.id.companyOrPersonName, "field 'companyOrPersonName'", TextView.class);
    target.taxpayerIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.taxpayerIdentificationNumber, "field 'taxpayerIdentificationNumber'", TextView.class);
    target.setDefaultImageView = Utils.findRequiredViewAsType(source, R.id.setDefaultImageView, "field 'setDefaultImageView'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", TextView.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.deleteText, "field 'deleteText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the same set the constructor filled, so the holder keeps no view
    // references after unbinding.
    target.inviceTitle = null;
    target.defaultInvoice = null;
    target.companyOrPersonName = null;
    target.taxpayerIdentificationNumber = null;
    target.setDefaultImageView = null;
    target.editText = null;
    target.deleteText = null;

    // Clearing target marks this binding as used up for the check above.
    this.target = null;
  }
}
