/*
 * Request bean whose constructor sets the inherited url to the Personality list endpoint, with
 * public sortId and pages fields.
 */
package com.zalrotix.jyshop.ui.customized.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class CustoGoodsReq extends BaseRequest {

    public CustoGoodsReq() {
        this.url = "http://api.shop.example/api/Personality/list";
    }

    /**
     * 分类ID
     */
    public String sortId;

    /**
     * 页码
     */
    public int pages;

}
