/*
 * Paged points-history request. lastScoreId carries the previous page's last IntegralRes
 * experienceId, and the token is loaded at construction.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 积分明细（lastScoreId 为上一页最后一条的Id，空串为第一页）
 */
public class IntegralReq extends BaseRequest {

    public String lastScoreId;

    public IntegralReq() {
        this.url = "http://api.shop.example/api/user/getScoreInfo";
        token = JyApplication.loadToken();
    }
}
