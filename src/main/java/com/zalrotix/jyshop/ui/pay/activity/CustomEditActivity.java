/*
 * Asks for a return or refund quantity and hands it back to the caller as an activity result. The
 * caller passes the upper limit as the "maxnum" extra, and the commit handler is attached only
 * when that limit is positive.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

public class CustomEditActivity extends BaseActivity {
    @BindView(R.id.edit_num)
    EditText edit_num;
    @BindView(R.id.commit)
    TextView commit;
    private TitleBar titleBar;
    private int maxNum;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customedit);
        ButterKnife.bind(this);
        initTitleBar();

        // A missing extra yields 0, which leaves commit without a handler.
        maxNum=getIntent().getIntExtra("maxnum",0);

        if(maxNum>0){
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (edit_num.getText().toString().equals("")){
                        showToast("退货/退款数量不能为空");
                    }else if (new BigInteger(edit_num.getText().toString()).compareTo(BigInteger.valueOf(maxNum))>0){
                        showToast("您最多可以退"+maxNum+"件");
                    }else{
                        Intent intent=new Intent();
                        // The quantity is returned as the raw entered text, not as a number, under
                        // the "number" key with RESULT_OK.
                        intent.putExtra("number",edit_num.getText().toString());
                        CustomEditActivity.this.setResult(Activity.RESULT_OK,intent);
                        finish();
                    }

                }
            });
        }

    }
    private void initTitleBar() {

        titleBar = new TitleBar(this, "退款/退货");
    }
}
