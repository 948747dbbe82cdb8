/*
 * Shows the details of one customization order passed in through the launching Intent and lets the
 * user act on it. initView reads the MyCustomRes bean and fills the receiver, order and
 * requirement views. It then uses the order status to decide which sections and action buttons are
 * visible, calling showPrices and showColorImages for most statuses. The requirement attributes
 * are parsed from the order's JSON content and built into rows by showRequireItems and
 * showRequireImages. onViewClicked uses the same bean and the cached status to start payment, open
 * the logistics, fabric-confirmation or detail screens, or call confirmReceipt, which reports to
 * the server and hides the receipt button when the call succeeds.
 */
package com.zalrotix.jyshop.ui.customized.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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
import com.zalrotix.jyshop.util.AnimationFactory;
import com.zalrotix.jyshop.util.ImageLoader;
import com.zalrotix.jyshop.util.PayHelper;
import com.zalrotix.jyshop.ui.customized.bean.CustomJson;
import com.zalrotix.jyshop.ui.customized.bean.response.MyCustomRes;
import com.zalrotix.jyshop.ui.mine.activity.LogisticsTrackingActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyCustomDetailActivity;
import com.zalrotix.jyshop.ui.mine.bean.request.MyOrderDeleteReq;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.PayWaysDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.List;

import okhttp3.Call;

/**
 * Every bound view below is looked up by ButterKnife in onCreate, so none of them may be touched
 * before bind has run; the status switch in initView toggles them as groups (typeMess, typePic,
 * typeResaon) and as single action buttons.
 */
public class CustomDetailActivity extends BaseActivity {
    @BindView(R.id.customColor)
    TextView customColor;
    @BindView(R.id.customId)
    TextView customId;
    @BindView(R.id.customTime)
    TextView customTime;
    @BindView(R.id.customNumber)
    TextView customNumber;
    @BindView(R.id.requireOne)
    TextView requireOne;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.customPrice)
    TextView customPrice;
    @BindView(R.id.customTotalMoney)
    TextView customTotalMoney;
    @BindView(R.id.customDetailSureGoods)
    TextView SureGoods;
    @BindView(R.id.customOrderDetailOrPay)
    TextView customOrderDetailOrPay;
    @BindView(R.id.customDetailWatch)
    TextView customDetailWatch;
    @BindView(R.id.receiveName)
    TextView receiveName;
    @BindView(R.id.receivePhone)
    TextView receivePhone;
    @BindView(R.id.receiveAddress)
    TextView receiveAddress;
    @BindView(R.id.customFailReason)
    TextView customFailReason;

    @BindView(R.id.customBottomLinearImages)
    LinearLayout customBottomLinearImages;
    @BindView(R.id.customColorLinear)
    LinearLayout typePic;
    @BindView(R.id.customNeedLinear)
    LinearLayout customNeedLinear;
    @BindView(R.id.customNeedIv)
    ImageView customNeedIv;
    @BindView(R.id.customNeedLinearDetails)
    LinearLayout customNeedLinearDetails;
    @BindView(R.id.requireDetails)
    LinearLayout requireLinear;
    @BindView(R.id.customDetailSure)
    TextView customDetailSure;
    @BindView(R.id.typeOne)
    LinearLayout typeMess;
    @BindView(R.id.typeTwo)
    LinearLayout typeResaon;

    private TitleBar messageDialog;
    /**
     * Copied from the bean in initView so that onViewClicked can branch on the same status that
     * chose which buttons are visible.
     */
    private int orderStatus = 0;

    /**
     * Created once in initView and reused for every expand and collapse of the requirement details
     * panel.
     */
    private ScaleAnimation enterAnimation;
    private ScaleAnimation exitAnimation;
    /**
     * Read from the "customBean" Serializable extra; every other method assumes it is non-null,
     * which initView guarantees by finishing the activity when it is missing.
     */
    private MyCustomRes customBean;
    /**
     * Shown by confirmReceipt and dismissed in each of its response paths, success, failure and
     * network error.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customdetail);
        // Binding has to happen after setContentView and before initView, because initView writes
        // to the bound fields straight away.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        loadingDialog = new LoadingDialog(CustomDetailActivity.this);
        customBean = (MyCustomRes) getIntent().getSerializableExtra("customBean");
        // finish() does not stop this method, so the else branch is what keeps the code below from
        // dereferencing a null bean.
        if (customBean == null) {
            finish();
        } else {
            messageDialog = new TitleBar(CustomDetailActivity.this, "");
            // The details panel starts hidden; the customNeedLinear click toggles it, using the
            // view's selected state to remember whether it is open.
            customNeedLinearDetails.setVisibility(View.GONE);
            enterAnimation = AnimationFactory.createShowAnimation();
            exitAnimation = AnimationFactory.createHideAnimation();
            //获取用户地址信息
            receiveName.setText(customBean.getCustom().getMaterialShipment().getUserName());
            receivePhone.setText(customBean.getCustom().getMaterialShipment().getUserPhone());
            // The four address parts are joined directly, with no separator between them; for
            // example, province "A", city "B", district "C" and street "D" display as "ABCD".
            receiveAddress.setText(customBean.getCustom().getMaterialShipment().getProvinceName() + customBean.getCustom().getMaterialShipment().getCityName()
                    + customBean.getCustom().getMaterialShipment().getDistrictName() + customBean.getCustom().getMaterialShipment().getUserAdress());

            customId.setText(customBean.getCustom().getCustomNumber() + "");
            customTime.setText(customBean.getCustom().getCreateTime());
            customNumber.setText(customBean.getCustom().getCustomCount() + "");
            // The order's JSON content is turned into a string and parsed into CustomJson; when
            // the parse yields null, the requirement and remark views keep their layout text.
            CustomJson customJson = new Gson().fromJson(customBean.getCustom().getJsonContent().toString(), new TypeToken<CustomJson>() {
            }.getType());
            if (customJson != null) {
                String sex, age, type;
                sex = customJson.getSex();
                age = customJson.getAge();
                type = customJson.getType();
                // Sex, age and type are joined with no separator, and a missing part shows up as
                // the text "null" because of Java string concatenation.
                requireOne.setText(sex + "" + age + "" + type);
                // Without attributes the requirement list keeps whatever the layout holds, since
                // showRequireItems, which clears it, is skipped.
                if (customJson.getAttr() != null) {
                    showRequireItems(customJson.getAttr());
                }
                remark.setText(customJson.getRemark());
            }

            orderStatus = customBean.getOrderStatus();
            // The switch has no default branch, so a status not listed here (for example 3 or 5)
            // leaves every section and button as the layout declared it.
            switch (orderStatus) {
                // Statuses -1 and 1 show the order info and colour sections and hide every action
                // button except customOrderDetailOrPay.
                case -1:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailSure.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                // Status 0 is the only case that shows both customDetailSure and
                // customDetailWatch, so the click handler's non-4 branch for customDetailSure is
                // reached from here.
                case 0:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailSure.setVisibility(View.VISIBLE);
                    customDetailWatch.setVisibility(View.VISIBLE);
                    customDetailWatch.setText("");
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                case 1:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailSure.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                // Statuses 2, 6, 7, 8 and 9 leave customDetailSure at the visibility the layout
                // gives it.
                case 2:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                // Status 4 shows both the receipt confirmation button and customDetailSure, and
                // onViewClicked sends customDetailSure to logistics tracking only when the status
                // is 4.
                case 4:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.VISIBLE);
                    customDetailSure.setVisibility(View.VISIBLE);
                    customDetailSure.setText("");
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                case 6:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                case 7:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                case 8:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                case 9:
                    customOrderDetailOrPay.setText("");
                    typeMess.setVisibility(View.VISIBLE);
                    typePic.setVisibility(View.VISIBLE);
                    typeResaon.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    showPrices();
                    showColorImages(customBottomLinearImages, customBean.getCustom().getColorImgs());
                    break;
                // Statuses 10 and 11 hide the info and colour sections and show only the reason
                // block; prices and colour images are never filled for them.
                case 10:
                    typeMess.setVisibility(View.GONE);
                    typePic.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailSure.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    typeResaon.setVisibility(View.VISIBLE);
                    customFailReason.setVisibility(View.VISIBLE);
                    // A null reason is replaced before display so the view never shows the text
                    // "null".
                    customFailReason.setText((customBean.getCustom().getUnremark() == null ? "" : customBean.getCustom().getUnremark()) + "");
                    break;
                case 11:
                    typeMess.setVisibility(View.GONE);
                    typePic.setVisibility(View.GONE);
                    SureGoods.setVisibility(View.GONE);
                    customDetailSure.setVisibility(View.GONE);
                    customDetailWatch.setVisibility(View.GONE);
                    typeResaon.setVisibility(View.VISIBLE);
                    customFailReason.setVisibility(View.VISIBLE);
                    customFailReason.setText((customBean.getCustom().getUnremark() == null ? "" : customBean.getCustom().getUnremark()) + "");
                    break;
            }
        }
    }

    /**
     * Rebuilds the requirement list from scratch: one inflated item_require row per attribute,
     * holding its title, its text and an optional nested image strip.
     */
    private void showRequireItems(List<CustomJson.AttrBean> list) {
        // Clearing first means a repeated call replaces the rows instead of appending duplicates.
        requireLinear.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating with a null parent returns the row's root view without attaching it, and
            // the root's own layout_ attributes are ignored; addView below then attaches it with
            // default parameters.
            View appendView = LayoutInflater.from(context).inflate(R.layout.item_require, null);
            TextView type = (TextView) appendView.findViewById(R.id.requireTitle);
            TextView contents = (TextView) appendView.findViewById(R.id.requireDetails);
            LinearLayout imageGroup = (LinearLayout) appendView.findViewById(R.id.requireImages);
            // Concatenating with an empty string turns a null title into the text "null" instead
            // of passing null to setText.
            type.setText("" + list.get(i).getTitle());
            contents.setText(list.get(i).getJson());
            // The image strip is shown only when the attribute has at least one picture; a null or
            // empty list collapses it so the row takes no space.
            if (list.get(i).getPicImgs() != null && list.get(i).getPicImgs().size() > 0) {
                imageGroup.setVisibility(View.VISIBLE);
                showRequireImages(imageGroup, list.get(i).getPicImgs());
            } else {
                imageGroup.setVisibility(View.GONE);
            }
            requireLinear.addView(appendView);
        }
    }

    /**
     * Fills the given strip with one item_require_image view per picture, loading each URL into a
     * 201 by 201 image and labelling it with the picture's type.
     */
    private void showRequireImages(LinearLayout appendView, List<CustomJson.picImgs> urls) {
        // The strip is cleared first so that it holds only the pictures of the current attribute.
        appendView.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_require_image, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imageIv);
            TextView tv = (TextView) view.findViewById(R.id.imageTv);
            ImageLoader.loadImage(context, urls.get(i).getUrl(), 201, 201, iv);
            tv.setText(urls.get(i).getType());
            appendView.addView(view);
        }
    }

    private void showPrices() {
        // Both amounts are turned into strings before setText, so TextView gets text rather than
        // an int it might read as a resource id.
        customPrice.setText(customBean.getOrderAmount() + "");
        customTotalMoney.setText(customBean.getPayAmount() + "");
    }

    /**
     * Takes the order's colour-image JSON array; an empty or null string hides the strip,
     * otherwise each entry becomes a 165 by 165 image labelled with its colour name.
     */
    private void showColorImages(LinearLayout appendView, String json) {
        if (TextUtils.isEmpty(json)) {
            customColor.setText("");
            appendView.setVisibility(View.GONE);
        } else {
            appendView.removeAllViews();
            // The TypeToken keeps the generic list type, so Gson builds ColorImgBean objects
            // instead of untyped maps.
            List<CustomJson.ColorImgBean> images = new Gson().fromJson(json, new TypeToken<List<CustomJson.ColorImgBean>>() {
            }.getType());
            for (int i = 0; i < images.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_require_image, null);
                ImageView iv = (ImageView) view.findViewById(R.id.imageIv);
                TextView tv = (TextView) view.findViewById(R.id.imageTv);
                // Only the first colour fills the customColor summary, formatted as name, "#", id;
                // for example, name "Red" and id 12 display as "Red#12".
                if (i == 0) {
                    customColor.setText(images.get(i).getColorName() + "#" + images.get(i).getColorId());
                }
                ImageLoader.loadImage(context, images.get(i).getImgUrl(), 165, 165, iv);
                tv.setText(images.get(i).getColorName());
                appendView.addView(view);
            }
        }
    }

    /**
     * One handler serves five views; each case reads the bean and the cached orderStatus set in
     * initView.
     */
    @OnClick({R.id.customNeedLinear, R.id.customOrderDetailOrPay, R.id.customDetailSureGoods, R.id.customDetailWatch, R.id.customDetailSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customNeedLinear:
                // The selected flag marks an open panel: collapsing runs the exit animation and
                // hides the panel when it ends, while expanding makes it visible before starting
                // the enter animation so the animation can be seen.
                if (customNeedLinear.isSelected()) {
                    customNeedLinearDetails.startAnimation(exitAnimation);
                    hideOnAnimationEnd(customNeedLinearDetails, exitAnimation);
                    customNeedLinear.setSelected(false);
                    customNeedIv.setImageResource(R.mipmap.close);
                } else {
                    customNeedLinearDetails.setVisibility(View.VISIBLE);
                    customNeedLinearDetails.startAnimation(enterAnimation);
                    customNeedLinear.setSelected(true);
                    customNeedIv.setImageResource(R.mipmap.open);
                }
                break;
            case R.id.customOrderDetailOrPay:
                // Only status 1 opens the payment chooser; any other status opens
                // MyCustomDetailActivity with the order id passed in its own type, not converted
                // to a string as the other screens receive it.
                if (orderStatus == 1) {
                    final PayWaysDialog payWaysDialog = new PayWaysDialog(this);
                    payWaysDialog.setSureText("");
                    payWaysDialog.setListener(new PayWaysDialog.PayWayListener() {

                        @Override
                        public void onPayWayConfirmed(int type) {
                            // Payment type 1 goes to WeChat, 2 to Alipay and 3 to the account
                            // balance, each with pay number and the same constant 2; any other
                            // type only closes the dialog.
                            switch (type) {
                                case 3:
                                    PayHelper.payBySelfMoney(context, CustomDetailActivity.this, 2, customBean.getOrderPayNumber(), "");
                                    break;
                                case 1:
                                    PayHelper.payByWechat(context, 2, customBean.getOrderPayNumber(), "");
                                    break;
                                case 2:
                                    PayHelper.payByAlipay(context, CustomDetailActivity.this, 2, customBean.getOrderPayNumber(), "");
                                    break;
                            }
                            // The dialog is dismissed after the chosen payment call returns,
                            // whichever branch ran.
                            payWaysDialog.dismiss();
                        }
                    });
                    payWaysDialog.show();
                } else {
                    Intent intent = new Intent(this, MyCustomDetailActivity.class);
                    intent.putExtra("orderId", customBean.getOrderId());
                    startActivity(intent);
                }
                break;
            case R.id.customDetailSureGoods:
                // The server is told by order number, whereas the screens opened below receive the
                // order id.
                confirmReceipt(customBean.getOrderNumber());
                break;
            case R.id.customDetailSure:
                // At status 4 this button opens logistics tracking with the shipment id; otherwise
                // it goes to fabric confirmation with the colour-image JSON and closes this
                // screen.
                if (orderStatus == 4) {
                    Intent intent = new Intent(this, LogisticsTrackingActivity.class);
                    intent.putExtra("shipSendAddressId", customBean.getCustom().getCustomShipmentId() + "");
                    intent.putExtra("orderId", customBean.getOrderId() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ComfirmFabricActivity.class);
                    intent.putExtra("orderId", customBean.getOrderId() + "");
                    intent.putExtra("imageUrls", customBean.getCustom().getColorImgs());
                    startActivity(intent);
                    // Finishing here means returning from fabric confirmation does not land on
                    // this screen's state from before.
                    finish();
                }
                break;
            case R.id.customDetailWatch:
                // Unlike the status-4 path of customDetailSure, this tracking request carries only
                // the order id and no shipment id.
                Intent intent = new Intent(this, LogisticsTrackingActivity.class);
                intent.putExtra("orderId", customBean.getOrderId() + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends a GET request carrying the order number and the stored login token; success only hides
     * the receipt button, while a server-side failure shows the returned message and a transport
     * error shows the generic network text.
     */
    private void confirmReceipt(String orderNumber) {
        loadingDialog.show();
        // The order-delete request type is reused here only to carry the number, token and URL for
        // HttpHelper.
        MyOrderDeleteReq deleteReq = new MyOrderDeleteReq();
        deleteReq.orderNumber =orderNumber + "";
        deleteReq.token = JyApplication.loadToken();
        deleteReq.url = "https://api.store.example/api/order/confirmReceipt";
        HttpHelper.get(deleteReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response is cast to JsonStrResponse, so the callback assumes HttpHelper
                // delivers that type.
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                // The loading dialog is dismissed in both branches so that it never stays on
                // screen after a reply.
                if (response.isSuccess()) {
                    loadingDialog.dismiss();
                    SureGoods.setVisibility(View.GONE);
                } else {
                    loadingDialog.dismiss();
                    showToast(response.message.toString());
                }
            }
        });

    }

    /**
     *动画结束时隐藏view
     */
    private void hideOnAnimationEnd(final View view, Animation animation) {
        // Attached after startAnimation in the caller; that still works because the end callback
        // fires on a later frame.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding only after the animation ends lets the scale-out run to completion while
                // the view is still visible.
                view.setVisibility(View.GONE);
                // The listener detaches itself, so the shared exit animation carries no stale
                // listener into the next expand, and each collapse attaches a fresh one.
                animation.setAnimationListener(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Adds nothing beyond the base class teardown; the bound views and dialogs are released along
     * with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
