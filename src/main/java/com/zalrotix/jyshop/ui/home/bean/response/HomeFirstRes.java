package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * The home page: list6 fills the banner, list5 the shortcut grid, and list1 to list4 the four
 * picture sections titled name1 to name4. Every picture links to href.
 */
public class HomeFirstRes implements IJsonObj, Serializable {

    private String name1;
    private String name2;
    private String name3;
    private String name4;
    private List<List1Bean> list1;
    private List<List2Bean> list2;
    private List<List3Bean> list3;
    private List<List4Bean> list4;
    private List<List5Bean> list5;
    private List<List6Bean> list6;

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    public String getName4() {
        return name4;
    }

    public List<List1Bean> getList1() {
        return list1;
    }

    public List<List2Bean> getList2() {
        return list2;
    }

    public List<List3Bean> getList3() {
        return list3;
    }

    public List<List4Bean> getList4() {
        return list4;
    }

    public List<List5Bean> getList5() {
        return list5;
    }

    public List<List6Bean> getList6() {
        return list6;
    }

    /**
     * A picture of the first section.
     */
    public static class List1Bean implements Serializable {

        private String picture;
        private String href;

        public String getPicture() {
            return picture;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * A picture of the second section.
     */
    public static class List2Bean implements Serializable {

        private String picture;
        private String href;

        public String getPicture() {
            return picture;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * A picture of the third section.
     */
    public static class List3Bean implements Serializable {

        private String picture;
        private String href;

        public String getPicture() {
            return picture;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * A picture of the fourth section.
     */
    public static class List4Bean implements Serializable {

        private String picture;
        private String href;

        public String getPicture() {
            return picture;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * A button of the shortcut grid, with its title.
     */
    public static class List5Bean implements Serializable {

        private String picture;
        private String title;
        private String href;

        public String getPicture() {
            return picture;
        }

        public String getTitle() {
            return title;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * A picture of the banner.
     */
    public static class List6Bean implements Serializable {

        private String picture;
        private String href;

        public String getPicture() {
            return picture;
        }

        public String getHref() {
            return href;
        }
    }
}
