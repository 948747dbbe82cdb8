/*
 * Order detail response shared by the detail, evaluation and follow-up evaluation screens. It
 * carries top-level order, amount and invoice data, a nested OrderShipmentBean with the consignee
 * address, and a list of OrderProductsBean. Server-sent fields have getters only. The product bean
 * alone adds setters, for commodityDescription, comment, anonymity and imageArray, so an
 * evaluation screen can collect the user's input on the same objects it displayed and then copy it
 * into CommitEvaluateReq.productCommentContents.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：订单详情页、评价和追加评价共用（EvaluateReq）。
 */
public class EvaluateRes implements IJsonObj, Serializable {

    /**
     * An int, the same type as EvaluateReq.orderId, so it can be assigned there with no
     * conversion.
     */
    private int orderId;
    /**
     * A String, the type that orderNumber has in AddSaleAfterReq, ReFundReq and MyOrderDeleteReq.
     */
    private String orderNumber;
    /**
     * 0 普通订单, 1 定制订单, 3 隐藏商品售后操作
     */
    private int orderType;
    /**
     * Raw status code as an int. This class gives no meaning to its values, so compare it only
     * with codes known from the server.
     */
    private int orderStatus;
    private int sellerId;
    private String shopName;
    private String createTime;
    /**
     * 剩余付款时间，秒
     */
    private int freeTime;
    /**
     * Amounts are doubles, so sums can carry binary rounding error. Format them to two decimals
     * before display.
     */
    private double payAmount;
    private double shipmentAmount;
    /**
     * Order-wide item count, separate from each OrderProductsBean.buyNumber.
     */
    private int buyNumber;
    private String remarks;
    /**
     * 1 不开发票, 2 电子发票, 3 纸质发票
     */
    private int invoiceType;
    /**
     * These have no initializer, so they read as null when the reply leaves them out, as it may
     * for invoiceType 1.
     */
    private String invoiceTitle;
    private String taxpayerNumber;
    /**
     * Left null unless the reply fills it, so read the address through it only after a null check.
     */
    private OrderShipmentBean orderShipment;
    /**
     * Unlike imageArray, this list has no initializer, so it is null when the reply omits it.
     */
    private List<OrderProductsBean> orderProducts;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Seconds left to pay, as received. For example, 125 means 2 minutes 5 seconds, and the value
     * does not count down by itself.
     */
    public int getFreeTime() {
        return freeTime;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public double getShipmentAmount() {
        return shipmentAmount;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public OrderShipmentBean getOrderShipment() {
        return orderShipment;
    }

    public List<OrderProductsBean> getOrderProducts() {
        return orderProducts;
    }

    /**
     * 收货信息
     */
    public static class OrderShipmentBean {

        /**
         * Consignee fields use the same names as MyAddressRes and the address requests, one String
         * each.
         */
        private String userName;
        private String userPhone;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String userAdress;

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getUserAdress() {
            return userAdress;
        }
    }

    /**
     * 订单中的一个商品
     */
    public static class OrderProductsBean {

        /**
         * int: it is put as the "OrderId" extra and read with getIntExtra.
         */
        private int orderId;
        /**
         * A String, the type that CommitEvaluateReq.productCommentContents.orderProductId and
         * ReFundReq.orderProductId take.
         */
        private String orderProductId;
        /**
         * A String, matching productNumber in CommitEvaluateReq.productCommentContents and
         * ReFundReq.
         */
        private String productNumber;
        private String name;
        private String picImg;
        private String colorName;
        private String sizeName;
        /**
         * 定制信息，JSON 文本
         */
        private String customValues;
        private int buyNumber;
        private double productPrice;
        private double productAmount;
        /**
         * A String, the type AdditionalReq.commentId takes when a follow-up evaluation is posted.
         */
        private String commentId;
        /**
         * 描述相符星级（评价时填写）
         */
        private int commodityDescription;
        /**
         * 评价内容（评价时填写）
         */
        private String comment;
        /**
         * 匿名标记（评价时填写）
         */
        private int anonymity;
        /**
         * 选中的本地图片（评价时填写）。Starts empty: the server does not send it and the
         * evaluation list reads its size on every row.
         */
        private List<String> imageArray = new ArrayList<>();

        public int getOrderId() {
            return orderId;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public String getProductNumber() {
            return productNumber;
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

        public String getCustomValues() {
            return customValues;
        }

        public int getBuyNumber() {
            return buyNumber;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public double getProductAmount() {
            return productAmount;
        }

        public String getCommentId() {
            return commentId;
        }

        public int getCommodityDescription() {
            return commodityDescription;
        }

        /**
         * Stored as an int, while CommitEvaluateReq.productCommentContents.commodityDescription is
         * a String, so convert it when building the submission. It stays 0 until this setter is
         * called.
         */
        public void setCommodityDescription(int commodityDescription) {
            this.commodityDescription = commodityDescription;
        }

        public String getComment() {
            return comment;
        }

        /**
         * Holds the user's text. It stays null until set, since the field has no initializer.
         */
        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getAnonymity() {
            return anonymity;
        }

        /**
         * An int flag here, while CommitEvaluateReq's isAnonymity is a String, so convert it when
         * building the submission. It stays 0 until set.
         */
        public void setAnonymity(int anonymity) {
            this.anonymity = anonymity;
        }

        /**
         * Returns the live list, not a copy, so adding paths through this getter changes the bean
         * directly.
         */
        public List<String> getImageArray() {
            return imageArray;
        }

        /**
         * Replaces the list reference. Passing null would drop the empty-list default that every
         * evaluation row relies on when it reads the size.
         */
        public void setImageArray(List<String> imageArray) {
            this.imageArray = imageArray;
        }
    }
}
