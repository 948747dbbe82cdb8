/*
 * Logistics tracking reply: the carrier name, the waybill number and a list of TracesBean, each
 * holding one station text and its time as Strings.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * 物流跟踪信息。
 */
public class LogisticsTrackingRes implements IJsonObj, Serializable {

    /**
     * 承运公司
     */
    private String name;
    /**
     * 运单编号
     */
    private String logisticsNumber;
    /**
     * No initializer, so it stays null unless the reply fills it. Check it before iterating.
     */
    private List<TracesBean> traces;

    public String getName() {
        return name;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    /**
     * 一条物流轨迹
     */
    public static class TracesBean {

        private String acceptStation;
        /**
         * Kept as raw text. This class does not parse it into a time value.
         */
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
