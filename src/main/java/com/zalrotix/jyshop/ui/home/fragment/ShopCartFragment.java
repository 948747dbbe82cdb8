/*
 * Shows the signed-in user's shopping cart as seller groups of products, fetched over HTTP,
 * rendered by ShopCartAdapter, with a bottom bar for select-all, total price, checkout and delete.
 * shopCartList is the one model for the screen: adapter callbacks, select-all clicks and the edit
 * toggle change its selected flags and buy numbers. After each change, refreshAdapter pushes the
 * list back to the adapter, and updateSelectAll and updateTotalPrice redraw the bottom bar.
 * editMode (0 normal, 1 batch edit) picks which bottom buttons show and how rows are drawn. The
 * cart reloads when the view is created, on every resume, whenever the fragment is unhidden and on
 * pull-to-refresh.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.StatusBarHelper;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.ui.home.activity.NewsCenterActivity;
import com.zalrotix.jyshop.ui.home.adapter.ShopCartAdapter;
import com.zalrotix.jyshop.ui.home.bean.request.DeleteProductReq;
import com.zalrotix.jyshop.ui.home.bean.request.ShopCartListReq;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.home.listener.ItemSelectListener;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderActivity;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.util.DisplayUtil;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.http.HttpHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 购物车
 */

public class ShopCartFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * Views bound by ButterKnife in onCreateView; unbind in onDestroyView clears them again, which
     * is why the HTTP callbacks test shopcartRecycleview for null before touching the UI.
     */
    @BindView(R.id.shopCartNews)
    TextView shopCartNews;
    @BindView(R.id.shopCartLinear)
    RelativeLayout shopCartLinear;
    //底部编辑
    @BindView(R.id.shopcart_bottom_selectIv)
    ImageView shopcartBottomSelectIv;//商品全选
    @BindView(R.id.shopcart_bottom_money)
    PriceView shopcartBottomMoney;//商品总价
    @BindView(R.id.shopcart_bottom_pay)
    TextView shopcartBottomPay;//付款
    @BindView(R.id.shopcart_bottom_delete)
    TextView shopcartBottomDelete;//删除
    @BindView(R.id.shopcart_bottom_mlinear)
    LinearLayout shopcartBottomMlinear;//中间
    @BindView(R.id.shopcart_bottom_watch)
    TextView shopcartBottomWatch;//关注

    @BindView(R.id.shopcart_bottom)
    LinearLayout shopcart_bottom;

    @BindView(R.id.shopcart_editor)
    TextView shopcartEditor;//编辑按钮
    @BindView(R.id.shopcart_null)
    LinearLayout shopcartNull;//空购物车
    @BindView(R.id.shopcart_framlayout)
    FrameLayout shopcartFramlayout;

    @BindView(R.id.shopcart_recycleview)
    RecyclerView shopcartRecycleview;//列表RecycleView
    @BindView(R.id.business_bga)
    BGARefreshLayout refreshLayout;//下拉刷新
    @BindView(R.id.shorCartMsgImage)
    ImageView shorCartMsgImage;

    /**
     * Only 0 and 1 are ever assigned; the value picks the branch in every adapter callback and
     * updateSelectAll, and the boolean passed to the adapter in refreshAdapter.
     */
    private int editMode = 0;//0 正常编辑模式(默认点击编辑) 1编辑模式（编辑完成）
    private ShopCartAdapter shopCartAdapter;    // 适配器
    private Unbinder unbinder;
    /**
     * Groups each carry an isAllSelect flag and a product list whose items carry a selected flag,
     * buy number, price and cart ID; every handler reads and writes it by group and child index,
     * and each load replaces the whole list.
     */
    private List<ShopCartListRes> shopCartList = new ArrayList<>();
    private GoShoppingListener listener; // 去逛逛的监听
    private DecimalFormat priceFormat;            //标价格式化
    private LoadingDialog loadingDialog;    //加载对话框
    /**
     * Last sum from updateTotalPrice; the pay button reads it to decide whether anything is
     * selected, and it is set to 0 after checkout starts.
     */
    private double totalPrice = 0;
    //选中购物车的ID 用来关注和删除
    private List<Integer> selectedCartIds=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_* attributes from the XML are not applied by a
        // container here.
        View view = inflater.inflate(R.layout.fragment_shopcart, null);

        // Binding must come first, since initView and the bottom-bar setup below dereference the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());

        // The follow button starts hidden, and the edit toggle keeps it hidden in both modes.
        shopcartBottomWatch.setVisibility(View.GONE);

        // initView creates priceFormat and the adapter, which the load's success path uses through
        // refreshAdapter and updateTotalPrice, so it runs before loadCartData.
        initView();
        setupRefresh();
        loadCartData();
        return view;
    }

    private void setupRefresh() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder normalRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(normalRefreshViewHolder);
        // The load-more view is enabled, but onBGARefreshLayoutBeginLoadingMore returns false, so
        // no further page is ever fetched.
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void loadCartData() {
        // The shown list stays until the request returns; a failed request then swaps in an empty
        // list, which matches the empty view shown in onError.
        ShopCartListReq req = new ShopCartListReq();
        req.token = JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback(){

            @Override
            public void onResponse(Object response, int id) {
                // The response can arrive after onDestroyView has unbound the views; a null
                // recycler field means the UI is gone and the result is dropped.
                if (shopcartRecycleview == null) {
                    return;
                }
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (shopcartRecycleview == null) {
                    return;
                }
                shopCartList = new ArrayList<>();
                refreshAdapter();
                showEmptyView();
                // Both the error path and parseJsonStr end the refresh indicator, so a
                // pull-to-refresh never stays spinning.
                AppUtils.endRefresh(refreshLayout);
            }

            public void parseJsonStr(JsonStrResponse response, int id) {
                if(response.isSuccess()) {
                    // TypeToken keeps the generic element type so Gson builds ShopCartListRes
                    // objects rather than maps.
                    shopCartList = new Gson().fromJson(response.data.toString(),
                            new TypeToken<List<ShopCartListRes>>(){}.getType());
                    // A non-empty list shows the list, pushes it to the adapter and sums the
                    // selected products; an empty or null result only switches to the empty view.
                    if (shopCartList != null && shopCartList.size() > 0) {
                        showListView();
                        refreshAdapter();
                        // The total comes from the selected flags in the fresh data, so it is 0
                        // unless the response marks products as selected.
                        updateTotalPrice();
                    } else {
                        showEmptyView();
                    }
                } else {
                    // A non-success response is treated like a network error: an empty list, the
                    // empty view and no toast.
                    shopCartList = new ArrayList<>();
                    refreshAdapter();
                    showEmptyView();
                }
                AppUtils.endRefresh(refreshLayout);
            }
        });
    }

    private void initView() {
        // US symbols force a dot as decimal separator whatever the device locale; "#0.00" turns
        // 12.5 into "12.50" and 0 into "0.00".
        priceFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        // Above API 19 the header is pushed down by the status bar height so it is not drawn under
        // the black status bar set next.
        if (Build.VERSION.SDK_INT > 19) {
            shopCartLinear.setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);
        }
        StatusBarHelper.setStatusBarColor(getActivity(), Color.BLACK);
        updateMessageBadge();

        // editMode is normally 0 here; if the view is rebuilt while this fragment instance keeps
        // editMode 1, the label still matches the mode.
        if (editMode == 0) {
            shopcartEditor.setText("编辑");
        } else {
            shopcartEditor.setText("完成");
        }

        shopcartRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopCartAdapter = new ShopCartAdapter(getActivity());
        shopcartRecycleview.setAdapter(shopCartAdapter);

        //Adapter接口
        shopCartAdapter.setCallback(new ItemSelectListener() {
            // Each method's effect is decided by the code, not its name: onItemSelected lowers a
            // quantity, onItemRemoved raises it, onItemSelectedWithFlag checks one product and
            // onItemToggled checks a whole group.
            @Override
            public void onItemSelected(int groupPosition, int childPosition) {
                // Only mode 0 is handled, so quantity taps do nothing during batch edit.
                switch (editMode) {
                    case 0:
                        // 当前不是批量编辑状态
                        if (shopCartList.get(groupPosition).getProductList().get(childPosition).getBuyNumber() > 1) {
                            // Lowering stops at 1: a buy number of 2 becomes 1, and at 1 nothing
                            // changes, though the select-all state is still refreshed.
                            shopCartList.get(groupPosition).getProductList().get(childPosition)
                                    .setBuyNumber(shopCartList.get(groupPosition).getProductList().get(childPosition).getBuyNumber() - 1);
                            // refreshItemPrice stores buyNumber × price on the product and then
                            // sums the whole cart again.
                            refreshItemPrice(groupPosition, childPosition);// 刷新当前条目的价格显示和总价格
                            refreshAdapter();
                        }
                        // updateSelectAll also recomputes the total, so the bottom price is right
                        // even when the quantity did not change.
                        updateSelectAll();// 刷新全选的按钮状态
                        break;
                }
            }
            @Override
            public void onItemRemoved(int groupPosition, int childPosition) {
                switch (editMode) {
                    case 0:
                        // 当前不是批量编辑状态
                        if (shopCartList.get(groupPosition).getProductList().get(childPosition).getBuyNumber() < 999) {
                            // Raising stops at 999: 998 becomes 999, and at 999 the tap is
                            // ignored.
                            shopCartList.get(groupPosition).getProductList().get(childPosition)
                                    .setBuyNumber(shopCartList.get(groupPosition).getProductList().get(childPosition).getBuyNumber() + 1);
                            shopCartList.get(groupPosition).getProductList().get(childPosition)
                                    .setSelected(true);//加号默认同步添加选中状态
                            refreshItemPrice(groupPosition, childPosition);// 刷新当前条目的价格显示和总价格
                            refreshAdapter();
                        }
                        updateSelectAll();// 刷新全选的按钮状态
                        break;
                }
            }
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onItemSelectedWithFlag(int groupPosition, int childPosition, Boolean flag) {
                // Ends up true only if every product in the tapped group is selected; it then
                // becomes the group's isAllSelect.
                boolean lastAllSelect = false;
                switch (editMode) {
                    case 0:
                        // 当前非批量编辑状态
                        shopCartList.get(groupPosition).getProductList().get(childPosition)
                                .setSelected(flag);
                        // 刷新一级标题的选中状态
                        if (shopCartList.get(groupPosition).getProductList().size() != 1) {//商品列表的个数
                            // Adjacent products are compared pairwise; any mismatch ends the scan
                            // with false, else the shared value is taken. [true,true,true] gives
                            // true, [true,false,true] stops at i=1 with false, [false,false] gives
                            // false.
                            for (int i = 1; i < shopCartList.get(groupPosition).getProductList().size(); i++) {
                                if (shopCartList.get(groupPosition).getProductList().get(i - 1).isSelected()
                                        == shopCartList.get(groupPosition).getProductList().get(i).isSelected()) {
                                    lastAllSelect = shopCartList.get(groupPosition).getProductList().get(i).isSelected();
                                } else {
                                    lastAllSelect = false;
                                    break;
                                }
                            }
                        } else {
                            // A group with one product takes that product's flag directly, as the
                            // pairwise loop would not run.
                            lastAllSelect = shopCartList.get(groupPosition).getProductList().get(0).isSelected();
                        }
                        shopCartList.get(groupPosition).setAllSelect(lastAllSelect);
                        refreshAdapter();
                        // The adapter is refreshed before the price, so row amounts stored by
                        // refreshItemPrice appear only on the next adapter refresh.
                        refreshItemPrice(groupPosition, childPosition);// 刷新当前条目的价格显示和总价格
                        updateSelectAll();// 刷新全选的按钮状态
                        break;
                    // Batch edit repeats the group check, but instead of updating the price it
                    // restyles the delete and follow buttons through updateButtonStyle.
                    case 1:
                        // 当前是批量编辑状态
                        shopCartList.get(groupPosition).getProductList().get(childPosition)
                                .setSelected(flag);
                        // 刷新一级标题的选中状态
                        if (shopCartList.get(groupPosition).getProductList().size() != 1) {//商品列表的个数
                            for (int i = 1; i < shopCartList.get(groupPosition).getProductList().size(); i++) {
                                if (shopCartList.get(groupPosition).getProductList().get(i - 1).isSelected()
                                        == shopCartList.get(groupPosition).getProductList().get(i).isSelected()) {
                                    lastAllSelect = shopCartList.get(groupPosition).getProductList().get(i).isSelected();
                                } else {
                                    lastAllSelect = false;
                                    break;
                                }
                            }
                        } else {
                            lastAllSelect = shopCartList.get(groupPosition).getProductList().get(0).isSelected();
                        }
                        shopCartList.get(groupPosition).setAllSelect(lastAllSelect);
                        refreshAdapter();
                        updateButtonStyle();
                        updateSelectAll();// 刷新全选的按钮状态
                        break;
                }
            }
            @Override
            public void onItemToggled(int groupPosition, boolean flag) {
                switch (editMode) {
                    case 0:
                        // 当前非批量编辑状态
                        shopCartList.get(groupPosition).setAllSelect(flag);
                        for (int i = 0; i < shopCartList.get(groupPosition).getProductList().size(); i++) {
                            shopCartList.get(groupPosition).getProductList().get(i).setSelected(flag);
                            refreshItemPrice(groupPosition, i);
                        }
                        refreshAdapter();
                        updateSelectAll();// 刷新全选的按钮状态
                        break;
                    // In batch edit the select-all icon is not refreshed here, only the button
                    // style.
                    case 1:
                        // 当前是批量编辑状态
                        shopCartList.get(groupPosition).setAllSelect(flag);
                        for (int i = 0; i < shopCartList.get(groupPosition).getProductList().size(); i++) {
                            shopCartList.get(groupPosition).getProductList().get(i).setSelected(flag);
                            refreshItemPrice(groupPosition, i);
                        }
                        refreshAdapter();
                        updateButtonStyle();
                        break;
                }
            }
        });

    }

    //总价更新
    private void updateTotalPrice() {
        // The local variable shadows the field; it sums buyNumber × productPrice over selected
        // products in all groups. For 2 × 9.9 plus 1 × 5 it gives 24.8, shown as "24.80".
        double totalPrice = 0;
        for (int i = 0; i < shopCartList.size(); i++) {
            for (int j = 0; j < shopCartList.get(i).getProductList().size(); j++) {
                if (shopCartList.get(i).getProductList().get(j).isSelected()) {
                    totalPrice +=  shopCartList.get(i).getProductList().get(j).getBuyNumber() *
                            shopCartList.get(i).getProductList().get(j).getProductPrice();//当前金额
                }
            }
        }
        this.totalPrice = totalPrice;
        shopcartBottomMoney.setText(""  + priceFormat.format(totalPrice));
        // postInvalidate asks for a redraw of the price view and may be called from any thread.
        shopcartBottomMoney.postInvalidate();
    }

    /**
     * The select-all icon is checked only when every group's isAllSelect is true, using the same
     * pairwise scan as for products, but over groups.
     */
    private void updateSelectAll() {
        boolean lastAllSelect = false;
        switch (editMode) {
            case 0:
                //正常选中模式
                if (shopCartList.size() != 1) {
                    for (int i = 1; i < shopCartList.size(); i++) {
                        if (shopCartList.get(i - 1).isAllSelect() == shopCartList.get(i).isAllSelect()) {
                            lastAllSelect = shopCartList.get(i).isAllSelect();
                        } else {
                            lastAllSelect = false;
                            break;
                        }
                    }
                } else {
                    if (shopCartList.get(0).isAllSelect()) {
                        lastAllSelect = true;
                    } else {
                        lastAllSelect = false;
                    }
                }
                // The normal mode ends with a total update, and batch mode also restyles the
                // bottom buttons before doing so.
                shopcartBottomSelectIv.setSelected(lastAllSelect);
                updateTotalPrice();
                break;
            case 1:
                // 批量编辑模式
                if (shopCartList.size() != 1) {//商品列表的个数
                    for (int i = 1; i < shopCartList.size(); i++) {
                        if (shopCartList.get(i - 1).isAllSelect() == shopCartList.get(i).isAllSelect()) {
                            lastAllSelect = shopCartList.get(i).isAllSelect();
                        } else {
                            lastAllSelect = false;
                            break;
                        }
                    }
                } else {
                    if (shopCartList.get(0).isAllSelect()) {
                        lastAllSelect = true;
                    } else {
                        lastAllSelect = false;
                    }
                }
                shopcartBottomSelectIv.setSelected(lastAllSelect);
                updateButtonStyle();
                updateTotalPrice();
                break;
        }
    }

    // 如果购物车数据为空，在购物车列表中显示空数据的显示界面（无数据）
    private void showEmptyView() {

        // The edit button is hidden too, so the mode cannot be switched while there is nothing to
        // edit.
        shopcartRecycleview.setVisibility(View.GONE);
        shopcartNull.setVisibility(View.VISIBLE);
        shopcart_bottom.setVisibility(View.GONE);
        shopcartEditor.setVisibility(View.GONE);
    }

    // 显示购物车数据
    private void showListView() {
        shopcartRecycleview.setVisibility(View.VISIBLE);
        shopcartNull.setVisibility(View.GONE);
        shopcart_bottom.setVisibility(View.VISIBLE);
        shopcartEditor.setVisibility(View.VISIBLE);

    }

    /**
     * Must be set before the go-shopping button in the empty view is tapped, since the click
     * handler calls it without a null check.
     */
    public void setListener(GoShoppingListener listener) {
        this.listener = listener;
    }

    public interface GoShoppingListener {
        //去逛逛的监听
        void onGoShopping();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.shopcart_bottom_pay, R.id.shopcart_bottom_selectIv, R.id.shopGoShop,
            R.id.shopcart_editor,R.id.shopCartMsgLinear, R.id.shopcart_bottom_watch, R.id.shopcart_bottom_delete})
    public void onViewClicked(View view) {
        // One handler serves every bound button; the view ID picks the action.
        switch (view.getId()) {
            case R.id.shopcart_editor://切换编辑模式
                // Entering batch edit hides the price area and pay button and shows delete. Both
                // directions clear every selection, so picks made for paying never carry over into
                // deleting, or back.
                if (editMode == 0) {
                    editMode = 1;
                    shopcartEditor.setText("完成");
                    shopcartBottomMlinear.setVisibility(View.GONE);
                    shopcartBottomPay.setVisibility(View.GONE);
                    shopcartBottomWatch.setVisibility(View.GONE);
                    shopcartBottomDelete.setVisibility(View.VISIBLE);
                    resetSelection();
                } else {
                    editMode = 0;
                    shopcartEditor.setText("编辑");
                    shopcartBottomMlinear.setVisibility(View.VISIBLE);
                    shopcartBottomPay.setVisibility(View.VISIBLE);
                    shopcartBottomWatch.setVisibility(View.GONE);
                    shopcartBottomDelete.setVisibility(View.GONE);
                    resetSelection();
                }
                break;

            case R.id.shopCartMsgLinear://消息通知
                startActivity(new Intent(getActivity(), NewsCenterActivity.class));
                break;

            case R.id.shopGoShop://去购物
                // Hands navigation to the host through the listener from setListener.
                listener.onGoShopping();
                break;

            case R.id.shopcart_bottom_selectIv://全选
                // z is the new state, the inverse of the icon's current selected state.
                boolean z = !shopcartBottomSelectIv.isSelected();//是否全选的boolean
                if (z) {
                    //全选走这里
                    shopcartBottomSelectIv.setSelected(z);
                    for (int i = 0; i < shopCartList.size(); i++) {
                        shopCartList.get(i).setAllSelect(z);
                        for (int j = 0; j < shopCartList.get(i).getProductList().size(); j++) {
                            shopCartList.get(i).getProductList().get(j).setSelected(z);
                            // Only the select path recomputes each row amount; the clear path
                            // leaves amounts alone and relies on updateSelectAll below to bring
                            // the total down to 0.
                            refreshItemPrice(i, j);// 刷新当前条目的价格显示和总价格
                        }
                    }
                } else {
                    //全部取消走这里
                    shopcartBottomSelectIv.setSelected(z);
                    for (int i = 0; i < shopCartList.size(); i++) {
                        shopCartList.get(i).setAllSelect(z);
                        for (int j = 0; j < shopCartList.get(i).getProductList().size(); j++) {
                            shopCartList.get(i).getProductList().get(j).setSelected(z);
                        }
                    }
                }
                refreshAdapter();
                updateSelectAll();// 刷新全选的按钮状态
                break;

            case R.id.shopcart_bottom_pay://付款
                // The map is used as a set of distinct product types among the checked products.
                Map<Integer,String > map = new HashMap<>();
                // A positive total stands for "something is selected"; checked products whose
                // price sums to 0 count as nothing selected.
                if(totalPrice > 0){
                        for (int i = 0; i < getSelectedShopCarts().size(); i++) {
                            for (int j = 0; j < getSelectedShopCarts().get(i).getProductList().size(); j++) {
                                // Returned groups may be only partly selected, so each product's
                                // own flag is checked again.
                                if (getSelectedShopCarts().get(i).getProductList().get(j).isSelected()) {
                                    map.put(getSelectedShopCarts().get(i).getProductList().get(j).getType(),"");
                                }
                            }
                        }
                        // Checked products of more than one type block checkout: types {1, 2} give
                        // size 2 and a toast instead of the order screen.
                        if(map.size()>1){
                            showToast(R.string.isCustomValues);
                        }else {
                            // 跳转到确认订单页面
                            Intent intent = new Intent(getActivity(), ComfirmOrderActivity.class);
                            intent.putExtra("style",0);
                            intent.putExtra("className", "ShopCartFragment");//类名

                            // The total is sent as the formatted string, such as "24.80", not as a
                            // double, despite the key name.
                            intent.putExtra("totalPrice_double", priceFormat.format(totalPrice));//总价格
                            // The list holds whole group objects, so partly selected groups also
                            // carry their unchecked products, each with its own selected flag; the
                            // elements must be serializable for the intent.
                            intent.putExtra("payList", (Serializable) getSelectedShopCarts());
                            // onResume recomputes the total from the reloaded list when the user
                            // comes back.
                            totalPrice = 0;//放进去后清空金额
                            startActivity(intent);
                        }
                }else {
                    showToast(getString(R.string.shopcart_no_chooseGoods));
                }
                break;
            case R.id.shopcart_bottom_delete://删除
                // collectSelectedIds refills selectedCartIds and reports whether anything is
                // checked; deleteSelected then builds its own ID string from the same flags.
                if(collectSelectedIds()){
                    deleteSelected();
                }else {
                    showToast(getString(R.string.shopcart_no_deleteGoods));
                }
                break;
            case R.id.shopcart_bottom_watch://关注
                // With a selection, this only refreshes selectedCartIds; a toast appears only when
                // nothing is checked.
                if(!collectSelectedIds()){
                    showToast(getResources().getString(R.string.shopcart_no_attentionGoods));
                }
                break;

        }
    }

    //Fragment显示状态及方式更改时触发
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by show/hide gets no onResume, so reloading and the black status bar
        // are repeated here when it becomes visible.
        if (!hidden) {//若fragment显示出来 则走该段代码
            StatusBarHelper.setStatusBarColor(getActivity(), Color.BLACK);
            loadCartData();
            // This sums the list currently held, before the reload returns.
            updateTotalPrice();
            // Only the icon is cleared; product flags come from whatever the reload returns.
            shopcartBottomSelectIv.setSelected(false);
        }
    }


    // 刷新组 子节点 价格显示
    private void refreshItemPrice(int groupPosition, int childPosition) {
        // Stores the row amount as buyNumber × price, for example 3 × 12.5 = 37.5, then recomputes
        // the whole cart total.
        int count = shopCartList.get(groupPosition).getProductList().get(childPosition).getBuyNumber();
        double itemPrice = shopCartList.get(groupPosition).getProductList().get(childPosition).getProductPrice();
        double priceTotal = count * itemPrice;
        shopCartList.get(groupPosition).getProductList().get(childPosition).setProductAmount(priceTotal);
        updateTotalPrice();//更新总的价格
    }

    /**
     * Clears every group and product flag. updateSelectAll then unchecks the icon, sets the total
     * to 0 and, in batch edit, greys the buttons.
     */
    private void resetSelection() {
        for (int i = 0; i < shopCartList.size(); i++) {
            shopCartList.get(i).setAllSelect(false);
            for (int j = 0; j < shopCartList.get(i).getProductList().size(); j++) {
                shopCartList.get(i).getProductList().get(j).setSelected(false);
            }
        }
        refreshAdapter();
        updateSelectAll();
    }

    //只看选中的
    private boolean collectSelectedIds() {
        // Cleared first so the list holds only the current selection, one entry per checked
        // product.
        selectedCartIds.clear();
        boolean hasSelected = false;
        for (int i = 0; i < shopCartList.size(); i++) {
            for (int j = 0; j < shopCartList.get(i).getProductList().size(); j++) {
                if (shopCartList.get(i).getProductList().get(j).isSelected()) {
                    selectedCartIds.add(shopCartList.get(i).getProductList().get(j).getCartId());//添加进选择的Id集合里
                    hasSelected = true;
                }
            }
        }
        return hasSelected;
    }

    //更新右下角bottom按钮选中状态
    private void updateButtonStyle() {
        // Red styling when any product is checked, grey otherwise; calling it also refreshes
        // selectedCartIds.
        if (collectSelectedIds()) {
            shopcartBottomWatch.setBackgroundResource(R.drawable.shape_inviuce_red);
            shopcartBottomWatch.setTextColor(getResources().getColor(R.color.color_searchback));

            shopcartBottomDelete.setBackgroundResource(R.drawable.shape_inviuce_red);
            shopcartBottomDelete.setTextColor(getResources().getColor(R.color.color_searchback));
        } else {
            shopcartBottomWatch.setBackgroundResource(R.drawable.bg_border_gray);
            shopcartBottomWatch.setTextColor(getResources().getColor(R.color.graygray));

            shopcartBottomDelete.setBackgroundResource(R.drawable.bg_border_gray);
            shopcartBottomDelete.setTextColor(getResources().getColor(R.color.graygray));
        }
    }

    /**
     * Returns each group that has at least one checked product, once. Fully selected groups are
     * added directly; others are matched by seller ID against groups already added. With group A
     * fully checked and group B at 2 of 3, it returns [A, B].
     */
    private List<ShopCartListRes> getSelectedShopCarts(){
        List<ShopCartListRes> list = new ArrayList<>();
        for(int i = 0;i < shopCartList.size();i++){
            if (shopCartList.get(i).isAllSelect){// 商户整组均选中
                list.add(shopCartList.get(i));
            }else {//商户内有可能分选的有部分选中
                for(int j= 0;j<shopCartList.get(i).getProductList().size();j++){
                    if(shopCartList.get(i).getProductList().get(j).isSelected()){
                        if(list.size()>0){
                            // 同一商户只添加一次
                            boolean added = false;
                            for(int m=0;m<list.size();m++){//有产品的集合
                                if (shopCartList.get(i).getSellerId() == list.get(m).getSellerId()){
                                    added = true;
                                }
                            }
                            if (!added) {
                                list.add(shopCartList.get(i));
                            }
                        }else {
                            list.add(shopCartList.get(i));
                        }
                    }
                }
            }
        }
        return list;
    }

    private void deleteSelected() {
        // Shown before the request; both the error and response paths dismiss it.
        loadingDialog.show();
        String cartIds = "";
        // Only called from the delete button after collectSelectedIds found a checked product, so
        // at least one ID is added below.
        if (shopCartList.size() > 0) {
            int count = 0;
            for (int i = 0; i < shopCartList.size(); i++) {
                for (int j = 0; j < shopCartList.get(i).getProductList().size(); j++) {
                    if (shopCartList.get(i).getProductList().get(j).isSelected()) {
                        // Every ID gets a leading comma, and substring(1) drops the first one:
                        // ",12,15" becomes "12,15".
                        cartIds += "," + shopCartList.get(i).getProductList().get(j).getCartId();
                        count++;
                    }
                }
            }
            cartIds = cartIds.substring(1, cartIds.length());
            DeleteProductReq req = new DeleteProductReq();
            req.cartIds = cartIds;
            req.token = JyApplication.loadToken();
            HttpHelper.post2(req, new JsonCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    parseJsonStr((JsonStrResponse) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    loadingDialog.dismiss();
                    // On a network error the local list stays as it was and nothing is removed.
                    showToast(R.string.error_network);

                }

                public void parseJsonStr(JsonStrResponse response, int id) {
                    loadingDialog.dismiss();
                    // Items are removed locally only when the server confirms; a non-success
                    // response just closes the dialog.
                    if (response.isSuccess()) {
                        removeSelectedItems();
                    }
                }
            });

        } else {
            //没有选择要删除的宝贝
            showToast("请选择要删除的宝贝");
        }
    }

    /**
     * Drops fully selected groups, then removes checked products from the remaining groups, and
     * finally shows the list or the empty view.
     */
    private void removeSelectedItems() {
        if (shopCartList.size() > 0) {
            for (int i = 0; i < shopCartList.size(); i++) {
                if (shopCartList.get(i).isAllSelect) {//全选的组元素删除
                    // i-- makes the group that shifts into slot i get checked next: removing index
                    // 1 of [A,B,C] moves C to index 1.
                    shopCartList.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < shopCartList.size(); i++) {
                if (!shopCartList.get(i).isAllSelect) {//此时已经没有全选的父元素
                    for (int j = 0; j < shopCartList.get(i).getProductList().size(); j++) {
                        if (shopCartList.get(i).getProductList().get(j).isSelected()) {
                            shopCartList.get(i).getProductList().remove(j);//删除第i组第j个选中的子元素
                            // After a product is removed its siblings' indexes shift, so the
                            // method calls itself to scan again from the first group.
                            removeSelectedItems();
                        }
                    }
                }
            }
            // When the last group goes, the empty view replaces the list instead of pushing an
            // empty adapter.
            if (shopCartList.size() > 0) {
                refreshAdapter();
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    //adapter刷新 样式
    private void refreshAdapter() {
        //根据模式来 样式显示隐藏
        if (editMode == 0) {
            // The boolean tells the adapter whether rows are drawn for batch edit (true) or normal
            // mode (false).
            shopCartAdapter.setData(shopCartList, false,getActivity());
        } else {
            shopCartAdapter.setData(shopCartList, true,getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after onCreateView has already
        // started a load.
        loadCartData();
        // This sums the list currently shown; the total is recomputed once the reload returns and
        // the list is refreshed.
        updateTotalPrice();//每次进入购物车后更新总价格
        // The icon starts unchecked each time the screen resumes.
        shopcartBottomSelectIv.setSelected(false);
        updateMessageBadge();
    }

    /**
     * Can be called from outside while the view is unbound; updateMessageBadge dereferences
     * shopCartNews directly, so the bound view is checked first.
     */
    public void updateMessageBadgeIfBound(){
        if (shopCartNews != null) {
            updateMessageBadge();
        }
    }

    public void updateMessageBadge() {
        // A count of 0 makes the badge INVISIBLE, which keeps its layout space; otherwise the
        // count is shown as text, so 3 becomes "3".
        if (JyApplication.getUnreadCount() == 0) {
            shopCartNews.setVisibility(View.INVISIBLE);
        } else {
            shopCartNews.setVisibility(View.VISIBLE);
            shopCartNews.setText(JyApplication.getUnreadCount() + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, which lets late HTTP callbacks detect a destroyed
        // view.
        unbinder.unbind();
    }

//下拉加载
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh reuses the full load, and both of its outcomes end the refresh
        // indicator.
        loadCartData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        return false;
    }
}
