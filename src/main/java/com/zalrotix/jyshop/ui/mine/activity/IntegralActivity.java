/*
 * Shows the user's score and a paged list of score records. The score text comes from the "score"
 * Intent extra. loadIntegrals fetches the list, sending the last record's id as a cursor, and each
 * successful page is appended to integralList before the whole list is pushed to IntegralAdapter.
 * Pull-to-refresh clears integralList and starts from an empty cursor, while load-more continues
 * from the last record's getExperienceId. Success, failure and unsuccessful responses all end with
 * AppUtils.endRefresh, so the layout's indicator stops.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.IntegralAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.IntegralReq;
import com.zalrotix.jyshop.ui.mine.bean.response.IntegralRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.ScrollTextView;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IntegralActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.title)
    ScrollTextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.left_image_back)
    ImageView left_image_back;

    @BindView(R.id.integral_score)
    TextView integral_score;
    @BindView(R.id.integral_lv)
    ListView integral_lv;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    private Typeface typeface;
    private IntegralAdapter adapter;
    private String score;
    /**
     * Accumulates every page fetched since the last pull-to-refresh, and the adapter is always
     * given this same list.
     */
    private List<IntegralRes> integralList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.init(activity);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        // Both init methods use views that ButterKnife.bind assigned on the line above.
        initRefreshLayout();
        initView();
    }

    private void initView() {
        //设置我的积分文案
        title.setText("我的积分");
        score = getIntent().getStringExtra("score");
        integral_score.setText(score);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        integral_score.setTypeface(typeface);

        adapter = new IntegralAdapter(this);
        integral_lv.setAdapter(adapter);
        // The first page is requested with an empty cursor, the same value pull-to-refresh uses.
        loadIntegrals("");
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(AppUtils.createRefreshHolder(this));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    /**
     * right_text is wired to this handler too, but it falls to the default branch, so only the
     * back image reacts, by finishing the activity.
     */
    @OnClick({R.id.right_text, R.id.left_image_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_image_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadIntegrals(String integralId) {
        IntegralReq req = new IntegralReq();
        // Callers pass "" for the first page and the last record's experience id for later pages.
        req.lastScoreId = integralId;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object data, int id) {
                handleResponse((JsonStrResponse) data, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On failure the adapter gets the list as it stands, which is empty if a refresh
                // has just cleared it.
                adapter.setItems(integralList);
                AppUtils.endRefresh(refreshLayout);
            }

            public void handleResponse(JsonStrResponse data, int id) {
                if (data.isSuccess()) {
                    List<IntegralRes> integrals = new Gson().fromJson(data.data.toString(), new TypeToken<List<IntegralRes>>() {
                    }.getType());
                    // Gson returns null for a JSON null payload, and the empty list keeps addAll
                    // from throwing.
                    if (integrals == null) integrals = new ArrayList<>();
                    integralList.addAll(integrals);
                    adapter.setItems(integralList);
                }
                // Runs even when isSuccess is false, so the indicator stops in that case too.
                AppUtils.endRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        integralList.clear();
        loadIntegrals("");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With nothing loaded, returning false tells the layout that no load-more is running, so
        // the first page must come from initView or a refresh.
        if (integralList.isEmpty()) {
            return false;
        }
        // With 10 records loaded, for example, the 10th record's experience id becomes the next
        // cursor.
        loadIntegrals(integralList.get(integralList.size() - 1).getExperienceId());
        return true;
    }
}
