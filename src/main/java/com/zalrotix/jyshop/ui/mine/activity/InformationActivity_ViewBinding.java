/*
 * Binds InformationActivity's list and refresh layout to the information_lv and refreshLayout
 * views. Both views are required, so the constructor throws if either one is missing or has
 * another type. InformationActivity keeps this Unbinder and calls it in onDestroy, where it sets
 * both fields and the target to null. A second call throws IllegalStateException.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
	protected T target;

	@UiThread
	public InformationActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.information_lv = Utils.findRequiredViewAsType(source, R.id.information_lv, "field 'information_lv'",
				ListView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
				BGARefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.information_lv = null;
		target.refreshLayout = null;

		this.target = null;
	}
}
