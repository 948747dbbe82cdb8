/*
 * Wires SexSelectDialog to its layout. It stores the two images and two layouts in the target's
 * fields, and routes clicks on both layouts to target.onClick through debouncing listeners. The
 * layout views are kept in their own fields so unbind can remove those listeners after clearing
 * the target's fields.
 */
package com.zalrotix.jyshop.ui.customized.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;

public class SexSelectDialog_ViewBinding<T extends SexSelectDialog> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the click listener set on it.
     */
    private View manLayoutView;
    private View girlLayoutView;

    @UiThread
    public SexSelectDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
        // Looked up untyped and then cast, because the same view also needs the click listener.
        view = Utils.findRequiredView(source, R.id.manLayout, "field 'manLayout' and method 'onClick'");
        target.manLayout = Utils.castView(view, R.id.manLayout, "field 'manLayout'", LinearLayout.class);
        manLayoutView = view;
        // Collapses a quick double tap into a single onClick, so the listener is not told twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The images are only displayed, not clicked, so a typed lookup is enough.
        target.girlImage = Utils.findRequiredViewAsType(source, R.id.girlImage, "field 'girlImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.girlLayout, "field 'girlLayout' and method 'onClick'");
        target.girlLayout = Utils.castView(view, R.id.girlLayout, "field 'girlLayout'", LinearLayout.class);
        girlLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.manImage = null;
        target.manLayout = null;
        target.girlImage = null;
        target.girlLayout = null;

        // Clearing the listeners releases their captured reference to target.
        manLayoutView.setOnClickListener(null);
        manLayoutView = null;
        girlLayoutView.setOnClickListener(null);
        girlLayoutView = null;

        this.target = null;
    }
}
