package com.zalrotix.wzluelib.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUtils {

    /**
     * A file:// Uri of file, as the media scanner broadcast (ACTION_MEDIA_SCANNER_SCAN_FILE)
     * needs: the scanner reads the path, and Android lets this action carry a file Uri.
     */
    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
