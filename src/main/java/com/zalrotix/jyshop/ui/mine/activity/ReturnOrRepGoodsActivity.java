/*
 * Collects an after-sale request for one order item: a refund (type 1), a return (type 2) or a
 * reissue (type 3), chosen by the "type" extra. onCreate fills the item summary from the "res"
 * extra and relabels the form for the type. The reason row loads a reason list into a dialog,
 * which sets reasonId. The submit button runs uploadImages, which compresses and uploads any
 * picked pictures first and then checks quantities. Refunds and reissues then pass through
 * queryRefund to submitReturnRequest, and returns go to submitAfterSale; each path dismisses the
 * shared loadingDialog and finishes the screen on success.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.util.ImagePicker;
import com.zalrotix.jyshop.ui.mine.returngoods.ReturnGoodsDialog;
import com.zalrotix.jyshop.ui.mine.bean.request.AddSaleAfterReq;
import com.zalrotix.jyshop.ui.mine.bean.request.ImageRes;
import com.zalrotix.jyshop.ui.mine.bean.request.ReFundReq;
import com.zalrotix.jyshop.ui.mine.bean.request.ReturnOrRepGoodsReq;
import com.zalrotix.jyshop.ui.mine.bean.response.ApplyRes;
import com.zalrotix.jyshop.ui.mine.bean.response.ReturnOrRepGoodsRes;
import com.zalrotix.jyshop.ui.mine.bean.response.SelectServiceRes;
import com.zalrotix.jyshop.ui.pay.bean.request.RefundReq;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.http.HttpHelper;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请退款/退货/补发
 */

public class ReturnOrRepGoodsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.requestPic)
    ImageView requestPic;
    @BindView(R.id.requestGoodsName)
    TextView requestGoodsName;
    @BindView(R.id.requestGoodsDetails)
    TextView requestGoodsDetails;
    @BindView(R.id.requestGoodsMoney)
    PriceView requestGoodsMoney;
    @BindView(R.id.requestNumberEt)
    EditText requestNumberEt;
    @BindView(R.id.requestReasonTv)
    TextView requestReasonTv;
    @BindView(R.id.requestReasonChoose)
    TextView requestReasonChoose;
    @BindView(R.id.requestExplainTv)
    TextView requestExplainTv;
    @BindView(R.id.requestExplainEt)
    EditText requestExplainEt;
    @BindView(R.id.requestGoodsImages)
    LinearLayout imageLinear;
    @BindView(R.id.requestPost)
    TextView requestPost;
    @BindView(R.id.linear_number)
    LinearLayout linear_number;


    /**
     * Holds the "type" extra: 1 refund, 2 return, 3 reissue. Any other value keeps the default
     * labels, and on submit it is treated as a return.
     */
    private int requestType = 0;
    /**
     * Local file paths of the picked pictures, in display order. The delete buttons in
     * refreshImageRow remove entries by index, and uploadImages uploads every entry.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Limit passed to the picker, and the count below which refreshImageRow adds the camera tile.
     */
    private int maxImages = 3;
    private String reasonTitle;
    /**
     * Replaced by each successful reason load. submitAfterSale looks for a checked entry here,
     * while the dialog's selection writes reasonId.
     */
    private List<ReturnOrRepGoodsRes> reasons = new ArrayList<>();
    /**
     * Only its imgUrls string is used, as the buffer in which uploaded picture URLs are joined.
     */
    private AddSaleAfterReq saleAfterReq = new AddSaleAfterReq();
    private LoadingDialog loadingDialog;
    private SelectServiceRes selectService;
    private String orderNumber;
    /**
     * Quantity from the "size" extra. Zero means the refund falls back to the item's full bought
     * quantity.
     */
    private int returnNumber = 0;
    /**
     * The reason picked in the dialog. -1 means none yet, and queryRefund refuses to proceed while
     * it stays -1.
     */
    private int reasonId = -1;
    /**
     * Comma-joined picture URLs sent as imgUrls by both submit paths. It stays empty when no
     * pictures were picked.
     */
    private String imageUrls = "";
    private TitleBar titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returnorrep);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // The type is read before the labels are set, so the branches below can pick titles,
        // prompts and the quantity row.
        requestType = getIntent().getIntExtra("type", 0);
        loadingDialog = new LoadingDialog(this);
        // This must not be null. showGoodsAndImages and every submit path dereference it.
        selectService = (SelectServiceRes) getIntent().getSerializableExtra("res");
        // Copied into the request by both submit paths.
        orderNumber = getIntent().getStringExtra("ordernumber");
        returnNumber = getIntent().getIntExtra("size", 0);
        // Runs before the type branches because it needs only the item extra. It also draws the
        // initial image row, which holds just the camera tile.
        showGoodsAndImages();
        if (requestType == 1) {
            titleView = new TitleBar(this, "申请退款");
            requestReasonTv.setText("退款原因");
            requestExplainTv.setText("退款说明:");
            requestPost.setText("申请退款");
            reasonTitle = "退款原因";
            // A refund covers the quantity from the extras, so the quantity input row is hidden.
            linear_number.setVisibility(View.GONE);
            requestType = 1;
        } else if (requestType == 2) {
            titleView = new TitleBar(this, "申请退货");
            requestReasonTv.setText("退货原因");
            requestExplainTv.setText("退货说明:");
            requestPost.setText("申请退货");
            reasonTitle = "退货原因";
            requestType = 2;
        } else if (requestType == 3) {
            requestType = 3;
            // A reissue needs a count typed by the user, so the quantity row is shown.
            // uploadImages checks that count against the bought quantity.
            linear_number.setVisibility(View.VISIBLE);
            titleView = new TitleBar(this, "申请补发");
            requestReasonTv.setText("补发原因");
            requestExplainTv.setText("问题描述:");
            requestPost.setText("申请补发");
            reasonTitle = "补发原因";
            refreshImageRow();
        }

    }

    private void showGoodsAndImages() {
        // Loads the item picture at 288x288 and shows the default square image until it arrives.
        Picasso.with(this).load(selectService.getPicImg()).placeholder(R.mipmap.default_squ).resize(288, 288).into(requestPic);
        requestGoodsName.setText(selectService.getName());     //商品名称
        // A missing colour or size is shown as "无". For example, colour "Red" with no size gives
        // "颜色:Red 尺寸:无".
        String deta = "颜色:" + (selectService.getColorName() == null ? "无" : selectService.getColorName()) + " 尺寸:" + (selectService.getSizeName() == null ? "无" : selectService.getSizeName());  //颜色 尺寸
        requestGoodsDetails.setText(deta);
        requestGoodsMoney.setText(selectService.getProductAmount() + ""); //商品总价格
        // The image row is rebuilt here, so calling this after a picker result also refreshes the
        // thumbnails.
        refreshImageRow();
    }


    //根据orderproductid 查询 是否允许退款
    private void queryRefund(String orderProductId, String returnNum) {
        // The reason must be chosen first. reasonId is set only by the dialog in
        // loadReturnReasons.
        if (reasonId != -1) {
            loadingDialog.show();
            RefundReq req = new RefundReq();
            req.orderProductId = orderProductId;
            req.returnNum = returnNum;
            // The query always sends service type "1", even for a reissue. The real type is sent
            // later by submitReturnRequest.
            req.serviceType = "1";
            HttpHelper.get(req, new JsonCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResponse((JsonStrResponse) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(R.string.error_network);
                    loadingDialog.dismiss();
                }

                public void handleResponse(JsonStrResponse response, int id) {
                    if (response.isSuccess()) {
                        // The parsed ApplyRes supplies the order id and product number that the
                        // submit request needs, so submission can only follow a successful query.
                        ApplyRes res = new Gson().fromJson(response.data, ApplyRes.class);
                        submitReturnRequest(res, orderProductId, returnNum, reasonId, requestExplainEt.getText().toString());
                    } else {
                        // On a rejected query the spinner is closed here, because no further
                        // request follows.
                        loadingDialog.dismiss();
                        showToast(response.message);
                    }
                }
            });
        } else {
            // Reached when no reason is picked. The spinner shown by uploadImages is closed and
            // nothing is sent.
            loadingDialog.dismiss();
            showToast("请选择退款原因");
        }
    }

    /**
     * 提交退款/补发申请
     */
    private void submitReturnRequest(ApplyRes res, String orderProductId, String returnNum, int reasonId, String remark) {
        ReFundReq req = new ReFundReq();
        req.orderNumber = orderNumber;
        req.orderProductId = orderProductId;
        req.imgUrls = imageUrls;           //图片
        // Order id and product number come from the query result, not from the item passed in the
        // intent.
        req.orderId = "" + res.getOrderProduct().getOrderId();
        req.productNumber = "" + res.getOrderProduct().getProductNumber();
        req.serviceReasonId = "" + reasonId;
        req.serviceRemarks = remark;
        req.returnNum = returnNum;
        // Carries the activity's own type, 1 for refund or 3 for reissue, so one endpoint serves
        // both.
        req.serviceType = "" + requestType;
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // Even a successful response can carry this exact text as its data. The text
                    // is shown and the screen stays open; any other success shows the message and
                    // finishes.
                    if ("此商品不能退款".equals(response.data.getAsString())) {
                        showToast(response.data.getAsString());
                    } else {
                        showToast(response.message);
                        finish();
                    }
                } else {
                    showToast(response.message);
                }
            }
        });
    }


    /**
     * 提交申请
     */
    private void submitAfterSale() {

        // Builds a fresh request object. The saleAfterReq field is not used here except through
        // imageUrls.
        AddSaleAfterReq req = new AddSaleAfterReq();
        // No reason list has been loaded yet, so the user has not opened the reason dialog.
        if (reasons == null || reasons.size() <= 0) {
            loadingDialog.dismiss();
            showToast("请选择售后原因");
            return;
        }
        boolean reasonChecked = false;
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isChecked()) {
                req.serviceReasonId = reasons.get(i).getReasonId();
                // A checked entry whose id is -1 counts as no choice and stops submission.
                if (reasons.get(i).getReasonId() == -1) {
                    showToast(R.string.please_choose_returnreason);
                    return;
                }
                reasonChecked = true;
                break;
            }
        }
        // 没有选中的原因时不提交
        if (!reasonChecked) {
            loadingDialog.dismiss();
            showToast(R.string.please_choose_returnreason);
            return;
        }
        // Amounts and ids come from the item passed in the intent, while the count comes from the
        // quantity field, which uploadImages has already checked.
        req.amount = selectService.getProductAmount();
        req.businessAmount = selectService.getPrice();
        req.imgUrls = imageUrls;
        req.orderId = selectService.getOrderId();
        req.orderNumber = orderNumber;
        req.orderProductId = selectService.getOrderProductId();
        req.productNumber = selectService.getProductNumber();
        req.serviceRemarks = requestExplainEt.getText().toString();
        req.serviceType = requestType;
        req.returnNum = requestNumberEt.getText().toString();

        // This second pass overwrites serviceReasonId with the last checked entry, so with several
        // checked entries the last one wins.
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isChecked()) {
                req.serviceReasonId = reasons.get(i).getReasonId();
            }
        }
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    showToast("申请已提交");
                    // The screen closes only after the server accepts the request.
                    finish();
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * 售后原因列表
     */
    private void loadReturnReasons(int serviceType) {
        // A new dialog replaces the shared field, so later dismiss calls close this one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ReturnOrRepGoodsReq req = new ReturnOrRepGoodsReq();
        // The list is fetched for the current type, so refund, return and reissue each get their
        // own reasons.
        req.serviceType = serviceType;
        req.token = JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // The response data is re-serialized and parsed as a list, replacing the
                    // previous reasons.
                    reasons = new Gson().fromJson(response.data.toString(),
                            new TypeToken<List<ReturnOrRepGoodsRes>>() {
                            }.getType());

                    // The dialog is titled with the type-specific heading set in onCreate.
                    final ReturnGoodsDialog dialog = new ReturnGoodsDialog(ReturnOrRepGoodsActivity.this, reasonTitle, reasons);
                    dialog.setReason(new ReturnGoodsDialog.OnReasonSelectedListener() {
                        @Override
                        public void onItemSelected(int position) {
                            requestReasonChoose.setText(reasons.get(position).getName());
                            // Picking an entry shows its name and stores its id. queryRefund later
                            // reads that id.
                            reasonId = reasons.get(position).getReasonId();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * With images, every path is compressed, then all are uploaded together, and submission
     * continues from that upload callback. With no images, validation and submission run directly.
     */
    private void uploadImages(List<String> imagePaths) {
        loadingDialog.show();
        // With no pictures, the else branch below runs instead and submits without uploading.
        if (imagePaths.size() > 0) {
            // 每次提交重新拼接图片地址
            saleAfterReq.imgUrls = null;

            // Every upload sends the session token as a form parameter.
            Map<String, String> params = new HashMap<>();
            params.put("token", JyApplication.loadToken());
            // Compressed files are keyed by file name. The map's size is the count of finished
            // compressions.
            final Map<String, File> files = new HashMap<>();
            params.put("token", JyApplication.loadToken());
            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                // Each path is compressed on its own. The callbacks below share the files map and
                // params.
                Luban.with(this)
                        .load(imagePaths.get(i))                                   // 传入要压缩的图片
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                files.put(file.getName(), file);
                                // 全部压缩完成后一起上传
                                if (files.size() < imagePaths.size()) {
                                    // Until every image has a compressed file, this callback only
                                    // records it. The callback that fills the map starts the
                                    // single upload, so with three pictures the third success
                                    // sends all three.
                                    return;
                                }

                                // All compressed files go in one multipart request under the field
                                // name "files", along with the token parameter.
                                HttpHelper.uploadFiles("https://api.mall.example/api/uploads/files", "files",
                                        files, params, new JsonCallback() {
                                            @Override
                                            public void onResponse(Object response, int id) {
                                                handleResponse((JsonStrResponse) response, id);
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                e.printStackTrace();
                                                showToast(R.string.error_network);
                                                loadingDialog.dismiss();
                                            }

                                            public void handleResponse(JsonStrResponse response, int id) {
                                                if (response.isSuccess()) {
                                                    ImageRes res = new Gson().fromJson(response.data.toString(), ImageRes.class);
                                                    //将图片的地址用逗号分割组合起来
                                                    if (files.size() == imagePaths.size()) {
                                                        // imgUrls was set to null before the upload. Java's
                                                        // string concatenation turns that into "null,X" for
                                                        // returned string X; substring(4) removes "null" to
                                                        // leave ",X", and the next line removes the comma to
                                                        // give X.
                                                        saleAfterReq.imgUrls += ("," + res.getFileOriUrls());
                                                        saleAfterReq.imgUrls = saleAfterReq.imgUrls.substring(4, saleAfterReq.imgUrls.length());
                                                        imageUrls = saleAfterReq.imgUrls.substring(1, saleAfterReq.imgUrls.length());
                                                        // After the upload, the type picks the path. A
                                                        // refund uses the extras' quantity, a reissue checks
                                                        // the typed count and queries, and anything else
                                                        // checks the count and submits a return.
                                                        if (requestType == 1) {
                                                            // Zero means no quantity came in the intent, so the
                                                            // full bought quantity is refunded. For example,
                                                            // with size 0 and 2 bought, "2" is sent.
                                                            if (returnNumber == 0) {
                                                                queryRefund("" + selectService.getOrderProductId(), "" + selectService.getBuyNumber());
                                                            } else {
                                                                queryRefund("" + selectService.getOrderProductId(), "" + returnNumber);
                                                            }
                                                        } else if (requestType == 3) {       //申请补发
                                                            if (!"".equals(requestNumberEt.getText().toString())) {

                                                                // The field takes digits only, read as a BigInteger so
                                                                // that no length throws. A count above the bought
                                                                // quantity is rejected before any request is made.
                                                                if (new BigInteger(requestNumberEt.getText().toString()).compareTo(BigInteger.valueOf(selectService.getBuyNumber())) > 0) {
                                                                    loadingDialog.dismiss();
                                                                    showToast("补货数量不能大于购买数量");
                                                                } else {
                                                                    // The typed count is sent as the quantity to query
                                                                    // and then to submit.
                                                                    queryRefund("" + selectService.getOrderProductId(), requestNumberEt.getText().toString());
                                                                }
                                                            } else {
                                                                loadingDialog.dismiss();
                                                                showToast("请填写补货数量");
                                                            }
                                                        } else {        //退货
                                                            if (!"".equals(requestNumberEt.getText().toString())) {
                                                                // Same ceiling as the reissue check: a typed 4
                                                                // against 3 bought is refused before any request.
                                                                if (new BigInteger(requestNumberEt.getText().toString()).compareTo(BigInteger.valueOf(selectService.getBuyNumber())) > 0) {
                                                                    loadingDialog.dismiss();
                                                                    showToast("退货数量不能大于购买数量");
                                                                } else {
                                                                    submitAfterSale();
                                                                }
                                                            } else {
                                                                loadingDialog.dismiss();
                                                                showToast("请填写退货数量");
                                                            }
                                                        }
                                                    }

                                                } else {
                                                    // A failed upload stops the whole submission, and no
                                                    // after-sale request is sent.
                                                    loadingDialog.dismiss();
                                                    showToast(response.message);
                                                }
                                            }
                                        });

                            }

                            @Override
                            public void onError(Throwable e) {
                                // 压缩出现问题时调用
                                e.printStackTrace();
                                // A single compression failure shows the error, but other images'
                                // callbacks may still arrive.
                                loadingDialog.dismiss();
                                showToast("图片压缩失败");
                            }
                        }).launch();

            }
        } else {
            // Without images, refund uses the chosen quantity as above. Every other type goes
            // through the return checks and submitAfterSale.
            if (requestType == 1) {
                // Same fallback as the upload path: zero means the full bought quantity.
                queryRefund("" + selectService.getOrderProductId(), "" + (returnNumber == 0 ? selectService.getBuyNumber() : returnNumber));
            } else {        //退货
                // An empty field is caught here, because an empty string cannot be read as a
                // BigInteger.
                if (!"".equals(requestNumberEt.getText().toString())) {

                    if (new BigInteger(requestNumberEt.getText().toString()).compareTo(BigInteger.valueOf(selectService.getBuyNumber())) > 0) {
                        loadingDialog.dismiss();
                        showToast("退货数量不能大于购买数量");
                    } else {
                        submitAfterSale();
                    }
                } else {
                    loadingDialog.dismiss();
                    showToast("请填写退货数量");
                }
            }
        }
    }

    public void refreshImageRow() {
        // The row is rebuilt from scratch each time, so the delete indices always match the
        // current list.
        imageLinear.removeAllViews();
        View view, delete;
        ImageView imageView;
        // At most three thumbnails are drawn. With more than three paths, only the first three are
        // shown.
        if (imagePaths.size() < 3) {
            for (int i = 0; i < imagePaths.size(); i++) {
                view = LayoutInflater.from(this).inflate(R.layout.item_evaluateimage, null);
                imageView = (ImageView) view.findViewById(R.id.imageView);
                delete = view.findViewById(R.id.delete);
                delete.setVisibility(View.VISIBLE);
                Picasso.with(ReturnOrRepGoodsActivity.this).load("file://" + imagePaths.get(i)).into(imageView);
                final int index = i;
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing by index and then redrawing rebinds each remaining tile to its
                        // new position.
                        imagePaths.remove(index);
                        refreshImageRow();
                    }
                });
                imageLinear.addView(view);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                view = LayoutInflater.from(this).inflate(R.layout.item_evaluateimage, null);
                imageView = (ImageView) view.findViewById(R.id.imageView);
                delete = view.findViewById(R.id.delete);
                delete.setVisibility(View.VISIBLE);
                Picasso.with(ReturnOrRepGoodsActivity.this).load("file://" + imagePaths.get(i)).into(imageView);
                final int index = i;
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePaths.remove(index);
                        refreshImageRow();
                    }
                });
                imageLinear.addView(view);
            }
        }

        // The camera tile appears only while there is room for another picture. At three or more,
        // none is added.
        if (imagePaths.size() < maxImages) {
            view = LayoutInflater.from(this).inflate(R.layout.item_evaluateimage, null);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            delete = view.findViewById(R.id.delete);
            imageView.setImageResource(R.mipmap.camera);
            delete.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openImagePicker();
                }
            });
            imageLinear.addView(view);
        }
    }

    private static final int REQUEST_IMG_PICKER = 10001;

    private void openImagePicker() {
        // With permission granted, the picker opens directly, given the current paths and
        // maxImages. Otherwise permission is asked for with the same request code, and
        // onPermissionsGranted reopens the picker.
        if (EasyPermissions.hasPermissions(context, AppPermissions.IMAGE_PERMISSIONS)) {
            ImagePicker.pickImages(activity, false, REQUEST_IMG_PICKER, imagePaths,
                    maxImages, -1);
        } else {
            EasyPermissions.requestPermissions(this, "需要图片权限",
                    REQUEST_IMG_PICKER, AppPermissions.IMAGE_PERMISSIONS);
        }

    }

    @OnClick({R.id.requestReason, R.id.requestPost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.requestReason: //原因点击事件
                // The list is fetched on every tap, so each opening reflects the server's current
                // reasons.
                loadReturnReasons(requestType);
                break;
            case R.id.requestPost: //提交申请
                // Submission always starts with the image step, which then branches to the type's
                // checks and requests.
                uploadImages(imagePaths);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the list unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (data != null) {
            switch (requestCode) {
                case REQUEST_IMG_PICKER:
                    ArrayList<String> paths = data
                            .getStringArrayListExtra("select_result");
                    // Paths are appended only while fewer than three are held. The whole returned
                    // batch is added, so the list can go past three; only three tiles are then
                    // shown, but every path is uploaded.
                    if (imagePaths.size() < 3) {
                        imagePaths.addAll(paths == null ? new ArrayList<String>()
                                : paths);
                    }
                    // Rebuilding the summary also redraws the image row with the new thumbnails.
                    showGoodsAndImages();
                    break;

                // Request code 1104 returns its paths under the "pics" extra and is handled the
                // same way as the picker result.
                case 1104:
                    ArrayList<String> cPaths = data
                            .getStringArrayListExtra("pics");
                    if (imagePaths.size() < 3) {
                        imagePaths.addAll(cPaths == null ? new ArrayList<String>()
                                : cPaths);
                    }
                    showGoodsAndImages();
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call the granted or denied callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the image request code reopens the picker once access is granted.
        if (requestCode == REQUEST_IMG_PICKER) {
            openImagePicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("获取权限失败...");
    }
}
