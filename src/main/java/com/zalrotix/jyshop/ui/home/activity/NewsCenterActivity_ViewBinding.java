/*
 * Connects the news-center screen's views to NewsCenterActivity. The constructor finds four text
 * views and two linear layouts in the source view and stores them in the activity's fields. It
 * also sends clicks on both layouts to the activity's onClick. It keeps the two clickable views
 * itself so unbind can remove their listeners. unbind must run exactly once after the constructor:
 * it nulls the activity's fields and the listeners, then clears target, so a second call throws
 * IllegalStateException.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class NewsCenterActivity_ViewBinding<T extends NewsCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the assistant layout; the activity's own
   * field for that layout is nulled separately.
   */
  private View viewLinearAssistant;

  private View viewLinearCostum;

  @UiThread
  public NewsCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without any of these views fails here, when the activity binds.
    target.newcenter_creattime = Utils.findRequiredViewAsType(source, R.id.newcenter_creattime, "field 'newcenter_creattime'", TextView.class);
    target.newcenter_assistant_content = Utils.findRequiredViewAsType(source, R.id.newcenter_assistant_content, "field 'newcenter_assistant_content'", TextView.class);
    target.newcenter_costum_creattime = Utils.findRequiredViewAsType(source, R.id.newcenter_costum_creattime, "field 'newcenter_costum_creattime'", TextView.class);
    target.newcenter_costum_content = Utils.findRequiredViewAsType(source, R.id.newcenter_costum_content, "field 'newcenter_costum_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_assistant, "field 'linear_assistant' and method 'onClick'");
    target.linear_assistant = Utils.castView(view, R.id.linear_assistant, "field 'linear_assistant'", LinearLayout.class);
    viewLinearAssistant = view;
    // The debouncing base class drops rapid repeat clicks before calling doClick. Both layouts
    // call the same onClick and pass the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_costum, "field 'linear_costum' and method 'onClick'");
    target.linear_costum = Utils.castView(view, R.id.linear_costum, "field 'linear_costum'", LinearLayout.class);
    viewLinearCostum = view;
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
    // target also serves as the bound flag. It is cleared last, so a second unbind finds null and
    // throws instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newcenter_creattime = null;
    target.newcenter_assistant_content = null;
    target.newcenter_costum_creattime = null;
    target.newcenter_costum_content = null;
    target.linear_assistant = null;
    target.linear_costum = null;

    viewLinearAssistant.setOnClickListener(null);
    viewLinearAssistant = null;
    viewLinearCostum.setOnClickListener(null);
    viewLinearCostum = null;

    this.target = null;
  }
}
