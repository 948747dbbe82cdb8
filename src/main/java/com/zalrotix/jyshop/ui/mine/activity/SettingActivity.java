/*
 * Runs the settings screen. It opens AccountAndSafeActivity, AboutUsActivity and
 * SuggestionBackActivity, clears the app cache and logs the user out. The cache label is filled
 * from AppUtils.getCacheSizeText on create and refreshed right after each clear. Logout posts a
 * LoginOutReq carrying the device id. Whatever the server answers, and even on a network error,
 * clearLoginAndGoHome then wipes the stored session and calls AppUtils.logoutAndGoHome.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.request.LoginOutReq;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.DeviceUtils;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {


    private TitleBar titleBar;
    @BindView(R.id.setting_clear)
    TextView settingClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        titleBar = new TitleBar(this, "设置");
        settingClear.setText(AppUtils.getCacheSizeText(this));
    }

    @OnClick({R.id.setting_safe, R.id.setting_linearaboutus, R.id.setting_suggestionback, R.id.setting_clearache, R.id.setting_loginout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.setting_safe:
                intent = new Intent(activity, AccountAndSafeActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_linearaboutus:
                intent = new Intent(activity, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_suggestionback:
                intent = new Intent(activity, SuggestionBackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_clearache:
                AppUtils.clearCache(getApplicationContext());
                // Reading the size again after clearCache makes the label show what is left, not
                // the old total.
                settingClear.setText(AppUtils.getCacheSizeText(this));
                break;
            case R.id.setting_loginout:
                LoginOutReq loginOutReq = new LoginOutReq();
                // context and activity are not declared here, so they come from BaseActivity.
                loginOutReq.deviceId= DeviceUtils.getDeviceId2(context);
                HttpHelper.post2(loginOutReq, new JsonCallback() {
                    @Override
                    public void onResponse(Object object, int id) {
                        final JsonStrResponse response=(JsonStrResponse) object;
                        handleResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request still logs the user out locally, so logout never
                        // depends on the network.
                        e.printStackTrace();
                        clearLoginAndGoHome();
                    }

                    // The success flag is not checked; any parsed response leads to the same local
                    // logout.
                    public void handleResponse(JsonStrResponse jsonStrResponse, int id) {
                        clearLoginAndGoHome();
                    }
                });
                break;
        }
    }

    private void clearLoginAndGoHome() {
        // The in-memory token and each stored login value, including the saved name, password and
        // three open-id keys, are reset to empty strings before logoutAndGoHome runs.
        JyApplication.setToken("");
        PreferenceHelper.getInstance(context).putString2("WbopenId", "");
        PreferenceHelper.getInstance(context).putString2("WxOpenId","");
        PreferenceHelper.getInstance(context).putString2("QqopenId","");
        PreferenceHelper.getInstance(context).putString2("token","");
        PreferenceHelper.getInstance(context).putString2("login_name","");
        PreferenceHelper.getInstance(context).putString2("login_pass","");
        AppUtils.logoutAndGoHome(activity);
    }
}
