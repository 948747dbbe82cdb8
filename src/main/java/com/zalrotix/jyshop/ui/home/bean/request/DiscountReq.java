/*
 * Request for the user's coupon list; the constructor loads the token and leaves businessId,
 * productNos and total null.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class DiscountReq extends BaseRequest {

    public String businessId;

    public String productNos;

    public String total;

    /**
     * Stays 0 unless the caller assigns it, because Java zeroes int fields.
     */
    public int type;

    public DiscountReq() {
        this.url= "http://api.shop.example/api/myCoupon/myCouponList";
        token= JyApplication.loadToken();
    }
}
