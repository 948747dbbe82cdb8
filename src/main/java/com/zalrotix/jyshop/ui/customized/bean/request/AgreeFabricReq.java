/*
 * Request bean whose constructor sets the inherited url to the verifyCustomInfo endpoint, carrying
 * orderId, orderStatus and colorImgs.
 */
package com.zalrotix.jyshop.ui.customized.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class AgreeFabricReq extends BaseRequest {

    public AgreeFabricReq() {
        url = "http://api.shop.example/api/customization/verifyCustomInfo";
    }
    public String orderId;
    public String orderStatus;
    public String colorImgs;
}
