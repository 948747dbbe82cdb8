/*
 * Response bean for an after-sale eligibility check. It holds the order product's int orderId and
 * String productNumber behind read-only getters and implements IJsonObj and Serializable.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * 售后资格查询（RefundReq）的结果。
 */
public class ApplyRes implements IJsonObj, Serializable {

    private OrderProductBean orderProduct;

    public OrderProductBean getOrderProduct() {
        return orderProduct;
    }

    public static class OrderProductBean {

        private int orderId;
        private String productNumber;

        public int getOrderId() {
            return orderId;
        }

        public String getProductNumber() {
            return productNumber;
        }
    }
}
