/*
 * Lets a user add a follow-up review with photos for an order's first product. onCreate binds
 * views and sets a title bar whose right-hand text submits. It then loads the order's review data
 * using the OrderId extra and asks for image permissions. Picked or previewed images come back
 * through onActivityResult into selectedImages, and each change redraws the thumbnails via
 * showGoodsInfo and refreshImageList. On submit, each image is compressed and uploaded on its own,
 * and the last successful upload joins the returned URLs into additionalReq and posts it; with no
 * images the post goes out at once.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.mine.bean.request.AdditionalReq;
import com.zalrotix.jyshop.ui.mine.bean.request.EvaluateReq;
import com.zalrotix.jyshop.ui.mine.bean.request.ImageRes;
import com.zalrotix.jyshop.ui.mine.bean.response.EvaluateRes;
import com.zalrotix.jyshop.util.ImagePicker;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderAppendEvaluateActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.evaluate_goodImage)
    ImageView evaluate_goodImage;
    @BindView(R.id.evaluateGoodsContext)
    EditText evaluateGoodsContext;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    private LoadingDialog loadingDialog;
    /**
     * Starts empty so showGoodsInfo and uploadImages can run before the load returns; both test
     * getOrderProducts for null or empty first.
     */
    private EvaluateRes evaluateRes = new EvaluateRes();
    /**
     * Filled just before posting: the text and commentId in uploadImages, and the joined picture
     * URLs once every upload has finished.
     */
    private AdditionalReq additionalReq = new AdditionalReq();
    /**
     * Holds -1 when the OrderId extra is missing, and that value is still sent in the load
     * request.
     */
    private int orderId;
    private TitleBar titleBar;
    /**
     * 已选图片
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Limit passed to the image picker and used to decide whether the add tile is shown;
     * refreshImageList also caps thumbnails at 3 by itself, so change both together.
     */
    private int maxImages = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderappend_evaluate);
        ButterKnife.bind(this);
        initView();
        // Permissions are requested after the load has started; openImagePicker checks them again
        // and only shows a toast if they are still missing.
        checkPermissions();
    }

    //添加标题栏
    private void initView() {
        titleBar = new TitleBar(this, "评价晒单");
        titleBar.setRightText("提交");
        // Tapping the submit text starts the whole upload-then-post chain with the current
        // selection.
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImages(selectedImages);
            }
        });
        titleBar.setRightTextColor(getResources().getColor(R.color.red));
        titleBar.setRightTextVisible(true);
        orderId = getIntent().getIntExtra("OrderId", -1);
        loadEvaluate(orderId);
    }

    //提交追加评价
    private void submitEvaluate() {
        HttpHelper.post2(additionalReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
                loadingDialog.dismiss();
            }

            public void parseJsonStr(JsonStrResponse jsonStrResponse, int id) {
                if (jsonStrResponse.isSuccess()) {
                    loadingDialog.dismiss();
                    showToast("追加评价成功");
                    finish();
                } else {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Requests only when an image permission is missing; the answer arrives in
     * onRequestPermissionsResult, which passes it to EasyPermissions.
     */
    private void checkPermissions() {
        if (!EasyPermissions.hasPermissions(context, AppPermissions.IMAGE_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "需要图片权限", 10001, AppPermissions.IMAGE_PERMISSIONS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves selectedImages unchanged.
        if (resultCode == RESULT_CANCELED || data == null) return;
        switch (requestCode) {
            // 10001 is also the permission request code. New picks are appended to selectedImages;
            // the preview's list replaces it.
            case 10001: // 添加新的图片
                ArrayList<String> result1 = data.getStringArrayListExtra("select_result");
                if (result1 == null) result1 = new ArrayList<>();
                selectedImages.addAll(result1);
                showGoodsInfo();
                break;
            // Comes back from PostPicViewerActivity, which refreshImageList starts with this code.
            case 1104: // 预览图片
                ArrayList<String> result2 = data.getStringArrayListExtra("pics");
                if (result2 == null) result2 = new ArrayList<>();
                selectedImages = result2;
                showGoodsInfo();
                break;
        }
    }

    /**
     * Creates the dialog that every later request shows and dismisses, so this must run before
     * uploadImages or submitEvaluate. On success the response data is parsed with Gson into
     * evaluateRes and displayed. On a failed response the dialog closes with no message and the
     * product area stays empty.
     */
    private void loadEvaluate(int orderId) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        EvaluateReq evaluateRe = new EvaluateReq();
        evaluateRe.orderId = orderId;
        HttpHelper.get(evaluateRe, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void parseJsonStr(JsonStrResponse jsonStrResponse, int id) {
                loadingDialog.dismiss();
                if (jsonStrResponse.isSuccess()) {
                    evaluateRes = new Gson().fromJson(jsonStrResponse.data.toString(), EvaluateRes.class);
                    showGoodsInfo();
                }
            }
        });
    }

    /**
     * Shows the first order product once the order has loaded, and redraws the image strip.
     */
    private void showGoodsInfo() {
        if (evaluateRes.getOrderProducts() != null && !evaluateRes.getOrderProducts().isEmpty()) {
            Picasso.with(this).load(evaluateRes.getOrderProducts().get(0).getPicImg()).placeholder(R.mipmap.shopping_image_goods_photo).into(evaluate_goodImage);
            text_name.setText(evaluateRes.getOrderProducts().get(0).getName());
        }
        // Runs even while no order is loaded, so changes to the images always redraw.
        refreshImageList();
    }

    //上传图片
    private void uploadImages(List<String> selectedImages) {
        if (evaluateRes.getOrderProducts() == null || evaluateRes.getOrderProducts().isEmpty()) {
            showToast(R.string.error_network);
            return;
        }
        loadingDialog.show();
        // Text and commentId are captured at the tap, before any upload, so edits made during
        // uploading are not sent.
        additionalReq.additionalContent = evaluateGoodsContext.getText().toString();
        additionalReq.commentId = evaluateRes.getOrderProducts().get(0).getCommentId();
        if (selectedImages.size() > 0) {
            final Map<String, String> params = new HashMap<>();
            params.put("token", JyApplication.loadToken());
            params.put("token", JyApplication.loadToken());
            // urls has one slot per image and done counts successful uploads; both are final
            // arrays so the inner callbacks can write to them. Example: with three images whose
            // uploads finish in the order 2, 0, 1, done reaches 3 on image 1's response, and the
            // join still lists images 0, 1, 2.
            final Object[] urls = new Object[selectedImages.size()];
            final int[] done = {0};
            for (int i = 0; i < selectedImages.size(); i++) {
                selectedImages.get(i);
                final int position = i;
                // Each image is compressed asynchronously and uploaded from the success callback;
                // the loop only starts the work and returns at once.
                Luban.with(this)
                        .load(selectedImages.get(i))
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Each compressed file is uploaded on its own.
                                Map<String, File> fileMap = new HashMap<>();
                                fileMap.put(file.getName(), file);
                                HttpHelper.uploadFiles("https://api.shop.example/api/uploads/files", "files", fileMap, params, new JsonCallback() {
                                    @Override
                                    public void onResponse(Object response, int id) {
                                        parseJsonStr((JsonStrResponse) response, id);
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        e.printStackTrace();
                                        showToast(R.string.error_network);
                                        loadingDialog.dismiss();
                                    }

                                    public void parseJsonStr(JsonStrResponse jsonStrResponse, int id) {
                                        if (jsonStrResponse.isSuccess()) {
                                            ImageRes imageRes = new Gson().fromJson(jsonStrResponse.data.toString(), ImageRes.class);
                                            // Each response stores its URLs by index; the last one
                                            // to arrive joins them in order and submits the review.
                                            urls[position] = imageRes.getFileOriUrls();
                                            if (++done[0] == urls.length) {
                                                additionalReq.additionalPicImg = TextUtils.join(",", urls);
                                                submitEvaluate();
                                            }

                                        } else {
                                            // A failed upload hides the dialog, but done never
                                            // reaches urls.length, so nothing is posted for this
                                            // tap; tapping submit again restarts every upload with
                                            // fresh urls and done.
                                            showToast(jsonStrResponse.message);
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showToast("图片压缩失败");
                                loadingDialog.dismiss();
                            }
                        }).launch();
            }
        } else {
            // additionalPicImg is not touched here, so it keeps any value set by an earlier tap
            // whose uploads all finished.
            submitEvaluate();
        }
    }

    /**
     * 强制刷新图片列表界面
     */
    public void refreshImageList() {
        // Rebuilds every tile from selectedImages each time, so callers only need to change the
        // list and call this method.
        imageLayout.removeAllViews();
        for (int i = 0; i < selectedImages.size() && i < 3; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_evaluateimage, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);
            Picasso.with(context)
                    .load("file://" + selectedImages.get(i))
                    .placeholder(R.mipmap.shopping_image_goods_photo)
                    .into(imageView);
            // 点击查看大图
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview opens for any shown thumbnail.
                    if (position < selectedImages.size()) {
                        Intent intent = new Intent(context, PostPicViewerActivity.class);
                        // The preview gets the whole list plus the tapped index, and the pics list
                        // it returns replaces selectedImages in onActivityResult.
                        intent.putStringArrayListExtra("pics", selectedImages);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 1104);
                    } else {
                        Toast.makeText(context, "最多上传3张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // 点击删除图片按钮
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the index captured when the tile was built; the full redraw right
                    // after rebuilds all listeners with fresh indices, so later taps stay in step.
                    selectedImages.remove(position);
                    showGoodsInfo();
                }
            });
            imageLayout.addView(view);
        }
        // The camera tile appears only while fewer than maxImages are selected: for example, 2
        // selected gives two thumbnails plus the camera tile, and 3 gives no camera tile.
        if (selectedImages.size() < maxImages) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_evaluateimage, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);
            delete.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.camera);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePicker();
                }
            });
            imageLayout.addView(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity;
        // both are empty, so a denial only shows up when openImagePicker checks again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 选择图片
     */
    private void openImagePicker() {
        // The picker receives the current selection and the limit, and its result returns through
        // onActivityResult with request code 10001.
        if (EasyPermissions.hasPermissions(context, AppPermissions.IMAGE_PERMISSIONS)) {
            ImagePicker.pickImages(this, false, 10001, selectedImages, maxImages, 0);
        } else {
            Toast.makeText(context, "暂无访问图片权限", Toast.LENGTH_SHORT).show();
        }
    }
}
