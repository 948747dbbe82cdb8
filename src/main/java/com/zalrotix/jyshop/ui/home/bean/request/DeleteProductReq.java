/*
 * Targets the same batch-delete endpoint as DeleteBatchProductReq, but holds cartIds as one String
 * and sets the token from JyApplication.loadToken().
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class DeleteProductReq extends BaseRequest{


    public String cartIds;

    public DeleteProductReq(){
        this.url= "http://api.shop.example/api/shoppingCart/deleteBatchProduct";
        token= JyApplication.loadToken();
    }
}
