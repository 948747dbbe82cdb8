package com.zalrotix.wzluelib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.util.UUID;

public class DeviceUtils {

    private static final String PREFS_NAME = "wzluelib_device";

    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The id of this device: its ANDROID_ID, or, where the system gives none, an id made once and
     * kept in the app's storage. Needs no permission and stays the same across calls.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).commit();
        }
        return deviceId;
    }

    /**
     * The device id sent with logins, logout and used as the push alias; the same value as
     * {@link #getDeviceId(Context)}, so every way of logging in names the device alike.
     */
    public static String getDeviceId2(Context context) {
        return getDeviceId(context);
    }

    /**
     * The app's storage directory (without a trailing separator): its folder on external storage
     * when that is available, otherwise its internal files folder.
     */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Shows the soft keyboard for editText (it takes effect when editText has the focus).
     */
    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
