/*
 * Shows fabric colour samples passed in the intent as a JSON list. The user agrees to or refuses
 * mailed fabric, and when agreeing picks exactly one sample. The confirm button then posts that
 * choice and, if the server sends back a pay amount, opens a dialog to choose a payment way. The
 * clicks share state in orderStatus, colorImgs, orderPayNumber and payAmount, and confirm checks
 * them in a fixed order. Once a pay number has been stored, later confirm taps go straight to
 * payment instead of submitting again.
 */
package com.zalrotix.jyshop.ui.customized.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.ImageLoader;
import com.zalrotix.jyshop.util.PayHelper;
import com.zalrotix.jyshop.ui.customized.bean.CustomJson;
import com.zalrotix.jyshop.ui.customized.bean.request.AgreeFabricReq;
import com.zalrotix.jyshop.ui.customized.bean.response.AgreeFabricRes;
import com.zalrotix.jyshop.views.PayWaysDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.List;

import okhttp3.Call;

/**
 * 确认面料
 */
public class ComfirmFabricActivity extends BaseActivity {

    private TitleBar dialog;
    @BindView(R.id.agreeImageView)
    ImageView agreeImageView;
    @BindView(R.id.disAgreeImageView)
    ImageView disAgreeImageView;
    @BindView(R.id.imageListLayout)
    LinearLayout imageListLayout;
    private String orderId;
    /**
     * Null until agree or refuse is tapped, then "1" for agree or "10" for refuse, and sent to the
     * server as it stands.
     */
    private String orderStatus;
    /**
     * JSON array text holding only the selected sample, rebuilt on each sample tap; it stays null
     * until the first tap.
     */
    private String colorImgs = null;
    /**
     * This and payAmount are filled from the submit response; a non-null pay number changes what
     * confirm does.
     */
    private String orderPayNumber = null;
    private String payAmount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_fabric);
        // Must come after setContentView and before initView, which fills imageListLayout
        // through the bound field.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        dialog = new TitleBar(this, "确认面料");
        // Read as it stands with no null check and copied into the request in submitFabricChoice.
        orderId = getIntent().getStringExtra("orderId");
        //商品颜色
        String goodColors = getIntent().getStringExtra("imageUrls");
        loadImagesFromJson(imageListLayout, goodColors);

    }

    /**
     * 加载颜色图片
     */
    private void loadImagesFromJson(final LinearLayout ll_parent, String goodColors) {
        // A null or empty extra skips parsing, so no sample rows are shown and the list keeps
        // whatever the layout holds.
        if (!TextUtils.isEmpty(goodColors)) {
            List<CustomJson.ColorImgBean> colorImgBeanList = new Gson().fromJson(goodColors, new TypeToken<List<CustomJson.ColorImgBean>>() {
            }.getType());

            showColorImages(ll_parent, colorImgBeanList);
        }
    }

    /**
     * 显示颜色图片
     */
    private void showColorImages(final LinearLayout ll_parent, final List<CustomJson.ColorImgBean> goodColors) {
        // Every redraw rebuilds all rows from the list, so the old rows must be removed first or
        // they would pile up below the new ones.
        ll_parent.removeAllViews();
        for (int i = 0; i < goodColors.size(); i++) {
            final CustomJson.ColorImgBean goodColor = goodColors.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_fabric_image, null);
            ImageView imageIv = (ImageView) itemView.findViewById(R.id.imageIv);
            TextView imageTv = (TextView) itemView.findViewById(R.id.imageTv);
            ImageView imageChoose = (ImageView) itemView.findViewById(R.id.imageChoose);
            ImageLoader.loadImage(context, goodColor.getImgUrl(), 165, 165, imageIv);
            imageTv.setText(goodColor.getColorName());
            // The row's check mark follows the bean's own flag, so the redraw after a tap moves
            // the mark to the tapped row.
            imageChoose.setSelected(goodColor.isSlect());
            ll_parent.addView(itemView);

            // A final copy of i, because the anonymous listener can capture only final locals.
            final int position = i;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enforces a single selection: with three samples and a tap on index 1, the
                    // flags become false, true, false.
                    for (int j = 0; j < goodColors.size(); j++) {
                        if (position == j) {
                            goodColors.get(j).setSlect(true);
                        } else {
                            goodColors.get(j).setSlect(false);
                        }
                    }

                    // Redraws the whole list, discarding the tapped view and making fresh
                    // listeners for every row.
                    showColorImages(ll_parent, goodColors);

                    // Wraps the one chosen bean in brackets, so the server receives a one-element
                    // array such as "[{...}]".
                    colorImgs = "[" + new Gson().toJson(goodColors.get(position)) + "]";
                }
            });
        }
    }

    @OnClick({R.id.sureFabric, R.id.agreeImageView, R.id.disAgreeImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sureFabric:
                // Checks run in this order: an existing pay number reopens payment, then agree or
                // refuse must be chosen, then a sample is needed only when agreeing. On refusal
                // any sample picked earlier still goes into the request.
                if (orderPayNumber != null) {
                    showPayDialog(orderPayNumber, payAmount);
                } else if (orderStatus == null) {
                    showToast("请同意或拒绝使用邮寄面料");
                } else if ("1".equals(orderStatus) && colorImgs == null) {
                    showToast("请选择面料样品");
                } else {
                    submitFabricChoice();
                }

                break;

            case R.id.agreeImageView:
                agreeImageView.setSelected(true);
                disAgreeImageView.setSelected(false);
                // Agree and refuse are mutually exclusive; the selected states of the two images
                // mirror the stored code.
                orderStatus = "1";
                break;
            case R.id.disAgreeImageView:
                agreeImageView.setSelected(false);
                disAgreeImageView.setSelected(true);
                orderStatus = "10";
                break;
        }
    }

    /**
     * Builds the request from the fields as they stand when confirm is tapped, plus the token
     * loaded from the application.
     */
    public void submitFabricChoice() {
        AgreeFabricReq req = new AgreeFabricReq();
        req.orderId = orderId;
        req.orderStatus = orderStatus;
        req.colorImgs = colorImgs;
        req.token = JyApplication.loadToken();

        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("请求失败...");
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                // A success flag with null data falls through to the else branch and shows the
                // server message.
                if (response.isSuccess() && response.data != null) {
                    AgreeFabricRes agreeFabricRes = new Gson().fromJson(response.data.toString(), new TypeToken<AgreeFabricRes>() {}.getType());
                    // Keeping these lets a later confirm tap reopen payment instead of posting the
                    // choice again.
                    orderPayNumber = agreeFabricRes.getOrderPayNumber();
                    payAmount = agreeFabricRes.getPayAmount();
                    // The pay dialog opens only when an amount comes back; otherwise (fabric
                    // refused) the activity finishes.
                    if(payAmount != null){
                        showPayDialog(orderPayNumber, payAmount);
                    }
                    else finish();
                } else {
                    showToast(response.message);
                }
            }

        });

    }

    /**
     * 加载支付手段
     */
    public void showPayDialog(final String orderId, String productPrice) {
        // The orderId parameter receives the pay number from the response, not the activity's
        // orderId field. The button text joins the amount into the label, so an amount of 99.00
        // gives "确定支付99.00元".
        final PayWaysDialog payWaysDialog = new PayWaysDialog(this);
        payWaysDialog.setSureText("确定支付" + productPrice + "元");
        payWaysDialog.setListener(new PayWaysDialog.PayWayListener() {
            @Override
            public void onPayWayConfirmed(int pos) {
                // 1 pays with WeChat, 2 with Alipay and 3 with the user's own balance; any other
                // position starts no payment but still dismisses the dialog.
                switch (pos) {
                    case 1:
                        PayHelper.payByWechat(context, 2, orderId, "");
                        break;

                    case 2:
                        PayHelper.payByAlipay(context, ComfirmFabricActivity.this, 2, orderId, "");
                        break;

                    case 3:
                        PayHelper.payBySelfMoney(context, ComfirmFabricActivity.this, 2, orderId, "");
                        break;
                }

                payWaysDialog.dismiss();
            }
        });

        payWaysDialog.show();
    }

}
