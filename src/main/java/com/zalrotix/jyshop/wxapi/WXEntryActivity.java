/*
 * Handles results the WeChat SDK delivers back to the app. A successful share shows a toast and
 * closes the screen, while a successful authorization starts a chain of network calls. The auth
 * code is exchanged for an access token, the token and openid fetch the user profile, and then the
 * account is either bound (when the request state is "wx_login_shop") or logged in as a third
 * party. The state field, set in onResp, and the loading dialog, created in requestAccessToken,
 * are shared by the later steps, so those steps only run after that call.
 */
package com.zalrotix.jyshop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.bean.request.ThirdLoginReq;
import com.zalrotix.jyshop.bean.request.WxGetMesReq;
import com.zalrotix.jyshop.bean.request.WxLoginReq;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.jyshop.ui.mine.bean.request.BindThirdACountReq;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.DeviceUtils;
import com.zalrotix.wzluelib.util.PreferenceHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so every intent the SDK sends goes to this
     * same handler.
     */
    private IWXAPI api;
    /**
     * Shown once at the start of the token exchange; later callbacks in the chain dismiss this
     * same instance, so it must be non-null before requestUserInfo, bindWeChat or thirdPartyLogin
     * run.
     */
    private LoadingDialog loadingDialog;
    // 授权请求的state: "wx_login_shop" 为账号与安全的绑定
    private String state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        // handleIntent parses the intent the SDK started this activity with and calls back onReq
        // or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled when
        // the running activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Request types other than the two message commands are ignored, and both handlers are
        // empty, so no request changes any state here.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                handleGetMessage();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    private void handleShowMessage(ShowMessageFromWX.Req req) {

    }

    private void handleGetMessage() {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Each non-OK code shows a toast and finishes right away; only ERR_OK goes on to further
        // work.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Any successful response that is not a share is treated as an authorization
                // result and cast to SendAuth.Resp.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    showToast("分享成功");
                    finish();
                } else {
                    // login or bind: exchange the auth code for an access token
                    state = ((SendAuth.Resp) resp).state;
                    // The state is stored before the request so that parseUserInfo, which runs
                    // later in a callback, can choose between binding and login.
                    requestAccessToken(((SendAuth.Resp) resp).code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "登录取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "发送被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                Toast.makeText(this, "发送返回", Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }

    /**
     * Starts the chain: shows the loading dialog, then sends the appid, secret, code and grant
     * type to the token endpoint; a successful parse hands the access token and openid to
     * requestUserInfo.
     */
    public void requestAccessToken(String code) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        WxLoginReq reqParam = new WxLoginReq();
        reqParam.appid = "YOUR_WX_APP_ID";
        reqParam.secret = "YOUR_WX_APP_SECRET";
        reqParam.code = code;
        // "authorization_code" tells the endpoint that code is the one-time authorization code
        // taken from the SendAuth response.
        reqParam.grant_type = "authorization_code";
        reqParam.url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        HttpHelper.request(reqParam, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The callback receives Object, so the body is cast to String before it is parsed.
                parseAccessToken((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                finish();
            }

            public void parseAccessToken(String result, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when a key is missing, for example when the
                    // endpoint returns an error object without access_token, which lands in the
                    // catch below.
                    String access_token = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");
                    requestUserInfo(access_token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the profile for the openid; the dialog from requestAccessToken stays up across this
     * call and is dismissed by whichever branch ends the flow.
     */
    private void requestUserInfo(final String access_token, final String openid) {
        WxGetMesReq reqParam = new WxGetMesReq();
        reqParam.access_token = access_token;
        reqParam.openid = openid;
        HttpHelper.request(reqParam, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseUserInfo((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                finish();
            }

            public void parseUserInfo(String result, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The prefix marks the id as a WeChat one: for openid "abc" the id stored and
                    // sent is "wxabc".
                    String openId = "wx" + jsonObject.getString("openid");
                    // Binding returns before headimgurl and nickname are read, so a missing
                    // profile field only fails the login path.
                    if ("wx_login_shop".equals(state)) {
                        bindWeChat(openId);
                        return;
                    }
                    String headImgUrl = jsonObject.getString("headimgurl");
                    String nickName = jsonObject.getString("nickname");
                    String diskCacheDir = JyApplication.loadToken();
                    // The openid is saved here only when a token is already stored;
                    // thirdPartyLogin saves it again in every case.
                    if(!TextUtils.isEmpty(diskCacheDir)){
                        PreferenceHelper.getInstance(context).putString("WxOpenId", openId);
                    }
                    // Login type 1 is the value passed for this WeChat login.
                    thirdPartyLogin(1, openId, headImgUrl, nickName);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    finish();
                }
            }
        });
    }

    // 绑定微信, 其他第三方id不变
    private void bindWeChat(final String openId) {
        // The QqopenId and WbopenId values are read from preferences with empty defaults and sent
        // unchanged, so the request carries all three ids together with the current token.
        BindThirdACountReq reqParam = new BindThirdACountReq();
        reqParam.wxOpenId = openId;
        reqParam.qqOpenId = PreferenceHelper.getInstance(context).getString("QqopenId", "");
        reqParam.wbOpenId = PreferenceHelper.getInstance(context).getString("WbopenId", "");
        reqParam.token = JyApplication.loadToken();
        HttpHelper.post2(reqParam, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleBindResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                finish();
            }

            public void handleBindResponse(JsonStrResponse response, int id) {
                // The openid is saved only when the server reports success, but the server message
                // is shown and the screen finishes either way.
                if (response.isSuccess()) {
                    PreferenceHelper.getInstance(context).putString2("WxOpenId", openId);
                }
                showToast(response.message);
                loadingDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Posts the device id, openid, avatar URL, nickname and login type; on success the returned
     * token is stored both in JyApplication and in preferences under "token".
     */
    private void thirdPartyLogin(int loginType, String openId, String headImgUrl, String nickName) {
        PreferenceHelper.getInstance(context).putString("WxOpenId", openId);
        ThirdLoginReq reqParam = new ThirdLoginReq();
        reqParam.deviceId = DeviceUtils.getDeviceId(context);
        reqParam.openId = openId;
        reqParam.picImg = headImgUrl;
        reqParam.nickname = nickName;
        reqParam.loginType = loginType;
        HttpHelper.post(reqParam, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleLoginResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                finish();
            }

            public void handleLoginResponse(JsonStrResponse response, int id) {
                if (response.isSuccess()) {
                    // newInstance turns the raw response into a LoginRes; an exception while
                    // reading the token is printed and the flow still dismisses and finishes.
                    JsonObjResponse jsonObjResponse = JsonObjResponse.newInstance(LoginRes.class,response);
                    try {
                        JyApplication.setToken(((LoginRes)jsonObjResponse.jsonObj).getToken());
                        PreferenceHelper.getInstance(context).putString("token", ((LoginRes) jsonObjResponse.jsonObj).getToken());
                        ((LoginRes) jsonObjResponse.jsonObj).setLogin(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(response.message);
                }
                // Reached on success and failure alike, so the dialog closes and the activity ends
                // after each server reply.
                loadingDialog.dismiss();
                finish();
            }
        });
    }
}
