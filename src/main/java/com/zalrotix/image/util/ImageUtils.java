/*
 * Copies an image from a local path or an http(s) address into a directory under a given name. It
 * returns false on any failure instead of throwing. saveImage opens the source stream by the
 * address prefix, streams it into the new file, and closes both streams through closeQuietly.
 */
package com.zalrotix.image.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 图片文件工具
 */
public class ImageUtils {

    /**
     * 把图片复制到目标目录，目录不存在时创建。需在子线程调用。
     *
     * @param srcPath  本地图片路径，或 http(s) 图片地址
     * @param destDir  目标目录
     * @param fileName 保存的文件名
     * @return 是否保存成功
     */
    public static boolean saveImage(String srcPath, String destDir, String fileName) {
        File dir = new File(destDir);
        // Fails early when the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            // Only these two prefixes count as web addresses; anything else is opened as a file
            // path.
            if (srcPath.startsWith("http://") || srcPath.startsWith("https://")) {
                in = new URL(srcPath).openStream();
            } else {
                in = new FileInputStream(srcPath);
            }
            out = new FileOutputStream(new File(dir, fileName));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike; closeQuietly skips a stream that was never
            // opened.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
