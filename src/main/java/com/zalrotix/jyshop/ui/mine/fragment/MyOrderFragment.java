/*
 * Lists the user's orders for one status tab, with pull-to-refresh, load-more that pages by the
 * last order's id, and a tap that opens the order detail. The tab index arrives as the "position"
 * argument, and loadOrders turns it into the orderStatus sent with the request. onResume and
 * pull-to-refresh clear the shared orders list before loading, while load-more appends to it. Each
 * successful response adds to orders and hands the whole list to the adapter.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderDetailActivity;
import com.zalrotix.jyshop.ui.mine.adapter.MyOrderListAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.MyOrderReq;
import com.zalrotix.jyshop.ui.mine.bean.response.MyOrderRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.myorderListView)
    ListView myorderListView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.noMsg)
    TextView noMsg;

    private Activity activity;
    private MyOrderListAdapter orderAdapter;
    /**
     * Tab index; it stays 0 when no arguments are given, and 0 sends an empty status.
     */
    private int position = 0;
    private LoadingDialog loadingDialog;

    private List<MyOrderRes> orders = new ArrayList<>();
    /**
     * Number of orders per request; paging uses the last order's id rather than a page number.
     */
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_myorder, container, false);
        ButterKnife.bind(this, contentView);

        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position", 0);
            orders.clear();
        }
        orderAdapter = new MyOrderListAdapter(getActivity(), activity);
        myorderListView.setAdapter(orderAdapter);
        initRefreshLayout();
        initListView();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        orders.clear();
        loadOrders(position, "");
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void initListView() {
        myorderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                // The id comes from the adapter item at the tapped row, so the adapter's items
                // must line up with the rows.
                intent.putExtra("orderId", ((MyOrderRes) orderAdapter.getItem(position)).getOrderId());
                startActivity(intent);
            }
        });
    }

    private void loadOrders(int position, String orderId) {
        // Each request creates its own dialog, and that request's callbacks dismiss it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        MyOrderReq orderReq = new MyOrderReq();
        // An empty orderId asks for the first page; load-more passes the last shown order's id.
        orderReq.orderId = orderId;
        orderReq.pageSize = pageSize;
        orderReq.token = JyApplication.loadToken();

        //按标签位置设置订单状态
        switch (position) {
            case 0:
                orderReq.orderStatus = "";
                break;
            case 1:
                orderReq.orderStatus = position + "";
                break;
            case 2:
                orderReq.orderStatus = "4";
                break;
            case 3:
                orderReq.orderStatus = "6";
                break;
            case 4:
                orderReq.orderStatus = "11";
                break;

        }


        HttpHelper.get(orderReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppUtils.endRefresh(refreshLayout);
                loadingDialog.dismiss();
                // The toast is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    showToast(R.string.error_network);
                }
            }

            public void handleResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                // The dialog and spinner close before the detach check, so both end even when the
                // response arrives after the screen has closed.
                AppUtils.endRefresh(refreshLayout);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    List<MyOrderRes> list = new Gson().fromJson(response.data.toString(),
                            new TypeToken<List<MyOrderRes>>() {
                            }.getType());
                    // Appends rather than replaces, and a null list adds nothing. Example: after a
                    // refresh clears orders, a first page of 10 plus a load-more of 4 leaves 14
                    // orders in the adapter.
                    orders.addAll(list != null ? list : new ArrayList<MyOrderRes>());

                    orderAdapter.updateOrders(MyOrderFragment.this.position, orders);
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        orders.clear();
        loadOrders(position, "");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no orders there is no last id to page from; returning false tells the layout that
        // no load started.
        if (orders.isEmpty()) {
            return false;
        }
        loadOrders(position, orders.get(orders.size() - 1).getOrderId() + "");
        return true;
    }
}
