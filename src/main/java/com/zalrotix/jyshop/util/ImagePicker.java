package com.zalrotix.jyshop.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalrotix.image.MultiImageSelectorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the picture picker ({@link MultiImageSelectorActivity}) and the system crop screen.
 */
public class ImagePicker {

    /** MultiImageSelectorFragment.MODE_SINGLE / MODE_MULTI */
    private static final int MODE_SINGLE = 0;
    private static final int MODE_MULTI = 1;

    /** 裁剪后头像的边长(px); the Bitmap comes back inside the result Intent, so it stays small */
    private static final int CROP_SIZE = 300;

    /**
     * Opens the picker (gallery with a camera tile). The result comes back to
     * activity.onActivityResult under requestCode: "select_result" (ArrayList of the picked
     * paths) and "listPos" (= listPos, e.g. the list row the pictures are for).
     *
     * @param single   true: one tap picks one picture and returns at once; false: several are
     *                 checked and returned with the done button
     * @param selected the pictures the caller already holds; the result holds only the new ones
     *                 (the callers add them to their list), so at most max - selected.size() can
     *                 be picked
     * @param max      the most pictures the caller holds
     */
    public static void pickImages(Activity activity, boolean single, int requestCode,
                                  ArrayList<String> selected, int max, int listPos) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("select_count_mode", single ? MODE_SINGLE : MODE_MULTI);
        intent.putExtra("max_select_count", max - selected.size());
        intent.putExtra("show_camera", true);
        intent.putExtra("listPos", listPos);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the system crop screen on uri (a square). The cropped picture comes back to
     * activity.onActivityResult under requestCode as the Bitmap extra "data".
     */
    public static void startCrop(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // the crop app may read a content:// Uri of our FileProvider
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Splits the server's comma-joined picture URLs ("a.jpg,b.jpg") into a list.
     */
    public static List<String> splitToList(String urls) {
        return new ArrayList<>(Arrays.asList(urls.split(",")));
    }
}
