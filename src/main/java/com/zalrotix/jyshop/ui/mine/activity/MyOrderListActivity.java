/*
 * Shows a list of order products that the launching Intent hands in. onCreate binds the ListView
 * with ButterKnife. initView then sets the title, reads the serialized list stored under the key
 * orderlist, and passes it to a new adapter attached to the list view.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.OrderListAdapter;
import com.zalrotix.jyshop.ui.mine.bean.response.MyOrderRes;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity {
    @BindView(R.id.myorderlist_lv)
    ListView myorderlist_lv;
    private List<MyOrderRes.OrderProductsBean> orders = new ArrayList<>();
    private OrderListAdapter adapter;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar = new TitleBar(this, "订单列表");
        // The extra replaces the empty list set at construction. The cast is unchecked, so the
        // launcher must put a List of OrderProductsBean under this key, and a missing extra leaves
        // orders null.
        orders = (List<MyOrderRes.OrderProductsBean>) getIntent().getSerializableExtra("orderlist");
        adapter = new OrderListAdapter(this);
        myorderlist_lv.setAdapter(adapter);
        adapter.setData(orders);
    }
}
