/*
 * Sign-in screen that takes a login name and password, posts them to the server, and on success
 * saves the returned token in the application and in preferences. It also saves the name, and the
 * password encrypted under the token's first eight characters. On the next launch initView
 * reverses this, decrypting the saved password with the saved token to prefill the form. QQ
 * sign-in runs in stages: loginQQ creates the Tencent instance and listeners, onActivityResult
 * passes the QQ result to the login listener and requests the profile, and the profile listener
 * calls loginThirdParty, which posts the open id to the server. WeChat sign-in only sends an
 * authorization request and closes the screen.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.bean.request.ThirdLoginReq;
import com.zalrotix.jyshop.ui.home.bean.request.LoginReq;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.CryptoUtils;
import com.zalrotix.wzluelib.util.DeviceUtils;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    /**
     * tencent, loginListener and userInfoListener stay null until initTencentListeners runs;
     * onActivityResult reads them when the request code is 11101.
     */
    private Tencent tencent;
    private IUiListener loginListener; //授权登陆监听器
    private IUiListener userInfoListener; //用户信息INFO监听器

    /**
     * onActivityResult forwards each result to ssoHandler only when this field is non-null.
     */
    private SsoHandler ssoHandler;
    @BindView(R.id.loginUserDelete)
    ImageView loginUserDelete;
    @BindView(R.id.loginPassDelete)
    ImageView loginPassDelete;
    @BindView(R.id.loginCommit)
    TextView loginCommit;
    @BindView(R.id.loginRegister)
    TextView loginRegister;
    @BindView(R.id.loginForgetPass)
    TextView loginForgetPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView, because initView writes to loginPhone and
        // loginPassword, which stay null until the generated binding fills them.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        initView();
        initPasswordKeyListener();
    }

    private void initView() {
        titleBar = new TitleBar(this, "登录");

        // All three values are written together in the success branch of doLogin; the form is
        // prefilled only when all three are non-empty, since the token supplies the decryption
        // key.
        String name = PreferenceHelper.getInstance(context).getString2("login_name", "");
        String pass = PreferenceHelper.getInstance(context).getString2("login_pass", "");
        String token = PreferenceHelper.getInstance(context).getString2("token", "");
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass) && !TextUtils.isEmpty(token)) {
            try {
                loginPhone.setText(name);
                // The key is the first eight characters of the stored token, the same key used
                // when the password was saved. If the token is shorter than eight characters,
                // substring throws and the catch absorbs it, leaving the name filled and the
                // password empty.
                loginPassword.setText(CryptoUtils.decrypt(pass, token.substring(0, 8)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the password field's key listener, so typing is limited to the characters of the
     * number_english string resource while the field keeps a masked text input type.
     */
    private void initPasswordKeyListener() {

        loginPassword.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                // Text class plus password variation keeps the characters hidden; without this
                // override DigitsKeyListener would report a numeric input type.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                // The accepted set comes from the string resource and is read again on each call.
                return getResources().getString(R.string.number_english).toCharArray();
            }
        });
    }

    /**
     * One handler serves all eight clickable views; the generated binding class routes each of
     * their clicks here.
     */
    @OnClick({R.id.loginUserDelete, R.id.loginPassDelete, R.id.loginCommit, R.id.loginRegister,
            R.id.loginForgetPass, R.id.loginWeixin, R.id.loginQQ, R.id.loginWeibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginUserDelete:
                loginPhone.setText("");
                break;
            case R.id.loginPassDelete:
                loginPassword.setText("");
                break;
            case R.id.loginCommit:
                // doLogin runs only when checkInput passes, so no request goes out with an empty
                // trimmed name or password.
                if (checkInput())
                    doLogin();
                break;
            case R.id.loginRegister:
                Intent intentRegister = new Intent(this, RegisterActivity.class);
                // onActivityResult matches request code 10002; a result code of 10002 brings the
                // registered phone and password back into the form.
                startActivityForResult(intentRegister, 10002);
                break;
            case R.id.loginForgetPass:
                Intent intentFpass = new Intent(this, FindPasswordFirstActivity.class);
                startActivity(intentFpass);
                break;
            case R.id.loginWeixin:
                loginWeChat();
                break;
            case R.id.loginQQ:
                loginQQ();
                break;
            case R.id.loginWeibo:
                showToast("暂未开放");
                break;
        }
    }

    /**
     * Builds a WeChat authorization request for the snsapi_userinfo scope and hands it to WeChat.
     * The activity finishes right after sending, so any reply has to be handled outside this
     * screen.
     */
    private void loginWeChat() {
        IWXAPI wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wx_api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_example";
        wx_api.sendReq(req);
        finish();
    }

    /**
     * Posts the trimmed login name, trimmed password and device id; both callback paths close the
     * loading dialog.
     */
    private void doLogin() {
        loadingDialog.show();

        LoginReq loginReq = new LoginReq();
        loginReq.loginName = loginPhone.getText().toString().trim();
        loginReq.loginPassword = loginPassword.getText().toString().trim();
        loginReq.deviceId = DeviceUtils.getDeviceId2(this.context);

        HttpHelper.post2(loginReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The callback receives a plain Object and casts it to JsonStrResponse; the
                // success check and parsing happen in handleLoginResponse.
                handleLoginResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast("获取网络数据失败，请稍后重试...");
                // Re-enables the submit button after a network failure so the user can retry.
                loginCommit.setClickable(true);
            }

            public void handleLoginResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                // On an unsuccessful reply the screen stays open and only the server message is
                // shown.
                if (response.isSuccess()) {
                    JsonObjResponse jsonObjResponse = JsonObjResponse.newInstance
                            (LoginRes.class, response);
                    try {
                        // The token goes to JyApplication and to preferences under "token". The
                        // preference copy is the key source initView uses on the next launch.
                        JyApplication.setToken(((LoginRes) jsonObjResponse.jsonObj).getToken());
                        PreferenceHelper.getInstance(context).putString2("token",
                                ((LoginRes) jsonObjResponse.jsonObj).getToken());
                        PreferenceHelper.getInstance(context).putString2("login_name",
                                loginPhone.getText().toString().trim());
                        // The password is encrypted with the first eight characters of the new
                        // token. Any exception in this block is only logged, and the screen still
                        // finishes as a successful login.
                        PreferenceHelper.getInstance(context).putString2("login_pass", CryptoUtils.encrypt
                                (loginPassword.getText().toString().trim(), ((LoginRes) jsonObjResponse
                                        .jsonObj).getToken().substring(0, 8)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((LoginRes) jsonObjResponse.jsonObj).setLogin(true);
                    // finish runs before showToast, so the server message appears as the screen
                    // closes; the toast and button reset below run for both outcomes.
                    finish();
                }
                showToast(response.message);
                loginCommit.setClickable(true);
            }
        });
    }

    private void loginQQ() {
        // The Tencent instance and both listeners are rebuilt on each QQ tap, replacing the
        // previous ones.
        initTencentListeners();
        tencent.login(this, "all", loginListener);
    }

    private void initTencentListeners() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        loginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The login result is cast directly to JSONObject. openid, access_token and
                // expires_in are all read before anything is set, so if one is missing, getString
                // throws and the Tencent session gets neither the id nor the token.
                JSONObject userInfo = (JSONObject) response;
                try {
                    String openId = userInfo.getString("openid");
                    String accessToken = userInfo.getString("access_token");
                    String expires = userInfo.getString("expires_in");
                    tencent.setOpenId(openId);
                    tencent.setAccessToken(accessToken, expires);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                showToast("登录失败");
            }

            @Override
            public void onCancel() {
                showToast("取消登录");
            }
        };

        // Receives the profile requested in onActivityResult and starts the server-side
        // third-party login from the nickname and the figureurl_qq_2 picture.
        userInfoListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (response != null) {
                    try {
                        JSONObject userInfo = (JSONObject) response;
                        String nickName = userInfo.getString("nickname");
                        String userPic = userInfo.getString("figureurl_qq_2");
                        // The open id gets a "qq" prefix: an id "ABC" is posted as "qqABC" and
                        // stored under QqopenId.
                        loginThirdParty(2, "qq" + tencent.getOpenId(), userPic, nickName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Profile errors and cancellations are ignored without a message.
            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * 第三方登录
     *
     * @param loginType 登录类型，QQ为2
     * @param openId 第三方的唯一标示
     * @param picImg 第三方用户头像地址
     * @param nickname 第三方用户昵称
     */
    private void loginThirdParty(int loginType, String openId, String picImg, String nickname) {
        // Type 2 stores the id under QqopenId and type 3 under WbopenId; any other type stores
        // nothing but still posts the request.
        if (loginType == 2) {
            PreferenceHelper.getInstance(context).putString2("QqopenId", openId);
        } else if (loginType == 3) {
            PreferenceHelper.getInstance(context).putString2("WbopenId", openId);
        }
        ThirdLoginReq thirdLoginReq = new ThirdLoginReq();
        thirdLoginReq.deviceId = DeviceUtils.getDeviceId2(context);
        thirdLoginReq.openId = openId;
        thirdLoginReq.picImg = picImg;
        thirdLoginReq.nickname = nickname;
        thirdLoginReq.loginType = loginType;
        // Unlike doLogin, this path shows no loading dialog and does not touch the submit button.
        HttpHelper.post2(thirdLoginReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleThirdLoginResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("登录失败...");

            }

            public void handleThirdLoginResponse(JsonStrResponse response, int id) {
                if (response.isSuccess()) {
                    JsonObjResponse jsonObjResponse = JsonObjResponse.newInstance
                            (LoginRes.class, response);
                    try {
                        // Only the token is saved for third-party logins; the name and password
                        // preferences keep their earlier values.
                        JyApplication.setToken(((LoginRes) jsonObjResponse.jsonObj).getToken());
                        PreferenceHelper.getInstance(context).putString2("token",
                                ((LoginRes) jsonObjResponse.jsonObj).getToken());
                        ((LoginRes) jsonObjResponse.jsonObj).setLogin(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As in doLogin, the screen finishes on success and the server message is
                    // shown on both outcomes.
                    finish();
                }
                showToast(response.message);
            }
        });

    }


    /**
     * The name is checked first, so at most one toast appears: with both fields empty, only the
     * name prompt is shown.
     */
    private boolean checkInput() {
        boolean result = true;
        if (TextUtils.isEmpty(loginPhone.getText().toString().trim())) {
            showToast("请填写登录名");
            result = false;
        } else if (TextUtils.isEmpty(loginPassword.getText().toString().trim())) {
            showToast("请输入密码");
            result = false;
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10002; the "phone" and "password" extras are then copied into the
        // form.
        if (requestCode == 10002 && resultCode == 10002) {
            loginPhone.setText(data.getStringExtra("phone"));
            loginPassword.setText(data.getStringExtra("password"));
        }
        // Only RESULT_OK with request code 11101 is treated as a QQ login result, so a cancelled
        // QQ screen does not reach loginListener here.
        if (requestCode == 11101 && resultCode == Activity
                .RESULT_OK) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
            Tencent.handleResultData(data, loginListener);
            // The profile request uses the QQ token held by the tencent instance; its result
            // arrives in userInfoListener.
            new UserInfo(LoginActivity.this, tencent.getQQToken()).getUserInfo(userInfoListener);
        }
        // Every result, whatever its request code, is also passed to ssoHandler when it has been
        // set.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
