/*
 * Shows the user's orders in five tabs, each backed by its own MyOrderFragment. onCreate sets the
 * layout and binds the tab layout and pager. initTabs then builds one fragment per title, passes
 * each its index, and hands both lists to the pager adapter. It opens on the tab named by the
 * intent's "position" extra, which defaults to 0.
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
import com.zalrotix.jyshop.ui.mine.fragment.MyOrderFragment;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.base.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
  @BindView(R.id.myOrderTabLayout)
  TabLayout myOrderTabLayout;
  @BindView(R.id.myOrderViewpager)
  ViewPager myOrderViewpager;
  private TitleBar titleBar;

  private List<String> titles;
  private List<Fragment> fragments;
  private MyOrderFragment fragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_myorder);
    // Must follow setContentView and come before initTabs, since the bound fields stay null
    // until this call.
    ButterKnife.bind(this);
    initTabs();
  }

  private void initTabs() {
    fragments = new ArrayList<>();
    titles = new ArrayList<>();

    titleBar = new TitleBar(this, "我的订单");

    titles.add("全部");
    titles.add("待付款");
    titles.add("待收货");
    titles.add("已完成");
    titles.add("已取消");
    for (int i = 0; i < titles.size(); i++) {
      Bundle bundle = new Bundle();
      // The fragment gets its tab index, 0 to 4, under this key, matching the title at the same
      // index.
      bundle.putInt("position", i);
      fragment = new MyOrderFragment();
      fragment.setArguments(bundle);
      fragments.add(fragment);
    }
    myOrderViewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
    myOrderTabLayout.setupWithViewPager(myOrderViewpager);
    // The intent extra has to fall within 0 to 4 here to match the five titles.
    myOrderTabLayout.getTabAt(getIntent().getIntExtra("position", 0)).select();
    // Posting runs the padding change later on the UI thread, after the tabs built by
    // setupWithViewPager above exist.
    myOrderTabLayout.post(new Runnable() {
      @Override public void run() {
        AppUtils.setTabIndicatorPadding(myOrderTabLayout, 15, 15);
      }
    });
  }
}
