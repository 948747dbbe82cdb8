/*
 * Parameterless request for the shopping cart list; its constructor sets the url but no token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class ShopCartListReq extends BaseRequest{

    public ShopCartListReq(){
        this.url= "http://api.shop.example/api/shoppingCart/queryShoppingCarts";
    }
}
