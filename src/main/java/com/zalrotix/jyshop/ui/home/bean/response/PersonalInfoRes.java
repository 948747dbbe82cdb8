package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * The user's profile: avatar, member level and sex (0 not given, 1 male, 2 female).
 */
public class PersonalInfoRes implements IJsonObj, Serializable {

    private String picImg;
    private String levelName;
    private int sex;

    public String getPicImg() {
        return picImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getSex() {
        return sex;
    }
}
