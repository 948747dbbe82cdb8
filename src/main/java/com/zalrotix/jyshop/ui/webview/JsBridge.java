/*
 * Methods the web page calls through the AndroidWebView interface. They close the hosting
 * activity; open checkout, messages, cart, login or address screens; show a share dialog or QQ
 * chat; and give the page the token and a search keyword. Each screen is started from the activity
 * passed in. purchaseNowPush and appShoppingCartsPush do nothing while
 * BrowserActivity.purchaseEnabled is false.
 */
package com.zalrotix.jyshop.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.home.activity.LoginActivity;
import com.zalrotix.jyshop.ui.home.activity.NewsCenterActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyAddressActivity;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderActivity;
import com.zalrotix.jyshop.views.ShareDialog;

/**
 * 描述:JsBridge
 */

public class JsBridge {
    private Activity activity;
    private String searchKeyword;//商品列表查询字

    public JsBridge (Activity activity,String  searchKeyword) {
        this.activity=activity;
        this.searchKeyword = searchKeyword;
    }
    /**
     * 返回上一级
     */
    @JavascriptInterface
    public void globalBack(){
       activity.finish();
    }

  /**
     * 支付界面
     */
    @JavascriptInterface
    public void purchaseNowPush(String data){
        // The page's data string goes unchanged to the confirm-order screen as webData, with style
        // 1.
        if(BrowserActivity.purchaseEnabled){
            Intent intent = new Intent(JyApplication.getInstance(), ComfirmOrderActivity.class);
            intent.putExtra("webData",data);
            intent.putExtra("style",1);
            activity.startActivity(intent);
        }
    }

    /**
     * 将token传递给页面
     */
   @JavascriptInterface
   public String getAndroidToken(){
        JyApplication.loadToken();
       // Returns the same stored token that BrowserActivity appends to the page url.
       return JyApplication.loadToken();
   }

    /**
     * 消息中心
     */
    @JavascriptInterface
    public void appMessagePush(){
        Intent intent=new Intent(JyApplication.getInstance(), NewsCenterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 回到首页并切换到购物车
     */
    @JavascriptInterface
    public void appShoppingCartsPush(){
        if(BrowserActivity.purchaseEnabled){
            Intent intent=new Intent(JyApplication.getInstance(), HomeActivity.class);
            activity.startActivity(intent);
            // The shared flag is set after the home screen is started and before this page
            // finishes.
            AppPermissions.needsBusinessTab=true;
            activity.finish();
        }
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(final String text){
        // Bridge calls come on the WebView's own thread; the dialog needs the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareDialog shareDialog=new ShareDialog(activity,activity,"",text);
                shareDialog.show();
            }
        });
    }

    /**
     * 商品列表查询字
     */
    @JavascriptInterface
    public String appProListSearchKeyword(){
        // Never returns null, so the page gets an empty string when no category id was passed in.
        return  null!=searchKeyword?searchKeyword:"";
    }
    /**
     * 地址
     */
    @JavascriptInterface
    public void goToSelectUserAddress(){
        Intent intent = new Intent(activity, MyAddressActivity.class);
        intent.putExtra("type",1);
        // 选择地址的请求码
        activity.startActivityForResult(intent, 1101);
    }
    /**
     * QQ聊天
     */
    @JavascriptInterface
    public void contactTencentPush(final String qq){
        // The missing-QQ toast, like the share dialog, needs the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.openQqChat(JyApplication.getInstance(),activity,qq);
            }
        });
    }

    /**
     * 跳转登录页并关闭当前页
     */
    @JavascriptInterface
    public void appLogin(){
        Intent intent=new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Login opens and this page closes, so leaving the login screen does not return here.
        activity.finish();
    }
}
