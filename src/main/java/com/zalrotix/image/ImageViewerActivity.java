/*
 * Shows a list of image paths full screen in a swipeable pager, starting at a given index, with a
 * "current / total" label and a save button. The paths come from the "pics" extra and the start
 * page from "position". The activity closes at once when no paths arrive. The page-change listener
 * keeps the shared position field current. Both the label and the save action read that field.
 * Saving copies the shown image into a storage folder on a worker thread and reports the result
 * with a toast on the UI thread.
 */
package com.zalrotix.image;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrotix.image.util.ImageUtils;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.base.BaseApplication;
import com.zalrotix.wzluelib.util.DeviceUtils;
import com.zalrotix.wzluelib.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 图片放大查看的图片浏览器
 * 包含图片的保存功能
 */
public class ImageViewerActivity extends BaseActivity {

    private ArrayList<String> picturePaths;
    /**
     * Zero-based index of the shown picture. It starts from the "position" extra, defaulting to 0,
     * and afterwards only onPageSelected changes it.
     */
    private int position;
    private View saveButton;
    private ImagePagerFragment pagerFragment;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_image_viewer);
        picturePaths = getIntent().getStringArrayListExtra("pics");
        position = getIntent().getIntExtra("position", 0);

        // When DisplayUtil.isEmpty reports no paths, the views are never wired up, so the label
        // and save code can assume picturePaths has entries.
        if (DisplayUtil.isEmpty(picturePaths)) {
            finish();
        } else {
            initView();
        }
    }

    private void initView() {
        saveButton = findViewById(R.id.save);
        indexText = (TextView) findViewById(R.id.index);
        pagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        pagerFragment.setPictures(picturePaths, position);

        pagerFragment.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                position = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // The label is rewritten on every scroll callback from whatever position holds at
                // that moment.
                updateIndexText();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                saveCurrentImage();
            }
        });
    }

    private void updateIndexText() {
        // Converts the zero-based index to one-based: position 2 with 5 pictures shows "3 / 5".
        indexText.setText((position + 1 + " / " + picturePaths.size()));
    }

    /**
     * 保存当前显示的图片到存储目录
     */
    private void saveCurrentImage() {
        BaseApplication app = (BaseApplication) getApplicationContext();
        final String imgPath = picturePaths.get(position);
        // The name is the current time in milliseconds plus ".jpg", so each save normally writes a
        // new file instead of reusing one name.
        final String imgName = System.currentTimeMillis() + ".jpg";
        final String savePath = DeviceUtils.getStorageDir(this) + app.getCacheDirName();
        // Path, name and folder are fixed in final locals before the thread starts, so a later
        // swipe can't change which image is saved. The toast is posted back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                final boolean saved = ImageUtils.saveImage(imgPath, savePath, imgName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (saved) {
                            showToast("保存成功, 目录:" + savePath);
                        } else {
                            showToast("保存失败");
                        }
                    }
                });
            }
        }.start();
    }

}
