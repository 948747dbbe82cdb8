package com.zalrotix.jyshop.ui.pay.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * An order handed over by an H5 page (the "webData" JSON), read with Gson; the confirm-order
 * screen also keeps its own state in it (the buyer's message, the chosen coupon and invoice).
 * It is not sent as it is: the screen builds a CreateConfirmReq from it.
 */
public class ComfirmByWeb {

    private double payAmount;
    /** 0 normal, 1 group buy, 2 flash sale, 3 customised. */
    private int orderType;
    private String groupPurchaseActivityId;
    private List<OrderListBean> orderList;
    /**
     * The chosen customisations, each a list of [name, price, custom id] as text.
     */
    private List<List<String>> customizationVos;
    /** The buyer's message, typed on the confirm-order screen. */
    private String message;

    public double getPayAmount() {
        return payAmount;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getGroupPurchaseActivityId() {
        return groupPurchaseActivityId;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public List<List<String>> getCustomizationVos() {
        return customizationVos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The order for one shop. Serializable because the list goes into an Intent. couponFaceValue
     * starts at 0.0 (no coupon), invoiceType at "1" (no invoice) and orderInvoice empty, since
     * the screen reads them before the user chooses anything.
     */
    public static class OrderListBean implements Serializable {

        private String sellerId;
        private int buyNumber;
        private double payAmount;
        private double shipmentAmount;
        private List<OrderProductsBean> orderProducts;
        private Double couponFaceValue = 0.0;
        private String couponId;
        private String couponName;
        private boolean selectDiscount;
        private String invoiceType = "1";
        private OrderInvoiceBean orderInvoice = new OrderInvoiceBean();

        public String getSellerId() {
            return sellerId;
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

        public void setShipmentAmount(double shipmentAmount) {
            this.shipmentAmount = shipmentAmount;
        }

        public List<OrderProductsBean> getOrderProducts() {
            return orderProducts;
        }

        public Double getCouponFaceValue() {
            return couponFaceValue;
        }

        public void setCouponFaceValue(Double couponFaceValue) {
            this.couponFaceValue = couponFaceValue;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public boolean isSelectDiscount() {
            return selectDiscount;
        }

        public void setSelectDiscount(boolean selectDiscount) {
            this.selectDiscount = selectDiscount;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public OrderInvoiceBean getOrderInvoice() {
            return orderInvoice;
        }
    }

    /**
     * One product of a shop's order.
     */
    public static class OrderProductsBean implements Serializable {

        private String productNumber;
        private String name;
        private String picImg;
        private String colorName;
        private String sizeName;
        private int buyNumber;
        private double price;
        private double productPrice;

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

        public int getBuyNumber() {
            return buyNumber;
        }

        public double getPrice() {
            return price;
        }

        public double getProductPrice() {
            return productPrice;
        }
    }

    /**
     * The invoice details of a shop's order.
     */
    public static class OrderInvoiceBean implements Serializable {

        private String invoiceTitle;
        private String taxpayerNumber;
        private String telephone;
        private String email;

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

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
