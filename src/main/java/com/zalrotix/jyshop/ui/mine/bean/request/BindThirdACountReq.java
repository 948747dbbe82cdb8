/*
 * Request that binds third-party accounts through the wxOpenId, qqOpenId and wbOpenId fields. The
 * constructor sets only the endpoint and loads no token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 绑定第三方账号
 */
public class BindThirdACountReq extends BaseRequest {

    public String wxOpenId;

    public String qqOpenId;

    public String wbOpenId;

    public BindThirdACountReq() {
        this.url = "http://api.shop.example/api/user/bindThirdAccount";
    }
}
