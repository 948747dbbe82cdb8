package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

import java.util.List;

/**
 * 描述: 发表评价。OrderEvaluateActivity serialises it with Gson and posts it as the JSON body
 * (the token travels in the query string), so the field names are the JSON names.
 */
public class CommitEvaluateReq extends BaseRequest {

    public String orderId;

    /**
     * 店铺(商家)Id
     */
    public String businessId;

    /**
     * 物流服务星级
     */
    public String logisticsService;

    /**
     * 服务态度星级
     */
    public String merchantService;

    public List<productCommentContents> productCommentContents;

    public CommitEvaluateReq() {
        this.url = "http://api.shop.example/comment/save";
    }

    /**
     * 单个商品的评价内容
     */
    public static class productCommentContents {

        public String productNumber;

        /**
         * 描述相符星级
         */
        public String commodityDescription;

        public String content;

        public String orderProductId;

        public String isAnonymity;

        /**
         * 图片地址
         */
        public String picture;
    }
}
