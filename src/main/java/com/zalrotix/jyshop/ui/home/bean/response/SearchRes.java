package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * Answer of a search: the address of the page that lists the results.
 */
public class SearchRes implements IJsonObj, Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
