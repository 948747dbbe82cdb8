/*
 * Request that creates an invoice title. The constructor sets the endpoint and copies the stored
 * login token from JyApplication into the inherited token field once, when the object is built.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 新增发票抬头
 */
public class AddInvoiceReq extends BaseRequest {

    public String invoiceTitle;

    /**
     * 0 个人, 1 公司
     */
    public int invoiceType;

    public String taxpayerNumber;

    public AddInvoiceReq() {
        this.url = "http://api.shop.example/api/ticketManger/addTicket";
        token = JyApplication.loadToken();
    }
}
