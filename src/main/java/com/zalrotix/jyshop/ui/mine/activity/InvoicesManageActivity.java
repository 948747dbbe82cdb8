/*
 * Lists the user's invoices with pull-to-refresh and load-more paging, and lets the user either
 * pick the default invoice or add a new one. loadInvoices shows a loading dialog and sends the
 * cursor in an InvoicesReq. On success it appends the parsed InvoicesRes list to invoices, pushes
 * that list to InvoicesManagerAdapter and sets up the bottom button. The "state" Intent extra
 * picks the mode: with 1 the button returns the invoice whose defaultFlag is 1 with result code
 * 1105, and with any other value it opens SetInvoicesActivity for request code 1106. When that
 * activity returns, the list is cleared and loaded again from the start.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.adapter.InvoicesManagerAdapter;
import com.zalrotix.jyshop.ui.mine.bean.request.InvoicesReq;
import com.zalrotix.jyshop.ui.mine.bean.response.InvoicesRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InvoicesManageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Shown at the start of every loadInvoices call and dismissed in both callbacks.
     */
    private LoadingDialog loadingDialog;
    private int pageSize = 10;
    private InvoicesManagerAdapter adapter;
    private TitleBar titleBar;
    /**
     * Holds every page loaded since the last clear, is replaced with a fresh list in initView and
     * is cleared before each full reload.
     */
    private List<InvoicesRes> invoices = new ArrayList<>();
    private int state2 = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.address_refreshLayout)
    BGARefreshLayout refreshLayout;

    @BindView(R.id.invoice_bottom)
    TextView invoice_bottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoces_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar = new TitleBar(this, "发票管理");
        loadingDialog = new LoadingDialog(this);
        invoices = new ArrayList<>();
        initRefresh();
        state2 = getIntent().getIntExtra("state", 0);
        // The adapter gets the same state value that later picks the bottom button's behavior.
        adapter = new InvoicesManagerAdapter(JyApplication.getInstance(), this, state2);
        recyclerView.setAdapter(adapter);
        loadInvoices("");
    }

    /**
     * Runs after every successful load, so the text and listener are set again each time, and
     * setOnClickListener replaces the earlier listener.
     */
    private void initBottomButton() {

        state2 = getIntent().getIntExtra("state", 0);
        if (state2 == 1) {
            // With no invoices loaded, the button text is left unchanged.
            if (invoices.size() > 0) {
                invoice_bottom.setText("确定");
            }
            invoice_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //返回默认发票
                    if (invoices.size() > 0) {
                        // Walks the list in order and stops at the first invoice with defaultFlag
                        // 1, and only reaching the last index without a match shows the
                        // default_invoice toast. With three invoices where only the second is
                        // default, the second is returned and the toast is never reached.
                        for (int i = 0; i < invoices.size(); i++) {
                                if (invoices.get(i).getDefaultFlag() == 1) {
                                    Intent intent = new Intent(JyApplication.getInstance(), SettingInvoiceInfoActivity.class);
                                    intent.putExtra("invoice",invoices.get(i));
                                    // The chosen invoice goes back under the "invoice" extra with
                                    // result code 1105.
                                    setResult(1105, intent);
                                    finish();
                                    break;
                                }
                            if (i == invoices.size() - 1) {
                                showToast(getString(R.string.default_invoice));
                            }
                        }
                    } else {
                        return;
                    }
                }
            });
        } else {
            invoice_bottom.setText("新增发票");
            invoice_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SetInvoicesActivity.class);
                    // 1106 is matched in onActivityResult, which reloads the list.
                    startActivityForResult(intent, 1106);
                }
            });
        }
    }


    private void initRefresh() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(activity, false));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void endRefreshing() {
        // Both are stopped because the same callback ends either a pull-to-refresh or a load-more.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    private void loadInvoices(String invoiceId) {
        loadingDialog.show();
        InvoicesReq req = new InvoicesReq();
        req.invoiceId = invoiceId;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object data, int id) {
                handleResponse((JsonStrResponse) data, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
                // On failure the adapter gets the list as it stands, which is empty if a refresh
                // has just cleared it.
                adapter.setItems(invoices);
                endRefreshing();
            }

            public void handleResponse(JsonStrResponse data, int id) {
                loadingDialog.dismiss();
                if (data.isSuccess()) {
                    List<InvoicesRes> listRes = new Gson().fromJson(data.data.toString(), new TypeToken<List<InvoicesRes>>() {
                    }.getType());
                    // Gson returns null for a JSON null payload, and the empty list keeps addAll
                    // from throwing.
                    if (listRes == null) listRes = new ArrayList<>();
                    invoices.addAll(listRes);
                    adapter.setItems(invoices);
                    endRefreshing();
                    // The button is only set up after a successful response, so until then it
                    // keeps its layout text and has no listener from this class.
                    initBottomButton();
                }
                // Runs for unsuccessful responses as well, so both indicators stop either way.
                endRefreshing();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing before the request makes the reloaded data replace the old rows instead of
        // being appended after them.
        invoices.clear();
        loadInvoices(null);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The last loaded invoice's id is the cursor for the next page, e.g. after ten invoices
        // the tenth one's id is sent.
        loadInvoices(invoices.get(invoices.size() - 1).getInvoiceId());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code from SetInvoicesActivity, including when the user backs out.
        if (requestCode == 1106) {
            invoices.clear();
            loadInvoices("");
        }
    }
}
