/*
 * Shows tracking for one shipment. initView reads the "orderId" and "shipSendAddressId" extras and
 * sets up the dialog and list adapter, then loadLogistics sends both values in a
 * LogisticsTrackingReq. On success the JSON payload becomes a LogisticsTrackingRes, whose carrier
 * name and logistics number fill the two text views and whose traces fill the list. An
 * unsuccessful response shows the response's message and a network failure shows error_network,
 * and every callback path dismisses the dialog.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.LogisticsTrackingAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.LogisticsTrackingReq;
import com.zalrotix.jyshop.ui.mine.bean.response.LogisticsTrackingRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

public class LogisticsTrackingActivity extends BaseActivity {

    @BindView(R.id.orderId)
    TextView orderId;
    @BindView(R.id.carrierCompany)
    TextView carrierCompany;
    @BindView(R.id.listView)
    ListView listView;
    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    /**
     * Replaced in initView, where it becomes null if the Intent has no "orderId" extra.
     */
    private String orderNo = "";
    private String shipSendAddressId;
    /**
     * Starts as an empty object and is replaced by each successfully parsed response.
     */
    private LogisticsTrackingRes logistics = new LogisticsTrackingRes();
    private LogisticsTrackingAdapter tracesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_tracking);
        ButterKnife.bind(this);

        // initView must run first. It creates loadingDialog and reads the extras that
        // loadLogistics sends.
        initView();
        loadLogistics();
    }

    private void initView() {
        titleBar = new TitleBar(this, "物流跟踪");
        loadingDialog = new LoadingDialog(this);
        orderNo = getIntent().getStringExtra("orderId");
        shipSendAddressId = getIntent().getStringExtra("shipSendAddressId");
        tracesAdapter = new LogisticsTrackingAdapter(this);
        listView.setAdapter(tracesAdapter);
    }

    private void loadLogistics() {
        loadingDialog.show();
        LogisticsTrackingReq req = new LogisticsTrackingReq();
        req.orderId = orderNo;
        req.shipSendAddressId = shipSendAddressId;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object data, int id) {
                handleResponse((JsonStrResponse) data, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast is shown, and the views keep whatever they held before.
                loadingDialog.dismiss();
                showToast(getResources().getString(R.string.error_network));
            }

            public void handleResponse(JsonStrResponse data, int id) {
                loadingDialog.dismiss();
                if (data.isSuccess()) {
                    logistics = new Gson().fromJson(data.data.toString(), LogisticsTrackingRes.class);
                    carrierCompany.setText("承运公司 : " + logistics.getName());
                    // The orderId view shows the logistics number from the response, not orderNo.
                    orderId.setText("运单编号 :" + logistics.getLogisticsNumber());
                    tracesAdapter.setItems(logistics.getTraces());
                } else {
                    // An unsuccessful response shows the message carried in that response.
                    showToast(data.message);
                }
            }
        });
    }
}
