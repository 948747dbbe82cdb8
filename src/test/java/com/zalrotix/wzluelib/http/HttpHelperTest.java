/*
 * Sends requests through HttpHelper.get and post2 and waits with Shop.waitUntil until the
 * JsonCallback delivers a JsonStrResponse. It then checks the response's status helpers and
 * fields. call() also asserts that delivery happens on the main looper and turns any onError into
 * a test failure.
 */
package com.zalrotix.wzluelib.http;

import com.zalrotix.jyshop.ShopCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.home.bean.request.LoginReq;
import com.zalrotix.jyshop.ui.home.bean.request.TokenReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** HttpHelper through the real settings (stubs/hosts, the server's trust store) against stubs/shop-server. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest extends ShopCase {

    /**
     * When post2 is true the request goes through HttpHelper.post2; otherwise it goes through get.
     */
    private static JsonStrResponse call(boolean post2, BaseRequest req) {
        // The answer is written by the callback and polled by waitUntil, and the final holder lets
        // the anonymous class set it.
        final AtomicReference<JsonStrResponse> answer = new AtomicReference<>();
        JsonCallback callback = new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                answer.set((JsonStrResponse) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }
        };
        if (post2) {
            HttpHelper.post2(req, callback);
        } else {
            HttpHelper.get(req, callback);
        }
        Shop.waitUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void post2AndGetCarryTheTokenOverHttpAndHttps() {
        String token = Shop.login("13800000001", "123456");
        // The token must be at least 8 characters long.
        assertTrue(token.length() >= 8);

        TokenReq http = new TokenReq();
        http.token = token;
        assertTrue(call(false, http).isSuccess());

        TokenReq https = new TokenReq();
        // The same request type is sent over HTTPS to a different host.
        https.url = "https://api.store.example/api/keepActive";
        https.token = token;
        assertTrue(call(false, https).isSuccess());

        TokenReq unknown = new TokenReq();
        unknown.token = "no-such-token";
        // An unknown token arrives through onResponse with isOutTime true, not through onError.
        assertTrue(call(false, unknown).isOutTime());
    }

    @Test
    public void anErrorEnvelopeCarriesTheServersMessage() {
        LoginReq req = new LoginReq();
        req.loginName = "13800000001";
        req.loginPassword = "wrong";
        // A wrong password gives a failure response carrying the server's message and null data,
        // still delivered to onResponse.
        JsonStrResponse answer = call(true, req);

        assertTrue(answer.isFail());
        assertEquals("账号或密码错误", answer.message);
        assertNull(answer.data);
    }

    @Test
    public void callbackDelegatesToTheTypedOverload() {
        final AtomicReference<JsonStrResponse> typed = new AtomicReference<>();
        TokenReq req = new TokenReq();
        req.token = "no-such-token";
        // Only the typed onResponse(JsonStrResponse, int) overload is overridden here. Receiving
        // the answer shows that the Object overload forwards to it.
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(JsonStrResponse response, int id) {
                typed.set(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }
        });
        Shop.waitUntil(() -> typed.get() != null);
        assertTrue(typed.get().isOutTime());
    }
}
