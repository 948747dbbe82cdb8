/*
 * Binds the shopping-cart fragment's layout to it: the constructor looks up each required view by
 * id, stores it in the matching fragment field, and attaches a click listener wherever a view has
 * to respond to taps. Every listener forwards to the fragment's single onViewClicked method, which
 * tells the views apart by their ids. The binding keeps its own reference to each clickable view
 * so that unbind can detach the listeners later. Unbind clears the fragment fields, detaches and
 * drops the listeners, and then clears the target, so it can run only once.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.PriceView;

public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind, and null afterwards; unbind treats null
     * as meaning the bindings are already gone.
     */
    protected T target;
    /**
     * These view references exist only so unbind can remove the click listeners. The fragment
     * holds its own fields separately, and two of the clickable views have no fragment field at
     * all.
     */
    private View shopcartEditorView;
    private View shopcartBottomSelectIvView;
    private View shopcartBottomPayView;
    private View shopcartBottomWatchView;
    private View shopcartBottomDeleteView;
    private View shopCartMsgLinearView;
    private View shopGoShopView;

    @UiThread
    public ShopCartFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here. The quoted description is used
        // only in that error message.
        target.shopCartLinear = Utils.findRequiredViewAsType(source, R.id.shopCartLinear, "field 'shopCartLinear'", RelativeLayout.class);
        View view;
        // A single lookup serves both the field and the click method, so the view is found once,
        // cast for the field, and then kept for listener removal.
        view = Utils.findRequiredView(source, R.id.shopcart_editor, "field 'shopcartEditor' and method 'onViewClicked'");
        target.shopcartEditor = Utils.castView(view, R.id.shopcart_editor, "field 'shopcartEditor'", TextView.class);
        shopcartEditorView = view;
        // The anonymous listener captures the fragment, which is why unbind must remove it before
        // the fragment is released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopCartNews = Utils.findRequiredViewAsType(source, R.id.shopCartNews, "field 'shopCartNews'", TextView.class);
        target.shopcartRecycleview = Utils.findRequiredViewAsType(source, R.id.shopcart_recycleview, "field 'shopcartRecycleview'", RecyclerView.class);
        target.shopcartFramlayout = Utils.findRequiredViewAsType(source, R.id.shopcart_framlayout, "field 'shopcartFramlayout'", FrameLayout.class);
        target.shopcartNull = Utils.findRequiredViewAsType(source, R.id.shopcart_null, "field 'shopcartNull'", LinearLayout.class);
        target.shopcart_bottom = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom, "field 'shopcart_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shopcart_bottom_selectIv, "field 'shopcartBottomSelectIv' and method 'onViewClicked'");
        target.shopcartBottomSelectIv = Utils.castView(view, R.id.shopcart_bottom_selectIv, "field 'shopcartBottomSelectIv'", ImageView.class);
        shopcartBottomSelectIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopcartBottomMoney = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom_money, "field 'shopcartBottomMoney'", PriceView.class);
        view = Utils.findRequiredView(source, R.id.shopcart_bottom_pay, "field 'shopcartBottomPay' and method 'onViewClicked'");
        target.shopcartBottomPay = Utils.castView(view, R.id.shopcart_bottom_pay, "field 'shopcartBottomPay'", TextView.class);
        shopcartBottomPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopcartBottomMlinear = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom_mlinear, "field 'shopcartBottomMlinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shopcart_bottom_watch, "field 'shopcartBottomWatch' and method 'onViewClicked'");
        target.shopcartBottomWatch = Utils.castView(view, R.id.shopcart_bottom_watch, "field 'shopcartBottomWatch'", TextView.class);
        shopcartBottomWatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopcart_bottom_delete, "field 'shopcartBottomDelete' and method 'onViewClicked'");
        target.shopcartBottomDelete = Utils.castView(view, R.id.shopcart_bottom_delete, "field 'shopcartBottomDelete'", TextView.class);
        shopcartBottomDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shorCartMsgImage = Utils.findRequiredViewAsType(source, R.id.shorCartMsgImage, "field 'shorCartMsgImage'", ImageView.class);
        // The field name does not follow the layout id here; the refresh layout is stored under
        // refreshLayout although its id is business_bga.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.business_bga, "field 'refreshLayout'", BGARefreshLayout.class);
        // This view is bound for its click handler only; the fragment has no field for it, so the
        // binding's own reference is the only one kept.
        view = Utils.findRequiredView(source, R.id.shopCartMsgLinear, "method 'onViewClicked'");
        shopCartMsgLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for clicks only, like the previous view; its taps also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.shopGoShop, "method 'onViewClicked'");
        shopGoShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target was set to null by the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields lets the old view tree be collected while the
        // fragment instance lives on.
        target.shopCartLinear = null;
        target.shopcartEditor = null;
        target.shopCartNews = null;
        target.shopcartRecycleview = null;
        target.shopcartFramlayout = null;
        target.shopcartNull = null;
        target.shopcart_bottom = null;
        target.shopcartBottomSelectIv = null;
        target.shopcartBottomMoney = null;
        target.shopcartBottomPay = null;
        target.shopcartBottomMlinear = null;
        target.shopcartBottomWatch = null;
        target.shopcartBottomDelete = null;
        target.shorCartMsgImage = null;
        target.refreshLayout = null;

        // Removing each listener breaks the link from the view back to the fragment that the
        // captured target creates.
        shopcartEditorView.setOnClickListener(null);
        shopcartEditorView = null;
        shopcartBottomSelectIvView.setOnClickListener(null);
        shopcartBottomSelectIvView = null;
        shopcartBottomPayView.setOnClickListener(null);
        shopcartBottomPayView = null;
        shopcartBottomWatchView.setOnClickListener(null);
        shopcartBottomWatchView = null;
        shopcartBottomDeleteView.setOnClickListener(null);
        shopcartBottomDeleteView = null;
        shopCartMsgLinearView.setOnClickListener(null);
        shopCartMsgLinearView = null;
        shopGoShopView.setOnClickListener(null);
        shopGoShopView = null;

        // Cleared last, so a repeated unbind is detected by the null check at the top.
        this.target = null;
    }
}
