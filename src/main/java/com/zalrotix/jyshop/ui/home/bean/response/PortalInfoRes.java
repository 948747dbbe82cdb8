package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * The summary of the user's account: profile, balance, points, coupons, the counts of orders
 * and custom orders in each state, and the open ids of the bound WeChat, QQ and Weibo accounts
 * (null or empty when not bound).
 */
public class PortalInfoRes implements IJsonObj, Serializable {

    private String userName;
    private String telephone;
    private String picImg;
    private double money;
    private int score;
    private int couponsCount;
    private int orderWaitPayCount;
    private int orderWaitDeliverCount;
    private int saleAfterCount;
    private int customWaitCount;
    private int customWaitPayCount;
    private int customWaitReceiveCount;
    private String wxOpenId;
    private String qqOpenId;
    private String wbOpenId;

    public String getUserName() {
        return userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPicImg() {
        return picImg;
    }

    public double getMoney() {
        return money;
    }

    public int getScore() {
        return score;
    }

    public int getCouponsCount() {
        return couponsCount;
    }

    public int getOrderWaitPayCount() {
        return orderWaitPayCount;
    }

    public int getOrderWaitDeliverCount() {
        return orderWaitDeliverCount;
    }

    public int getSaleAfterCount() {
        return saleAfterCount;
    }

    public int getCustomWaitCount() {
        return customWaitCount;
    }

    public int getCustomWaitPayCount() {
        return customWaitPayCount;
    }

    public int getCustomWaitReceiveCount() {
        return customWaitReceiveCount;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getWbOpenId() {
        return wbOpenId;
    }
}
