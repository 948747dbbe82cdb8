/*
 * Shows a prompt containing the phone number from the previous screen, partly masked, next to a
 * code field and two tappable views. The number arrives in the "phone" extra and is read once in
 * initView.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

public class FillbankInfoCodeActivity extends BaseActivity {


    @BindView(R.id.textInfo)
    TextView textInfo;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.codeText)
    TextView codeText;
    @BindView(R.id.commit)
    TextView commit;
    private String phone;

    private TitleBar titleBar;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_bank_info_code);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleBar = new TitleBar(this, "验证手机号码");

        // A missing extra gives null, and the substring calls on the next line then throw.
        phone=getIntent().getStringExtra("phone");
        // Keeps the first three characters, adds four stars, then keeps everything from index 7.
        // For example, "13812345678" becomes "138****5678". Shorter than seven characters throws.
        textInfo.setText("本次操作需要短信确认，请输入"+this.phone.substring(0,3)+"****"+this.phone.substring(7)+"收到的短信校验码");
    }


    /**
     * Both codeText and commit are routed here by the binding and are told apart by their id.
     */
    @OnClick({R.id.codeText, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.codeText:
                break;
            case R.id.commit:
                break;
        }
    }
}
