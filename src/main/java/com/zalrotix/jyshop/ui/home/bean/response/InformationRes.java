package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the information (news) list.
 */
public class InformationRes implements IJsonObj, Serializable {

    private List<CmsAdvisoryListBean> cmsAdvisoryList;

    public List<CmsAdvisoryListBean> getCmsAdvisoryList() {
        return cmsAdvisoryList;
    }

    /**
     * One article of the list; advisoryId opens its detail. readAccount is the number of reads,
     * null when unknown.
     */
    public static class CmsAdvisoryListBean implements Serializable {

        private int advisoryId;
        private String title;
        private String pic;
        private Integer readAccount;

        public int getAdvisoryId() {
            return advisoryId;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public Integer getReadAccount() {
            return readAccount;
        }
    }
}
