/*
 * Holds the checkout answer as two nested Serializable beans, so the whole result can be put into
 * an Intent. There are no setters at any level, so every value stays as parsed. A caller must
 * check getAddress for null before reading any address field.
 */
package com.zalrotix.jyshop.ui.pay.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the checkout: the user's default delivery address (null when there is none) and the
 * shipping fee of each order.
 */
public class CheckOutRes implements IJsonObj, Serializable {

    private AddressBean address;
    /**
     * Each entry carries only a fee and nothing naming its order, so matching an entry to an order
     * has to rely on list position.
     */
    private List<ShipmentPriceListBean> shipmentPriceList;

    public AddressBean getAddress() {
        return address;
    }

    public List<ShipmentPriceListBean> getShipmentPriceList() {
        return shipmentPriceList;
    }

    /**
     * A delivery address.
     */
    public static class AddressBean implements Serializable {

        /**
         * The address id is text, not a number, so compare it with equals rather than ==.
         */
        private String addressId;
        private String userName;
        private String userPhone;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String userAdress;

        public String getAddressId() {
            return addressId;
        }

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
     * The shipping fee of one order.
     */
    public static class ShipmentPriceListBean implements Serializable {

        /**
         * Stays 0.0 if the parser never sets it.
         */
        private double shipmentPrice;

        public double getShipmentPrice() {
            return shipmentPrice;
        }
    }
}
