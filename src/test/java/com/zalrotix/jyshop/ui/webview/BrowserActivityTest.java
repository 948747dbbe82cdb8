/*
 * Drives BrowserActivity under Robolectric. Each test signs in through Shop.login and opens a page
 * with open(). It then works on the system WebView held inside the X5 WebView: it reads the
 * shadow's last loaded URL, fires the client callbacks by hand, or calls the JsBridge registered
 * as "AndroidWebView". Results are read from started intents, the latest dialog, the latest toast
 * and later loads. fromPage runs a bridge call off the main thread and then drains the main
 * looper, so anything posted to the UI thread has happened before the assertions.
 */
package com.zalrotix.jyshop.ui.webview;

import com.zalrotix.jyshop.ShopCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.home.activity.LoginActivity;
import com.zalrotix.jyshop.ui.home.activity.NewsCenterActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyAddressActivity;
import com.zalrotix.jyshop.ui.mine.bean.response.MyAddressRes;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderActivity;
import com.zalrotix.jyshop.views.ShareDialog;
import com.zalrotix.jyshop.wxapi.WXEntryActivity;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


/**
 * Open a page in BrowserActivity, and what the page's bridge calls (JsBridge, called as the page's
 * controls do) lead to: buy now, go to the cart, share, pick an address and contact the
 * seller by QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest extends ShopCase {

    private static final String PRODUCT = "http://www.shop.example/html/product.html?id=901";

    /**
     * Builds the activity from an intent with the extras "url" and "status" set to 0.
     */
    private static BrowserActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", url).putExtra("status", 0);
        // setup() runs create, start, resume and visible, so the first loadUrl has already been
        // recorded on the shadow when this returns.
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    /** The system web view inside the X5 WebView (no X5 core here). */
    private static ShadowWebView web(Activity activity) {
        return shadowOf(view(activity));
    }

    private static android.webkit.WebView view(Activity activity) {
        // The cast relies on getView() returning a system WebView. Every load, client and bridge
        // object the tests inspect is read from this view's shadow.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webview)).getView();
    }

    /** Tells the page's client the page has loaded, as the web view does. */
    private static void pageFinished(Activity activity) {
        // The shadow web view never calls its clients on its own. Tests call onPageFinished
        // explicitly, and the activity answers by loading a javascript:getMobiParams(...) URL,
        // which then becomes the last loaded URL.
        web(activity).getWebViewClient().onPageFinished(view(activity), web(activity).getLastLoadedUrl());
    }

    private static JsBridge bridge(Activity activity) {
        return (JsBridge) web(activity).getJavascriptInterface("AndroidWebView");
    }

    /** Makes the call as the page does: on the web view's own thread, not the UI thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread page = new Thread(call);
        page.start();
        // join() waits until the bridge method has returned on the other thread.
        page.join();
        // Runs whatever the call posted to the main looper, such as showing a dialog or a toast,
        // so those exist before the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Gives the package one signature, so code that reads info.signatures finds an entry. Once
        // the package is installed, PackageManager lookups by this name succeed, and the share and
        // QQ-contact paths behave differently from the not-installed case.
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void pageOpensWithTheTokenAndGetsItsParamsProgressAndAlerts() throws Exception {
        String token = Shop.login("13809000004", "123456");
        BrowserActivity activity = open(PRODUCT);
        ShadowWebView web = web(activity);
        // The loaded URL is the requested one with the login's token appended.
        assertEquals(PRODUCT + "&token=" + token, web.getLastLoadedUrl());
        // The page HTML is fetched for the loaded URL. Its shop link carries the token after
        // "&amp;" because "&" is escaped inside the href attribute.
        String html = Shop.page(web.getLastLoadedUrl());
        assertTrue(html, html.contains("锦绣真丝围巾") && html.contains("AndroidWebView.purchaseNowPush")
                && html.contains("href=\"/html/shop.html?id=901&amp;token=" + token));

        pageFinished(activity);
        // Once the page has finished, the activity passes its parameters as a JSON string to
        // getMobiParams, and that JSON begins with the token.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:getMobiParams('{\"token\":\"" + token));

        android.webkit.WebView view = view(activity);
        // Progress 100 hides both the progress bar and the gif layout.
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gifLayout).getVisibility());

        // The JsResult gets a no-op receiver, because nothing here reads its confirm or cancel.
        // The alert text must come back in the app's own dialog.
        web.getWebChromeClient().onJsAlert(view, PRODUCT, "已加入购物车", new JsResult(r -> { }));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("已加入购物车", ((TextView) alert.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Clicking OK is enough to dismiss the alert dialog.
        alert.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(alert.isShowing());
    }

    @Test
    public void everyLoginsTokenIsAppendedAndNoneWhenLoggedOut() {
        // Signed in without a login name stored, as QQ and WeChat sign-ins are.
        String token = Shop.login("13809000004", "123456");
        assertEquals(PRODUCT + "&token=" + token, web(open(PRODUCT)).getLastLoadedUrl());
        // A URL with no query string gets "?token=" rather than "&token=".
        assertEquals("http://www.shop.example/html/?token=" + token, web(open("http://www.shop.example/html/")).getLastLoadedUrl());

        // Both the in-memory token and the stored "token" preference are cleared here.
        JyApplication.setToken("");
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("token", "");
        // Even with no token, the parameter is still appended, with an empty value.
        assertEquals(PRODUCT + "&token=", web(open(PRODUCT)).getLastLoadedUrl());
    }

    @Test
    public void buyNowOpensConfirmOrderWithThePagesOrder() {
        Shop.login("13809000004", "123456");
        BrowserActivity activity = open(PRODUCT);
        // The order JSON must reach the confirm-order screen unchanged, as the "webData" extra.
        String order = "{\"payAmount\":399,\"orderType\":0,\"orderList\":[{\"sellerId\":\"901\",\"buyNumber\":1,"
                + "\"payAmount\":399,\"shipmentAmount\":0,\"orderProducts\":[{\"productNumber\":\"901\","
                + "\"name\":\"锦绣真丝围巾\",\"colorName\":\"朱红\",\"sizeName\":\"均码\",\"buyNumber\":1,"
                + "\"price\":399,\"productPrice\":399}]}]}";
        bridge(activity).purchaseNowPush(order);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order, next.getStringExtra("webData"));
        // The "style" extra is 1 on this buy-now path.
        assertEquals(1, next.getIntExtra("style", -1));
    }

    @Test
    public void cartButtonOpensHomeOnTheCartTab() {
        Shop.login("13809000004", "123456");
        BrowserActivity activity = open(PRODUCT);
        // The cart call finishes the browser and starts HomeActivity.
        bridge(activity).appShoppingCartsPush();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Building HomeActivity from the started intent shows whether the intent picked the tab.
        // The business tab is selected, the home tab is not, and the fragment tagged "3" is
        // visible.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertTrue(home.findViewById(R.id.businessLinear).isSelected());
        assertFalse(home.findViewById(R.id.homeLinear).isSelected());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("3").isVisible());
        // AppPermissions.needsBusinessTab is false once the home screen has been set up.
        assertFalse(AppPermissions.needsBusinessTab);
    }

    @Test
    public void shareOffersWeChatQqAndOtherApps() throws Exception {
        Shop.login("13809000004", "123456");
        BrowserActivity activity = open(PRODUCT);
        JsBridge js = bridge(activity);
        // Called from another thread through fromPage, so the dialog is shown via the main looper.
        fromPage(() -> js.share(PRODUCT));
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // With neither package installed, WeChat and QQ each only show a toast, and the dialog
        // stays open.
        dialog.findViewById(R.id.wechat).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.qq).performClick();
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // "More" hands an ACTION_SEND to the system chooser and closes the dialog. The shared text
        // is a fixed prefix followed by the page URL.
        dialog.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("一起来玩,样例商店...." + PRODUCT, send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        // With the apps present the share is handed to the WeChat SDK / the QQ SDK (a stand-in
        // here, which answers that sharing is not available).
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        // Called directly on the test thread, so the dialog exists at once.
        bridge(activity).share(PRODUCT);
        ShareDialog again = (ShareDialog) ShadowDialog.getLatestDialog();
        // With WeChat installed, picking the moments target closes the dialog.
        again.findViewById(R.id.wechatCircle).performClick();
        assertFalse(again.isShowing());
        // WeChat's answer after a share reaches WXEntryActivity (the SDK calls onResp).
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // errCode 0 is the success code, so the entry activity shows the success toast and
        // finishes.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        entry.onResp(shared);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        bridge(activity).share(PRODUCT);
        ShareDialog third = (ShareDialog) ShadowDialog.getLatestDialog();
        // With QQ installed, the QQ path shows the failure toast and closes the dialog.
        third.findViewById(R.id.qq).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isShowing());
    }

    @Test
    public void pickedAddressIsHandedToTheReloadedPage() {
        Shop.login("13809000004", "123456");
        BrowserActivity activity = open(PRODUCT);
        String url = web(activity).getLastLoadedUrl();
        // The bridge starts MyAddressActivity for a result, with "type" set to 1 and request code
        // 1101.
        bridge(activity).goToSelectUserAddress();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("type", -1));
        assertEquals(1101, pick.requestCode);

        // The address is built with Gson, so its fields are filled under MyAddressRes's serialized
        // names.
        MyAddressRes address = new Gson().fromJson("{\"addressId\":\"77\",\"userName\":\"张三\",\"userPhone\":\"13809000004\","
                + "\"provinceName\":\"江苏省\",\"cityName\":\"苏州市\",\"districtName\":\"姑苏区\",\"userAdress\":\"观前街1号\"}",
                MyAddressRes.class);
        // Delivers RESULT_OK with the picked address under "addressInfo".
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("addressInfo", address));
        ShadowWebView web = web(activity);
        // The activity reloads the same URL, token included, instead of calling the page directly.
        assertEquals(url, web.getLastLoadedUrl());
        // Only after the reload finishes is the address passed to getMobiParams.
        pageFinished(activity);
        String call = web.getLastLoadedUrl();
        // The address is passed as name, telphone and addressId. The address field joins province,
        // city, district and street with no separator: 江苏省 + 苏州市 + 姑苏区 + 观前街1号.
        assertTrue(call, call.startsWith("javascript:getMobiParams('") && call.contains("\"name\":\"张三\"")
                && call.contains("\"telphone\":\"13809000004\"") && call.contains("\"address\":\"江苏省苏州市姑苏区观前街1号\"")
                && call.contains("\"addressId\":\"77\""));
    }

    @Test
    public void contactSellerOpensQqChatOrSaysQqIsMissing() throws Exception {
        Shop.login("13809000004", "123456");
        BrowserActivity activity = open(PRODUCT);
        JsBridge js = bridge(activity);
        // Without QQ installed, the call only shows a toast and starts nothing.
        fromPage(() -> js.contactTencentPush("800900901"));
        assertEquals("您还未安装qq软件", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        install("com.tencent.mobileqq");
        // Registering a ResolveInfo for this exact chat intent makes it resolve to an activity in
        // the shadow package manager.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=800900901"));
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new android.content.pm.ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.activity.JumpActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(chat, qq);
        // The seller number passed in becomes the uin parameter of the started mqqwpa URI.
        bridge(activity).contactTencentPush("800900901");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800900901", started.getDataString());
    }

    @Test
    public void thePagesOtherCalls() {
        String token = Shop.login("13809000004", "123456");
        BrowserActivity activity = open(PRODUCT);
        JsBridge bridge = bridge(activity);
        // The bridge returns the same token that the login produced.
        assertEquals(token, bridge.getAndroidToken());
        // With this intent, the search keyword comes back as an empty string, not null.
        assertEquals("", bridge.appProListSearchKeyword());
        bridge.appMessagePush();
        assertEquals(NewsCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // appLogin opens LoginActivity and also finishes the browser.
        bridge.appLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh activity is opened because the first one is already finishing.
        BrowserActivity other = open(PRODUCT);
        bridge(other).globalBack();
        assertTrue(other.isFinishing());
    }
}
