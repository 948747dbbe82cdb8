/*
 * After-sale application for one ordered product, giving service type and return quantity, sent
 * with the stored token.
 */
package com.zalrotix.jyshop.ui.pay.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 申请售后
 */

public class RefundReq extends BaseRequest{

    public RefundReq(){
        this.token = JyApplication.loadToken();
        this.url= "http://api.shop.example/api/saleafter/apply";
    }

    public String orderProductId;
    public String serviceType;
    public String returnNum;

}
