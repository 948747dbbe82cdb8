/*
 * Shows the ordered product that an after-sales request is about and lets the user choose between
 * returning and exchanging it. onCreate binds the views, reads the "productId" and "ordernumber"
 * extras and starts fetching the product's service info at once. The callback parses the reply
 * into serviceRes and fills the views. Both buttons open ReturnOrRepGoodsActivity with serviceRes
 * and the order number, and differ only in the "type" extra (2 for return, 3 for exchange).
 * serviceRes is the one piece of state shared between the network callback and the click handler.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.request.SelectServiceReq;
import com.zalrotix.jyshop.ui.mine.bean.response.SelectServiceRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

/**
 * 类描述：选择服务类型界面
 *
 */
public class ChooseServiceTypeActivity extends BaseActivity {

    @BindView(R.id.serviceGoodsPic)
    ImageView serviceGoodsPic;
    @BindView(R.id.serviceGoodsName)
    TextView serviceGoodsName;
    @BindView(R.id.serviceGoodsDetails)
    TextView serviceGoodsDetails;
    private TitleBar titleBar;

    private LoadingDialog loadingDialog;
    private String productId;
    private String orderNumber;
    @BindView(R.id.choose_tv_money)
    PriceView choose_tv_money;

    /**
     * Parsed service info. It stays null until a successful response arrives, and showServiceInfo
     * draws nothing while it is null.
     */
    private SelectServiceRes serviceRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseservice);

        // Must come before initData, which starts a request whose callback writes into the bound
        // views.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleBar = new TitleBar(this, "选择服务类型");

        loadingDialog = new LoadingDialog(this);

        productId = getIntent().getStringExtra("productId");
        orderNumber = getIntent().getStringExtra("ordernumber");

        // The product id extra is sent to the server as the request's orderProductId.
        requestServiceInfo(productId);
    }

    private void showServiceInfo() {
        if (serviceRes != null) {
            // Picasso shows default_squ until the remote image has loaded.
            Picasso.with(this).load(serviceRes.getPicImg()).placeholder(R.mipmap.default_squ).into(serviceGoodsPic);
            serviceGoodsName.setText(serviceRes.getName());

            String color = "颜色:" + serviceRes.getColorName();
            String size = "尺寸:" + serviceRes.getSizeName();

            serviceGoodsDetails.setText(color + " " + size);
            // Appending an empty string turns the amount into text for the PriceView, whatever
            // numeric type getProductAmount returns.
            choose_tv_money.setText(serviceRes.getProductAmount() + "");
        }
    }

    @OnClick({R.id.serviceReturnGoods, R.id.serviceRepGoods})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, ReturnOrRepGoodsActivity.class);

        // Both bound ids arrive here, and the switch only sets the extras for each button.
        switch (view.getId()) {
            case R.id.serviceReturnGoods:
                intent.putExtra("res", serviceRes);
                intent.putExtra("ordernumber", orderNumber);
                // 退货
                intent.putExtra("type", 2);
                break;
            case R.id.serviceRepGoods:
                intent.putExtra("res", serviceRes);
                intent.putExtra("ordernumber", orderNumber);
                // 换货
                intent.putExtra("type", 3);
                break;
        }
        startActivity(intent);
    }

    private void requestServiceInfo(String orderProductId) {
        // The callback dismisses the dialog on both the success and the error path.
        loadingDialog.show();

        SelectServiceReq req = new SelectServiceReq();
        req.orderProductId = orderProductId;
        // The stored login token is sent along with the id.
        req.token= JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback() {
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
                // The dialog is dismissed before the result is checked, so it closes whether or
                // not the server reports success.
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    serviceRes = new Gson().fromJson(response.data.toString(), SelectServiceRes.class);
                    showServiceInfo();
                } else {
                    // On a failure reported by the server, serviceRes keeps its previous value and
                    // the server's message is shown.
                    showToast(response.message);
                }
            }
        });
    }
}
