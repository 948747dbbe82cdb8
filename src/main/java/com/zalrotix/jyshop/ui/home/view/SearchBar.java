/*
 * Wraps a search header view. The constructor finds its images and texts and routes their clicks
 * to this object. A click on the search text opens SearchActivity, and a click on the right image
 * opens NewsCenterActivity.
 */
package com.zalrotix.jyshop.ui.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.activity.NewsCenterActivity;
import com.zalrotix.jyshop.ui.home.activity.SearchActivity;
import com.zalrotix.wzluelib.base.BaseActivity;

public class SearchBar implements View.OnClickListener{
	public BaseActivity activity;
	public ImageView leftImage;
	public TextView searchText;
	public TextView newsText;
	public ImageView rightImage;
	public LinearLayout searchLinear;
	public SearchBar(BaseActivity activity,View searchView) {
		this.activity = activity;
		leftImage = (ImageView) searchView.findViewById(R.id.search_leftimage);
		searchText = (TextView) searchView.findViewById(R.id.search_search);
		// Unlike the other views, this one is looked up in the whole activity, not in searchView.
		newsText = (TextView) activity.findViewById(R.id.search_news);
		rightImage = (ImageView) searchView.findViewById(R.id.search_rightimage);
		searchLinear = (LinearLayout) searchView.findViewById(R.id.search_linear);

		// The left image is registered as well, but onClick has no case for its id, so its taps
		// start nothing.
		leftImage.setOnClickListener(this);
		searchText.setOnClickListener(this);
		rightImage.setOnClickListener(this);
	}

	/**
	 * Sets the selected state of both images together, so any state-dependent drawables they use
	 * switch as a pair.
	 */
	public void setImagesSelected(boolean isSelected){
		leftImage.setSelected(isSelected);
		rightImage.setSelected(isSelected);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_search:{
			Intent intent = new Intent(activity, SearchActivity.class);
			activity.startActivity(intent);
		}
			break;
		case R.id.search_rightimage:{
			Intent intent = new Intent(activity, NewsCenterActivity.class);
			activity.startActivity(intent);
		}
			break;
		}
	}
}
