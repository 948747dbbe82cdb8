/*
 * Parameterless request for the user info endpoint; only the url is set.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class PersonalInfoReq extends BaseRequest {

    public PersonalInfoReq() {
        this.url = "http://api.shop.example/api/user/info";

    }
}
