/*
 * Wires CustomDialog to its layout. It finds the two buttons and three grids by id in source,
 * stores them in the target's fields, and sends button clicks to target.onClick through debouncing
 * listeners. The button views are also kept in fields of their own, so unbind can detach those
 * listeners after clearing the target's fields.
 */
package com.zalrotix.jyshop.ui.customized.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class CustomDialog_ViewBinding<T extends CustomDialog> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View addShopCartView;
    private View buyNowView;
    @UiThread
    public CustomDialog_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // The buttons are looked up as plain views and then cast, because the same view object
        // also receives the click listener.
        view = Utils.findRequiredView(source, R.id.dialog_custom_tv_addshopcart, "field 'dialog_custom_tv_addshopcart' and method 'onClick'");
        target.dialog_custom_tv_addshopcart = Utils.castView(view, R.id.dialog_custom_tv_addshopcart, "field 'dialog_custom_tv_addshopcart'", TextView.class);
        addShopCartView = view;
        // The debouncing listener drops a click that follows too soon after one it has just
        // handled, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is final so the anonymous listener can capture it; both buttons call the
                // same onClick, which branches on the view id.
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_custom_tv_buynow, "field 'dialog_custom_tv_buynow' and method 'onClick'");
        target.dialog_custom_tv_buynow = Utils.castView(view, R.id.dialog_custom_tv_buynow, "field 'dialog_custom_tv_buynow'", TextView.class);
        buyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The grids have no click binding, so a typed lookup is enough.
        target.dialog_custom_colorGridView = Utils.findRequiredViewAsType(source, R.id.dialog_custom_colorGridView, "field 'dialog_custom_colorGridView'", GridView.class);
        target.dialog_custom_sizeGridView = Utils.findRequiredViewAsType(source, R.id.dialog_custom_sizeGridView, "field 'dialog_custom_sizeGridView'", GridView.class);
        target.dialog_custom_fastenerGridView = Utils.findRequiredViewAsType(source, R.id.dialog_custom_fastenerGridView, "field 'dialog_custom_fastenerGridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dialog_custom_tv_addshopcart = null;
        target.dialog_custom_tv_buynow = null;
        target.dialog_custom_colorGridView = null;
        target.dialog_custom_sizeGridView = null;
        target.dialog_custom_fastenerGridView = null;

        // Removing the listeners drops their references to target, so the views no longer reach
        // the dialog object.
        addShopCartView.setOnClickListener(null);
        addShopCartView = null;
        buyNowView.setOnClickListener(null);
        buyNowView = null;

        this.target = null;
    }
}
