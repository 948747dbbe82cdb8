/*
 * Lets a user bind a new phone number in two steps. Tapping codeText checks the number with
 * PhoneUtils.isPhone and requests a verification code; commit then sends the number, the typed
 * code and the sessionId from that code reply. sessionId is the state linking the two requests,
 * and it stays null until a code request succeeds. Each button is made unclickable while its
 * request runs, and a 60-second CodeTimer keeps codeText busy after a code is sent. A successful
 * bind closes the screen.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.VerifyCodeReq;
import com.zalrotix.jyshop.ui.home.bean.response.VerifyCodeRes;
import com.zalrotix.jyshop.ui.mine.bean.request.BindNewPhoneReq;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.PhoneUtils;

import okhttp3.Call;

/**
 * 绑定新手机号码
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.codeText)
    TextView codeText;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.commit)
    TextView commit;
    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    private BindPhoneActivity.CodeTimer countDownTimer;

    /**
     * Both are overwritten by each successful code reply. bindPhone sends only sessionId, which is
     * null if no code has been received yet.
     */
    private String token = "";//token
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The timer is created in onCreate, so it exists here. Cancelling it stops ticks from
        // writing to codeText after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initView(){
        titleBar = new TitleBar(this, "绑定新手机号码");
        loadingDialog = new LoadingDialog(this);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down about once a
        // second for one minute.
        countDownTimer = new BindPhoneActivity.CodeTimer(60000, 1000);
    }

    /**
     * The caller disables codeText before this runs. It is enabled again on a network error or a
     * failed reply, and on success when the countdown ends.
     */
    public void  requestVerifyCode(){
        loadingDialog.show();
        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.telephone = phone.getText().toString().trim();
        verifyCodeReq.token = JyApplication.loadToken();
        HttpHelper.get(verifyCodeReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                codeText.setClickable(true);
                loadingDialog.dismiss();
            }

            public void handleResponse(JsonStrResponse response, int id) {
                // On success the countdown starts, and codeText stays unclickable until onFinish;
                // on failure it is enabled at once. The loading dialog is dismissed in both cases.
                if (response.isSuccess()) {
                    JsonObjResponse<VerifyCodeRes> jsonObjResponse = JsonObjResponse.newInstance(VerifyCodeRes.class, response);
                    //获取执行结果的token
                    token = jsonObjResponse.jsonObj.getToken();
                    sessionId = jsonObjResponse.jsonObj.getSessionId();
                    countDownTimer.start();
                    showToast("发送成功");
                } else {
                    showToast("发送失败");
                    codeText.setClickable(true);
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 验证码倒计时
     */
    public class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Shows whole seconds left, rounded down by integer division: 59000 ms shows "59s后重发",
            // and 58999 ms shows "58s后重发".
            codeText.setText(l / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            // Restores the label and lets the user request a new code.
            codeText.setText("获取验证码");
            codeText.setClickable(true);
        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhone(){
        loadingDialog.show();
        // Sends the trimmed phone and code with the stored sessionId. commit was disabled by
        // onClick and is enabled again on an error or on any reply handled here.
        BindNewPhoneReq bindNewPhoneReq = new BindNewPhoneReq();
        bindNewPhoneReq.telphone = phone.getText().toString().trim();
        bindNewPhoneReq.verificationCode = code.getText().toString().trim();
        bindNewPhoneReq.token = JyApplication.loadToken();
        bindNewPhoneReq.sessionId = sessionId;
        HttpHelper.post2(bindNewPhoneReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast("获取网络数据失败，请稍后重试...");
                commit.setClickable(true);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                // Replies that arrive after the activity has started finishing are ignored, which
                // also skips re-enabling commit and dismissing the dialog. On success the screen
                // finishes without setting a result.
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        finish();
                    } else {
                        showToast(response.message);
                    }
                    commit.setClickable(true);
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.codeText, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.codeText:
                // The number is checked before codeText is disabled, so an invalid number leaves
                // the button usable.
                if (PhoneUtils.isPhone(phone.getText().toString().trim())) {
                    codeText.setClickable(false);
                    requestVerifyCode();
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.commit:
                //登録
                if (validateInput()) {
                    // commit is disabled only after validation passes, so a second bind cannot
                    // start while one is running.
                    commit.setClickable(false);
                    bindPhone();
                }
                break;
        }

    }

    /**
     * 验证输入框
     * 手机号码是否正确
     * @return
     */
    private boolean validateInput() {
        // The phone is checked before the code, and only the first problem is reported. The code
        // only has to be non-blank after trimming; its length is not checked.
        if (!PhoneUtils.isPhone(phone.getText().toString().trim())) {
            showToast("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(code.getText().toString().trim())) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }
}
