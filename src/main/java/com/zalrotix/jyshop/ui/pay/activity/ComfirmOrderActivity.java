/*
 * Confirms an order before payment, built either from shopping-cart groups passed in the intent
 * (style 0) or from a JSON order handed over by a web page (style 1). On start it loads the user's
 * addresses and sends a checkout request for shipping fees. The checkout response goes through
 * showAddressInfo, which fills the receiver fields, stores shipping prices and recomputes the
 * shown total through refreshTotalPrice. Address, coupon and invoice choices come back through
 * onActivityResult and adapter callbacks, and they change the shared cartOrders or webOrderList.
 * Submitting builds a CreateConfirmReq from that state and posts it on a worker thread; a Handler
 * then takes the returned order number and opens the payment-method dialog.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.PayHelper;
import com.zalrotix.jyshop.bean.response.CustomValue;
import com.zalrotix.jyshop.ui.home.bean.response.SelectDiscountRes;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.mine.activity.MyAddressActivity;
import com.zalrotix.jyshop.ui.mine.bean.request.MyAddressReq;
import com.zalrotix.jyshop.ui.mine.bean.response.MyAddressRes;
import com.zalrotix.jyshop.ui.pay.adapter.ShopCartConfirmAdapter;
import com.zalrotix.jyshop.ui.pay.adapter.WebConfirmAdapter;
import com.zalrotix.jyshop.ui.pay.bean.request.CheckoutReq;
import com.zalrotix.jyshop.ui.pay.bean.request.ComfirmByWeb;
import com.zalrotix.jyshop.ui.pay.bean.request.CreateConfirmReq;
import com.zalrotix.jyshop.ui.pay.bean.response.CheckOutRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.PayWaysDialog;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * Listens to both adapters, but initOrder creates only the one that matches orderStyle, so in web
 * mode cartAdapter stays null and in cart mode webAdapter stays null.
 */
public class ComfirmOrderActivity extends BaseActivity implements ShopCartConfirmAdapter.ItemActionListener, ShopCartConfirmAdapter.DataChangeListener, WebConfirmAdapter.ItemActionListener, WebConfirmAdapter.RefreshListener {

    @BindView(R.id.confirm_lv)
    ListView confirm_lv;
    @BindView(R.id.confirm_tv_address)
    TextView confirm_tv_address;
    @BindView(R.id.goToSettleAccotun)
    TextView goToSettleAccotun;
    /**
     * Written by onItemAction and read when a coupon (request 20014) or invoice (request 2001)
     * result arrives, to decide which cart group gets the change.
     */
    private int selectedGroupIndex;//选中商家的下标
    /**
     * Holds the latest successful checkout response; buildCreateConfirmReq uses its address id
     * when the user has not picked an address.
     */
    private CheckOutRes checkOutResult;
    /**
     * Set only from the address picker result; wherever an address id is chosen, it comes before
     * the checkout address and the loaded list.
     */
    private MyAddressRes selectedAddress;
    /**
     * In web mode, whether this is non-null decides if invoice details are sent with the order or
     * invoiceType falls back to "1".
     */
    private ShopCartListRes.Invoice selectedInvoice;
    @BindView(R.id.shopcart_bottom_money)
    PriceView shopcart_bottom_money;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    private ShopCartConfirmAdapter cartAdapter;
    private WebConfirmAdapter webAdapter;
    private List<ShopCartListRes> cartOrders = new ArrayList<>();//从购物车传过来的数据
    /**
     * Cart mode parses it from the intent string; web mode takes the web order's payAmount.
     * refreshTotalPrice adds shipping to it and subtracts coupon face values.
     */
    private double totalAmount;//总金额（不包含运费和优惠券）
    private List<MyAddressRes> addressList = new ArrayList<>();
    /**
     * Stays -1 when the intent has no style extra; then neither adapter exists and the list stays
     * empty.
     */
    private int orderStyle = -1;//订单类型 0购物车订单 1H5订单
    /**
     * Parsed in initWebOrder; several later steps read it directly instead of the copy held in
     * webOrderList.
     */
    private ComfirmByWeb webOrder = new ComfirmByWeb();//H5传过来的数据
    /**
     * Holds at most the single parsed web order, which is why most web-mode code uses index 0.
     */
    private List<ComfirmByWeb> webOrderList = new ArrayList<>();
    /**
     * Reset to 0 at the start of each checkout request; only the web checkout response adds to it.
     */
    private double shipmentFeeTotal;//运费总价格
    /**
     * Each successful checkout response is appended and the list is never cleared. Cart mode only
     * tests it for emptiness, while web mode indexes into it.
     */
    private List<CheckOutRes> checkOutResults = new ArrayList<>();
    /**
     * Web init seeds it with totalAmount plus shipping; coupon results add or subtract face
     * values.
     */
    private double discountTotal;
    private List<SelectDiscountRes> discounts = new ArrayList<>();
    private String selectedCouponId = "";
    @BindView(R.id.receiveName)
    TextView receiveName;
    @BindView(R.id.receivePhone)
    TextView receivePhone;
    @BindView(R.id.receiveAddress)
    TextView receiveAddress;
    /**
     * Formats to two decimals with US symbols, so the decimal separator is always '.' and
     * Double.valueOf can parse the output back; for example 7 becomes "7.00" and 3.5 becomes
     * "3.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Created during field initialisation on the main thread, so messages posted by the
     * submitOrder worker thread are handled on the UI thread. what 0 carries the order number in
     * its data bundle; what 1 carries a toast text in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The success message from submitOrder never sets what, so it arrives here with
                // the default value 0.
                case 0:
                    loadingDialog.dismiss();
                    String orderNumber = msg.getData().getString("orderNumber");
                    showPayDialog(orderNumber);
                    break;
                case 1:
                    showToast("" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    //选择支付方式对话框
    public void showPayDialog(String orderNumber){
        // The dialog reports a way code: 1 goes to PayHelper.payByWechat, 2 to payByAlipay and 3
        // to payBySelfMoney, each given the new order number. The other arguments are passed
        // unchanged to all three.
        final PayWaysDialog payDialog = new PayWaysDialog(this);
        payDialog.setSureText("确定支付");
        payDialog.setListener(new PayWaysDialog.PayWayListener() {
            @Override
            public void onPayWayConfirmed(int way) {
                switch (way) {
                    case 1:
                        PayHelper.payByWechat(context,1,orderNumber,"");
                        break;
                    case 2:
                        PayHelper.payByAlipay(context, ComfirmOrderActivity.this, 1, orderNumber,"");
                        break;
                    case 3:
                        PayHelper.payBySelfMoney(context,ComfirmOrderActivity.this,1,orderNumber,"");
                        break;

                    default:
                        break;
                }
                // The dialog closes after any confirmation, including a code that matches no
                // branch.
                payDialog.dismiss();
            }
        });
        payDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Binding must happen before initViews and initOrder, because both touch the bound views.
        ButterKnife.bind(this);
        // initViews creates loadingDialog, which the address and checkout requests started by
        // initOrder show at once, so this order is required.
        initViews();
        initOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the order data held by this screen when it is destroyed; the lists themselves stay
        // allocated.
        if (webOrderList != null && webOrderList.size() > 0) {
            webOrderList.clear();
        }
        if (cartOrders != null && cartOrders.size() > 0) {
            cartOrders.clear();
        }
    }

    private void initOrder() {
        // A style of 0 or 1 chooses the build path. Any other value skips both, leaving the list
        // without an adapter.
        orderStyle = getIntent().getIntExtra("style", -1);
        // Runs for every style and at the same time as the checkout request. Its response passes
        // no checkout result to showAddressInfo, so it changes no views; it only fills
        // addressList, which is used as a fallback address id.
        loadAddressList("");
        if (orderStyle != -1) {
            switch (orderStyle) {
                case 0:
                    initCartOrder();
                    break;
                case 1:
                    initWebOrder();
                    break;
                default:
                    break;
            }
        }
    }

    //由购物车传过来的数据
    private void initCartOrder() {
        // The activity serves as every listener the cart adapter takes, so group actions, data
        // changes and total refreshes all come back here.
        cartAdapter = new ShopCartConfirmAdapter(this, this, this,this);
        confirm_lv.setAdapter(cartAdapter);
        shipmentFeeTotal = 0;
        // The caller must put totalPrice_double in as a decimal string; it is the goods total
        // before shipping and coupons.
        totalAmount = Double.valueOf(getIntent().getStringExtra("totalPrice_double"));
        // The groups arrive whole. Each product has its own isSelected flag, and the count,
        // checkout and request building below use only selected products.
        cartOrders = (List<ShopCartListRes>) getIntent().getSerializableExtra("payList");
        // The request is asynchronous, so the count and first render below run before any shipping
        // price exists; the response later writes the prices and refreshes the total.
        requestCartCheckout(cartOrders);
        int totalNum = 0;
        // Adds buyNumber over selected products only; two selected lines bought 2 and 3 times show
        // "共5件".
        for (int i = 0; i < cartOrders.size(); i++) {
            for (int j = 0; j < cartOrders.get(i).getProductList().size(); j++) {
                if (cartOrders.get(i).getProductList().get(j).isSelected()) {
                    totalNum += cartOrders.get(i).getProductList().get(j).getBuyNumber();
                }
            }
        }
        totalPrice.setText("共" + totalNum + "件,合计");
        cartAdapter.setItems(cartOrders);
        // The first display joins the raw double without moneyFormat; refreshTotalPrice later
        // replaces it with a two-decimal value.
        shopcart_bottom_money.setText("" + totalAmount);
    }

    //由H5传过来的数据
    private void initWebOrder() {
        webAdapter = new WebConfirmAdapter(this, this, this, this);
        confirm_lv.setAdapter(webAdapter);
        String json = getIntent().getStringExtra("webData");
        // The whole web order, including its orderList, coupon fields and customizations, comes
        // from the webData JSON extra.
        webOrder = new Gson().fromJson(json, ComfirmByWeb.class);
        // The list is empty on the first call, so it ends up holding exactly this one object.
        if (webOrderList.size() == 0) {
            webOrderList.add(webOrder);
        }
        // The item count shown is the number of entries in orderList, not the sum of their buy
        // numbers.
        totalAmount = webOrder.getPayAmount();
        totalPrice.setText("共" + webOrder.getOrderList().size() + "件,合计");
        webAdapter.setItems(webOrderList);
        // requestWebCheckout sets shipmentFeeTotal to 0 synchronously before its network call, so
        // the next line computes discountTotal as totalAmount plus 0.
        requestWebCheckout(webOrder);
        discountTotal = totalAmount + shipmentFeeTotal;
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        titleBar = new TitleBar(this, "确认订单");
        goToSettleAccotun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    //计算H5传过来的数据的运费
    private void requestWebCheckout(ComfirmByWeb data) {
        shipmentFeeTotal = 0;
        loadingDialog.show();
        CheckoutReq req = new CheckoutReq();
        String productNumbers = "";
        // Joins product numbers with commas and no trailing comma, for example "P1,P2". The cart
        // version leaves a trailing comma.
        if (data.getOrderList().size() > 0) {
            for (int i = 0; i < data.getOrderList().size(); i++) {
                for (int j = 0; j < data.getOrderList().get(i).getOrderProducts().size(); j++) {
                    if (productNumbers.equals("")) {
                        productNumbers = "" + data.getOrderList().get(i).getOrderProducts().get(j).getProductNumber();
                    } else {
                        productNumbers += "," + data.getOrderList().get(i).getOrderProducts().get(j).getProductNumber();
                    }
                }
            }
        }
        req.productNumbers = productNumbers;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse res, int responseFlg) {
                loadingDialog.dismiss();
                if (res.isSuccess()) {
                    // Every success is kept in checkOutResults as well as checkOutResult; the web
                    // branch of buildCreateConfirmReq reads them by index.
                    checkOutResult = new Gson().fromJson(res.data.toString(), CheckOutRes.class);
                    checkOutResults.add(checkOutResult);
                    if (checkOutResult.getAddress() != null) {
                        // For the four municipality names the province is left out of the joined
                        // address; any other province is put in front of city, district and
                        // street.
                        if ("北京市".equals(checkOutResult.getAddress().getProvinceName())
                                || "天津市".equals(checkOutResult.getAddress().getProvinceName())
                                || "上海市".equals(checkOutResult.getAddress().getProvinceName())
                                || "重庆市".equals(checkOutResult.getAddress().getProvinceName())) {
                            showAddressInfo(checkOutResult.getAddress().getUserName(), checkOutResult.getAddress().getUserPhone(), checkOutResult.getAddress().getCityName() + checkOutResult.getAddress().getDistrictName() + checkOutResult.getAddress().getUserAdress(), checkOutResult,0,0);
                        } else {
                            showAddressInfo(checkOutResult.getAddress().getUserName(), checkOutResult.getAddress().getUserPhone(), checkOutResult.getAddress().getProvinceName() + checkOutResult.getAddress().getCityName() + checkOutResult.getAddress().getDistrictName() + checkOutResult.getAddress().getUserAdress(), checkOutResult,0,0);
                        }
                    } else {
                        // With no server address this passes a null address, and showAddressInfo
                        // then only shows the add-address prompt.
                        showAddressInfo(null, null, null, checkOutResult,0,0);
                    }
                    // The sum is made after showAddressInfo has run, so the total shown there uses
                    // the order's own shipmentAmount and not this field.
                    if (checkOutResult.getShipmentPriceList().size() > 0) {
                        for (int i = 0; i < checkOutResult.getShipmentPriceList().size(); i++) {
                            shipmentFeeTotal += checkOutResult.getShipmentPriceList().get(i).getShipmentPrice();
                        }
                    }
                } else {
                    showToast(res.message);
                }
            }

        });
    }

    /**
     * Collects every selected product number, each followed by a comma, and remembers where the
     * last selected product sits so the no-address branch can attach a shipping price to it.
     */
    private void requestCartCheckout(List<ShopCartListRes> list) {
        shipmentFeeTotal = 0;
        loadingDialog.show();
        CheckoutReq req = new CheckoutReq();
        String productNumbers = "";
        int groupIndex = -1;
        int productIndex = -1;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getProductList().size(); j++) {
                    if (list.get(i).getProductList().get(j).isSelected()) {
                        productNumbers += list.get(i).getProductList().get(j).getProductNumber() + ",";
                        // After the loops these hold the last selected product in
                        // group-then-product order, or -1 if nothing is selected.
                        groupIndex = i;
                        productIndex = j;
                    }
                }
            }
        }
        req.productNumbers = productNumbers;
        // Final copies are needed because the originals are reassigned in the loop and so cannot
        // be captured by the callback.
        final int selectedGroup = groupIndex;
        final int selectedProduct = productIndex;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse res, int responseFlg) {
                loadingDialog.dismiss();
                if (res.isSuccess()) {
                    checkOutResult = new Gson().fromJson(res.data.toString(), CheckOutRes.class);
                    checkOutResults.add(checkOutResult);
                    // Shipping prices are matched to groups by position and the shorter list sets
                    // the limit; with 3 groups and 2 prices, the third group keeps its earlier
                    // price.
                    for (int k = 0; k < list.size() && k < checkOutResult.getShipmentPriceList().size(); k++) {
                        list.get(k).setShipmentPrice(checkOutResult.getShipmentPriceList().get(k).getShipmentPrice());
                    }
                    if (checkOutResult.getAddress() != null) {
                        if ("北京市".equals(checkOutResult.getAddress().getProvinceName())
                                || "天津市".equals(checkOutResult.getAddress().getProvinceName())
                                || "上海市".equals(checkOutResult.getAddress().getProvinceName())
                                || "重庆市".equals(checkOutResult.getAddress().getProvinceName())) {
                            showAddressInfo(checkOutResult.getAddress().getUserName(), checkOutResult.getAddress().getUserPhone(), checkOutResult.getAddress().getCityName() + checkOutResult.getAddress().getDistrictName() + checkOutResult.getAddress().getUserAdress(), checkOutResult,selectedGroup,selectedProduct);
                        } else {
                            showAddressInfo(checkOutResult.getAddress().getUserName(), checkOutResult.getAddress().getUserPhone(), checkOutResult.getAddress().getProvinceName() + checkOutResult.getAddress().getCityName() + checkOutResult.getAddress().getDistrictName() + checkOutResult.getAddress().getUserAdress(), checkOutResult,selectedGroup,selectedProduct);
                        }
                    } else {
                        // Passing the prompt text as the address and indices 0,0 steers
                        // showAddressInfo into the branch that writes the first shipping price
                        // onto the first product of group 0.
                        showAddressInfo("", "", "请添加收货地址", checkOutResult,0,0);
                    }
                } else {
                    showToast(res.message);
                }
            }

        });
    }

    //请求收货地址信息
    private void loadAddressList(String showAddressId) {
        loadingDialog.show();
        MyAddressReq req = new MyAddressReq();
        // Asks for one page of up to 10 addresses. initOrder passes an empty addressId, so the
        // list is not narrowed to one address.
        req.pageSize = 10;
        req.token = JyApplication.loadToken();
        req.addressId = showAddressId;
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse res, int responseFlg) {
                loadingDialog.dismiss();
                // A failed response only dismisses the loading dialog, without a toast, and
                // addressList keeps its old value.
                if (res.isSuccess()) {
                    addressList = new Gson().fromJson(res.data.toString(), new TypeToken<List<MyAddressRes>>() {
                    }.getType());
                    if (addressList != null && addressList.size() > 0) {
                        if ("北京市".equals(addressList.get(0).getProvinceName())
                                || "天津市".equals(addressList.get(0).getProvinceName())
                                || "上海市".equals(addressList.get(0).getProvinceName())
                                || "重庆市".equals(addressList.get(0).getProvinceName())) {
                            // The first address is formatted as in the checkout handlers, but with
                            // a null checkout result showAddressInfo leaves the views unchanged.
                            showAddressInfo(addressList.get(0).getUserName(), addressList.get(0).getUserPhone(), addressList.get(0).getCityName() + addressList.get(0).getDistrictName() + addressList.get(0).getUserAdress(), null,0,0);
                        } else {
                            showAddressInfo(addressList.get(0).getUserName(), addressList.get(0).getUserPhone(), addressList.get(0).getProvinceName() + addressList.get(0).getCityName() + addressList.get(0).getDistrictName() + addressList.get(0).getUserAdress(), null,0,0);
                        }
                    } else {
                        showAddressInfo("", "", "请添加收货地址", null,-1,-1);
                    }
                }
            }
        });
    }

    //显示订单的收货地址信息
    private void showAddressInfo(String name, String phone, String userAddress, CheckOutRes checkOutRes, int groupIndex, int productIndex) {
        // Chooses by the address text: null shows only the prompt; the prompt text itself, with a
        // checkout result, stores a shipping price on one cart product; any other text fills the
        // receiver views and re-renders for the current mode.
        if (userAddress == null) {
            confirm_tv_address.setText("请添加收货地址");
        } else if (userAddress.equals("请添加收货地址")) {
            // Only requestCartCheckout reaches this branch with a checkout result, which is why it
            // uses cartOrders and cartAdapter directly.
            if (checkOutRes != null) {
                List<CheckOutRes.ShipmentPriceListBean> shipmentPriceList = checkOutRes.getShipmentPriceList();
                receiveName.setText(name);
                receivePhone.setText(phone);
                receiveAddress.setText(userAddress);
                confirm_tv_address.setText(userAddress);
                // The first shipment price goes onto the product given by groupIndex and
                // productIndex; this per-product value later decides whether buildCreateConfirmReq
                // puts shipping into that product's payAmount.
                cartOrders.get(groupIndex).getProductList().get(productIndex).setShipmentPrice(shipmentPriceList.get(0).getShipmentPrice());
                cartAdapter.setItems(cartOrders);
                refreshTotalPrice();
            }
        } else {
            if (checkOutRes != null) {
                List<CheckOutRes.ShipmentPriceListBean> shipmentPriceList = checkOutRes.getShipmentPriceList();
                // The receiver views are filled only when both the shipment list and the phone are
                // non-null; the mode-specific refresh below runs either way.
                boolean canUsed = true;
                if (shipmentPriceList == null) {
                    canUsed &= false;
                } else {
                    canUsed &= true;
                }
                if (phone == null) {
                    canUsed &= false;
                } else {
                    canUsed &= true;
                }
                if (canUsed) {
                    receiveName.setText(name);
                    receivePhone.setText(phone);
                    receiveAddress.setText(userAddress);
                    confirm_tv_address.setText("送至:" + userAddress);
                }
                switch (orderStyle) {
                    case 0:
                        // Cart shipping prices were already copied onto the groups by the checkout
                        // handler, so only a redraw and a total refresh are needed.
                        cartAdapter.setItems(cartOrders);
                        refreshTotalPrice();
                        break;
                    case 1:
                        // Copies the first shipment price into the first web order, which is where
                        // refreshTotalPrice reads the web shipping amount.
                        webOrderList.get(0).getOrderList().get(0).setShipmentAmount(shipmentPriceList.get(0).getShipmentPrice());
                        webAdapter.setItems(webOrderList);
                        refreshTotalPrice();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //提交订单
    private void submitOrder() {
        // Built on the main thread because the builder reads views, adapters and the shared lists;
        // only the network call runs on the worker thread.
        final CreateConfirmReq req = buildCreateConfirmReq();
    // A null address id stops submission with a toast and starts no request.
    if (req.addressId==null){
        showToast("请填写收货地址");
    }else {
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // A negative built amount is sent as 0. Otherwise the amount is replaced by
                    // the figure shown in the price view, so the server gets the on-screen total,
                    // which already includes shipping and coupons.
                    if (req.payAmount<0){
                        req.payAmount=0.0;
                    }else {
                        req.payAmount = Double.valueOf(shopcart_bottom_money.getValue());
                    }
                    // A synchronous JSON POST is allowed here because it runs off the main thread;
                    // the token is passed both in the query and as an argument.
                    JsonStrResponse resStr = HttpHelper.postJsonSync("https://api.shop.example/api/buy/confirm?token=" + JyApplication.loadToken(), JyApplication.loadToken(), new Gson().toJson(req));
                    // Success needs both the flag and a data element; the data is read as a plain
                    // string and handed over as the order number.
                    if (resStr.isSuccess() && resStr.data != null) {
                        loadingDialog.dismiss();
                        String data = resStr.data.getAsString();
                        android.os.Message msg = new android.os.Message();
                        Bundle b = new Bundle();
                        b.putString("orderNumber", data);
                        msg.setData(b);
                        handler.sendMessage(msg);
                    } else {
                        loadingDialog.dismiss();
                        android.os.Message msg = new android.os.Message();
                        msg.what = 1;
                        msg.obj = resStr.message;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    msg.obj = getString(R.string.error_network);
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }
    }

    //构建提交订单请求参数
    private CreateConfirmReq buildCreateConfirmReq() {
        // One orderList entry is built per cart group or per web order. The request's payAmount
        // and addressId are filled while the groups are walked.
        CreateConfirmReq buildCreateConfirmReq = new CreateConfirmReq();
        //获取收货地址id
        if (selectedAddress != null) {
            // First pick for the address id: the address chosen by the user, otherwise the first
            // loaded address; the group loop below may replace it.
            buildCreateConfirmReq.addressId = selectedAddress.getAddressId();
        } else if (addressList.size() > 0) {
            buildCreateConfirmReq.addressId = addressList.get(0).getAddressId();
        }
        switch (orderStyle) {
            case 0:
                //设置优惠券信息
                boolean isUsed = false;
                for (int i = 0; i < discounts.size(); i++) {
                    if (discounts.get(i).getCouponType() != 0) {
                        for (int j = 0; j > cartOrders.get(i).getProductList().size(); j++) {
                            if (discounts.get(i).getId() == 1 && !isUsed) {
                                buildCreateConfirmReq.orderList.get(i).couponId = discounts.get(i).getId() + "";
                                isUsed = true;
                            }
                        }
                    }
                }
                int carts = 0;
                double carts_money = 0;
                for (int i = 0; i < cartOrders.size(); i++) {
                    for (int j = 0; j < cartOrders.get(i).getProductList().size(); j++) {
                        if (cartOrders.get(i).getProductList().get(j).isSelected()) {
                            carts += cartOrders.get(i).getProductList().get(j).getBuyNumber();
                            carts_money += cartOrders.get(i).getProductList().get(j).getProductPrice() * cartOrders.get(i).getProductList().get(j).getBuyNumber();
                        }
                    }
                }

                // Only the first group with an invoice style other than -1 sends that style. Every
                // later group sends "1", even if it has its own style; with styles 2 and 3 the
                // second group sends "1".
                boolean invoiceSet = false;
                for (int i = 0; i < cartOrders.size(); i++) {
                    // Every group gets an entry, even one with no selected products; such an entry
                    // has no products and a payAmount of 0.
                    CreateConfirmReq.orderList orderList = new CreateConfirmReq.orderList();
                    orderList.groupPurchaseActivityId = "";
                    orderList.groupPurchaseId = "";
                    // Counts all products in the group, selected or not.
                    int buyNum = 0;
                    for (int k = 0; k < cartOrders.get(i).getProductList().size(); k++) {
                        buyNum += cartOrders.get(i).getProductList().get(k).getBuyNumber();
                    }
                    orderList.buyNumber = buyNum + "";//总共购买数量
                    double payAmountHelp = 0;
                    // Makes sure the group's shipping price goes into payAmount once, on the first
                    // selected product.
                    boolean hasShipmentShown=false;
                    for (int j = 0; j < cartOrders.get(i).getProductList().size(); j++) {
                        double price = cartOrders.get(i).getProductList().get(j).getProductPrice() * cartOrders.get(i).getProductList().get(j).getBuyNumber();
                        // The coupon is spread as a fraction of this line's price: face value 10
                        // on 2 items at 20 gives 10/40 = 0.25, so each item pays 20 - 0.25*20 = 15
                        // and the line pays 30 = 40 - 10.
                        double couponRealMoney = cartOrders.get(i).getProductList().get(j).getDiscountFaceValue() / price;
                        if (cartOrders.get(i).getProductList().get(j).isSelected()) {
                            // Set again for each selected product, so the last selected product's
                            // coupon id is the one sent.
                            orderList.couponId = cartOrders.get(i).getProductList().get(j).getDiscountId();//优惠券id


                            // Temporary value; the invoice rule after the product loop always sets
                            // invoiceType again.
                            orderList.invoiceType = cartOrders.get(i).getInvoice().getStyle() + "";
                            payAmountHelp += cartOrders.get(i).getProductList().get(j).getBuyNumber() * cartOrders.get(i).getProductList().get(j).getProductPrice();
                            CreateConfirmReq.orderList.orderInvoice invoice = new CreateConfirmReq.orderList.orderInvoice();//设置订单的发票信息
                            invoice.email = cartOrders.get(i).getInvoice().getEmail();
                            invoice.invoiceTitle = cartOrders.get(i).getInvoice().getName();
                            invoice.taxpayerNumber = cartOrders.get(i).getInvoice().getTaxpayerNumber();
                            invoice.telephone = cartOrders.get(i).getInvoice().getPhoneNum();
                            orderList.orderInvoice = invoice;
                            CreateConfirmReq.orderList.orderProducts product = new CreateConfirmReq.orderList.orderProducts();
                            product.buyNumber = cartOrders.get(i).getProductList().get(j).getBuyNumber();
                            product.colorName = cartOrders.get(i).getProductList().get(j).getColorName() + "";
                            product.customValues = buildProductCustomValueJson(cartOrders.get(i).getProductList().get(j));
                            product.name = cartOrders.get(i).getProductList().get(j).getName() + "";
                            product.picImg = cartOrders.get(i).getProductList().get(j).getPicImg() + "";
                            product.cartId = cartOrders.get(i).getProductList().get(j).getCartId() + "";
                            product.price = cartOrders.get(i).getProductList().get(j).getProductPrice() + "";
                            product.productNumber = cartOrders.get(i).getProductList().get(j).getProductNumber() + "";
                            product.sizeName = cartOrders.get(i).getProductList().get(j).getSizeName() + "";
                            //留言：
                            if (cartAdapter.getLeaveMessage(i) != null) {
                                orderList.remarks = cartAdapter.getLeaveMessage(i);
                            }
                            // The group's shipping is added to a product's payAmount only when
                            // that product has its own non-zero shipment price, which only the
                            // no-address branch of showAddressInfo sets.
                            if (cartOrders.get(i).getProductList().get(j).getShipmentPrice() != 0) {
                                product.payAmount = (moneyFormat.format(cartOrders.get(i).getProductList().get(j).getProductPrice() * cartOrders.get(i).getProductList().get(j).getBuyNumber() + Double.valueOf(cartOrders.get(i).getShipmentPrice())));
                            } else {
                                product.payAmount = (moneyFormat.format(cartOrders.get(i).getProductList().get(j).getProductPrice() * cartOrders.get(i).getProductList().get(j).getBuyNumber()));
                            }

                            // A discounted unit price is clamped at 0 so a coupon bigger than the
                            // line price never yields a negative price.
                            if (cartOrders.get(i).getProductList().get(j).getDiscountFaceValue() != 0) {
                                product.realPayPrice = cartOrders.get(i).getProductList().get(j).getProductPrice() - couponRealMoney * cartOrders.get(i).getProductList().get(j).getProductPrice();
                                if (product.realPayPrice < 0) {
                                    product.realPayPrice = 0.0;
                                }
                            } else {
                                product.realPayPrice = cartOrders.get(i).getProductList().get(j).getProductPrice();
                            }
                            orderList.orderProducts.add(product);
                            // Maps product type to order type as 0→"0", 1→"2", 2→"5", 3→"1"; the
                            // last selected product decides, and an unknown type keeps the
                            // previous value.
                            switch (cartOrders.get(i).getProductList().get(j).getType()) {
                                case 0:
                                    orderList.orderType = "0";
                                    break;
                                case 1:
                                    orderList.orderType = "2";
                                    break;
                                case 2:
                                    orderList.orderType = "5";
                                    break;
                                case 3:
                                    orderList.orderType = "1";
                                    break;
                                default:
                                    break;
                            }
                            // Rounded to two decimals after each addition, so the small double
                            // errors do not build up across products.
                            orderList.orderAmount += cartOrders.get(i).getProductList().get(j).getProductPrice() * cartOrders.get(i).getProductList().get(j).getBuyNumber();
                            orderList.orderAmount = Double.valueOf(moneyFormat.format(orderList.orderAmount));
                            if (product.realPayPrice != null) {
                                if (!hasShipmentShown){
                                    // Example: shipping 8, then products paying 15×2 and 10×1 give
                                    // 38.00 after the first and 48.00 after the second.
                                    orderList.payAmount = Double.valueOf(moneyFormat.format(orderList.payAmount+ product.realPayPrice * product.buyNumber+cartOrders.get(i).getShipmentPrice()));
                                    hasShipmentShown=true;
                                }else {
                                    orderList.payAmount = Double.valueOf(moneyFormat.format(orderList.payAmount + product.realPayPrice * product.buyNumber));
                                }
                            } else {
                                if (!hasShipmentShown){
                                    orderList.payAmount = Double.valueOf(moneyFormat.format(orderList.payAmount + Double.valueOf(product.price) * product.buyNumber+cartOrders.get(i).getShipmentPrice()));
                                    hasShipmentShown=true;
                                }else {
                                    orderList.payAmount = Double.valueOf(moneyFormat.format(orderList.payAmount + Double.valueOf(product.price) * product.buyNumber));
                                }
                            }
                            orderList.sellerId = cartOrders.get(i).getSellerId() + "";
                            // The request total is a running sum that submitOrder replaces with
                            // the displayed total unless the sum is negative.
                            buildCreateConfirmReq.payAmount += orderList.payAmount;//订单支付的金额
                            buildCreateConfirmReq.payAmount=Double.valueOf(moneyFormat.format(buildCreateConfirmReq.payAmount));
                        }
                    }

                    // The group's own shipping price is sent once any checkout response has
                    // arrived; before that it is "0".
                    if (checkOutResults.size() > 0) {
                        orderList.shipmentAmount = "" + cartOrders.get(i).getShipmentPrice();
                    }else {
                        orderList.shipmentAmount = "0";
                    }

                    if (cartOrders.get(i).getInvoice().getStyle() != -1 && !invoiceSet) {
                        orderList.invoiceType = cartOrders.get(i).getInvoice().getStyle() + "";
                        invoiceSet = true;
                    } else {
                        orderList.invoiceType = ("1");
                    }
                    // The address is decided again for each group, in this order: the picked
                    // address, the checkout response address, then the first loaded address.
                    if (selectedAddress != null) {
                        buildCreateConfirmReq.addressId = selectedAddress.getAddressId();
                    } else if (checkOutResult != null && checkOutResult.getAddress() != null) {
                        buildCreateConfirmReq.addressId = checkOutResult.getAddress().getAddressId() + "";//收货地址id
                    } else if (addressList.size() > 0) {
                        buildCreateConfirmReq.addressId = addressList.get(0).getAddressId();
                    }
                    // Rebuilds the invoice details from the group's invoice, so the copy made
                    // inside the product loop is replaced.
                    if (cartOrders.get(i).getInvoice() != null) {
                        CreateConfirmReq.orderList.orderInvoice orderInvoice = new CreateConfirmReq.orderList.orderInvoice();
                        orderInvoice.email = cartOrders.get(i).getInvoice().getEmail();
                        orderInvoice.invoiceTitle = cartOrders.get(i).getInvoice().getName();
                        orderInvoice.taxpayerNumber = cartOrders.get(i).getInvoice().getTaxpayerNumber();
                        orderInvoice.telephone = cartOrders.get(i).getInvoice().getPhoneNum();
                        orderList.orderInvoice = orderInvoice;
                    } else {
                        orderList.invoiceType = "1";
                    }
                    buildCreateConfirmReq.orderList.add(orderList);
                }
                break;
            case 1:
                // An empty receiver text only shows a toast; building goes on, and addressId keeps
                // whatever the opening lines set, so submitOrder may stop on a null id.
                if (TextUtils.isEmpty(receiveAddress.getText().toString())) {
                    showToast("请填写收货地址");
                } else if (selectedAddress != null) {
                    buildCreateConfirmReq.addressId = selectedAddress.getAddressId();
                } else if (addressList.size() > 0) {
                    buildCreateConfirmReq.addressId = addressList.get(0).getAddressId();
                }

                // The first order's buy number is used as the buyNumber of every entry built
                // below.
                int num = 0;
                num += webOrderList.get(0).getOrderList().get(0).getBuyNumber();

                // The first product's line price (unit price times quantity) is the denominator
                // for every coupon ratio in the web branch.
                double price = webOrderList.get(0).getOrderList().get(0).getOrderProducts().get(0).getProductPrice() * webOrderList.get(0).getOrderList().get(0).getOrderProducts().get(0).getBuyNumber();

                // webOrderList holds the single web order, so this loop builds one entry.
                for (int j = 0; j < webOrderList.size(); j++) {
                    CreateConfirmReq.orderList orderList = new CreateConfirmReq.orderList();
                    orderList.buyNumber = webOrderList.get(j).getOrderList().size() + "";
                    orderList.groupPurchaseId = "";
                    orderList.groupPurchaseActivityId = webOrderList.get(j).getGroupPurchaseActivityId();
                    orderList.buyNumber = num + "";
                    // Uses the checkout response and shipment entry at the same index j; a zero
                    // price is sent as "0".
                    if (checkOutResults.size() > 0) {
                        if (0 != checkOutResults.get(j).getShipmentPriceList().get(j).getShipmentPrice()) {
                            orderList.shipmentAmount = "" + checkOutResults.get(j).getShipmentPriceList().get(j).getShipmentPrice();
                        } else {
                            orderList.shipmentAmount = "0";
                        }
                    } else {
                        orderList.shipmentAmount = "0";
                    }
                    orderList.sellerId = webOrderList.get(j).getOrderList().get(0).getSellerId() + "";
                    // Invoice details come from the first order's own invoice, which the invoice
                    // picker result updates; without a picked invoice the type is "1" and no
                    // details are sent.
                    if (selectedInvoice != null) {
                        CreateConfirmReq.orderList.orderInvoice orderInvoice = new CreateConfirmReq.orderList.orderInvoice();
                        orderList.invoiceType = selectedInvoice.getStyle() + "";
                        orderInvoice.telephone = webOrderList.get(0).getOrderList().get(0).getOrderInvoice().getTelephone();
                        orderInvoice.invoiceTitle = webOrderList.get(0).getOrderList().get(0).getOrderInvoice().getInvoiceTitle();
                        orderInvoice.taxpayerNumber = webOrderList.get(0).getOrderList().get(0).getOrderInvoice().getTaxpayerNumber();
                        orderInvoice.email = webOrderList.get(0).getOrderList().get(0).getOrderInvoice().getEmail();
                        orderList.orderInvoice = orderInvoice;
                    } else {
                        orderList.invoiceType = "1";
                    }
                    if (orderList.remarks == null) {
                        orderList.remarks = webAdapter.getMessage2(j);
                    }

                    // Each order entry contributes only its first product.
                    for (int k = 0; k < webOrderList.get(j).getOrderList().size(); k++) {
                        // Same ratio as in the cart branch: face value divided by the first
                        // product's line price, or 0 when there is no coupon.
                        double couponRealMoney = webOrderList.get(j).getOrderList().get(k).getCouponFaceValue() != null ? webOrderList.get(j).getOrderList().get(k).getCouponFaceValue() / price : 0;
                        CreateConfirmReq.orderList.orderProducts products = new CreateConfirmReq.orderList.orderProducts();
                        products.buyNumber = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getBuyNumber();
                        products.colorName = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getColorName()+"";
                        products.customValues = buildWebCustomValueJson(webOrder);
                        products.name = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getName()+"";
                        products.picImg = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getPicImg();
                        products.price = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getPrice() + "";
                        products.productNumber = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getProductNumber()+"";
                        products.sizeName = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getSizeName();
                        products.payAmount = moneyFormat.format(webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getBuyNumber() * webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getProductPrice());
                        products.activeId = webOrderList.get(j).getGroupPurchaseActivityId();
                        orderList.couponId = webOrderList.get(j).getOrderList().get(k).getCouponId();
                        // Whether the coupon is applied is decided by the first order's coupon for
                        // every entry k.
                        if (webOrderList.get(0).getOrderList().get(0).getCouponFaceValue()!=null){
                            products.realPayPrice = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getProductPrice() - couponRealMoney * webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getProductPrice();
                            if (products.realPayPrice < 0) {
                                products.realPayPrice = 0.0;
                            }
                        }else {
                            products.realPayPrice = webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getProductPrice();
                            if (products.realPayPrice < 0) {
                                products.realPayPrice = 0.0;
                            }
                        }


                        orderList.orderProducts.add(products);
                        // Order type comes from the parsed web order and uses the same mapping as
                        // the cart branch: 0→"0", 1→"2", 2→"5", 3→"1".
                        switch (webOrder.getOrderType()) {
                            case 0:
                                orderList.orderType = "0";
                                break;
                            case 1:
                                orderList.orderType = "2";
                                break;
                            case 2:
                                orderList.orderType = "5";
                                break;
                            case 3:
                                orderList.orderType = "1";
                                break;
                            default:
                                break;
                        }

                        orderList.orderAmount += (webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getBuyNumber() * webOrderList.get(j).getOrderList().get(k).getOrderProducts().get(0).getProductPrice());
                        orderList.orderAmount = Double.valueOf(moneyFormat.format(orderList.orderAmount));
                        if (products.realPayPrice != null) {
                            if (3 == webOrderList.get(0).getOrderType()) {
                                // Shipping is added only for k == 0. For type 3, element 1 of each
                                // customization row is added as a price on each pass, without
                                // rounding.
                                orderList.payAmount = Double.valueOf(moneyFormat.format(orderList.payAmount + (products.realPayPrice * products.buyNumber + (k == 0 ? Double.valueOf(orderList.shipmentAmount) : 0))));
                                int size = webOrderList.get(0).getCustomizationVos().size();
                                for (int n = 0; n < size; n++) {
                                    orderList.payAmount += Double.valueOf(webOrderList.get(0).getCustomizationVos().get(n).get(1));
                                }
                            } else {
                                orderList.payAmount = Double.valueOf(moneyFormat.format(orderList.payAmount + (products.realPayPrice * products.buyNumber + (k == 0 ? Double.valueOf(orderList.shipmentAmount) : 0))));
                            }
                        } else {
                            orderList.payAmount = Double.valueOf(moneyFormat.format(orderList.payAmount +(Double.valueOf(products.price) * products.buyNumber + (k == 0 ? Double.valueOf(orderList.shipmentAmount) : 0))));
                        }
                        orderList.sellerId = webOrderList.get(j).getOrderList().get(k).getSellerId() + "";

                        // Assigned, not added, so the request carries the running total after the
                        // last entry.
                        buildCreateConfirmReq.payAmount = orderList.payAmount;
                    }

                    // Same address order as the cart branch: picked address, checkout address,
                    // then the loaded list.
                    if (selectedAddress != null) {
                        buildCreateConfirmReq.addressId = selectedAddress.getAddressId();
                    } else if (checkOutResult != null && checkOutResult.getAddress() != null) {
                        buildCreateConfirmReq.addressId = checkOutResult.getAddress().getAddressId() + "";//收货地址id
                    } else if (addressList.size() > 0) {
                        buildCreateConfirmReq.addressId = addressList.get(j).getAddressId();
                    }

                    buildCreateConfirmReq.orderList.add(orderList);
                }
                break;
            default:
                break;
        }
        return buildCreateConfirmReq;
    }

    /**
     * Opens the address list in the mode selected by type 1; the picked address returns through
     * request code 1101.
     */
    @OnClick({R.id.locationLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locationLayout:
                Intent intent = new Intent(ComfirmOrderActivity.this, MyAddressActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1101);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Both the data and RESULT_OK are required; a cancelled picker leaves the current
            // address as it is.
            if (requestCode == 1101 && RESULT_OK == resultCode) {
                selectedAddress = (MyAddressRes) data.getSerializableExtra("addressInfo");
                receiveName.setText(selectedAddress.getUserName());
                receivePhone.setText(selectedAddress.getUserPhone());
                // Unlike showAddressInfo, this always puts the province name in front,
                // municipalities included.
                receiveAddress.setText(selectedAddress.getProvinceName() + selectedAddress.getCityName() + selectedAddress.getDistrictName() + selectedAddress.getUserAdress());
                confirm_tv_address.setText("送至:" + selectedAddress.getProvinceName() + selectedAddress.getCityName() + selectedAddress.getDistrictName() + selectedAddress.getUserAdress());
            } else if (requestCode == 20014) {
                // The coupon result does not check resultCode; position says which cart group or
                // web order gets the coupon, and -1 is used when it is missing.
                SelectDiscountRes selectedDiscount = (SelectDiscountRes) data.getSerializableExtra("myDiscount");//选中的优惠券
                int position = data.getIntExtra("position", -1);
                switch (orderStyle) {
                    case 0:
                        // The first product's discount flag, set by onItemAction, decides whether
                        // the old face value is added back or the new one is subtracted.
                        if (cartOrders.get(selectedGroupIndex).getProductList().get(0).isSelectDiscount()) {
                            discountTotal += cartOrders.get(selectedGroupIndex).getProductList().get(0).getDiscountFaceValue();
                        } else {
                            discountTotal -= Double.valueOf(selectedDiscount.getFaceValue());
                        }
                        // The coupon is stamped on every selected product in the group, but
                        // refreshTotalPrice reads only the first product's face value per group.
                        for (int i = 0; i < cartOrders.get(position).getProductList().size(); i++) {
                            if (cartOrders.get(position).getProductList().get(i).isSelected()) {
                                cartOrders.get(position).getProductList().get(i).setDiscountFaceValue(Double.valueOf(selectedDiscount.getFaceValue()));
                                cartOrders.get(position).getProductList().get(i).setDiscountId(selectedDiscount.getId() + "");
                                cartOrders.get(position).getProductList().get(i).setDiscountName(selectedDiscount.getCouponName());
                            }
                        }
                        // Only a coupon of type 0 records its id in selectedCouponId.
                        if (selectedDiscount.getCouponType() == 0) {
                            selectedCouponId = selectedDiscount.getId() + "";
                        }
                        cartAdapter.setItems(cartOrders);
                        refreshTotalPrice();
                        break;
                    case 1:
                        // In web mode the first order's discount flag and coupon face value are
                        // used, with a missing face value taken as 0.
                        if (webOrderList.get(0).getOrderList().get(0).isSelectDiscount()) {
                            discountTotal += webOrderList.get(0).getOrderList().get(0).getCouponFaceValue() != null ? webOrderList.get(0).getOrderList().get(0).getCouponFaceValue() : 0;
                        } else {
                            discountTotal -= Double.valueOf(selectedDiscount.getFaceValue());
                        }
                        if (selectedDiscount.getCouponType() == 0) {
                            selectedCouponId = selectedDiscount.getId() + "";
                        }
                        // Face value, id and name are written on the first order at the returned
                        // position; refreshTotalPrice and the request builder read them from
                        // there.
                        webOrderList.get(position).getOrderList().get(0).setCouponFaceValue(Double.valueOf(selectedDiscount.getFaceValue()));
                        webOrderList.get(position).getOrderList().get(0).setCouponId(selectedDiscount.getId() + "");
                        webOrderList.get(position).getOrderList().get(0).setCouponName(selectedDiscount.getCouponName() + "");
                        webAdapter.setItems(webOrderList);
                        refreshTotalPrice();
                        break;
                    default:
                        break;
                }
            } else if (requestCode == 2001 && RESULT_OK == resultCode) { //选择发票
                // Cart mode attaches the invoice to the group recorded by onItemAction; web mode
                // copies its fields into the first order's invoice.
                selectedInvoice = (ShopCartListRes.Invoice) data.getSerializableExtra("invoice");
                switch (orderStyle) {
                    case 0:
                        cartOrders.get(selectedGroupIndex).setInvoice(selectedInvoice);
                        cartAdapter.setItems(cartOrders);
                        break;
                    case 1:
                        webOrderList.get(0).getOrderList().get(0).setInvoiceType(selectedInvoice.getStyle() + "");
                        webOrderList.get(0).getOrderList().get(0).getOrderInvoice().setEmail(selectedInvoice.getEmail());
                        webOrderList.get(0).getOrderList().get(0).getOrderInvoice().setInvoiceTitle(selectedInvoice.getName());
                        webOrderList.get(0).getOrderList().get(0).getOrderInvoice().setTaxpayerNumber(selectedInvoice.getTaxpayerNumber());
                        webOrderList.get(0).getOrderList().get(0).getOrderInvoice().setTelephone(selectedInvoice.getPhoneNum());
                        webAdapter.setItems(webOrderList);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onItemAction(int selectedIndex, int itemIndex) {
        // The group index is stored for every action. An itemIndex of 2 also sets the discount
        // flag on the group's first product, or on the first web order, which the coupon result
        // handler then reads.
        selectedGroupIndex = selectedIndex;
        switch (orderStyle) {
            case 0:
                if (itemIndex == 2) {
                    cartOrders.get(selectedIndex).getProductList().get(0).setSelectDiscount(true);
                }
                break;
            case 1:
                if (itemIndex == 2) {
                    webOrderList.get(0).getOrderList().get(0).setSelectDiscount(true);
                }
                break;
            default:
                break;
        }

    }

    //运费或优惠价格有变化时  刷新合计价;
    @Override
    public void refreshTotalPrice() {
        // Cart mode adds the shipping price of each non-empty group and the first product's coupon
        // face value: 100 + 8 - 10 shows "98.00". A result of 0 or less shows "0.0".
        switch (orderStyle) {
            case 0:
                double shipmentPrice = 0;
                double discountFaceValue = 0;
                for (int i = 0; i < cartOrders.size(); i++) {
                    if (0 < cartOrders.get(i).getProductList().size()) {
                        shipmentPrice += cartOrders.get(i).getShipmentPrice();
                    }
                    if (0 < cartOrders.get(i).getProductList().size()) {
                        discountFaceValue += cartOrders.get(i).getProductList().get(0).getDiscountFaceValue();
                    }
                }
                if (totalAmount + shipmentPrice - discountFaceValue > 0) {
                    shopcart_bottom_money.setText(moneyFormat.format(totalAmount + shipmentPrice - discountFaceValue));
                } else {
                    shopcart_bottom_money.setText(0.00 + "");
                }
                // Forces the price view to redraw after its text changes.
                shopcart_bottom_money.invalidate();
                break;
            case 1:
                // Web mode uses the first order's shipping and coupon. When totalAmount + shipping
                // - coupon is 0 or less, only the shipping is shown: total 20, shipping 6 and
                // coupon 30 show "6.0".
                double shipment = webOrderList.get(0).getOrderList().get(0).getShipmentAmount();
                double faceValue = webOrderList.get(0).getOrderList().get(0).getCouponFaceValue() != null ? webOrderList.get(0).getOrderList().get(0).getCouponFaceValue() : 0.0;
                if (totalAmount + shipment - faceValue > 0) {
                    shopcart_bottom_money.setText(moneyFormat.format(shipment + totalAmount - faceValue));
                } else {
                    shopcart_bottom_money.setText(shipment + "");
                }
                shopcart_bottom_money.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Returns "" when there are no customization rows. Otherwise it adds up element 1 of each row
     * as a price and collects element 2 as an integer id; rows (…, "3.5", "7") and (…, "2", "9")
     * give price 5.5 and ids [7, 9].
     */
    private String buildWebCustomValueJson(ComfirmByWeb data) {
        String json = "";
        if (data.getCustomizationVos() != null && data.getCustomizationVos().size() > 0) { //产品定制
            CustomValue value = new CustomValue();
            List<Integer> customs = null;
            Double price = Double.valueOf(0);
            customs = new ArrayList<>();
            for (int i = 0; i < data.getCustomizationVos().size(); i++) {
                String pPrice = data.getCustomizationVos().get(i).get(1);
                String pCustoms = data.getCustomizationVos().get(i).get(2);
                // A row with a null price is skipped whole, so its id is not collected either.
                if (pPrice != null && customs != null) {
                    price += Double.valueOf(pPrice);
                    customs.add(Integer.parseInt(pCustoms));
                }
            }
            value.setCustoms(customs);
            value.setPrice(price);
            json = new Gson().toJson(value);
        }
        return json;
    }

    /**
     * Products of type 0, and those with no stored custom values, get "". Otherwise the stored
     * JSON is parsed and only its price and customs list are serialised again into a fresh
     * CustomValue.
     */
    private String buildProductCustomValueJson(ShopCartListRes.ProductListBean data) {
        String json = "";
        if (data.getType() != 0) { //产品定制
            if (data != null && data.getCustomValues() != null && !"".equals(data.getCustomValues())) {
                CustomValue customValue = new Gson().fromJson(data.getCustomValues(), CustomValue.class);
                Double price = customValue.getPrice();
                List<String> customs = null;
                customs = new ArrayList<>();
                List<Integer> customints = customValue.getCustoms();
                CustomValue value = new CustomValue();
                value.setCustoms(customints);
                value.setPrice(price);
                json = new Gson().toJson(value);
            }
        }
        return json;
    }
}
