/*
 * Shows the user's account balance and links to the balance details, top-up and withdrawal
 * screens. loadBalance sends a PortalInfoReq carrying the stored token. On success it parses the
 * response data with Gson and writes the money into remainMoney. onResume calls loadBalance again,
 * so the figure is refreshed after the user returns from the other screens. The withdraw button
 * passes the shown balance on as a double, so it relies on that text view holding a number.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.PortalInfoReq;
import com.zalrotix.jyshop.ui.home.bean.response.PortalInfoRes;
import com.zalrotix.jyshop.ui.pay.activity.DeatailsActivity;
import com.zalrotix.jyshop.ui.pay.activity.RechartAccountActivity;
import com.zalrotix.jyshop.ui.pay.activity.WithDrawActivity;
import com.zalrotix.jyshop.views.ScrollTextView;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.DisplayUtil;

import okhttp3.Call;

/**
 * 余额
 */

public class RemainMoneyActivity extends BaseActivity
{
    @BindView(R.id.title)
    ScrollTextView title;
    @BindView(R.id.remainMoney)
    TextView remainMoney;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DisplayUtil.initWindow(context);
        setContentView(R.layout.activity_remain_money);
        // ButterKnife.bind must follow setContentView so the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        titleBar = new TitleBar(this, "余额");
        loadBalance();
    }

    private void loadBalance()
    {
        PortalInfoReq req = new PortalInfoReq();
        // The request token comes from JyApplication.loadToken().
        req.token = JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback()
        {
            @Override
            public void onResponse(Object o, int i)
            {
                handleResponse((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i)
            {
                // On failure the balance text is left as it was and a network-error toast is
                // shown.
                e.printStackTrace();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse res, int id)
            {
                // A response that is not successful is ignored with no message, leaving the
                // previous text in place.
                if (res.isSuccess())
                {
                    PortalInfoRes portalInfoRes = new Gson().fromJson(res.data.toString(), PortalInfoRes.class);
                    // Zero or negative balances show as "0", and any other value shows in its
                    // string form. For example, a value of -3 shows "0".
                    remainMoney.setText(portalInfoRes.getMoney() <= 0 ? "0" : "" + portalInfoRes.getMoney());
                }
            }
        });
    }

    /**
     * The generated binding routes clicks on these four ids here, and each case below matches one
     * id.
     */
    @OnClick({R.id.left_image_back, R.id.right_text, R.id.rechangeAccount, R.id.commitMoney})
    public void onClick(View view)
    {
        Intent intent;
        switch (view.getId())
        {
            case R.id.left_image_back:
                finish();
                break;
            case R.id.right_text:
                intent = new Intent(context, DeatailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rechangeAccount:
                intent = new Intent(context, RechartAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.commitMoney:
                intent = new Intent(context, WithDrawActivity.class);
                // The amount sent is parsed back from the displayed text, for example "0" becomes
                // 0.0.
                intent.putExtra("remainMoney", Double.valueOf(remainMoney.getText().toString()));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        //重新请求数据
        loadBalance();
    }
}
