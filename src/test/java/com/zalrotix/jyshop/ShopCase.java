package com.zalrotix.jyshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrotix.wzluelib.http.HttpHelper;

import org.junit.After;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/**
 * Base of the app's tests. Every test starts the app, which sends requests of its own (the
 * unread count): answers still on their way when a test ends would be delivered into the next
 * test's start, so each test lets them land before it ends.
 */
public abstract class ShopCase {

    @After
    public void letAnswersLand() throws Exception {
        Field field = HttpHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        final OkHttpClient client = (OkHttpClient) field.get(null);
        Shop.waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
