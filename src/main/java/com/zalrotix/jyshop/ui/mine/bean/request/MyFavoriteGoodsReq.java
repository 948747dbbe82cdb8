/*
 * Followed-products list request paged by a zero-based page number. An unset pages is 0, the first
 * page, and the token is loaded at construction.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 我关注的商品（pages 从0开始）
 */
public class MyFavoriteGoodsReq extends BaseRequest {

    public int pages;

    public MyFavoriteGoodsReq() {
        this.url = "http://api.shop.example/api/productFollow/list";
        token = JyApplication.loadToken();
    }
}
