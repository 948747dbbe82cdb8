/*
 * Shows a paged news list with pull-to-refresh and load-more. page is the zero-based page index
 * sent with each request. A refresh resets it to 0 and empties the list, and load-more advances
 * it. Each successful response appends its items to advisoryList and hands that list to the
 * adapter. An item click reads the advisory id from advisoryList at the clicked position and opens
 * InformationDetailActivity.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.InformationReq;
import com.zalrotix.jyshop.ui.home.bean.response.InformationRes;
import com.zalrotix.jyshop.ui.mine.adapter.InformationAdapter;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 文件描述：资讯列表界面
 */
public class InformationActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private InformationAdapter adapter;
    /**
     * Zero-based page index. It is stepped back by one when a load-more request fails.
     */
    private int page = 0;
    /**
     * The same list is given to the adapter and read by the click handler, so list positions match
     * its indices.
     */
    private List<InformationRes.CmsAdvisoryListBean> advisoryList = new ArrayList<>();
    Unbinder unbinder;
    private TitleBar titleBar;

    @BindView(R.id.information_lv)
    ListView information_lv;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        // initView binds the views, so it must run before initRefreshLayout touches refreshLayout.
        initView();
        // Loads page 0 when the screen opens, without needing a pull gesture.
        loadData();
        initRefreshLayout();
    }

    private void initView() {
        titleBar = new TitleBar(this, "资讯列表");

        unbinder = ButterKnife.bind(this);

        adapter = new InformationAdapter(this);
        information_lv.setAdapter(adapter);

        information_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(InformationActivity.this, InformationDetailActivity.class);
                intent.putExtra("advisoryId", advisoryList.get(position).getAdvisoryId());
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(AppUtils.createRefreshHolder(this));
        // Turns on the footer that triggers onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 0;
        // The list is cleared and passed to the adapter before the request, so the screen empties
        // at once.
        advisoryList.clear();
        adapter.setItems(advisoryList);
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page += 1;
        loadData();
        // Returning true tells the layout that loading more has begun and will be ended by the
        // callback.
        return true;
    }

    private void loadData() {
        InformationReq req = new InformationReq();
        req.pages = page + "";

        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppUtils.endRefresh(refreshLayout);
                // Stepping the page back lets the next load-more retry it. For example, a failed
                // request for page 3 leaves page at 2, and the next attempt asks for page 3 again.
                // Page 0 never goes below zero.
                if (page > 0) {
                    page -= 1;
                }

                e.printStackTrace();
            }

            public void handleResponse(JsonStrResponse response, int id) {
                // The refresh state ends before the isFinishing check, so the indicator stops even
                // while the screen is closing.
                AppUtils.endRefresh(refreshLayout);
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {

                    InformationRes res = new Gson().fromJson(response.data.toString(), new TypeToken<InformationRes>() {
                    }.getType());
                    // An empty page adds nothing and leaves the list as it was.
                    if (res != null && res.getCmsAdvisoryList().size() > 0) {
                        advisoryList.addAll(res.getCmsAdvisoryList());
                        adapter.setItems(advisoryList);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the bindings taken in initView. This happens once per activity.
        unbinder.unbind();
    }
}
