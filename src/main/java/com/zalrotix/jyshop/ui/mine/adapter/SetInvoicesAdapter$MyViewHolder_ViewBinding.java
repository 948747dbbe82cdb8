/*
 * Connects the five views of a set-invoice row to the matching fields of
 * SetInvoicesAdapter.MyViewHolder and nulls them on unbind. It works the same way as the invoice
 * manager's binding, but with fewer fields.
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

public class SetInvoicesAdapter$MyViewHolder_ViewBinding<T extends SetInvoicesAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SetInvoicesAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.inviceTitle = Utils.findRequiredViewAsType(source, R.id.inviceTitle, "field 'inviceTitle'", TextView.class);
    target.defaultInvoice = Utils.findRequiredViewAsType(source, R.id.defaultInvoice, "field 'defaultInvoice'", TextView.class);
    target.companyOrPersonName = Utils.findRequiredViewAsType(source, R.id.companyOrPersonName, "field 'companyOrPersonName'", TextView.class);
    target.taxpayerIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.taxpayerIdentificationNumber, "field 'taxpayerIdentificationNumber'", TextView.class);
    // Each lookup fails at bind time if its id is missing from the inflated row or has a different
    // view type.
    target.setDefaultImageView = Utils.findRequiredViewAsType(source, R.id.setDefaultImageView, "field 'setDefaultImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inviceTitle = null;
    target.defaultInvoice = null;
    target.companyOrPersonName = null;
    target.taxpayerIdentificationNumber = null;
    target.setDefaultImageView = null;

    // Dropping the target marks this binding as finished.
    this.target = null;
  }
}
