package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * One brand of the "all brands of a group" screen: its picture, its name and the page of its
 * goods.
 */
public class BrandMoreRes implements IJsonObj, Serializable {

    private String name;
    private String background;
    private String url;

    public String getName() {
        return name;
    }

    public String getBackground() {
        return background;
    }

    public String getUrl() {
        return url;
    }
}
