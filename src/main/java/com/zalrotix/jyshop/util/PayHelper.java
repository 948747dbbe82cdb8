/*
 * Drives checkout payment in two server steps. First, pay posts the amount and pay type with the
 * cached token, and the returned data is handed to the WeChat, Alipay or account-balance method as
 * that channel's trade or pay number. Each channel then sends its own request and either passes
 * the signed result to the WeChat or Alipay SDK or reports success at once. Alipay and balance
 * success open PaySuccessActivity and finish the calling activity, while the WeChat path ends once
 * the request is sent to WeChat. Failures are shown as toasts.
 */
package com.zalrotix.jyshop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.bean.request.JyPayReq;
import com.zalrotix.jyshop.bean.request.PayOrderReq;
import com.zalrotix.jyshop.bean.response.WxPayRes;
import com.zalrotix.jyshop.ui.pay.activity.PaySuccessActivity;
import com.zalrotix.jyshop.ui.pay.bean.request.PayBySelfMoneyReq;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;

import okhttp3.Call;

public class PayHelper {
    /**
     * This is shared across calls and is replaced by a fresh, newly registered instance on each
     * WeChat payment.
     */
    private static IWXAPI wxApi;
    /**
     * The payType argument picks the channel: 1 is WeChat, 2 is Alipay and 3 is balance. Each
     * channel method is called with 0 as its own payType, so the success screen and the saved
     * WeChat flag both receive 0 on this path.
     */
    public static void pay(final Context context, final Activity activity, final int payType, String addMoney, final String orderNumber){
        PayOrderReq payReq = new PayOrderReq();
        payReq.addMoney = addMoney;
        payReq.payType = payType;

        payReq.token = JyApplication.loadToken();
        HttpHelper.post2(payReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(context, "网络未连接...", Toast.LENGTH_SHORT).show();
            }

            public void handleResponse(JsonStrResponse response, int i) {
                if (response.isSuccess()) {
                    // With a success response but a pay type outside 1 to 3, nothing happens and
                    // no toast is shown.
                    if (payType == 1) {
                        PayHelper.payByWechat(context, 0, response.data.toString(), orderNumber);
                    } else if (payType == 2) {
                        PayHelper.payByAlipay(context, activity, 0, response.data.toString(), orderNumber);
                    } else if (payType == 3) {
                        PayHelper.payBySelfMoney(context, activity, 0,  response.data.toString(), orderNumber);
                    }
                }else {
                    Toast.makeText(context, response.message,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The outTradeNo comes from the first step of pay, and the server answers with the order
     * string the Alipay SDK expects.
     */
    public static void payByAlipay(final Context context, final Activity activity, final int payType, final String outTradeNo, final String orderNumber){
        JyPayReq jyPayReq = new JyPayReq();
        jyPayReq.outTradeNo = outTradeNo;
        jyPayReq.url = "https://api.store.example/api/ali/createPaymentOrder";
        jyPayReq.orderNumber = orderNumber;
        HttpHelper.post2(jyPayReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(context, "网络未连接...", Toast.LENGTH_SHORT).show();
            }

            public void handleResponse(final JsonStrResponse response, int i) {
                if (response != null && response.isSuccess()) {
                    // 必须异步调用
                    Thread payThread = new Thread(new Runnable() {
                        // The order string is read when the Runnable is built, on the callback's
                        // thread, before the worker starts.
                        String payInfo = response.data.getAsString();

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(activity);
                            // payV2 blocks until the Alipay screen returns, and its second
                            // argument shows the SDK's loading indicator.
                            Map<String, String> result = alipay.payV2(payInfo, true);

                            PayResult payResult = new PayResult(result);
                            String resultInfo = payResult.getResultStatus();
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultInfo, "9000")) {
                                // Only a result status equal to that code leads anywhere; any
                                // other status, such as a cancel, ends the thread silently and
                                // leaves the user on the current screen.
                                PayHelper.showPaySuccess(activity, payType);
                            }
                        }
                    });
                    payThread.start();
                }else {
                    Toast.makeText(context, "" + response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The server's prepay call needs the client IPv4 address, so when getLocalIp returns null no
     * request is made and the only feedback is any toast getLocalIp has shown.
     */
    public static void payByWechat(final Context context, final int payType, String outTradeNo, final String orderNumber){

        JyPayReq jyPayReq = new JyPayReq();
        jyPayReq.outTradeNo = outTradeNo;
        jyPayReq.url = "https://api.store.example/api/wx/prepay";
        jyPayReq.orderNumber = orderNumber;
        if (PayHelper.getLocalIp(context) != null) {
            jyPayReq.ip = PayHelper.getLocalIp(context);

            HttpHelper.post2(jyPayReq, new JsonCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResponse((JsonStrResponse) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Toast.makeText(context, "网络未连接...", Toast.LENGTH_SHORT).show();
                }

                public void handleResponse(JsonStrResponse response, int i) {
                    if(response.isSuccess()) {
                        // The pay type is saved under this key before WeChat opens, so code that
                        // handles the WeChat result later can read it back.
                        PreferenceHelper.getInstance(context).putInt2("isWchatRecharge",payType);
                        // This parses the same response into the typed WxPayRes whose fields fill
                        // the SDK request below.
                        JsonObjResponse<WxPayRes> wxPayResResponse = JsonObjResponse.newInstance(WxPayRes.class, response);

                        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq payReq = new PayReq();
                        payReq.appId = wxPayResResponse.jsonObj.getAppid();
                        payReq.partnerId = wxPayResResponse.jsonObj.getPartnerid();
                        payReq.prepayId = wxPayResResponse.jsonObj.getPrepayid();
                        payReq.packageValue = wxPayResResponse.jsonObj.getPackageX();
                        payReq.nonceStr = wxPayResResponse.jsonObj.getNoncestr();
                        payReq.timeStamp = wxPayResResponse.jsonObj.getTimestamp();
                        payReq.sign = wxPayResResponse.jsonObj.getSign();
                        // This hands the signed order to the WeChat app; the payment outcome
                        // arrives later through WeChat's callback, not here.
                        wxApi.sendReq(payReq);
                    }else {
                        Toast.makeText(context, "" + response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * The address comes from different sources by network type. On mobile data it is the first
     * non-loopback IPv4 address across all interfaces; on Wi-Fi it comes from WifiInfo. Other
     * connected types return null without a toast, and no connection returns null after a toast.
     */
    public static String getLocalIp(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络
                try {
                    // Both enumerations are walked in the order the system gives, so with several
                    // IPv4 interfaces up, the first one listed wins; a SocketException ends the
                    // search with null.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo gives the address as an int with the first octet in the low byte, which
                // intToIp turns into dotted form.
                String ipAddress = intToIp(wifiInfo.getIpAddress());
                return ipAddress;
            }
        } else {
            Toast.makeText(context,"网络未连接...",Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * The balance payment is sent as a GET with the cached token, and success goes straight to the
     * success screen without any third-party SDK.
     */
    public static void payBySelfMoney(final Context context, final Activity activity, final int payType, final String orderPayNumber, final String orderNumber) {
        PayBySelfMoneyReq payBySelfMoneyReq = new PayBySelfMoneyReq();
        payBySelfMoneyReq.orderPayNumber = orderPayNumber;
        payBySelfMoneyReq.orderNumber = orderNumber;

        payBySelfMoneyReq.token = JyApplication.loadToken();
        HttpHelper.get(payBySelfMoneyReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(context, "网络未连接...", Toast.LENGTH_SHORT).show();
            }

            public void handleResponse(JsonStrResponse response, int i) {
                if (response.isSuccess()) {

                    PayHelper.showPaySuccess(activity, payType);

                } else {
                    // Every failure reply shows this fixed insufficient-balance text instead of
                    // the server's message.
                    Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The activity is finished after the launch, so Back from the success screen does not return
     * to the payment screen.
     */
    static void showPaySuccess(Activity activity, int type) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The bytes are read low byte first: for example, 0x0100A8C0 gives 192.168.0.1. The & 0xFF on
     * each part keeps a negative int from producing negative octets, and shift binds tighter than
     * &, so the last part is (ip >> 24) & 0xFF.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }
}
