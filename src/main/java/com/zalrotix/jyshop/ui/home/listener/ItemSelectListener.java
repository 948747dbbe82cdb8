/*
 * Declares a callback contract with four methods, each taking integer position, id, index or page
 * arguments, through which an implementer receives select, flagged-select, toggle and remove
 * events.
 */
package com.zalrotix.jyshop.ui.home.listener;

public interface ItemSelectListener {

    /**
     * 点击监听
     */
    void onItemSelected(int id,int page);



    /**
     * 点击监听
     */
    void onItemSelectedWithFlag(int id,int page, Boolean falg);

    /**
     * 切换监听
     */
    void onItemToggled(int position, boolean type);

    /**
     * 删除监听
     */
    void onItemRemoved(int index, int type);

}
