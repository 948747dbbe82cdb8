package com.zalrotix.jyshop.ui.pay.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * A bank card bound to the account. bankCode is the address of the bank's logo; ischecked marks
 * the card picked on screen.
 */
public class MyBackListRes implements IJsonObj, Serializable {

    private String userBankId;
    private String bankName;
    private String bankCard;
    private String bankType;
    private String bankCode;
    private boolean ischecked;

    public String getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
