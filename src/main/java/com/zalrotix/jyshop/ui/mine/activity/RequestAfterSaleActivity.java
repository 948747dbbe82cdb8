/*
 * Shows a two-page after-sale screen: a tab strip above a swipeable pager holding an
 * AfterSaleFragment and an AfterSaleRecordFragment. onCreate inflates the layout and binds tab and
 * pager. initView then builds the pages, links the tabs to the pager and opens the page given by
 * the "position" intent extra. It also queues the indicator padding call to run later.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.ui.mine.fragment.AfterSaleFragment;
import com.zalrotix.jyshop.ui.mine.fragment.AfterSaleRecordFragment;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.base.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RequestAfterSaleActivity extends BaseActivity {
	@BindView(R.id.tab)
	TabLayout tab;
	@BindView(R.id.pager)
	ViewPager pager;
	
	private TitleBar titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aftersale);
		// Binding has to follow setContentView so the ids exist, and initView relies on tab
		// and pager being bound.
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * These are parallel lists: the fragment at each index is shown under the title at the same
	 * index.
	 */
	private List<Fragment> fragments;
	private List<String> titles;
	
	private void initView() {
		fragments = new ArrayList<Fragment>();
		titles = new ArrayList<String>();
		
		titleBar = new TitleBar(this, "售后申请");
		titles.add("售后申请");
		titles.add("申请记录");
		fragments.add(new AfterSaleFragment());
		fragments.add(new AfterSaleRecordFragment());
		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
		// Must follow setAdapter, so the tabs exist before getTabAt below.
		tab.setupWithViewPager(pager);
		// The extra defaults to the first page. Any value other than 0 or 1 makes getTabAt return
		// null, so callers must pass a valid page index.
		tab.getTabAt(getIntent().getIntExtra("position", 0)).select(); // 选中初始标签页
		// post runs the padding call after onCreate returns, not while the tab strip is still
		// being set up.
		tab.post(new Runnable() {
			
			@Override
			public void run() { // 设置指示线条的间距
				AppUtils.setTabIndicatorPadding(tab, 15, 15);
			}
		});
	}
}
