/*
 * Request that sends a keyword to the shop-or-product search endpoint, without a token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class SearchReq extends BaseRequest{

    public String keyword;

    public SearchReq(){
        this.url= "http://api.shop.example/api/productInfo/shopOrProduct";
    }
}
