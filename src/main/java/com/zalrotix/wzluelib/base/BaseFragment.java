/*
 * Short toasts for fragments, using the hosting activity as the context.
 */
package com.zalrotix.wzluelib.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment 基类：提供 Toast 提示
 */
public class BaseFragment extends Fragment {

    /**
     * 显示短提示
     */
    public void showToast(String message) {
        // getActivity() is null while the fragment is not attached, so call these only while
        // attached.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短提示
     *
     * @param resId 字符串资源
     */
    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }
}
