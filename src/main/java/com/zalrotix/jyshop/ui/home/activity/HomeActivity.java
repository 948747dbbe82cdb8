/*
 * Hosts the main screen: five fragments share one FrameLayout, and five bottom LinearLayouts act
 * as tab buttons. Tapping a tab sets the selected states and calls showFragment, which adds the
 * fragment under its index tag the first time and then shows it while hiding the others. onCreate
 * also asks the server about an app update, which may lead to a dialog. It also registers a
 * broadcast receiver that tells every fragment to refresh its badge. The receiver is unregistered
 * in onDestroy. Leaving the app takes a second Back press within three seconds.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.service.UpdateService;
import com.zalrotix.jyshop.ui.home.bean.request.AppupdataReq;
import com.zalrotix.jyshop.ui.home.bean.response.AppUpdataRes;
import com.zalrotix.jyshop.ui.home.fragment.BrandsFragment;
import com.zalrotix.jyshop.ui.home.fragment.ClassifyFragment;
import com.zalrotix.jyshop.ui.home.fragment.HomeFragment;
import com.zalrotix.jyshop.ui.home.fragment.MineFragment;
import com.zalrotix.jyshop.ui.home.fragment.ShopCartFragment;
import com.zalrotix.jyshop.views.UpdateDialog;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.PreferenceHelper;
import com.zalrotix.wzluelib.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeActivity extends BaseActivity {

	@BindView(R.id.homeFramelayout)
	FrameLayout homeFramelayout;
	@BindView(R.id.homeLinear)
	LinearLayout homeLinear;
	@BindView(R.id.goodsLinear)
	LinearLayout goodsLinear;
	@BindView(R.id.shopCartLinear)
	LinearLayout shopCartLinear;
	@BindView(R.id.businessLinear)
	LinearLayout businessLinear;
	@BindView(R.id.mineLinear)
	LinearLayout mineLinear;

	/**
	 * This is the index into fragments, from 0 to 4, and showFragment uses it as the tag for that
	 * fragment.
	 */
	private int currentTab;// 用于记录上个选择的Tab

	/**
	 * The order is home, classify, brands, shop cart, mine, and each position is also the
	 * fragment's tag in the FragmentManager.
	 */
	private List<Fragment> fragments = new ArrayList<>();

	private HomeFragment homeFragment; // 主页面
	private BrandsFragment brandsFragment; // 品牌馆
	private ClassifyFragment classifyFragment; // 分类
	private ShopCartFragment shopCartFragment; // 购物车
	private MineFragment mineFragment; // 我的

	private FragmentManager fragmentManager;

	/**
	 * This is true from the first Back press until exitHandler clears it three seconds later.
	 */
	private Boolean isExiting = false;

	public String msgAction = "com.zalrotix.jyshop.MsgReceiver";

	private Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				isExiting = false;
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Calls refresh methods on all five fragments. They are safe to reference because
	 * initFragments creates them before registerMsgReceiver runs.
	 */
	private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(msgAction)) {
				homeFragment.refreshSearchBadgeIfReady();
				classifyFragment.updateCartBadgeIfBound();
				brandsFragment.updateCartBadgeIfBound();
				shopCartFragment.updateMessageBadgeIfBound();
				mineFragment.updateUnreadLogoIfBound();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarHelper.setTransparentStatusBar(this);
		if (com.zalrotix.jyshop.util.StatusBarHelper.shouldAdjustStatusBar(this)) {
			com.zalrotix.jyshop.util.StatusBarHelper.adjustStatusBar(this.findViewById(android.R.id.content));
		}
		setContentView(R.layout.activity_home);
		// Binding must come after setContentView and before initFragments, because initFragments
		// calls setSelected on homeLinear.
		ButterKnife.bind(this);

		// 初始化Fragment
		initFragments();

		// 检测app更新
		checkUpdate();
		
		// 注册接收消息的广播
		registerMsgReceiver();
	}

	// 初始化Fragment
	private void initFragments() {
		homeFragment = new HomeFragment();
		classifyFragment = new ClassifyFragment();
		brandsFragment = new BrandsFragment();
		shopCartFragment = new ShopCartFragment();
		mineFragment = new MineFragment();

		fragments.add(homeFragment);
		fragments.add(classifyFragment);
		fragments.add(brandsFragment);
		fragments.add(shopCartFragment);
		fragments.add(mineFragment);

		fragmentManager = getSupportFragmentManager();
		// Only the home fragment is placed at startup, with tag "0". The others are added the
		// first time showFragment asks for them.
		fragmentManager.beginTransaction().replace(R.id.homeFramelayout, fragments.get(0), "0").commit();

		homeLinear.setSelected(true);

		// The shop cart fragment's "go shopping" callback switches back to the home tab.
		shopCartFragment.setListener(new ShopCartFragment.GoShoppingListener() {
			@Override
			public void onGoShopping() {
				selectHomeTab();
			}
		});
	}

	/**
	 * First commits an add when no fragment has this tag yet, so repeated taps do not duplicate
	 * it. A second transaction then shows the requested index and hides the rest. For example, the
	 * first showFragment(2) adds brandsFragment as "2", then shows index 2 and hides 0, 1, 3 and
	 * 4. Any exception is only logged.
	 */
	private void showFragment(int position) {
		try {
			// 避免重复添加
			if (fragmentManager.findFragmentByTag("" + position) == null) {
				fragmentManager.beginTransaction().add(R.id.homeFramelayout, fragments.get(position), "" + position)
						.commit();
			}

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			for (int i = 0; i < fragments.size(); i++) {
				if (i == position) {
					transaction.show(fragments.get(i));
				} else {
					transaction.hide(fragments.get(i));
				}
			}
			transaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 注册接收消息的广播
	private void registerMsgReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(msgAction);
		registerReceiver(msgReceiver, filter);
	}

	// 检测app更新
	private void checkUpdate() {
		AppupdataReq req = new AppupdataReq();
		// The request sends deviceType 0.
		req.deviceType = 0;

		HttpHelper.post2(req, new JsonCallback() {
			@Override
			public void onResponse(Object jsonStrResponse, int id) {
				handleResponse((JsonStrResponse) jsonStrResponse, id);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// The isFinishing checks ignore callbacks that arrive after the activity has begun
				// closing.
				if (!isFinishing()) {
					e.printStackTrace();
				}
			}

			public void handleResponse(JsonStrResponse response, int id) {
				if (!isFinishing()) {
					if (response.isSuccess()) {
						// The response's data object is converted to JSON text and parsed into
						// AppUpdataRes with Gson.
						AppUpdataRes res = new Gson().fromJson(response.data.toString(),
								new TypeToken<AppUpdataRes>() {
								}.getType());
						if (res != null) {
							showUpdateDialog(res);
						}
					}
				}
			}
		});
	}

	/**
	 * Gives up unless versionNo is made only of digits. It also skips any version found in the
	 * saved "UpDataApp" string of declined versions. The dialog appears only when the server
	 * number is higher than the installed version code and both the message and the url are
	 * present.
	 */
	private void showUpdateDialog(final AppUpdataRes res) {
		String msg = res.getVersionDesc();
		final String url = res.getUrl();
		final String versionNo = res.getVersionNo();
		final String savedVersion = PreferenceHelper.getInstance(HomeActivity.this).getString("UpDataApp", "");
		if (versionNo == null || "".equals(versionNo) || !versionNo.matches("[0-9]+")) {
			return;
		}

		// 已经提示过这个版本则不再提示
		if (savedVersion.contains(versionNo)) {
			return;
		}
		
		// 后台版本高于当前版本时提示更新
		if (Integer.parseInt(versionNo) > AppUtils.getVersionCode(HomeActivity.this)) {
			if (msg != null && url != null) {
				UpdateDialog updateDialog = new UpdateDialog(context);
				updateDialog.setTitle("升级提示");
				updateDialog.setMessage(msg);
				updateDialog.setListener(new UpdateDialog.UpdateListener() {
					@Override
					public void onSure(UpdateDialog dialog) {
						// Accepting starts UpdateService with the download url. Nothing is
						// recorded, so the prompt can come back on a later launch.
						Intent intent = new Intent(HomeActivity.this, UpdateService.class);
						intent.putExtra("url", url);
						startService(intent);
						dialog.dismiss();
					}

					@Override
					public void onCancel(UpdateDialog dialog) {
						// Declining appends the version to the saved list. For example, "" and
						// "15" become "|15", and a later "16" makes "|15|16".
						String apps = savedVersion + "|" + versionNo;
						PreferenceHelper.getInstance(HomeActivity.this).putString2("UpDataApp", apps);
						dialog.dismiss();
					}
				});
				updateDialog.show();
			}
		}
	}

	/**
	 * The tabs map to indexes as follows: goodsLinear 1 (classify), shopCartLinear 2 (brands),
	 * businessLinear 3 (shop cart fragment), mineLinear 4 (mine). Each branch selects exactly one
	 * LinearLayout.
	 */
	@OnClick({ R.id.homeLinear, R.id.goodsLinear, R.id.shopCartLinear, R.id.businessLinear, R.id.mineLinear })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.homeLinear:
			selectHomeTab();
			break;
		case R.id.goodsLinear:
			currentTab = 1;
			homeLinear.setSelected(false);
			goodsLinear.setSelected(true);
			shopCartLinear.setSelected(false);
			businessLinear.setSelected(false);
			mineLinear.setSelected(false);
			showFragment(currentTab);
			break;
		case R.id.shopCartLinear:
			currentTab = 2;
			homeLinear.setSelected(false);
			goodsLinear.setSelected(false);
			shopCartLinear.setSelected(true);
			businessLinear.setSelected(false);
			mineLinear.setSelected(false);
			showFragment(currentTab);
			break;
		case R.id.businessLinear:
			currentTab = 3;
			homeLinear.setSelected(false);
			goodsLinear.setSelected(false);
			shopCartLinear.setSelected(false);
			businessLinear.setSelected(true);
			mineLinear.setSelected(false);
			showFragment(currentTab);
			break;
		case R.id.mineLinear:
			currentTab = 4;
			homeLinear.setSelected(false);
			goodsLinear.setSelected(false);
			shopCartLinear.setSelected(false);
			businessLinear.setSelected(false);
			mineLinear.setSelected(true);
			showFragment(currentTab);
			break;

		default:
			break;
		}
	}
	
	/**
	 * This is public so that the shop cart listener, as well as the home tab click, can return to
	 * index 0.
	 */
	public void selectHomeTab() {
		currentTab = 0;
		homeLinear.setSelected(true);
		goodsLinear.setSelected(false);
		shopCartLinear.setSelected(false);
		businessLinear.setSelected(false);
		mineLinear.setSelected(false);
		showFragment(currentTab);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 标记被置位时切换到商家标签页
		if (AppPermissions.needsBusinessTab) {
			AppPermissions.needsBusinessTab = false;
			homeLinear.setSelected(false);
			goodsLinear.setSelected(false);
			shopCartLinear.setSelected(false);
			businessLinear.setSelected(true);
			mineLinear.setSelected(false);
			showFragment(3);
		}
	}

	// 退出
	@Override
	public void onBackPressed() {
		// The first press only arms the exit and shows a toast, and exitHandler disarms it after
		// 3000 ms. A second press inside that window falls through to the normal Back behaviour.
		if (!isExiting) {
			isExiting = true;
			showToast("再按一次退出程序");
			exitHandler.sendEmptyMessageDelayed(0, 3000);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销接收消息的广播
		unregisterReceiver(msgReceiver);
	}

}
