/*
 * Runs the second step of password recovery. It takes the phone and sessionId from the previous
 * screen's extras and asks for a new password twice. The input is checked locally, then posted
 * with the phone and sessionId. On success the in-memory token and the stored token, saved login
 * name and password, and three open-id preferences are all set to empty strings. The app is then
 * logged out to the home screen and this screen closes.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.FindPassSecondReq;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import okhttp3.Call;

/**
 * 忘记密码第二页
 */
public class FindPasswordSecondActivity extends BaseActivity {
    @BindView(R.id.forgetpassword_newpassword)
    EditText forgetpasswordNewpassword;
    @BindView(R.id.forgetpassword_cirformpassword)
    EditText forgetpasswordCirformpassword;

    private TitleBar titleBar;
    private LoadingDialog loadingDialog;

    /**
     * Both values come from the first step's intent extras and are null if the screen is opened
     * without them.
     */
    private String phone;
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpasssecond);
        ButterKnife.bind(this);
        titleBar = new TitleBar(this,"找回密码");
        loadingDialog = new LoadingDialog(this);

        phone = getIntent().getStringExtra("phone");
        sessionId = getIntent().getStringExtra("sessionId");
    }

    @OnClick(R.id.forgetpassword_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpassword_finish:
                // Both fields are trimmed, so leading and trailing spaces never become part of the
                // password.
                resetPassword(forgetpasswordNewpassword.getText().toString().trim(),forgetpasswordCirformpassword.getText().toString().trim());
                break;
        }
    }

    /**
     * The checks run in order: new password empty, confirmation empty, length of the new password,
     * then equality. Only length is checked, so "12345" is rejected and "123456" passes. A
     * 33-character password is rejected, while a 32-character one passes.
     */
    private void resetPassword(String newpassword, String password) {
        if (TextUtils.isEmpty(newpassword)) {
            showToast("请输入新密码");
        }else if (TextUtils.isEmpty(password)) {
            showToast("请确认新密码");
        }else if(newpassword.length()<6||newpassword.length()>32){
            showToast("密码长度为6-32位，包含字母和数字");
        }else if(!newpassword.equals(password)){
            showToast("您两次输入的密码不相同，请重新输入");
        }else{
            FindPassSecondReq fpSecReq = new FindPassSecondReq();
            fpSecReq.loginPassword = newpassword;
            fpSecReq.telephone = phone;
            fpSecReq.sessionId = sessionId;
            HttpHelper.post2(fpSecReq, new JsonCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    parseJsonStr((JsonStrResponse) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    // A network error only shows a toast, and the entered passwords stay in place
                    // for another try.
                    showToast(R.string.error_network);
                }
                public void parseJsonStr(JsonStrResponse response, int id){
                    if (response.isSuccess()) {

                        // Every saved credential is wiped before logging out, so no stale token or
                        // saved password can sign the user back in.
                        JyApplication.setToken("");
                        PreferenceHelper.getInstance(context).putString2("WbopenId", "");
                        PreferenceHelper.getInstance(context).putString2("WxOpenId", "");
                        PreferenceHelper.getInstance(context).putString2("QqopenId", "");

                        PreferenceHelper.getInstance(context).putString2("token", "");
                        PreferenceHelper.getInstance(context).putString2("login_name", "");
                        PreferenceHelper.getInstance(context).putString2("login_pass", "");
                        // Logs out and goes home before the toast and finish, so this screen
                        // closes only after the home screen has been requested.
                        AppUtils.logoutAndGoHome(FindPasswordSecondActivity.this);
                        showToast("修改成功,请重新登录");
                        finish();
                    }else {
                        showToast(response.message);
                    }
                }
            });
        }
    }
}
