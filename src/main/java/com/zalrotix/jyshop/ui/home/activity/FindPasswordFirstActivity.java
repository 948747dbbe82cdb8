/*
 * Runs the first step of password recovery or change. The user enters a phone number and taps to
 * request an SMS code. A successful request stores the returned sessionId and starts a 60-second
 * resend countdown on the request button. Once a sessionId exists and the code field is non-empty,
 * the next button is enabled. Tapping next posts the phone, code and sessionId, and on success
 * opens FindPasswordSecondActivity with the phone and sessionId. The "modify" extra only changes
 * the title.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.FindPassFirstReq;
import com.zalrotix.jyshop.ui.home.bean.request.VerifyCodeReq;
import com.zalrotix.jyshop.ui.home.bean.response.VerifyCodeRes;
import com.zalrotix.jyshop.util.ResendCountDownTimer;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

/**
 * 忘记密码
 */
public class FindPasswordFirstActivity extends BaseActivity {


    @BindView(R.id.forgetpassword_phonenumber)
    EditText forgetpasswordPhonenumber;
    @BindView(R.id.forgetpassword_getmess)
    TextView forgetpasswordGetmess;
    @BindView(R.id.forgetpassword_mess)
    EditText forgetpasswordMess;
    @BindView(R.id.forgetpassword_next)
    TextView forgetpasswordNext;

    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    /**
     * Counts down 60000 ms in 1000 ms ticks on the request button, which is 60 ticks. It is
     * started only by a successful code request and is cancelled in onDestroy.
     */
    private ResendCountDownTimer countDownTimer;
    /**
     * Stays null until a code request succeeds. It gates enabling the next button and is sent with
     * the submit request and passed on to the second step. Each successful code request replaces
     * it.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassfirst);
        ButterKnife.bind(this);
        // A value of 1 gives the "修改密码" title; any other value, including the default 0, gives
        // "找回密码".
        if(getIntent().getIntExtra("modify",0) == 1){
            titleBar = new TitleBar(this,"修改密码");
        }else{
            titleBar = new TitleBar(this,"找回密码");
        }
        loadingDialog = new LoadingDialog(this);
        countDownTimer = new ResendCountDownTimer(60000L,1000L,forgetpasswordGetmess);
        // This must come after ButterKnife.bind. Binding sets a click listener, and setting a
        // listener makes the view clickable again.
        forgetpasswordNext.setClickable(false);
        forgetpasswordMess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the code is typed before the sessionId arrives, enabling waits for the next
                // edit of the field. Nothing here turns the button off again once it is on.
                if(!TextUtils.isEmpty(sessionId)&&s.length() >= 1){
                    forgetpasswordNext.setClickable(true);
                    forgetpasswordNext.setBackgroundResource(R.drawable.bg_round_red_click);
                }
            }
        });
    }

    @OnClick({R.id.forgetpassword_getmess, R.id.forgetpassword_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpassword_getmess:
                // Only emptiness is checked. Any non-blank text is sent as the phone number.
                if(TextUtils.isEmpty(forgetpasswordPhonenumber.getText().toString().trim())){
                    showToast("请输入手机号");
                    break;
                }
                requestVerifyCode();
                break;
            case R.id.forgetpassword_next:
                submitVerifyCode();
                break;
        }
    }
    /**
     * Sends the trimmed phone and code with the current sessionId, without a loading dialog. A
     * failure leaves the user on this screen with a toast.
     */
    private void submitVerifyCode() {

        FindPassFirstReq fferq = new FindPassFirstReq();
        fferq.telephone = forgetpasswordPhonenumber.getText().toString().trim();
        fferq.verificationCode = forgetpasswordMess.getText().toString().trim();
        fferq.sessionId = sessionId;
        HttpHelper.post2(fferq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.error_network);
            }

            public void parseJsonStr(JsonStrResponse response, int id) {
                if (response.isSuccess()) {
                    // This screen is not finished, so pressing back on the next screen returns
                    // here with the fields still filled.
                    Intent intent = new Intent(FindPasswordFirstActivity.this,FindPasswordSecondActivity.class);
                    intent.putExtra("phone",forgetpasswordPhonenumber.getText().toString().trim());
                    intent.putExtra("sessionId",sessionId);
                    startActivity(intent);
                } else {
                    showToast(response.message);
                }
            }
        });
    }


    public void requestVerifyCode() {
        loadingDialog.show();
        // The request button is disabled for the length of the request. A failure or network error
        // turns it back on, and a success leaves it to the countdown.
        forgetpasswordGetmess.setClickable(false);//点击以后设为false
        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.telephone = forgetpasswordPhonenumber.getText().toString().trim();
        HttpHelper.get(verifyCodeReq,new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                forgetpasswordGetmess.setClickable(true);
                loadingDialog.dismiss();
            }
            public void parseJsonStr(JsonStrResponse response, int id){
                // The dialog is dismissed before the isFinishing check, so it never stays up, even
                // for a response that is otherwise ignored.
                loadingDialog.dismiss();
                // Apart from closing the dialog, a response that arrives after the screen is closing is ignored.
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        // The response data is mapped to VerifyCodeRes to read the sessionId.
                        JsonObjResponse jsonObjResponse = JsonObjResponse.newInstance(VerifyCodeRes.class, response);
                        sessionId = ((VerifyCodeRes) jsonObjResponse.jsonObj).getSessionId();
                        countDownTimer.start();
                        showToast("发送成功");
                    } else {
                        showToast("发送失败");
                        forgetpasswordGetmess.setClickable(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops ticking on the request button
        // once the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

}
