/*
 * Request for the getCoupons endpoint; every field is a String, including numberLimit and both
 * time fields, and the token is loaded when the object is built.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class GetCouponsReq extends BaseRequest {

    public String couponNo;

    public String businessId;

    public String couponType;

    public String numberLimit;

    public String StartTime;

    public String endTime;

    public GetCouponsReq() {
        token= JyApplication.loadToken();
        this.url= "http://api.shop.example/api/myCoupon/getCoupons";
    }
}
