/*
 * One order in the my-orders list: its ids and numbers, type and status codes, shop name and
 * sallerUrl, totals, and a list of OrderProductsBean for its lines. All fields are read-only
 * through getters. Both the order and its product bean implement Serializable, so the whole object
 * can travel in an Intent extra or Bundle, as long as the product list's runtime type is
 * serializable too.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表中的一个订单。
 */
public class MyOrderRes implements IJsonObj, Serializable {

    /**
     * int: it is put as the "orderId"/"OrderId" extras read with getIntExtra.
     */
    private int orderId;
    /**
     * A String, the type MyOrderDeleteReq.orderNumber takes, so it can be passed through
     * unchanged.
     */
    private String orderNumber;
    private String orderPayNumber;
    /**
     * 1 定制订单
     */
    private int orderType;
    /**
     * An int, while MyOrderReq.orderStatus is a String filter, so compare it with int codes, e.g.
     * 4, not "4".
     */
    private int orderStatus;
    private String shopName;
    private String sallerUrl;
    /**
     * Order-wide count. OrderProductsBean has no per-product quantity, so this is the only count
     * in the list reply.
     */
    private int buyNumber;
    /**
     * Doubles, so format them before display; for example, 0.1 + 0.2 does not sum to exactly 0.3.
     */
    private double payAmount;
    private double shipmentAmount;
    private List<OrderProductsBean> orderProducts;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPayNumber() {
        return orderPayNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSallerUrl() {
        return sallerUrl;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public double getShipmentAmount() {
        return shipmentAmount;
    }

    public List<OrderProductsBean> getOrderProducts() {
        return orderProducts;
    }

    /**
     * 订单中的一个商品
     */
    public static class OrderProductsBean implements Serializable {

        private String name;
        private String picImg;
        private String colorName;
        private String sizeName;
        /**
         * Named price here but productPrice in EvaluateRes.OrderProductsBean, so the two product
         * beans use different field names for their prices.
         */
        private double price;
        /**
         * 定制信息，JSON 文本
         */
        private String customValues;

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

        public double getPrice() {
            return price;
        }

        /**
         * Returns the raw JSON text. Callers must parse it and handle null, since the field has no
         * default.
         */
        public String getCustomValues() {
            return customValues;
        }
    }
}
