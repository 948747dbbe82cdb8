/*
 * Lets the user enter a recharge amount and pick a payment way, then hands the amount to
 * PayHelper.pay. A TextWatcher installed in initData keeps the amount field in money format while
 * typing: one decimal point at most, at most two decimals, a 0 before a leading point and nothing
 * but a point after a leading 0. The commit button rejects an empty or non-positive amount. The
 * pay-type row opens PayWaysDialog, whose choice updates payTypeId, the icon and the label.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.pay.bean.response.MyBackListRes;
import com.zalrotix.jyshop.util.PayHelper;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.PayWaysDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

public class RechartAccountActivity extends BaseActivity {


    @BindView(R.id.payTypeImage)
    ImageView payTypeImage;
    @BindView(R.id.payTypeText)
    TextView payTypeText;
    @BindView(R.id.moneyText)
    EditText moneyText;
    @BindView(R.id.deleteImage)
    ImageView deleteImage;
    @BindView(R.id.commit)
    TextView commit;

    private LoadingDialog loadingDialog;
    private TitleBar titleBar;

    private String digits = "0123456789";//输入框中有【.】时选择只能输入数字键盘
    private String decimalDigits = ".0123456789";//只能输入数字以及小数点
    /**
     * Starts at 1, the value the first branch of the dialog callback sets, and is passed unchanged
     * to PayHelper.pay.
     */
    private int payTypeId = 1;//支付方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechart_account);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * 初始化的数据
     */
    private void initData() {
        loadingDialog = new LoadingDialog(this);
        titleBar = new TitleBar(this, "");
        addMoneyTextWatcher(moneyText);
    }


    @OnClick({R.id.commit, R.id.payTypeLayout, R.id.deleteImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                if ("".equals(moneyText.getText().toString())) {
                    showToast("金额不能为空");
                    return;
                } else if (Double.valueOf(moneyText.getText().toString()) <= 0) {
                    showToast("充值金额不能为0");
                    return;
                }
                PayHelper.pay(context, this, payTypeId, moneyText.getText().toString(), "");
                break;
            case R.id.payTypeLayout:
                final PayWaysDialog payWaysDialog = new PayWaysDialog(this);
                payWaysDialog.hideBalance();
                payWaysDialog.setSureText("");
                // Only payType 1 or 2 changes the selection; any other value just closes the
                // dialog and leaves payTypeId as it was.
                payWaysDialog.setListener(new PayWaysDialog.PayWayListener() {
                    @Override
                    public void onPayWayConfirmed(int payType) {
                        if (payType == 1) {
                            payTypeText.setText("");
                            payTypeImage.setImageResource(R.mipmap.pay_weixin);
                            payTypeId = 1;
                        } else if (payType == 2) {
                            payTypeText.setText("");
                            payTypeImage.setImageResource(R.mipmap.pay_alipay);
                            payTypeId = 2;
                        }
                        payWaysDialog.dismiss();
                    }
                });

                payWaysDialog.show();

                break;
            case R.id.deleteImage:
                moneyText.setText("");
                break;
        }
    }


    public void addMoneyTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框中已经有.  键盘只能是数字
                if (countOccurrences(s.toString().trim(), ".") > 0) {
                    // Once a point is present, the key listener allows digits only, so a second
                    // point cannot be typed.
                    editText.setKeyListener(DigitsKeyListener.getInstance(digits));
                } else {
                    editText.setKeyListener(DigitsKeyListener.getInstance(decimalDigits));//只能输入数字以及小数点.
                }


                //限制只能后两位小数
                if (s.toString().trim().contains(".")) {
                    // The number of characters after the point is length minus 1 minus its index.
                    // For "12.345" that is 6 - 1 - 2 = 3, so the text is cut at index + 3, giving
                    // "12.34", and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText calls this watcher again with the new text, so the checks run
                        // once more on the shortened value.
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                //以.开头时前面补0
                if (s.toString().trim().startsWith(".")) {
                    // For ".5" this gives "0.5"; the cursor goes to index 2, just after the point.
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                //第一位输入0时，第二数不能为其他数
                if (s.toString().trim().startsWith("0") && s.toString().trim().length() > 1) {
                    // "05" becomes "0" with the cursor after it, while "0." and "0.5" are kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * Counts non-overlapping matches by moving idx past each hit; for "1.2.3" and "." it returns
     * 2, and for an empty str it returns 0.
     */
    public int countOccurrences(String str, String find) {
        int count = 0;
        int idx = 0;
        while (idx < str.length() && (idx = str.indexOf(find, idx)) != -1) {
            count++;
            idx += find.length();
        }
        return count;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with non-null data is examined.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 10003:
                    MyBackListRes backCardInfo = (MyBackListRes) data.getSerializableExtra("backCardInfo");
                    break;
            }
        }

    }


}
