package com.zalrotix.jyshop.ui.customized.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The requirements of a custom order, read with Gson from the order's jsonContent text: who it
 * is for (sex, age), the custom type, one entry per custom attribute and a remark. The
 * fabric colour samples (ColorImgBean) are read from the order's colorImgs text.
 */
public class CustomJson implements Serializable {

    private String sex;
    private String age;
    private String type;
    private String remark;
    private List<AttrBean> attr;

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public List<AttrBean> getAttr() {
        return attr;
    }

    /**
     * One custom attribute: its title, the chosen value as text (json) and the pictures given
     * for it.
     */
    public static class AttrBean implements Serializable {

        private String title;
        private String json;
        private List<picImgs> picImgs;

        public String getTitle() {
            return title;
        }

        public String getJson() {
            return json;
        }

        public List<picImgs> getPicImgs() {
            return picImgs;
        }
    }

    /**
     * A picture of an attribute, with the kind of picture (type) and its name (typeName).
     */
    public static class picImgs implements Serializable {

        private String url;
        private String type;
        private String typeName;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * A fabric colour sample. The one the user picks is sent back with Gson as the request's
     * colorImgs, so these field names are the server's. slect marks the sample picked on screen.
     */
    public static class ColorImgBean implements Serializable {

        private String colorId;
        private String colorName;
        private String imgUrl;
        private boolean slect;

        public String getColorId() {
            return colorId;
        }

        public String getColorName() {
            return colorName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isSlect() {
            return slect;
        }

        public void setSlect(boolean slect) {
            this.slect = slect;
        }
    }
}
