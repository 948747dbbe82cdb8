/*
 * Connects the activity to its inflated layout: it looks up views by id, stores three of them in
 * the activity's fields, and sends clicks on agree, refuse and confirm to the activity's onClick.
 * It keeps its own references to the three clickable views so that unbind can remove their
 * listeners later. unbind then clears the fields and listeners, and any second call throws.
 */
package com.zalrotix.jyshop.ui.customized.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class ComfirmFabricActivity_ViewBinding<T extends ComfirmFabricActivity> implements Unbinder {
  protected T target;

  private View agreeView;

  private View disAgreeView;

  private View sureFabricView;

  @UiThread
  public ComfirmFabricActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.agreeImageView, "field 'agreeImageView' and method 'onClick'");
    target.agreeImageView = Utils.castView(view, R.id.agreeImageView, "field 'agreeImageView'", ImageView.class);
    agreeView = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps reach onClick
    // once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.disAgreeImageView, "field 'disAgreeImageView' and method 'onClick'");
    target.disAgreeImageView = Utils.castView(view, R.id.disAgreeImageView, "field 'disAgreeImageView'", ImageView.class);
    disAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only as a field, since it has no click handler and so needs no stored view.
    target.imageListLayout = Utils.findRequiredViewAsType(source, R.id.imageListLayout, "field 'imageListLayout'", LinearLayout.class);
    // Bound only for its click, because the activity has no field for the confirm view.
    view = Utils.findRequiredView(source, R.id.sureFabric, "method 'onClick'");
    sureFabricView = view;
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
    // The target is nulled at the end of unbind, so this check makes a second call fail rather
    // than dereference cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agreeImageView = null;
    target.disAgreeImageView = null;
    target.imageListLayout = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    disAgreeView.setOnClickListener(null);
    disAgreeView = null;
    sureFabricView.setOnClickListener(null);
    sureFabricView = null;

    // Cleared last, after the fields and listeners, so that the check above can detect an unbind
    // that has already run.
    this.target = null;
  }
}
