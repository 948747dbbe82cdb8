package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 追加评价
 */
public class AdditionalReq extends BaseRequest {

    public String additionalContent;

    public String commentId;

    /**
     * Starts as null: OrderAppendEvaluateActivity appends "," + url and then cuts the leading
     * text "null," off with substring(5).
     */
    public String additionalPicImg;

    public AdditionalReq() {
        this.url = "http://api.shop.example/api/comment/additional";
        token = JyApplication.loadToken();
    }
}
