/*
 * Shows the user's account page. It binds its views through ButterKnife, fetches the user's portal
 * info from the server with the stored token, fills in avatar, name, phone, balance, points,
 * coupons and order counters, and opens a separate activity for each tappable row. The fetch runs
 * when the view is created, on every onResume, and whenever the fragment is shown again after
 * being hidden. A successful response shows the logged-in block; an unsuccessful or failed request
 * shows the logged-out block. Bound fields are null before onCreateView binds them and after
 * onDestroyView unbinds them, so network callbacks can find them null.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.StatusBarHelper;
import com.zalrotix.jyshop.ui.customized.activity.CustomUnderTakeActivity;
import com.zalrotix.jyshop.ui.home.activity.LoginActivity;
import com.zalrotix.jyshop.ui.home.activity.NewsCenterActivity;
import com.zalrotix.jyshop.ui.home.bean.request.PortalInfoReq;
import com.zalrotix.jyshop.ui.home.bean.response.PortalInfoRes;
import com.zalrotix.jyshop.ui.mine.activity.DisCountActivity;
import com.zalrotix.jyshop.ui.mine.activity.FavoritesActivity;
import com.zalrotix.jyshop.ui.mine.activity.InformationActivity;
import com.zalrotix.jyshop.ui.mine.activity.IntegralActivity;
import com.zalrotix.jyshop.ui.mine.activity.InvoicesManageActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyAddressActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderActivity;
import com.zalrotix.jyshop.ui.mine.activity.PersonalInfoActivity;
import com.zalrotix.jyshop.ui.mine.activity.RemainMoneyActivity;
import com.zalrotix.jyshop.ui.mine.activity.RequestAfterSaleActivity;
import com.zalrotix.jyshop.ui.mine.activity.SettingActivity;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.util.DisplayUtil;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.HttpHelper;

import okhttp3.Call;

/**
 * The fields below are package-private, not private, so the binding class in the same package can
 * assign and clear them directly.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_setting)
    ImageView mineSetting;
    @BindView(R.id.mine_news)
    FrameLayout mineNews;
    /**
     * Badge over the message icon, visible only while the application's unread count is above
     * zero.
     */
    @BindView(R.id.unReadLogo)
    TextView unReadLogo;
    /**
     * This and mineLoginLayout are always toggled together, one VISIBLE and the other GONE, so
     * exactly one of them shows after any response.
     */
    @BindView(R.id.mineUnLoginLayout)
    LinearLayout mineUnLoginLayout;
    @BindView(R.id.mineHeadImage)
    CircleTextImageView mineHeadImage;
    @BindView(R.id.mineName)
    TextView mineName;
    @BindView(R.id.minePhone)
    TextView minePhone;
    @BindView(R.id.mineLoginLayout)
    LinearLayout mineLoginLayout;
    @BindView(R.id.mine_money)
    TextView mineMoney;
    @BindView(R.id.mine_point)
    TextView minePoint;
    @BindView(R.id.mine_discount)
    TextView mineDiscount;
    @BindView(R.id.mine_waitpay)
    TextView mineWaitpay;
    @BindView(R.id.mine_waitgetgoods)
    TextView mineWaitgetgoods;
    @BindView(R.id.mine_waitreturn)
    TextView mineWaitreturn;
    @BindView(R.id.mine_waittake)
    TextView mineWaittake;
    @BindView(R.id.mine_waitcustompay)
    TextView mineWaitcustompay;
    @BindView(R.id.mine_waitcustomget)
    TextView mineWaitcustomget;
    /**
     * Root container that receives the status-bar top padding in initView.
     */
    @BindView(R.id.mine_linear)
    LinearLayout mineLinear;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initView and loadPortalInfo, since both dereference bound
        // fields at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadPortalInfo();
        return view;
    }

    private void initView() {
        // Only on API levels above 19 does the root get top padding equal to the status bar
        // height; KitKat and earlier get no padding.
        if (Build.VERSION.SDK_INT > 19) {
            mineLinear.setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);
        }
        // The status bar colour belongs to the activity, so it is set here and again in
        // onHiddenChanged whenever this page becomes visible.
        StatusBarHelper.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.red));
        // Initial badge state, e.g. an unread count of 0 or -1 gives GONE and 3 gives VISIBLE.
        unReadLogo.setVisibility(JyApplication.getUnreadCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Every id listed here gets the same handler; an id that is listed but has no case in the
     * switch below does nothing when tapped.
     */
    @OnClick({R.id.mine_setting, R.id.mine_news, R.id.mineUnLoginLayout,
            R.id.mineLoginLayout, R.id.mine_linear_money, R.id.mine_linear_point, R.id.mine_linear_discount,
            R.id.mine_linear_myorder, R.id.mine_linear_waitpay, R.id.mine_linear_waitgetgoods, R.id.mine_linear_waitreturn,
            R.id.mine_linear_custom, R.id.mine_linear_waittake, R.id.mine_linear_waitcustompay, R.id.mine_linear_waitcustomget,
            R.id.mine_address, R.id.mine_fapiao, R.id.mine_select, R.id.mine_store_attention, R.id.mine_fszx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mine_news://消息
                startActivity(new Intent(getActivity(), NewsCenterActivity.class));
                break;
            case R.id.mineUnLoginLayout://未登陆
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.mineLoginLayout://已登录
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.mine_linear_money://余额
                startActivity(new Intent(getActivity(), RemainMoneyActivity.class));
                break;
            case R.id.mine_linear_point://积分
                // The score passed on is whatever minePoint currently displays: the last fetched
                // value, "0" after an unsuccessful response, or the layout's text before any
                // response.
                Intent intent = new Intent(getActivity(), IntegralActivity.class);
                intent.putExtra("score", minePoint.getText().toString());
                startActivity(intent);
                break;
            case R.id.mine_linear_discount://优惠券
                startActivity(new Intent(getActivity(), DisCountActivity.class));
                break;
            case R.id.mine_linear_myorder://我的订单
                // The same order screen is opened with "position" 0, 1 or 2 depending on which row
                // was tapped; the variable i is reused by the next two cases.
                Intent i = new Intent(getActivity(), MyOrderActivity.class);
                i.putExtra("position", 0);
                startActivity(i);
                break;
            case R.id.mine_linear_waitpay://待付款
                i = new Intent(getActivity(), MyOrderActivity.class);
                i.putExtra("position", 1);
                startActivity(i);
                break;
            case R.id.mine_linear_waitgetgoods://待收货
                i = new Intent(getActivity(), MyOrderActivity.class);
                i.putExtra("position", 2);
                startActivity(i);
                break;
            case R.id.mine_linear_waitreturn://售后
                startActivity(new Intent(getActivity(), RequestAfterSaleActivity.class));
                break;
            case R.id.mine_linear_custom://我的定制预约
                // The custom-booking rows all open CustomUnderTakeActivity, differing only in
                // "position" 0 to 3.
                Intent intent1 = new Intent(getActivity(), CustomUnderTakeActivity.class);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.mine_linear_waittake://待服务
                Intent intent2 = new Intent(getActivity(), CustomUnderTakeActivity.class);
                intent2.putExtra("position", 1);
                startActivity(intent2);
                break;
            case R.id.mine_linear_waitcustompay://待付款
                Intent intent3 = new Intent(getActivity(), CustomUnderTakeActivity.class);
                intent3.putExtra("position", 2);
                startActivity(intent3);
                break;
            case R.id.mine_linear_waitcustomget://待收货
                Intent intent4 = new Intent(getActivity(), CustomUnderTakeActivity.class);
                intent4.putExtra("position", 3);
                startActivity(intent4);
                break;
            case R.id.mine_address://收货地址
                Intent intent5 = new Intent(getActivity(), MyAddressActivity.class);
                intent5.putExtra("type", 0);
                startActivity(intent5);
                break;
            case R.id.mine_fapiao://发票
                startActivity(new Intent(getActivity(), InvoicesManageActivity.class));
                break;
            case R.id.mine_select://收藏
                // FavoritesActivity is shared by two rows: mine_select passes type 0 and
                // mine_store_attention passes type 1.
                Intent intent6 = new Intent(getActivity(), FavoritesActivity.class);
                intent6.putExtra("type", 0);
                startActivity(intent6);
                break;
            case R.id.mine_store_attention://收藏关注
                Intent intent8 = new Intent(getActivity(), FavoritesActivity.class);
                intent8.putExtra("type", 1);
                startActivity(intent8);
                break;
            case R.id.mine_fszx://资讯
                startActivity(new Intent(getActivity(), InformationActivity.class));
                break;
        }
    }

    /**
     * 获取个人中心
     */
    private void loadPortalInfo() {
        // A fresh request is built on every call, so a token changed by logging in or out is
        // picked up on the next reload.
        PortalInfoReq req = new PortalInfoReq();
        // The token is whatever JyApplication.loadToken() returns.
        req.token = JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The request can finish after onDestroyView has nulled the bound fields; unbind
                // clears both layouts together, so checking one is enough to return early.
                if (mineUnLoginLayout == null) {
                    return;
                }
                // Unlike the unsuccessful-response branch, this path leaves the counters showing
                // their previous values.
                mineUnLoginLayout.setVisibility(View.VISIBLE);
                mineLoginLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                try {
                    if (response.isSuccess()) {
                        // The data payload is turned back into a JSON string and parsed with Gson
                        // into the portal info bean.
                        PortalInfoRes res = new Gson().fromJson(response.data.toString(), PortalInfoRes.class);
                        mineUnLoginLayout.setVisibility(View.GONE);
                        mineLoginLayout.setVisibility(View.VISIBLE);
                        //请求回来之后去装配视图
                        Glide.with(MineFragment.this.getContext())
                                .load(res.getPicImg())
                                .placeholder(R.mipmap.mine_headimage)//占位
                                .into(mineHeadImage);
                        // A null name or phone shows the text 未填写 instead of an empty view.
                        mineName.setText(res.getUserName() == null ? "未填写" : res.getUserName());
                        minePhone.setText(res.getTelephone() == null ? "未填写" : res.getTelephone());
                        // Balance, points and coupons are clamped for display: a value of -5 or 0
                        // shows "0", while 12 shows "12".
                        mineMoney.setText(res.getMoney() <= 0 ? "0" : res.getMoney() + "");
                        minePoint.setText(res.getScore() <= 0 ? "0" : res.getScore() + "");
                        mineDiscount.setText(res.getCouponsCount() <= 0 ? "0" : res.getCouponsCount() + "");
                        // Order counters are shown exactly as received, with no clamping.
                        mineWaitpay.setText(res.getOrderWaitPayCount() + "");
                        mineWaitgetgoods.setText(res.getOrderWaitDeliverCount() + "");
                        mineWaitreturn.setText(res.getSaleAfterCount() + "");
                        mineWaittake.setText(res.getCustomWaitCount() + "");
                        mineWaitcustompay.setText(res.getCustomWaitPayCount() + "");
                        mineWaitcustomget.setText(res.getCustomWaitReceiveCount() + "");
                    } else {
                        // An unsuccessful response is treated like a logged-out user: the login
                        // prompt returns and every number is reset to "0".
                        mineUnLoginLayout.setVisibility(View.VISIBLE);
                        mineLoginLayout.setVisibility(View.GONE);
                        mineMoney.setText("0");
                        minePoint.setText("0");
                        mineDiscount.setText("0");
                        mineWaitpay.setText("0");
                        mineWaitgetgoods.setText("0");
                        mineWaitreturn.setText("0");
                        mineWaittake.setText("0");
                        mineWaitcustompay.setText("0");
                        mineWaitcustomget.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible triggers work; hiding the fragment does nothing beyond
        // the superclass call.
        if (!hidden) {
            StatusBarHelper.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.red));
            loadPortalInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from login or any detail screen refreshes the
        // figures.
        loadPortalInfo();
        unReadLogo.setVisibility(JyApplication.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Public entry point for code outside the fragment; the null check covers calls made before
     * binding or after unbind.
     */
    public void updateUnreadLogoIfBound() {
        if (unReadLogo != null) {
            unReadLogo.setVisibility(JyApplication.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run after super.onDestroyView; it clears all bound fields, which the callbacks and
        // updateUnreadLogoIfBound then see as null.
        unbinder.unbind();
    }
}
