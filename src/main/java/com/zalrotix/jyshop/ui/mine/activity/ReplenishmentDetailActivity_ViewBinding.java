/*
 * Wires the replenishment detail screen's views into fields of a ReplenishmentDetailActivity, then
 * releases them again. The constructor finds each view id in the source view and stores it in the
 * matching target field. unbind nulls each of those fields and drops the target. Both lists must
 * change together whenever a field is added or removed.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class ReplenishmentDetailActivity_ViewBinding<T extends ReplenishmentDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null state to detect a second call.
   */
  protected T target;

  @UiThread
  public ReplenishmentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // rather than leaving the field null. So the layout inflated into source must contain all
    // twenty ids. The quoted text only names the field in that error message.
    target.applyState = Utils.findRequiredViewAsType(source, R.id.applyState, "field 'applyState'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.refundTime, "field 'refundTime'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.afterSaleType = Utils.findRequiredViewAsType(source, R.id.afterSaleType, "field 'afterSaleType'", TextView.class);
    target.problemDescription = Utils.findRequiredViewAsType(source, R.id.problemDescription, "field 'problemDescription'", TextView.class);
    target.goodsProblemImageLayout = Utils.findRequiredViewAsType(source, R.id.goodsProblemImageLayout, "field 'goodsProblemImageLayout'", LinearLayout.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'goodsImage'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsModel = Utils.findRequiredViewAsType(source, R.id.goodsModel, "field 'goodsModel'", TextView.class);
    target.replenishmentOrderNumber = Utils.findRequiredViewAsType(source, R.id.replenishmentOrderNumber, "field 'replenishmentOrderNumber'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.applyTime, "field 'applyTime'", TextView.class);
    target.goods_details_replenishment = Utils.findRequiredViewAsType(source, R.id.goods_details_replenishment, "field 'goods_details_replenishment'", LinearLayout.class);
    target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refundMoney, "field 'refundMoney'", TextView.class);
    target.linear_returnMoney = Utils.findRequiredViewAsType(source, R.id.linear_returnMoney, "field 'linear_returnMoney'", LinearLayout.class);
    target.returnMoney = Utils.findRequiredViewAsType(source, R.id.returnMoney, "field 'returnMoney'", TextView.class);
    target.applyReason = Utils.findRequiredViewAsType(source, R.id.applyReason, "field 'applyReason'", TextView.class);
    target.applydesc = Utils.findRequiredViewAsType(source, R.id.applydesc, "field 'applydesc'", TextView.class);
    target.linear_detail = Utils.findRequiredViewAsType(source, R.id.linear_detail, "field 'linear_detail'", LinearLayout.class);
    target.return_style = Utils.findRequiredViewAsType(source, R.id.return_style, "field 'return_style'", TextView.class);
    // The id and the field are both spelled horizton, so renaming one means changing the layout,
    // this line and unbind together.
    target.horizton = Utils.findRequiredViewAsType(source, R.id.horizton, "field 'horizton'", HorizontalScrollView.class);
  }

  /**
   * A subclass that overrides unbind must call this version, so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyState = null;
    target.refundTime = null;
    target.shopName = null;
    target.afterSaleType = null;
    target.problemDescription = null;
    target.goodsProblemImageLayout = null;
    target.goodsImage = null;
    target.goodsTitle = null;
    target.goodsModel = null;
    target.replenishmentOrderNumber = null;
    target.applyTime = null;
    target.goods_details_replenishment = null;
    target.refundMoney = null;
    target.linear_returnMoney = null;
    target.returnMoney = null;
    target.applyReason = null;
    target.applydesc = null;
    target.linear_detail = null;
    target.return_style = null;
    target.horizton = null;

    // Done last so the check above guards later calls, and this binding no longer holds the
    // activity.
    this.target = null;
  }
}
