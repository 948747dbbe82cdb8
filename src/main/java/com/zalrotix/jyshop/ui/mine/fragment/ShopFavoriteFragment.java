/*
 * Shows the shops the user follows, grouped into sections, with paged loading, pull-to-refresh, a
 * select mode and bulk removal of follows. favorites holds the groups, and each shop entry in a
 * group carries a select flag that marks it for deletion. Every change goes to the adapter through
 * refreshItems, together with the current selectMode. Each select toggle recounts the selected
 * entries in all groups and reports the count to the listener. deleteSelectedShops gathers the
 * selected focus ids, and after a successful delete the list is rebuilt from the first page.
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
import com.zalrotix.jyshop.ui.mine.adapter.FavoriteShopAdapter;
import com.zalrotix.jyshop.ui.mine.adapter.OnCollectionListener;
import com.zalrotix.jyshop.ui.mine.adapter.OnItemSelectListener;
import com.zalrotix.jyshop.ui.mine.bean.request.DeleteShopsAttentionReq;
import com.zalrotix.jyshop.ui.mine.bean.request.MyFavoriteShopReq;
import com.zalrotix.jyshop.ui.mine.bean.response.FavoriteShopRes;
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

public class ShopFavoriteFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    private FavoriteShopAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Shared by the adapter callbacks, the delete and every load; the group and child indexes from
     * the adapter index straight into it.
     */
    private List<FavoriteShopRes> favorites;
    /**
     * Must be set before the user toggles a selection, since onSelectClick calls it without a null
     * check.
     */
    private OnItemSelectListener itemSelectListener;

    public void setOnItemSellectListener(OnItemSelectListener onItemSelectListener) {
        this.itemSelectListener = onItemSelectListener;
    }

    /**
     * Zero-based page index. It is reset to 0 on refresh and after a delete, increased on each
     * load-more, and stepped back when a load fails on the network.
     */
    private int pageNo = 0;
    /**
     * Sent with every refreshItems call so the adapter keeps its current display mode.
     */
    private boolean selectMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shopfavorite, container, false);
        ButterKnife.bind(this, contentView);
        initAdapter();
        initRefreshLayout();
        // Loads the first page; pageNo is still 0 here.
        loadFavorites();
        return contentView;
    }

    private void initAdapter() {
        loadingDialog = new LoadingDialog(getActivity());
        recycleview.setLayoutManager(new FullLinearLayoutManager(getActivity()));
        adapter = new FavoriteShopAdapter(getActivity());
        recycleview.setAdapter(adapter);
        favorites = new ArrayList<>();
        adapter.SetOnCollectionListener(new OnCollectionListener() {

            @Override
            public void onItemClick(int groupPosition,int childPosition) {

                Intent intent=new Intent(getActivity(), BrowserActivity.class);
                // groupPosition picks the section and childPosition the shop within it; that
                // shop's URL opens in BrowserActivity.
                intent.putExtra("url",favorites.get(groupPosition).getUserFocusShopVOS().get(childPosition).getShopUrl());
                startActivity(intent);

            }

            @Override
            public void onSelectClick( int groupPosition,int childPosition) {
                if(favorites.get(groupPosition).getUserFocusShopVOS().get(childPosition).isSelect()){
                    favorites.get(groupPosition).getUserFocusShopVOS().get(childPosition).setSelect(false);
                }else {
                    favorites.get(groupPosition).getUserFocusShopVOS().get(childPosition).setSelect(true);
                }

                adapter.refreshItems(favorites, selectMode);

                // Recounts from scratch rather than adding or subtracting one. Example: groups of
                // 2 and 3 shops, with one selected in the first and two in the second, report 3.
                int n=0;
                for(int i=0;i<favorites.size();i++){
                    for(int j=0;j<favorites.get(i).getUserFocusShopVOS().size();j++){
                        if(favorites.get(i).getUserFocusShopVOS().get(j).isSelect()){
                            n++;
                        }
                    }
                }
                itemSelectListener.onItemSelect(n);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Only the display mode changes; the selection flags stay on the items.
        adapter.refreshItems(favorites, selectMode);
    }

    public void deleteSelectedShops() {

        // Each selected entry adds a comma and its focus id, so the string starts with a comma;
        // ids 5 and 9 give ",5,9". An empty string means nothing was selected.
        String focusId="";
        for(int i=0;i<favorites.size();i++){
            for(int j=0;j<favorites.get(i).getUserFocusShopVOS().size();j++){
                if(favorites.get(i).getUserFocusShopVOS().get(j).isSelect()){
                    focusId+=","+favorites.get(i).getUserFocusShopVOS().get(j).getFocusId();
                }
            }
        }

        if("".equals(focusId)){
            // Asks the user to choose something to remove; no request is sent.
            showToast("请选择移除关注的内容");
        }else {
            deleteFavorites(focusId);
        }

    }

    private void deleteFavorites(String focusId) {
        loadingDialog.show();
        DeleteShopsAttentionReq request = new DeleteShopsAttentionReq();
        request.focusId = focusId;
        HttpHelper.get(request, new JsonCallback() {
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
                    // Empties the list and shows it before reloading page 0, so removed shops
                    // disappear before the reload returns.
                    pageNo = 0;
                    favorites.clear();
                    adapter.refreshItems(favorites, selectMode);
                    loadFavorites();
                }
            }
        });
    }

    private void loadFavorites() {
        // These loads show no loading dialog; the callbacks only end the refresh layout's
        // indicator.
        MyFavoriteShopReq request = new MyFavoriteShopReq();
        request.pageNo = pageNo;
        HttpHelper.get(request, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.error_network);
                // Example: a load-more moves pageNo from 2 to 3; if it fails, pageNo goes back to
                // 2, so the next load-more asks for page 3 again.
                if (pageNo > 0) {
                    pageNo = pageNo - 1;
                }
                AppUtils.endRefresh(refreshLayout);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                AppUtils.endRefresh(refreshLayout);
                if (response.isSuccess()) {
                    List<FavoriteShopRes> list = new Gson().fromJson(response.data.toString(),
                            new TypeToken<List<FavoriteShopRes>>() {
                            }.getType());
                    // A null or empty page adds nothing, but the adapter is still refreshed.
                    if(list != null && list.size()>0){
                        favorites.addAll(list != null ? list : new ArrayList<FavoriteShopRes>());
                    }

                    adapter.refreshItems(favorites, selectMode);
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNo = 0;
        favorites.clear();
        adapter.refreshItems(favorites, selectMode);
        loadFavorites();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances the page before the request, even after an empty page. Returning true tells the
        // layout a load is under way.
        pageNo += 1;
        loadFavorites();
        return true;
    }
}
