/*
 * Binds the search screen's views to fields of a SearchActivity and sends clicks on three views to
 * its onViewClicked method. The constructor looks up each view by id in the source view and
 * assigns the edit text, the history list and the history layout to the target's fields. It keeps
 * the three clickable views in this object so that unbind can detach their listeners. unbind may
 * run only once; it clears the target's fields and the listeners so the views no longer point back
 * at the activity.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.ListViewInScroView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View viewSearchLeftImage;

  private View viewSearchRightText;

  private View viewSearchClearHistory;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchSearch = Utils.findRequiredViewAsType(source, R.id.search_search, "field 'searchSearch'", EditText.class);
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.search_historyList, "field 'historyListView'", ListViewInScroView.class);
    target.searchLinearHistory = Utils.findRequiredViewAsType(source, R.id.searchLinearHistory, "field 'searchLinearHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_leftimage, "method 'onViewClicked'");
    viewSearchLeftImage = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_righttext, "method 'onViewClicked'");
    viewSearchRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clearhistory, "method 'onViewClicked'");
    viewSearchClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already unbound, so a second unbind throws here
    // instead of failing on the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchSearch = null;
    target.historyListView = null;
    target.searchLinearHistory = null;

    viewSearchLeftImage.setOnClickListener(null);
    viewSearchLeftImage = null;
    viewSearchRightText.setOnClickListener(null);
    viewSearchRightText = null;
    viewSearchClearHistory.setOnClickListener(null);
    viewSearchClearHistory = null;

    this.target = null;
  }
}
