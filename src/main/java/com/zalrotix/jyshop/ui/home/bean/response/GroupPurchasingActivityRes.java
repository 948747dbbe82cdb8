package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * One group-buy activity of the home list (flash-sale activities are copied into this bean to
 * share the list). startTime and endTime are the seconds left until the start and the end, as
 * text; a value containing "-" means that moment has passed.
 */
public class GroupPurchasingActivityRes implements IJsonObj, Serializable {

    private String activityId;
    private String activityName;
    private String activityPicture;
    private String businessName;
    private String startTime;
    private String endTime;
    /** Address of the activity's page. */
    private String href;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(String activityPicture) {
        this.activityPicture = activityPicture;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
