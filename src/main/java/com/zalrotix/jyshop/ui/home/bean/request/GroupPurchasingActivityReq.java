/*
 * Parameterless request for the group-purchasing activity list; the only state it sets is the
 * inherited token, from JyApplication.loadToken(), and the url.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class GroupPurchasingActivityReq extends BaseRequest {

    public GroupPurchasingActivityReq(){
        token= JyApplication.loadToken();
        this.url= "http://api.shop.example/api/groupPurchasingActivity/groupPurchasingActivityList";
    }


}
