package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * One message of a message list. childType tells what the message is about and which screen
 * opens it; objId is the id of that object (an order, a replenishment), number an order number.
 * createTime is epoch milliseconds as text.
 */
public class Message_listRes implements IJsonObj, Serializable {

    private int id;
    private int childType;
    private int objId;
    private String number;
    private String shipSendAddressId;
    private String message;
    private String content;
    private String imgUrl;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getChildType() {
        return childType;
    }

    public int getObjId() {
        return objId;
    }

    public String getNumber() {
        return number;
    }

    public String getShipSendAddressId() {
        return shipSendAddressId;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
