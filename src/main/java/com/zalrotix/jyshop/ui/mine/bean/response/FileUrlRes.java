/*
 * Holds two String values, fileOriUrls and fileUrls, each with a plain getter and setter and each
 * null until set.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

public class FileUrlRes implements IJsonObj, Serializable {

    private String fileOriUrls;
    private String fileUrls;

    public String getFileOriUrls() {
        return fileOriUrls;
    }

    public void setFileOriUrls(String fileOriUrls) {
        this.fileOriUrls = fileOriUrls;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }
}
