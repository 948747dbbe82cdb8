/*
 * Binds a SettingActivity to its layout. settingClear is the only view stored on the target. The
 * five clickable rows get listeners that forward to target.onViewClicked and are kept here only
 * for unbind. unbind nulls settingClear, detaches all five listeners and clears target; a second
 * call throws IllegalStateException.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These five references exist only so unbind can remove the listeners, because the target has no
   * fields for these rows.
   */
  private View viewSafe;

  private View viewAboutUs;

  private View viewSuggestionBack;

  private View viewClearCache;

  private View viewLoginOut;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.settingClear = Utils.findRequiredViewAsType(source, R.id.setting_clear, "field 'settingClear'", TextView.class);
    // Each lookup throws if its id is missing from source, naming the method in the error. All
    // five clicks reach the same onViewClicked, which switches on the view's id.
    view = Utils.findRequiredView(source, R.id.setting_safe, "method 'onViewClicked'");
    viewSafe = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so a double tap on the logout row does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_linearaboutus, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_suggestionback, "method 'onViewClicked'");
    viewSuggestionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clearache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_loginout, "method 'onViewClicked'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingClear = null;

    viewSafe.setOnClickListener(null);
    viewSafe = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewSuggestionBack.setOnClickListener(null);
    viewSuggestionBack = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;

    this.target = null;
  }
}
