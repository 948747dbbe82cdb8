/*
 * Lets the user choose how an order's invoice is issued, pick a personal or company header, fill
 * in the header name, tax number, phone and email, and pass the result back to the screen that
 * started it. Clicks on the mode and header buttons restyle those buttons, show or hide the title,
 * detail and tax-number views, and record the choice in invoiceMode and headerType. A saved header
 * can be picked in InvoicesManageActivity through request 1105, and onActivityResult copies it
 * into the form. The commit button reads the text fields and calls submitInvoice, which checks the
 * input for the chosen mode and then either shows a toast or sets an OK result carrying a
 * ShopCartListRes.Invoice and finishes.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.PhoneNumberValidator;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.mine.bean.response.InvoicesRes;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderActivity;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

public class SettingInvoiceInfoActivity extends BaseActivity {
    @BindView(R.id.pagerInvoiceText)
    TextView
            pagerInvoiceText;//纸质发票
    @BindView(R.id.electronicInvoiceText)
    TextView electronicInvoiceText;//电子发票
    @BindView(R.id.noInvoiceText)
    TextView noInvoiceText;//无需发票
    @BindView(R.id.invoiceTitleLayout)
    LinearLayout
            invoiceTitleLayout;//发票抬头
    @BindView(R.id.personal)
    ImageView
            personal;//个人按钮
    @BindView(R.id.company)
    ImageView
            company;//公司按钮
    @BindView(R.id.name)
    EditText name;//发票抬头名称
    @BindView(R.id.receivePhone)
    EditText receivePhone_tv;//收票人手机号
    @BindView(R.id.receiveEmail)
    EditText receiveEmail;//收票人邮箱号
    @BindView(R.id.commit)
    TextView commit;//保存
    @BindView(R.id.noInvoice_edit_num)
    EditText noInvoice_edit_num;
    @BindView(R.id.noInvoice_liner_detail)
    LinearLayout noInvoice_liner_detail;
    @BindView(R.id.noInvoice_liner_title)
    LinearLayout noInvoice_liner_title;
    private TitleBar titleBar;
    private Unbinder unbinder;
    /**
     * Holds -1 until a mode button is clicked; after that it is 1 from the no-invoice option, 2
     * from electronic or 3 from paper, and submitInvoice branches on it.
     */
    private int invoiceMode = -1;//发票类型
    /**
     * Stays empty until the personal or company button is clicked or a saved header is applied;
     * submitInvoice treats empty as no header chosen.
     */
    private String headerType = "";//发票抬头类型
    /**
     * These three are copied from the edit texts only when commit is clicked, so until then they
     * can differ from what is on screen.
     */
    private String headerName = "";//发票抬头名称
    private String receivePhone = "";//收票人手机号
    private String email = "";//收票人邮箱
    private String pendingText = "";
    /**
     * Starts as an empty instance and is replaced by the header returned from
     * InvoicesManageActivity.
     */
    private InvoicesRes selectedInvoice = new InvoicesRes();//选择常用抬头
    /**
     * Index sent by the caller under the position extra, or -1 if it is absent; results for modes
     * 2 and 3 send it back, but mode 1 does not.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_invoce_info);
        // Binding has to happen before initView or any click, because the handlers use the bound
        // views; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar = new TitleBar(this, "设置发票信息");
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
    }

    @OnClick({R.id.commit, R.id.invoiceTitleLayout, R.id.pagerInvoiceText, R.id.electronicInvoiceText, R.id.noInvoiceText, R.id.personal, R.id.company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit://提交按钮
                // The fields are refreshed here because submitInvoice checks the headerName field
                // rather than its name parameter, so both must hold the current text.
                headerName = name.getText().toString();
                receivePhone = receivePhone_tv.getText().toString();
                email = receiveEmail.getText().toString();
                // The tax number is read straight from its view and passed even when that view is
                // hidden; in that case it holds the empty text set by the personal button or
                // fillInvoice.
                submitInvoice(invoiceMode, headerType, headerName, receivePhone, email, noInvoice_edit_num.getText().toString());
                break;

            case R.id.invoiceTitleLayout:{
                Intent intent = new Intent(SettingInvoiceInfoActivity.this,InvoicesManageActivity.class);
                // InvoicesManageActivity receives state 1, and onActivityResult matches request
                // code 1105 to apply the chosen header.
                intent.putExtra("state",1);
                startActivityForResult(intent, 1105);
               }
                break;
            // Each mode case highlights its own text with the red shape, resets the other two to
            // the normal look and sets the visibility of the title and detail sections for that
            // mode before recording invoiceMode.
            case R.id.pagerInvoiceText://纸质发票
                pagerInvoiceText.setTextColor(getResources().getColor(R.color.color_searchback));
                pagerInvoiceText.setBackgroundResource(R.drawable.shape_text_red);
                electronicInvoiceText.setTextColor(getResources().getColor(R.color.black_33));
                electronicInvoiceText.setBackgroundResource(R.drawable.shape_text_normal);
                noInvoiceText.setTextColor(getResources().getColor(R.color.black_33));
                noInvoiceText.setBackgroundResource(R.drawable.shape_text_normal);
                noInvoice_liner_title.setVisibility(View.VISIBLE);
                noInvoice_liner_detail.setVisibility(View.GONE);
                invoiceMode = 3;
                break;
            case R.id.electronicInvoiceText://电子发票
                electronicInvoiceText.setTextColor(getResources().getColor(R.color.color_searchback));
                electronicInvoiceText.setBackgroundResource(R.drawable.shape_text_red);
                pagerInvoiceText.setTextColor(getResources().getColor(R.color.black_33));
                pagerInvoiceText.setBackgroundResource(R.drawable.shape_text_normal);
                noInvoiceText.setTextColor(getResources().getColor(R.color.black_33));
                noInvoiceText.setBackgroundResource(R.drawable.shape_text_normal);
                noInvoice_liner_title.setVisibility(View.VISIBLE);
                // Electronic mode shows both sections, while paper mode shows only the title and
                // no-invoice mode hides both.
                noInvoice_liner_detail.setVisibility(View.VISIBLE);
                invoiceMode = 2;
                break;
            case R.id.noInvoiceText://无需发票
                noInvoiceText.setTextColor(getResources().getColor(R.color.color_searchback));
                noInvoiceText.setBackgroundResource(R.drawable.shape_text_red);
                electronicInvoiceText.setTextColor(getResources().getColor(R.color.black_33));
                electronicInvoiceText.setBackgroundResource(R.drawable.shape_text_normal);
                pagerInvoiceText.setTextColor(getResources().getColor(R.color.black_33));
                pagerInvoiceText.setBackgroundResource(R.drawable.shape_text_normal);
                noInvoice_liner_detail.setVisibility(View.GONE);
                noInvoice_liner_title.setVisibility(View.GONE);
                // Mode 1 needs no header data, and submitInvoice returns it without any checks.
                invoiceMode = 1;
                break;
            case R.id.personal://个人
                personal.setBackgroundResource(R.mipmap.select);
                company.setBackgroundResource(R.mipmap.select_off);
                // Switching the header type clears the name and the tax number, so values typed
                // for the other type are not submitted.
                name.setText("");
                noInvoice_edit_num.setText("");
                headerType = "个人";
                noInvoice_edit_num.setVisibility(View.GONE);
                // In paper mode the detail section stays hidden whichever header type is chosen.
                if (invoiceMode == 3)
                    noInvoice_liner_detail.setVisibility(View.GONE);

                break;
            case R.id.company://公司
                company.setBackgroundResource(R.mipmap.select);
                personal.setBackgroundResource(R.mipmap.select_off);
                headerType = "公司";
                name.setText("");
                noInvoice_edit_num.setText("");
                // The detail section is shown first and then hidden again for paper mode, so
                // choosing company in electronic, no-invoice or unset mode leaves it visible.
                noInvoice_edit_num.setVisibility(View.VISIBLE);
                noInvoice_liner_detail.setVisibility(View.VISIBLE);
                if (invoiceMode == 3)
                    noInvoice_liner_detail.setVisibility(View.GONE);


                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the picker is closed without setting a result, skips all
        // updates.
        if (data != null) {
            switch (requestCode) {
                case 1105:
                    // The picked header arrives as a Serializable under the invoice extra;
                    // fillInvoice sets the header type, tax number and name from it before the
                    // mode-specific visibility below is applied.
                    selectedInvoice = (InvoicesRes) data.getSerializableExtra("invoice");
                    fillInvoice(selectedInvoice);
                    // Only paper (3) and electronic (2) change visibility here: the tax-number
                    // field is shown for invoice type 1 and hidden otherwise, and the detail
                    // section is hidden for paper and shown for electronic. Modes 1 and -1 keep
                    // what fillInvoice set. For example, electronic mode with a type 1 header
                    // leaves both the tax number and the detail section visible.
                    switch (invoiceMode) {
                        case 3:
                            if (selectedInvoice.getInvoiceType() == 1) {
                                noInvoice_liner_title.setVisibility(View.VISIBLE);

                                noInvoice_edit_num.setVisibility(View.VISIBLE);
                            } else {
                                noInvoice_liner_title.setVisibility(View.VISIBLE);
                                noInvoice_edit_num.setVisibility(View.GONE);
                            }
                            noInvoice_liner_detail.setVisibility(View.GONE);
                            break;
                        case 2:
                            if (selectedInvoice.getInvoiceType() == 1) {
                                noInvoice_edit_num.setVisibility(View.VISIBLE);
                            } else {
                                noInvoice_edit_num.setVisibility(View.GONE);
                            }
                            noInvoice_liner_detail.setVisibility(View.VISIBLE);

                            break;
                    }

                    break;

                default:
                    break;

            }
        }


    }

    /**
     * Type 0 maps to a personal header with the tax-number field hidden and emptied; any other
     * value maps to company, with the field shown and filled from the saved header. The header
     * name is copied in both cases.
     */
    private void fillInvoice(InvoicesRes res) {
        if (res.getInvoiceType() == 0) {
            personal.setBackgroundResource(R.mipmap.select);
            company.setBackgroundResource(R.mipmap.select_off);
            noInvoice_edit_num.setVisibility(View.GONE);
            noInvoice_edit_num.setText("");
            headerType = "个人";
        } else {
            company.setBackgroundResource(R.mipmap.select);
            personal.setBackgroundResource(R.mipmap.select_off);
            noInvoice_edit_num.setVisibility(View.VISIBLE);
            noInvoice_edit_num.setText(res.getTaxpayerNumber() + "");
            headerType = "公司";
        }
        name.setText(res.getInvoiceTitle());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate, after which the bound view fields are null.
        unbinder.unbind();
    }

    /**
     * Every argument is copied into the Invoice first, so the returned object carries whatever was
     * typed, including fields hidden in the current mode. A style outside -1, 1, 2 and 3 matches
     * no case and does nothing.
     */
    private void submitInvoice(int style, String header, String name, String phoneNum, String email, String taxNum) {
        ShopCartListRes.Invoice invoice = new ShopCartListRes.Invoice();
        invoice.setStyle(style);
        invoice.setEmail(email);
        invoice.setInvoiceHeader(header);
        invoice.setPhoneNum(phoneNum);
        invoice.setName(name);
        invoice.setTaxpayerNumber(taxNum);
        switch (style) {
            // -1 means no mode button has been clicked yet.
            case -1:
                showToast("请选择发票类型");
                break;
            // No-invoice mode skips all checks and, unlike modes 2 and 3, puts no position extra
            // in the result.
            case 1:
                // intent is declared here, and the later cases assign it without declaring it
                // again because all cases share one switch scope; wrapping this case in braces
                // would stop them compiling.
                Intent intent = new Intent(SettingInvoiceInfoActivity.this, ComfirmOrderActivity.class);
                intent.putExtra("invoice", invoice);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 2:
                // Electronic mode with a header type requires a name and a phone number, then
                // checks the number with PhoneNumberValidator; the email is never checked. For
                // example, a company header with a name filled in and a phone the validator
                // rejects gives the correct-phone toast, and the screen stays open.
                if (header.equals("公司") || header.equals("个人")) {
                    if (header != "" && !headerName.equals("") && !phoneNum.equals("")) {
                        if (phoneNum.equals("")) {
                            showToast("请输入手机号");
                        } else if (!PhoneNumberValidator.isPhoneNumber(phoneNum)) {
                            showToast("请输入正确的手机号");
                        } else {
                            intent = new Intent(SettingInvoiceInfoActivity.this, ComfirmOrderActivity.class);
                            intent.putExtra("invoice", invoice);
                            intent.putExtra("position", position);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // Only the first missing item is reported, in the order header, name,
                        // phone.
                        if (header.equals("")) {
                            showToast("请选择发票抬头");
                        } else if (headerName.equals("")) {
                            showToast("请输入发票抬头名称");
                        } else if (phoneNum.equals("")) {
                            showToast("请输入收票人手机号");
                        }
                    }
                } else {
                    // Reached only when headerType is neither value, which in this class means it
                    // is still at its initial empty value; the empty check below then ends in the
                    // choose-header toast.
                    if (header != "" && !headerName.equals("")) {
                        intent = new Intent(SettingInvoiceInfoActivity.this, ComfirmOrderActivity.class);
                        intent.putExtra("invoice", invoice);
                        intent.putExtra("position", position);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        if (header.equals("")) {
                            showToast("请选择发票抬头");
                        } else if (headerName.equals("")) {
                            showToast("请输入发票抬头名称");
                        }
                    }

                }


                break;
            case 3:
                // Paper mode with a company header needs only a non-empty name; the tax number is
                // not required.
                if (header.equals("公司")) {
                    if (!"".equals(header) && !"".equals(headerName)) {
                        intent = new Intent(SettingInvoiceInfoActivity.this, ComfirmOrderActivity.class);
                        intent.putExtra("invoice", invoice);
                        intent.putExtra("position", position);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        if (header.equals("")) {
                            showToast("请选择发票抬头");
                        } else if (headerName.equals("")) {
                            showToast("请输入发票抬头名称");
                        }
                    }
                } else {
                    // This covers a personal or unset header in paper mode. A personal header with
                    // a name returns a result intent with no target class but the same invoice and
                    // position extras, and an unset header ends in the choose-header toast.
                    if (header != "" && !headerName.equals("")) {
                        intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("invoice", invoice);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        if (header.equals("")) {
                            showToast("请选择发票抬头");
                        } else if (headerName.equals("")) {
                            showToast("请输入发票抬头名称");
                        }
                    }

                }

                break;
        }
    }

}
