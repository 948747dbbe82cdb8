/*
 * Request for the coupon list of one businessId, an int that stays 0 unless it is set.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class SelectDiscountReq extends BaseRequest{

    public int businessId;

    public SelectDiscountReq(){
        this.url= "http://api.shop.example/api/myCoupon/couponList";
    }


}
