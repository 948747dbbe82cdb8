/*
 * A ScrollView that reports each scroll position change to one optional listener, passing the new
 * and old offsets.
 */
package com.zalrotix.jyshop.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	private OnScrollChangedListener scrollListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static interface OnScrollChangedListener {
		public void onScrollChanged2(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	/**
	 * Only one listener is held, so each call replaces the previous one; passing null stops the
	 * reports.
	 */
	public void setOnScollChangedListener(OnScrollChangedListener listener) {
		scrollListener = listener;
	}

	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
	
		// The superclass runs first, and the listener is then called after every change, with both
		// the new and old offsets.
		if (scrollListener != null) {
			scrollListener.onScrollChanged2(this, x, y, oldx, oldy);
		}
	}
}
