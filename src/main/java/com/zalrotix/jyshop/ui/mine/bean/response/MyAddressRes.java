/*
 * One saved shipping address: id, consignee name and phone, province, city, district, street and
 * defalutFlag. Only defalutFlag has a setter, so a screen can move the default mark between loaded
 * addresses locally. The other field names match AddAddressReq and UpdataAddressReq.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * 收货地址。
 */
public class MyAddressRes implements IJsonObj, Serializable {

    private String addressId;
    private String userName;
    private String userPhone;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String userAdress;
    /**
     * 1 默认地址
     */
    private int defalutFlag;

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

    public int getDefalutFlag() {
        return defalutFlag;
    }

    /**
     * Changes only this object. SetDefaultAddressReq is the request that records a new default.
     */
    public void setDefalutFlag(int defalutFlag) {
        this.defalutFlag = defalutFlag;
    }
}
