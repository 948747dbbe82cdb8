package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * The cart lines of one shop. The cart screen and the confirm-order screen also keep their own
 * state here: the selection, the chosen invoice, the buyer's message and the chosen coupon. The
 * whole bean travels to the confirm-order screen as the Serializable extra "payList".
 */
public class ShopCartListRes implements IJsonObj, Serializable {

    private int sellerId;
    private String shopName;
    private List<ProductListBean> productList;
    /** Shipping fee of the shop's order; 0 when the server gives none. */
    private Double shipmentPrice = 0.0;
    /**
     * Whether every line of the shop is selected. Public because the cart screen reads the field
     * directly as well as through isAllSelect().
     */
    public boolean isAllSelect;
    /** The invoice chosen for the shop's order; style -1 until one is chosen. */
    private Invoice invoice = new Invoice();
    /** The buyer's message to the shop, typed on the confirm-order screen. */
    private String leave_message;

    public int getSellerId() {
        return sellerId;
    }

    public String getShopName() {
        return shopName;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public Double getShipmentPrice() {
        return shipmentPrice;
    }

    /** Set by the confirm-order screen from the checkout's fee for this shop. */
    public void setShipmentPrice(Double shipmentPrice) {
        this.shipmentPrice = shipmentPrice;
    }

    public boolean isAllSelect() {
        return isAllSelect;
    }

    public void setAllSelect(boolean allSelect) {
        this.isAllSelect = allSelect;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public String getLeave_message() {
        return leave_message;
    }

    public void setLeave_message(String leave_message) {
        this.leave_message = leave_message;
    }

    /**
     * One cart line. type: 0 normal, 1 group buy, 2 flash sale, 3 customised; customValues is
     * the JSON text of a CustomValue (empty for goods that are not customised).
     */
    public static class ProductListBean implements Serializable {

        private int cartId;
        private String productNumber;
        private String name;
        private String picImg;
        private String colorName;
        private String sizeName;
        private int buyNumber;
        private double productPrice;
        /** productPrice × buyNumber, kept up to date by the cart screen. */
        private double productAmount;
        private int type;
        private String customValues;
        private boolean selected;
        private double shipmentPrice;
        /** The coupon chosen on the confirm-order screen. */
        private double discountFaceValue;
        private String discountId;
        private String discountName;
        private boolean selectDiscount;

        public int getCartId() {
            return cartId;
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

        public int getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public void setProductAmount(double productAmount) {
            this.productAmount = productAmount;
        }

        public int getType() {
            return type;
        }

        public String getCustomValues() {
            return customValues;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public double getShipmentPrice() {
            return shipmentPrice;
        }

        public void setShipmentPrice(double shipmentPrice) {
            this.shipmentPrice = shipmentPrice;
        }

        public double getDiscountFaceValue() {
            return discountFaceValue;
        }

        public void setDiscountFaceValue(double discountFaceValue) {
            this.discountFaceValue = discountFaceValue;
        }

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public boolean isSelectDiscount() {
            return selectDiscount;
        }

        public void setSelectDiscount(boolean selectDiscount) {
            this.selectDiscount = selectDiscount;
        }
    }

    /**
     * An invoice as chosen on the invoice screen. style: -1 none chosen, 1 no invoice,
     * 2 electronic, 3 paper; invoiceHeader is "个人" or "公司", name the header's text.
     */
    public static class Invoice implements Serializable {

        private int style = -1;
        private String invoiceHeader;
        private String name;
        private String phoneNum;
        private String email;
        private String taxpayerNumber;

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getInvoiceHeader() {
            return invoiceHeader;
        }

        public void setInvoiceHeader(String invoiceHeader) {
            this.invoiceHeader = invoiceHeader;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTaxpayerNumber() {
            return taxpayerNumber;
        }

        public void setTaxpayerNumber(String taxpayerNumber) {
            this.taxpayerNumber = taxpayerNumber;
        }
    }
}
