/*
 * Paged request for after-sale application records. The constructor sets the endpoint and loads
 * the stored token, and serviceId is the paging cursor the caller supplies.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 售后申请记录（serviceId 为上一页最后一条的售后Id，空串为第一页）
 */
public class AfterSaleApplyRecordReq extends BaseRequest {

    public String serviceId;

    public AfterSaleApplyRecordReq() {
        this.url = "http://api.shop.example/api/saleafter/recordList";
        token = JyApplication.loadToken();
    }
}
