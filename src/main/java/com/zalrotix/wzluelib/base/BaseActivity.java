/*
 * Base activity that stores itself in two fields during onCreate and shows short toasts on its own
 * context; it never sets a content view.
 */
package com.zalrotix.wzluelib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Activity 基类：提供 context、activity 字段和 Toast 提示。
 * 不调用 setContentView，子类可在 super.onCreate 之后 requestWindowFeature。
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected BaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are null until this runs, so subclasses must call super.onCreate before
        // reading them.
        context = this;
        activity = this;
    }

    /**
     * 显示短提示
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短提示
     *
     * @param resId 字符串资源
     */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
