/*
 * Request that acts on one invoice title by invoiceId. The constructor defaults to the set-default
 * endpoint and copies the stored token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 设为默认发票抬头（删除时调用方改写 url）
 */
public class UpDataInvoicesReq extends BaseRequest {

    public String invoiceId;

    public UpDataInvoicesReq() {
        this.url = "http://api.shop.example/api/ticketManger/setDefaultTicket";
        token = JyApplication.loadToken();
    }
}
