/*
 * Holds a focusDate and a list of UserFocusShopVOSBean entries, alongside outer fields typed as
 * Object. Each nested entry repeats the outer field names with concrete types (int ids and
 * focusNum, String text). It also adds a shopUrl the outer class lacks and carries a boolean
 * selection flag changed only through setSelect. Methods only read or write their own field, so no
 * state is shared between them and calls may come in any order.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

public class FavoriteShopRes implements IJsonObj, Serializable {

    /**
     * An Object on the outer class but an int in UserFocusShopVOSBean; the same split applies to
     * userId, sellerId and focusNum.
     */
    private Object focusId;
    private Object userId;
    private Object sellerId;
    private Object createDate;
    private Object shopName;
    private Object logoUrl;
    private Object focusNum;
    /**
     * A String here but an Object in the nested bean.
     */
    private String focusDate;
    /**
     * Null until set. getUserFocusShopVOS returns this same list, so changes made through the
     * returned list show up here.
     */
    private List<UserFocusShopVOSBean> userFocusShopVOS;

    public Object getFocusId() {
        return focusId;
    }

    public void setFocusId(Object focusId) {
        this.focusId = focusId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getSellerId() {
        return sellerId;
    }

    public void setSellerId(Object sellerId) {
        this.sellerId = sellerId;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getShopName() {
        return shopName;
    }

    public void setShopName(Object shopName) {
        this.shopName = shopName;
    }

    public Object getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(Object logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Object getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(Object focusNum) {
        this.focusNum = focusNum;
    }

    public String getFocusDate() {
        return focusDate;
    }

    public void setFocusDate(String focusDate) {
        this.focusDate = focusDate;
    }

    public List<UserFocusShopVOSBean> getUserFocusShopVOS() {
        return userFocusShopVOS;
    }

    public void setUserFocusShopVOS(List<UserFocusShopVOSBean> userFocusShopVOS) {
        this.userFocusShopVOS = userFocusShopVOS;
    }

    /**
     * Static nested, so entries can be created without an outer FavoriteShopRes instance, and an
     * entry holds no reference back to the list that contains it.
     */
    public static class UserFocusShopVOSBean implements Serializable {

        /**
         * Primitive ints, so unset ids read as 0 rather than null.
         */
        private int focusId;
        private int userId;
        private int sellerId;
        private String createDate;
        private String shopName;
        private String logoUrl;
        private int focusNum;
        private Object focusDate;
        /**
         * Only the nested entry has shopUrl; the outer class has no such field.
         */
        private String shopUrl;
        private Object userFocusShopVOS;

        /**
         * 是否被选中
         */
        private boolean isSelect;

        public String getShopUrl() {
            return shopUrl;
        }

        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
        }

        /**
         * Together with setSelect this forms a JavaBeans boolean property named select. The flag
         * starts false and, as a non-transient field, travels with the entry through
         * serialization.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getFocusId() {
            return focusId;
        }

        public void setFocusId(int focusId) {
            this.focusId = focusId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getFocusNum() {
            return focusNum;
        }

        public void setFocusNum(int focusNum) {
            this.focusNum = focusNum;
        }

        public Object getFocusDate() {
            return focusDate;
        }

        public void setFocusDate(Object focusDate) {
            this.focusDate = focusDate;
        }

        /**
         * An Object here, though the outer field of the same name is a List of these entries.
         */
        public Object getUserFocusShopVOS() {
            return userFocusShopVOS;
        }

        public void setUserFocusShopVOS(Object userFocusShopVOS) {
            this.userFocusShopVOS = userFocusShopVOS;
        }
    }
}
