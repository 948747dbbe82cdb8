package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * One coupon. couponStatus 0 is unused, any other value used; useCondition is the least order
 * amount, and a value containing "-" is not shown. faceValue is text, shown as it is. checked
 * and position are kept by the screens that list coupons.
 */
public class SelectDiscountRes implements IJsonObj, Serializable {

    private int id;
    private String couponName;
    private int couponType;
    private int couponStatus;
    private String faceValue;
    private String useCondition;
    private String startTime;
    private String endTime;
    private boolean checked;
    /** Index of the coupon in the full list it was loaded in. */
    private int position;

    public int getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
