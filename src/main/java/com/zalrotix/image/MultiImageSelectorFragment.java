/*
 * Lists the device's JPEG and PNG images in a three-column grid, newest first, with an optional
 * camera cell at position 0, and reports choices to the host through SelectionListener. Options
 * come from the arguments in onCreateView. The image list arrives later from a CursorLoader
 * started in onActivityCreated, which fills images and refreshes the grid. Clicks go to openCamera
 * or onImageClick: single mode reports one path at once, while multi mode toggles the path in
 * selected, which the adapter reads to draw check marks. A camera photo is tracked in cameraFile,
 * kept across recreation, and reported or deleted in onActivityResult.
 */
package com.zalrotix.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalrotix.wzluelib.util.UriUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：以网格列出手机中的图片，第一格可为拍照。
 * 参数：max_select_count、select_count_mode（0 单选，1 多选）、show_camera、
 * select_original、default_result。结果通过宿主实现的 {@link SelectionListener} 回调。
 */
public class MultiImageSelectorFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /** 单选：点一张图片即返回 */
    public static final int MODE_SINGLE = 0;
    /** 多选：勾选图片，由宿主的完成按钮返回 */
    public static final int MODE_MULTI = 1;

    private static final int LOADER_ALL = 0;
    private static final int REQUEST_CAMERA = 100;

    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID
    };

    /**
     * 选择结果的回调，由宿主 Activity 实现
     */
    public interface SelectionListener {
        /** 单选模式下选中了一张图片 */
        void onImageSelected(String path);

        /** 多选模式下勾选了一张图片 */
        void onImageChecked(String path);

        /** 多选模式下取消勾选一张图片 */
        void onImageUnchecked(String path);

        /** 拍照完成，file 为照片文件 */
        void onCameraImageTaken(File file);

        /** 图片列表加载完成 */
        void onImagesLoaded();

        /** 已选图片整体变化 */
        void onSelectionChanged(List<String> selected);

        /** 是否选择原图 */
        void setSelectOriginal(boolean selectOriginal);
    }

    /**
     * Set from the host context in onAttach; every callback goes to it.
     */
    private SelectionListener listener;
    private int maxCount;
    private int mode;
    private boolean showCamera;
    /**
     * Paths checked in multi mode; entries stay here even if the loaded images do not contain
     * them.
     */
    private ArrayList<String> selected;
    /**
     * Paths of the loaded images in the query's newest-first order; the adapter indexes it with
     * the camera offset.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private ImageGridAdapter adapter;
    /**
     * Target file of the running camera request, needed in onActivityResult and saved in
     * onSaveInstanceState because the fragment may be recreated while the camera app is open.
     */
    private File cameraFile;
    /**
     * Side of a square grid cell in pixels, set in onCreateView before the adapter sizes any cell.
     */
    private int itemSize;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement SelectionListener.
        listener = (SelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved camera target so a result that arrives after recreation still finds
        // the file.
        String cameraPath = savedInstanceState == null ? null : savedInstanceState.getString("camera_file");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the fragment is shown; a null Bundle throws here.
        Bundle args = getArguments();
        maxCount = args.getInt("max_select_count", 9);
        mode = args.getInt("select_count_mode", MODE_MULTI);
        showCamera = args.getBoolean("show_camera", true);
        ArrayList<String> defaultResult = args.getStringArrayList("default_result");
        // Copies default_result so toggling selections never changes the caller's list.
        selected = defaultResult == null ? new ArrayList<String>() : new ArrayList<>(defaultResult);

        View view = inflater.inflate(R.layout.image_fragment_multi_selector, container, false);

        // 每行 3 张正方形图片，间距 2dp
        float density = getResources().getDisplayMetrics().density;
        int spacing = (int) (2 * density);
        // Two gaps between three columns are taken off the screen width; for example, density 3.0
        // and width 1080 give spacing 6 and cells of (1080 - 12) / 3 = 356 pixels.
        itemSize = (getResources().getDisplayMetrics().widthPixels - spacing * 2) / 3;

        GridView gridView = (GridView) view.findViewById(R.id.image_gridview);
        adapter = new ImageGridAdapter(inflater);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // With the camera cell shown, grid position 0 is the camera and image positions
                // are shifted by one, which getItem undoes.
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    onImageClick(adapter.getItem(position));
                }
            }
        });

        CheckBox originalCheck = (CheckBox) view.findViewById(R.id.image_original);
        // Only the starting state comes from the arguments; later changes reach the host through
        // setSelectOriginal.
        originalCheck.setChecked(args.getBoolean("select_original", false));
        originalCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.setSelectOriginal(isChecked);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the image query once the activity exists; on recreation initLoader reuses the
        // existing loader and its data.
        getLoaderManager().initLoader(LOADER_ALL, null, this);
    }

    private void onImageClick(String path) {
        // Single mode ignores selected and maxCount and hands the path straight to the host.
        if (mode == MODE_SINGLE) {
            listener.onImageSelected(path);
            return;
        }
        // A second click on a checked path unchecks it, so a path is in selected at most once.
        if (selected.contains(path)) {
            selected.remove(path);
            listener.onImageUnchecked(path);
        } else if (selected.size() >= maxCount) {
            showLimitToast();
            return;
        } else {
            selected.add(path);
            listener.onImageChecked(path);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 调用系统相机拍照，照片存到应用的外部图片目录（经 FileProvider 交给相机）
     */
    private void openCamera() {
        // A photo counts as one more selection in multi mode, so the camera is refused once the
        // limit is reached; single mode skips this check.
        if (mode == MODE_MULTI && selected.size() >= maxCount) {
            showLimitToast();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app handles ACTION_IMAGE_CAPTURE, a message is shown instead of starting the
        // intent.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.image_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtil.getUri(getActivity(), cameraFile));
        // Lets the camera app write to the Uri passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void showLimitToast() {
        Toast.makeText(getActivity(), getString(R.string.image_msg_amount_limit, maxCount),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // On success the photo is handed over as a file; it is not added to selected or
                // images here.
                listener.onCameraImageTaken(cameraFile);
            } else {
                // 取消拍照时删掉可能留下的空文件
                cameraFile.delete();
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Asks the media store for the file path, date added and id of JPEG and PNG images only,
        // newest first.
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Clears first so a reload replaces the previous list instead of appending to it.
        images.clear();
        // 没有图片库时查询结果为 null
        if (data != null && data.moveToFirst()) {
            // DATA holds the image's file path, which getView loads with Glide as a File.
            int pathIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            do {
                images.add(data.getString(pathIndex));
            } while (data.moveToNext());
        }
        adapter.notifyDataSetChanged();
        listener.onImagesLoaded();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        images.clear();
        adapter.notifyDataSetChanged();
    }

    private class ImageGridAdapter extends BaseAdapter {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;

        private final LayoutInflater inflater;

        ImageGridAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            // Adds one extra cell for the camera at the front when showCamera is set.
            return showCamera ? images.size() + 1 : images.size();
        }

        @Override
        public String getItem(int position) {
            // Maps a grid position to an index in images; with the camera shown, position 1 is
            // images[0], and position 0 must not be passed.
            return images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two types keep camera cells and image cells in separate recycling pools, so a
            // recycled view of one kind is not handed to the other.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                // The camera cell has no per-position content, so a recycled view is returned as
                // is.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.image_list_item_camera, parent, false);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
                }
                return convertView;
            }

            ImageHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.image_list_item_image, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
                holder = new ImageHolder();
                holder.picture = (ImageView) convertView.findViewById(R.id.image_item_picture);
                holder.mask = convertView.findViewById(R.id.image_item_mask);
                holder.check = (CheckBox) convertView.findViewById(R.id.image_item_check);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }

            String path = getItem(position);
            Glide.with(MultiImageSelectorFragment.this)
                    .load(new File(path))
                    .centerCrop()
                    .override(itemSize, itemSize)
                    .into(holder.picture);
            // Both branches set every visibility because a recycled view may still show the state
            // of another image.
            if (mode == MODE_MULTI) {
                boolean checked = selected.contains(path);
                holder.check.setVisibility(View.VISIBLE);
                holder.check.setChecked(checked);
                holder.mask.setVisibility(checked ? View.VISIBLE : View.GONE);
            } else {
                holder.check.setVisibility(View.GONE);
                holder.mask.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private static class ImageHolder {
        ImageView picture;
        View mask;
        CheckBox check;
    }
}
