/*
 * Message center screen with two entries, each showing the date and text of its latest message. On
 * creation it requests a message index with the stored token and parses the reply into
 * MessageIndexRes. It fills the first pair of text views from get_$0 and the second pair from
 * get_$1, skipping whichever is null. Tapping an entry opens AssistantActivity with state 1 or
 * MessageSystemActivity with state 0.
 */
package com.zalrotix.jyshop.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.MessageIndexReq;
import com.zalrotix.jyshop.ui.home.bean.response.MessageIndexRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

public class NewsCenterActivity extends BaseActivity {

    @BindView(R.id.linear_assistant)
    LinearLayout linear_assistant;
    @BindView(R.id.linear_costum)
    LinearLayout linear_costum;
    @BindView(R.id.newcenter_creattime)
    TextView newcenter_creattime;
    @BindView(R.id.newcenter_assistant_content)
    TextView newcenter_assistant_content;
    @BindView(R.id.newcenter_costum_creattime)
    TextView newcenter_costum_creattime;
    @BindView(R.id.newcenter_costum_content)
    TextView newcenter_costum_content;
    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    /**
     * Starts as an empty instance and is replaced by the parsed reply on success.
     */
    private MessageIndexRes messageIndex =new MessageIndexRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscenter);
        // Binding comes before loadMessageIndex because the response handler writes to the bound
        // text views.
        ButterKnife.bind(this);
        initView();
        loadMessageIndex();
    }

    private void initView() {
        titleBar=new TitleBar(this,"消息中心");
        // The dialog is created here, so it exists before loadMessageIndex shows it.
        loadingDialog=new LoadingDialog(this);
    }
    @OnClick({R.id.linear_assistant,R.id.linear_costum})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.linear_assistant:
                Intent assistant=new Intent(this,AssistantActivity.class);
                // The "state" extra is 1 for the assistant entry and 0 for the system entry.
                assistant.putExtra("state",1);
                startActivity(assistant);
                break;
            case R.id.linear_costum:
                Intent system=new Intent(this,MessageSystemActivity.class);
                system.putExtra("state",0);
                startActivity(system);
                break;
        }
    }


    private void loadMessageIndex() {
        loadingDialog.show();
        MessageIndexReq messageIndexReq=new MessageIndexReq();
        messageIndexReq.token=JyApplication.loadToken();
        HttpHelper.get(messageIndexReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleMessageIndexResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On a network error only the dialog closes; the text views keep whatever the
                // layout gave them.
                loadingDialog.dismiss();
            }

            public void handleMessageIndexResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    Gson gson = new Gson();
                    messageIndex = gson.fromJson(response.data.toString(),MessageIndexRes.class);
                    // Each slot is checked on its own, so a missing entry leaves its two text
                    // views unchanged while the other pair is still filled.
                    if (messageIndex.get_$0()!=null) {
                        // Concatenating with "" turns whatever getCreateDate returns into text; a
                        // null value shows as the word null.
                        newcenter_creattime.setText(""+messageIndex.get_$0().getCreateDate());
                        newcenter_assistant_content.setText(""+messageIndex.get_$0().getMessage());
                    }
                    if (messageIndex.get_$1()!=null) {
                        newcenter_costum_creattime.setText("" + messageIndex.get_$1().getCreateDate());
                        newcenter_costum_content.setText("" + messageIndex.get_$1().getMessage());
                    }
                }
            }
        });
    }
}
