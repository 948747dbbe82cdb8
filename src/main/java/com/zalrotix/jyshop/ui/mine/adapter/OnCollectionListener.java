package com.zalrotix.jyshop.ui.mine.adapter;

/**
 * 内容：收藏条目回调（商品收藏和店铺收藏共用）。
 */

public interface OnCollectionListener {

    /**
     * The select mark of a row was tapped. Both positions are those of the favourites list: the
     * date group, then the row inside that group.
     */
    void onSelectClick(int groupPosition, int childPosition);

    /**
     * The row itself was tapped, to open the goods or the shop.
     */
    void onItemClick(int groupPosition, int childPosition);
}
