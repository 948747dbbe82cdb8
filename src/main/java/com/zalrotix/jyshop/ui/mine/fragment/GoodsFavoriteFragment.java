/*
 * Shows the user's favourite goods in a RecyclerView, grouped as FavoriteGoodsRes entries that
 * each hold product children. It supports pull-down refresh, page-numbered load-more, an edit mode
 * and multi-select deletion. favoriteList is the single data source: loads append to it, refresh
 * and a successful delete clear it, and every change is pushed to the adapter together with
 * editMode. Selection toggles are reported as a total count across all groups to the listener set
 * through setOnItemSellectListener. A host calls setEditMode and deleteSelectedGoods from outside,
 * and those work only once onCreateView has run.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.FavoriteGoodsAdapter;
import com.zalrotix.jyshop.ui.mine.adapter.OnCollectionListener;
import com.zalrotix.jyshop.ui.mine.adapter.OnItemSelectListener;
import com.zalrotix.jyshop.ui.mine.bean.request.DeleteGoodsAttentionReq;
import com.zalrotix.jyshop.ui.mine.bean.request.MyFavoriteGoodsReq;
import com.zalrotix.jyshop.ui.mine.bean.response.FavoriteGoodsRes;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.FullLinearLayoutManager;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收藏商品界面
 */

public class GoodsFavoriteFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private FavoriteGoodsAdapter favoriteGoods;
    /**
     * The outer index is the group and the inner index is the child in getProductFollows. The
     * adapter callbacks report positions in that same shape.
     */
    private List<FavoriteGoodsRes> favoriteList;
    private LoadingDialog loadingDialog;
    private OnItemSelectListener itemSelectListener;
    /**
     * Zero-based page number sent as the request's pages value; refresh and a successful delete
     * set it back to 0.
     */
    private int page = 0;
    /**
     * Stored so that every later refreshItems call keeps the current mode instead of resetting it.
     */
    private boolean editMode = false;

    public void setOnItemSellectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goodsfavorite, container, false);
        ButterKnife.bind(this, rootView);
        initAdapter();
        initRefreshLayout();
        loadFavorites();
        return rootView;
    }

    private void initAdapter() {
        // Shown while a delete request runs and dismissed in both of its callbacks.
        loadingDialog = new LoadingDialog(getActivity());
        recycleview.setLayoutManager(new FullLinearLayoutManager(getActivity()));
        favoriteGoods = new FavoriteGoodsAdapter(getActivity());
        recycleview.setAdapter(favoriteGoods);
        // Created here in onCreateView. setEditMode and deleteSelectedGoods read it, so they must
        // not be called before the view is created.
        favoriteList = new ArrayList<>();
        favoriteGoods.SetOnCollectionListener(new OnCollectionListener() {
            @Override
            public void onSelectClick(int groupPosition, int childPosition) {
                // Flips the child's select flag, then recounts from scratch rather than tracking a
                // running total.
                if(favoriteList.get(groupPosition).getProductFollows().get(childPosition).isSelect()){
                    favoriteList.get(groupPosition).getProductFollows().get(childPosition).setSelect(false);
                }else{
                    favoriteList.get(groupPosition).getProductFollows().get(childPosition).setSelect(true);
                }
                //更新数据
                favoriteGoods.refreshItems(favoriteList, editMode);
                // Counts selected children over every group, e.g. groups with 2 and 1 selected
                // give 3. The listener is called without a null check, so it must be set before
                // the first toggle.
                int count =0;
                for (int i = 0; i < favoriteList.size(); i++) {
                    for (int j = 0; j < favoriteList.get(i).getProductFollows().size(); j++) {
                        if (favoriteList.get(i).getProductFollows().get(j).isSelect()){
                            count++;
                        }
                    }
                }
                //通知选中数量
                itemSelectListener.onItemSelect(count);
            }
            //跳转到商品详情页面
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // Opens the in-app browser on the clicked child's url.
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                intent.putExtra("url", favoriteList.get(groupPosition).getProductFollows().get(childPosition).getUrl());
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    public void setEditMode(boolean edit) {
        editMode = edit;
        // Pushes the same list again so the adapter redraws every row in the new mode.
        favoriteGoods.refreshItems(favoriteList, edit);
    }

    public void deleteSelectedGoods() {
        // Every selected id is prefixed with a comma, so ids 5 and 9 give ",5,9". The string stays
        // empty only when nothing is selected, and then a toast is shown instead of sending a
        // request.
        String ids = "";
        for (int i = 0; i < favoriteList.size(); i++) {
            for (int j = 0; j <favoriteList.get(i).getProductFollows().size(); j++) {
                if (favoriteList.get(i).getProductFollows().get(j).isSelect()) {
                    ids+= ","+favoriteList.get(i).getProductFollows().get(j).getId();
                }
            }
        }
        if ("".equals(ids)) {
            showToast("请选择移除关注的内容");
        } else {
            deleteGoods(ids);
        }
    }

    private void deleteGoods(String ids) {
        loadingDialog.show();
        DeleteGoodsAttentionReq deleteGoodsAttentionReq = new DeleteGoodsAttentionReq();
        deleteGoodsAttentionReq.id = ids;
        HttpHelper.get(deleteGoodsAttentionReq, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            public void handleResponse(JsonStrResponse jsonStrResponse, int requestId) {
                loadingDialog.dismiss();
                if (jsonStrResponse.isSuccess()) {
                    // On success the view restarts from page 0 with an empty list and the first
                    // page is fetched again, so deleted items disappear. On a failure flag only
                    // the dialog closes and the list stays as it was.
                    page = 0;
                    favoriteList.clear();
                    favoriteGoods.refreshItems(favoriteList, editMode);
                    loadFavorites();
                }
            }
        });
    }

    private void loadFavorites() {
        MyFavoriteGoodsReq favoriteGoodsReq = new MyFavoriteGoodsReq();
        favoriteGoodsReq.pages = page;
        HttpHelper.get(favoriteGoodsReq, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.error_network);
                // Undoes the advance made by load-more, e.g. page 2 goes to 3 and back to 2 on
                // error. The guard keeps a failed first load at 0.
                if (page > 0) {
                    page = page - 1;
                }
                AppUtils.endRefresh(refreshLayout);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            public void handleResponse(JsonStrResponse jsonStrResponse, int requestId) {
                // Ended before parsing, so the indicator stops whatever the parse does.
                AppUtils.endRefresh(refreshLayout);
                if (jsonStrResponse.isSuccess()) {
                    List<FavoriteGoodsRes> goodsRes = new Gson().fromJson(jsonStrResponse.data.toString(), new TypeToken<List<FavoriteGoodsRes>>(){}.getType());
                    // Only a non-empty page is appended, but the adapter is refreshed either way.
                    // page is not stepped back after an empty page, so the next load-more asks for
                    // the page after it, e.g. an empty page 3 is followed by page 4.
                    if (goodsRes != null && goodsRes.size()>0){
                        favoriteList.addAll(goodsRes ==null ? new ArrayList() : goodsRes);
                    }
                    favoriteGoods.refreshItems(favoriteList, editMode);
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets paging and empties the view at once, before the reload's response arrives.
        page = 0;
        favoriteList.clear();
        favoriteGoods.refreshItems(favoriteList, editMode);
        loadFavorites();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request and is stepped back on a network error.
        page = page+1;
        loadFavorites();
        // Returns true for every load-more, including after an empty page.
        return true;
    }
}
