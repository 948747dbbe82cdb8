/*
 * Runs the sign-up screen. The user enters a phone number, an SMS code, a nickname and the
 * password twice. The user then asks for a code and registers, and on success the same phone and
 * password are used to log in and open HomeActivity. requestVerifyCode saves a token and session
 * id from the server, and register sends both back with the typed code. The agreement screen is
 * started for a result, and its answer sets agreementChecked, which validateInput requires. A
 * 60-second countdown on the get-code button starts only after a code request succeeds and is
 * cancelled in onDestroy.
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

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.ResendCountDownTimer;
import com.zalrotix.jyshop.ui.home.bean.request.LoginReq;
import com.zalrotix.jyshop.ui.home.bean.request.RegistReq;
import com.zalrotix.jyshop.ui.home.bean.request.VerifyCodeReq;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.jyshop.ui.home.bean.response.VerifyCodeRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.DeviceUtils;
import com.zalrotix.wzluelib.util.CryptoUtils;
import com.zalrotix.wzluelib.util.PhoneUtils;
import com.zalrotix.wzluelib.util.PreferenceHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.http.HttpHelper;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_phonenumber)
    EditText registerPhonenumber;
    @BindView(R.id.register_mess)
    EditText registerMess;
    @BindView(R.id.register_getmess)
    TextView registerGetmess;
    @BindView(R.id.register_nickname)
    EditText registerNickname;
    @BindView(R.id.register_newpassword)
    EditText registerNewpassword;
    @BindView(R.id.register_cirformpassword)
    EditText registerCirformpassword;
    @BindView(R.id.register_login)
    TextView registerLogin;
    @BindView(R.id.registUserDelete)
    ImageView registUserDelete;
    @BindView(R.id.registNikeDelete)
    ImageView registNikeDelete;
    @BindView(R.id.registPassDelete)
    ImageView registPassDelete;
    @BindView(R.id.registConfirmPassDelete)
    ImageView registConfirmPassDelete;
    @BindView(R.id.registerAgreement)
    TextView registerAgreement;

    private TitleBar titleBar;
    private ResendCountDownTimer countDownTimer;
    private LoadingDialog loadingDialog;
    /**
     * Set from the verification-code response and sent with the registration request; it stays
     * null until a code request succeeds.
     */
    private String verifyToken;
    private String verifySessionId;
    /**
     * Set to true only in onActivityResult, when the agreement screen reports agreement;
     * validateInput blocks registration until then.
     */
    private boolean agreementChecked = false;//是否同意注册协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initKeyListeners();
    }
    /**
     * 界面初始化
     */
    private void initView() {
        titleBar = new TitleBar(RegisterActivity.this, "注册");
        // Runs for 60000 ms in 1000 ms steps, which gives 60 ticks, and is given the get-code
        // button; only a successful code request starts it.
        countDownTimer = new ResendCountDownTimer(60 * 1000, 1000, registerGetmess);
        loadingDialog = new LoadingDialog(RegisterActivity.this);
    }
    /**
     * 控制用户输入的密码内容
     */
    private void initKeyListeners() {
        // Both password fields get a key listener that accepts only the characters in the
        // number_english string resource. The listener reports a text-password input type, so
        // typed characters are masked.
        registerNewpassword.setKeyListener(new DigitsKeyListener(){
            @Override
            public int getInputType() {
                return  InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            @Override
            protected char[] getAcceptedChars() {
                String str = getResources().getString(R.string.number_english);
                char[] numberOrLetter = str.toCharArray();
                return numberOrLetter;
            }
        });
        registerCirformpassword.setKeyListener(new DigitsKeyListener(){
            @Override
            public int getInputType() {
                return  InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            @Override
            protected char[] getAcceptedChars() {
                String str = getResources().getString(R.string.number_english);
                char[] numberOrLetter = str.toCharArray();
                return numberOrLetter;
            }
        });
    }


    @OnClick({R.id.registConfirmPassDelete,R.id.registerAgreement, R.id.register_login, R.id.registUserDelete,R.id.registNikeDelete,R.id.registPassDelete,R.id.register_getmess,R.id.register_register})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.registUserDelete:
                registerPhonenumber.setText("");
                break;
            case R.id.register_getmess:
                // The button is disabled before the request so repeated taps cannot send several
                // codes. The callbacks enable it again on any failure; on success it stays
                // disabled and the countdown starts.
                if (PhoneUtils.isPhone(registerPhonenumber.getText().toString().trim())) {
                    registerGetmess.setClickable(false);
                    requestVerifyCode();
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.registNikeDelete:
                registerNickname.setText("");
                break;
            case R.id.registPassDelete:
                registerNewpassword.setText("");
                break;
            case R.id.registConfirmPassDelete:
                registerCirformpassword.setText("");
                break;
            case  R.id.registerAgreement:
                // Request code 1110 is matched in onActivityResult, where the agreement result is
                // read.
                Intent intent = new Intent(this, AgreementActivity.class);
                startActivityForResult(intent,1110);
                break;
            case R.id.register_register:
                // Nothing is sent unless every check in validateInput passes. registerLogin stays
                // unclickable during the request, and either callback makes it clickable again.
                if (validateInput()) {
                    registerLogin.setClickable(false);
                    register();
                }
                break;
            case R.id.register_login:
                finish();
                break;
        }
    }

    public void requestVerifyCode() {
        VerifyCodeReq req = new VerifyCodeReq();
        req.telephone = registerPhonenumber.getText().toString().trim();
        // Only the trimmed phone number is sent. The token and session id in the response are kept
        // for register.
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                parseJsonStr((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                registerGetmess.setClickable(true);
            }

            public void parseJsonStr(JsonStrResponse response, int i) {
                // A response that arrives after the activity has started finishing is ignored, so
                // no toast or timer start reaches a closing screen.
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        // The raw string response is converted into a VerifyCodeRes before the
                        // token and session id are read from it.
                        JsonObjResponse response1 = JsonObjResponse.newInstance(VerifyCodeRes.class, response);
                        verifyToken = ((VerifyCodeRes)response1.jsonObj).getToken();
                        verifySessionId = ((VerifyCodeRes)response1.jsonObj).getSessionId();
                        countDownTimer.start();
                        showToast("发送成功");
                    }else {
                        showToast("发送失败");
                        registerGetmess.setClickable(true);
                    }
                }
            }
        });

    }

    /**
     * 注册
     */
    private void register() {
        // The typed code is paired with the token and session id from the last successful code
        // request; if no request has succeeded, both are null.
        RegistReq req = new RegistReq();
        req.telephone = registerPhonenumber.getText().toString().trim();
        req.loginPassword = registerNewpassword.getText().toString().trim();
        req.userName = registerNickname.getText().toString().trim();
        req.verificationCode = registerMess.getText().toString().trim();
        req.token = verifyToken;
        req.sessionId = verifySessionId;
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                parseJsonStr((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                registerLogin.setClickable(true);
            }

            public void parseJsonStr(JsonStrResponse response, int i) {
                if (response.isSuccess()) {
                    // On success the phone and password are read again from the fields and passed
                    // to login. Editing the fields during the request therefore changes what login
                    // sends.
                    login(registerPhonenumber.getText().toString().trim(), registerNewpassword.getText().toString().trim());
                }
                showToast(response.message);
                registerLogin.setClickable(true);
            }
        });
    }


    /**
     * Logs in with the given credentials and this device's id. On success it stores the token in
     * JyApplication and in preferences. It saves the login name, and saves the password encrypted
     * with the token's first eight characters as the key. It then opens HomeActivity and finishes
     * this screen.
     */
    private void login(final String loginName, final String loginPassword) {
        LoginReq req = new LoginReq();
        req.loginName = loginName;
        req.loginPassword = loginPassword;
        req.deviceId = DeviceUtils.getDeviceId2(context);
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                parseJsonStr((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                showToast("获取网络数据失败，请稍后重试...");
            }

            public void parseJsonStr(JsonStrResponse response, int i) {
                if (response.isSuccess()) {
                    JsonObjResponse response1 = JsonObjResponse.newInstance(LoginRes.class, response);
                    // A token shorter than eight characters makes substring throw. The catch only
                    // prints the error, so the screen still moves to HomeActivity even if some
                    // values were not saved.
                    try {
                        JyApplication.setToken(((LoginRes)response1.jsonObj).getToken());
                        PreferenceHelper.getInstance(context).putString2("token", ((LoginRes) response1.jsonObj).getToken());
                        PreferenceHelper.getInstance(context).putString2("login_name", loginName);
                        PreferenceHelper.getInstance(context).putString2("login_pass", CryptoUtils.encrypt(loginPassword, ((LoginRes) response1.jsonObj).getToken().substring(0, 8)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((LoginRes) response1.jsonObj).setLogin(true);
                    Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                    // CLEAR_TOP closes any activities stacked above an existing HomeActivity in
                    // the task; finish then also removes this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                // The server message is shown whether login succeeded or not.
                showToast(response.message);
            }
        });
    }

    /**
     * 验证数据
     */
    private boolean validateInput() {
        // Checks run in a fixed order, stop at the first failure, and each shows its own toast:
        // phone format, password length 6 to 32 after trimming, a non-empty nickname, matching
        // passwords, a non-empty code, then agreement. For example, a 5-character password fails
        // on length even when the confirmation also differs.
        if (!PhoneUtils.isPhone(registerPhonenumber.getText().toString().trim())) {
            showToast("请输入正确的手机号");
            return false;
        } else if (registerNewpassword.getText().toString().trim().length() < 6 || registerNewpassword.getText().toString().trim().length() > 32) {
            showToast("密码长度6到32位");
            return false;
        } else if (TextUtils.isEmpty(registerNickname.getText().toString().trim())) {
            showToast("请输入昵称");
            return false;
        } else if (!registerNewpassword.getText().toString().trim().equals(registerCirformpassword.getText().toString().trim())) {
            showToast("密码不一致");
            return false;
        } else if (TextUtils.isEmpty(registerMess.getText().toString().trim())) {
            showToast("请填写验证码");
            return false;
        } else if (!agreementChecked) {
            showToast("请阅读并同意示例商城协议");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that was not cancelled is read, and only a true agreement extra changes
        // anything; a false answer leaves the earlier choice as it was.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1110:
                    Boolean isAgreement = data.getBooleanExtra("agreement", false);
                    if (isAgreement) {
                        agreementChecked = true;
                        registerAgreement.setText("已阅读并同意《示例商城协议》");
                        registerAgreement.setTextColor(getResources().getColor(R.color.dark_black));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the button after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
