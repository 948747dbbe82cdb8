package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level categories shown in the left column of the category tab.
 */
public class ClassifyRes implements IJsonObj, Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One top-level category. select marks the row picked on screen; it is not sent by the
     * server.
     */
    public static class ListBean implements Serializable {

        private String categoryId;
        private String name;
        private boolean select;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
