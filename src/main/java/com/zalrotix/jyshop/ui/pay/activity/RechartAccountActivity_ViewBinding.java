/*
 * Binds RechartAccountActivity's pay-type icon and label, amount field, delete icon and commit
 * button. Clicks on the delete icon, the commit button and the pay-type row all go to the single
 * onClick method, which tells them apart by view id. Unbind clears the five fields and the three
 * listeners.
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

public class RechartAccountActivity_ViewBinding<T extends RechartAccountActivity> implements Unbinder {
  protected T target;

  private View deleteImageView;

  private View commitView;

  private View payTypeLayoutView;

  @UiThread
  public RechartAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.payTypeImage = Utils.findRequiredViewAsType(source, R.id.payTypeImage, "field 'payTypeImage'", ImageView.class);
    target.payTypeText = Utils.findRequiredViewAsType(source, R.id.payTypeText, "field 'payTypeText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteImage, "field 'deleteImage' and method 'onClick'");
    target.deleteImage = Utils.castView(view, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
    deleteImageView = view;
    // Each listener passes the clicked view through because onClick switches on its id; debouncing
    // drops a click that follows another at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay-type row has no field in the activity; it is found only to attach the listener and
    // is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.payTypeLayout, "method 'onClick'");
    payTypeLayoutView = view;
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
    // A second unbind throws because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payTypeImage = null;
    target.payTypeText = null;
    target.moneyText = null;
    target.deleteImage = null;
    target.commit = null;

    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    payTypeLayoutView.setOnClickListener(null);
    payTypeLayoutView = null;

    this.target = null;
  }
}
