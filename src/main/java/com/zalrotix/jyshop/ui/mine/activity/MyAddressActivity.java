/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them set a default
 * address, edit one, delete one or add a new one. When it is opened with the intent extra "type"
 * set to 1, tapping a row returns that address to the caller and closes the screen. Each server
 * call shows the loading dialog and sends a request carrying the token from JyApplication. On
 * reply it updates the shared addresses list and calls refreshList, which switches between the
 * list, the empty-state layout and the add button. Adding and editing happen in AddAddressActivity
 * under request code 1102, and an OK result from it triggers a full reload.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.AddressAdapter;
import com.zalrotix.jyshop.ui.mine.adapter.OrderItemCallback;
import com.zalrotix.jyshop.ui.mine.bean.request.DeleteAddressReq;
import com.zalrotix.jyshop.ui.mine.bean.request.MyAddressReq;
import com.zalrotix.jyshop.ui.mine.bean.request.SetDefaultAddressReq;
import com.zalrotix.jyshop.ui.mine.bean.response.MyAddressRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的地址页面
 */
public class MyAddressActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /** 地址列表控件 */
    @BindView(R.id.address_listview)
    ListView addressListview;

    /** 刷新控件 */
    @BindView(R.id.address_refreshLayout)
    BGARefreshLayout refreshLayout;

    /** 无地址时显示的布局 */
    @BindView(R.id.address_linear)
    LinearLayout addressLinear;

    /** 新增地址控件 */
    @BindView(R.id.address_bottomtext)
    TextView addressBottom;

    /** 标题栏控件 */
    private TitleBar titleBar;

    /** 地址Adapter */
    private AddressAdapter addressAdapter;

    /** 加载中对话框 */
    private LoadingDialog loadingDialog;

    /** 地址数据列表 */
    private List<MyAddressRes> addresses = new ArrayList<>();

    /** 页面类型 1为选择收货地址，0为管理收货地址 */
    private int addressType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress);
        // Binding must come first, because initView and the listener setup below read the
        // bound list view.
        ButterKnife.bind(this);

        // This creates the adapter and dialog. It must run before initListeners registers the
        // adapter listener and before loadAddresses shows the dialog.
        initView();
        // Registers this activity as the refresh delegate, so pull-down and load-more gestures
        // reach onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
        initRefreshLayout();
        initListeners();
        // An empty id asks for the first page, and the results fill the still-empty list.
        loadAddresses("");
    }

    /**
     * 初始化数据和控件
     */
    private void initView() {
        if (getIntent() != null) {
            // A missing extra falls back to 0, the manage mode.
            addressType = getIntent().getIntExtra("type", 0);
        }

        if (addressType == 0) {
            titleBar = new TitleBar(this, "管理收货地址");
        } else {
            titleBar = new TitleBar(this, "选择收货地址");
        }

        loadingDialog = new LoadingDialog(this);
        addressAdapter = new AddressAdapter(this, addressType);
        addressListview.setAdapter(addressAdapter);
    }

    /**
     * 设置列表点击和条目操作监听
     */
    private void initListeners() {
        addressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In manage mode (0) a row tap does nothing, and only the adapter's action
                // callbacks act on an address.
                if (addressType == 1) {
                    Intent data = new Intent();
                    data.putExtra("addressInfo", addresses.get(position));
                    // The caller gets the chosen address under "addressInfo" together with
                    // RESULT_OK.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });

        // Each callback takes a position and uses it as an index into addresses. This works
        // because refreshList hands the adapter that same list.
        addressAdapter.setListener(new OrderItemCallback() {
            @Override
            public void onPrimaryAction(int position) {//设为默认
                setDefaultAddress(position);
            }

            @Override
            public void onSecondaryAction(int position) {//编辑
                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                // Type 1 opens the edit screen, while onViewClicked passes 0 to add. Both use
                // request code 1102, so onActivityResult reloads after either one.
                intent.putExtra("type", 1);
                intent.putExtra("addressList", addresses.get(position));
                startActivityForResult(intent, 1102);
            }

            @Override
            public void onTertiaryAction(int position) {//删除
                deleteAddress(position);
            }
        });
    }

    /**
     * 获取地址列表数据
     */
    private void loadAddresses(String addressId) {
        // The id is empty for the first page and is the last loaded address's id for the next
        // page. Results are appended with addAll, so a caller that wants a fresh list must clear
        // addresses first, as refresh and onActivityResult do.
        loadingDialog.show();
        MyAddressReq addressReq = new MyAddressReq();
        addressReq.addressId = addressId;
        addressReq.token = JyApplication.loadToken();
        HttpHelper.post2(addressReq, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast("获取数据失败...");
                // After a failure the list is redrawn from what it already holds, which can mean
                // the empty layout. The spinner is stopped so the layout can take another pull.
                refreshList();
                AppUtils.endRefresh(refreshLayout);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        // The TypeToken keeps the generic List<MyAddressRes> type for Gson, which
                        // a plain class literal cannot express. The data field is turned back into
                        // JSON text with toString and then parsed.
                        Type type = new TypeToken<List<MyAddressRes>>() {}.getType();
                        Gson gson = new Gson();
                        List<MyAddressRes> myAddress = gson.fromJson(response.data.toString(), type);
                        // Gson returns null for JSON null or empty text, and the substitution
                        // keeps addAll from failing in that case.
                        addresses.addAll(myAddress == null ? new ArrayList<MyAddressRes>() : myAddress);
                    }
                    // This also runs when isSuccess is false, so an unsuccessful reply still
                    // redraws the list and ends the refresh, but shows no toast.
                    refreshList();
                    loadingDialog.dismiss();
                    AppUtils.endRefresh(refreshLayout);
                }
            }
        });
    }

    /**
     * 删除地址
     *
     * @param position 地址位置
     */
    public void deleteAddress(final int position) {
        loadingDialog.show();
        DeleteAddressReq deleteAddressReq = new DeleteAddressReq();
        // The id is read from the position when the request starts, and on success that same
        // address is removed.
        final MyAddressRes address = addresses.get(position);
        deleteAddressReq.addressId = "" + addresses.get(position).getAddressId();
        deleteAddressReq.token = JyApplication.loadToken();
        HttpHelper.get(deleteAddressReq, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("删除失败");
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        addresses.remove(address);
                        refreshList();
                    } else {
                        // On an unsuccessful reply the server's message is shown and the list is
                        // left as it was. The dialog is dismissed in both branches.
                        showToast(response.message);
                    }
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 设为默认地址
     *
     * @param position 地址位置
     */
    public void setDefaultAddress(final int position) {
        loadingDialog.show();
        SetDefaultAddressReq defaultAddressReq = new SetDefaultAddressReq();
        defaultAddressReq.addressId = "" + addresses.get(position).getAddressId();
        defaultAddressReq.token = JyApplication.loadToken();
        HttpHelper.get(defaultAddressReq, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("设置默认地址失败");
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        // Only the entry at position gets flag 1 and every other entry gets 0, so
                        // the local list keeps a single default without a refetch. For example,
                        // with three addresses and position 1, the flags become 0, 1, 0.
                        for (int index = 0; index < addresses.size(); index++) {
                            if (index == position) {
                                addresses.get(index).setDefalutFlag(1);
                            } else {
                                addresses.get(index).setDefalutFlag(0);
                            }
                        }
                        refreshList();
                    } else {
                        showToast(response.message);
                    }
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // With no addresses, both the list and the bottom add button are hidden and addressLinear
        // is shown instead. Its address_noaddress view also opens the add screen. The adapter is
        // not updated in this branch.
        if (addresses==null||addresses.size()==0) {
            addressListview.setVisibility(View.GONE);
            addressLinear.setVisibility(View.VISIBLE);
            addressBottom.setVisibility(View.GONE);
        } else {
            addressListview.setVisibility(View.VISIBLE);
            addressLinear.setVisibility(View.GONE);
            addressBottom.setVisibility(View.VISIBLE);
            addressAdapter.setItems(addresses);
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // The true argument enables load-more in this holder, which matches the load-more footer
        // turned on below.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(activity, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing is required because loadAddresses appends, and a reload without it would
        // duplicate every address.
        addresses.clear();
        loadAddresses("");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing to page from. Returning true means a
        // load has started, and the request callbacks end it through AppUtils.endRefresh.
        if (addresses.isEmpty()) {
            return false;
        }
        // For example, with addresses A, B and C loaded, the next request carries C's id, and the
        // results are appended after C.
        loadAddresses(addresses.get(addresses.size() - 1).getAddressId());
        return true;
    }

    @OnClick({R.id.address_bottomtext, R.id.address_noaddress})
    public void onViewClicked(View view) {
        // Both views open AddAddressActivity in add mode (type 0).
        switch (view.getId()) {
            case R.id.address_bottomtext:
            case R.id.address_noaddress:
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1102);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the list untouched, and only request code 1102 is acted on.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1102://添加或编辑地址后返回
                    // The list is cleared and reloaded from the first page, so an added or edited
                    // address replaces the old contents instead of being appended to them.
                    addresses.clear();
                    loadAddresses("");
                    break;
            }
        }
    }
}
