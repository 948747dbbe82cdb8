/*
 * Sets up the app process when it starts: it stores itself for static lookup, swaps in a bundled
 * sans-serif font, registers push and WeChat, fetches messages and starts two background services.
 * It also holds process-wide static state that other code reads and writes through static methods:
 * the login token cached from preferences and the last unread-message result.
 */
package com.zalrotix.jyshop;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotix.jyshop.service.AdvanceLoadX5Service;
import com.zalrotix.jyshop.service.KeepLinkerService;
import com.zalrotix.jyshop.ui.home.bean.response.MessageRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.base.BaseApplication;
import com.zalrotix.wzluelib.util.DeviceUtils;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.Set;

public class JyApplication extends BaseApplication {
    private static JyApplication instance2;
    private IWXAPI wxApi;

    private static String token = "";
    private static MessageRes unreadMessage;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before the other steps, so initInstance already returns this object to any
        // code they trigger.
        saveInstance();
        initTypeface();
        initPush();
        AppUtils.fetchMessages();
        startKeepAlive();
        registerWeChat();
        startAdvanceLoadService();
    }

    private void startAdvanceLoadService(){
        Intent intent = new Intent(this, AdvanceLoadX5Service.class);
        startService(intent);
    }

    private void registerWeChat(){
        // The third argument turns on signature checking, and the app must be registered before
        // WeChat requests are sent through this instance.
        wxApi = WXAPIFactory.createWXAPI(JyApplication.this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Tags this device in JPush with its device id as the alias; the callback's result is not
        // used.
        JPushInterface.setAlias(getApplicationContext(), DeviceUtils.getDeviceId2(this),
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {


                    }
                });
    }

    private void saveInstance() {
        instance2 = this;
    }

    public static JyApplication initInstance() {
        return instance2;
    }

    /**
     * Returns the in-memory token and reads the saved "token" preference only while that cache is
     * empty or null, so once a non-empty value is cached, later preference changes are not seen;
     * getToken makes the same call.
     */
    public static String loadToken() {
        // Load the token from preferences if it is not cached yet
        if (TextUtils.isEmpty(token)) {
            token = PreferenceHelper.getInstance(JyApplication.getInstance()).getString("token", "");
        }
        return token;

    }

    public static String getToken() {
        return loadToken();
    }

    /**
     * This changes only the in-memory copy, not the preference, and passing null or empty makes
     * the next loadToken read the preference again.
     */
    public static void setToken(String token) {
        JyApplication.token = token;
    }


    private void initTypeface() {
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/robot_normal.ttf");
        try {
            // Replaces the static Typeface.SANS_SERIF through reflection, so code that reads it
            // afterwards gets the asset font; if the field is missing or cannot be written, the
            // stack trace is printed and the system font stays.
            final Field field = Typeface.class.getDeclaredField("SANS_SERIF");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCacheDirName() {
        return "/data/image/";
    }

    @Override
    public String getCacheFileName() {
        return "/data/http/";
    }

    public static int getUnreadCount(){
        // This is zero until setUnreadMessage stores a result, and passing null resets it to zero.
        return null == unreadMessage? 0 : unreadMessage.getCount();
    }

    public static void setUnreadMessage(MessageRes unreadMessage){
        JyApplication.unreadMessage = unreadMessage;
    }

    private void startKeepAlive() {
        PowerManager pm;
        PowerManager.WakeLock wl;
        pm = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; it is acquired here,
        // before the keep-alive service starts.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KeepLinkerService");
        wl.acquire();
        //start service
        Intent i = new Intent(this, KeepLinkerService.class);
        startService(i);
    }
}
