/*
 * Callback for three actions on an order row, each given the row's list position.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

/**
 * 内容：订单条目回调。
 */

public interface OrderItemCallback {

    void onPrimaryAction(int position);

    void onSecondaryAction(int position);

    void onTertiaryAction(int position);
}
