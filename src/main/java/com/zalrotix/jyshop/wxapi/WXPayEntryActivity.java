/*
 * Shows the result of a WeChat payment on a result screen. onResp reads the "isWchatRecharge"
 * preference into rechargeType, which picks the button label, the success text and, on click, the
 * next screen. For example, a value of 2 with a successful payment shows "查看订单" and the order
 * success text, and a click opens CustomUnderTakeActivity.
 */
package com.zalrotix.jyshop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.customized.activity.CustomUnderTakeActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderActivity;
import com.zalrotix.jyshop.ui.pay.activity.DeatailsActivity;
import com.zalrotix.jyshop.views.MessageDialog;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.PreferenceHelper;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

	private IWXAPI api;
	private MessageDialog resultDialog;

	@BindView(R.id.paysuccess_watch)
	TextView paysuccess_watch;
	@BindView(R.id.payback)
	ImageView payback;
	@BindView(R.id.payType)
	TextView payType;
	@BindView(R.id.payMess)
	TextView payMess;
	/**
	 * 0 means recharge and 1 an order; any other value still uses the order texts but opens
	 * CustomUnderTakeActivity.
	 */
	private int rechargeType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		ButterKnife.bind(this);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are not handled; the screen just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Read again on each response, so the value saved before payment started decides the
		// texts; it falls back to 0 (recharge) when unset.
		rechargeType = PreferenceHelper.getInstance(context).getInt("isWchatRecharge", 0);
		if (rechargeType == 0) {
			paysuccess_watch.setText("查看充值记录");
		} else {
			paysuccess_watch.setText("查看订单");
		}

		// Success needs both a pay response type and errCode 0; any other response, a cancel
		// included, shows the failure view.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
			resultDialog = new MessageDialog(this, "付款成功");
			if (rechargeType == 0) {
				showRechargeSuccess();
			} else {
				showPaySuccess();
			}
		} else {
			resultDialog = new MessageDialog(this, "付款失败");
			showPayFailure();
		}
	}

	private void showPayFailure(){
		payback.setBackgroundResource(R.mipmap.pay_fail);
		payType.setText("交易失败");
		payMess.setText("请重新拍并支付");
	}

	private void showPaySuccess() {
		payback.setBackgroundResource(R.mipmap.pay_success);
		payType.setText("交易成功");
		payMess.setText("您的包裹整装待发");
	}

	private void showRechargeSuccess() {
		payback.setBackgroundResource(R.mipmap.pay_success);
		payType.setText("充值成功");
		payMess.setText("您充值的金额已到账");
	}

	@OnClick({R.id.paysuccess_watch})
	public void onViewClicked(){
		Intent intent;
		// rechargeType is only set in onResp, so a click before any response uses the default 0
		// and opens the recharge records.
		if(rechargeType == 0){
			//充值记录
			intent = new Intent(this, DeatailsActivity.class);
		}else if(rechargeType == 1){
			//订单列表
			intent = new Intent(this, MyOrderActivity.class);
		}else{
			intent = new Intent(this, CustomUnderTakeActivity.class);
		}
		startActivity(intent);
		finish();
	}
}
