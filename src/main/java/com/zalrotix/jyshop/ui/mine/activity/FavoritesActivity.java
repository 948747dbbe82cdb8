/*
 * Hosts the goods and shop favorite lists as two tabs that share one edit bar. The activity keeps
 * a separate edit mode and selected count for each tab. tabIndex decides which of those two pairs
 * the title button, the count text and the delete button act on. The fragments report selection
 * counts through OnItemSelectListener, and the activity pushes the edit mode back to them.
 * Switching tabs therefore redraws the bar from the stored state of the newly selected tab.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.OnItemSelectListener;
import com.zalrotix.jyshop.ui.mine.fragment.GoodsFavoriteFragment;
import com.zalrotix.jyshop.ui.mine.fragment.ShopFavoriteFragment;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.base.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseActivity {
	@BindView(R.id.tablayout)
	TabLayout tablayout;
	@BindView(R.id.pager)
	ViewPager pager;
	@BindView(R.id.favoriteEditor)
	TextView favoriteEditor;
	@BindView(R.id.selectCountText)
	TextView selectCountText;
	@BindView(R.id.editLayout)
	LinearLayout editLayout;
	@BindView(R.id.deleteText)
	TextView deleteText;

	private boolean goodsEditMode = false;
	private boolean shopEditMode = false;

	/**
	 * 0 is the goods tab and 1 is the shop tab, following the order of the fragments.
	 */
	private int tabIndex = 0;

	private int goodsSelectCount = 0;
	private int shopSelectCount = 0;

	private List<Fragment> fragments;
	private List<String> titles;

	private GoodsFavoriteFragment goodsFragment;
	private ShopFavoriteFragment shopFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);

		ButterKnife.bind(this);

		initTabs();
	}

	private void initTabs() {
		// Precondition: the "type" extra must be 0 or 1, since getTabAt returns null for any index
		// outside the two tabs.
		tabIndex = getIntent().getIntExtra("type", 0);

		fragments = new ArrayList<>();
		goodsFragment = new GoodsFavoriteFragment();
		shopFragment = new ShopFavoriteFragment();

		fragments.add(goodsFragment);
		fragments.add(shopFragment);

		titles = new ArrayList<>();
		titles.add("商品");
		titles.add("店铺");

		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
		tablayout.setupWithViewPager(pager);
		tablayout.getTabAt(tabIndex).select();
		// 监听tab
		tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// 记录当前选项卡的索引位置
				tabIndex = tab.getPosition();
				// 设置编辑状态
				updateEditState();
				// 更新已选择提示
				updateSelectCountText();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// 监听商品收藏的选择数量变化
		goodsFragment.setOnItemSellectListener(new OnItemSelectListener() {
			@Override
			public void onItemSelect(int selectCount) {
				goodsSelectCount = selectCount;

				updateSelectCountText();
			}
		});

		// 监听店铺收藏的选择数量变化
		shopFragment.setOnItemSellectListener(new OnItemSelectListener() {
			@Override
			public void onItemSelect(int selectCount) {
				shopSelectCount = selectCount;

				updateSelectCountText();
			}
		});
	}

	/**
	 * 已选择商品
	 */
	private void updateSelectCountText() {
		// The text is "已选择N个内容". The span covers every digit of N, which turns red.
		SpannableString content;
		if (tabIndex == 0) {
			content = new SpannableString("已选择" + goodsSelectCount + "个内容");
		} else {
			content = new SpannableString("已选择" + shopSelectCount + "个内容");
		}
		// For example, with goodsSelectCount 12 the text is 8 characters long, so the span runs
		// from index 3 to index 5.
		content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 3, content.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		selectCountText.setText(content);
	}

	@OnClick({R.id.favoriteBack, R.id.favoriteEditor, R.id.deleteText})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.favoriteBack:
				finish();
				break;
			case R.id.favoriteEditor:
				// The toggle changes only the current tab's mode; the other tab keeps its own.
				if (tabIndex == 0) {
					if (goodsEditMode) {//当前状态为编辑状态
						goodsEditMode = false;
					} else {
						goodsEditMode = true;
					}
				} else {
					if (shopEditMode) {
						shopEditMode = false;
					} else {
						shopEditMode = true;
					}
				}
				// The count text is refreshed before the edit bar is shown or hidden.
				updateSelectCountText();
				// 更新编辑状态
				updateEditState();
				break;
			case R.id.deleteText:
				if (tabIndex == 0) {
					goodsFragment.deleteSelectedGoods();
					// The local count is reset to 0 here, without waiting for the fragment to
					// report a new count.
					goodsSelectCount=0;
					updateSelectCountText();
				} else {
					shopFragment.deleteSelectedShops();
					shopSelectCount=0;
					updateSelectCountText();
				}
				break;
		}
	}

	/**
	 * 更新编辑状态
	 */
	private void updateEditState() {
		if (tabIndex == 0) {
			if (goodsEditMode) {
				favoriteEditor.setText("完成");
				editLayout.setVisibility(View.VISIBLE);
			} else {
				favoriteEditor.setText("编辑");
				editLayout.setVisibility(View.GONE);
			}

			// The goods fragment receives the mode through setEditMode, while the shop fragment
			// receives it through setSelectMode.
			goodsFragment.setEditMode(goodsEditMode);
		} else {
			if (shopEditMode) {
				favoriteEditor.setText("完成");
				editLayout.setVisibility(View.VISIBLE);
			} else {
				favoriteEditor.setText("编辑");
				editLayout.setVisibility(View.GONE);
			}
			shopFragment.setSelectMode(shopEditMode);
		}
	}
}
