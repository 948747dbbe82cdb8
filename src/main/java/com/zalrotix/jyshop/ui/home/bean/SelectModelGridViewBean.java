package com.zalrotix.jyshop.ui.home.bean;

/**
 * One choice in the size or colour grid of the attribute dialog. colorName holds the text of
 * the choice, a size as well as a colour.
 */
public class SelectModelGridViewBean {

    private String colorName;
    private boolean selected;

    public SelectModelGridViewBean(String colorName, boolean selected) {
        this.colorName = colorName;
        this.selected = selected;
    }

    public String getColorName() {
        return colorName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
