/*
 * Request that carries a list of cart ids for the batch-delete endpoint; unlike DeleteProductReq,
 * its constructor sets no token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

import java.util.List;

public class DeleteBatchProductReq extends BaseRequest{

    public List<Integer> cartIds;

    public DeleteBatchProductReq(){
        this.url= "http://api.shop.example/api/shoppingCart/deleteBatchProduct";
    }
}
