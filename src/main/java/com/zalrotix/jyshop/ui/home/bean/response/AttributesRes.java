package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * The sizes and colours a product comes in, and one entry per colour/size pair with its price
 * and picture.
 */
public class AttributesRes implements IJsonObj, Serializable {

    private List<String> sizeList;
    private List<String> colorList;
    private List<AttrsBean> attrs;

    public List<String> getSizeList() {
        return sizeList;
    }

    public List<String> getColorList() {
        return colorList;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    /**
     * One colour/size pair of the product.
     */
    public static class AttrsBean implements Serializable {

        private String colorName;
        private String sizeName;
        private double price;
        private String picImg;

        public String getColorName() {
            return colorName;
        }

        public String getSizeName() {
            return sizeName;
        }

        public double getPrice() {
            return price;
        }

        public String getPicImg() {
            return picImg;
        }
    }
}
