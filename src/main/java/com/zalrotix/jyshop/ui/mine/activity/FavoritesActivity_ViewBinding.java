/*
 * Wires FavoritesActivity's fields and clicks to its layout. favoriteEditor and deleteText are
 * each stored in a field and also given a click listener, so one looked-up view serves both
 * purposes. favoriteBack only gets a listener. All three clicks reach onViewClicked, which
 * switches on the view id. The three listener views are kept so that unbind can detach them.
 * unbind then sets every field and the target to null, and a second call throws
 * IllegalStateException.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class FavoritesActivity_ViewBinding<T extends FavoritesActivity> implements Unbinder {
	protected T target;

	private View editorView;

	private View backView;

	private View deleteView;

	@UiThread
	public FavoritesActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.favoriteEditor, "field 'favoriteEditor' and method 'onViewClicked'");
		// castView checks the type of the view that was already found, and throws with the quoted
		// description if it is not a TextView.
		target.favoriteEditor = Utils.castView(view, R.id.favoriteEditor, "field 'favoriteEditor'", TextView.class);
		editorView = view;
		// Debouncing drops a rapid repeat click, so one tap toggles the edit mode only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.selectCountText = Utils.findRequiredViewAsType(source, R.id.selectCountText, "field 'selectCountText'",
				TextView.class);
		target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'",
				LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
		target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
		deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The back button has no field, so only its view is tracked for removing the listener.
		view = Utils.findRequiredView(source, R.id.favoriteBack, "method 'onViewClicked'");
		backView = view;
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
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.tablayout = null;
		target.pager = null;
		target.favoriteEditor = null;
		target.selectCountText = null;
		target.editLayout = null;
		target.deleteText = null;

		editorView.setOnClickListener(null);
		editorView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
