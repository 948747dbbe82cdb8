/*
 * Collects a bank card number and a cardholder name, checks them on the device, and posts them
 * with the saved login token as an add-bank request. onCreate binds the views and then runs
 * initView, which builds the title bar and the loading dialog that submitBankCard relies on. The
 * bound next button drives submitBankCard. The dialog is shown first and dismissed on every exit
 * path. A successful server reply closes the screen.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.request.AddBankReq;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

public class AddBackCardActivity extends BaseActivity {


    @BindView(R.id.backcardName)
    EditText backcardName;
    @BindView(R.id.backcardNumber)
    EditText backcardNumber;
    private LoadingDialog loadingDialog;

    private TitleBar titleBar;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbackcard);
        // Binding must run before initView and before any click, because backcardName and
        // backcardNumber are filled only by the binding.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        titleBar = new TitleBar(this, "添加银行卡");

        loadingDialog = new LoadingDialog(this);
    }


    @OnClick(R.id.backcardNext)
    public void onViewClicked() {

        submitBankCard();
    }

    /**
     * Checks run in order. The number length is checked first, then the two empty-field checks.
     * The request is sent only when all of them pass.
     */
    private void submitBankCard() {
        loadingDialog.show();

        AddBankReq addBankReq = new AddBankReq();
        addBankReq.bankCard = backcardNumber.getText().toString().trim();
        // The check uses the trimmed text, so surrounding spaces do not count. For example, " 1234
        // " trims to four characters and is rejected, while "12345" passes on to the next checks.
        if (5  >addBankReq.bankCard.length()){
            loadingDialog.dismiss();
            showToast("请输入正确的银行卡号");
        }else{
            addBankReq.userName = backcardName.getText().toString().trim();
            // The request carries the saved login token alongside the trimmed card number and
            // name.
            addBankReq.token = JyApplication.loadToken();

            if (backcardNumber.getText().toString().trim().equals("")){
                loadingDialog.dismiss();
                showToast("请填写银行卡号");
            }else if (backcardName.getText().toString().trim().equals("")){

                loadingDialog.dismiss();
                showToast("请填写持卡人姓名");

            }else {

                // The reply arrives through this callback. The dialog stays up until onError or
                // handleResponse dismisses it.
                HttpHelper.post2(addBankReq, new com.zalrotix.wzluelib.http.JsonCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((JsonStrResponse) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
                        showToast("获取网络数据失败，请稍后重试...");
                    }

                    public void handleResponse(JsonStrResponse response, int id) {
                        if (response.isSuccess()) {
                            showToast("添加成功");
                            finish();
                        } else {
                            // On failure the server's message is shown and the screen stays open,
                            // so the user can edit the fields and submit again.
                            showToast(response.message);
                        }
                        loadingDialog.dismiss();
                    }
                });
            }


        }
    }
}
