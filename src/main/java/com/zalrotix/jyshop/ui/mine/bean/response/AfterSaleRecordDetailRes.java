/*
 * Holds one after-sale service record as plain mutable fields, with a getter and setter for each
 * field, plus a nested product snapshot. Each accessor only reads or writes its own field, so
 * members share no state, need no call order and do no validation, and a getter returns exactly
 * what its setter stored. The outer class and ProductBean both implement Serializable, so a filled
 * instance survives Java serialization only while every Object-typed field holds a serializable
 * value or null.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and bytes written before such a change then fail to deserialize
 * with InvalidClassException.
 */
public class AfterSaleRecordDetailRes implements IJsonObj, Serializable {


    /**
     * total, totalPage, offset, limit and current are paging counters kept next to a single
     * record's fields. Nothing in this class links or checks them; for example, totalPage is not
     * computed from total and limit.
     */
    private int total;
    private int totalPage;
    private int offset;
    private int limit;
    private int current;
    /**
     * sort and order, like every Object-typed field here, accept any value, and the runtime type
     * is whatever the populating code supplies. Readers must check with instanceof before casting,
     * and a non-serializable value makes serializing the whole record throw
     * NotSerializableException.
     */
    private Object sort;
    private Object order;
    /**
     * serviceId is a primitive int, so it is never null. Left unset, it reads as 0, which callers
     * cannot tell apart from a real id of 0.
     */
    private int serviceId;
    private Object userId;
    private Object userName;
    private Object orderId;
    private Object orderNumber;
    private Object orderProductId;
    /**
     * serviceNumber is a long, so it can hold values above Integer.MAX_VALUE (2147483647). An
     * (int) cast would silently wrap such a number into a different value.
     */
    private long serviceNumber;
    private Object serviceReasonId;
    private String reasonName;
    /**
     * amount is a double, so a decimal such as 0.1 is stored as its nearest binary fraction. Sums
     * can show tiny errors (0.1 + 0.2 gives 0.30000000000000004), so shown figures need rounding
     * to the wanted decimals.
     */
    private double amount;
    /**
     * imgUrls keeps all image references in one String, and this class does no splitting, so any
     * list form has to be parsed by the caller.
     */
    private String imgUrls;
    private String serviceRemarks;
    /**
     * serviceType, approveStatus and serviceStatus are bare int codes with no constants or range
     * checks here. Any int is accepted, and an unset one reads as 0.
     */
    private int serviceType;
    private int approveStatus;
    private String approveRemarks;
    private int serviceStatus;
    /**
     * createDate and updateDate stay unparsed Strings with no date format applied here, so
     * comparing or ordering them depends on the text that was supplied.
     */
    private String createDate;
    private String updateDate;
    /**
     * product is written with this object by Java serialization. ProductBean implements
     * Serializable, so the values held in its fields must be serializable as well.
     */
    private ProductBean product;
    /**
     * reissueProduct is typed Object rather than ProductBean, so no nested product structure is
     * built for it here.
     */
    private Object reissueProduct;
    /**
     * pageSize is an Object while limit is an int, and this class does not keep the two in step.
     */
    private Object pageSize;
    private String shopName;
    private Object filePreFix;
    private Object orderShipment;
    private Object saleAfterType;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public Object getOrder() {
        return order;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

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

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getOrderId() {
        return orderId;
    }

    public void setOrderId(Object orderId) {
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

    public long getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(long serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public Object getServiceReasonId() {
        return serviceReasonId;
    }

    public void setServiceReasonId(Object serviceReasonId) {
        this.serviceReasonId = serviceReasonId;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getServiceRemarks() {
        return serviceRemarks;
    }

    public void setServiceRemarks(String serviceRemarks) {
        this.serviceRemarks = serviceRemarks;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproveRemarks() {
        return approveRemarks;
    }

    public void setApproveRemarks(String approveRemarks) {
        this.approveRemarks = approveRemarks;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Returns the stored ProductBean reference itself, or null if none was set, so changes made
     * through the returned bean are seen by this record.
     */
    public ProductBean getProduct() {
        return product;
    }

    /**
     * Stores the passed reference without copying it or checking for null, so later edits to that
     * ProductBean show up here, and passing null clears the product.
     */
    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public Object getReissueProduct() {
        return reissueProduct;
    }

    public void setReissueProduct(Object reissueProduct) {
        this.reissueProduct = reissueProduct;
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

    public Object getSaleAfterType() {
        return saleAfterType;
    }

    public void setSaleAfterType(Object saleAfterType) {
        this.saleAfterType = saleAfterType;
    }

    /**
     * Being a static nested class, ProductBean holds no hidden reference to an enclosing record
     * and can be created and serialized on its own. Like the outer class, it declares no
     * serialVersionUID, so its derived id changes whenever its fields change.
     */
    public static class ProductBean implements Serializable {

        private Object productId;
        private Object productNumber;
        private String name;
        private String picImg;
        private Object productSpecNumber;
        private Object productSpecName;
        private Object price;
        private Object score;
        /**
         * buyNumber and commemtCount are ProductBean's only primitive fields, so they read as 0
         * when unset, while every other field reads as null.
         */
        private int buyNumber;
        private Object productScore;
        private Object productAmount;
        private Object commentStatus;
        /**
         * updateDate and createDate are Object here but String on the outer record, so moving
         * values between the two levels needs a type check or conversion.
         */
        private Object updateDate;
        private Object createDate;
        private Object colorId;
        private String colorName;
        private Object sizeId;
        private String sizeName;
        private Object activeId;
        /**
         * serviceStatus is an Object here but an int on the outer record; they are separate
         * fields, and nothing keeps them equal.
         */
        private Object serviceStatus;
        private Object customValues;
        private Object shipmentPrice;
        private Object returnNum;
        private Object realPayPrice;
        private int commemtCount;
        private Object shopId;
        private Object cartId;
        private Object commentId;
        /**
         * orderProductId, and orderId declared further down, repeat names found on the outer
         * record. Each level stores its own value, and nothing here keeps the two in agreement.
         */
        private Object orderProductId;

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        /**
         * This field is declared after the getter and setter that use it. Java lets methods refer
         * to a field declared later in the class body, so moving this declaration changes nothing.
         */
        private Object orderId;
        /**
         * productPrice and price are separate Object fields, and neither one is derived from the
         * other.
         */
        private Object productPrice;

        public Object getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(Object orderProductId) {
            this.orderProductId = orderProductId;
        }

        public Object getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(Object productNumber) {
            this.productNumber = productNumber;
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

        public Object getProductId() {
            return productId;
        }

        public void setProductId(Object productId) {
            this.productId = productId;
        }

        public Object getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(Object productPrice) {
            this.productPrice = productPrice;
        }
    }
}
