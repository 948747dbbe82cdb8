/*
 * Takes a phone number for bank card details. When the number passes the phone format check, it
 * opens FillbankInfoCodeActivity with that number. Otherwise it shows an error toast and stays on
 * this screen.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.PhoneUtils;

public class FillbankInfoActivity extends BaseActivity {

    @BindView(R.id.cardType)
    TextView cardType;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.commit)
    TextView commit;

    private TitleBar titleBar;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_bank);
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {

        titleBar = new TitleBar(this, "填写银行卡信息");
    }

    @OnClick(R.id.commit)
    public void onClick() {
        // The trimmed text is both checked and passed on, so leading or trailing spaces never
        // reach the next screen.
        if (PhoneUtils.isPhone(phone.getText().toString().trim())){

            Intent intent = new Intent(activity, FillbankInfoCodeActivity.class);
            // The next screen masks this value at fixed character positions, so it needs at least
            // seven characters.
            intent.putExtra("phone",phone.getText().toString().trim());

            // This screen stays on the back stack, so going back from the code screen returns
            // here.
            startActivity(intent);

        }else{
            showToast("请填写正确的手机号");
        }

    }
}
