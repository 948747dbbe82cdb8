/*
 * Shows the installed app version, asks the server for the latest release, and turns the single
 * button into either an upgrade action or a close action. onCreate binds the views and starts
 * checkVersion. A successful reply goes through handleUpdateInfo, and the error, unsuccessful and
 * unparseable paths end in showLatestVersion. The hasNewVersion and downloadUrl fields carry that
 * reply's result to the button's click handler, so the button offers an update only after a reply
 * has marked a newer version.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.service.UpdateService;
import com.zalrotix.jyshop.ui.home.bean.request.AppupdataReq;
import com.zalrotix.jyshop.ui.home.bean.response.AppUpdataRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.NormalDialog;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

/**
 * 描    述：关于我们
 */

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.aboutBack)
    ImageView aboutBack;
    @BindView(R.id.about_versionname)
    TextView aboutVersionname;//apk版本号
    @BindView(R.id.about_versionpoint)
    TextView aboutVersionpoint;
    @BindView(R.id.about_update)
    Button aboutUpdate;
    /**
     * Stays false until handleUpdateInfo sees a higher server version code, and showLatestVersion
     * resets it. A tap that comes before the reply arrives therefore just closes the screen.
     */
    private Boolean hasNewVersion = false;
    /**
     * Taken from the reply even when no update is offered, but only read once the upgrade is
     * confirmed in the dialog.
     */
    private String downloadUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);

        // The name comes from AppUtils and is shown with a "v " prefix, while the comparison in
        // handleUpdateInfo uses the numeric version code.
        aboutVersionname.setText("v " + AppUtils.getVersionName(this));

        aboutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //接口,获取最新版本号,以此来判断是否需要更新
        checkVersion();

    }

    @OnClick(R.id.about_update)
    public void onClick() {
        // With an update pending, a confirm dialog opens before anything starts; without one, the
        // button simply closes the activity.
        if (hasNewVersion) {
            NormalDialog normalDialog = new NormalDialog(AboutUsActivity.this);
            normalDialog.setMessage("您是否确定更新?");
            normalDialog.setListener(new NormalDialog.NormalDialogListener() {
                @Override
                public void onOk(NormalDialog dialog) {
                    dialog.dismiss();
                    // The service gets the address through the "url" extra, and this activity does
                    // no downloading itself.
                    Intent intent = new Intent(AboutUsActivity.this, UpdateService.class);
                    intent.putExtra("url", downloadUrl);
                    startService(intent);
                }

                @Override
                public void onCancel(NormalDialog dialog) {
                    dialog.dismiss();
                }
            });
            normalDialog.show();
        } else {
            finish();
        }

    }

    private void checkVersion() {
        AppupdataReq req = new AppupdataReq();
        req.deviceType = 0;//0 代表的安卓，1代表的ios
        // The request carries only the device type; the latest version number and download address
        // come back in response.data.
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
               showLatestVersion();
            }


            public void handleResponse(JsonStrResponse response, int id) {
                // The reply can arrive after the user has left the screen, so returning here keeps
                // the handler from touching a closing activity's views.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    // The data payload is turned back into a string and parsed with Gson; a null
                    // result falls back to the up-to-date display.
                    AppUpdataRes appUpdataRes = new Gson().fromJson(response.data.toString(), new TypeToken<AppUpdataRes>() {
                    }.getType());
                    if (appUpdataRes != null) {
                        handleUpdateInfo(appUpdataRes);
                    } else {
                       showLatestVersion();
                    }
                } else {
                   showLatestVersion();
                }
            }
        });
    }

    private void handleUpdateInfo(AppUpdataRes appUpdataRes) {
        downloadUrl = appUpdataRes.getUrl();
        String code = appUpdataRes.getVersionNo();
        // Only an all-digit version string is compared. Null, empty, or dotted values such as
        // "1.2.0" are treated as having no update.
        if (code == null || "".equals(code) || !code.matches("[0-9]+")) {
            showLatestVersion();
        } else {
            int theloadCode = Integer.parseInt(code);// 版本文件的版本号
            int newCode = AppUtils.getVersionCode(AboutUsActivity.this);// 本apk的版本号
            // For example, a server value of "12" against an installed code of 11 gives 12 > 11,
            // so the upgrade UI is shown; an equal or lower value shows up to date.
            if (theloadCode > newCode) {
                hasNewVersion = true;
                aboutVersionpoint.setText("有新的版本啦!");
                aboutUpdate.setTextColor(getResources().getColor(R.color.color_searchback));
                aboutUpdate.setText("我要升级");
            } else {
                showLatestVersion();
            }
        }
    }

    /**
     * This is also the error display, so a failed check looks the same to the user as being on the
     * newest version.
     */
    private void showLatestVersion() {
        hasNewVersion = false;
        aboutVersionpoint.setText("已是最新版本!");
        aboutUpdate.setTextColor(getResources().getColor(R.color.font_gray));
        aboutUpdate.setText("我知道了");
    }

}
