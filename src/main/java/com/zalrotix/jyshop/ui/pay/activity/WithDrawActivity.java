/*
 * Lets the user withdraw part or all of an available balance to one of their bank cards. The
 * balance arrives as the "remainMoney" intent extra. While useFirstCard is set, onResume loads the
 * user's cards and preselects the first one. Tapping the card row opens MyBackCardActivity;
 * onActivityResult takes the chosen card back, marks it in cardList and clears useFirstCard so
 * that later resumes keep that choice. The confirm button checks the amount against the balance
 * and the selected card, then submitWithdraw posts the request and closes the screen on success.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.WithDrawReq;
import com.zalrotix.jyshop.ui.pay.bean.request.MyBankListReq;
import com.zalrotix.jyshop.ui.pay.bean.response.MyBackListRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.withdrawMoney)
    EditText withdrawMoney;
    @BindView(R.id.withdrawRestMoney)
    TextView withdrawRestMoney;
    /**
     * Balance read from the intent, defaulting to 0.0 when the extra is absent. It is the upper
     * limit for a withdrawal and the value the "all" button copies into the amount field.
     */
    private double remainMoney;
    private TitleBar titleBar;
    @BindView(R.id.choosecard_image_banklogo)
    ImageView choosecard_image_banklogo;
    @BindView(R.id.choosecard_tv_detail)
    TextView choosecard_tv_detail;
    /**
     * Replaced as a whole by each successful load, and its ischecked flags are rewritten in
     * onActivityResult after a pick.
     */
    private List<MyBackListRes> cardList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Starts as an empty bean so that loadBankCards can set its id. After a pick, it is replaced
     * by the card object returned from the picker.
     */
    private MyBackListRes selectedCard = new MyBackListRes();
    // true until a card has been picked in MyBackCardActivity; while set, the card list is reloaded on resume
    private boolean useFirstCard = true;
    @BindView(R.id.withdrawMoneyAll)
    TextView withdrawMoneyAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        titleBar = new TitleBar(this, "申请提现");
        remainMoney = getIntent().getDoubleExtra("remainMoney", 0.00);
        withdrawRestMoney.setText("" + remainMoney);
        // Html.fromHtml(String, int) exists only from API 24 (N); older releases need the
        // one-argument form. The font tag colours the amount red. Either branch overwrites the
        // plain text set on the line above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            withdrawRestMoney.setText(Html.fromHtml("当前可提现金额<font color='red'>" + remainMoney + "</font>元", Html.FROM_HTML_MODE_LEGACY));
        } else {
            withdrawRestMoney.setText(Html.fromHtml("当前可提现金额<font color='red'>" + remainMoney + "</font>元"));
        }
    }


    @OnClick({R.id.withdrawMoneyAll, R.id.withdrawSure, R.id.choosecar_bank_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choosecar_bank_linear:
                // The picker gets the current choice as "chooseId": the first loaded card until a
                // pick has been made, then the picked card. If no cards are loaded yet, no extra
                // is sent.
                Intent intent = new Intent(this, MyBackCardActivity.class);
                if (useFirstCard) {
                    if (cardList.size() > 0) {
                        intent.putExtra("chooseId", cardList.get(0).getUserBankId());
                    }
                } else {
                    if (selectedCard != null) {
                        intent.putExtra("chooseId", selectedCard.getUserBankId());
                    }
                }
                // onActivityResult does not check this request code; it accepts any OK result that
                // carries data.
                startActivityForResult(intent, 10003);
                break;

            case R.id.withdrawMoneyAll:
                // The double is turned into text by string concatenation, so 12.5 becomes "12.5"
                // and 100 becomes "100.0".
                withdrawMoney.setText("" + remainMoney);

                break;
            case R.id.withdrawSure:
                // The checks run in order: empty text, text that will not parse, zero amount, zero
                // balance, amount above balance, then no card. Each failing check shows a toast
                // and nothing is sent. For example, with a balance of 50, "abc" fails the parse
                // and "60" fails the balance check.
                if ("".equals(withdrawMoney.getText().toString())) {
                    showToast("请输入提现金额");
                    return;
                } else {
                    double i;
                    try {
                        // Double.valueOf also accepts forms such as "1e2" (100.0). Any text it
                        // rejects throws NumberFormatException and is handled as missing input.
                        i = Double.valueOf(withdrawMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入提现金额");
                        return;
                    }
                    if (i == 0) {
                        showToast("暂无提现金额");
                        return;
                    } else {
                        // With a zero balance this branch only shows the toast and then reaches
                        // the break, so no request is made.
                        if (remainMoney == 0) {
                            showToast("您暂无可提现金额");
                        } else {
                            if (i > remainMoney) {
                                showToast("当前提现金额大于余额");
                                return;
                            } else {
                                if ("".equals(withdrawMoney.getText().toString())) {
                                    showToast("请输入提现金额");
                                    return;
                                } else {
                                    // An empty id means the last load returned no cards, because
                                    // loadBankCards sets it to "".
                                    if (selectedCard != null && "".equals(selectedCard.getUserBankId())) {
                                        showToast("请选择提现的银行卡");
                                        return;
                                    } else {
                                        // The raw field text is posted, not the parsed double, so
                                        // an entry of "050" is sent as "050".
                                        submitWithdraw(withdrawMoney.getText().toString(), selectedCard.getUserBankId());
                                    }
                                }
                            }

                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the loading dialog and GETs the card list using the token from JyApplication. Both the
     * success path and the error path dismiss the dialog.
     */
    private void loadBankCards() {

        loadingDialog.show();
        MyBankListReq req = new MyBankListReq();
        req.token = JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("获取数据失败...");
                loadingDialog.dismiss();
            }

            public void handleResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                // If the screen is already closing, the result is dropped without touching views
                // or state.
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    cardList.clear();
                    // The response data is turned into a string and parsed as a JSON array of
                    // MyBackListRes; the result becomes the new list.
                    cardList = new Gson().fromJson(response.data.toString(), new TypeToken<List<MyBackListRes>>() {
                    }.getType());
                    // For an empty list, the placeholder is shown and the id is blanked, which the
                    // confirm handler reads as "no card". Otherwise the first card is checked, its
                    // id is copied into selectedCard, and the card is displayed.
                    if (cardList.size() <= 0) {
                        showNoCardPlaceholder();
                        selectedCard.setUserBankId("");
                    } else {
                        cardList.get(0).setIschecked(true);
                        selectedCard.setUserBankId(cardList.get(0).getUserBankId());
                        showSelectedCard(cardList.get(0));
                    }

                } else {
                    showToast(response.message);

                }

            }
        });
    }


    /**
     * The label is the bank name, then the last four characters of the card number in parentheses,
     * then the bank type when it is not empty. For example, "Bank", "6222001234" and "debit" give
     * "Bank(1234)debit". When the type is null, only the logo is updated. The logo is loaded from
     * getBankCode with default_squ as the placeholder.
     */
    private void showSelectedCard(MyBackListRes selectedCard) {
        Picasso.with(WithDrawActivity.this).load(selectedCard.getBankCode()).placeholder(R.mipmap.default_squ).into(choosecard_image_banklogo);
        if (selectedCard.getBankType() != null) {
            if ("".equals(selectedCard.getBankType())) {
                String cardDetailStr = selectedCard.getBankName() + "("
                        + selectedCard.getBankCard()
                        .substring(selectedCard.getBankCard().length() - 4, selectedCard.getBankCard().length()) + ")";
                choosecard_tv_detail.setText(cardDetailStr);
            } else {
                String cardDetailStr = selectedCard.getBankName() + "("
                        + selectedCard.getBankCard()
                        .substring(selectedCard.getBankCard().length() - 4, selectedCard.getBankCard().length()) + ")"
                        + selectedCard.getBankType();
                choosecard_tv_detail.setText(cardDetailStr);
            }
        }
    }


    private void showNoCardPlaceholder() {
        Picasso.with(WithDrawActivity.this).load(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(choosecard_image_banklogo);
        choosecard_tv_detail.setText("添加银行卡");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, changes nothing.
        if (data != null && resultCode == RESULT_OK) {
            selectedCard = (MyBackListRes) data.getSerializableExtra("backCardInfo");
            // Cards are matched by id rather than by reference, so exactly the entries sharing the
            // returned card's id end up checked.
            for (int i = 0; i < cardList.size(); i++) {
                if (cardList.get(i).getUserBankId().equals(selectedCard.getUserBankId())) {
                    cardList.get(i).setIschecked(true);
                } else {
                    cardList.get(i).setIschecked(false);
                }
            }
            if (selectedCard != null) {
                showSelectedCard(selectedCard);
            }
            // From now on onResume skips reloading, so returning to this screen does not replace
            // the picked card with the first one.
            useFirstCard = false;
        }
    }


    /**
     * Posts the amount and card id through HttpHelper.post2. On success it shows a toast and
     * finishes. A non-success response only closes the dialog, with no message. A network error
     * shows the error_network string.
     */
    private void submitWithdraw(String withdrawMoney, String bankId) {
        loadingDialog.show();
        WithDrawReq req = new WithDrawReq();
        req.money = withdrawMoney;
        req.userBankId = bankId;
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {

                    showToast("提现申请成功，具体到账时间以银行为准");
                    finish();
                }
            }
        });
    }

    /**
     * Android calls onActivityResult before onResume, so when a card has just been picked,
     * useFirstCard is already false here and no reload happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (useFirstCard) {
            loadBankCards();
        }
    }
}
