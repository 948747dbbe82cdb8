/*
 * Followed-shops list request paged by a zero-based pageNo. An unset pageNo is 0, the first page,
 * and the token is loaded at construction.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 我关注的店铺（pageNo 从0开始）
 */
public class MyFavoriteShopReq extends BaseRequest {

    public int pageNo;

    public MyFavoriteShopReq() {
        this.url = "http://api.shop.example/api/focusShop/list";
        token = JyApplication.loadToken();
    }
}
