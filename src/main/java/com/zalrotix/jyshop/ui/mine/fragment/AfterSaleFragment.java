/*
 * Shows the after-sale application list in an expandable list, with pull-down refresh and
 * load-more paging. onCreateView binds the views, sets up the refresh layout and the adapter, then
 * requests the first batch with an empty orderId. Every request goes through loadAfterSales. Its
 * callback parses the JSON array into AfterSaleRes rows, replaces or extends afterSaleList, hands
 * that list to the adapter and expands all groups. Load-more uses the last row's orderId as the
 * cursor for the next request.
 */
package com.zalrotix.jyshop.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.AfterSaleExpandableAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.AfterSaleApplyReq;
import com.zalrotix.jyshop.ui.mine.bean.response.AfterSaleRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AfterSaleFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.afterSale_ExpandableListView)
    ExpandableListView afterSale_ExpandableListView;
    private AfterSaleExpandableAdapter adapter;
    //售后申请商品列表
    private List<AfterSaleRes> afterSaleList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aftersale, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This only wires up the refresh layout. It must run after
        // ButterKnife.bind, because refreshLayout is injected there.
        initRefreshLayout();
        // Must also follow ButterKnife.bind, because the list view it sets the adapter on is
        // injected there.
        initAdapter();
        loadAfterSales("",true);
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
        //父适配器
       adapter=new AfterSaleExpandableAdapter(JyApplication.getInstance());
       afterSale_ExpandableListView.setAdapter(adapter);
   }

    /**
     * 加载申请售后订单
     * @param orderId  申请售后的信息ID/订单编号
     * @param isRefresh 刷新状态
     */
  private void loadAfterSales(String orderId, final Boolean isRefresh){
      AfterSaleApplyReq req=new AfterSaleApplyReq();
      req.orderId=orderId;
      HttpHelper.get(req, new JsonCallback() {
          @Override
          public void onResponse(Object JsonStr, int requestId) {
              handleResponse((JsonStrResponse) JsonStr, requestId);
          }

          @Override
          public void onError(Call call, Exception e, int requestId) {
              e.printStackTrace();
              //一定要在加载失败的时候关闭刷新状态
              AppUtils.endRefresh(refreshLayout);
          }

          public void handleResponse(JsonStrResponse jsonStrResponse, int requestId) {
              // After onDestroyView the binding nulls refreshLayout. A response that arrives once
              // the view is gone is dropped here, leaving the list and the adapter untouched.
              if (refreshLayout == null) {
                  return;
              }
              if(jsonStrResponse.isSuccess()){
                  List<AfterSaleRes> dateList = new Gson().fromJson(jsonStrResponse.data.toString(), new TypeToken<List<AfterSaleRes>>() {
                  }.getType());
                    // A refresh replaces the rows and a load-more appends, e.g. 10 rows plus a
                    // page of 5 gives 15.
                    if (isRefresh){
                        afterSaleList.clear();
                    }
                  // A null parse result counts as an empty page.
                  afterSaleList.addAll(dateList == null ? new ArrayList<AfterSaleRes>() : dateList);
                  //如果数据存在
                  if (afterSaleList!=null && (afterSaleList.size()>0 || isRefresh)){
                      //将售后申请商品列表传值给适配器
                      adapter.setAfterSaleList(afterSaleList);
                      expandAllGroups();
                  }
              }
              // Runs for both a success and a failure flag, so the indicator stops either way.
              AppUtils.endRefresh(refreshLayout);
          }
      });
  }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadAfterSales("",true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The cursor is the orderId of the last loaded row. With no row loaded there is no cursor,
        // so nothing more is loaded.
        if (afterSaleList.isEmpty()) {
            return false;
        }
        // The +"" turns the id into text, e.g. orderId 1024 becomes "1024". Returning true tells
        // the layout a load is under way.
        loadAfterSales(afterSaleList.get(afterSaleList.size()-1).getOrderId()+"",false);
        return true;
    }

    /**
     * Called after every adapter update, because newly added groups start collapsed.
     */
    private void expandAllGroups() {
        for(int i=0;i<adapter.getGroupCount();i++){
            afterSale_ExpandableListView.expandGroup(i);
        }
        //取消分组箭头图标
        afterSale_ExpandableListView.setGroupIndicator(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what makes the refreshLayout check in the callback drop
        // late responses.
        unbinder.unbind();
    }
}
