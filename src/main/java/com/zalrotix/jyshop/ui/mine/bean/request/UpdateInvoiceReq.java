/*
 * Request that edits an invoice title: AddInvoiceReq's fields plus the invoiceId that picks the
 * record. An unset invoiceType is 0, a personal title, and the token is loaded at construction.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 修改发票抬头
 */
public class UpdateInvoiceReq extends BaseRequest {

    public String invoiceId;

    public String invoiceTitle;

    /**
     * 0 个人, 1 公司
     */
    public int invoiceType;

    public String taxpayerNumber;

    public UpdateInvoiceReq() {
        this.url = "http://api.shop.example/api/ticketManger/updateTicket";
        token = JyApplication.loadToken();
    }
}
