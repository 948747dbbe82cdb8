package com.zalrotix.jyshop.ui.mine.adapter;

/**
 * 内容：收藏选择数量回调。
 */

public interface OnItemSelectListener {

    /**
     * Called after every select toggle with the number of favourites selected over all groups.
     */
    void onItemSelect(int selectCount);
}
