/*
 * Runs an image-picking screen by hosting MultiImageSelectorFragment in the grid container,
 * configured from intent extras such as the maximum count, the selection mode, the camera option
 * and preselected paths. The fragment reports picks, checks, unchecks, whole-list changes and
 * camera shots through SelectionListener callbacks. These callbacks keep resultList and the Done
 * button in step. The Done label shows the count against the maximum and is enabled only while
 * paths are chosen. A single pick, a camera shot or a tap on Done finishes the activity with
 * RESULT_OK, the path list under "select_result" and the caller's "listPos". Back cancels.
 */
package com.zalrotix.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image selector Activity
 */
public class MultiImageSelectorActivity extends BaseActivity implements MultiImageSelectorFragment.SelectionListener {
    /**
     * Read from the "listPos" extra and returned unchanged in every RESULT_OK intent, so the
     * caller gets back the value it passed in.
     */
    private int listPosition = 0;
    private Button commitButton;
    private boolean selectOriginal;
    private ImagePagerFragment pagerFragment;
    private int position;
    private ArrayList<String> resultList = new ArrayList<>();
    private int maxSelectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_activity_default);
        Intent intent = getIntent();
        // Defaults when extras are absent: at most 9 images, mode 1, camera shown, original not
        // selected.
        this.maxSelectCount = intent.getIntExtra("max_select_count", 9);
        listPosition = intent.getIntExtra("listPos", 0);
        position = intent.getIntExtra("position", 0);
        int mode = intent.getIntExtra("select_count_mode", 1);
        boolean isShow = intent.getBooleanExtra("show_camera", true); //show camera
        selectOriginal = intent.getBooleanExtra("select_original", false);

        // Preselected paths are taken only in mode 1. The same list object is handed to the
        // fragment as "default_result".
        if (mode == 1 && intent.hasExtra("default_list")) {
            resultList = intent.getStringArrayListExtra("default_list");
        }

        Bundle bundle = new Bundle();
        bundle.putInt("max_select_count", maxSelectCount);
        bundle.putInt("select_count_mode", mode);
        bundle.putBoolean("show_camera", isShow);
        bundle.putBoolean("select_original", selectOriginal);
        bundle.putStringArrayList("default_result", resultList);

        Fragment imgsFrag = Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.image_grid, imgsFrag)
                .commit();

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        commitButton = (Button) findViewById(R.id.commit);
        // Done starts enabled, with its count text, only when preselected paths exist. Otherwise
        // it shows the plain label and stays disabled.
        if (resultList != null && resultList.size() > 0) {
            updateDoneButtonText();
            commitButton.setEnabled(true);
        } else {
            commitButton.setText(R.string.action_done);
            commitButton.setEnabled(false);
        }
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while nothing is selected does nothing, so an empty result is never
                // returned as RESULT_OK.
                if (resultList != null && resultList.size() > 0) {
                    // 返回已选择的图片数据
                    Intent data = new Intent();
                    data.putStringArrayListExtra("select_result", resultList);
                    data.putExtra("select_original", selectOriginal);
                    data.putExtra("listPos", listPosition);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * 更新完成按钮上的已选数量
     */
    private void updateDoneButtonText() {
        // For example, 2 chosen with a maximum of 9 gives "<done text>(2/9)".
        commitButton.setText(String.format("%s(%d/%d)", getString(R.string.action_done), resultList.size(), maxSelectCount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageSelected(String path) {
        Intent data = new Intent();
        resultList.add(path);
        data.putStringArrayListExtra("select_result", resultList);
        data.putExtra("select_original", selectOriginal);
        data.putExtra("listPos", listPosition);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageChecked(String path) {
        // Re-checking a path already in the list doesn't add it twice, so the count on Done stays
        // correct.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        if (resultList.size() > 0) {
            updateDoneButtonText();
            if (!commitButton.isEnabled()) {
                commitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onImageUnchecked(String path) {
        if (resultList.contains(path)) {
            resultList.remove(path);
        }

        // The count text is written first. If the list became empty, it is then overwritten with
        // the plain label and Done is disabled.
        updateDoneButtonText();

        if (resultList.size() == 0) {
            commitButton.setText(R.string.action_done);
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void onCameraImageTaken(File file) {
        // A null file from the camera is ignored, and the activity stays open.
        if (file == null) {
            return;
        }

        // ask the media scanner to index the new photo
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Broadcasting the file's URI asks the media scanner to index the new photo so it appears
        // in galleries.
        mediaScanIntent.setData(FileUtils.getUri(context, file));
        sendBroadcast(mediaScanIntent);

        Intent data = new Intent();
        // Unlike the other results, this intent carries no "select_original" extra.
        resultList.add(file.getAbsolutePath());
        data.putExtra("listPos", listPosition);
        data.putStringArrayListExtra("select_result", resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImagesLoaded() {

    }

    /**
     * 更新已选图片列表
     *
     * @param selectedImages 选择图片列表
     */
    @Override
    public void onSelectionChanged(List<String> selectedImages) {
        // The fragment's list replaces the whole selection. This method disables Done when
        // the list is empty and enables it otherwise.
        resultList.clear();
        // addAll copies the fragment's entries into resultList, so later changes to the fragment's
        // own list don't reach it.
        resultList.addAll(selectedImages);
        updateDoneButtonText();
        if (resultList.size() == 0) {
            commitButton.setText(R.string.action_done);
            commitButton.setEnabled(false);
        } else {
            commitButton.setEnabled(true);
        }
    }

    /**
     * @param selectOriginal 是否选择原图
     */
    @Override
    public void setSelectOriginal(boolean selectOriginal) {
        // Only stored here. It is returned as "select_original" when Done is tapped or a single
        // image is picked.
        this.selectOriginal = selectOriginal;
    }

    @Override
    public void onBackPressed() {
        // while the preview pager is visible, let it close before leaving
        if (pagerFragment != null && pagerFragment.isVisible()) {
            // In this branch the press doesn't leave the activity. The callback pops the fragment
            // back stack, and only when that stack has entries.
            pagerFragment.setBackPressedCallback(new Runnable() {
                @Override
                public void run() {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            // Default back handling finishes the activity. The back button in the header instead
            // sets RESULT_CANCELED explicitly.
            super.onBackPressed();
        }
    }
}
