/*
 * Request with no fields of its own, aimed at the file upload endpoint; it sets no token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class PersonalAvatarReq extends BaseRequest {


    public PersonalAvatarReq() {
        this.url = "http://api.shop.example/api/uploads/files";

    }
}
