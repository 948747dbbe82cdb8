/*
 * Invoice-title list request, paged by invoiceId, which is the last id of the previous page. The
 * constructor sets the endpoint and the stored token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 发票抬头列表（invoiceId 为上一页最后一条的发票Id）
 */
public class InvoicesReq extends BaseRequest {

    public String invoiceId;

    public InvoicesReq() {
        this.url = "http://api.shop.example/api/ticketManger/ticketList";
        token = JyApplication.loadToken();
    }
}
