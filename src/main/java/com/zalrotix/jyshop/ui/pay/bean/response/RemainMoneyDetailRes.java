package com.zalrotix.jyshop.ui.pay.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * One movement of the balance. moneyType: 1 recharge, 2 withdrawal, 3 payment, 4 refund;
 * createDate is epoch milliseconds. moneyId of the last one loaded asks for the next page.
 */
public class RemainMoneyDetailRes implements IJsonObj, Serializable {

    private int moneyId;
    private int moneyType;
    private String moneyTypeName;
    private double money;
    private long createDate;

    public int getMoneyId() {
        return moneyId;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public String getMoneyTypeName() {
        return moneyTypeName;
    }

    public double getMoney() {
        return money;
    }

    public long getCreateDate() {
        return createDate;
    }
}
