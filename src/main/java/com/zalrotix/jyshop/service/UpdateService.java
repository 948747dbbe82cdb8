/*
 * Downloads an APK named by the "url" extra into a downloads folder under AppUtils.getStoragePath.
 * It shows progress in a custom RemoteViews notification and opens the package installer when
 * done. onStartCommand builds the notification, works out the file name and target file, then
 * starts HttpHelper.download. The download callback pushes progress through setProgress and posts
 * outcome codes to the handler. The handler updates the same notification and, on success, calls
 * installApk. showNotification must run before any progress update or handler message, because
 * both use the notification, views and manager fields it sets.
 */
package com.zalrotix.jyshop.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class UpdateService extends Service {

    /**
     * Overwritten by every start command whose intent is non-null.
     */
    private String url;

    //新建一个通知
    private Notification notification;
    //定义NotificationManager
    private NotificationManager notificationManager;
    //RemoteViews
    private RemoteViews remoteViews;
    //安装包名
    private String apkName = "";
    //安装文件路径
    private String downloadDir = "";
    //定义Handler
    private Handler handler = new Handler() {
        // Codes 1 and 2 both show "下载失败" (download failed). Code 3 fills the bar, shows "下载完成"
        // (download complete) and installs apkFile.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://网络连接失败或者URL为空
                    //取消通知栏进度条显示
                    remoteViews.setViewVisibility(R.id.updateProgress, View.GONE);
                    remoteViews.setViewVisibility(R.id.updateFinish, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.updateFinish, "下载失败");
                    //发送通知
                    notificationManager.notify(R.layout.app_update, notification);
                    break;
                // Within this class only codes 1 and 3 are sent; code 2 is handled exactly like
                // code 1.
                case 2:
                    //取消通知栏进度条显示
                    remoteViews.setViewVisibility(R.id.updateProgress, View.GONE);
                    remoteViews.setViewVisibility(R.id.updateFinish, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.updateFinish, "下载失败");
                    //发送通知
                    notificationManager.notify(R.layout.app_update, notification);
                    break;
                case 3://下载成功
                    //进度条显示100%
                    setProgress(100, 100);
                    //取消通知栏进度条显示
                    remoteViews.setViewVisibility(R.id.updateProgress, View.GONE);
                    remoteViews.setViewVisibility(R.id.updateFinish, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.updateFinish, "下载完成");
                    //发出通知
                    notificationManager.notify(R.layout.app_update, notification);

                    //自动安装新版本
                    installApk(UpdateService.this, apkFile);

                    break;
            }
            // Runs after every message, including unknown codes, and calls the override below
            // directly instead of going through stopSelf.
            onDestroy();
        }
    };

    /**
     * Download target read by the handler for installation; it stays null until a non-empty url is
     * processed.
     */
    private File apkFile;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all work but still returns the superclass result.
        if (intent != null) {
            try {
                url = intent.getStringExtra("url");
                // Must come before the empty-url check, because message 1 uses remoteViews and
                // notificationManager.
                showNotification();
                if (url == null || TextUtils.isEmpty(url)) {
                    handler.sendEmptyMessage(1);
                } else {
                    downloadDir = AppUtils.getStoragePath(this) + "/downloads/";
                    // Keeps the text after the last slash: "a/b/shop.apk" gives "shop.apk", while
                    // "a/b/get" or a trailing slash gives a name without ".apk", which is replaced
                    // by the package name plus ".apk".
                    apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
                    if (apkName == null || TextUtils.isEmpty(apkName) || !apkName.contains(".apk")) {
                        apkName = this.getPackageName() + ".apk";
                    }
                    apkFile = new File(downloadDir);
                    if (!apkFile.exists()) {
                        // mkdir creates only the last directory. If parents are missing,
                        // createNewFile below throws IOException, which is only printed, and the
                        // notification stays at zero.
                        apkFile.mkdir();
                    }
                    apkFile = new File(apkFile, apkName);
                    if (!apkFile.exists()) {
                        // The downloader writes to downloadDir plus apkName, the same path as this
                        // placeholder.
                        apkFile.createNewFile();
                    }
                    downloadApk(url);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadApk(String fileUrl) {
        new HttpHelper();
        HttpHelper.download(fileUrl, new FileCallBack(downloadDir, apkName) {
            // Time of the last progress push, starting when the callback object is built.
            long startTime = System.currentTimeMillis();
            @Override
            public void onResponse(Object response, int id) {
               handleDownloaded((File)response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
               e.printStackTrace();
                // Network and write failures reuse code 1, the same message as an empty url.
                handler.sendEmptyMessage(1);
            }

            public void handleDownloaded(File file, int id) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                long curTime = System.currentTimeMillis();
                // Limits notification updates to about one per second. The progress fraction is
                // scaled to a percentage, so 0.456 becomes 45 of 100.
                if (curTime - startTime > 1000) {
                    setProgress((int) ((100 * progress)), 100);
                    startTime = curTime;
                }
            }
        });
    }

    private void showNotification() {
        //实例化Notification
        notification = new Notification(R.drawable.ic_launcher, "安装包正在下载...", System.currentTimeMillis());
        //实例化RemoteViews
        remoteViews = new RemoteViews(getPackageName(), R.layout.app_update);
        //设置通知栏进度条 id 和 进度
        remoteViews.setProgressBar(R.id.updateProgress, 100, 0, false);
        // FLAG_AUTO_CANCEL lets a tap on the notification dismiss it.
        notification.contentView = remoteViews;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // The layout id doubles as the notification id, so every later notify call updates this
        // one entry instead of adding new ones.
        notificationManager.notify(R.layout.app_update, notification);
    }

    private void setProgress(long progress, long max){
        // Called from the download callback and from message 3 with 100 of 100; each call re-sends
        // the whole notification.
        remoteViews.setProgressBar(R.id.updateProgress, (int)max, (int)progress, false);
        notification.contentView = remoteViews;
        notificationManager.notify(R.layout.app_update, notification);
    }

    /**
     * 通过Uri安装安装文件
     *
     * @param context 安装程序上下文对象
     * @param file    需要安装文件的file对象
     */
    private void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Also reached directly from the handler after each message; it only runs the superclass
        // hook.
        super.onDestroy();
    }
}
