/*
 * Shows a full-screen, title-less splash layout and opens HomeActivity two seconds later. During
 * that wait it tries a silent login from saved preferences. autoLogin chooses between a stored
 * social openId and a stored name and encrypted password, then passes them to login, which posts
 * the request. On success the response token is stored, and the password is re-encrypted under
 * that token. Navigation runs on its own timer and does not wait for the login to finish.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.LoginReq;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.CryptoUtils;
import com.zalrotix.wzluelib.util.DeviceUtils;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import okhttp3.Call;

public class GuideActivity extends BaseActivity {
    
    /**
     * Message 0 starts HomeActivity and finishes the splash, so Back cannot return to it. Any
     * other message code is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    break;
    
                default:
                    break;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        
        autoLogin();
        
        // The two-second timer starts whether or not autoLogin sent a request, and whatever that
        // request returns.
        handler.sendEmptyMessageDelayed(0, 2000);
    }
    
    @Override
    protected void onDestroy() {
        // Removing pending messages stops a splash that has already been destroyed from still
        // launching HomeActivity when the delay expires.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    private void autoLogin() {
    	String openId = PreferenceHelper.getInstance(context).getString("WxOpenId", "");
    	String openIdQq = PreferenceHelper.getInstance(context).getString("QqopenId", "");
    	String openIdWb = PreferenceHelper.getInstance(context).getString("WbopenId", "");
    	
    	String s_loginName = PreferenceHelper.getInstance(context).getString("login_name", "");
    	String s_loginPass = PreferenceHelper.getInstance(context).getString("login_pass", "");
    	String token = PreferenceHelper.getInstance(context).getString("token", "");
    	
    	// The openId is chosen in order: the Wx id first, then the Qq id, then the Wb id. It
    	// becomes null when none of the three is stored.
    	if (TextUtils.isEmpty(openId)) {
    		if (!TextUtils.isEmpty(openIdQq)) {
    			openId = openIdQq;
    		} else if (!TextUtils.isEmpty(openIdWb)) {
    			openId = openIdWb;
    		} else {
    			openId = null;
    		}
    	}
    	
		try {
			String pass = "";
			// When both the stored name and the stored password are non-empty, the password is
			// decrypted with the first 8 characters of the saved token. Otherwise a login is
			// attempted only if an openId exists. A token shorter than 8 characters makes
			// substring throw, the catch below handles it, and no login is sent.
			if (!pass.equals(s_loginPass) && !pass.equals(s_loginName)) {
	    		pass = CryptoUtils.decrypt(s_loginPass, token.substring(0, 8));
	    		login(openId, s_loginName, pass);
	    	} else if (openId != null) {
				login(openId, s_loginName, pass);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * A non-empty openId takes precedence over name and password. When there is no openId and
     * either credential is empty, the method returns without sending anything.
     */
    private void login(String openId, String loginName, final String loginPass) {
    	LoginReq req = new LoginReq();
    	if (!TextUtils.isEmpty(openId)) {
    		req.openId = openId;
    	} else if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPass)) {
    		req.loginName = loginName;
    		req.loginPassword = loginPass;
    	} else {
    		return;
    	}
    	req.deviceId = DeviceUtils.getDeviceId2(context);
    	
    	HttpHelper.post2(req, new JsonCallback() {
			@Override
			public void onResponse(Object jsonStrResponse, int id) {
				handleResponse((JsonStrResponse) jsonStrResponse, id);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// Failures are only logged, and the splash still moves to HomeActivity when its
				// timer fires.
				e.printStackTrace();
			}
			
			// On success the new token goes both to JyApplication and to preferences. The plain
			// password is then re-encrypted with that token's first 8 characters, keeping the
			// stored "login_pass" decryptable by the next autoLogin, which reads the same token.
			public void handleResponse(JsonStrResponse response, int id) {
				if (response.isSuccess()) {
			        
					JsonObjResponse jsonObjResponse = JsonObjResponse.newInstance(LoginRes.class, response);
					try {
						//保存登录信息
						JyApplication.setToken(((LoginRes) jsonObjResponse.jsonObj).getToken());
						PreferenceHelper.getInstance(context).putString2("token", ((LoginRes) jsonObjResponse.jsonObj).getToken());
						String pass = CryptoUtils.encrypt(loginPass, ((LoginRes) jsonObjResponse.jsonObj).getToken().substring(0, 8));
						PreferenceHelper.getInstance(context).putString2("login_pass", pass);
					} catch (Exception e) {
						e.printStackTrace();
					}
			        
				}
			}
    	});
    }
    
}
