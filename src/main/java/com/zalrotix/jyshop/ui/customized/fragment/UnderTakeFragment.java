/*
 * Shows the user's custom orders for one status tab, with pull-to-refresh and load-more paging.
 * Each load sends the status, an order id to page from and the app token, then appends the parsed
 * results to the shared orders list; showOrders either hands that list to the adapter or shows the
 * empty-message view instead. Refresh and resume clear the list and load from the start, while
 * load-more pages from the last order's id. A request counter lets only the newest request's
 * callbacks act, and callbacks also stop once the views are unbound.
 */
package com.zalrotix.jyshop.ui.customized.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.ui.customized.adapter.UnderTakeAdapter;
import com.zalrotix.jyshop.ui.customized.bean.request.MyCustomReq;
import com.zalrotix.jyshop.ui.customized.bean.response.MyCustomRes;
import com.zalrotix.jyshop.views.FullLinearLayoutManager;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UnderTakeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.noMsg)
    TextView noMsg;
    private UnderTakeAdapter adapter;
    private String status;
    private int position = 0;
    /**
     * Accumulates pages across load-more calls; every first-page load clears it first, because
     * responses append rather than replace.
     */
    private List<MyCustomRes> orders = new ArrayList<>();
    /**
     * Bumped once per request; each callback keeps its own number and acts only if it still
     * matches. Example: a refresh sends request 1, then onResume sends request 2; when request 1's
     * response arrives, 1 != 2, so it is dropped and cannot append stale rows or end request 2's
     * refresh indicator.
     */
    private int requestSeq = 0;
    Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_undertake, container, false);
        binder = ButterKnife.bind(this, view);
        // The adapter must exist before any response reaches showOrders, which passes the list to
        // adapter.setItems.
        initRecyclerView();
        initArguments();
        // Sets this fragment as the refresh delegate, so the pull and load-more callbacks below
        // reach it.
        initRefreshLayout();
        return view;
    }

    private void initRecyclerView() {
        adapter = new UnderTakeAdapter(getActivity());
        recyclerView.setLayoutManager(new FullLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orders.clear();
            // A missing "position" argument falls back to 0, which maps to the empty status.
            position = bundle.getInt("position", 0);
            // Map the tab position to the order status filter
            switch (position) {
                case 0:
                    status = "";
                    break;
                case 1:
                    status = "-1";
                    break;
                case 2:
                    status = "0";
                    break;
                case 3:
                    status = "1";
                    break;
                case 4:
                    status = "4";
                    break;

            }
        }
    }

    /**
     * An empty id asks for the first page; load-more passes the last loaded order's id instead.
     * Results are added to orders, so any caller starting over must clear the list first.
     */
    private void loadOrders(String status, String id) {

        MyCustomReq req = new MyCustomReq();
        req.OrderStatus = status;
        req.orderId = id;
        req.token = JyApplication.loadToken();
        // Pre-increment, so this request's number is also the newest one.
        final int seq = ++requestSeq;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {

                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                e.printStackTrace();
                // refreshLayout is null after onDestroyView has unbound the views, so there is
                // nothing left to update.
                if (seq != requestSeq || refreshLayout == null) {
                    return;
                }
                // Ends the refresh indicator on failure too; otherwise it would keep spinning.
                AppUtils.endRefresh(refreshLayout);
            }

            public void handleResponse(JsonStrResponse response, int i) {

                if (seq != requestSeq || refreshLayout == null) {
                    return;
                }
                // The indicator stops before the success check, so failed or empty responses also
                // end it.
                AppUtils.endRefresh(refreshLayout);
                if (response.isSuccess()) {
                    if (response.data != null) {
                        // The data is turned back into JSON text and parsed as a list of
                        // MyCustomRes; a null parse result adds nothing. When data is null or the
                        // response fails, showOrders is not called and the view keeps its previous
                        // state.
                        List<MyCustomRes> list = new Gson().fromJson(response.data.toString(), new TypeToken<List<MyCustomRes>>() {
                        }.getType());
                        orders.addAll(list == null ? new ArrayList<MyCustomRes>() : list);
                        showOrders();
                    }
                }
            }
        });

    }

    public void showOrders() {

        // A non-empty list shows the RecyclerView and passes the list to the adapter; an empty one
        // hides it and shows noMsg.
        if (orders != null && orders.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noMsg.setVisibility(View.GONE);
            adapter.setItems(orders);
        } else {
            recyclerView.setVisibility(View.GONE);
            noMsg.setVisibility(View.VISIBLE);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Shows the load-more footer, so scrolling to the end can trigger
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Clears first so the fresh first page replaces, rather than extends, what was shown.
        orders.clear();
        loadOrders(status, "");
    }

    /**
     * With no loaded order there is no id to page from, so nothing is loaded.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (orders.isEmpty()) {
            return false;
        }
        // Page from the id of the last loaded order
        loadOrders(status, "" + orders.get(orders.size() - 1).getOrderId());
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Runs on every resume, including the first display, and bumps requestSeq, which drops any
        // load still in flight.
        orders.clear();
        loadOrders(status, "");
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Unbinding nulls the bound views; the network callbacks check refreshLayout for null to
        // detect this.
        binder.unbind();
    }
}
