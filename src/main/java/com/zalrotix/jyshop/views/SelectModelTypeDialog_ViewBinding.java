/*
 * Connects the @BindView fields of SelectModelTypeDialog and its commit click handler to views
 * found in the inflated layout, and undoes that in unbind. ButterKnife.bind in the dialog creates
 * this object; the constructor assigns each field and registers the click listener, and unbind
 * clears them again.
 */
package com.zalrotix.jyshop.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class SelectModelTypeDialog_ViewBinding<T extends SelectModelTypeDialog> implements Unbinder {
  protected T target;

  private View commitView;

  @UiThread
  public SelectModelTypeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout that
    // lacks any of these views fails at bind time.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goodsNumber, "field 'goodsNumber'", TextView.class);
    target.colorGridView = Utils.findRequiredViewAsType(source, R.id.colorGridView, "field 'colorGridView'", GridView.class);
    target.sizeGridView = Utils.findRequiredViewAsType(source, R.id.sizeGridView, "field 'sizeGridView'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been re-enabled, so rapid taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.goodsPrice = null;
    target.goodsNumber = null;
    target.colorGridView = null;
    target.sizeGridView = null;
    target.commit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
