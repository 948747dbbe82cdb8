/*
 * Connects ChooseServiceTypeActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id and writes it into the activity's package-visible
 * fields. It also wires serviceRepGoods and serviceReturnGoods to onViewClicked through debouncing
 * listeners, and keeps those two views so that unbind can detach their listeners. unbind clears
 * every reference and may run only once.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.PriceView;

public class ChooseServiceTypeActivity_ViewBinding<T extends ChooseServiceTypeActivity> implements Unbinder {
	protected T target;

	private View repGoodsView;

	private View returnGoodsView;

	@UiThread
	public ChooseServiceTypeActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws, citing the quoted description, when the id is missing
		// from the layout or the view has another type.
		target.serviceGoodsPic = Utils.findRequiredViewAsType(source, R.id.serviceGoodsPic, "field 'serviceGoodsPic'",
				ImageView.class);
		target.serviceGoodsName = Utils.findRequiredViewAsType(source, R.id.serviceGoodsName, "field 'serviceGoodsName'",
				TextView.class);
		target.serviceGoodsDetails = Utils.findRequiredViewAsType(source, R.id.serviceGoodsDetails,
				"field 'serviceGoodsDetails'", TextView.class);
		target.choose_tv_money = Utils.findRequiredViewAsType(source, R.id.choose_tv_money, "field 'choose_tv_money'",
				PriceView.class);
		view = Utils.findRequiredView(source, R.id.serviceRepGoods, "method 'onViewClicked'");
		repGoodsView = view;
		// DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not start
		// the next screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.serviceReturnGoods, "method 'onViewClicked'");
		returnGoodsView = view;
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
		// A second unbind throws, because the first one sets target to null at its end.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.serviceGoodsPic = null;
		target.serviceGoodsName = null;
		target.serviceGoodsDetails = null;
		target.choose_tv_money = null;

		repGoodsView.setOnClickListener(null);
		repGoodsView = null;
		returnGoodsView.setOnClickListener(null);
		returnGoodsView = null;

		this.target = null;
	}
}
