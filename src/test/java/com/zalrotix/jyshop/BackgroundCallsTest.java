package com.zalrotix.jyshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalrotix.jyshop.service.KeepLinkerService;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.jyshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The keep-alive and the unread count, through the app's own code against stubs/shop-server. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundCallsTest extends ShopCase {

    private static boolean loginFlag() throws Exception {
        Field f = LoginRes.class.getDeclaredField("login");
        f.setAccessible(true);
        return f.getBoolean(null);
    }

    private static void keepAliveOnce(String token) throws Exception {
        JyApplication.setToken(token);
        new LoginRes().setLogin(true);
        ServiceController<KeepLinkerService> service = Robolectric.buildService(KeepLinkerService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Thread.sleep(1000);
        Shop.waitUntil(() -> true);
        service.destroy();
    }

    @Test
    public void keepAliveMarksAnUnknownTokenLoggedOut() throws Exception {
        keepAliveOnce(Shop.login("13800000001", "123456"));
        assertTrue(loginFlag());

        keepAliveOnce("no-such-token");
        Shop.waitUntil(() -> {
            try {
                return !loginFlag();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertFalse(loginFlag());
    }

    @Test
    public void unreadCountIsFetchedAndBroadcast() {
        Shop.login("13800000001", "123456");
        AppUtils.fetchMessages();
        Shop.waitUntil(() -> JyApplication.getUnreadCount() == 2);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.zalrotix.jyshop.MsgReceiver", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void anUnknownTokenGetsNoCount() throws Exception {
        Thread.sleep(1000);
        Shop.waitUntil(() -> true);
        JyApplication.setUnreadMessage(null);
        JyApplication.setToken("no-such-token");
        int before = Shop.served("/api/message/countNoReader");
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        AppUtils.fetchMessages();
        Shop.waitServed("/api/message/countNoReader", before);
        assertEquals(0, JyApplication.getUnreadCount());
        assertEquals(broadcasts, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
