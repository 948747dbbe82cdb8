/*
 * Shows the service agreement in a WebView and lets the user confirm it. On create, the title bar
 * gets a confirm button and the agreement HTML is requested with the stored token. A successful
 * response is formatted and loaded into the WebView, and network errors are only printed. Pressing
 * confirm returns RESULT_OK to the caller with the boolean extra "agreement" set to true and
 * closes the screen.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.AgreementReq;
import com.zalrotix.jyshop.util.TextUtil;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

/**
 * 协议
 */
public class AgreementActivity extends BaseActivity {

    private TitleBar titleBar;

    @BindView(R.id.agreementTv)
    WebView agreementTv;
    /**
     * Starts false and is set true only by the confirm button, just before it is sent back as the
     * result.
     */
    private boolean agreed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initTitleBar();
        loadAgreement();
    }

    private void initTitleBar() {
        titleBar = new TitleBar(this, "服务协议");
        titleBar.setRightText("确定");
        titleBar.setRightTextVisible(true);
        // Leaving by the back key never reaches this listener, so no result is set and the caller
        // gets Android's default RESULT_CANCELED with no extras.
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreed = true;
                Intent intent = new Intent();
                intent.putExtra("agreement",agreed);
                // The result must be set before finish(), or the caller would not receive it.
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    private void loadAgreement() {
        AgreementReq agreementReq = new AgreementReq();
        agreementReq.token = JyApplication.loadToken();
        HttpHelper.get(agreementReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }
            public void parseJsonStr(JsonStrResponse response, int id){
                // A response that arrives after the screen has started closing is dropped, so the
                // WebView is not touched then. A response that is not a success is also ignored,
                // which leaves the page blank.
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        String content =  TextUtil.formatHtml(response.data.toString());
                        agreementTv.getSettings().setDefaultTextEncodingName("UTF-8");
                        // The HTML is passed as a string with no base URL, so it is not fetched
                        // from any address.
                        agreementTv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }
                }
            }
        });
    }

}
