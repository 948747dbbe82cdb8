/*
 * Binds the order-detail screen's views to fields of a MyOrderDetailActivity and sends taps on two
 * of its text views to the activity's onClick. The constructor looks up each view by id in the
 * source view and assigns it to the matching field on the target. For the two tappable views it
 * also sets a click listener and keeps the view in a field, so that unbind can detach those
 * listeners later. The constructor must run before the target reads any bound field. unbind may
 * run only once, because it nulls target and a second call throws.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.PriceView;

public class MyOrderDetailActivity_ViewBinding<T extends MyOrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null here is what marks the bindings
   * as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on, since the
   * target's own field is nulled before that step.
   */
  private View rightView;

  private View leftView;

  /**
   * Each required lookup throws an exception naming the field when source has no view with that id
   * or the view has another type, so the layout must contain every id below with the right type.
   */
  @UiThread
  public MyOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.myorder_detail__tv_status = Utils.findRequiredViewAsType(source, R.id.myorder_detail__tv_status, "field 'myorder_detail__tv_status'", TextView.class);
    target.myorder_detail_address_name = Utils.findRequiredViewAsType(source, R.id.myorder_detail_address_name, "field 'myorder_detail_address_name'", TextView.class);
    target.myorder_detail_address_phone = Utils.findRequiredViewAsType(source, R.id.myorder_detail_address_phone, "field 'myorder_detail_address_phone'", TextView.class);
    target.myorder_detail_address = Utils.findRequiredViewAsType(source, R.id.myorder_detail_address, "field 'myorder_detail_address'", TextView.class);
    target.myorder_detail__lv = Utils.findRequiredViewAsType(source, R.id.myorder_detail__lv, "field 'myorder_detail__lv'", ListView.class);
    target.myorderdetail_tv_store_name = Utils.findRequiredViewAsType(source, R.id.myorderdetail_tv_store_name, "field 'myorderdetail_tv_store_name'", TextView.class);
    target.myorder_detail_ordernum = Utils.findRequiredViewAsType(source, R.id.myorder_detail_ordernum, "field 'myorder_detail_ordernum'", TextView.class);
    target.myoorder_detail_liner_finish = Utils.findRequiredViewAsType(source, R.id.myoorder_detail_liner_finish, "field 'myoorder_detail_liner_finish'", LinearLayout.class);
    target.myoorder_detail_liner = Utils.findRequiredViewAsType(source, R.id.myoorder_detail_liner, "field 'myoorder_detail_liner'", LinearLayout.class);
    View view;
    // The view is fetched untyped first because it serves two bindings, the TextView field and the
    // click listener, and the description names both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.myorder_detail_tv_right, "field 'myorder_detail_tv_right' and method 'onClick'");
    target.myorder_detail_tv_right = Utils.castView(view, R.id.myorder_detail_tv_right, "field 'myorder_detail_tv_right'", TextView.class);
    rightView = view;
    // The clicked view is passed on, so one onClick method on the activity receives whichever of
    // the two views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same steps as the right view, reusing the local variable; the left view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.myorder_detail_tv_left, "field 'myorder_detail_tv_left' and method 'onClick'");
    target.myorder_detail_tv_left = Utils.castView(view, R.id.myorder_detail_tv_left, "field 'myorder_detail_tv_left'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myorder_detail__createTime = Utils.findRequiredViewAsType(source, R.id.myorder_detail__createTime, "field 'myorder_detail__createTime'", TextView.class);
    target.myorder_detail_linear_invoice = Utils.findRequiredViewAsType(source, R.id.myorder_detail_linear_invoice, "field 'myorder_detail_linear_invoice'", LinearLayout.class);
    target.myorder_invoice_header = Utils.findRequiredViewAsType(source, R.id.myorder_invoice_header, "field 'myorder_invoice_header'", TextView.class);
    target.myorder_invoice_number = Utils.findRequiredViewAsType(source, R.id.myorder_invoice_number, "field 'myorder_invoice_number'", TextView.class);
    target.myorder_invoice_type = Utils.findRequiredViewAsType(source, R.id.myorder_invoice_type, "field 'myorder_invoice_type'", TextView.class);
    target.myorder_detail_leftpaymoney = Utils.findRequiredViewAsType(source, R.id.myorder_detail_leftpaymoney, "field 'myorder_detail_leftpaymoney'", TextView.class);
    target.myorder_detail_lefttime = Utils.findRequiredViewAsType(source, R.id.myorder_detail_lefttime, "field 'myorder_detail_lefttime'", TextView.class);
    target.myorderdetail_tv_money_price = Utils.findRequiredViewAsType(source, R.id.myorderdetail_tv_money_price, "field 'myorderdetail_tv_money_price'", TextView.class);
    target.myorderdetail_freight = Utils.findRequiredViewAsType(source, R.id.myorderdetail_freight, "field 'myorderdetail_freight'", TextView.class);
    target.myorderdetail_discount = Utils.findRequiredViewAsType(source, R.id.myorderdetail_discount, "field 'myorderdetail_discount'", TextView.class);
    // This field binds to the app's PriceView rather than TextView, so the view with this id in
    // the layout must be a PriceView.
    target.myorderdetail_priceview_totalmoney = Utils.findRequiredViewAsType(source, R.id.myorderdetail_priceview_totalmoney, "field 'myorderdetail_priceview_totalmoney'", PriceView.class);
    target.myorder_detail__remark = Utils.findRequiredViewAsType(source, R.id.myorder_detail__remark, "field 'myorder_detail__remark'", TextView.class);
  }

  /**
   * Reads target into a local first so the null check and all the clearing below use one value; a
   * repeated call throws here rather than failing later on null views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myorder_detail__tv_status = null;
    target.myorder_detail_address_name = null;
    target.myorder_detail_address_phone = null;
    target.myorder_detail_address = null;
    target.myorder_detail__lv = null;
    target.myorderdetail_tv_store_name = null;
    target.myorder_detail_ordernum = null;
    target.myoorder_detail_liner_finish = null;
    target.myoorder_detail_liner = null;
    target.myorder_detail_tv_right = null;
    target.myorder_detail_tv_left = null;
    target.myorder_detail__createTime = null;
    target.myorder_detail_linear_invoice = null;
    target.myorder_invoice_header = null;
    target.myorder_invoice_number = null;
    target.myorder_invoice_type = null;
    target.myorder_detail_leftpaymoney = null;
    target.myorder_detail_lefttime = null;
    target.myorderdetail_tv_money_price = null;
    target.myorderdetail_freight = null;
    target.myorderdetail_discount = null;
    target.myorderdetail_priceview_totalmoney = null;
    target.myorder_detail__remark = null;

    // Listeners are removed so these views stop calling back into the activity after unbind; this
    // relies on the constructor having stored both views.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;

    // Nulling target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
