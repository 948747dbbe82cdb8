/*
 * One invoice title from the list: its id, personal or company type, title, taxpayer number and
 * default flag. Every field except invoiceId has a setter, so a screen can change the type, title,
 * taxpayer number or default mark on the loaded object without reloading, while invoiceId stays as
 * received.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * 发票抬头。
 */
public class InvoicesRes implements IJsonObj, Serializable {

    private String invoiceId;
    /**
     * 0 个人, 1 公司
     */
    private int invoiceType;
    private String invoiceTitle;
    private String taxpayerNumber;
    /**
     * 1 默认抬头
     */
    private int defaultFlag;

    public String getInvoiceId() {
        return invoiceId;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Only 1 marks the default. Setting it here changes this object alone, and nothing in this
     * class sends the change.
     */
    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
