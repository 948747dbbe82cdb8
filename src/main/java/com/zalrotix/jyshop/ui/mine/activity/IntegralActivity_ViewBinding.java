/*
 * Wires IntegralActivity's six bound fields and its onClick handler to views under a source view.
 * The two clickable views, right_text and left_image_back, are each looked up once and cast into
 * their fields. Each is also kept in a private field and given a DebouncingOnClickListener that
 * forwards the clicked view to target.onClick. unbind nulls the six fields, removes both listeners
 * through the kept views and then clears target, so it can run once, and a second call throws
 * IllegalStateException.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.ScrollTextView;

public class IntegralActivity_ViewBinding<T extends IntegralActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here because unbind still needs the view after target.right_text has been nulled.
   */
  private View viewRightText;

  private View viewLeftImageBack;

  @UiThread
  public IntegralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable lookups, whose messages name the field and the onClick method, so
    // a missing id reports both uses.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onClick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so this anonymous listener can call it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_image_back, "field 'left_image_back' and method 'onClick'");
    target.left_image_back = Utils.castView(view, R.id.left_image_back, "field 'left_image_back'", ImageView.class);
    viewLeftImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.integral_score = Utils.findRequiredViewAsType(source, R.id.integral_score, "field 'integral_score'", TextView.class);
    target.integral_lv = Utils.findRequiredViewAsType(source, R.id.integral_lv, "field 'integral_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.right_text = null;
    target.left_image_back = null;
    target.integral_score = null;
    target.integral_lv = null;
    target.refreshLayout = null;

    // Removing the listeners drops the reference each view holds to target through its anonymous
    // listener.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewLeftImageBack.setOnClickListener(null);
    viewLeftImageBack = null;

    this.target = null;
  }
}
