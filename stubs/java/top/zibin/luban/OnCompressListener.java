/*
 * Stand-in for top.zibin.luban.OnCompressListener of the Luban image compression library, which
 * Maven Central does not serve. Same three callbacks; the stand-in Luban calls them on the main
 * thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** 压缩开始前调用 */
    void onStart();

    /** 压缩成功后调用，返回压缩后的图片文件 */
    void onSuccess(File file);

    /** 压缩出现问题时调用 */
    void onError(Throwable e);
}
