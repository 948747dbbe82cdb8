/*
 * Connects RemainMoneyActivity's title and balance views to its fields and sends clicks on the
 * back, details, top-up and withdraw views to its onClick. unbind reverses all of this. Each
 * lookup fails during construction if a required view is missing or has the wrong type. The four
 * clicked views are kept in private fields only so that unbind can remove their listeners. Calling
 * unbind twice throws, because target is already null by then.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.ScrollTextView;

public class RemainMoneyActivity_ViewBinding<T extends RemainMoneyActivity> implements Unbinder
{
    protected T target;
    private View leftImageBackView;
    private View rightTextView;
    private View rechangeAccountView;
    private View commitMoneyView;

    @UiThread
    public RemainMoneyActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        // Only title and remainMoney become fields. The four click targets are found as plain
        // views because the activity holds no field for them.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ScrollTextView.class);
        target.remainMoney = Utils.findRequiredViewAsType(source, R.id.remainMoney, "field 'remainMoney'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.left_image_back, "method 'onClick'");
        leftImageBackView = view;
        // Each debouncing listener forwards to the single target.onClick, which branches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rechangeAccount, "method 'onClick'");
        rechangeAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commitMoney, "method 'onClick'");
        commitMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Reading target into a local lets the null check and the field clearing work on the same
        // reference.
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.title = null;
        target.remainMoney = null;

        // Detaching the listeners stops these views from invoking onClick on the released
        // activity.
        leftImageBackView.setOnClickListener(null);
        leftImageBackView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        rechangeAccountView.setOnClickListener(null);
        rechangeAccountView = null;
        commitMoneyView.setOnClickListener(null);
        commitMoneyView = null;

        this.target = null;
    }
}
