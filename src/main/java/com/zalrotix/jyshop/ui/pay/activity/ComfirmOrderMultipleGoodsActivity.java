package com.zalrotix.jyshop.ui.pay.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.pay.adapter.MultipleGoodsAdapter;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单：一个店铺所选的全部商品。
 * Opened from a store row of the confirm-order screen when it holds more than one selected
 * product. The row's product list comes in the extra "payList"; only the selected products are
 * part of the order, so only those are listed.
 */
public class ComfirmOrderMultipleGoodsActivity extends BaseActivity {
    @BindView(R.id.multiplegoods_lv)
    ListView multiplegoods_lv;
    private TitleBar titleBar;
    private MultipleGoodsAdapter adapter;
    private List<ShopCartListRes.ProductListBean> products = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comfirm_order_multiple_goods);
        ButterKnife.bind(this);
        titleBar = new TitleBar(this, "商品清单");
        showSelectedGoods();
    }

    private void showSelectedGoods() {
        // The cart sends the store's whole product list, selected or not.
        List<ShopCartListRes.ProductListBean> payList = (List<ShopCartListRes.ProductListBean>) getIntent().getSerializableExtra("payList");
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i).isSelected()) {
                products.add(payList.get(i));
            }
        }
        adapter = new MultipleGoodsAdapter(this);
        multiplegoods_lv.setAdapter(adapter);
        adapter.setItems(products);
    }
}
