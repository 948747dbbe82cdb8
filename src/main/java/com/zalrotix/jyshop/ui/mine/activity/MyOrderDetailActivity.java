/*
 * Loads one order from the server, shows its details, and offers actions that depend on the
 * order's status. onCreate reads the "type" and "orderId" extras and calls loadOrder. loadOrder
 * runs a GET request behind a loading dialog and, on success, parses the reply into orderDetail,
 * which every later method reads. showOrderDetail creates the product adapter, then fills the
 * status label, the two action buttons and the order fields. Button clicks go to onLeftAction or
 * onRightAction by status, which open other screens or call submitOrderAction to delete, cancel or
 * confirm receipt. Per-product refunds go through onRefundClick, sometimes via a quantity picker
 * whose result arrives in onActivityResult.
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
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.ui.mine.adapter.OrderProductAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.EvaluateReq;
import com.zalrotix.jyshop.ui.mine.bean.request.MyOrderDeleteReq;
import com.zalrotix.jyshop.ui.mine.bean.response.EvaluateRes;
import com.zalrotix.jyshop.ui.mine.bean.response.SelectServiceRes;
import com.zalrotix.jyshop.ui.pay.activity.CustomEditActivity;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.http.HttpHelper;

import java.text.DecimalFormat;

import okhttp3.Call;

public class MyOrderDetailActivity extends BaseActivity implements OrderProductAdapter.OnProductActionListener {

    private TitleBar titleBar;
    /**
     * Set only when loadOrder gets a successful reply. The display, click and refund methods all
     * dereference it without a null check.
     */
    private EvaluateRes orderDetail;
    private OrderProductAdapter orderAdapter;
    /**
     * Each request creates a new dialog and stores it here, and that request's callbacks dismiss
     * the one stored here.
     */
    private LoadingDialog loadingDialog;
    /**
     * Starts at 0. In onCreate it is also the default for getIntExtra, so an Intent without
     * "orderId" requests order 0.
     */
    private int orderId;
    @BindView(R.id.myorder_detail_lefttime)
    TextView myorder_detail_lefttime;
    @BindView(R.id.myorder_detail__tv_status)
    TextView myorder_detail__tv_status;
    @BindView(R.id.myorderdetail_discount)
    TextView myorderdetail_discount;
    @BindView(R.id.myorderdetail_freight)
    TextView myorderdetail_freight;
    @BindView(R.id.myorderdetail_priceview_totalmoney)
    PriceView myorderdetail_priceview_totalmoney;
    @BindView(R.id.myorderdetail_tv_money_price)
    TextView myorderdetail_tv_money_price;
    @BindView(R.id.myorderdetail_tv_store_name)
    TextView myorderdetail_tv_store_name;
    @BindView(R.id.myorder_detail_leftpaymoney)
    TextView myorder_detail_leftpaymoney;
    @BindView(R.id.myoorder_detail_liner_finish)
    LinearLayout myoorder_detail_liner_finish;
    @BindView(R.id.myoorder_detail_liner)
    LinearLayout myoorder_detail_liner;
    @BindView(R.id.myorder_detail_ordernum)
    TextView myorder_detail_ordernum;
    @BindView(R.id.myorder_detail__lv)
    ListView myorder_detail__lv;
    @BindView(R.id.myorder_detail_address_name)
    TextView myorder_detail_address_name;
    @BindView(R.id.myorder_detail_address_phone)
    TextView myorder_detail_address_phone;
    @BindView(R.id.myorder_detail_address)
    TextView myorder_detail_address;
    @BindView(R.id.myorder_detail__createTime)
    TextView myorder_detail__createTime;
    @BindView(R.id.myorder_detail__remark)
    TextView myorder_detail__remark;
    @BindView(R.id.myorder_detail_linear_invoice)
    LinearLayout myorder_detail_linear_invoice;
    @BindView(R.id.myorder_invoice_header)
    TextView myorder_invoice_header;
    @BindView(R.id.myorder_invoice_type)
    TextView myorder_invoice_type;
    @BindView(R.id.myorder_invoice_number)
    TextView myorder_invoice_number;
    @BindView(R.id.myorder_detail_tv_left)
    TextView myorder_detail_tv_left;
    @BindView(R.id.myorder_detail_tv_right)
    TextView myorder_detail_tv_right;

    private int sourceFlag = 0;
    private int requestType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_deatil);
        initTitleBar();
        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout. It also has to come before loadOrder, whose callbacks write to those
        // fields.
        ButterKnife.bind(this);
        requestType = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getIntExtra("orderId", orderId);
        loadOrder(orderId);
    }

    private void showOrderDetail() {
        // Only order type 3 gives true as the adapter's last argument; every other type gives
        // false. The adapter also gets the status, the order number and this activity as its
        // product-action listener.
        if (orderDetail.getOrderType() == 3) {
            orderAdapter = new OrderProductAdapter(this, orderDetail.getOrderStatus(), orderDetail.getOrderNumber(), this, true);
        } else {
            orderAdapter = new OrderProductAdapter(this, orderDetail.getOrderStatus(), orderDetail.getOrderNumber(), this, false);
        }
        myorder_detail__lv.setAdapter(orderAdapter);
        // The adapter must exist before this, because fillOrderInfo ends with
        // orderAdapter.setItems. showOrderStatus already calls fillOrderInfo, and this second pass
        // rewrites the same views with the same values.
        showOrderStatus();
        fillOrderInfo();
    }

    /**
     * Statuses with no case here, such as 3, 5 and 10, keep the layout's default label and
     * buttons. Cases only hide views or change their text; apart from the countdown in status 1
     * and the right button in 6 and 7, nothing is made visible again.
     */
    private void showOrderStatus() {
        switch (orderDetail.getOrderStatus()) {
            case -1:
                //待承接
                myorder_detail__tv_status.setText("待承接");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
            case 0:
                //已承接
                myorder_detail__tv_status.setText("已承接");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setVisibility(View.GONE);
                break;
            case 1:
                //待付款
                myorder_detail__tv_status.setText("待付款");
                myorder_detail_tv_left.setText("取消订单");
                myorder_detail_tv_right.setText("去付款");
                // Only an unpaid order shows the countdown, which AppUtils builds from the order's
                // freeTime.
                myorder_detail_lefttime.setVisibility(View.VISIBLE);
                myorder_detail_lefttime.setText(AppUtils.formatRemainingTime(orderDetail.getFreeTime()));
                // The amount uses Java's default double text, so a payAmount of 12.5 shows as
                // "需付款:¥12.5", not with two decimals.
                myorder_detail_leftpaymoney.setText("需付款:¥" + orderDetail.getPayAmount());
                break;
            case 2:
                //付款成功
                myorder_detail__tv_status.setText("付款成功");
                myorder_detail_tv_left.setVisibility(View.GONE);
                myorder_detail_tv_right.setText("退款");
                break;
            // Both buttons stay visible. onLeftAction maps status 4 to openLogistics, and
            // onRightAction maps it to submitOrderAction with type 2 (confirm receipt).
            case 4:
                myorder_detail__tv_status.setText("待收货");
                myorder_detail_tv_left.setText("查看物流");
                myorder_detail_tv_right.setText("确认收货");
                break;
            case 6:
                myorder_detail__tv_status.setText("待评价");
                // Statuses 6, 7, 8 and 9 swap the myoorder_detail_liner panel for the finish
                // panel.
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
            case 9:
                myorder_detail__tv_status.setText("已退款");
                myoorder_detail_liner_finish.setVisibility(View.VISIBLE);
                myoorder_detail_liner.setVisibility(View.GONE);
                // This second setText replaces the first, so status 9 shows "已经退款". The left
                // button keeps its layout text, and the right button's click only shows a toast.
                myorder_detail__tv_status.setText("已经退款");
                myorder_detail_tv_right.setText("再次购买");
                break;
            // Statuses 11 to 15 hide both buttons, so their label is the only sign of the state.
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
        fillOrderInfo();
    }

    /**
     * The request carries only the order id. Both the error and the reply callback dismiss the
     * dialog first, so it never stays on screen after the request ends.
     */
    private void loadOrder(int orderId) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        EvaluateReq evaluateReq = new EvaluateReq();
        evaluateReq.orderId = orderId;
        HttpHelper.get(evaluateReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void parseJsonStr(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // The data payload is turned back into a JSON string and parsed by Gson into
                    // EvaluateRes. Only after this does showOrderDetail draw anything.
                    orderDetail = new Gson().fromJson(response.data.toString(), EvaluateRes.class);
                    showOrderDetail();
                } else {
                    // A rejected reply shows the server message and draws nothing. orderDetail
                    // keeps its earlier value, which is null on the first load.
                    showToast(response.message);
                }
            }
        });
    }

    private void fillOrderInfo() {
        myorderdetail_tv_store_name.setText(orderDetail.getShopName());
        myorder_detail_ordernum.setText("订单编号:" + orderDetail.getOrderNumber() + "");
        myorder_detail__createTime.setText("下单时间:" + orderDetail.getCreateTime());
        // A null remark shows "暂无" instead of the text "null".
        myorder_detail__remark.setText("买家留言:" + (orderDetail.getRemarks() == null ? "暂无" : orderDetail.getRemarks()));
        // Order type 0 hides the whole invoice block. For other types, invoice type 1 hides it
        // too.
        if (orderDetail.getOrderType() == 0) {
            myorder_detail_linear_invoice.setVisibility(View.GONE);
        } else {
            if (orderDetail.getInvoiceType() != 1) {
                // Invoice types 2 and 3 set the type label and hide the title or taxpayer row
                // whose value is null. Any other type leaves the rows as the layout has them.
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
            } else {
                myorder_detail_linear_invoice.setVisibility(View.GONE);
            }
        }
        // Goods total is the sum of unit price times quantity. For example, 2 × 12.5 plus 1 × 5
        // gives 30.00.
        double price = 0.00;
        // Calls getOrderProducts once per term, so the list must be non-null. An empty list gives
        // a total of 0.00.
        for (int i = 0; i < orderDetail.getOrderProducts().size(); i++) {
            price += (orderDetail.getOrderProducts().get(i).getProductPrice()) * (orderDetail.getOrderProducts().get(i).getBuyNumber());
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Shown with two decimals, for example "¥30.00".
        myorderdetail_tv_money_price.setText("¥" + decimalFormat.format(price));
        // Freight uses the default double text, so 3.0 shows as "¥3.0".
        myorderdetail_freight.setText("¥" + orderDetail.getShipmentAmount());
        // Discount is the absolute gap between what was paid and goods plus freight. For example,
        // pay 28, goods 30 and freight 3 give |28 − 33| = 5, shown as "¥5.00". The sign is
        // dropped, so overpaying also shows a positive figure.
        myorderdetail_discount.setText("¥" + decimalFormat.format(Math.abs(orderDetail.getPayAmount() - price - orderDetail.getShipmentAmount())));
        // Type 1 shows the total with two decimals, so 28 becomes "28.00". Other types use the raw
        // double text, "28.0". requestLayout asks the view to measure itself again for the new
        // text.
        if (1 == orderDetail.getOrderType()) {
            myorderdetail_priceview_totalmoney.setText(decimalFormat.format(orderDetail.getPayAmount()) + "");
            myorderdetail_priceview_totalmoney.requestLayout();
        } else {
            myorderdetail_priceview_totalmoney.setText(orderDetail.getPayAmount() + "");
            myorderdetail_priceview_totalmoney.requestLayout();
        }
        // Province, city, district and street are joined with no separators. getOrderShipment must
        // not be null here.
        myorder_detail_address.setText(orderDetail.getOrderShipment().getProvinceName() + orderDetail.getOrderShipment().getCityName() + orderDetail.getOrderShipment().getDistrictName() + orderDetail.getOrderShipment().getUserAdress());
        myorder_detail_address_phone.setText(orderDetail.getOrderShipment().getUserPhone());
        myorder_detail_address_name.setText(orderDetail.getOrderShipment().getUserName());
        // The adapter is given the same product list that the goods total was summed from.
        orderAdapter.setItems(orderDetail.getOrderProducts());
    }

    private void initTitleBar() {
        titleBar = new TitleBar(this, "订单详情");
    }

    @OnClick({R.id.myorder_detail_tv_left, R.id.myorder_detail_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myorder_detail_tv_left:
                // The order id, turned into text, is what the handlers receive under the name
                // orderNumber. The logistics screen is given that id; submitOrderAction sends the
                // order's own number.
                onLeftAction(orderDetail.getOrderId() + "");
                break;
            case R.id.myorder_detail_tv_right:
                onRightAction(orderDetail.getOrderId() + "");
                break;
        }
    }

    /**
     * Statuses with no case here, and status 2 whose button reads "退款", do nothing when clicked.
     */
    private void onRightAction(String orderNumber) {
        switch (orderDetail.getOrderStatus()) {
            case 1: {
                //待付款
                showBankCard(orderNumber);
                break;
            }
            case 4: {
                //待收货
                submitOrderAction(orderNumber, 2);
                break;
            }
            case 6: {
                //待评价，申请售后
                startActivity(new Intent(this, RequestAfterSaleActivity.class));
                break;
            }
            case 7: {
                //已完成，申请售后
                startActivity(new Intent(this, RequestAfterSaleActivity.class));
                break;
            }
            case 8: {
                //已完成
                openLogistics(orderNumber);
                break;
            }
            case 9: {
                // Status 9's "再次购买" button only shows this toast.
                Toast.makeText(this, "弹出交易再次购买", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Statuses 1 and 11 cancel, 8 deletes, 4 opens logistics, and 6 or 7 open a review screen. Any
     * other status does nothing.
     */
    private void onLeftAction(String orderNumber) {
        switch (orderDetail.getOrderStatus()) {
            case 1: {
                //待付款，取消订单
                submitOrderAction(orderNumber, 1);
                break;
            }
            case 4: {
                //待收货
                openLogistics(orderNumber);
                break;
            }
            case 6: {
                //待评价，评价晒单
                openEvaluate(OrderEvaluateActivity.class);
                break;
            }
            case 7: {
                //已完成，追加评价
                openEvaluate(OrderAppendEvaluateActivity.class);
                break;
            }
            case 8: {
                submitOrderAction(orderNumber, 0);
                break;
            }
            case 11: {
                //已取消
                submitOrderAction(orderNumber, 1);
                break;
            }
        }
    }

    /**
     * Uses context, not this, to start the screen. The order id goes in as a String extra under
     * "orderId", so the receiving screen must read it as a string.
     */
    private void showBankCard(String orderNumber) {
        showToast("弹出银行卡");
    }

    private void openLogistics(String orderNumber) {
        Intent intent = new Intent(context, LogisticsTrackingActivity.class);
        intent.putExtra("orderId", orderNumber);
        context.startActivity(intent);
    }

    /** The review screens read the order id under "OrderId", as the order list sends it. */
    private void openEvaluate(Class<?> screen) {
        Intent intent = new Intent(context, screen);
        // This extra is the int id, while openLogistics sends its id as text.
        intent.putExtra("OrderId", orderDetail.getOrderId());
        context.startActivity(intent);
    }

    private void submitOrderAction(String orderNumber, final int type) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        MyOrderDeleteReq myOrderDeleteReq = new MyOrderDeleteReq();
        // The order number comes from orderDetail, not from the orderNumber parameter, and is sent
        // with the stored login token.
        myOrderDeleteReq.orderNumber = orderDetail.getOrderNumber();
        myOrderDeleteReq.token = JyApplication.loadToken();
        // Type 0 selects delete, 1 cancel and 2 confirm receipt. Any other type leaves url unset.
        if (type == 0) {
            myOrderDeleteReq.url = "https://api.shop.example/api/order/deleteOrder";
        } else if (type == 1) {
            myOrderDeleteReq.url = "https://api.shop.example/api/order/cancelOrder";
        } else if (type == 2) {
            myOrderDeleteReq.url = "https://api.shop.example/api/order/confirmReceipt";
        }
        // post2 is given the request with its url set above; the url is chosen from type, not
        // fixed by the request class.
        HttpHelper.post2(myOrderDeleteReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // Unlike loadOrder, this resolves the string resource before showing the toast.
                showToast(getResources().getString(R.string.error_network));
            }

            // A successful reply closes this screen. A rejected reply shows the server message
            // and keeps the page open.
            public void parseJsonStr(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // On success the activity closes without calling setResult, so the caller
                    // learns nothing from a result code.
                    finish();
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    //订单商品申请售后操作
    @Override
    public void onProductAction(int position) {
        onRefundClick(position);
    }

    /**
     * Holds the product chosen for refund while the quantity picker is open, and is -1 until a
     * product is chosen. onActivityResult reads it to find that product again.
     */
    private int selectedProductIndex = -1;

    /**
     * A product bought more than once opens CustomEditActivity with its quantity as "maxnum",
     * under request code 10086. A single unit goes straight to the refund screen with size 1.
     */
    private void onRefundClick(int position) {
        selectedProductIndex = position;
        if (orderDetail.getOrderProducts().get(position).getBuyNumber() > 1) {
            Intent intent = new Intent(this, CustomEditActivity.class);
            intent.putExtra("maxnum", orderDetail.getOrderProducts().get(position).getBuyNumber());
            startActivityForResult(intent, 10086);
        } else {
            startRefundActivity(position, 1);
        }
    }

    /**
     * A size of zero or less only shows a toast asking for a quantity. Otherwise the chosen
     * product's fields are copied into a SelectServiceRes. For example, with 3 bought and 2
     * chosen, buyNumber is 3 and "size" is 2.
     */
    private void startRefundActivity(int position, int size) {
        if (size > 0) {
            SelectServiceRes selectServiceRes = new SelectServiceRes();
            selectServiceRes.setPicImg(orderDetail.getOrderProducts().get(position).getPicImg());
            selectServiceRes.setName(orderDetail.getOrderProducts().get(position).getName());
            selectServiceRes.setColorName(orderDetail.getOrderProducts().get(position).getColorName());
            selectServiceRes.setProductAmount(orderDetail.getOrderProducts().get(position).getProductAmount());
            selectServiceRes.setSizeName(orderDetail.getOrderProducts().get(position).getSizeName());
            selectServiceRes.setOrderProductId(orderDetail.getOrderProducts().get(position).getOrderProductId());
            // The count, like the other fields, comes from the chosen product.
            selectServiceRes.setBuyNumber(orderDetail.getOrderProducts().get(position).getBuyNumber());
            Intent intent = new Intent(this, ReturnOrRepGoodsActivity.class);
            intent.putExtra("type", 1);
            // The refund screen gets the order number, while the review and logistics screens get
            // the order id.
            intent.putExtra("ordernumber", orderDetail.getOrderNumber());
            intent.putExtra("res", selectServiceRes);
            intent.putExtra("size", size);
            startActivity(intent);
        } else {
            showToast("请选择退款物品的数量");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, so a cancelled picker is ignored, and RESULT_OK (-1) or any custom
        // code goes on.
        if (resultCode != 0) {
            if (requestCode == 10086) {
                if (data != null) {
                    // The picked count comes back as text, so "2" becomes size 2. A missing or
                    // non-numeric value makes Integer.valueOf throw, and "0" leads to the quantity
                    // toast.
                    startRefundActivity(selectedProductIndex, Integer.valueOf(data.getStringExtra("number")));
                }
            }
        }
    }
}
