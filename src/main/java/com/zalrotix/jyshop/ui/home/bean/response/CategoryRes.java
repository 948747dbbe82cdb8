package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * A second-level category under the selected top-level one, with its own sub-categories shown
 * as a picture grid.
 */
public class CategoryRes implements IJsonObj, Serializable {

    private String name;
    private List<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * A sub-category of the grid; href is the page that lists its goods.
     */
    public static class ChildrenBean implements Serializable {

        private String categoryId;
        private String name;
        private String picture;
        private String href;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getHref() {
            return href;
        }
    }
}
