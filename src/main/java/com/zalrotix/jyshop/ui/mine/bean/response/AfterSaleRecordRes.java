/*
 * Holds one record's values in private fields, each with a plain getter and setter, and nests two
 * product holders: a ProductBean under product and a ReissueProductBean under reissueProduct. No
 * method does anything beyond reading or writing its own field, so there is no logic, no shared
 * state between fields and no order in which calls must be made. A field that is never set keeps
 * its default, which is null for references and 0 for the int fields. The class and both nested
 * types implement Serializable, so a record and its nested products can go through Java
 * serialization together, provided the values held in the Object-typed fields are serializable
 * too.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * It has only the implicit no-argument constructor, so an instance starts empty and is filled
 * through the setters.
 */
public class AfterSaleRecordRes implements IJsonObj, Serializable {

    /**
     * This is a primitive int, so it is never null: an unset id reads as 0 and cannot be told
     * apart from a real id of 0.
     */
    private int serviceId;
    /**
     * Typed as Object, so it can hold a value of any type. Callers must test with instanceof or
     * cast before treating it as a number or text, and a wrong cast throws ClassCastException. The
     * same holds for every other Object field below.
     */
    private Object userId;
    /**
     * Stored as a String, though getUserName hands it back typed as Object.
     */
    private String userName;
    private String orderId;
    private Object orderNumber;
    private Object orderProductId;
    private Object serviceNumber;
    private Object serviceReasonId;
    private Object reasonName;
    /**
     * Kept as text, not as a number, so any sum or comparison needs a parse first, e.g. new
     * BigDecimal("12.50"). A null amount, or one that is not numeric, makes that parse throw.
     */
    private String amount;
    private Object imgUrls;
    private Object serviceRemarks;
    /**
     * A primitive int defaulting to 0, so a record whose type was never set looks the same as one
     * set to 0.
     */
    private int serviceType;
    private Object approveStatus;
    private Object approveRemarks;
    /**
     * This record-level status is an int, while ProductBean and ReissueProductBean each keep their
     * own serviceStatus typed as Object. The values are separate, and setting one does not change
     * the others.
     */
    private int serviceStatus;
    private Object createDate;
    private Object updateDate;
    /**
     * Null until setProduct is called, so chained reads such as getProduct().getPicImg() need a
     * null check first or they throw NullPointerException.
     */
    private ProductBean product;
    /**
     * Also null until set. Its type shares field names with ProductBean but not all field types,
     * so one cannot be assigned to the other. Values move between them only field by field, with
     * casts where the types differ.
     */
    private ReissueProductBean reissueProduct;
    private Object pageNo;
    private Object pageSize;
    private String shopName;
    private Object filePreFix;
    private Object orderShipment;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    /**
     * Returns Object even though the field is a String. Because setUserName accepts only a String,
     * the result is a String or null, so casting it to String cannot fail.
     */
    public Object getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Same pattern as getUserName: setOrderId takes a String, so the Object returned here is a
     * String or null.
     */
    public Object getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Object getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Object orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Object getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(Object orderProductId) {
        this.orderProductId = orderProductId;
    }

    public Object getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(Object serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public Object getServiceReasonId() {
        return serviceReasonId;
    }

    public void setServiceReasonId(Object serviceReasonId) {
        this.serviceReasonId = serviceReasonId;
    }

    public Object getReasonName() {
        return reasonName;
    }

    public void setReasonName(Object reasonName) {
        this.reasonName = reasonName;
    }

    /**
     * Returns the text exactly as stored, with no formatting or rounding. So "12.5" and "12.50"
     * come back unchanged and compare unequal as strings.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Object getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(Object imgUrls) {
        this.imgUrls = imgUrls;
    }

    public Object getServiceRemarks() {
        return serviceRemarks;
    }

    public void setServiceRemarks(Object serviceRemarks) {
        this.serviceRemarks = serviceRemarks;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public Object getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Object approveStatus) {
        this.approveStatus = approveStatus;
    }

    public Object getApproveRemarks() {
        return approveRemarks;
    }

    public void setApproveRemarks(Object approveRemarks) {
        this.approveRemarks = approveRemarks;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Returns the stored ProductBean itself, not a copy, so calling its setters changes the
     * product held by this record.
     */
    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Like getProduct, the returned object is the one held here, so edits made through it show up
     * in this record.
     */
    public ReissueProductBean getReissueProduct() {
        return reissueProduct;
    }

    public void setReissueProduct(ReissueProductBean reissueProduct) {
        this.reissueProduct = reissueProduct;
    }

    public Object getPageNo() {
        return pageNo;
    }

    public void setPageNo(Object pageNo) {
        this.pageNo = pageNo;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Object getFilePreFix() {
        return filePreFix;
    }

    public void setFilePreFix(Object filePreFix) {
        this.filePreFix = filePreFix;
    }

    public Object getOrderShipment() {
        return orderShipment;
    }

    public void setOrderShipment(Object orderShipment) {
        this.orderShipment = orderShipment;
    }

    /**
     * Holds one product's values with getters and setters only. As a static nested class it keeps
     * no link to an enclosing record, so it can be created on its own with new
     * AfterSaleRecordRes.ProductBean().
     */
    public static class ProductBean implements Serializable {

        private Object orderProductId;
        private Object orderId;
        private Object productNumber;
        private Object name;
        /**
         * picImg is a String here but Object in ReissueProductBean, so assigning getPicImg() to a
         * String works directly here but needs a cast on a ReissueProductBean.
         */
        private String picImg;
        private Object productSpecNumber;
        private Object productSpecName;
        private Object price;
        private Object score;
        /**
         * An int, unlike the Object buyNumber in ReissueProductBean, so it is never null and reads
         * 0 when unset.
         */
        private int buyNumber;
        private Object productScore;
        private Object productAmount;
        private Object commentStatus;
        private Object updateDate;
        private Object createDate;
        private Object colorId;
        /**
         * colorName and sizeName are Strings here but Object in ReissueProductBean.
         */
        private String colorName;
        private Object sizeId;
        private String sizeName;
        private Object activeId;
        /**
         * An Object, separate from the int serviceStatus on the enclosing record; no code in this
         * class keeps the two in step.
         */
        private Object serviceStatus;
        private Object customValues;
        private Object shipmentPrice;
        private Object returnNum;
        private Object realPayPrice;
        /**
         * commemtCount is the only field declared int in both this class and ReissueProductBean.
         * The name is spelled this way in the field and in both accessors, so callers must use it
         * as written.
         */
        private int commemtCount;
        private Object shopId;
        private Object cartId;
        private Object commentId;
        private Object productPrice;


        public Object getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(Object orderProductId) {
            this.orderProductId = orderProductId;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(Object productNumber) {
            this.productNumber = productNumber;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getPicImg() {
            return picImg;
        }

        public void setPicImg(String picImg) {
            this.picImg = picImg;
        }

        public Object getProductSpecNumber() {
            return productSpecNumber;
        }

        public void setProductSpecNumber(Object productSpecNumber) {
            this.productSpecNumber = productSpecNumber;
        }

        public Object getProductSpecName() {
            return productSpecName;
        }

        public void setProductSpecName(Object productSpecName) {
            this.productSpecName = productSpecName;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        /**
         * Returns the primitive directly, so it can feed arithmetic without a cast. For example, a
         * buyNumber of 3 times a parsed price of 10 gives 30, and an unset count yields 0.
         */
        public int getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public Object getProductScore() {
            return productScore;
        }

        public void setProductScore(Object productScore) {
            this.productScore = productScore;
        }

        public Object getProductAmount() {
            return productAmount;
        }

        public void setProductAmount(Object productAmount) {
            this.productAmount = productAmount;
        }

        public Object getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(Object commentStatus) {
            this.commentStatus = commentStatus;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getColorId() {
            return colorId;
        }

        public void setColorId(Object colorId) {
            this.colorId = colorId;
        }

        /**
         * Returns the String as stored, which is null if it was never set.
         */
        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public Object getSizeId() {
            return sizeId;
        }

        public void setSizeId(Object sizeId) {
            this.sizeId = sizeId;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public Object getActiveId() {
            return activeId;
        }

        public void setActiveId(Object activeId) {
            this.activeId = activeId;
        }

        public Object getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(Object serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public Object getCustomValues() {
            return customValues;
        }

        public void setCustomValues(Object customValues) {
            this.customValues = customValues;
        }

        public Object getShipmentPrice() {
            return shipmentPrice;
        }

        public void setShipmentPrice(Object shipmentPrice) {
            this.shipmentPrice = shipmentPrice;
        }

        public Object getReturnNum() {
            return returnNum;
        }

        public void setReturnNum(Object returnNum) {
            this.returnNum = returnNum;
        }

        public Object getRealPayPrice() {
            return realPayPrice;
        }

        public void setRealPayPrice(Object realPayPrice) {
            this.realPayPrice = realPayPrice;
        }

        public int getCommemtCount() {
            return commemtCount;
        }

        public void setCommemtCount(int commemtCount) {
            this.commemtCount = commemtCount;
        }

        public Object getShopId() {
            return shopId;
        }

        public void setShopId(Object shopId) {
            this.shopId = shopId;
        }

        public Object getCartId() {
            return cartId;
        }

        public void setCartId(Object cartId) {
            this.cartId = cartId;
        }

        public Object getCommentId() {
            return commentId;
        }

        public void setCommentId(Object commentId) {
            this.commentId = commentId;
        }

        public Object getProductPrice() {
            return productPrice;
        }

        /**
         * Takes any Object with no type check, so a String, a number or null are all accepted and
         * returned unchanged by getProductPrice.
         */
        public void setProductPrice(Object productPrice) {
            this.productPrice = productPrice;
        }
    }

    /**
     * Parallel to ProductBean with the same field names, but a separate class with no shared
     * supertype besides Object and Serializable. A method taking one type will not accept the
     * other.
     */
    public static class ReissueProductBean implements Serializable {

        private Object orderProductId;
        private Object orderId;
        private Object productNumber;
        /**
         * name is a String here but Object in ProductBean; picImg just below is the reverse.
         */
        private String name;
        private Object picImg;
        private Object productSpecNumber;
        private Object productSpecName;
        private Object price;
        private Object score;
        /**
         * An Object here rather than an int, so it starts null. A numeric read needs a cast such
         * as ((Number) getBuyNumber()).intValue(), which throws if the value is null or not a
         * Number.
         */
        private Object buyNumber;
        private Object productScore;
        private Object productAmount;
        private Object commentStatus;
        private Object updateDate;
        private Object createDate;
        private Object colorId;
        private Object colorName;
        private Object sizeId;
        private Object sizeName;
        private Object activeId;
        private Object serviceStatus;
        private Object customValues;
        private Object shipmentPrice;
        private Object returnNum;
        private Object realPayPrice;
        /**
         * The only field in this class declared int, so it reads 0 when never set.
         */
        private int commemtCount;
        private Object shopId;
        private Object cartId;
        private Object commentId;
        private Object productPrice;

        public Object getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(Object orderProductId) {
            this.orderProductId = orderProductId;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(Object productNumber) {
            this.productNumber = productNumber;
        }

        /**
         * Returns the String directly, so no cast is needed here, unlike getName on ProductBean.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getPicImg() {
            return picImg;
        }

        public void setPicImg(Object picImg) {
            this.picImg = picImg;
        }

        public Object getProductSpecNumber() {
            return productSpecNumber;
        }

        public void setProductSpecNumber(Object productSpecNumber) {
            this.productSpecNumber = productSpecNumber;
        }

        public Object getProductSpecName() {
            return productSpecName;
        }

        public void setProductSpecName(Object productSpecName) {
            this.productSpecName = productSpecName;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public Object getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(Object buyNumber) {
            this.buyNumber = buyNumber;
        }

        public Object getProductScore() {
            return productScore;
        }

        public void setProductScore(Object productScore) {
            this.productScore = productScore;
        }

        public Object getProductAmount() {
            return productAmount;
        }

        public void setProductAmount(Object productAmount) {
            this.productAmount = productAmount;
        }

        public Object getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(Object commentStatus) {
            this.commentStatus = commentStatus;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getColorId() {
            return colorId;
        }

        public void setColorId(Object colorId) {
            this.colorId = colorId;
        }

        public Object getColorName() {
            return colorName;
        }

        public void setColorName(Object colorName) {
            this.colorName = colorName;
        }

        public Object getSizeId() {
            return sizeId;
        }

        public void setSizeId(Object sizeId) {
            this.sizeId = sizeId;
        }

        public Object getSizeName() {
            return sizeName;
        }

        public void setSizeName(Object sizeName) {
            this.sizeName = sizeName;
        }

        public Object getActiveId() {
            return activeId;
        }

        public void setActiveId(Object activeId) {
            this.activeId = activeId;
        }

        public Object getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(Object serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public Object getCustomValues() {
            return customValues;
        }

        public void setCustomValues(Object customValues) {
            this.customValues = customValues;
        }

        public Object getShipmentPrice() {
            return shipmentPrice;
        }

        public void setShipmentPrice(Object shipmentPrice) {
            this.shipmentPrice = shipmentPrice;
        }

        public Object getReturnNum() {
            return returnNum;
        }

        public void setReturnNum(Object returnNum) {
            this.returnNum = returnNum;
        }

        public Object getRealPayPrice() {
            return realPayPrice;
        }

        public void setRealPayPrice(Object realPayPrice) {
            this.realPayPrice = realPayPrice;
        }

        public int getCommemtCount() {
            return commemtCount;
        }

        public void setCommemtCount(int commemtCount) {
            this.commemtCount = commemtCount;
        }

        public Object getShopId() {
            return shopId;
        }

        public void setShopId(Object shopId) {
            this.shopId = shopId;
        }

        public Object getCartId() {
            return cartId;
        }

        public void setCartId(Object cartId) {
            this.cartId = cartId;
        }

        public Object getCommentId() {
            return commentId;
        }

        public void setCommentId(Object commentId) {
            this.commentId = commentId;
        }

        public Object getProductPrice() {
            return productPrice;
        }

        /**
         * Stores whatever Object it is given without checks, and getProductPrice returns that same
         * reference.
         */
        public void setProductPrice(Object productPrice) {
            this.productPrice = productPrice;
        }
    }
}
