/*
 * Lets the user create a new invoice header or edit an existing one. The user picks a personal or
 * company type, fills in a title and, for a company, a taxpayer number. The intent's "state" extra
 * picks the mode: 1 loads the passed InvoicesRes into the form through showInvoice, and any other
 * value starts with an empty form. The type buttons set invoiceTypeName, which submit reads to
 * validate the fields before calling addInvoice or updateInvoice. Both requests show a
 * LoadingDialog and post through HttpHelper.post2; on success they set result code 1106 and
 * finish, and on a network error they close the dialog and show a toast.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.request.AddInvoiceReq;
import com.zalrotix.jyshop.ui.mine.bean.request.UpdateInvoiceReq;
import com.zalrotix.jyshop.ui.mine.bean.response.InvoicesRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

public class SetInvoicesActivity extends BaseActivity {


    private TitleBar titleBar;
    @BindView(R.id.set_invoice_imgae_personal)
    ImageView set_invoice_imgae_personal;
    @BindView(R.id.set_invoice_imgae_company)
    ImageView set_invoice_imgae_company;
    @BindView(R.id.set_invoice_edit_name)
    EditText set_invoice_edit_name;
    @BindView(R.id.set_invoice_edit_num)
    EditText set_invoice_edit_num;
    @BindView(R.id.set_invoice_bottom)
    TextView set_invoice_bottom;

    /**
     * Holds "个人" or "公司" once a type is chosen. In add mode it stays null until the user taps a
     * type, and submitting before that shows check_invoice_head.
     */
    private String invoiceTypeName;
    /**
     * Snapshots of the two edit texts, taken again at each submit.
     */
    private String titleText;
    private String taxpayerNumberText;
    /**
     * A new dialog replaces this one for each request; the callbacks dismiss whichever dialog is
     * stored here when they run.
     */
    private LoadingDialog loadingDialog;
    /**
     * Mode read from the "state" extra, defaulting to 0 when absent; only the value 1 means
     * editing.
     */
    private int state3;
    /**
     * initView replaces this with the intent extra, which is null if none was sent. Only the
     * state 1 path reads it.
     */
    private InvoicesRes invoicesRes = new InvoicesRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_invoces);
        // Binding must come after setContentView, and initView needs the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar = new TitleBar(this, "设置发票信息");
        state3 = getIntent().getIntExtra("state", 0);
        invoicesRes = (InvoicesRes) getIntent().getSerializableExtra("InvoicesRes");
        // 1: 编辑已有发票
        if (state3 == 1) {
            set_invoice_bottom.setText("完成");
            showInvoice(invoicesRes);
        }
    }

    private void showInvoice(InvoicesRes invoicesRes) {
        // Type 0 shows the invoice as personal and hides the taxpayer number field; any other
        // value shows it as company with both fields filled.
        if (invoicesRes.getInvoiceType() == 0) {
            set_invoice_imgae_personal.setBackgroundResource(R.mipmap.select);
            set_invoice_imgae_company.setBackgroundResource(R.mipmap.select_off);
            invoiceTypeName = "个人";
            set_invoice_edit_num.setVisibility(View.GONE);
            set_invoice_edit_name.setText(invoicesRes.getInvoiceTitle());
        } else {
            set_invoice_imgae_company.setBackgroundResource(R.mipmap.select);
            set_invoice_imgae_personal.setBackgroundResource(R.mipmap.select_off);
            invoiceTypeName = "公司";
            set_invoice_edit_num.setVisibility(View.VISIBLE);
            set_invoice_edit_name.setText(invoicesRes.getInvoiceTitle());
            set_invoice_edit_num.setText(invoicesRes.getTaxpayerNumber());
        }
    }

    @OnClick({R.id.set_invoice_imgae_personal, R.id.set_invoice_imgae_company, R.id.set_invoice_bottom})
    public void onClick(View view) {
        // The personal and company cases only change the selection and the number field's
        // visibility; submit reads the typed text later.
        switch (view.getId()) {
            case R.id.set_invoice_imgae_personal:
                set_invoice_imgae_personal.setBackgroundResource(R.mipmap.select);
                set_invoice_imgae_company.setBackgroundResource(R.mipmap.select_off);
                invoiceTypeName = "个人";
                set_invoice_edit_num.setVisibility(View.GONE);
                break;
            case R.id.set_invoice_imgae_company:
                set_invoice_imgae_company.setBackgroundResource(R.mipmap.select);
                set_invoice_imgae_personal.setBackgroundResource(R.mipmap.select_off);
                invoiceTypeName = "公司";
                set_invoice_edit_num.setVisibility(View.VISIBLE);
                break;
            case R.id.set_invoice_bottom:
                submit(state3);
                break;
        }
    }

    private void submit(int state) {
        titleText = set_invoice_edit_name.getText().toString();
        taxpayerNumberText = set_invoice_edit_num.getText().toString();
        // Validation runs in order: a type must be chosen, then the title must be non-empty, then
        // for a company the number must be non-empty. The first failure shows one toast and sends
        // nothing. Example: company chosen, title filled and number empty gives edit_invoice_num.
        if (invoiceTypeName != null) {
            switch (invoiceTypeName) {
                case "个人":
                    if (titleText.equals("")) {
                        showToast(R.string.edit_invoice_name);
                    } else if (state != 1) {
                        addInvoice(titleText, 0, taxpayerNumberText);
                    } else {
                        // In edit mode the loaded InvoicesRes is changed in place and then sent,
                        // so the invoiceId it carried in the intent identifies the record to
                        // update.
                        invoicesRes.setInvoiceTitle(titleText);
                        invoicesRes.setInvoiceType(0);
                        updateInvoice(invoicesRes);
                    }
                    break;
                case "公司":
                    if (titleText.equals("")) {
                        showToast(R.string.edit_invoice_name);
                    } else if (taxpayerNumberText.equals("")) {
                        showToast(R.string.edit_invoice_num);
                    } else if (state != 1) {
                        addInvoice(titleText, 1, taxpayerNumberText);
                    } else {
                        invoicesRes.setInvoiceTitle(titleText);
                        invoicesRes.setInvoiceType(1);
                        invoicesRes.setTaxpayerNumber(taxpayerNumberText);
                        updateInvoice(invoicesRes);
                    }
                    break;
                default:
                    break;
            }
        } else {
            showToast(R.string.check_invoice_head);
        }
    }

    private void updateInvoice(InvoicesRes invoicesRes) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        UpdateInvoiceReq updateInvoiceReq = new UpdateInvoiceReq();
        // The request copies its four values from the InvoicesRes that submit has just updated.
        updateInvoiceReq.invoiceId = invoicesRes.getInvoiceId();
        updateInvoiceReq.invoiceTitle = invoicesRes.getInvoiceTitle();
        updateInvoiceReq.invoiceType = invoicesRes.getInvoiceType();
        updateInvoiceReq.taxpayerNumber = invoicesRes.getTaxpayerNumber();
        HttpHelper.post2(updateInvoiceReq, new JsonCallback() {
            @Override
            public void onResponse(Object object, int id) {
                final JsonStrResponse response = (JsonStrResponse) object;
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse jsonStrResponse, int id) {
                loadingDialog.dismiss();
                // When isSuccess is false, the dialog closes and the screen stays open with no
                // message.
                if (jsonStrResponse.isSuccess()) {
                    // 修改成功，返回发票管理
                    Intent invoiceActtitty = new Intent(JyApplication.getAppContext(), InvoicesManageActivity.class);
                    // Only this update path sets the status extra; the add path sends none.
                    invoiceActtitty.putExtra("status", 3);
                    // On update success, the manager that started this screen (request 1106)
                    // gets the result and reloads, and this screen closes.
                    setResult(1106, invoiceActtitty);
                    finish();
                }
            }
        });
    }

    private void addInvoice(String title, int type, String taxpayerNumber) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        AddInvoiceReq addInvoiceReq = new AddInvoiceReq();
        addInvoiceReq.invoiceTitle = title;
        // type is 0 for personal and 1 for company, as chosen in submit.
        addInvoiceReq.invoiceType = type;
        addInvoiceReq.taxpayerNumber = taxpayerNumber;
        HttpHelper.post2(addInvoiceReq, new JsonCallback() {
            @Override
            public void onResponse(Object object, int id) {
                final JsonStrResponse response = (JsonStrResponse) object;
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure closes the dialog and leaves the form as typed, so the user
                // can submit again.
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }

            public void handleResponse(JsonStrResponse jsonStrResponse, int id) {
                loadingDialog.dismiss();
                // As in updateInvoice, an unsuccessful response only closes the dialog.
                if (jsonStrResponse.isSuccess()) {
                    // 添加成功，返回发票管理
                    Intent invoiceActtitty = new Intent(JyApplication.getAppContext(), InvoicesManageActivity.class);
                    // On add success, the caller gets result code 1106, as on update.
                    setResult(1106, invoiceActtitty);
                    finish();
                }
            }
        });
    }
}
