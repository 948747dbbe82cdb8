package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * One flash-sale (seckill) activity. startTime and endTime are read as in
 * GroupPurchasingActivityRes: seconds left as text, containing "-" once passed.
 */
public class SpikeActivityRes implements IJsonObj, Serializable {

    private String activityId;
    private String activityName;
    private String activityPicture;
    private String businessName;
    private String startTime;
    private String endTime;
    /** Address of the activity's page. */
    private String href;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHref() {
        return href;
    }
}
