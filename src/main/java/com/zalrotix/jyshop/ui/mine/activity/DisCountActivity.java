/*
 * Shows the user's coupons in two tabs, usable and unusable, each one a MyDiscountFragment. When
 * the caller passes a "status" extra other than -1, the activity also reads businessId, total,
 * productIds and position and forwards them to both fragments. Otherwise those values stay null or
 * -1. The fragments differ only in their "state" argument, 0 or 1, which follows the order of the
 * titles.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.fragment.MyDiscountFragment;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.base.TabPagerAdapter;

import java.util.ArrayList;

public class DisCountActivity extends BaseActivity {

	@BindView(R.id.discount_tab)
	TabLayout tab;
	@BindView(R.id.discount_pager)
	ViewPager pager;

	private ArrayList<Fragment> fragments;
	private ArrayList<String> titles;
	private MyDiscountFragment discountFragment;
	private TitleBar titleBar;

	/**
	 * Both default to -1. The fragments also receive -1 when the screen is opened without a
	 * status.
	 */
	public int position = -1;
	public int status = -1;
	private String businessId;
	public String total;
	public String productIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount);

		ButterKnife.bind(this);

		initTabs();
	}

	private void initTabs() {
		// 获取参数
		status = getIntent().getIntExtra("status", -1);
		if (status != -1) {
			businessId = getIntent().getStringExtra("businessId");
			total = getIntent().getStringExtra("total");
			productIds = getIntent().getStringExtra("productIds");
			position = getIntent().getIntExtra("position", -1);
		}

		fragments = new ArrayList<>();
		titles = new ArrayList<>();

		titleBar = new TitleBar(this, "优惠券");

		 titles.add("可用优惠券");
		 titles.add("不可用优惠券");

		// One fragment is created per title, so titles sets the tab count, and i doubles as the
		// state value.
		for (int i = 0; i < titles.size(); i++) {
			Bundle bundle = new Bundle();
			// 0：可用；1：不可用
			bundle.putInt("state", i);
			bundle.putInt("status", status);
			bundle.putInt("position", position);
			bundle.putString("businessId", businessId);
			bundle.putString("total", total);
			bundle.putString("productIds", productIds);

			// The field is overwritten on each pass, so after the loop it holds only the last
			// fragment, the unusable tab.
			discountFragment = new MyDiscountFragment();
			discountFragment.setArguments(bundle);
			fragments.add(discountFragment);
		}
		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
		tab.setupWithViewPager(pager);
		// Posted so that the indicator padding is applied on a later main-thread pass instead of
		// during onCreate.
		tab.post(new Runnable() {
					@Override
					public void run() {
						// 选项卡长度
						AppUtils.setTabIndicatorPadding(tab, 15, 15);
					}
				});
	}
}
