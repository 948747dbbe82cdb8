/*
 * Shows one custom order and the actions its current status allows. onCreate reads the order id
 * from the intent and loadOrderDetail fetches the order; the parsed EvaluateRes is kept in
 * orderDetail, which every later method reads. showOrderDetail then builds the product adapter,
 * sets the status label and the two bottom buttons, and fills the address, invoice and price
 * views. The left and right buttons switch on the same status code to cancel, delete or confirm
 * the order through postOrderAction, open logistics or review screens, or start a refund. A refund
 * for more than one unit first goes through a quantity picker, and onActivityResult carries the
 * chosen count into the return-goods screen.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.OrderProductAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.EvaluateReq;
import com.zalrotix.jyshop.ui.mine.bean.request.MyOrderDeleteReq;
import com.zalrotix.jyshop.ui.mine.bean.response.EvaluateRes;
import com.zalrotix.jyshop.ui.mine.bean.response.SelectServiceRes;
import com.zalrotix.jyshop.ui.pay.activity.CustomEditActivity;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 *个人定制订单
 */

public class MyCustomDetailActivity extends BaseActivity implements OrderProductAdapter.OnProductActionListener{


    private TitleBar titleBar;

    @BindView(R.id.myorder_detail__tv_status)
    TextView myorder_detail__tv_status;
    @BindView(R.id.myoorder_detail_liner)
    LinearLayout myoorder_detail_liner;
    @BindView(R.id.myoorder_detail_liner_finish)
    LinearLayout myoorder_detail_liner_finish;
    @BindView(R.id.myorder_detail_tv_left)
    TextView myorder_detail_tv_left;
    @BindView(R.id.myorder_detail_tv_right)
    TextView myorder_detail_tv_right;
    @BindView(R.id.myorder_detail_address)
    TextView myorder_detail_address;
    @BindView(R.id.myorder_detail_address_name)
    TextView myorder_detail_address_name;
    @BindView(R.id.myorder_detail_address_phone)
    TextView myorder_detail_address_phone;
    @BindView(R.id.myorder_detail_ordernum)
    TextView myorder_detail_ordernum;
    @BindView(R.id.myorder_detail__createTime)
    TextView myorder_detail__createTime;
    @BindView(R.id.myorder_detail_linear_invoice)
    LinearLayout myorder_detail_linear_invoice;
    @BindView(R.id.myorder_invoice_type)
    TextView myorder_invoice_type;
    @BindView(R.id.myorder_invoice_header)
    TextView myorder_invoice_header;
    @BindView(R.id.myorder_invoice_number)
    TextView myorder_invoice_number;
    @BindView(R.id.myorder_detail__remark)
    TextView myorder_detail__remark;
    @BindView(R.id.myorderdetail_tv_store_name)
    TextView myorderdetail_tv_store_name;
    @BindView(R.id.myorder_detail__lv)
    ListView myorder_detail__lv;
    @BindView(R.id.myorderdetail_tv_money_price)
    TextView myorderdetail_tv_money_price;
    @BindView(R.id.myorderdetail_freight)
    TextView myorderdetail_freight;
    @BindView(R.id.myorderdetail_discount)
    TextView myorderdetail_discount;
    @BindView(R.id.myorderdetail_priceview_totalmoney)
    PriceView myorderdetail_priceview_totalmoney;


    private int pendingCount = 0;
    /**
     * Defaults to 0, which is also the fallback given to getIntExtra, so a launch without an
     * "orderId" extra requests order 0.
     */
    private int orderId = 0;
    /**
     * Filled from a successful load reply; the display methods and both button handlers read it
     * directly.
     */
    private EvaluateRes orderDetail;
    @BindView(R.id.myorder_detail_leftpaymoney)
    TextView myorder_detail_leftpaymoney;
    @BindView(R.id.myorder_detail_lefttime)
    TextView myorder_detail_lefttime;
    /**
     * Read from the intent's "type" extra with default 0; the status shown and acted on comes from
     * orderDetail instead.
     */
    private int type; //订单状态
    /**
     * A new dialog is stored here for each request, and each callback dismisses whichever dialog
     * the field holds when the reply arrives.
     */
    private LoadingDialog loadingDialog;
    private OrderProductAdapter orderAdapter;
    /**
     * Remembers which product row opened the quantity picker, because the picker result carries
     * only the count; -1 until a product is chosen.
     */
    private int selectedPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_custom_deatil);
        initTitleBar();
        // Binding must follow setContentView so that the @BindView ids resolve against the
        // inflated layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        orderId = intent.getIntExtra("orderId", orderId);
        // The views stay unfilled until the reply arrives and showOrderDetail draws them.
        loadOrderDetail(orderId);

    }


    /**
     * Order type 3 passes true as the adapter's last flag and any other type passes false. The
     * adapter must be created before showOrderStatus, because fillOrderInfo, reached from it,
     * hands the products to orderAdapter.setItems.
     */
    private void showOrderDetail() {
        if (orderDetail.getOrderType() == 3) {
            orderAdapter = new OrderProductAdapter(MyCustomDetailActivity.this, orderDetail.getOrderStatus(), orderDetail.getOrderNumber(), this, true);
        } else {
            orderAdapter = new OrderProductAdapter(MyCustomDetailActivity.this, orderDetail.getOrderStatus(), orderDetail.getOrderNumber(), this, false);
        }
        myorder_detail__lv.setAdapter(orderAdapter);
        showOrderStatus();
        fillOrderInfo();
    }

    /**
     * Maps the server status code to a label and to the text and visibility of the two buttons.
     * Statuses 6 to 9 also swap the pending bar myoorder_detail_liner for the finished bar. Codes
     * with no case, such as 3, 5 or 10, leave the label and buttons as the layout set them. These
     * cases must agree with handleLeftAction and handleRightAction, which read the same code to
     * decide what a tap does.
     */
    private void showOrderStatus() {
        switch (orderDetail.getOrderStatus()) {
            case -1:
                myorder_detail__tv_status.setText("待承接");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
            case 0:
                myorder_detail__tv_status.setText("已承接");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
            // Only the unpaid state shows the countdown, formatted from freeTime by
            // AppUtils.formatRemainingTime, and the amount due.
            case 1: //待付款
                myorder_detail__tv_status.setText("待付款");
                myorder_detail_tv_left.setText("取消订单");
                myorder_detail_tv_right.setText("去付款");
                myorder_detail_lefttime.setVisibility(View.VISIBLE);
                myorder_detail_lefttime.setText(AppUtils.formatRemainingTime(orderDetail.getFreeTime()));
                myorder_detail_leftpaymoney.setText("需付款:¥" + orderDetail.getPayAmount());
                break;
            // Only the right button stays, labelled as a refund; handleRightAction sends that tap
            // to selectProduct(0).
            case 2:
                myorder_detail__tv_status.setText("付款成功");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setText("退款");
                break;
            case 4: //待收货
                myorder_detail__tv_status.setText("待收货");
                myorder_detail_tv_left.setText("查看物流");
                myorder_detail_tv_right.setText("确认收货");
                break;
            case 6: //待评价
                myorder_detail__tv_status.setText("待评价");
                myoorder_detail_liner_finish.setVisibility(View.VISIBLE);
                myoorder_detail_liner.setVisibility(View.GONE);
                myorder_detail_tv_left.setText("评价晒单");
                myorder_detail_tv_right.setVisibility(View.VISIBLE);
                myorder_detail_tv_right.setText("申请售后");
                break;
            case 7:
                myorder_detail__tv_status.setText("已完成");
                myoorder_detail_liner_finish.setVisibility(View.VISIBLE);
                myoorder_detail_liner.setVisibility(View.GONE);
                myorder_detail_tv_left.setText("追加评价");
                myorder_detail_tv_right.setVisibility(View.VISIBLE);
                myorder_detail_tv_right.setText("申请售后");
                break;
            case 8:
                myorder_detail__tv_status.setText("已完成");
                myoorder_detail_liner_finish.setVisibility(View.VISIBLE);
                myoorder_detail_liner.setVisibility(View.GONE);
                myorder_detail_tv_left.setText("删除订单");
                myorder_detail_tv_right.setText("查看物流");
                break;
            // The left button keeps its layout text here, and handleLeftAction has no case for 9,
            // so tapping it does nothing.
            case 9:
                myorder_detail__tv_status.setText("已退款");
                myoorder_detail_liner_finish.setVisibility(View.VISIBLE);
                myoorder_detail_liner.setVisibility(View.GONE);
                myorder_detail__tv_status.setText("已经退款");
                myorder_detail_tv_right.setText("再次购买");
                break;
            case 11:
                myorder_detail__tv_status.setText("已取消");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
            case 12:
                myorder_detail__tv_status.setText("已关闭");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
            case 13:
                myorder_detail__tv_status.setText("退货退款");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
            case 14:
                myorder_detail__tv_status.setText("退款完成");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
            case 15:
                myorder_detail__tv_status.setText("补货");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
        }
        // fillOrderInfo runs here and again from showOrderDetail; it only sets view state from
        // orderDetail, so the second pass writes the same values.
        fillOrderInfo();
    }


    /**
     * Shows a loading dialog and sends an EvaluateReq carrying the order id through
     * HttpHelper.get. Both the reply path and the error path dismiss the dialog. Only a success
     * reply parses the data and draws the screen; otherwise the server message is toasted and the
     * views stay unfilled.
     */
    private void loadOrderDetail(int orderId) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        EvaluateReq Req = new EvaluateReq();
        Req.orderId = orderId;
        HttpHelper.get(Req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleLoadResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleLoadResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // The reply's data is turned back into a JSON string so that Gson can map it
                    // onto EvaluateRes.
                    orderDetail = new Gson().fromJson(response.data.toString(), EvaluateRes.class);
                    showOrderDetail();


                } else {
                    showToast(response.message);
                }
            }
        });

    }

    //填充数据
    private void fillOrderInfo() {
        myorderdetail_tv_store_name.setText(orderDetail.getShopName());
        myorder_detail_ordernum.setText("订单编号:" + orderDetail.getOrderNumber());
        myorder_detail__createTime.setText("下单时间:" + orderDetail.getCreateTime());
        // A null remark shows the placeholder 暂无 instead of the text "null".
        myorder_detail__remark.setText("买家留言:" + ((orderDetail.getRemarks() == null) ? "暂无" : orderDetail.getRemarks()));
        // Order type 0 hides the invoice block. For other order types, invoice type 1 also hides
        // it, and any other invoice type enters the switch. There, 2 and 3 set the type label and
        // show the title and the taxpayer number, hiding each one that is null.
        if (orderDetail.getOrderType() == 0) {
            myorder_detail_linear_invoice.setVisibility(View.GONE);
        } else {
            if (orderDetail.getInvoiceType() == 1) {
                myorder_detail_linear_invoice.setVisibility(View.GONE);
            } else {
                switch (orderDetail.getInvoiceType()) {
                    case 1:
                        myorder_invoice_type.setText("发票类型:不开发票");
                        myorder_invoice_header.setVisibility(View.GONE);
                        myorder_invoice_number.setVisibility(View.GONE);
                        break;
                    case 2:
                        myorder_invoice_type.setText("发票类型:电子发票");
                        if (orderDetail.getInvoiceTitle() != null) {
                            myorder_invoice_header.setText("发票抬头:" + orderDetail.getInvoiceTitle());
                        } else {
                            myorder_invoice_header.setVisibility(View.GONE);
                        }
                        if (orderDetail.getTaxpayerNumber() != null) {
                            myorder_invoice_number.setText("发票编号:" + orderDetail.getTaxpayerNumber());
                        } else {
                            myorder_invoice_number.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        myorder_invoice_type.setText("发票类型:纸制发票");
                        if (orderDetail.getInvoiceTitle() != null) {
                            myorder_invoice_header.setText("发票抬头:" + orderDetail.getInvoiceTitle());
                        } else {
                            myorder_invoice_header.setVisibility(View.GONE);
                        }
                        if (orderDetail.getTaxpayerNumber() != null) {
                            myorder_invoice_number.setText("发票编号:" + orderDetail.getTaxpayerNumber());
                        } else {
                            myorder_invoice_number.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        double money = 0.0;
        for (int i = 0; i < orderDetail.getOrderProducts().size(); i++) {
            // Goods total is unit price times quantity, summed over all order products; an empty
            // list gives 0.0. It is printed at two decimals, so 12.5 shows as
            // "¥12.50", like the formatted discount.
            money = money + (orderDetail.getOrderProducts().get(i).getProductPrice() * orderDetail.getOrderProducts().get(i).getBuyNumber());
        }
        DecimalFormat format = new DecimalFormat("#0.00");
        myorderdetail_tv_money_price.setText("¥" + format.format(money));
        // Freight and the total below are concatenated as returned, not passed through the
        // two-decimal format used for goods and discount.
        myorderdetail_freight.setText("¥" + orderDetail.getShipmentAmount());
        // The discount is derived rather than read: it is the absolute gap between the paid amount
        // and goods plus freight. For goods 100.00, freight 10 and payAmount 95, |95 − 100 − 10| =
        // 15, which shows as ¥15.00.
        myorderdetail_discount.setText("¥" + format.format(Math.abs(orderDetail.getPayAmount() - money - orderDetail.getShipmentAmount())));
        myorderdetail_priceview_totalmoney.setText(orderDetail.getPayAmount() + "");
        myorderdetail_priceview_totalmoney.requestLayout();

        // Province, city, district and street are joined with no separator between them.
        myorder_detail_address.setText(orderDetail.getOrderShipment().getProvinceName() + orderDetail.getOrderShipment().getCityName() + orderDetail.getOrderShipment().getDistrictName() +
                orderDetail.getOrderShipment().getUserAdress());
        myorder_detail_address_phone.setText(orderDetail.getOrderShipment().getUserPhone());
        myorder_detail_address_name.setText(orderDetail.getOrderShipment().getUserName());
        // Relies on orderAdapter already built in showOrderDetail.
        orderAdapter.setItems(orderDetail.getOrderProducts());
    }


    private void initTitleBar() {
        titleBar = new TitleBar(this, "订单详情");
    }


    /**
     * ButterKnife routes both bottom buttons here; each handler gets the order id as a string.
     */
    @OnClick({R.id.myorder_detail_tv_left, R.id.myorder_detail_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myorder_detail_tv_left:
                handleLeftAction(orderDetail.getOrderId() + "");
                break;
            case R.id.myorder_detail_tv_right:
                handleRightAction(orderDetail.getOrderId() + "");
                break;
        }
    }

    //处理右侧按钮动作
    private void handleRightAction(String orderId) {
        // Switches on the same status codes that labelled this button in showOrderStatus. Statuses
        // with no case here (-1, 0 and 11 to 15) have the right button hidden there, so a tap
        // cannot reach this switch.
        switch (orderDetail.getOrderStatus()) {
            case 1://待付款
                showBankCardTip(orderId);
                break;
            case 2://付款成功，退款
                // A custom order holds one product, and its row hides its own refund button.
                selectProduct(0);
                break;
            case 4://待收货
                // Code 2 posts to confirmReceipt.
                postOrderAction(orderId, 2);
                break;
            case 6://待评价，申请售后
                // Statuses 6 and 7 both open the after-sale screen with no extras.
                startActivity(new Intent(this, RequestAfterSaleActivity.class));
                break;
            case 7://已完成，申请售后
                startActivity(new Intent(this, RequestAfterSaleActivity.class));
                break;
            case 8://已完成
                openLogistics(orderId);
                break;
            case 9:
                // Shows a toast only; no purchase screen is opened.
                Toast.makeText(this, "弹出交易再次购买", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    //处理左侧按钮
    private void handleLeftAction(String oredrId) {
        // Status 1 and 11 cancel, 4 opens logistics, 6 and 7 open the first or the follow-up
        // review screen, and 8 deletes. Any other status does nothing.
        switch (orderDetail.getOrderStatus()) {
            case 1:
                // Code 1 posts to cancelOrder; status 8 (删除订单) posts 0, deleteOrder.
                postOrderAction(oredrId, 1);
                break;
            case 4:
                openLogistics(oredrId);
                break;
            case 6://评价晒单
                openEvaluate(OrderEvaluateActivity.class);
                break;
            case 7://追加评价
                openEvaluate(OrderAppendEvaluateActivity.class);
                break;
            case 8:
                postOrderAction(oredrId, 0);
                break;
            case 11:
                postOrderAction(oredrId, 1);
                break;
        }
    }

    //显示银行卡付款提示
    private void showBankCardTip(String oredrId) {
        showToast("弹出银行卡");

    }

    /**
     * Sends the id as text under the key "orderId", while openEvaluate uses "OrderId" with the
     * value from getOrderId.
     */
    private void openLogistics(String orderId) {
        Intent intent = new Intent(context, LogisticsTrackingActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }


    /** The review screens read the order id under "OrderId", as the order list sends it. */
    private void openEvaluate(Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("OrderId", orderDetail.getOrderId());
        context.startActivity(intent);
    }

    /**
     * Posts the order number taken from orderDetail, with the token from JyApplication.loadToken,
     * to an endpoint chosen by i: 0 deletes, 1 cancels, 2 confirms receipt. Like the load, it
     * shows a loading dialog that both callback paths dismiss.
     */
    private void postOrderAction(String order, final int i) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        com.zalrotix.jyshop.ui.mine.bean.request.MyOrderDeleteReq req = new MyOrderDeleteReq();
        req.orderNumber = orderDetail.getOrderNumber();
        req.token = JyApplication.loadToken();
        if (i == 0) {
            req.url = "https://api.shop.example/api/order/deleteOrder";
        } else if (i == 1) {
            req.url = "https://api.shop.example/api/order/cancelOrder";
        } else if (i == 2) {
            req.url = "https://api.shop.example/api/order/confirmReceipt";
        }
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleLoadResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(getResources().getString(R.string.error_network));
            }

            public void handleLoadResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                // A successful reply closes the screen; a failure reply shows its message and
                // keeps the user here.
                if (response.isSuccess()) {
                    finish();
                } else {
                    showToast(response.message);
                }
            }
        });


    }

    /**
     * Called by OrderProductAdapter when a row's action is tapped; it takes the same path as the
     * status-2 refund button.
     */
    @Override
    public void onProductAction(int position) {
        selectProduct(position);
    }

    /**
     * If more than one unit was bought, the user first picks how many to return in
     * CustomEditActivity, capped by "maxnum" set to buyNumber. Otherwise the return screen opens
     * at once with a count of 1. For example, buyNumber 3 opens the picker, and its answer returns
     * through onActivityResult.
     */
    private void selectProduct(int position) {
        selectedPosition = position;
        if (orderDetail.getOrderProducts().get(position).getBuyNumber() > 1) {
            Intent intent = new Intent(this, CustomEditActivity.class);
            intent.putExtra("maxnum", orderDetail.getOrderProducts().get(position).getBuyNumber());
            // The request code is matched in onActivityResult, and selectedPosition, saved above,
            // ties the answer back to this row.
            startActivityForResult(intent, 10086);
        } else {
            openReturnGoods(position, 1);

        }


    }

    /**
     * Copies the row's product fields into a SelectServiceRes and opens ReturnOrRepGoodsActivity
     * with type 1, the order number, that product and the count. A count of 0 or less shows a
     * prompt to choose a quantity and opens nothing.
     */
    private void openReturnGoods(int position, int returnNum) {
        if (returnNum > 0) {
            SelectServiceRes res = new SelectServiceRes();
            res.setPicImg(orderDetail.getOrderProducts().get(position).getPicImg());
            res.setName(orderDetail.getOrderProducts().get(position).getName());
            res.setColorName(orderDetail.getOrderProducts().get(position).getColorName());
            res.setProductAmount(orderDetail.getOrderProducts().get(position).getProductAmount());
            res.setSizeName(orderDetail.getOrderProducts().get(position).getSizeName());
            res.setOrderProductId(orderDetail.getOrderProducts().get(position).getOrderProductId());
            res.setBuyNumber(orderDetail.getOrderProducts().get(position).getBuyNumber());

            Intent intent = new Intent(this, ReturnOrRepGoodsActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("ordernumber", orderDetail.getOrderNumber());
            intent.putExtra("res", res);//商品信息
            intent.putExtra("size", returnNum);//退换货数量
            startActivity(intent);
        } else {
            showToast("请选择退款物品的数量");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns before the request code is checked, so no return screen
        // opens.
        if (CustomEditActivity.RESULT_CANCELED == resultCode) return;

        if (requestCode == 10086) {
            if (data != null) {
                // The picker returns the count as a string under "number". It is parsed to an int
                // and sent with the row saved in selectedPosition, so "2" opens the return screen
                // for 2 units. A null intent does nothing.
                String num = data.getStringExtra("number");
                int number = Integer.valueOf(num);
                openReturnGoods(selectedPosition, number);

            }

        }
    }
}
