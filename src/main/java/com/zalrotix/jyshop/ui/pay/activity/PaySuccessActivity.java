/*
 * Shows the screen that follows a successful payment. The int extra "type" chooses between the
 * recharge wording and the order wording; any type other than 0 gets the order wording. A tap on
 * the watch button opens the matching follow-up screen and closes this one.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.customized.activity.CustomUnderTakeActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderActivity;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.payback)
    ImageView payback;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.payMess)
    TextView payMess;
    @BindView(R.id.paysuccess_watch)
    TextView paysuccess_watch;

    private TitleBar titleBar;
    private int type = 0;//0查看充值记录  1订单 2定制

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        ButterKnife.bind(this);

        titleBar = new TitleBar(this, "");
        // A missing extra yields 0, so the recharge branch is the default.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            paysuccess_watch.setText("查看充值记录");
            showRechargeSuccess();
        } else {
            paysuccess_watch.setText("");
            showOrderSuccess();
        }
    }


    private void showOrderSuccess() {


        payback.setBackgroundResource(R.mipmap.pay_success);
        payType.setText("");
        payMess.setText("您的包裹整装待发");


    }

    private void showRechargeSuccess() {
        payback.setBackgroundResource(R.mipmap.pay_success);
        payType.setText("");
        payMess.setText("您充值的金额已到账");
    }

    @OnClick(R.id.paysuccess_watch)
    public void onViewClicked() {
        // Type 0 opens DeatailsActivity, 1 opens MyOrderActivity, and every other value, such as
        // 2, opens CustomUnderTakeActivity.
        Intent intent = type == 0 ? new Intent(this, DeatailsActivity.class) : type == 1 ? new Intent(this, MyOrderActivity.class) : new Intent(this, CustomUnderTakeActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
