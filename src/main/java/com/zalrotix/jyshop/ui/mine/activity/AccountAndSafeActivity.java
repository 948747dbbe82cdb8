/*
 * Shows the bound phone number and which QQ, WeChat and Weibo accounts are linked, and starts the
 * flows to change the password or phone or to link an account. loadAccountInfo fetches the profile
 * with the stored token on create and on every resume. It caches the three open ids in fields and
 * preferences, then updates the labels. Linking QQ runs initQq, then tencent.login, then
 * onActivityResult feeding the QQ SDK, then qqListener.onComplete, and finally bindThirdAccount,
 * which posts all three ids together. WeChat only sends an auth request from here, and Weibo shows
 * a not-available message.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.activity.FindPasswordFirstActivity;
import com.zalrotix.jyshop.ui.home.bean.request.PortalInfoReq;
import com.zalrotix.jyshop.ui.home.bean.response.PortalInfoRes;
import com.zalrotix.jyshop.ui.mine.bean.request.BindThirdACountReq;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：账号与安全
 */

public class AccountAndSafeActivity extends BaseActivity {
    @BindView(R.id.acountBindPhone)
    TextView acountBindPhone;
    @BindView(R.id.accountBindQQText)
    TextView accountBindQQText;
    @BindView(R.id.accountBindWXText)
    TextView accountBindWXText;
    @BindView(R.id.accountBindWeiBoText)
    TextView accountBindWeiBoText;
    private TitleBar titleBar;
    //qq授权的信息
    private Tencent tencent;
    /**
     * Rebuilt on every QQ tap by initQq; onActivityResult hands this same listener to the SDK so
     * the login result reaches onComplete.
     */
    private IUiListener qqListener;
    /**
     * These hold the last ids read from the profile. bindThirdAccount sends the unchanged ones
     * back alongside the new one, so every bind request carries all three.
     */
    private String wxOpenId;
    private String qqOpenId;
    private String wbOpenId;
    private SsoHandler ssoHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountandsafe);
        ButterKnife.bind(this);


        // 添加标头
        titleBar = new TitleBar(this, "账号与安全");
        // 添加数据
        loadAccountInfo();

    }

    private void loadAccountInfo() {
        PortalInfoReq portalInfoReq = new PortalInfoReq();
        // The profile is requested with the saved login token; without a valid one the reply is
        // expected to be unsuccessful, and nothing on screen changes.
        portalInfoReq.token = JyApplication.loadToken();
        HttpHelper.get(portalInfoReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }


            public void handleResponse(JsonStrResponse response, int id) {
                // On an unsuccessful reply or a network error, the labels keep whatever text they
                // already had.
                if (response.isSuccess()) {
                    PortalInfoRes portalInfoRes = new Gson().fromJson(response.data.toString(), PortalInfoRes.class);
                    // 保存微信与qq第三方id信息
                    wxOpenId = portalInfoRes.getWxOpenId();
                    // These are the same preference keys that the bind success path writes, so
                    // both paths keep one stored copy per platform.
                    PreferenceHelper.getInstance(context).putString2("WxOpenId", wxOpenId);
                    qqOpenId = portalInfoRes.getQqOpenId();
                    PreferenceHelper.getInstance(context).putString2("QqopenId", qqOpenId);
                    wbOpenId = portalInfoRes.getWbOpenId();
                    PreferenceHelper.getInstance(context).putString2("WbopenId", wbOpenId);
                    // 手机号码
                    if (!TextUtils.isEmpty(portalInfoRes.getTelephone())) {
                        // Written only when the server returns a non-empty number; otherwise the
                        // layout's default text stays.
                        acountBindPhone.setText("" + portalInfoRes.getTelephone());
                    }
                    // qq
                    if (!TextUtils.isEmpty(qqOpenId)) {
                        // Each label changes only when its id is non-empty. An empty id leaves the
                        // current text in place rather than resetting the label.
                        accountBindQQText.setText("点击可更换");
                    }
                    // wx
                    if (!TextUtils.isEmpty(wxOpenId)) {
                        accountBindWXText.setText("点击可更换");
                    }
                    // 微博
                    if (!TextUtils.isEmpty(wbOpenId)) {
                        accountBindWeiBoText.setText("点击可更换");
                    }
                }
            }
        });
    }


    @OnClick({R.id.accountModifyPassword, R.id.accountModifyBindPhone, R.id.accountBindQQ, R.id.accountBindWeiXin, R.id.accountBindWeiBo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改密码
            case R.id.accountModifyPassword:
                Intent intent=new Intent(AccountAndSafeActivity.this,FindPasswordFirstActivity.class);
                // Reuses the find-password screen and passes the extra "modify" with the value 1.
                intent.putExtra("modify",1);
                startActivity(intent);
                break;
            //修改手机号码
            case R.id.accountModifyBindPhone:
                startActivity(new Intent(AccountAndSafeActivity.this, BindPhoneActivity.class));
                break;
            // 绑定qq
            case R.id.accountBindQQ:
                // initQq has to run first because it creates both the tencent instance and the
                // listener that login uses.
                initQq();
                tencent.login(this, "all", qqListener);
                break;
            // 绑定微信
            case R.id.accountBindWeiXin:
                loginWeChat();
                break;
            // 绑定微博
            case R.id.accountBindWeiBo:
                showToast("暂未开放");
                break;
        }
    }

    // 微信登录授权
    private void loginWeChat() {
        // Registers the app with the WeChat SDK, then sends a SendAuth request with the user-info
        // scope and a fixed state value; this class never handles the reply.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_shop";
        api.sendReq(req);
    }

    // qq授权初始化
    private void initQq() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {//当用户允许授权时执行
                JSONObject qqObject = (JSONObject) o;
                // 这里只是获取第三方qq的openid
                try {
                    // getString throws if any of the three keys is missing; the catch below then
                    // logs the error and no bind request is sent.
                    String openId = qqObject.getString("openid");
                    String accesstoken = qqObject.getString("access_token");
                    String expiresin = qqObject.getString("expires_in");
                    // The token is stored on the Tencent instance, and getOpenId below reads back
                    // the id that was just set.
                    tencent.setOpenId(openId);
                    tencent.setAccessToken(accesstoken, expiresin);


                    // Type 2 selects the QQ label on success. The QQ id is sent with a literal
                    // "qq" prefix, so an openid "ABC" goes out as "qqABC" and is stored that way
                    // under QqopenId.
                    bindThirdAccount(2, wxOpenId, "qq" + tencent.getOpenId(), wbOpenId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {//登录授权失败调用
                showToast("授权失败");
            }

            @Override
            public void onCancel() {//取消登录时调用
                showToast("用户取消");
            }

        };

    }


    // 绑定第三方账号
    public void bindThirdAccount(final int type, final String wxop, final String qqop, final String wbop) {
        // The type only picks which label and stored preference change on success. Other type
        // values still send the request but update nothing. Errors are logged and shown to the user.
        BindThirdACountReq singer = new BindThirdACountReq();
        // All three ids go in one request; the two that are not being changed keep the values from
        // the last profile load.
        singer.wxOpenId = wxop;
        singer.qqOpenId = qqop;
        singer.wbOpenId = wbop;
        singer.token = JyApplication.loadToken();
        HttpHelper.post2(singer, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("绑定失败");
            }


            public void handleResponse(JsonStrResponse response, int id) {
                if (response.isSuccess()) {
                    // On success the label shows the bound text at once, without waiting for the
                    // next profile reload.
                    if (type == 1) {
                        accountBindWXText.setText("已绑定");
                        PreferenceHelper.getInstance(context).putString2("WxOpenId", wxop);
                    }
                    if (type == 2) {
                        accountBindQQText.setText("已绑定");
                        PreferenceHelper.getInstance(context).putString2("QqopenId", qqop);
                    }
                    if (type == 3) {
                        accountBindWeiBoText.setText("已绑定");
                        PreferenceHelper.getInstance(context).putString2("WbopenId", wbop);
                    }
                }
            }
        });
    }

    // 权限认证

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101: QQ登录的请求码
        if (requestCode == 11101) {
            // -1 is Activity.RESULT_OK, so a cancelled or failed QQ login activity never passes
            // its data to the listener here.
            if (resultCode == -1) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
                Tencent.handleResultData(data, qqListener);
            }
        }
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onResume() {
        // Reloads the profile after returning from the password, phone or QQ screens, so the
        // labels and cached ids match the server.
        super.onResume();
        // 刷新绑定信息
        loadAccountInfo();
    }


}
