/*
 * Binds the views of a CustomDetailActivity instance to its fields by resource id, and sends
 * clicks on five of them to the activity's onViewClicked. The constructor must run on the UI
 * thread after the layout is set, because each lookup searches source and throws if the id is
 * missing or the view has another type. unbind reverses the work: it nulls every field, detaches
 * the five click listeners it kept, and then clears target so that a second call throws
 * IllegalStateException.
 */
package com.zalrotix.jyshop.ui.customized.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

/**
 * Generic in T so that a subclass of CustomDetailActivity can use the same binding; target is held
 * until unbind clears it.
 */
public class CustomDetailActivity_ViewBinding<T extends CustomDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next four keep the clickable views so that unbind can remove their
   * listeners after the matching target fields are already null.
   */
  private View viewCustomNeedLinear;

  private View viewSureGoods;

  private View viewCustomDetailSure;

  private View viewCustomDetailWatch;

  private View viewCustomOrderDetailOrPay;

  @UiThread
  public CustomDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable element: it is found untyped, cast into the field, saved
    // for unbind, and then given a listener.
    View view;
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receiveName, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receivePhone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receiveAddress, "field 'receiveAddress'", TextView.class);
    target.customId = Utils.findRequiredViewAsType(source, R.id.customId, "field 'customId'", TextView.class);
    target.customTime = Utils.findRequiredViewAsType(source, R.id.customTime, "field 'customTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customNeedLinear, "field 'customNeedLinear' and method 'onViewClicked'");
    target.customNeedLinear = Utils.castView(view, R.id.customNeedLinear, "field 'customNeedLinear'", LinearLayout.class);
    viewCustomNeedLinear = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity receives the clicked view itself, so one handler can branch on its id for
        // all five views.
        target.onViewClicked(v);
      }
    });
    target.customNeedIv = Utils.findRequiredViewAsType(source, R.id.customNeedIv, "field 'customNeedIv'", ImageView.class);
    target.requireOne = Utils.findRequiredViewAsType(source, R.id.requireOne, "field 'requireOne'", TextView.class);
    // Here and for typeMess, typePic and typeResaon below, the field name differs from the id
    // (requireDetails, typeOne, customColorLinear, typeTwo), so search by id when you edit the
    // layout.
    target.requireLinear = Utils.findRequiredViewAsType(source, R.id.requireDetails, "field 'requireLinear'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.customNeedLinearDetails = Utils.findRequiredViewAsType(source, R.id.customNeedLinearDetails, "field 'customNeedLinearDetails'", LinearLayout.class);
    target.customNumber = Utils.findRequiredViewAsType(source, R.id.customNumber, "field 'customNumber'", TextView.class);
    target.customColor = Utils.findRequiredViewAsType(source, R.id.customColor, "field 'customColor'", TextView.class);
    target.customPrice = Utils.findRequiredViewAsType(source, R.id.customPrice, "field 'customPrice'", TextView.class);
    target.customTotalMoney = Utils.findRequiredViewAsType(source, R.id.customTotalMoney, "field 'customTotalMoney'", TextView.class);
    target.customBottomLinearImages = Utils.findRequiredViewAsType(source, R.id.customBottomLinearImages, "field 'customBottomLinearImages'", LinearLayout.class);
    // The SureGoods field maps to id customDetailSureGoods; this lookup and the next three follow
    // the same sequence of find, cast, keep and listen.
    view = Utils.findRequiredView(source, R.id.customDetailSureGoods, "field 'SureGoods' and method 'onViewClicked'");
    target.SureGoods = Utils.castView(view, R.id.customDetailSureGoods, "field 'SureGoods'", TextView.class);
    viewSureGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customDetailSure, "field 'customDetailSure' and method 'onViewClicked'");
    target.customDetailSure = Utils.castView(view, R.id.customDetailSure, "field 'customDetailSure'", TextView.class);
    viewCustomDetailSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customDetailWatch, "field 'customDetailWatch' and method 'onViewClicked'");
    target.customDetailWatch = Utils.castView(view, R.id.customDetailWatch, "field 'customDetailWatch'", TextView.class);
    viewCustomDetailWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customOrderDetailOrPay, "field 'customOrderDetailOrPay' and method 'onViewClicked'");
    target.customOrderDetailOrPay = Utils.castView(view, R.id.customOrderDetailOrPay, "field 'customOrderDetailOrPay'", TextView.class);
    viewCustomOrderDetailOrPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.customFailReason = Utils.findRequiredViewAsType(source, R.id.customFailReason, "field 'customFailReason'", TextView.class);
    target.typeMess = Utils.findRequiredViewAsType(source, R.id.typeOne, "field 'typeMess'", LinearLayout.class);
    target.typePic = Utils.findRequiredViewAsType(source, R.id.customColorLinear, "field 'typePic'", LinearLayout.class);
    target.typeResaon = Utils.findRequiredViewAsType(source, R.id.typeTwo, "field 'typeResaon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.customId = null;
    target.customTime = null;
    target.customNeedLinear = null;
    target.customNeedIv = null;
    target.requireOne = null;
    target.requireLinear = null;
    target.remark = null;
    target.customNeedLinearDetails = null;
    target.customNumber = null;
    target.customColor = null;
    target.customPrice = null;
    target.customTotalMoney = null;
    target.customBottomLinearImages = null;
    target.SureGoods = null;
    target.customDetailSure = null;
    target.customDetailWatch = null;
    target.customOrderDetailOrPay = null;
    target.customFailReason = null;
    target.typeMess = null;
    target.typePic = null;
    target.typeResaon = null;

    // Listeners are cleared through the kept View references because the target fields were nulled
    // above; this also drops the anonymous listeners, which capture target.
    viewCustomNeedLinear.setOnClickListener(null);
    viewCustomNeedLinear = null;
    viewSureGoods.setOnClickListener(null);
    viewSureGoods = null;
    viewCustomDetailSure.setOnClickListener(null);
    viewCustomDetailSure = null;
    viewCustomDetailWatch.setOnClickListener(null);
    viewCustomDetailWatch = null;
    viewCustomOrderDetailOrPay.setOnClickListener(null);
    viewCustomOrderDetailOrPay = null;

    // Cleared last, after all work is done through the local copy, so that the next unbind call
    // throws.
    this.target = null;
  }
}
