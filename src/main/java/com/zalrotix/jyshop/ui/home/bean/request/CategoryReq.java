/*
 * Request for the category list under parentId; the constructor fills the inherited token and url,
 * and parentId is left to the caller.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class CategoryReq extends BaseRequest {



    public String parentId;


    public CategoryReq(){
        token= JyApplication.loadToken();
        this.url= "http://api.shop.example/api/category/categoryListByParentId";
    }
}
