/*
 * Shows balance detail entries in a list that supports pull-to-refresh and loading more. Every
 * load goes through loadMoneyDetails, which sends a GET with an optional cursor and appends the
 * parsed page to remainMoneyList, the one list given to the adapter. Refresh clears that list and
 * asks for the first page with a null cursor, while load-more uses the id of the last held entry.
 * endRefresh runs after an error and after each handled reply, except when the activity is
 * finishing, so the layout leaves its refreshing state.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.RemainMoneyDetailReq;
import com.zalrotix.jyshop.ui.pay.adapter.RemainMoneyDetailAdapter;
import com.zalrotix.jyshop.ui.pay.bean.response.RemainMoneyDetailRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DeatailsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate  {
    
    @BindView(R.id.details_listview)
    ListView detailsListview;

    private RemainMoneyDetailAdapter adapter;

    private LoadingDialog loadingDialog;

    private TitleBar titleBar;
    
    @BindView(R.id.details_bga)
    BGARefreshLayout refreshLayout;

    /**
     * Holds every entry loaded since the last refresh. Pages are appended, so its last element
     * supplies the load-more cursor.
     */
    private List<RemainMoneyDetailRes> remainMoneyList = new ArrayList<RemainMoneyDetailRes>();

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        initView();
        initRefreshLayout();
    }

    private void initView() {

        loadingDialog = new LoadingDialog(this);

        titleBar = new TitleBar(this, "余额明细");

        detailsListview.setAdapter(adapter);
        // The adapter is created before the first load starts, because handleResponse passes the
        // list to it.
        adapter = new RemainMoneyDetailAdapter(this);
        detailsListview.setAdapter(adapter);

        // A null cursor requests the first page.
        loadMoneyDetails(null);
    }

    /**
     * lastMoneyId is the id of the last entry already held, or null for the first page. The reply
     * is appended rather than replacing the list, so a caller that wants a fresh start clears the
     * list first.
     */
    private void loadMoneyDetails(String lastMoneyId) {

        loadingDialog.show();

        RemainMoneyDetailReq moneyDetailReq = new RemainMoneyDetailReq();
        moneyDetailReq.lastMoneyId = lastMoneyId;

        HttpHelper.get(moneyDetailReq,new JsonCallback(){
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
                AppUtils.endRefresh(refreshLayout);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                // If the activity is closing, the reply is dropped. The dialog was already
                // dismissed just above, so it is not left showing.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    // response.data is turned back into text and parsed as a JSON array of
                    // RemainMoneyDetailRes. A JSON null parses to null, which the next check
                    // skips.
                    List<RemainMoneyDetailRes> moneyDetailList = new Gson().fromJson(response.data.toString(),new TypeToken<List<RemainMoneyDetailRes>>() {
                    }.getType());
                    if(moneyDetailList != null){
                        remainMoneyList.addAll(moneyDetailList);
                    }
                    // The adapter always shows the current list, even when it is empty.
                    adapter.setItems(remainMoneyList);

                } else {
                    showToast(response.message);
                }
                AppUtils.endRefresh(refreshLayout);
            }
        });
    }

    /**
     * Registers this activity as the delegate, so pull and load-more gestures reach the two
     * callbacks below. The true argument to BGANormalRefreshViewHolder enables its load-more
     * footer.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing before the request makes the list restart from the first page.
        remainMoneyList.clear();
        loadMoneyDetails(null);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The id of the last loaded entry is the cursor. For example, a last moneyId of 57
        // requests "57". With no entry loaded there is no cursor, so nothing more is loaded.
        if (remainMoneyList.isEmpty()) {
            // Returning false tells the layout not to enter its loading-more state. Returning true
            // means a load was started, and endRefresh closes that state when the reply arrives.
            return false;
        }
        loadMoneyDetails(remainMoneyList.get(remainMoneyList.size() - 1).getMoneyId() + "");
        return true;
    }
}
