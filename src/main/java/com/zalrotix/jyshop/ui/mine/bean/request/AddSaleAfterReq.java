package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 提交退货申请
 */
public class AddSaleAfterReq extends BaseRequest {

    public int serviceReasonId;

    public double amount;

    public double businessAmount;

    /**
     * Starts as null: ReturnOrRepGoodsActivity appends "," + url and then cuts the leading
     * text "null" off with substring(4).
     */
    public String imgUrls;

    public int orderId;

    public String orderNumber;

    public String orderProductId;

    public String productNumber;

    public String serviceRemarks;

    /**
     * 售后类型，退货为 2
     */
    public int serviceType;

    public String returnNum;

    public AddSaleAfterReq() {
        this.url = "http://api.shop.example/api/saleafter/add";
        token = JyApplication.loadToken();
    }
}
