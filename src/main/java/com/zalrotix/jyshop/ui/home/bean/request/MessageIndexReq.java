/*
 * Parameterless request for the message index endpoint; the constructor sets no token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class MessageIndexReq extends BaseRequest{

    public MessageIndexReq(){
        this.url= "http://api.shop.example/api/message/index";
    }
}
