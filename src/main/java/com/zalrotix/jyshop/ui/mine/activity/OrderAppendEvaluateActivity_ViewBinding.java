/*
 * Binds the four views OrderAppendEvaluateActivity uses from the source view by id: the product
 * image, the review text box, the product name and the image strip. unbind nulls all four. Each
 * lookup throws, naming the field, if the id is missing or the view's type differs. A second
 * unbind throws because target is already null by then.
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
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class OrderAppendEvaluateActivity_ViewBinding<T extends OrderAppendEvaluateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderAppendEvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.evaluate_goodImage = Utils.findRequiredViewAsType(source, R.id.evaluate_goodImage, "field 'evaluate_goodImage'", ImageView.class);
    target.evaluateGoodsContext = Utils.findRequiredViewAsType(source, R.id.evaluateGoodsContext, "field 'evaluateGoodsContext'", EditText.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check limits unbind to one call per binding object; after the fields are cleared,
    // target is nulled so a repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evaluate_goodImage = null;
    target.evaluateGoodsContext = null;
    target.text_name = null;
    target.imageLayout = null;

    this.target = null;
  }
}
