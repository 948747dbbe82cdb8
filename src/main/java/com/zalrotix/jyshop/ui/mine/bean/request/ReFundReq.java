/*
 * Refund or reissue request. Every field, including ids, counts and serviceType, is a String,
 * unlike the int and double fields of AddSaleAfterReq, and the token is loaded at construction.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 提交退款/补发申请
 */
public class ReFundReq extends BaseRequest {

    public String orderNumber;

    public String orderProductId;

    public String imgUrls;

    public String orderId;

    public String productNumber;

    public String serviceReasonId;

    public String serviceRemarks;

    public String returnNum;

    public String serviceType;

    public ReFundReq() {
        this.url = "http://api.shop.example/api/saleafter/refund";
        token = JyApplication.loadToken();
    }
}
