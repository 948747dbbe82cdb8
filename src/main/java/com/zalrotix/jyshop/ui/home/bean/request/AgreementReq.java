/*
 * Parameterless request whose constructor only points the inherited url at the
 * registration-agreement endpoint.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class AgreementReq extends BaseRequest{

    public AgreementReq(){
        this.url= "http://api.shop.example/api/agreement/appRegistAgreement";
    }
}
