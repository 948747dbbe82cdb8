/*
 * Lists the user's bank cards and lets them be unbound or new ones added. onCreate binds the views
 * and runs initData, which builds the loading dialog, title bar and BankCardAdapter. onResume then
 * calls loadCardList, so the list is fetched again whenever the screen comes back to the front,
 * for example after AddBackCardActivity closes. Fetch and delete both go through HttpHelper with
 * the app token and show the loading dialog while waiting. Both end in showCards, which switches
 * between the list and the empty-state layout. After each fetch, the card whose id matches the
 * chooseId extra is marked checked.
 */
package com.zalrotix.jyshop.ui.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.pay.adapter.BankCardAdapter;
import com.zalrotix.jyshop.ui.pay.bean.request.DelectBankReq;
import com.zalrotix.jyshop.ui.pay.bean.request.MyBankListReq;
import com.zalrotix.jyshop.ui.pay.bean.response.MyBackListRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyBackCardActivity extends BaseActivity implements BankCardAdapter.OnCardUnbindListener {

    @BindView(R.id.backCardListview)
    ListView backCardListview;
    @BindView(R.id.addBackCard)
    TextView addBackCard;
    @BindView(R.id.noBackCardLinear)
    LinearLayout noBackCardLinear;

    private LoadingDialog loadingDialog;
    private BankCardAdapter cardAdapter;

    private TitleBar titleBar;
    /**
     * Shared by fetch, delete and showCards; loadCardList replaces the whole list object on each
     * successful fetch.
     */
    public List<MyBackListRes> cardList = new ArrayList<>();

    private String chooseId;//选中的银行卡id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybackcard);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * 初始化的数据
     */
    private void initData() {
        loadingDialog = new LoadingDialog(this);

        // May be null when the extra is absent; equals with a null argument is false, so in that
        // case no card is marked checked.
        chooseId = getIntent().getStringExtra("chooseId");//传过来的选中id

        if (cardList.size() > 0) {
            for (int i = 0; i < cardList.size(); i++) {
                if (cardList.get(i).getUserBankId().equals(chooseId)) {
                    cardList.get(i).setIschecked(true);
                }
            }
        }


        if (getIntent().getIntExtra("chooseCard", 0) == 1) {
            titleBar = new TitleBar(this, "");
        } else {
            titleBar = new TitleBar(this, "");
        }

        // Created before onResume's first fetch, so showCards can always use the adapter and the
        // title bar.
        cardAdapter = new BankCardAdapter(this, this, this);
        backCardListview.setAdapter(cardAdapter);

        showCards();

    }


    /**
     * Called by the adapter with the row position of the card to unbind.
     */
    @Override
    public void onCardUnbind(int position) {
        deleteCard(position);
    }

    /**
     * 解绑银行卡
     */
    private void deleteCard(final int position) {

        loadingDialog.show();
        DelectBankReq req = new DelectBankReq();
        // The card object is captured now, so the success callback removes that entry by reference
        // rather than by index.
        final MyBackListRes card = cardList.get(position);
        req.userBankId = cardList.get(position).getUserBankId();
        req.token = JyApplication.getToken();

        // On a network error only the dialog is closed and a toast shown; the list stays as it
        // was.
        HttpHelper.post2(req, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast(R.string.error_network);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            public void handleResponse(JsonStrResponse res, int id) {
                loadingDialog.dismiss();
                if (res.isSuccess()) {
                    // The server reported success, so the card leaves the local list and showCards
                    // redraws; once the last card is gone, the empty layout appears.
                    cardList.remove(card);
                    showCards();//刷新数据
                } else {
                    showToast(res.message);
                }
            }
        });

    }


    /**
     * When the list is non-empty, it is shown and given to the adapter, and the title bar's right
     * image becomes an add-card button. When it is empty, that image is made INVISIBLE and the
     * empty layout, with its own add button, is shown instead.
     */
    private void showCards() {
        if (cardList.size() > 0) {
            backCardListview.setVisibility(View.VISIBLE);
            noBackCardLinear.setVisibility(View.GONE);
            cardAdapter.setItems(cardList);
            titleBar.rightImage.setVisibility(View.VISIBLE);
            titleBar.setRightImage(R.mipmap.icon_addnewcards);
            titleBar.setRightImageOnClickListenter(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MyBackCardActivity.this, AddBackCardActivity.class));
                }
            });
        } else {
            titleBar.rightImage.setVisibility(View.INVISIBLE);
            noBackCardLinear.setVisibility(View.VISIBLE);
            backCardListview.setVisibility(View.GONE);
        }
    }

    private void loadCardList() {
        loadingDialog.show();

        MyBankListReq myBankListReq = new MyBankListReq();
        myBankListReq.token = JyApplication.getToken();

        HttpHelper.get(myBankListReq, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("");
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            public void handleResponse(JsonStrResponse res, int id) {
                loadingDialog.dismiss();
                // Skips all view updates if the activity is already finishing when the response
                // arrives.
                if (!isFinishing()) {
                    if (res.isSuccess()) {
                        cardList.clear();
                        // res.data is turned back into a JSON string and parsed as a list of
                        // MyBackListRes; the TypeToken carries the generic element type that Gson
                        // needs.
                        cardList = new Gson().fromJson(res.data.toString(),
                                new TypeToken<List<MyBackListRes>>() {
                                }.getType());

                        // The freshly parsed objects carry no checked flag from before, so the
                        // chooseId match is applied again here.
                        if (cardList.size() > 0) {
                            for (int i = 0; i < cardList.size(); i++) {
                                if (cardList.get(i).getUserBankId().equals(chooseId)) {
                                    cardList.get(i).setIschecked(true);
                                }
                            }
                        }
                        showCards();
                    } else {
                        showToast(res.message);
                    }
                }
            }
        });

    }

    @OnClick(R.id.addBackCard)
    public void onViewClicked() {
        startActivity(new Intent(this, AddBackCardActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start, so the first load happens here.
        loadCardList();//加载银行卡列表
    }
}
