package com.zalrotix.jyshop;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrotix.jyshop.ui.home.bean.request.LoginReq;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * Test support: the app's answers from stubs/shop-server arrive on the main looper, so a test
 * idles it until what it waits for has happened.
 */
public final class Shop {

    public interface Condition {
        boolean holds();
    }

    private Shop() {
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    public static void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met within 20 s");
    }

    /**
     * Logs in through the app's own request and keeps the token where the app keeps it, as
     * LoginActivity does. Returns the token.
     */
    public static String login(String phone, String password) {
        LoginReq req = new LoginReq();
        req.loginName = phone;
        req.loginPassword = password;
        final AtomicReference<JsonStrResponse> answer = new AtomicReference<>();
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                answer.set((JsonStrResponse) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }
        });
        waitUntil(() -> answer.get() != null);
        assertTrue(answer.get().message, answer.get().isSuccess());
        String token = JsonObjResponse.newInstance(LoginRes.class, answer.get()).jsonObj.getToken();
        JyApplication.setToken(token);
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("token", token);
        return token;
    }
}
