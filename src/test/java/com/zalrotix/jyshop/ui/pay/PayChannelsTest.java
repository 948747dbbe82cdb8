/*
 * Reuses ConfirmOrderTest's cart helpers to reach the pay-ways dialog, then checks what each
 * channel leaves behind: the isWchatRecharge preference for WeChat, and the count of served
 * createPaymentOrder calls and of unpaid orders for Alipay. weChatAnswers fakes WeChat's callback
 * by sending an SDK message aimed at WXPayEntryActivity and building that activity from the intent
 * it started, so the result screen reads whatever order kind the preference holds at that moment.
 * An H5 order enters through JsBridge.purchaseNowPush, and the success screen is opened directly
 * with each type extra.
 */
package com.zalrotix.jyshop.ui.pay;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.ui.pay.ConfirmOrderTest.fromCart;
import static com.zalrotix.jyshop.ui.pay.ConfirmOrderTest.line;
import static com.zalrotix.jyshop.ui.pay.ConfirmOrderTest.pay;
import static com.zalrotix.jyshop.ui.pay.ConfirmOrderTest.rowText;
import static com.zalrotix.jyshop.ui.pay.ConfirmOrderTest.shop;
import static com.zalrotix.jyshop.ui.pay.ConfirmOrderTest.started;
import static com.zalrotix.jyshop.ui.pay.ConfirmOrderTest.submit;
import static com.zalrotix.jyshop.ui.pay.ConfirmOrderTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderActivity;
import com.zalrotix.jyshop.ui.mine.bean.request.MyOrderReq;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderActivity;
import com.zalrotix.jyshop.ui.pay.activity.DeatailsActivity;
import com.zalrotix.jyshop.ui.pay.activity.PaySuccessActivity;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.ui.webview.JsBridge;
import com.zalrotix.jyshop.wxapi.WXPayEntryActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * An order from an H5 page, WeChat Pay and its result screen, Alipay and the success screen,
 * against stubs/shop-server. WeChat's app is absent and Alipay's PayTask answers "cancelled", so
 * neither pays an order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PayChannelsTest extends ShopCase {

    /** The Intent the WeChat app sends back to the app after a payment, with this errCode. */
    static WXPayEntryActivity weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is packed in the SDK's own bundle format, so WXPayEntryActivity can parse
        // it back into a response with this errCode.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        // The send starts an activity through the app; Robolectric records it rather than running
        // it, and started finds it below.
        MMessageActV2.send(app, args);
        return Robolectric.buildActivity(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).setup().get();
    }

    @Test
    public void anH5PageOrderIsConfirmedWithShippingAndSubmitted() {
        Shop.login("13811000009", "123456");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        page.putExtra("url", "http://www.shop.example/product/1.html");
        Activity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        // The JSON is what an H5 page posts for a buy-now: one order from seller 1 holding one
        // 199.0 shirt.
        new JsBridge(browser, "").purchaseNowPush("{\"payAmount\":199.0,\"orderType\":0,\"groupPurchaseActivityId\":\"\","
                + "\"orderList\":[{\"sellerId\":\"1\",\"buyNumber\":1,\"payAmount\":199.0,\"orderProducts\":[{"
                + "\"productNumber\":\"1\",\"name\":\"纯棉长袖衬衫\",\"picImg\":\"http://www.shop.example/images/p1.png\","
                + "\"colorName\":\"蓝色\",\"sizeName\":\"XL\",\"buyNumber\":1,\"price\":199.0,\"productPrice\":199.0}]}]}");
        Intent intent = started(ComfirmOrderActivity.class);
        // The H5 path starts the confirm screen with style 1, where the cart path used 0.
        assertEquals(1, intent.getIntExtra("style", 0));
        ComfirmOrderActivity a = Robolectric.buildActivity(ComfirmOrderActivity.class, intent).setup().get();
        Shop.waitUntil(() -> "送至:河南省郑州市金水区花园路9号".equals(text(a, R.id.confirm_tv_address)));

        assertEquals("共1件,合计", text(a, R.id.totalPrice));
        assertEquals("颜色:蓝色 尺码:XL 数量:1", rowText(a, 0, R.id.goodsStands));
        assertEquals("￥10.0", rowText(a, 0, R.id.sendPrice));
        // 199 + shipping 10 = 209.00.
        assertEquals("209.00", total(a));
        submit(a);
    }

    @Test
    public void weChatPayMakesAPrepayButNeverPays() {
        ComfirmOrderActivity a = fromCart("13811000008", shop(2, line(181, 3, "黄色", "L", 1)));
        // On Wi-Fi: PayHelper sends the device's address with the prepay.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        pay(submit(a), R.id.payways_wchat);
        // The prepay answered: the order kind is kept for the result screen; WeChat is absent.
        Shop.waitUntil(() -> PreferenceHelper.getInstance(a).getInt("isWchatRecharge", -1) == 1);
        // WeChat is absent, so the confirm screen stays open and no success screen starts.
        assertFalse(a.isFinishing());
        assertNull(started(PaySuccessActivity.class));

        // A user-cancel code makes the result screen show the failed state.
        WXPayEntryActivity result = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("交易失败", text(result, R.id.payType));
        assertEquals("请重新拍并支付", text(result, R.id.payMess));
    }

    @Test
    public void weChatResultScreenShowsAPaidOrderAndOpensTheOrders() {
        // No prepay ran in this test, so order kind 1 is set by hand for the result screen to
        // read.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putInt2("isWchatRecharge", 1);
        WXPayEntryActivity result = weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("交易成功", text(result, R.id.payType));
        assertEquals("您的包裹整装待发", text(result, R.id.payMess));
        assertEquals("查看订单", text(result, R.id.paysuccess_watch));

        click(result.findViewById(R.id.paysuccess_watch));
        assertNotNull(started(MyOrderActivity.class));
        // Opening the orders also closes the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void alipayEndsCancelledAndTheOrderStaysUnpaid() throws Exception {
        ComfirmOrderActivity a = fromCart("13811000009", shop(2, line(191, 3, "粉色", "S", 1)));
        // Both counts are taken before paying, so the checks below look only at the change.
        int unpaid = unpaidOrders();
        int before = Shop.served("/api/ali/createPaymentOrder");
        pay(submit(a), R.id.payways_alipay);
        // Waits until the stub has served one more createPaymentOrder than before.
        Shop.waitServed("/api/ali/createPaymentOrder", before);
        assertFalse(a.isFinishing());
        assertNull(started(PaySuccessActivity.class));
        // The order is created even though the payment ends cancelled, so one more order is listed
        // unpaid.
        assertEquals(unpaid + 1, unpaidOrders());
    }

    /** How many of the user's orders the server lists as 待付款, asked as MyOrderFragment asks. */
    private static int unpaidOrders() {
        MyOrderReq req = new MyOrderReq();
        req.orderId = "";
        // A page size of 100 lets every unpaid order come back in one page.
        req.pageSize = 100;
        req.orderStatus = "1";
        req.token = JyApplication.loadToken();
        // The count is the size of the data array in the server's answer.
        return Shop.send(req, HttpHelper::get).data.getAsJsonArray().size();
    }

    @Test
    public void successScreenLeadsToTheOrdersOrTheBalanceHistory() {
        // Type 1 is an order payment and leads to the orders; type 0 below is a recharge and leads
        // to the balance history.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("type", 1);
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, order).setup().get();
        assertEquals("您的包裹整装待发", text(paid, R.id.payMess));
        click(paid.findViewById(R.id.paysuccess_watch));
        assertNotNull(started(MyOrderActivity.class));
        assertTrue(paid.isFinishing());

        Intent recharge = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("type", 0);
        PaySuccessActivity charged = Robolectric.buildActivity(PaySuccessActivity.class, recharge).setup().get();
        assertEquals("您充值的金额已到账", text(charged, R.id.payMess));
        assertEquals("查看充值记录", text(charged, R.id.paysuccess_watch));
        click(charged.findViewById(R.id.paysuccess_watch));
        assertNotNull(started(DeatailsActivity.class));
    }
}
