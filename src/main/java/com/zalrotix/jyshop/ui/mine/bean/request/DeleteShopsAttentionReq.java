/*
 * Request that unfollows shops. Several follow ids can go in focusId joined by commas, e.g. "3,8",
 * and the token is loaded at construction.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 取消关注店铺（focusId 为逗号分隔的关注Id）
 */
public class DeleteShopsAttentionReq extends BaseRequest {

    public String focusId;

    public DeleteShopsAttentionReq() {
        this.url = "http://api.shop.example/api/focusShop/delete";
        token = JyApplication.loadToken();
    }
}
