package com.zalrotix.jyshop.ui.home.bean;

/**
 * One tab of the brand strip: the group's name and whether it is the selected tab.
 */
public class Brands {

    private String name;
    private boolean select;

    public Brands(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
