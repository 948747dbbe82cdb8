/*
 * Request model for confirming orders: an address, an overall pay amount and a list of orders,
 * each with its products, amounts, coupon and group-purchase ids and optional invoice details.
 * Both lists start empty rather than null, so callers can add entries straight away.
 */
package com.zalrotix.jyshop.ui.pay.bean.request;

import java.util.ArrayList;
import java.util.List;

public class CreateConfirmReq {
    public List<orderList> orderList = new ArrayList<>();

    public double payAmount;
    public String addressId;
    /**
     * One order inside the request; its payAmount is separate from the top-level payAmount.
     */
    public static class orderList {

        public List<orderProducts> orderProducts = new ArrayList<>();

        public String remarks;
        public String shipmentAmount;
        public double orderAmount;
        public String orderType;
        public String sellerId;
        public String couponId;
        public String groupPurchaseId;
        public String groupPurchaseActivityId;
        public String buyNumber;
        public String invoiceType;
        public double payAmount;

        public orderInvoice orderInvoice;

        public static class orderProducts {

            public String spikeId;
            public String productNumber;
            public String price;
            public int buyNumber;
            /**
             * Boxed, so unlike buyNumber it can be left null.
             */
            public Double realPayPrice;
            public String payAmount;

            public String customValues;
            public String sizeName;
            public String name;
            public String colorName;
            public String picImg;
            public String productPrice;
            public String activeId;//活动ID
            public String cartId;//购物车ID
        }

        public static class orderInvoice {
            public String email;
            public String taxpayerNumber;
            public String telephone;
            public String invoiceTitle;


        }
    }


}
