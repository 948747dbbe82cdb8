package com.zalrotix.wzluelib.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UriUtil {

    /**
     * A Uri of file that another app (e.g. the crop screen) may open: from Android 7.0 on a
     * content:// Uri of the app's FileProvider (authority packageName + ".fileprovider"),
     * before that a file:// Uri.
     */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
