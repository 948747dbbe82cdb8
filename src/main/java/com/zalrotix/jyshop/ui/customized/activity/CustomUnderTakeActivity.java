/*
 * Hosts five UnderTakeFragment pages under a tab bar, one for each entry in titles, and opens on
 * the tab picked by the "position" intent extra. Each fragment gets its own index as its
 * "position" argument. The TabPagerAdapter pairs each fragment with its title, and
 * setupWithViewPager makes the tab bar follow the pager.
 */
package com.zalrotix.jyshop.ui.customized.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.ui.customized.fragment.UnderTakeFragment;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.base.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomUnderTakeActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    private TitleBar titleBar;
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * After the loop this holds only the last fragment created.
     */
    private UnderTakeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_undertake);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fragments = new ArrayList<Fragment>();
        titles = new ArrayList<String>();
        titleBar = new TitleBar(this,"高端定制");
        titles.add("全部");
        titles.add("待承接");
        titles.add("已承接");
        titles.add("待付款");
        titles.add("待收货");
        for (int i = 0; i < titles.size(); i++) {
            // A new Bundle is made for each page; sharing one would give every fragment the final
            // index.
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment = new UnderTakeFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tab.setupWithViewPager(pager);
        int index = getIntent().getIntExtra("position", 0);
        // Extra values above 1 skip one tab: 0 and 1 select tabs 0 and 1, 2 selects tab 3 and 3
        // selects tab 4, so tab 2 is never chosen from the extra. A missing extra gives 0.
        if(index>1){
            index +=1;
        }
        tab.getTabAt(index).select();
        // Posted so that the indicator padding is set after this setup returns and the tab views
        // have been laid out.
        tab.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.setTabIndicatorPadding(tab,15,15);
            }
        });
    }

}
