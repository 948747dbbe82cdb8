package com.zalrotix.jyshop.config;

import android.Manifest;

/**
 * The runtime permissions the screens ask for (EasyPermissions), and the flag that sends the home
 * screen to its cart tab.
 */
public class AppPermissions {

    /** 拍照和选图: camera and storage */
    public static final String[] IMAGE_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** 读写存储卡 */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** 读取联系人 */
    public static final String[] CONTACTS = {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Set (by the web page's "go to cart") to make HomeActivity show its cart tab (tab 3) the
     * next time it resumes; HomeActivity clears it.
     */
    public static boolean needsBusinessTab;
}
