/*
 * Shows a feedback text box; on submit it rejects empty input with a toast, and otherwise shows a
 * success toast and closes. The typed text is only checked for emptiness here.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;

public class SuggestionBackActivity extends BaseActivity {
    private TitleBar titleBar;

    @BindView(R.id.backEdit)
    EditText backEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestionback);
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar = new TitleBar(this, "意见反馈");
    }
    @OnClick({R.id.backCommit})
    public void onViewClicked() {
       // TextUtils.isEmpty treats only zero-length text as empty, so input made of spaces passes.
       if(TextUtils.isEmpty(backEdit.getText().toString())){
           showToast("请填写反馈意见");
       }else{
           showToast("意见反馈成功");
           finish();
       }

    }
}
