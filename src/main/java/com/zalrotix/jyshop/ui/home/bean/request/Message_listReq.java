/*
 * Request for the message list; type and pageSize stay 0 and id stays null unless the caller
 * assigns them.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class Message_listReq extends BaseRequest{

    public int type;

    public String id;

    public int pageSize;

    public Message_listReq(){
        this.url="http://api.shop.example/api/message/list";
    }
}
