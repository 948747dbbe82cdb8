/*
 * Parameterless request for the full ad list; it sets no token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class HomeFirstReq extends BaseRequest{

    public HomeFirstReq(){

        this.url= "http://api.shop.example/api/ad/adListAll";
    }
}
