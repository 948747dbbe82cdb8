/*
 * Wires the views of the custom detail screen into the activity's fields, hooks up its two
 * clickable text views, and releases all of it on unbind. The constructor looks up each view by id
 * in the given source view, casts it to the field's type and stores it on the target. A missing or
 * wrongly typed view stops binding with an exception whose message names the field. The left and
 * right views are also kept here so that unbind can detach their listeners. unbind may run once
 * after construction: it nulls every bound field, clears both listeners and drops the target.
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

/**
 * T lets the binding serve the activity or any subclass of it; target stays set until unbind and
 * is the flag that unbind checks.
 */
public class MyCustomDetailActivity_ViewBinding<T extends MyCustomDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener, since the target's own field is nulled
   * before the listeners are cleared.
   */
  private View rightView;

  private View leftView;

  @UiThread
  public MyCustomDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a listener, so the raw View is kept
    // before the typed cast.
    View view;
    // Each lookup throws IllegalStateException if the id is absent from source, so the layout must
    // contain every id listed here.
    target.myorder_detail__tv_status = Utils.findRequiredViewAsType(source, R.id.myorder_detail__tv_status, "field 'myorder_detail__tv_status'", TextView.class);
    target.myorder_detail_address_name = Utils.findRequiredViewAsType(source, R.id.myorder_detail_address_name, "field 'myorder_detail_address_name'", TextView.class);
    target.myorder_detail_address_phone = Utils.findRequiredViewAsType(source, R.id.myorder_detail_address_phone, "field 'myorder_detail_address_phone'", TextView.class);
    target.myorder_detail_address = Utils.findRequiredViewAsType(source, R.id.myorder_detail_address, "field 'myorder_detail_address'", TextView.class);
    target.myorder_detail__lv = Utils.findRequiredViewAsType(source, R.id.myorder_detail__lv, "field 'myorder_detail__lv'", ListView.class);
    target.myorderdetail_tv_store_name = Utils.findRequiredViewAsType(source, R.id.myorderdetail_tv_store_name, "field 'myorderdetail_tv_store_name'", TextView.class);
    target.myorder_detail_ordernum = Utils.findRequiredViewAsType(source, R.id.myorder_detail_ordernum, "field 'myorder_detail_ordernum'", TextView.class);
    target.myoorder_detail_liner_finish = Utils.findRequiredViewAsType(source, R.id.myoorder_detail_liner_finish, "field 'myoorder_detail_liner_finish'", LinearLayout.class);
    target.myoorder_detail_liner = Utils.findRequiredViewAsType(source, R.id.myoorder_detail_liner, "field 'myoorder_detail_liner'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports that the
    // click handler could not be bound either.
    view = Utils.findRequiredView(source, R.id.myorder_detail_tv_right, "field 'myorder_detail_tv_right' and method 'onClick'");
    // The type is checked separately here because the raw view is still needed for the listener
    // below.
    target.myorder_detail_tv_right = Utils.castView(view, R.id.myorder_detail_tv_right, "field 'myorder_detail_tv_right'", TextView.class);
    rightView = view;
    // The debouncing listener drops repeat taps that arrive before it resets, then forwards to the
    // activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same shape as the right view; both forward to the same onClick, so the activity has to tell
    // them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.myorder_detail_tv_left, "field 'myorder_detail_tv_left' and method 'onClick'");
    target.myorder_detail_tv_left = Utils.castView(view, R.id.myorder_detail_tv_left, "field 'myorder_detail_tv_left'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    // This field takes the project's PriceView type rather than a TextView, so the element under
    // this id must be that class.
    target.myorderdetail_priceview_totalmoney = Utils.findRequiredViewAsType(source, R.id.myorderdetail_priceview_totalmoney, "field 'myorderdetail_priceview_totalmoney'", PriceView.class);
    target.myorder_detail__remark = Utils.findRequiredViewAsType(source, R.id.myorder_detail__remark, "field 'myorder_detail__remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; a second call fails here instead of reaching the
    // already nulled saved views.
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

    // The anonymous listeners capture target, so removing them breaks the path from these views
    // back to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
