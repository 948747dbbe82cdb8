package com.zalrotix.jyshop.ui.customized.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * Answer to the fabric choice of a custom order: the number to pay it by and the amount to pay
 * (null when nothing is to be paid).
 */
public class AgreeFabricRes implements IJsonObj, Serializable {

    private String orderPayNumber;
    private String payAmount;

    public String getOrderPayNumber() {
        return orderPayNumber;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
