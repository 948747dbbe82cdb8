package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * The number of unread messages of the user.
 */
public class MessageRes implements IJsonObj, Serializable {

    private int count;

    public int getCount() {
        return count;
    }
}
