/*
 * Binds the personal-info screen's views to fields of a PersonalInfoActivity, routes clicks on
 * three views to its onClick, and undoes both on unbind. The constructor looks up each view by id
 * inside the given source view and fails at once if one is missing or has the wrong type. It keeps
 * the clicked views in private fields so that unbind can detach their listeners later. unbind may
 * run only once: a second call finds target already null and throws.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.thinkcool.circletextimageview.CircleTextImageView;
import com.zalrotix.jyshop.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder
{
    /**
     * Held until unbind runs; a null value afterwards marks the binding as cleared.
     */
    protected T target;
    private View commitView;
    private View headImageLayoutView;
    private View sexLayoutView;

    @UiThread
    public PersonalInfoActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", CircleTextImageView.class);
        target.vipLevel = Utils.findRequiredViewAsType(source, R.id.vipLevel, "field 'vipLevel'", TextView.class);
        target.sexText = Utils.findRequiredViewAsType(source, R.id.sexText, "field 'sexText'", TextView.class);
        // commit is both a field and a click target, so it is found once as a plain View, cast for
        // the field, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commitView = view;
        // DebouncingOnClickListener hands each accepted click to doClick. All three listeners call
        // the same target.onClick, which tells the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // headImageLayout and sexLayout have no field on the target. They are kept here only so
        // that unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.headImageLayout, "method 'onClick'");
        headImageLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sexLayout, "method 'onClick'");
        sexLayoutView = view;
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
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.headImage = null;
        target.vipLevel = null;
        target.sexText = null;
        target.commit = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        commitView.setOnClickListener(null);
        commitView = null;
        headImageLayoutView.setOnClickListener(null);
        headImageLayoutView = null;
        sexLayoutView.setOnClickListener(null);
        sexLayoutView = null;

        this.target = null;
    }
}
