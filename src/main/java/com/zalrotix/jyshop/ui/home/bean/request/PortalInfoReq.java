/*
 * Parameterless request for the user portal endpoint, setting no token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class PortalInfoReq extends BaseRequest {

    public PortalInfoReq(){
        this.url= "http://api.shop.example/api/user/portal";
    }
}
