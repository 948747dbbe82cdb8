/*
 * Stand-in for top.zibin.luban.Luban (the Luban image compression library), which Maven Central
 * does not serve. Only the members the app calls: Luban.with(context).load(path)
 * .setCompressListener(listener).launch().
 *
 * It does the real work with android.graphics: each loaded picture is decoded with an
 * inSampleSize that brings its long side down to at most 1664 px, then written as a JPEG
 * (quality 60) to a new file "<millis>_<n>.jpg" in <external cache dir, else cache dir>/
 * luban_disk_cache. Pictures are compressed one after another on a background thread; the
 * listener is called on the main thread: onStart(), then onSuccess(file) or onError(e) (a file
 * that cannot be decoded or written), once per loaded path.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class Luban {
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final int MAX_LONG_SIDE = 1664;
    private static final int QUALITY = 60;
    private static final AtomicInteger FILE_COUNTER = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "luban-compress");
            thread.setDaemon(true);
            return thread;
        }
    });

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<String>();
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            final OnCompressListener callback = listener;
            for (final String path : paths) {
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(mainHandler, callback, new Runnable() {
                            @Override
                            public void run() {
                                callback.onStart();
                            }
                        });
                        try {
                            final File file = compress(context, path);
                            post(mainHandler, callback, new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(file);
                                }
                            });
                        } catch (final Exception e) {
                            post(mainHandler, callback, new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(e);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    private static void post(Handler handler, OnCompressListener listener, Runnable action) {
        if (listener != null) {
            handler.post(action);
        }
    }

    private static File compress(Context context, String path) throws IOException {
        if (path == null) {
            throw new IOException("image path is null");
        }
        // Every picture is re-encoded here, however small, and no EXIF rotation is applied,
        // whereas Luban by default hands back files under 100 KB unchanged and turns JPEGs upright
        // by their orientation tag.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("cannot decode image: " + path);
        }
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + path);
        }

        File dir = getImageCacheDir(context);
        File target = new File(dir, System.currentTimeMillis() + "_" + FILE_COUNTER.incrementAndGet() + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot write JPEG: " + target);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    /**
     * Only powers of two are tried until the long side fits, e.g. 4000×3000 gives 4000/2 = 2000 >
     * 1664, then 4000/4 = 1000, so 4. Luban instead derives the sample size from the aspect ratio
     * and several long-side thresholds.
     */
    private static int computeSampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_LONG_SIDE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static File getImageCacheDir(Context context) throws IOException {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, DEFAULT_DISK_CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }
}
