/*
 * Holds one entry of the favourite-goods response: top-level fields kept as plain Object so any
 * JSON value type fits, plus a list of ProductFollowsBean entries with concrete types. The outer
 * class implements IJsonObj and Serializable without adding any methods for them, while the nested
 * bean implements neither. Each nested bean also carries two view-state flags, Show and isChecked.
 * They start as true and false and change only through their setters.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * 我的商品收藏
 */

public class MyFavoriteGoodsRes implements IJsonObj,Serializable{

    /**
     * Typed as Object, this and the Object fields below accept whatever value the parser produces
     * for that key. A reader must check the runtime type or use toString before treating one as a
     * number or as text.
     */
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
     * One ProductFollowsBean per followed product. It stays null if the key is never set, so code
     * that iterates it needs a null check.
     */
    private List<ProductFollowsBean> productFollows;
    /**
     * The only top-level field typed as String; the nested bean keeps its own folllowDate as
     * Object.
     */
    private String folllowDate;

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

    public List<ProductFollowsBean> getProductFollows() {
        return productFollows;
    }

    public void setProductFollows(List<ProductFollowsBean> productFollows) {
        this.productFollows = productFollows;
    }

    /**
     * Nested entry with concrete types: ids and sales as int, createTime as long, and the display
     * fields as String.
     */
    public static class ProductFollowsBean {

        private int id;
        private int productId;
        private long createTime;
        private Object userId;
        private Object createBy;
        private String productName;
        private String showPrice;
        private String picImg;
        private int monthlySales;
        private String url;
        /**
         * These two stay Object, like the outer fields, even though the outer productFollows is a
         * typed list.
         */
        private Object folllowDate;
        private Object productFollows;
        /**
         * A boxed Boolean that starts true. setShow accepts null, in which case getShow returns
         * null and unboxing it in a condition throws NullPointerException.
         */
        private Boolean Show = true;

        /**
         * Reads the isChecked flag declared further down, which starts false and changes only
         * through setChecked.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        private boolean  isChecked = false;    //创建一个选中状态

        public Boolean getShow() {
            return Show;
        }

        public void setShow(Boolean show) {
            Show = show;
        }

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
    }
}
