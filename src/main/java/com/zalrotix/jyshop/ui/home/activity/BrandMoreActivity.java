/*
 * Shows a grid of brands for the category passed in the "sortId" extra, titled by the "name"
 * extra. On create, the adapter is attached and a request posts the sortId. A success replaces the
 * brand list and refreshes the grid, and a failure shows the server's message. Tapping a cell
 * opens BrowserActivity with that brand's url and a status extra of 3.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.adapter.BrandGridAdapter;
import com.zalrotix.jyshop.ui.home.bean.request.BrandMoreReq;
import com.zalrotix.jyshop.ui.home.bean.response.BrandMoreRes;
import com.zalrotix.jyshop.ui.home.view.CostumGridView;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 更多品牌
 */
public class BrandMoreActivity extends BaseActivity {
    @BindView(R.id.brand_gridVeiw)
    CostumGridView brand_gridVeiw;

    private BrandGridAdapter brandAdapter;
    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    private List<BrandMoreRes> brands = new ArrayList<>();
    private String sortId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The dialog must exist before loadBrands runs, because loadBrands shows it straight away.
        loadingDialog = new LoadingDialog(this);
        titleBar = new TitleBar(this,getIntent().getStringExtra("name"));
        // If the extra is missing, sortId is null and is sent as such.
        sortId = getIntent().getStringExtra("sortId");
        brandAdapter = new BrandGridAdapter(this);
        brand_gridVeiw.setAdapter(brandAdapter);
        loadBrands(sortId);

        brand_gridVeiw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context, BrowserActivity.class);
                intent.putExtra("status",3);
                // The position is used directly as an index into brands. While the list is still
                // empty the grid has no cells to click.
                intent.putExtra("url",brands.get(position).getUrl());
                startActivity(intent);

            }
        });
    }

    private void loadBrands(String sortId) {
        loadingDialog.show();
        BrandMoreReq brandMoreReq = new BrandMoreReq();
        brandMoreReq.sortId = sortId;
        HttpHelper.post2(brandMoreReq,new JsonCallback(){
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only dismisses the dialog; no toast is shown and the grid keeps
                // its current items.
                loadingDialog.dismiss();
            }
            public void parseJsonStr(JsonStrResponse response, int id){
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // The data is parsed with Gson into a list of BrandMoreRes through a
                    // TypeToken, because a plain class literal cannot carry the generic type.
                    brands = new Gson().fromJson(response.data.toString(), new TypeToken<List<BrandMoreRes>>(){}.getType());

                    brandAdapter.setItems(brands);
                } else {
                    // On failure brands and the grid are left unchanged.
                    showToast(response.message);
                }
            }});
    }
}
