/*
 * Connects MineFragment's layout to the fragment. The constructor finds every required view by id,
 * casts it to the field's type and stores it on the target. It gives each clickable view a
 * debounced listener that forwards the click to target.onViewClicked. Each clickable view is also
 * kept in a private field so that unbind can later detach its listener. unbind then clears the
 * target's fields and its own reference, after which a second call throws. MineFragment creates
 * this binding through ButterKnife.bind on the freshly inflated view and calls unbind from
 * onDestroyView.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.thinkcool.circletextimageview.CircleTextImageView;
import com.zalrotix.jyshop.R;

/**
 * The type parameter lets the binding accept MineFragment or any subclass; assignments such as
 * target.mineSetting work because those fields are package-private in the same package.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners;
   * nothing else reads them.
   */
  private View settingView;

  private View newsView;

  private View unLoginLayoutView;

  private View loginLayoutView;

  /**
   * From here on, the views are bound only for clicks and have no field on the fragment, so these
   * private references are the only handles to them.
   */
  private View moneyView;

  private View pointView;

  private View discountView;

  private View myOrderView;

  private View waitPayView;

  private View waitGetGoodsView;

  private View waitReturnView;

  private View customView;

  private View waitTakeView;

  private View waitCustomPayView;

  private View waitCustomGetView;

  private View addressView;

  private View fapiaoView;

  private View selectView;

  private View storeAttentionView;

  private View fszxView;

  /**
   * View lookup and listener registration touch the view hierarchy, so construction is annotated
   * for the main thread.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, this throws IllegalStateException, using the quoted
    // description to name the field and method involved; castView throws likewise if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", ImageView.class);
    settingView = view;
    // ButterKnife's debouncing listener, once clicked, ignores clicks on any debounced view until
    // a runnable it posts to the view re-enables them, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onViewClicked can tell the rows apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_news, "field 'mineNews' and method 'onViewClicked'");
    target.mineNews = Utils.castView(view, R.id.mine_news, "field 'mineNews'", FrameLayout.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast in one step; no listener is attached because
    // unReadLogo is not in the fragment's @OnClick list.
    target.unReadLogo = Utils.findRequiredViewAsType(source, R.id.unReadLogo, "field 'unReadLogo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineUnLoginLayout, "field 'mineUnLoginLayout' and method 'onViewClicked'");
    target.mineUnLoginLayout = Utils.castView(view, R.id.mineUnLoginLayout, "field 'mineUnLoginLayout'", LinearLayout.class);
    unLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Avatar, name and phone are display-only and are filled in by the fragment's response
    // handler.
    target.mineHeadImage = Utils.findRequiredViewAsType(source, R.id.mineHeadImage, "field 'mineHeadImage'", CircleTextImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mineName, "field 'mineName'", TextView.class);
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.minePhone, "field 'minePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineLoginLayout, "field 'mineLoginLayout' and method 'onViewClicked'");
    target.mineLoginLayout = Utils.castView(view, R.id.mineLoginLayout, "field 'mineLoginLayout'", LinearLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine counter views are display-only; the fragment sets their text after each portal info
    // response.
    target.mineMoney = Utils.findRequiredViewAsType(source, R.id.mine_money, "field 'mineMoney'", TextView.class);
    target.minePoint = Utils.findRequiredViewAsType(source, R.id.mine_point, "field 'minePoint'", TextView.class);
    target.mineDiscount = Utils.findRequiredViewAsType(source, R.id.mine_discount, "field 'mineDiscount'", TextView.class);
    target.mineWaitpay = Utils.findRequiredViewAsType(source, R.id.mine_waitpay, "field 'mineWaitpay'", TextView.class);
    target.mineWaitgetgoods = Utils.findRequiredViewAsType(source, R.id.mine_waitgetgoods, "field 'mineWaitgetgoods'", TextView.class);
    target.mineWaitreturn = Utils.findRequiredViewAsType(source, R.id.mine_waitreturn, "field 'mineWaitreturn'", TextView.class);
    target.mineWaittake = Utils.findRequiredViewAsType(source, R.id.mine_waittake, "field 'mineWaittake'", TextView.class);
    target.mineWaitcustompay = Utils.findRequiredViewAsType(source, R.id.mine_waitcustompay, "field 'mineWaitcustompay'", TextView.class);
    target.mineWaitcustomget = Utils.findRequiredViewAsType(source, R.id.mine_waitcustomget, "field 'mineWaitcustomget'", TextView.class);
    // Bound so initView can pad it by the status bar height.
    target.mineLinear = Utils.findRequiredViewAsType(source, R.id.mine_linear, "field 'mineLinear'", LinearLayout.class);
    // Click-only binding: the description names just the method, since there is no field to report
    // in the error.
    view = Utils.findRequiredView(source, R.id.mine_linear_money, "method 'onViewClicked'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear_point, "method 'onViewClicked'");
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear_discount, "method 'onViewClicked'");
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All order rows share onViewClicked; the fragment's switch picks the activity and "position"
    // extra from the id.
    view = Utils.findRequiredView(source, R.id.mine_linear_myorder, "method 'onViewClicked'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear_waitpay, "method 'onViewClicked'");
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear_waitgetgoods, "method 'onViewClicked'");
    waitGetGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear_waitreturn, "method 'onViewClicked'");
    waitReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom-booking rows follow the same pattern, each kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.mine_linear_custom, "method 'onViewClicked'");
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear_waittake, "method 'onViewClicked'");
    waitTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear_waitcustompay, "method 'onViewClicked'");
    waitCustomPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear_waitcustomget, "method 'onViewClicked'");
    waitCustomGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Address, invoice, favourites and information rows are also click-only and forward to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.mine_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fapiao, "method 'onViewClicked'");
    fapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_select, "method 'onViewClicked'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_store_attention, "method 'onViewClicked'");
    storeAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; every view bound with a listener in this constructor has a matching
    // field cleared in unbind.
    view = Utils.findRequiredView(source, R.id.mine_fszx, "method 'onViewClicked'");
    fszxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or the target's fields and
   * listeners stay bound.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed construction left target null, fails fast here rather
    // than hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields is what lets MineFragment's late network callbacks detect that
    // the view is gone.
    target.mineSetting = null;
    target.mineNews = null;
    target.unReadLogo = null;
    target.mineUnLoginLayout = null;
    target.mineHeadImage = null;
    target.mineName = null;
    target.minePhone = null;
    target.mineLoginLayout = null;
    target.mineMoney = null;
    target.minePoint = null;
    target.mineDiscount = null;
    target.mineWaitpay = null;
    target.mineWaitgetgoods = null;
    target.mineWaitreturn = null;
    target.mineWaittake = null;
    target.mineWaitcustompay = null;
    target.mineWaitcustomget = null;
    target.mineLinear = null;

    // Detaching each listener drops the view's reference to the anonymous listener, which captures
    // the fragment as target.
    settingView.setOnClickListener(null);
    settingView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    unLoginLayoutView.setOnClickListener(null);
    unLoginLayoutView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitGetGoodsView.setOnClickListener(null);
    waitGetGoodsView = null;
    waitReturnView.setOnClickListener(null);
    waitReturnView = null;
    customView.setOnClickListener(null);
    customView = null;
    waitTakeView.setOnClickListener(null);
    waitTakeView = null;
    waitCustomPayView.setOnClickListener(null);
    waitCustomPayView = null;
    waitCustomGetView.setOnClickListener(null);
    waitCustomGetView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    fapiaoView.setOnClickListener(null);
    fapiaoView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    storeAttentionView.setOnClickListener(null);
    storeAttentionView = null;
    fszxView.setOnClickListener(null);
    fszxView = null;

    // Cleared last, so the guard at the top rejects any later unbind call.
    this.target = null;
  }
}
