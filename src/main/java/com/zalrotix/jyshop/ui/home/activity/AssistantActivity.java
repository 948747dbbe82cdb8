/*
 * Shows a list of messages fetched from the server, with a title picked by the int extra "state".
 * On create, the adapter is attached and a single request is made with an empty id, a page size of
 * 10 and the stored token. The response is parsed into a list that replaces the shown items, and
 * AppUtils.fetchMessages is then called. A loading dialog covers the request and is dismissed on
 * both success and error.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.adapter.MessageAdapter;
import com.zalrotix.jyshop.ui.home.bean.request.Message_listReq;
import com.zalrotix.jyshop.ui.home.bean.response.Message_listRes;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 消息助手
 */
public class AssistantActivity extends BaseActivity {
    @BindView(R.id.assistant_lv)
    ListView assistant_lv;

    private MessageAdapter messageAdapter;
    private LoadingDialog loadingDialog;
    private TitleBar titleBar;
    /**
     * Starts empty, so a failed first response still hands the adapter an empty list rather than
     * null.
     */
    private List<Message_listRes> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
       // State 0 gives "系统消息" and state 1 gives "交易中心". Any other value, including the default -1
       // when the extra is absent, creates no TitleBar, so titleBar stays null.
       switch (getIntent().getIntExtra("state", -1)){
           case 0:
               titleBar = new TitleBar(this, "系统消息");
               break;
           case 1:
               titleBar = new TitleBar(this, "交易中心");
               break;
       }

        messageAdapter = new MessageAdapter(JyApplication.getAppContext());
        assistant_lv.setAdapter(messageAdapter);
        loadMessages("");
    }

    private void loadMessages(String id) {
        // Each call builds a new dialog and overwrites the field, and the callbacks dismiss
        // whichever one the field holds at that moment.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Message_listReq messageListreq = new Message_listReq();
        messageListreq.id = id;
        messageListreq.pageSize = 10;
        // The type is always 1, whatever state the screen was opened with.
        messageListreq.type = 1;
        messageListreq.token = JyApplication.loadToken();
        HttpHelper.get(messageListreq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseJsonStr((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On a network error the dialog is dismissed but the adapter and fetchMessages are
                // not called.
                loadingDialog.dismiss();
            }

            public void parseJsonStr(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // Only a success replaces messages. On failure the previous list, initially
                    // empty, is passed to the adapter again.
                    messages = new Gson().fromJson(response.data.toString(), new TypeToken<List<Message_listRes>>() {
                    }.getType());
                }
                messageAdapter.setItems(messages);
                // Runs after every parsed response, whether or not it was a success.
                AppUtils.fetchMessages();
            }
        });
    }

}
