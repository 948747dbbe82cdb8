package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * 描述: 图片上传结果。Despite its package this is a response bean, filled by Gson from the
 * upload endpoint's data (the same shape as FileUrlRes).
 */
public class ImageRes implements IJsonObj, Serializable {

    private String fileOriUrls;

    public String getFileOriUrls() {
        return fileOriUrls;
    }
}
