package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * 可申请售后的订单（一个店铺的一个订单及其商品）。
 */
public class AfterSaleRes implements IJsonObj, Serializable {

    /**
     * Paging cursor: the last order's id is sent back as AfterSaleApplyReq.orderId.
     */
    private int orderId;
    /**
     * String: it is put as the "ordernumber" extra and read with getStringExtra.
     */
    private String orderNumber;
    private String shopName;
    private List<OrderProductsBean> orderProducts;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getShopName() {
        return shopName;
    }

    public List<OrderProductsBean> getOrderProducts() {
        return orderProducts;
    }

    /**
     * 订单中的一个商品
     */
    public static class OrderProductsBean {

        /**
         * String: it is put as the "productId" extra and read with getStringExtra.
         */
        private String orderProductId;
        private String name;
        private String picImg;
        private String colorName;
        private String sizeName;
        private double productAmount;

        public String getOrderProductId() {
            return orderProductId;
        }

        public String getName() {
            return name;
        }

        public String getPicImg() {
            return picImg;
        }

        public String getColorName() {
            return colorName;
        }

        public String getSizeName() {
            return sizeName;
        }

        public double getProductAmount() {
            return productAmount;
        }
    }
}
