/*
 * Request for the cart attributes query that carries productNumber; the constructor sets the url
 * and copies JyApplication.loadToken() into the inherited token once, when the object is built.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class AttributesReq extends BaseRequest {

    public String productNumber;

    public AttributesReq(){
        this.url= "http://api.shop.example/api/shoppingCart/queryAttributes";
        token= JyApplication.loadToken();
    }
}
