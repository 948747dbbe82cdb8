/*
 * Lists the user's after-sale application records in a ListView with pull-down refresh and
 * load-more. Each request goes through loadRecords, which appends the parsed AfterSaleRecordRes
 * items to recordList and hands that list to the adapter. A pull-down first clears the list, so
 * the reload starts from an empty state. The first request uses an empty serviceId, and load-more
 * uses the serviceId of the last record as its cursor.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.AfterSaleRecordAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.AfterSaleApplyRecordReq;
import com.zalrotix.jyshop.ui.mine.bean.response.AfterSaleRecordRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AfterSaleRecordFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
   private Unbinder unbinder;
   @BindView(R.id.fragment_aftersalerecord_lv)
   ListView fragment_aftersalerecord_lv;
   @BindView(R.id.refreshLayout)
  BGARefreshLayout refreshLayout;
   //售后申请记录适配器
   private AfterSaleRecordAdapter adapter;
   /**
    * Shared by the callbacks and the adapter; only the pull-down handler empties it.
    */
   private List<AfterSaleRecordRes> recordList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aftersalerecord, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Both init calls need the views injected by the bind call above; here the adapter is set
        // before the refresh layout.
        initAdapter();
        initRefreshLayout();
        loadRecords("");
        return rootView;
    }

    /**
     * 刷新效果
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(AppUtils.createRefreshHolder(getActivity()));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void initAdapter(){
         //初始化适配器
        adapter=new AfterSaleRecordAdapter(getActivity());
        fragment_aftersalerecord_lv.setAdapter(adapter);
    }

    /**
     * 加载售后申请记录
     */
    private void loadRecords(String  serviceId){
        AfterSaleApplyRecordReq req=new AfterSaleApplyRecordReq();
        req.serviceId=serviceId;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object JsonStr, int requestId) {
                handleResponse((JsonStrResponse) JsonStr, requestId);
            }
            @Override
            public void onError(Call call, Exception e, int requestId) {
                // A failed request leaves recordList and the adapter as they were and only stops
                // the refresh indicator.
                AppUtils.endRefresh(refreshLayout);
            }

            public void handleResponse(JsonStrResponse jsonStrResponse, int requestId) {
                if(jsonStrResponse.isSuccess()){
                    List<AfterSaleRecordRes>  list=new Gson().fromJson(jsonStrResponse.data.toString(),new TypeToken<List<AfterSaleRecordRes>>(){}.getType());
                    // Appends without clearing, so the caller decides whether this is a reload or
                    // a next page. A null result counts as an empty page.
                    recordList.addAll(list == null ? new ArrayList<AfterSaleRecordRes>() : list);
                    // The adapter is updated even with an empty result, so cleared records disappear.
                    adapter.setItems(recordList);
                }
                AppUtils.endRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than in onDestroyView, so the bound views stay set
        // until the fragment itself is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Cleared before the request, so the response is appended to an empty list and replaces
        // the old records.
        recordList.clear();
        loadRecords("");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The cursor is the serviceId of the last loaded record. Nothing is requested while no
        // record is loaded.
        if (recordList.isEmpty()) {
            return false;
        }
        // The serviceId becomes text through +"", e.g. 57 gives "57". false is returned here, as
        // in the empty case.
        loadRecords(recordList.get(recordList.size()-1).getServiceId()+"");
        return false;
    }
}
