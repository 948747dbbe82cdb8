/*
 * Request that updates the avatar image and sex, with the stored token loaded at construction. An
 * unset sex stays 0, which the field's codes treat as 保密.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 修改个人信息（头像、性别）
 */
public class ChangeUserInfoReq extends BaseRequest {

    public String picImg;

    /**
     * 0 保密, 1 男, 2 女
     */
    public int sex;

    public ChangeUserInfoReq() {
        this.url = "http://api.shop.example/api/user/updateInfo";
        token = JyApplication.loadToken();
    }
}
