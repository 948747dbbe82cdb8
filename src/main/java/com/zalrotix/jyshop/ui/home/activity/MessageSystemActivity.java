/*
 * Shows a page of system messages. On creation it binds the list view, attaches a MessageAdapter2,
 * and requests up to ten messages of type 0 with the stored token. A successful reply is parsed
 * into a list of Message_listRes and given to the adapter, and then AppUtils.fetchMessages is
 * called. A network error or an unsuccessful reply only closes the loading dialog and leaves the
 * list as it was.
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
import com.zalrotix.jyshop.ui.home.adapter.MessageAdapter2;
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

public class MessageSystemActivity extends BaseActivity {

    @BindView(R.id.messagesystem_lv)
    ListView messagesystem_lv;
    private TitleBar titleBar;
    private MessageAdapter2 messageAdapter;
    private LoadingDialog loadingDialog;
    private List<Message_listRes> messageList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system);
        ButterKnife.bind(this);
        initView();
        // The first load passes an empty string as the message id.
        loadMessageList("");
    }

    private void initView() {
        titleBar = new TitleBar(this, "系统消息");
        messageAdapter = new MessageAdapter2(this);
        messagesystem_lv.setAdapter(messageAdapter);
    }

    private void loadMessageList(String messageId) {
        // A new LoadingDialog is created on each call, replacing the previous field value.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Message_listReq message_listReq = new Message_listReq();
        message_listReq.id = messageId;
        // Requests ten messages of type 0 with the token from JyApplication.
        message_listReq.pageSize = 10;
        message_listReq.type = 0;
        message_listReq.token = JyApplication.loadToken();
        HttpHelper.get(message_listReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleMessageListResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
            }

            public void handleMessageListResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    Gson gson = new Gson();
                    // TypeToken keeps the generic element type, so Gson builds Message_listRes
                    // elements; messageList is replaced rather than appended to.
                    messageList = gson.fromJson(response.data.toString(), new
                            TypeToken<List<Message_listRes>>() {
                            }.getType());
                    messageAdapter.setItems(messageList);
                    // Reached only after a successful reply has been parsed and handed to the
                    // adapter.
                    AppUtils.fetchMessages();
                }
            }
        });

    }


}
