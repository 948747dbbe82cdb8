package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * A group of brands of the brand tab. id is sent back as sortId to list all brands of the group.
 */
public class BrandsRes implements IJsonObj, Serializable {

    private String id;
    private String name;
    private List<ProductBrandsBean> productBrands;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProductBrandsBean> getProductBrands() {
        return productBrands;
    }

    /**
     * One brand of the group: its picture, its name and the page of its goods.
     */
    public static class ProductBrandsBean implements Serializable {

        private String name;
        private String background;
        private String url;

        public String getName() {
            return name;
        }

        public String getBackground() {
            return background;
        }

        public String getUrl() {
            return url;
        }
    }
}
