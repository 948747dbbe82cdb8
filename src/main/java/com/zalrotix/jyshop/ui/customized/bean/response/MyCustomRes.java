package com.zalrotix.jyshop.ui.customized.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * One custom order of the user, with its customisation in custom. The whole bean travels to the
 * detail screen as the Serializable extra "customBean".
 */
public class MyCustomRes implements IJsonObj, Serializable {

    private int orderId;
    private String orderNumber;
    private String orderPayNumber;
    private int orderStatus;
    private double orderAmount;
    private double payAmount;
    private CustomBean custom;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPayNumber() {
        return orderPayNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public CustomBean getCustom() {
        return custom;
    }

    /**
     * The customisation of an order. jsonContent is the JSON text of a CustomJson and colorImgs
     * the JSON text of a list of CustomJson.ColorImgBean (both are strings in the answer).
     * unremark is the reason given when the order is refused; open marks the requirements
     * unfolded on screen.
     */
    public static class CustomBean implements Serializable {

        private String customNumber;
        private int customCount;
        private String createTime;
        private String jsonContent;
        private String colorImgs;
        private String unremark;
        private String customShipmentId;
        private MaterialShipmentBean materialShipment;
        private boolean open;

        public String getCustomNumber() {
            return customNumber;
        }

        public int getCustomCount() {
            return customCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getJsonContent() {
            return jsonContent;
        }

        public String getColorImgs() {
            return colorImgs;
        }

        public String getUnremark() {
            return unremark;
        }

        public String getCustomShipmentId() {
            return customShipmentId;
        }

        public MaterialShipmentBean getMaterialShipment() {
            return materialShipment;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    /**
     * The address the fabric samples are sent to.
     */
    public static class MaterialShipmentBean implements Serializable {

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
}
