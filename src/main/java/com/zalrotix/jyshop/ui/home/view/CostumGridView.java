package com.zalrotix.jyshop.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class CostumGridView extends GridView{

	public CostumGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CostumGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CostumGridView(Context context) {
		super(context);
	}
	
	// Move events are not dispatched, so the grid itself never scrolls
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		} else
			return super.dispatchTouchEvent(ev);
	}
	// Measures with an unbounded height so all rows are shown
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by 2 because a MeasureSpec packs its mode into the top two
		// bits. That leaves 30 bits, the largest size AT_MOST can carry.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
