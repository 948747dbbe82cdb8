/*
 * Shows a bottom-anchored sheet with four share targets and sends a piece of text and a link
 * through WeChat, QQ or the system share chooser. The constructor fixes the text and link, keeping
 * the built-in ones when an argument is null or empty. onCreate inflates the layout, stretches the
 * window to the screen width and routes every target's taps to onClick. onClick checks that the
 * target app is installed before handing off, shows a toast when it is not, and closes the sheet
 * only after a handoff. QQ outcomes come back through the inner listener as toasts.
 */
package com.zalrotix.jyshop.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.util.WeChatShare;

public class ShareDialog extends Dialog implements View.OnClickListener {
	private Display display;
	private Context context;
	private LinearLayout wechatLayout;
	private LinearLayout wechatCircleLayout;
	private LinearLayout qqLayout;
	private LinearLayout moreLayout;
	/**
	 * Default text and link, replaced in the constructor only by non-empty arguments.
	 */
	private String shareContent = "一起来玩,样例商店....";
	private String shareUrl = "http://www.shop.example/html/";
	private WeChatShare shareHelper;
	private String appName;
	private Tencent tencentApi;
	/**
	 * The QQ share call needs this Activity; context is used for resources, toasts and starting
	 * the chooser.
	 */
	private Activity activity;

	public ShareDialog(Context context,Activity activity,String shareContent,String shareUrl) {
		super(context, R.style.ActionSheetDialogStyle);
		this.context = context;
		this.activity = activity;
		this.appName = context.getString(R.string.app_name);
		if (!TextUtils.isEmpty(shareContent)) {
			this.shareContent = shareContent;
		}
		if (!TextUtils.isEmpty(shareUrl)) {
			this.shareUrl = shareUrl;
		}
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Kept so onCreate can size the content to the display width.
		display = windowManager.getDefaultDisplay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

		// A minimum width equal to the display width makes the sheet span the whole screen.
		view.setMinimumWidth(display.getWidth());

		Window dialogWindow = getWindow();
		// START|BOTTOM with zero x and y offsets pins the window to the bottom-left corner, so the
		// full-width sheet sits flush along the bottom edge.
		dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		setCanceledOnTouchOutside(true);

		// The content must be set first, because the dialog's findViewById searches it and would
		// return null before this.
		setContentView(view);
		wechatLayout = (LinearLayout) findViewById(R.id.wechat);
		wechatLayout.setOnClickListener(this);
		wechatCircleLayout = (LinearLayout) findViewById(R.id.wechatCircle);
		wechatCircleLayout.setOnClickListener(this);
		qqLayout = (LinearLayout) findViewById(R.id.qq);
		qqLayout.setOnClickListener(this);
		moreLayout = (LinearLayout) findViewById(R.id.more);
		moreLayout.setOnClickListener(this);

		// The WeChat helper is fetched here, so shareToWeChat relies on onCreate having run, which
		// holds for any tap.
		shareHelper = WeChatShare.getInstance(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wechatCircle:
				// When WeChat is missing the sheet stays open and only a toast appears.
				if (AppUtils.isPackageInstalled(context, "com.tencent.mm")) {
					shareToWeChat(1);
					dismiss();
				} else {
					Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.wechat:
				if (AppUtils.isPackageInstalled(context, "com.tencent.mm")) {
					shareToWeChat(0);
					dismiss();
				} else {
					Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.qq:
				if (AppUtils.isPackageInstalled(context, "com.tencent.mobileqq")) {
					shareToQq();
					dismiss();
				} else {
					Toast.makeText(context, "您还没有安装QQ", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.more: {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
				intent.putExtra(Intent.EXTRA_TEXT, shareContent + shareUrl);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(Intent.createChooser(intent, "分享给朋友"));
				dismiss();
			}
			break;
			default:
				break;
		}
	}

	// scene: 0 shares to a chat, 1 to moments
	private void shareToWeChat(int scene) {
		// Page title is the app name, and the thumbnail is the launcher icon, decoded again on
		// every share.
		String title = appName;
		String description = shareContent;
		String url = shareUrl;
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.ic_launcher);

		shareHelper.shareWebpage(url, title, thumb, description, scene);
	}

	private void shareToQq() {
		// A new QQ API instance is created on each share, bound to the application object from
		// JyApplication.
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", JyApplication.initInstance());
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", appName);
		bundle.putString("summary", shareContent);
		bundle.putString("targetUrl", shareUrl);
		bundle.putInt("imageUrl", R.mipmap.ic_launcher);
		bundle.putString("appName", context.getPackageName());
		// The outcome of this call is reported to QqShareListener.
		tencentApi.shareToQQ(activity, bundle, new QqShareListener());
	}

	/**
	 * Turns each QQ outcome into a short toast: success, failure or user cancel.
	 */
	private class QqShareListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError e) {

			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {

			Toast.makeText(context, "用户取消", Toast.LENGTH_SHORT).show();
		}
	}
}
