/*
 * Holds one after-sales reason parsed from the server; only checked has a setter, so a list screen
 * can mark the picked reason while reasonId and name stay as parsed.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * 售后原因。
 */
public class ReturnOrRepGoodsRes implements IJsonObj, Serializable {

    private int reasonId;
    private String name;
    /**
     * 是否被选中（本地状态）
     */
    private boolean checked;

    public int getReasonId() {
        return reasonId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
