/*
 * Runs the search screen. A typed keyword or a tapped history entry is sent to the server with the
 * stored token. A successful reply opens BrowserActivity on the returned url and closes this
 * screen. Up to ten past keywords are kept, newest first, saved as JSON in preferences under
 * searchHistory, and read back in both onCreate and onResume. historyList is the one list the
 * adapter shows, that gets saved, and that item taps index into, so each change to it is followed
 * by refreshHistoryVisibility.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.adapter.SearchHistoryAdapter;
import com.zalrotix.jyshop.ui.home.bean.request.SearchReq;
import com.zalrotix.jyshop.ui.home.bean.response.SearchRes;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.views.ListViewInScroView;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.PreferenceHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_search)
    EditText searchSearch;
    @BindView(R.id.search_historyList)
    ListViewInScroView historyListView;
    @BindView(R.id.searchLinearHistory)
    LinearLayout searchLinearHistory;
    private SearchHistoryAdapter historyAdapter;
    private List<String> historyList;
    /**
     * Limit used by addHistory: once the list holds this many entries, a new keyword pushes out
     * the last one.
     */
    private int maxHistorySize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Must run before loadHistory, because refreshHistoryVisibility uses historyAdapter, which
        // is created here.
        initHistoryList();
        loadHistory();

    }

    /**
     * 初始化数据
     */
    private void initHistoryList() {
        historyList = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into historyList. It matches what the adapter
                // shows only because refreshHistoryVisibility passes this same list to the
                // adapter.
                search(historyList.get(position));
            }
        });
    }

    /**
     * 读取搜索历史
     */
    private void loadHistory() {
        String history = PreferenceHelper.getInstance(context).getString("searchHistory", null);
        if (history != null) {
            Gson gson = new Gson();
            // The parsed list replaces the one made in initHistoryList; when nothing is saved, the
            // current list is kept as it is.
            historyList = gson.fromJson(history, List.class);
        }
        refreshHistoryVisibility();
    }

    /**
     * 刷新界面
     */
    private void refreshHistoryVisibility() {
        // An empty list only hides the container and does not update the adapter, which keeps its
        // earlier entries while hidden.
        if (historyList == null || historyList.size() == 0) {
            searchLinearHistory.setVisibility(View.GONE);
        } else {
            searchLinearHistory.setVisibility(View.VISIBLE);
            historyAdapter.setHistory(historyList);
        }
    }

    @OnClick({R.id.search_leftimage, R.id.search_righttext, R.id.search_clearhistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_leftimage:
                finish();
                break;
            case R.id.search_righttext:
                String search = searchSearch.getText().toString();
                // Empty input does nothing. Otherwise the keyword is recorded, the view refreshed
                // and the list saved before the request is sent, so the entry is kept even if the
                // search fails.
                if (search != null && search.length() != 0) {
                    addHistory(search);
                    refreshHistoryVisibility();
                    PreferenceHelper.getInstance(context).putString2("searchHistory", new Gson().toJson(historyList));
                    search(search);
                }
                break;
            case R.id.search_clearhistory:
                historyList.clear();
                refreshHistoryVisibility();
                PreferenceHelper.getInstance(context).putString2("searchHistory", null);
                break;
        }
    }

    /**
     * 搜索
     */
    public void search(String keyword) {
        SearchReq req =  new SearchReq();
        req.keyword = keyword;
        req.token = JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                parseJsonStr((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                showToast("搜索失败...");
            }

            public void parseJsonStr(JsonStrResponse response, int i) {
                if (response.isSuccess()) {
                    // The data payload is turned back into a string and parsed into SearchRes to
                    // get the url; the status extra is passed to BrowserActivity unchanged.
                    SearchRes res = new Gson().fromJson(response.data.toString(), SearchRes.class);
                    Intent intent = new Intent(SearchActivity.this, BrowserActivity.class);
                    intent.putExtra("url", res.getUrl());
                    intent.putExtra("status", 3);
                    startActivity(intent);
                    SearchActivity.this.finish();
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * 添加历史记录
     */
    private void addHistory(String keyword) {
        // Example with maxHistorySize 10: adding k to the ten entries a..j finds no duplicate,
        // drops the last entry j and puts k first, leaving ten. Adding c instead removes the old
        // c, leaves nine, skips the trim and puts c first. A null list is replaced by an empty one
        // before the keyword is inserted.
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).equals(keyword)) {
                    historyList.remove(i);
                    break;
                }
            }
            if (historyList.size() >= maxHistorySize) {
                historyList.remove(historyList.size() - 1);
            }
        } else {
            historyList = new ArrayList<>();
        }
        historyList.add(0, keyword);
    }

    /**
     * Reloading on every resume brings the list back in line with the saved value. On first start
     * this runs right after onCreate, so the saved value is read twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }
}
