/*
 * Keeps the running application in a static field so code without a Context can reach it, and
 * leaves the two cache directory names to the subclass.
 */
package com.zalrotix.wzluelib.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类：保存应用实例，并规定图片与网络缓存的目录名
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance and getAppContext return null; a subclass overriding
        // onCreate must call super.
        instance = this;
    }

    /**
     * @return 当前应用实例，onCreate 之后可用
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * @return 应用级 Context
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * @return 图片保存目录名（接在存储目录之后）
     */
    public abstract String getCacheDirName();

    /**
     * @return 网络缓存目录名（接在存储目录之后）
     */
    public abstract String getCacheFileName();
}
