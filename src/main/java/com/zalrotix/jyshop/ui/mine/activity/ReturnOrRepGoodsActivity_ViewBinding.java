/*
 * Wires a ReturnOrRepGoodsActivity to its layout. The constructor looks up each required view in
 * source, casts it and stores it in the target's fields. It also attaches click listeners to the
 * post button and the reason row, and both listeners forward to target.onViewClicked. The two
 * clicked views are kept here so unbind can detach their listeners. unbind nulls every bound field
 * and listener and can run only once; a second call throws because target is already null.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.PriceView;

public class ReturnOrRepGoodsActivity_ViewBinding<T extends ReturnOrRepGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the same view is also stored in
   * target.requestPost.
   */
  private View viewRequestPost;

  /**
   * The reason row has no field on the target, so this reference is the only handle for removing
   * its listener.
   */
  private View viewRequestReason;

  @UiThread
  public ReturnOrRepGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error.
    target.requestPic = Utils.findRequiredViewAsType(source, R.id.requestPic, "field 'requestPic'", ImageView.class);
    target.requestGoodsName = Utils.findRequiredViewAsType(source, R.id.requestGoodsName, "field 'requestGoodsName'", TextView.class);
    target.requestGoodsDetails = Utils.findRequiredViewAsType(source, R.id.requestGoodsDetails, "field 'requestGoodsDetails'", TextView.class);
    target.requestReasonTv = Utils.findRequiredViewAsType(source, R.id.requestReasonTv, "field 'requestReasonTv'", TextView.class);
    target.requestReasonChoose = Utils.findRequiredViewAsType(source, R.id.requestReasonChoose, "field 'requestReasonChoose'", TextView.class);
    target.requestExplainTv = Utils.findRequiredViewAsType(source, R.id.requestExplainTv, "field 'requestExplainTv'", TextView.class);
    target.requestExplainEt = Utils.findRequiredViewAsType(source, R.id.requestExplainEt, "field 'requestExplainEt'", EditText.class);
    // The field name and the layout id differ here: imageLinear is bound to
    // R.id.requestGoodsImages.
    target.imageLinear = Utils.findRequiredViewAsType(source, R.id.requestGoodsImages, "field 'imageLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.requestPost, "field 'requestPost' and method 'onViewClicked'");
    target.requestPost = Utils.castView(view, R.id.requestPost, "field 'requestPost'", TextView.class);
    viewRequestPost = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so a quick double tap on post does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.requestGoodsMoney = Utils.findRequiredViewAsType(source, R.id.requestGoodsMoney, "field 'requestGoodsMoney'", PriceView.class);
    target.linear_number = Utils.findRequiredViewAsType(source, R.id.linear_number, "field 'linear_number'", LinearLayout.class);
    target.requestNumberEt = Utils.findRequiredViewAsType(source, R.id.requestNumberEt, "field 'requestNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.requestReason, "method 'onViewClicked'");
    viewRequestReason = view;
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

    target.requestPic = null;
    target.requestGoodsName = null;
    target.requestGoodsDetails = null;
    target.requestReasonTv = null;
    target.requestReasonChoose = null;
    target.requestExplainTv = null;
    target.requestExplainEt = null;
    target.imageLinear = null;
    target.requestPost = null;
    target.requestGoodsMoney = null;
    target.linear_number = null;
    target.requestNumberEt = null;

    // Removing the listeners drops their references to target, which they captured when the
    // constructor ran.
    viewRequestPost.setOnClickListener(null);
    viewRequestPost = null;
    viewRequestReason.setOnClickListener(null);
    viewRequestReason = null;

    this.target = null;
  }
}
