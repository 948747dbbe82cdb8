/*
 * Static helpers used across the app: opening a QQ chat once the app and a handler exist, fetching
 * unread messages and broadcasting their arrival, choosing storage paths, measuring and clearing
 * the files, cache and external cache directories, formatting sizes, durations and timestamps, and
 * small UI adjustments for tab strips, list views and pull-to-refresh layouts. The class holds no
 * fields, so each method depends only on its arguments and the Android services it calls. The
 * cache pair works together: getCacheSizeText sums the same three directories that clearCache
 * walks.
 */
package com.zalrotix.jyshop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.home.bean.request.MessageReq;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.jyshop.ui.home.bean.response.MessageRes;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class AppUtils {

    /**
     * 调用qq聊天
     * @param activity
     * @param qq
     */
    public static void openQqChat(Context context,Activity activity,String qq)
    {
        // Checks for QQ first, so the user gets a toast when it is missing, and only then checks
        // that some activity can handle the chat URI.
        if (isQqInstalled(context)){
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            // If no activity answers the mqqwpa scheme, the method returns without any message, so
            // startActivity never throws ActivityNotFoundException.
            if(!canResolveIntent(context,intent)){
                return;
            }
            activity.startActivity(intent);
        }else {
            Toast.makeText(context, "您还未安装qq软件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断手机中是否安装指定的软件
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(Context context,String packageName) {
        PackageInfo packageInfo = null;
        boolean b = false;
        // 获取包管理器
        PackageManager pManager = context.getPackageManager();
        // getPackageInfo throws NameNotFoundException for an unknown package; the catch turns that
        // into a false result.
        try {
            // 通过包名获取包对象
            packageInfo = pManager.getPackageInfo(packageName, 0);
            if (packageInfo != null)
            {
                b = true;
            }
        } catch (Exception e) {
            // 捕捉包名不存在异常
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Asks the package manager for activities matching the intent; an empty list means
     * startActivity would have nothing to launch.
     */
    private static boolean canResolveIntent(Context context,Intent intent) {
        List resolveInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolveInfo.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 判断qq是否可用
     *
     * @param context
     * @return
     */
    private static boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package for an exact match on the QQ package name, and returns
        // false when the list is null or has no match.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取消息
     */
    public static void  fetchMessages(){
        MessageReq res = new MessageReq();
        // The request carries the token stored by the application, so the result is for whichever
        // user is currently logged in.
        res.token = JyApplication.loadToken();
        HttpHelper.get(res, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleMessageResponse((JsonStrResponse) response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and no broadcast is sent, so receivers keep the
                // previous unread state.
                e.printStackTrace();
            }

            public void handleMessageResponse(JsonStrResponse response, int id) {
                // On success, the response data is parsed into MessageRes and stored on the
                // application before the broadcast, so a receiver reading the stored value sees
                // the new counts.
                if (response.isSuccess()) {
                    MessageRes messageRes = new Gson().fromJson(
                            response.data.toString(), MessageRes.class);
                    JyApplication.setUnreadMessage(messageRes);
                    Intent intent = new Intent();
                    intent.setAction("com.zalrotix.jyshop.MsgReceiver");
                    JyApplication.initInstance().sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * 获取存储路径
     * @param context
     * @return
     */
    public static String getStoragePath(Context context)
    {
        // Uses the app's external files directory only when external storage is mounted and the
        // directory is available; otherwise it falls back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File files = context.getExternalFilesDir(null);
            if (files != null) {
                return files.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 退出登录并进入首页
     * @param activity
     */
    public static void logoutAndGoHome(Activity activity)
    {
        LoginRes res = new LoginRes();
        res.setLogin(false);
        Intent intent = new Intent(activity, HomeActivity.class);
        // SINGLE_TOP reuses HomeActivity if it is already on top instead of stacking a second
        // copy; the current activity is then finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 创建刷新样式
     * @param activity
     * @return
     */
    public static BGAMoocStyleRefreshViewHolder createRefreshHolder(Activity activity) {
        BGAMoocStyleRefreshViewHolder refreshViewHolder = new BGAMoocStyleRefreshViewHolder(activity, true);
        refreshViewHolder.setUltimateColor(R.color.blue);
        refreshViewHolder.setOriginalImage(R.mipmap.ic_launcher);
        // The 0.2 scale is passed unchanged to the refresh view holder as its spring distance.
        refreshViewHolder.setSpringDistanceScale(0.2f);
        return refreshViewHolder;
    }

    /**
     * 设置Tablayout指示器的宽度
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public static void setTabIndicatorPadding(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the exact runtime class, so if it has no mTabStrip
            // field the method logs and returns without changing anything.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels using the system display metrics; for example, 8 dip on a
        // density-2.0 screen gives 16 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab share the strip equally, and the left and
            // right margins then narrow each tab and its indicator.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static void clearCache(Context context) {

        // Passing the current time as the cutoff means every file last modified before this call
        // is a deletion candidate.
        deleteOldFiles(context.getFilesDir(), System.currentTimeMillis());

        deleteOldFiles(context.getCacheDir(), System.currentTimeMillis());

        // The external cache directory is only cleared when the device's API level is at least 8.
        if (isSdkAtLeast(8)) {

            deleteOldFiles(getExternalCacheDir(context), System.currentTimeMillis());

        }

    }

    //只是删除老的文件

    private static int deleteOldFiles(File file, long timeDiff) {

        // Returns the number of entries actually deleted, counting files and directories across
        // all levels of recursion.
        int deleteSuccessFilesCount = 0;

        if (file != null && file.isDirectory()) {

            try {

                // If listFiles returns null, the resulting exception is caught below and the count
                // gathered so far is returned.
                for (File child : file.listFiles()) {

                    if (child.isDirectory()) {

                        // Subdirectories are emptied before the delete check on the next line,
                        // because File.delete fails on a directory that still has entries.
                        deleteSuccessFilesCount += deleteOldFiles(child, timeDiff);

                    }

                    // Deletes only entries older than the cutoff; an entry that cannot be deleted
                    // is skipped without counting.
                    if(child.lastModified()<timeDiff&&child.delete()){

                        deleteSuccessFilesCount++;

                    }

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        return deleteSuccessFilesCount;

    }
    public static boolean isSdkAtLeast(int sdk) {

        return Build.VERSION.SDK_INT >= sdk;

    }

    //getExternalCacheDir方法用于获取/mnt/sdcard/android/data/package_name/cache目录

    public static File getExternalCacheDir(Context context) {

        return context.getExternalCacheDir();

    }

    /**
     * 获得缓存大小
     * @param context
     * @return
     */
    public static String getCacheSizeText(Context context){

        // With a total of zero, the method returns the preset "0KB" and never calls
        // formatFileSize.
        String cacheSizeText="0KB";

        long cacheSize = 0l;

        final File filesDir = context.getApplicationContext().getFilesDir();

        final File cacheDir = context.getCacheDir();

        cacheSize += getFolderSize(filesDir);

        cacheSize += getFolderSize(cacheDir);

        // The external cache size is included under the same API-level check that clearCache uses,
        // so the size reported matches what can be cleared.
        if (AppUtils.isSdkAtLeast(8)) {

            File externalCacheDir = AppUtils.getExternalCacheDir(context);

            cacheSize += getFolderSize(externalCacheDir);

        }

        if (cacheSize > 0) {

            cacheSizeText = formatFileSize(cacheSize);

        }
        return cacheSizeText;

    }
    public static long getFolderSize(File file){

        long size = 0;

        if (file!=null&&file.isDirectory()){

            File[] fileList = file.listFiles();

            // Adds file lengths and recurses into subdirectories; a directory's own length is also
            // added, so the result can be slightly higher than the sum of file contents.
            for (File fileChild:fileList){

                if (fileChild.isFile()){

                    size+=fileChild.length();

                }else if (fileChild.isDirectory()){

                    size+=fileChild.length();

                    size+=getFolderSize(fileChild);

                }

            }

        }

        return size;

    }

    /**
     * Picks GB, MB or KB by threshold and truncates to two decimals. For example, 1536 bytes gives
     * "1.5", the dot at index 1, padded to "1.5000" and cut to "1.50KB"; anything under 1024 is
     * printed as plain bytes, such as "512B".
     */
    public static String formatFileSize(long size) {

        String fileSizeText=null;

        if (size >= 1024 * 1024 * 1024) {// 单位是Gb

            float floatSize = size / (1024.0f * 1024.0f * 1024.0f);

            String str = String.valueOf(floatSize);

            int index = str.indexOf(".");

            floatSize = (float) size / (1024.0f * 1024.0f * 1024.0f);

            // Appending "000" ensures at least two digits follow the dot before the substring is
            // cut at index + 3.
            str = floatSize + "000";

            fileSizeText = str.substring(0, index + 3) + "GB";

        } else if (size >= 1024 * 1024) {// 单位是Mb

            float floatSize = (float) size / (1024.0f * 1024.0f);

            String str = String.valueOf(floatSize);

            int index = str.indexOf(".");

            floatSize = (float) size / (1024.0f * 1024.0f);

            str = floatSize + "000";

            fileSizeText = str.substring(0, index + 3) + "MB";

        } else if (size >= 1024) {// 单位是Kb

            String str = String.valueOf(size / 1024.0f);

            int index = str.indexOf(".");

            str = size / 1024.0f + "000";

            fileSizeText = str.substring(0, index + 3) + "KB";

        } else if (size < 1024) {

            fileSizeText = Long.toString(size) + "B";

        }

        return fileSizeText;

    }

    /**
     * 结束刷新
     * @param mRefreshLayout
     */
    public static void endRefresh(BGARefreshLayout mRefreshLayout)
    {
        if (mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
    }

    public static String formatDuration(int sec)
    {
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Splits seconds into days, hours, minutes and seconds. For example, 125 gives 0, 0, 2 and
        // 5, which formats as "02分05秒", while 90000 gives 1 day and 1 hour and returns "1天1时".
        day = (int) (sec / (60 * 60 * 24));
        hour = (sec / (60 * 60)) - (day * 24);
        minute = (sec / 60) - (day * 24 * 60) - (hour * 60);
        second = sec % 60;

        String dayStr = day == 0 ?"" : day+"天";
        String hourStr = hour == 0 ?dayStr : dayStr+hour+"时";
        String minuteStr = "";
        String secondStr = "";

        // Minutes and seconds are shown only for spans under one hour, each padded to two digits;
        // longer spans return just days and hours.
        if(day == 0 && hour == 0)
        {
            if (minute == 0) {
                minuteStr = hourStr;
            }else{
                if(minute > 0  && minute < 10){
                    minuteStr = hourStr+"0"+minute+"分";
                }else{
                    minuteStr = hourStr+minute+"分";
                }
            }

            if (second == 0) {
                secondStr = minuteStr+"00秒";
            }else{
                if(second > 0  && second < 10){
                    secondStr = minuteStr+"0"+second+"秒";
                }else{
                    secondStr = minuteStr+second+"秒";
                }
            }
            return secondStr;
        }else{
            return hourStr;
        }
    }

    /**
     * Returns 0 when the app's own package cannot be found.
     */
    public static int getVersionCode(Context context)//获取版本号(内部识别号)
    {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取版本名称
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Callers receive null when the app's own package info cannot be read.
        return null;
    }

    public static String formatTimestamp(String time)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Reads the string as milliseconds since the epoch; text that is not a number throws
        // NumberFormatException. The result is formatted in the device's default time zone.
        long lcc = Long.valueOf(time);
        return formatter.format(new Date(lcc));
    }

    public static String formatRemainingTime(int time)
    {
        // For example, 3725 seconds gives 1 hour and (3725 - 3600) / 60 = 2 minutes, producing
        // "剩余:1时2分"; leftover seconds are dropped.
        int hour = time/(60 * 60);
        int minute = time - (hour*60*60);
        minute = minute/60;
        String result = "剩余:"+hour+"时"+minute+"分";
        return result;
    }

    public static int getListViewHeight(ListView listView,int itemCount)
    {
        int totalHeight = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter != null)
        {
            // Measures only the first itemCount items, so itemCount must not exceed the adapter's
            // count. Returns 0 when no adapter is set.
            for(int i = 0; i < itemCount; i++ )
            {
                View listItem = listAdapter.getView(i, null, listView);
                // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height with
                // no width constraint.
                listItem.measure(0, 0);  //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
            }
        }
        return totalHeight;
    }

    public static boolean containsQuery(String url)
    {
        // Returns true if a '?' appears anywhere in the string, which tells the caller whether to
        // add further parameters with '&' or '?'.
        return (url != null && url.indexOf("?") != -1);
    }
}
