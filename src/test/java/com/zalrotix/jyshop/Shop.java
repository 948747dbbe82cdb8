package com.zalrotix.jyshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.jyshop.ui.home.bean.request.LoginReq;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.wzluelib.http.BaseRequest;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Test support: the app's answers from stubs/shop-server arrive on the main looper, so a test
 * idles it until what it waits for has happened. Also the small helpers several test classes
 * share: clicking, reading texts, the started screens, the server's log, a request's answer.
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

    /** Idles until every loading dialog has been dismissed (the server has answered). */
    public static void waitForServer() {
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** How many requests to this path the server has logged (its log, target/server.log). */
    public static int served(String path) throws Exception {
        String log = new String(Files.readAllBytes(Paths.get("stubs/shop-server/target/server.log")),
                StandardCharsets.UTF_8);
        return log.split(path + " ", -1).length - 1;
    }

    /** Waits until the server has answered one more request to this path than before. */
    public static void waitServed(String path, int before) throws InterruptedException {
        waitUntil(() -> {
            try {
                return served(path) > before;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Thread.sleep(300);
        waitUntil(() -> true);
    }

    /**
     * Clicks and idles the main looper: ButterKnife's listeners take a click only after the one
     * before has been handled there, and a test that ended before that left them off, so they
     * are switched on first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> textList(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textList(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The visible texts under a view, joined by spaces. */
    public static String texts(View v) {
        return String.join(" ", textList(v)).trim();
    }

    /** The visible texts of row i of a list as its adapter makes it, joined by spaces. */
    public static String row(ListView list, int i) {
        return texts(list.getAdapter().getView(i, null, list));
    }

    /** The Intent the activity started next, which must be for cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Builds the screen the activity started next, which must be of cls, as the app would. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    /** Builds the activity of this class the given one started (skipping others it started before). */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + cls.getSimpleName() + " started", intent);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        return start(cls, intent);
    }

    /** Writes a real small picture (PNG) to the file; returns its path. */
    public static String picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==",
                    Base64.DEFAULT));
        }
        return file.getPath();
    }

    /** A real small picture in the app's files dir. */
    public static String picture(String name) throws Exception {
        return picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
    }

    /** The page the server serves at this address (its HTML). */
    public static String page(String url) throws Exception {
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return page.body().string();
        }
    }

    /**
     * Sends the request as the given HttpHelper method does (HttpHelper::get, post or post2)
     * and waits for the server's answer.
     */
    public static JsonStrResponse send(BaseRequest req, BiConsumer<BaseRequest, JsonCallback> way) {
        final AtomicReference<JsonStrResponse> answer = new AtomicReference<>();
        way.accept(req, new JsonCallback() {
            @Override
            public void onResponse(JsonStrResponse response, int id) {
                answer.set(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }
        });
        waitUntil(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Logs in through the app's own request and keeps the token where the app keeps it, as
     * LoginActivity does. Returns the token.
     */
    public static String login(String phone, String password) {
        LoginReq req = new LoginReq();
        req.loginName = phone;
        req.loginPassword = password;
        JsonStrResponse answer = send(req, HttpHelper::post2);
        assertTrue(answer.message, answer.isSuccess());
        String token = JsonObjResponse.newInstance(LoginRes.class, answer).jsonObj.getToken();
        JyApplication.setToken(token);
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("token", token);
        return token;
    }
}
