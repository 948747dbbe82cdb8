/*
 * Request that unfollows products. Several follow ids can go in one call, joined by commas, e.g.
 * "12,15", and the token is loaded at construction.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 取消关注商品（id 为逗号分隔的关注Id）
 */
public class DeleteGoodsAttentionReq extends BaseRequest {

    public String id;

    public DeleteGoodsAttentionReq() {
        this.url = "http://api.shop.example/api/productFollow/delete";
        token = JyApplication.loadToken();
    }
}
