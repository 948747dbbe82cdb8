/*
 * One points-history entry: experienceId, a type name, a points value and a creation time, all
 * exposed through read-only getters.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * 积分明细的一条记录。
 */
public class IntegralRes implements IJsonObj, Serializable {

    /**
     * Paging cursor, sent back as IntegralReq.lastScoreId.
     */
    private String experienceId;
    private String handleTypeName;
    private int experienceValue;
    /**
     * epoch milliseconds
     */
    private long createDate;

    public String getExperienceId() {
        return experienceId;
    }

    public String getHandleTypeName() {
        return handleTypeName;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    /**
     * A long, because epoch milliseconds overflow an int after about 24.8 days (2^31 ms).
     */
    public long getCreateDate() {
        return createDate;
    }
}
