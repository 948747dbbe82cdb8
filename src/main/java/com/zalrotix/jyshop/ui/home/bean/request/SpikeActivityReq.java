/*
 * Parameterless request for the spike activity list, with the token loaded from
 * JyApplication.loadToken() once in the constructor.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class SpikeActivityReq extends BaseRequest {

    public SpikeActivityReq() {
        token= JyApplication.loadToken();
        this.url= "http://api.shop.example/api/spikeActivity/spikeActivityList";
    }

}
