/*
 * Hosts a general-purpose in-app web page. The start intent supplies the address, a status code
 * and sometimes a category id, and the stored login token is appended as a token query parameter.
 * loadAddress posts a request for the user's address and, without waiting, builds the views and
 * starts loading the page. A shared jsBean holding the token and address is pushed into the page
 * through getMobiParams after each page load, and again once the address arrives. A JsBridge
 * exposed as AndroidWebView lets the page call into the app, and an address picked through it
 * returns in onActivityResult, which reloads the page with that address.
 */
package com.zalrotix.jyshop.ui.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.bean.JsBean;
import com.zalrotix.jyshop.ui.customized.activity.CustomUnderTakeActivity;
import com.zalrotix.jyshop.ui.mine.bean.request.MyAddressReq;
import com.zalrotix.jyshop.ui.mine.bean.response.MyAddressRes;
import com.zalrotix.jyshop.views.GifView;
import com.zalrotix.jyshop.views.HtmlDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.PreferenceHelper;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.HttpHelper;

import java.util.List;

import okhttp3.Call;

/**
 * 描述:通用webview
 */

public class BrowserActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance. JsBridge checks it before opening checkout
     * or the cart, so setting it false disables both page actions.
     */
    public static  boolean purchaseEnabled=true;
    private WebView webView;
   private TitleBar titleBar;
   private RelativeLayout gifLayout;
    private ProgressBar progressBar;
    private GifView gifView;
    /**
     * Mode from the start intent, -1 if absent: 2 reads a category id, 4 builds a custom-order
     * title bar, and other values add nothing.
     */
    private int status=-1;
    private String url;
    /**
     * Set only when status is 2; it becomes the JsBridge search keyword and is null otherwise.
     */
    private String categoryId;//分类ID
    /**
     * One object is reused for every push to the page. loadAddress and onActivityResult fill its
     * fields, and sendParamsToPage serializes it whole.
     */
    private JsBean jsBean=new JsBean();
    private HtmlDialog messageDialog;//轻提示框
    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_webview);
        status = getIntent().getIntExtra("status",-1);
        url= getIntent().getStringExtra("url");
        switch (status){
            case 2:
                categoryId=getIntent().getStringExtra("categoryId");
                break;
            case 4:
                // Only this mode creates titleBar; elsewhere it stays null, which the progress
                // callback checks before enabling the right-hand text.
                titleBar = new TitleBar(this,"高端定制");
                titleBar.setRightText("我的定制");
                titleBar.setRightTextVisible(true);
                titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(BrowserActivity.this, CustomUnderTakeActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
        // When AppUtils.containsQuery(url) is true the token is joined with &, otherwise with ?.
        // With no stored token the parameter is still added, only left empty.
        String loginName = JyApplication.loadToken();
        if (TextUtils.isEmpty(loginName)){
                if (!"".equals(url)) {
                    if (AppUtils.containsQuery(url)) {
                        url = url + "&token=";
                    } else {
                        url = url + "?token=";
                    }
                }
        }else{
                if (!"".equals(url)) {
                    if (AppUtils.containsQuery(url)) {
                        url = url + "&token="+ JyApplication.loadToken();
                    } else {
                        url = url + "?token="+ JyApplication.loadToken();

                    }
                }
        }
            // Besides querying the address, this call builds the views and starts the page load,
            // so onCreate depends on it.
            loadAddress("");
    }


    /**
     * 初始化控件
     */
    private void initViews(final JsBean jsBean){

        // Views are looked up only here, so webView stays null until loadAddress has reached
        // initViews.
        webView = (WebView) findViewById(R.id.webview);
        gifLayout = (RelativeLayout) findViewById(R.id.gifLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        gifView = (GifView) findViewById(R.id.gifView);
        setupWebView(jsBean);
    }
    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
    private void setupWebView(final JsBean jsBean) {
        webView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for both the getMobiParams push and the AndroidWebView
        // bridge.
        webSettings.setJavaScriptEnabled(true);
        //加载需要显示的网页
        webView.loadUrl(url);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Links to the starting address's host stay in this view. Any other host, or every link
        // when the starting address has no host, goes to openExternally.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //true表示此事件在此处被处理，不需要再广播
                //false表示此事件在此处没有被处理，需要再广播
                if (!isSameHost(url)) {
                    openExternally(url);
                    return true;
                }
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of leaving it to default handling.
                view.loadUrl(url);
                return true;
            }
            //载入页面完成
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Pushes jsBean again after every finished load, because a newly loaded document
                // has none of the values pushed into the previous one.
                sendParamsToPage(jsBean);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setProgress(newProgress);
                // At 100 the loading bar and gif overlay are hidden and the gif paused. The title
                // action, which exists only in status 4, becomes enabled at this point.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    gifView.setVisibility(View.GONE);
                    gifView.setPaused(true);
                    gifLayout.setVisibility(View.GONE);
                    if(null!=titleBar){
                        titleBar.setRightTextEnabled(true);
                    }

                }
            }
            /**
             * 对alert的拦截
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // A new dialog is built for every alert, and messageDialog is replaced with it.
                messageDialog= new HtmlDialog(BrowserActivity.this);
                messageDialog.setMessage(message);
                messageDialog.setOkText("确定");
                messageDialog.show();
                messageDialog.setListener(new HtmlDialog.HtmlDialogListener() {
                    @Override
                    public void onOk(HtmlDialog htmlDialog) {
                        htmlDialog.dismiss();
                    }

                    @Override
                    public void onCancel(HtmlDialog htmlDialog) {
                        htmlDialog.dismiss();
                    }
                });
                // Cancelling at once and returning true lets the page's alert call return straight
                // away while the native dialog stays on screen.
                result.cancel();
                return true;
            }
       });
        // Page scripts reach the bridge under the name AndroidWebView; categoryId becomes the
        // keyword the page can read back.
        webView.addJavascriptInterface(new JsBridge(this,categoryId),"AndroidWebView");
    }

    /**
     * Compares hosts case-insensitively against the url field, which is the starting address with
     * its token, not the page now shown. For example, SHOP.EXAMPLE matches shop.example, but
     * sub.shop.example does not. It returns false when the starting address has no host.
     */
    private boolean isSameHost(String target) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW. If none exists, the exception is only
     * printed and the link is not opened.
     */
    private void openExternally(String target) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the page's global getMobiParams with the JSON of jsBean wrapped in single quotes, so
     * the page receives it as one string argument to parse.
     */
    private void sendParamsToPage(JsBean jsBean) {
        Gson gson=new Gson();
        String data=gson.toJson(jsBean);
        String call = "javascript:getMobiParams('"+data+"')";

        webView.loadUrl(call);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView was set during onCreate through loadAddress and initViews, before this runs.
        webView.destroy();
    }

    /**
     * 查找地址
     */
    private void loadAddress(String addressId) {
        // Posts the address query and, without waiting, fills the token and builds the views, so
        // the page starts loading before any address arrives.
        MyAddressReq request = new MyAddressReq();
        request.addressId=addressId;
        request.token= JyApplication.loadToken();
        HttpHelper.post2(request, new JsonCallback(){
            // Filled from the response; only its first entry is used.
            private List<MyAddressRes> addressList;
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            private void parseJsonStr(JsonStrResponse response, int id) {
                // A response arriving while the activity is finishing is ignored, so nothing is
                // pushed into a page that is closing.
                if(isFinishing()){
                    return;
                }
                if (response.isSuccess()) {
                    Gson gson = new Gson();
                    // data is parsed as a list of addresses; an empty list leaves jsBean's address
                    // fields unset and sends nothing.
                    addressList = gson.fromJson(response.data.toString(), new TypeToken<List<MyAddressRes>>(){}.getType());

                    if(addressList.size()>0){
                        // Province, city, district and street of the first address are joined with
                        // no separator, and the page receives the update at once instead of
                        // waiting for the next load.
                        jsBean.address=addressList.get(0).getProvinceName()+addressList.get(0).getCityName()+addressList.get(0).getDistrictName()+addressList.get(0).getUserAdress();
                        jsBean.telphone=addressList.get(0).getUserPhone();
                        jsBean.name=addressList.get(0).getUserName();
                        jsBean.addressId=addressList.get(0).getAddressId();
                        sendParamsToPage(jsBean);
                    }
                }
            }
        });
        // Set outside the callback, so the token is in jsBean for the first page-finish push even
        // when the address request fails.
        jsBean.token= JyApplication.loadToken();
        initViews(jsBean);

    }
    /**
     * 选取地址跳转回来后重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is read as an address pick from the address screen, whatever the
        // request or result code.
        if(null!=data){
            MyAddressRes myAddressRes= (MyAddressRes) data.getSerializableExtra("addressInfo");
            jsBean.address=myAddressRes.getProvinceName()+myAddressRes.getCityName()+myAddressRes.getDistrictName()+myAddressRes.getUserAdress();
            jsBean.telphone=myAddressRes.getUserPhone();
            jsBean.name=myAddressRes.getUserName();
            jsBean.addressId=myAddressRes.getAddressId();
            // Reloads the page from the starting address with the updated jsBean. The client
            // installed here replaces the one from setupWebView and behaves the same, pushing
            // jsBean when the load finishes.
            webView.loadUrl(url);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //true表示此事件在此处被处理，不需要再广播
                    //false表示此事件在此处没有被处理，需要再广播
                    if (!isSameHost(url)) {
                        openExternally(url);
                        return true;
                    }
                    view.loadUrl(url);
                    return true;
                }

                //载入页面完成
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    sendParamsToPage(jsBean);
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }

}
