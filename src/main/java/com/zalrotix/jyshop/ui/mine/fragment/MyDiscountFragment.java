/*
 * Shows the user's coupons in a list, either the unused ones or the used ones. In picking mode it
 * also lets the user tap an unused coupon and hands that coupon back to the calling activity. The
 * arguments choose the tab (state) and whether picking mode is on (status other than -1), and they
 * carry the business, total and product ids sent with the request. initDiscountList reads these
 * and wires the adapter and click handler. requestDiscounts then fetches the coupons, splits them
 * by couponStatus and gives the adapter the half that matches the tab.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.adapter.DiscountAdapter;
import com.zalrotix.jyshop.ui.home.bean.request.DiscountReq;
import com.zalrotix.jyshop.ui.home.bean.response.SelectDiscountRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyDiscountFragment extends BaseFragment {
    @BindView(R.id.mydiscount_listview)
    ListView mydiscountListview;
    Unbinder unbinder;
    private DiscountAdapter discountAdapter;
    private LoadingDialog loadingDialog;
    private int state = 0;
    /**
     * Holds the whole parsed response; a successful load replaces it with a new list rather than
     * filling it.
     */
    private List<SelectDiscountRes> allDiscounts = new ArrayList<>();
    private List<SelectDiscountRes> unusedDiscounts = new ArrayList<>();
    private List<SelectDiscountRes> usedDiscounts = new ArrayList<>();
    private String businessId;
    private int status = -1;// -1 我的优惠券列表页面
    /**
     * Taken from the caller and returned unchanged with the chosen coupon, so the caller can tell
     * which slot it was picking for.
     */
    private int position = -1;
    public String total;
    public String productIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mydiscount, null);
        unbinder = ButterKnife.bind(this, contentView);
        initDiscountList();
        return contentView;
    }


    /**
     * getArguments() must be non-null because every argument read goes through it directly. This
     * must run after ButterKnife.bind, since it uses the bound ListView.
     */
    private void initDiscountList() {
        allDiscounts.clear();
        loadingDialog = new LoadingDialog(getActivity());
        state = getArguments().getInt("state", 0);//0 未使用 1 已使用
        status = getArguments().getInt("status", -1);
        position = getArguments().getInt("position", -1);
        businessId = getArguments().getString("businessId");
        total = getArguments().getString("total");
        productIds = getArguments().getString("productIds");
        discountAdapter = new DiscountAdapter(getContext(), state);
        mydiscountListview.setAdapter(discountAdapter);
        // Taps are handled only on the unused tab in picking mode; the used tab and the plain list
        // page only display coupons.
        if (state != 1 && status != -1) {
            mydiscountListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // The row index is looked up in unusedDiscounts, which matches the rows
                    // because on tab 0 the adapter is given that same list. The cast throws at run
                    // time unless SelectDiscountRes is Serializable.
                    intent.putExtra("myDiscount", (Serializable) unusedDiscounts.get(position));
                    intent.putExtra("position", MyDiscountFragment.this.position);
                    // The calling activity must match result code 20014; finish closes this screen
                    // straight after.
                    getActivity().setResult(20014, intent);
                    getActivity().finish();
                }
            });
        }
        if (-1 != status) {
            requestDiscounts(businessId, total, productIds, state);
        } else {
            // On the plain list page the filters are sent empty, so the request is not narrowed by
            // business, total or products.
            requestDiscounts("", "", "", state);

        }

    }

    /**
     * 优惠券
     */
    private void requestDiscounts(String businessId, String total, String productNos, final int t) {

        loadingDialog.show();
        DiscountReq discountReq = new DiscountReq();
        discountReq.businessId = businessId;
        discountReq.type = t;
        discountReq.productNos = productNos;
        discountReq.total = total;
        HttpHelper.get(discountReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // setPosition stores each coupon's index in the full response before the
                    // split. Example: statuses [0, 2, 0] give positions 0, 1 and 2; unused holds
                    // the coupons at 0 and 2, and used holds the one at 1. Tapping the second
                    // unused row returns the coupon whose position is 2.
                    allDiscounts = new Gson().fromJson(response.data.toString(), new TypeToken<List<SelectDiscountRes>>() {
                    }.getType());
                    for (int i = 0; i < allDiscounts.size(); i++) {
                        allDiscounts.get(i).setPosition(i);
                    }
                    unusedDiscounts.clear();
                    usedDiscounts.clear();
                    for (int i = 0; i < allDiscounts.size(); i++) {//将未使用和已使用的优惠券分开
                        // Only status 0 counts as unused; any other value goes to the used list.
                        if (allDiscounts.get(i).getCouponStatus() == 0) {
                            unusedDiscounts.add(allDiscounts.get(i));
                        } else {
                            usedDiscounts.add(allDiscounts.get(i));
                        }
                    }
                    // A t other than 0 or 1 leaves the adapter's previous items in place.
                    switch (t) {
                        case 0://未使用
                            discountAdapter.setItems(unusedDiscounts);
                            break;
                        case 1://已使用
                            discountAdapter.setItems(usedDiscounts);
                            break;
                    }

                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding nulls mydiscountListview, so the fragment must not touch it after this call.
        unbinder.unbind();
    }
}
