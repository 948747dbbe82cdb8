/*
 * Binds DisCountActivity's tab and pager fields to the discount_tab and discount_pager views. Both
 * views are required, so a layout lacking either one makes the constructor throw. unbind sets both
 * fields and the target to null, and a second call throws IllegalStateException.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class DisCountActivity_ViewBinding<T extends DisCountActivity> implements Unbinder {
	protected T target;

	@UiThread
	public DisCountActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tab = Utils.findRequiredViewAsType(source, R.id.discount_tab, "field 'tab'", TabLayout.class);
		target.pager = Utils.findRequiredViewAsType(source, R.id.discount_pager, "field 'pager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.tab = null;
		target.pager = null;

		this.target = null;
	}
}
