/*
 * Shows one after-sale record fetched from the server by the id in the launching intent. The
 * record's service type is 1, 2 or 3, labelled on screen as refund, return or restock. initView
 * reads the id, and loadDetail requests the record behind a loading dialog. On success the
 * response is parsed into serviceRecord, bindDetail fills the views, and setTitleByType replaces
 * the title bar. bindDetail first sets status text from the service and approval status, then
 * applies type-specific labels that override some earlier text and visibility. With id -1 nothing
 * is requested and the layout keeps its initial content.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.ImagePicker;
import com.zalrotix.jyshop.ui.mine.bean.request.AfterSaleRecordDetailReq;
import com.zalrotix.jyshop.ui.mine.bean.response.AfterSaleRecordDetailRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.List;

import okhttp3.Call;

/**
 * 补货详情
 **/

public class ReplenishmentDetailActivity extends BaseActivity
{
    @BindView(R.id.applyReason)
    TextView applyReason;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.problemDescription)
    TextView problemDescription;
    @BindView(R.id.refundTime)
    TextView refundTime;
    @BindView(R.id.applyState)
    TextView applyState;
    @BindView(R.id.afterSaleType)
    TextView afterSaleType;
    @BindView(R.id.replenishmentOrderNumber)
    TextView replenishmentOrderNumber;
    @BindView(R.id.applyTime)
    TextView applyTime;
    @BindView(R.id.refundMoney)
    TextView refundMoney;
    @BindView(R.id.returnMoney)
    TextView returnMoney;
    @BindView(R.id.linear_returnMoney)
    LinearLayout linear_returnMoney;
    @BindView(R.id.linear_detail)
    LinearLayout linear_detail;
    @BindView(R.id.return_style)
    TextView return_style;
    @BindView(R.id.goodsImage)
    ImageView goodsImage;
    @BindView(R.id.goodsModel)
    TextView goodsModel;
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.goods_details_replenishment)
    LinearLayout goods_details_replenishment;
    @BindView(R.id.goodsProblemImageLayout)
    LinearLayout goodsProblemImageLayout;
    @BindView(R.id.applydesc)
    TextView applydesc;
    @BindView(R.id.horizton)
    HorizontalScrollView horizton;

    /**
     * -1 means no id was passed, and loadDetail skips the request for that value.
     */
    private int serviceId = -1;
    private LoadingDialog loadingDialog;
    /**
     * Starts as an empty record and is replaced by each successful load. bindDetail and
     * showProblemImages read only this field.
     */
    private AfterSaleRecordDetailRes serviceRecord = new AfterSaleRecordDetailRes();
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenishment_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        // 标题
        titleBar = new TitleBar(this, "售后详情");
        serviceId = getIntent().getIntExtra("id", -1);
        loadDetail(serviceId);
    }

    private void showProblemImages()
    {
        // Old thumbnails are cleared first so that binding again does not add duplicates.
        goodsProblemImageLayout.removeAllViews();
        // Testing "".equals first means a null value is checked without throwing. Either an empty
        // or a null string hides the whole image strip.
        if ("".equals(serviceRecord.getImgUrls()) || serviceRecord.getImgUrls() == null)
        {
            horizton.setVisibility(View.GONE);
        } else
        {
            horizton.setVisibility(View.VISIBLE);
            // Each entry from the split URL string gets its own inflated item view holding one
            // image.
            List<String> strSrcList = ImagePicker.splitToList(serviceRecord.getImgUrls());
            for (int i = 0; i < strSrcList.size(); i++)
            {
                View convertView = LayoutInflater.from(ReplenishmentDetailActivity.this).inflate(R.layout.item_moregoods, null);
                ImageView iv = (ImageView) convertView.findViewById(R.id.moreGoodsIv);
                // Picasso loads the image asynchronously and shows default_squ until it arrives.
                Picasso.with(ReplenishmentDetailActivity.this).load(strSrcList.get(i)).placeholder(R.mipmap.default_squ).into(iv);
                goodsProblemImageLayout.addView(convertView);
            }
        }
    }

    // http请求
    private void loadDetail(int serviceId)
    {
        // -1 is the default initView uses when the intent has no id, so in that case no dialog is
        // shown and no request is sent.
        if (serviceId != -1)
        {
            // A new dialog is created for each load, and both the success and the error path
            // dismiss it.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();

            AfterSaleRecordDetailReq afterSaleRecordDetailReq = new AfterSaleRecordDetailReq();
            afterSaleRecordDetailReq.serviceId = serviceId;
            HttpHelper.get(afterSaleRecordDetailReq, new JsonCallback()
            {
                @Override
                public void onResponse(Object o, int i)
                {
                    handleResponse((JsonStrResponse) o, i);
                }

                @Override
                public void onError(Call call, Exception e, int i)
                {
                    // 取消加载动画
                    loadingDialog.dismiss();
                    showToast(R.string.error_network);
                }

                public void handleResponse(JsonStrResponse res, int id)
                {
                    // 取消加载动画
                    loadingDialog.dismiss();
                    // A response that is not successful only closes the dialog, and the views stay
                    // as they were.
                    if (res.isSuccess())
                    {
                        // The parsed data replaces serviceRecord entirely before any view is
                        // bound.
                        serviceRecord = new Gson().fromJson(res.data.toString(), AfterSaleRecordDetailRes.class);
                        bindDetail();
                        // This runs after bindDetail, so a type outside 1 to 3 keeps the title set
                        // in initView.
                        setTitleByType(serviceRecord.getServiceType());
                    }
                }
            });
        }
    }

    // 数据绑定
    private void bindDetail()
    {
        // A missing shop name shows the placeholder text, while missing remarks leave the
        // description label empty.
        if (serviceRecord.getShopName() != null)
        {
            shopName.setText("店铺名称:" + serviceRecord.getShopName());
        } else
        {
            shopName.setText("店铺名称:" + "暂无");
        }
        if (serviceRecord.getServiceRemarks() != null)
        {
            problemDescription.setText("问题描述:" + serviceRecord.getServiceRemarks());
        } else
        {
            problemDescription.setText("问题描述:");
        }

        showProblemImages();

        // 退款时间
        if (!TextUtils.isEmpty(serviceRecord.getUpdateDate()))
        {
            refundTime.setVisibility(View.VISIBLE);
            refundTime.setText(serviceRecord.getUpdateDate());
        } else
        {
            refundTime.setVisibility(View.GONE);
        }

        // The state stays empty when the record is processed but its approval status is neither 0
        // nor 1, or when its type is not 1 to 3.
        String state = "";
        // 状态以及金额
        if (serviceRecord.getServiceStatus() == 1)
        {
            // This is reached only when the service status is 1. Approval status 0 or 1 then picks
            // a rejected or finished message for each type, for example type 2 with approval 1
            // gives 退货成功.
            switch (serviceRecord.getServiceType())
            {
                case 1:
                    linear_returnMoney.setVisibility(View.VISIBLE);
                    refundMoney.setVisibility(View.GONE);
                    returnMoney.setText("¥" + serviceRecord.getAmount());
                    applyReason.setVisibility(View.VISIBLE);
                    // The type switch further down replaces this combined reason and description
                    // text with the reason alone.
                    applyReason.setText("退款原因:" + serviceRecord.getReasonName() + "\n问题描述:" + serviceRecord.getServiceRemarks());
                    switch (serviceRecord.getApproveStatus())
                    {
                        case 0:
                            state = "退款申请已被商家拒绝";
                            break;
                        case 1:
                            state = "退款成功";
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    linear_returnMoney.setVisibility(View.VISIBLE);
                    refundMoney.setVisibility(View.GONE);
                    returnMoney.setText("¥" + serviceRecord.getAmount());
                    switch (serviceRecord.getApproveStatus())
                    {
                        case 0:
                            state = "退货申请已被商家拒绝";
                            break;
                        case 1:
                            state = "退货成功";
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    // Here the restock amount row is hidden but keeps its space. The type switch
                    // below then sets it to GONE.
                    linear_returnMoney.setVisibility(View.INVISIBLE);
                    refundMoney.setVisibility(View.GONE);
                    switch (serviceRecord.getApproveStatus())
                    {
                        case 0:
                            state = "补货中";
                            break;
                        case 1:
                            state = "补货成功";
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } else
        {
            // Every service status other than 1 shows as pending, whatever the approval status is.
            state = "待处理";
            switch (serviceRecord.getServiceType())
            {
                case 3:
                    linear_returnMoney.setVisibility(View.GONE);
                    break;
            }

        }
        applyState.setText(state);


        // This switch runs after the status block and wins wherever both set the same view, for
        // example applyReason's text for type 1.
        switch (serviceRecord.getServiceType())
        {
            // 售后类型
            case 1:
                afterSaleType.setText("售后类型:退款");
                goods_details_replenishment.setVisibility(View.VISIBLE);
                refundMoney.setVisibility(View.GONE);
                returnMoney.setText("¥" + serviceRecord.getAmount());
                applyReason.setVisibility(View.VISIBLE);
                applydesc.setVisibility(View.VISIBLE);
                applyReason.setText("退款原因:" + (serviceRecord.getReasonName() == null ? "" : serviceRecord.getReasonName()));
                applydesc.setText("问题描述:" + (serviceRecord.getServiceRemarks() == null ? "" : serviceRecord.getServiceRemarks()));
                return_style.setText("退款信息");
                // For refunds and returns the description moves to applydesc, so the top
                // description line is hidden.
                problemDescription.setVisibility(View.GONE);
                break;
            case 2:
                afterSaleType.setText("售后类型:退货");
                applyReason.setVisibility(View.VISIBLE);
                goods_details_replenishment.setVisibility(View.VISIBLE);
                refundMoney.setVisibility(View.GONE);
                applydesc.setVisibility(View.VISIBLE);
                returnMoney.setText("¥" + serviceRecord.getAmount());
                applyReason.setText("退款原因:" + (serviceRecord.getReasonName() == null ? "" : serviceRecord.getReasonName()));
                applydesc.setText("问题描述:" + (serviceRecord.getServiceRemarks() == null ? "" : serviceRecord.getServiceRemarks()));
                return_style.setText("退货信息");
                problemDescription.setVisibility(View.GONE);
                break;
            case 3:
                afterSaleType.setText("售后类型:补货");
                refundMoney.setVisibility(View.GONE);
                linear_returnMoney.setVisibility(View.GONE);
                return_style.setText("补货信息");
                break;
        }

        // 商品信息
        Picasso.with(this).load(serviceRecord.getProduct().getPicImg()).placeholder(R.mipmap.shopping_image_goods_photo).into(goodsImage);
        goodsTitle.setText(serviceRecord.getShopName());
        // For example, buy number 2, colour 红 and size M give "数量:2 颜色:红 尺寸:M".
        String str = "数量:" + serviceRecord.getProduct().getBuyNumber() + " 颜色:" + serviceRecord.getProduct().getColorName()
                + " 尺寸:" + serviceRecord.getProduct().getSizeName();
        goodsModel.setText(str);
        // 补货单号
        replenishmentOrderNumber.setText("补货/退款单:" + serviceRecord.getServiceNumber());
        // 申请时间
        applyTime.setText("申请时间:" + serviceRecord.getCreateDate());

    }

    // 标题类型
    private void setTitleByType(int type)
    {
        // A new TitleBar is built for types 1 to 3, and any other value leaves the one created in
        // initView.
        switch (type)
        {
            case 1:
                titleBar = new TitleBar(this, "退款详情");
                break;
            case 2:
                titleBar = new TitleBar(this, "退货详情");
                break;
            case 3:
                titleBar = new TitleBar(this, "补货详情");
                break;
        }
    }
}
