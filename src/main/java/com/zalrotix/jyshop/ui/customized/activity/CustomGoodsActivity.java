/*
 * Shows a two-column grid of custom goods, filtered by a row of category tabs and loaded from the
 * server page by page. onCreate builds the lists and the adapter, then requestGoods fetches page
 * 0. Each successful response rebuilds the tab row from the returned categories and then replaces
 * or extends productList. Tab clicks, pull-down and pull-up all go through requestGoods and share
 * the page and sortId fields. requestGen discards replies from an earlier fresh load, so a slow
 * reply cannot overwrite a newer category. One header view closes the screen and another opens a
 * web page in BrowserActivity.
 */
package com.zalrotix.jyshop.ui.customized.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.ui.customized.adapter.CustomGoodsAdapter;
import com.zalrotix.jyshop.ui.customized.bean.request.CustoGoodsReq;
import com.zalrotix.jyshop.ui.customized.bean.response.CustomGoodsRes;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the refresh layout's delegate: pull-down becomes a page-0 reload and pull-up becomes the
 * next page of the same category.
 */
public class CustomGoodsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.customTab)
    LinearLayout       customTab;
    @BindView(R.id.customRecycle)
    RecyclerView       customRecycle;
    @BindView(R.id.customBga)
    BGARefreshLayout   bga;
    /**
     * Categories from the latest successful response; buildTabs makes one tab per entry, and tab
     * clicks index into this list.
     */
    private List<CustomGoodsRes.ClassifyBean>    classifyList;
    /**
     * The list handed to the adapter; it collects pages until a page-0 response clears it.
     */
    private List<CustomGoodsRes.ProductListBean> productList;
    /**
     * String form of the selected category id; it stays null until a tab is clicked, so the first
     * request and the tab highlighting both see no selection.
     */
    private String                               sortId;
    /**
     * Zero-based page index sent as req.pages. It is reset to 0 on pull-down and on every tab
     * change, and to -1 after a failed fresh load.
     */
    private int page = 0;
    private CustomGoodsAdapter adapter;
    /**
     * Holds the last parsed response body.
     */
    private CustomGoodsRes goodsRes;
    /** Bumped on every fresh load; responses from an older generation are ignored. */
    private int requestGen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_goods);
        ButterKnife.bind(this);
        // The lists and the adapter must exist before requestGoods runs, because its response
        // fills productList.
        initRecyclerView();
        initRefreshLayout();
        // Here sortId is still null and page is 0.
        requestGoods(sortId, page, false);
    }

    private void initRecyclerView() {
        classifyList = new ArrayList<>();
        productList = new ArrayList<>();
        adapter = new CustomGoodsAdapter(this);
        // Two columns per row.
        customRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        customRecycle.setAdapter(adapter);
    }

    //请求定制商品列表
    private void requestGoods(final String sortId, final int pages, final boolean isLoadMore) {
        // A page-0 response replaces productList when it arrives; later pages are appended.
        if (!isLoadMore) {
            // Only fresh loads start a new generation, so a pull-up reply still counts as long as
            // no tab change or pull-down has happened since the pull-up began.
            requestGen++;
        }
        // Captured so that each callback can compare its own generation with the current one.
        final int gen = requestGen;
        CustoGoodsReq req = new CustoGoodsReq();
        req.pages = pages;
        req.sortId = sortId;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A failed pull-up steps page back so the next pull-up asks for the same page
                // again; the page == pages check skips this if page has moved since, for example
                // after a tab click reset it to 0.
                if (isLoadMore && gen == requestGen && page == pages) {
                    page -= 1;
                } else if (!isLoadMore && gen == requestGen) {
                    page = -1; // the next pull-up reloads page 0 of the current category
                }
                // Unlike onResponse, this stops the spinner even for a stale request.
                AppUtils.endRefresh(bga);
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                // A stale reply returns before endRefresh, so the newer request is left to stop
                // the spinner.
                if (gen != requestGen) {
                    return;
                }
                AppUtils.endRefresh(bga);
                // If the result is not a success, the screen keeps its content and only the
                // spinner stops.
                if (response.isSuccess()) {
                    goodsRes = new Gson().fromJson(response.data.toString(), new TypeToken<CustomGoodsRes>() {}.getType());
                    if (goodsRes != null) {
                        classifyList.clear();
                        // The clear empties the old list object, and the field then points at the
                        // response's list, so tab clicks index into the newest categories.
                        classifyList = goodsRes.getClassify();
                        //创建tab分类
                        buildTabs(sortId);
                        // For example, when pages 0 and 1 hold 20 items, a tab click sends page 0
                        // and its reply replaces all 20; a later page-1 reply is appended.
                        if (pages == 0) {
                            productList.clear();
                        }
                        productList.addAll(goodsRes.getProductList());
                        // The same productList instance is passed on every call.
                        adapter.setItems(productList);
                    }
                }
            }
        });
    }

    //创建tab分类
    private void buildTabs(String sortId) {
        // Tabs are rebuilt from scratch after each successful response and on each tab click.
        customTab.removeAllViews();
        for (int i = 0; i < classifyList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_customtab, null);
            TextView tabText = (TextView) view.findViewById(R.id.customTabTv);
            TextView tabLine = (TextView) view.findViewById(R.id.customTabLine);
            LinearLayout tabLinear = (LinearLayout) view.findViewById(R.id.customTabLinear);
            tabText.setText(classifyList.get(i).getName());
            // Highlighting reads the field this.sortId. With no selection the first tab is marked;
            // otherwise the tab whose id as a string equals it is marked, so sortId "7" marks the
            // tab with id 7.
            if (TextUtils.isEmpty(this.sortId)) {
                if (i == 0) {
                    tabLine.setVisibility(View.VISIBLE);
                    tabText.setTextColor(getResources().getColor(R.color.font_classify_red));
                } else {
                    tabLine.setVisibility(View.GONE);
                    tabText.setTextColor(getResources().getColor(R.color.black_33));
                }
            } else {
                if (this.sortId.equals(classifyList.get(i).getId() + "")) {
                    tabLine.setVisibility(View.VISIBLE);
                    tabText.setTextColor(getResources().getColor(R.color.font_classify_red));
                } else {
                    tabLine.setVisibility(View.GONE);
                    tabText.setTextColor(getResources().getColor(R.color.black_33));
                }
            }
            // Copied into a final local so that each listener keeps its own index.
            final int position = i;
            tabLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 0;
                    // The list may have been replaced by a shorter one since this tab was built;
                    // in that case sortId stays the same and the current category is reloaded.
                    if (classifyList.size() > position) {
                        CustomGoodsActivity.this.sortId = classifyList.get(position).getId() + "";
                    }
                    // Redrawn at once so the highlight moves before the new products arrive.
                    buildTabs(CustomGoodsActivity.this.sortId);
                    requestGoods(CustomGoodsActivity.this.sortId, page, false);
                }
            });
            customTab.addView(view);
        }
    }


    @OnClick({R.id.customGoback, R.id.customHighCustom})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.customGoback:
                finish();
                break;
            case R.id.customHighCustom:
                intent = new Intent(this, BrowserActivity.class);
                // The browser screen receives status 4 and a fixed page address as extras.
                intent.putExtra("status", 4);
                intent.putExtra("url", "http://app.store.example/html/dingzhi/dingzhi.html");
                startActivity(intent);
                break;
        }
    }

    //创建上拉下拉刷新控件
    private void initRefreshLayout() {
        bga.setDelegate(this);
        bga.setRefreshViewHolder(AppUtils.createRefreshHolder(this));
        bga.setIsShowLoadingMoreView(true);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts at page 0 of the current sortId.
        page = 0;
        requestGoods(sortId, page, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advanced before the request is sent; onError undoes the step if that page fails.
        page += 1;
        requestGoods(sortId, page, true);
        return true;
    }
}
