package com.zalrotix.wzluelib.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalrotix.wzluelib.listener.FileListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picture before it is uploaded.
 */
public class ImageCompressor {

    /** 压缩后图片的最长边(px) */
    private static final int MAX_SIDE = 1280;

    /** JPEG 压缩质量 */
    private static final int QUALITY = 80;

    /**
     * Scales file down so that its longer side is at most 1280 px and saves it as a JPEG in the
     * app's cache folder, off the UI thread; listener gets the new file on the UI thread. A file
     * that cannot be read as a picture or written is handed on unchanged.
     */
    public static void compress(final Activity activity, final File file, final FileListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File result = compressFile(activity, file);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFileReady(result);
                    }
                });
            }
        }).start();
    }

    private static File compressFile(Activity activity, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        // 先按 2 的幂缩小解码 (不小于 MAX_SIDE), 再精确缩放到 MAX_SIDE
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(activity.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(out));
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            stream.flush();
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
