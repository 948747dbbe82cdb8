/*
 * Holds one ordered product chosen for after-sales service. Being Serializable, the whole object
 * can travel as an Intent extra. orderId, productNumber and price have getters only, so they keep
 * their parsed values, while the other product fields also have setters and can be filled in or
 * changed by code after parsing.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * 申请售后的订单商品。Passed on to ReturnOrRepGoodsActivity as the "res" extra.
 */
public class SelectServiceRes implements IJsonObj, Serializable {

    /**
     * orderId is an int while orderProductId is text, so the two are never interchangeable when
     * passed on.
     */
    private int orderId;
    private String orderProductId;
    private String productNumber;
    private String name;
    private String picImg;
    private String colorName;
    private String sizeName;
    private double price;
    /**
     * productAmount is kept apart from price and, unlike price, can be set after parsing.
     */
    private double productAmount;
    /**
     * Stays 0 if the parser never sets it.
     */
    private int buyNumber;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicImg() {
        return picImg;
    }

    public void setPicImg(String picImg) {
        this.picImg = picImg;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public double getPrice() {
        return price;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }
}
