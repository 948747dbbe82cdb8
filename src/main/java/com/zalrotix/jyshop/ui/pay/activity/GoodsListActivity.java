/*
 * Shows a goods list screen. After the layout is bound, initData sets up a title bar with gray
 * right text and attaches a GoodsListAdapter to the bound RecyclerView. It then hands the adapter
 * a list of four entries.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.pay.adapter.GoodsListAdapter;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity {


    @BindView(R.id.goodsListView)
    RecyclerView goodsListView;
    @BindView(R.id.noMsg)
    TextView noMsg;

    private TitleBar titleBar;
    private List<Object> goods;
    private GoodsListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Binding must come before initData, which uses goodsListView; until bind runs, that field
        // is null.
        ButterKnife.bind(this);

        initData();
    }

    /**
     * 初始化的数据
     */
    private void initData() {
        titleBar = new TitleBar(this, "");
        titleBar.setRightTextVisible(true);
        titleBar.setRightText("");
        titleBar.setRightTextColor(getResources().getColor(R.color.graygray));


        // The adapter is attached before it has items; setItems at the end supplies the four
        // entries, each the boxed Integer 1.
        goods = new ArrayList<>();
        adapter = new GoodsListAdapter(this);
        goodsListView.setAdapter(adapter);

        goods.add(1);
        goods.add(1);
        goods.add(1);
        goods.add(1);

        adapter.setItems(goods);



    }

}
