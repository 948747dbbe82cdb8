/*
 * Shows one information article. onCreate reads an integer advisoryId from the launching Intent,
 * and loadDetail sends it as a string in an InformationDetailReq through HttpHelper. The callback
 * parses the JSON payload with Gson into an InformationDetailRes and passes its title, content,
 * create time and author to showInformation. ButterKnife binds the four views before the request
 * starts, so the callback can write to them.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.request.InformationDetailReq;
import com.zalrotix.jyshop.ui.home.bean.response.InformationDetailRes;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

public class InformationDetailActivity extends BaseActivity {

    private TitleBar titleBar;
    @BindView(R.id.information_title)
    TextView title;
    @BindView(R.id.information_createTime)
    TextView creatTime;
    @BindView(R.id.information_creater)
    TextView creater;
    @BindView(R.id.information_detail)
    WebView details;

    /**
     * Stays -1 when the Intent has no "advisoryId" extra, and that default is still sent, as the
     * string "-1".
     */
    private int advisoryId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informationdetail);
        ButterKnife.bind(this);
        titleBar = new TitleBar(this, "资讯列表");
        advisoryId = getIntent().getIntExtra("advisoryId", -1);
        // Concatenation turns the id into the request string, e.g. 42 becomes "42".
        loadDetail(advisoryId + "");

    }

    private void loadDetail(String id) {
        InformationDetailReq req = new InformationDetailReq();
        req.id = id;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object data, int id) {
                handleResponse((JsonStrResponse) data, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and no view is changed.
                e.printStackTrace();
            }

            public void handleResponse(JsonStrResponse data, int id) {
                // The response can arrive after the user has left the screen, so a finishing
                // activity returns here instead of writing to its views.
                if (isFinishing()) {
                    return;
                }
                if (data.isSuccess()) {
                    InformationDetailRes information = new Gson().fromJson(data.data.toString(),
                            InformationDetailRes.class);
                    showInformation(information.getTitle(), information.getContent(),information.getCreateTime(),information.getAuthor());
                }
            }
        });
    }

    private void showInformation(String title, String content,String createTime,String creater) {
        this.title.setText(title);
        this.creatTime.setText(createTime);
        this.creater.setText(creater);
        details.getSettings().setDefaultTextEncodingName("UTF-8");
        // The content string is rendered as HTML rather than shown as plain text, with no base URL
        // and UTF-8 set both here and as the default encoding on the line above.
        details.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
