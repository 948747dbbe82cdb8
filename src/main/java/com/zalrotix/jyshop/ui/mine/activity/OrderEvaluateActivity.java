/*
 * Lets the user rate a finished order and submit the rating. On creation it fetches the order's
 * products into evaluateRes and gives them to EvaluateAdapter for the list. Picked images come
 * back through onActivityResult with a list position. They are stored on that product, compressed,
 * and uploaded, and the returned URL is kept per position in pictureUrls. Submitting checks the
 * two shop ratings and each product's description rating, builds a CommitEvaluateReq from
 * evaluateRes and pictureUrls, and posts it on a background thread. Success closes the screen.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.gson.Gson;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.mine.adapter.EvaluateAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.CommitEvaluateReq;
import com.zalrotix.jyshop.ui.mine.bean.request.CommitEvaluateReq.productCommentContents;
import com.zalrotix.jyshop.ui.mine.bean.request.EvaluateReq;
import com.zalrotix.jyshop.ui.mine.bean.request.ImageRes;
import com.zalrotix.jyshop.ui.mine.bean.response.EvaluateRes;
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

/**
 * Implements PermissionCallbacks so EasyPermissions can report the result of the storage request
 * made on start. Both callbacks are empty, so the screen carries on whether access is granted or
 * not.
 */
public class OrderEvaluateActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.goodsDescribel_logistics)
    XLHRatingBar goodsDescribel_logistics;
    @BindView(R.id.goodsDescribel_attitude)
    XLHRatingBar goodsDescribel_attitude;
    private LoadingDialog loadingDialog;
    @BindView(R.id.evaluate_lv)
    ListView evaluate_lv;
    /**
     * Starts empty and is replaced by the parsed server response in loadOrderEvaluate.
     * checkAndCommitEvaluate and onActivityResult read the product list of whichever object is
     * current when they run.
     */
    private EvaluateRes evaluateRes = new EvaluateRes();
    private EvaluateAdapter adapter;
    /**
     * Reused across submit attempts: each attempt overwrites its fields before sending.
     */
    private CommitEvaluateReq commitReq = new CommitEvaluateReq();
    /**
     * Holds -1 when the launching intent has no OrderId extra; loadOrderEvaluate sends that value
     * unchanged.
     */
    private int orderId;
    private TitleBar titleBar;

    /**
     * Server URL of the uploaded images for each product row, keyed by the row position that came
     * back as listPos. A later upload for the same row replaces the entry, and rows without an
     * upload have no key.
     */
    private Map<Integer, String> pictureUrls = new HashMap<Integer, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        ButterKnife.bind(this);
        initView();
        // The permission request runs after the order fetch has started. Its outcome gates nothing
        // here because the permission callbacks are empty.
        requestImagePermission();
    }

    private void initView() {
        // 标题栏
        titleBar = new TitleBar(OrderEvaluateActivity.this, "评价晒单");
        titleBar.setRightText("提交");
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndCommitEvaluate();
            }
        });
        titleBar.setRightTextColor(getResources().getColor(R.color.red));
        titleBar.setRightTextVisible(true);
        orderId = getIntent().getIntExtra("OrderId", -1);
        adapter = new EvaluateAdapter(OrderEvaluateActivity.this, this);
        evaluate_lv.setAdapter(adapter);
        // Also creates loadingDialog, which commitEvaluate and uploadImages use, so it must run
        // before either of them can be triggered.
        loadOrderEvaluate(orderId);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: logistics stars
     * first, then service stars, then each product's description stars. Only when all pass does it
     * build and send the request.
     */
    private void checkAndCommitEvaluate() {
        // Order and seller ids come from the loaded response and are copied as strings on every
        // attempt.
        commitReq.orderId = evaluateRes.getOrderId() + "";
        commitReq.businessId = evaluateRes.getSellerId() + "";
        // 星级
        if (goodsDescribel_logistics.getCountSelected() > 0) {
            commitReq.logisticsService = goodsDescribel_logistics.getCountSelected() + "";
            if (goodsDescribel_attitude.getCountSelected() > 0) {
                commitReq.merchantService = goodsDescribel_attitude.getCountSelected() + "";
                // 内容描述评价
                boolean isCommit = false;
                // isCommit ends true only if every product has a description rating above zero.
                // The first unrated product shows its name in a toast and ends the loop. With an
                // empty product list the loop never runs, isCommit stays false, and nothing is
                // sent.
                for (int i = 0; i < evaluateRes.getOrderProducts().size(); i++) {
                    if (evaluateRes.getOrderProducts().get(i).getCommodityDescription() > 0) {
                        isCommit = true;
                    } else {
                        isCommit = false;
                        showToast("请对" + evaluateRes.getOrderProducts().get(i).getName() + "描述评价星级");
                        break;
                    }
                }
                if (isCommit) {
                    buildCommentContents();
                }
            } else {
                showToast(R.string.attitude_star);
            }
        } else {
            showToast(R.string.logistics_star);
        }
    }

    /**
     * 发表评价
     */
    private void commitEvaluate() {
        // Shows the dialog on the UI thread, then sends the request synchronously on a new thread
        // so the network call does not block the UI. The success and failure branches return to
        // the UI thread through runOnUiThread before touching views.
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The token goes both in the query string and as the second argument. The body
                    // is commitReq serialized by Gson at this moment, including the
                    // productCommentContents list set by buildCommentContents.
                    JsonStrResponse jsonResponse = HttpHelper.postJsonSync("http://api.shop.example/comment/save?token="
                            + JyApplication.loadToken(), JyApplication.loadToken(), new Gson().toJson(commitReq));
                    if (jsonResponse.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("评价成功");
                                loadingDialog.dismiss();
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                showToast(jsonResponse.message);
                            }
                        });
                    }
                } catch (Exception e) {
                    // An exception only dismisses the dialog and logs the error, so the user stays
                    // on the screen with no message.
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /**
     * 构建评价内容
     */
    private void buildCommentContents() {
        // Produces one entry per product, in the order of the product list, so index i here
        // matches the row position used as the key in pictureUrls. Numeric fields are converted to
        // strings by concatenation.
        List<productCommentContents> commentContents = new ArrayList<productCommentContents>();
        for (int i = 0; i < evaluateRes.getOrderProducts().size(); i++) {
            productCommentContents contents = new productCommentContents();
            contents.productNumber = evaluateRes.getOrderProducts().get(i).getProductNumber() + "";
            contents.commodityDescription = evaluateRes.getOrderProducts().get(i).getCommodityDescription() + "";
            contents.content = evaluateRes.getOrderProducts().get(i).getComment();
            contents.orderProductId = evaluateRes.getOrderProducts().get(i).getOrderProductId() + "";
            contents.isAnonymity = evaluateRes.getOrderProducts().get(i).getAnonymity() + "";
            if (pictureUrls.get(i) != null || !"".equals(pictureUrls.get(i))) {
                contents.picture = pictureUrls.get(i);
            }
            commentContents.add(contents);
        }
        commitReq.productCommentContents = commentContents;
        // Sending happens only after commitReq.productCommentContents has been replaced by the
        // freshly built list.
        commitEvaluate();
    }

    /**
     * 请求权限
     */
    private void requestImagePermission() {
        // Asks only when a permission in IMAGE_PERMISSIONS is missing. The request code 10001 is
        // also one of the activity-result codes handled in onActivityResult.
        if (!EasyPermissions.hasPermissions(context, AppPermissions.IMAGE_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "需要图片权限", 10001,
                    AppPermissions.IMAGE_PERMISSIONS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-zero resultCode means anything other than RESULT_CANCELED, which is 0. A null
        // intent is ignored.
        if (resultCode != 0 && null != data) {
            // The two request codes are handled the same way except for the extra key holding the
            // paths: "pics" for 1104 and "select_result" for 10001. listPos defaults to 0 when
            // absent, so such a result lands on the first product.
            switch (requestCode) {
                case 1104:
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("pics");
                    int position = data.getIntExtra("listPos", 0);
                    // The local paths are stored on the product before uploading, so the next
                    // setItems call hands the adapter the product with its paths.
                    evaluateRes.getOrderProducts().get(position).setImageArray(imagePaths);
                    /* 上传图片 */
                    uploadImages(imagePaths, position);
                    break;
                case 10001:
                    ArrayList<String> imagePathsA = data.getStringArrayListExtra("select_result");
                    int positionA = data.getIntExtra("listPos", 0);
                    evaluateRes.getOrderProducts().get(positionA).setImageArray(imagePathsA);
                    /* 上传图片 */
                    uploadImages(imagePathsA, positionA);
                    break;
                default:
                    break;
            }
        }
    }

    /* 获取订单评价详情 */

    private void loadOrderEvaluate(int orderId) {
        // The dialog is created here rather than in initView, so every other use of loadingDialog
        // depends on this call having run first.
        loadingDialog = new LoadingDialog(OrderEvaluateActivity.this);
        loadingDialog.show();
        final EvaluateReq req = new EvaluateReq();
        req.orderId = orderId;
        // The callback dismisses the dialog for both a reply and a network error; only the error
        // case shows a toast.
        HttpHelper.get(req, new JsonCallback() {

            @Override
            public void onResponse(Object response, int requestId) {
                parseJsonStr((JsonStrResponse) response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void parseJsonStr(JsonStrResponse response, int requestId) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // A successful response replaces evaluateRes entirely, so image paths set
                    // earlier on the old product objects are dropped. A failed response keeps the
                    // previous object and shows nothing.
                    evaluateRes = new Gson().fromJson(response.data.toString(), EvaluateRes.class);
                    adapter.setItems(evaluateRes.getOrderProducts());
                }
            }
        });
    }

    /* 单图片或多图片上传 */

    private void uploadImages(final ArrayList<String> imagePaths, final int position) {
        // Compresses every picked image with Luban and uploads them together in one request once
        // every compression has reported back. counter is a one-element array so the anonymous
        // listeners can increment a shared count.
        loadingDialog.show();
        final int[] counter = {0};
        // 拼装token
        final Map<String, String> textParams = new HashMap<String, String>();
        textParams.put("token", JyApplication.loadToken());
        // Keyed by compressed file name, so two outputs with the same name would keep only the
        // last one.
        final Map<String, File> fileMap = new HashMap<String, File>();
        for (int i = 0; i < imagePaths.size(); i++) {
            Luban.with(this)
                    .load(imagePaths.get(i))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            fileMap.put(file.getName(), file);
                            uploadIfDone();
                        }

                        // Called from both onSuccess and onError, so failures still count toward
                        // completion. Each iteration has its own listener, but counter, fileMap
                        // and textParams are shared, and only the callback that brings counter to
                        // the total goes on to upload. Example: with three paths and one failed
                        // compression, the third callback makes counter 3 and two files are
                        // uploaded. If all three fail, fileMap is empty and only the dialog is
                        // dismissed.
                        private void uploadIfDone() {
                            counter[0]++;
                            // 全部压缩完成后一次性上传
                            if (counter[0] < imagePaths.size()) {
                                return;
                            }
                            if (fileMap.isEmpty()) {
                                loadingDialog.dismiss();
                                return;
                            }
                            HttpHelper.uploadFiles("http://api.shop.example/api/uploads/files", "files", fileMap,
                                    textParams, new JsonCallback() {

                                        @Override
                                        public void onResponse(Object response, int requestId) {
                                            parseJsonStr((JsonStrResponse) response, requestId);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int requestId) {
                                            e.printStackTrace();
                                            loadingDialog.dismiss();
                                            showToast(R.string.error_network);
                                        }

                                        public void parseJsonStr(JsonStrResponse response, int requestId) {
                                            if (response.isSuccess()) {
                                                // getFileOriUrls is stored as one string for the
                                                // row, replacing any earlier upload for that
                                                // position. The list is then set on the adapter
                                                // again to refresh the rows.
                                                ImageRes imageRes = new Gson().fromJson(response.data.toString(),
                                                        ImageRes.class);
                                                // 记录上传服务器后的外网图片地址
                                                pictureUrls.put(position, imageRes.getFileOriUrls());
                                                // 支持多图上传
                                                loadingDialog.dismiss();
                                                adapter.setItems(evaluateRes.getOrderProducts());
                                            } else {
                                                loadingDialog.dismiss();
                                                showToast(response.message);
                                            }
                                        }

                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showToast("图片压缩失败");
                            uploadIfDone();
                        }
                    }).launch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
