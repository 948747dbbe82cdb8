/*
 * Parameterless request for the unread-message count; only the url is set.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class MessageReq extends BaseRequest{

    public MessageReq(){
        this.url= "http://api.shop.example/api/message/countNoReader";
    }
}
