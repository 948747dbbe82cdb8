/*
 * Holds a follow date and a list of ProductFollowsBean entries, alongside outer fields of its own
 * typed as Object. The nested bean repeats the same field names with concrete types (int ids and
 * sales, a long createTime, String text) and flips two of them: folllowDate is a String outside
 * and an Object inside, while productFollows is a List outside and an Object inside. Each entry
 * also carries a boolean selection flag that starts false and changes only through setSelect.
 * Every method just reads or writes one field, so calls may come in any order.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

public class FavoriteGoodsRes implements IJsonObj, Serializable {

    private Object id;
    private Object productId;
    private Object createTime;
    private Object userId;
    private Object createBy;
    private Object productName;
    private Object showPrice;
    private Object picImg;
    private Object monthlySales;
    private Object url;
    /**
     * On the outer object folllowDate is a String, while the field of the same name in
     * ProductFollowsBean is an Object. The spelling is used as written in both fields and their
     * accessors.
     */
    private String folllowDate;
    /**
     * Null until setProductFollows is called, so a loop over getProductFollows() needs a null
     * check; an empty list simply means no entries.
     */
    private List<ProductFollowsBean> productFollows;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(Object showPrice) {
        this.showPrice = showPrice;
    }

    public Object getPicImg() {
        return picImg;
    }

    public void setPicImg(Object picImg) {
        this.picImg = picImg;
    }

    public Object getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(Object monthlySales) {
        this.monthlySales = monthlySales;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public String getFolllowDate() {
        return folllowDate;
    }

    public void setFolllowDate(String folllowDate) {
        this.folllowDate = folllowDate;
    }

    /**
     * Returns the stored list itself, so adding, removing or reordering through it changes this
     * object's list.
     */
    public List<ProductFollowsBean> getProductFollows() {
        return productFollows;
    }

    public void setProductFollows(List<ProductFollowsBean> productFollows) {
        this.productFollows = productFollows;
    }

    /**
     * Uses the same field names as the outer class but with concrete types: int ids and sales, a
     * long createTime and String text fields.
     */
    public static class ProductFollowsBean implements Serializable {

        private int id;
        private int productId;
        /**
         * A long rather than an int, so it holds values above 2147483647 without overflow.
         */
        private long createTime;
        private Object userId;
        private Object createBy;
        private String productName;
        private String showPrice;
        private String picImg;
        private int monthlySales;
        private String url;
        private Object folllowDate;
        /**
         * An Object here, while the outer productFollows is a List of these beans.
         */
        private Object productFollows;
        /**
         * 是否被选中
         */
        private boolean isSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public String getPicImg() {
            return picImg;
        }

        public void setPicImg(String picImg) {
            this.picImg = picImg;
        }

        public int getMonthlySales() {
            return monthlySales;
        }

        public void setMonthlySales(int monthlySales) {
            this.monthlySales = monthlySales;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getFolllowDate() {
            return folllowDate;
        }

        public void setFolllowDate(Object folllowDate) {
            this.folllowDate = folllowDate;
        }

        public Object getProductFollows() {
            return productFollows;
        }

        public void setProductFollows(Object productFollows) {
            this.productFollows = productFollows;
        }

        /**
         * Under JavaBeans naming, this accessor pair describes a boolean property called select,
         * backed by the isSelect field. It stays false until setSelect(true) is called.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The field is not transient, so the flag set here is kept when an entry is serialized.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

    }
}
