/*
 * Request for one after-sale record's details. serviceId is an int here, unlike the String cursor
 * in AfterSaleApplyRecordReq, and the token is loaded at construction.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 售后申请详情
 */
public class AfterSaleRecordDetailReq extends BaseRequest {

    public int serviceId;

    public AfterSaleRecordDetailReq() {
        this.url = "http://api.shop.example/api/saleafter/recordDetail";
        token = JyApplication.loadToken();
    }
}
