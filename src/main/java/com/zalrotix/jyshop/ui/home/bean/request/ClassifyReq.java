/*
 * Parameterless request that sets no token, only the full category-list url.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class ClassifyReq extends BaseRequest {

    public ClassifyReq(){
        this.url= "http://api.shop.example/api/category/categoryList";
    }


}
