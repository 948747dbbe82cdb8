/*
 * Butter Knife binding for AboutUsActivity. The constructor finds four views in the inflated
 * layout, stores them into the activity's fields, and sends clicks on the update button to the
 * activity's onClick. unbind reverses this by nulling the fields and detaching the listener, and
 * it may run only once.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the update button.
   */
  private View aboutUpdateView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.aboutBack = Utils.findRequiredViewAsType(source, R.id.aboutBack, "field 'aboutBack'", ImageView.class);
    target.aboutVersionname = Utils.findRequiredViewAsType(source, R.id.about_versionname, "field 'aboutVersionname'", TextView.class);
    target.aboutVersionpoint = Utils.findRequiredViewAsType(source, R.id.about_versionpoint, "field 'aboutVersionpoint'", TextView.class);
    // One lookup serves both the field and the click binding, and the description text is used in
    // the exception if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.about_update, "field 'aboutUpdate' and method 'onClick'");
    target.aboutUpdate = Utils.castView(view, R.id.about_update, "field 'aboutUpdate'", Button.class);
    aboutUpdateView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a double tap
    // doesn't open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutBack = null;
    target.aboutVersionname = null;
    target.aboutVersionpoint = null;
    target.aboutUpdate = null;

    // Detaching the listener stops the button from calling back into an activity whose fields are
    // now null.
    aboutUpdateView.setOnClickListener(null);
    aboutUpdateView = null;

    this.target = null;
  }
}
