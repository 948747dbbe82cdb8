/*
 * Two-pane category browser. The left column lists top-level classifications from a token-carrying
 * GET, and the right list shows the subcategories of the selected one. loadClassify marks the
 * first item selected, draws the column with renderLeftList and fetches that item's children with
 * loadCategories. Tapping a left item moves the selection flag, redraws the column and fetches
 * that item's children. The selection lives only in the flags on classifyRes's list items. The
 * unread badge and black status bar are handled the same way as on the brands screen.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.adapter.CategoryAdapter;
import com.zalrotix.jyshop.ui.home.bean.request.CategoryReq;
import com.zalrotix.jyshop.ui.home.bean.request.ClassifyReq;
import com.zalrotix.jyshop.ui.home.bean.response.CategoryRes;
import com.zalrotix.jyshop.ui.home.bean.response.ClassifyRes;
import com.zalrotix.jyshop.ui.home.view.SearchBar;
import com.zalrotix.jyshop.util.StatusBarHelper;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.base.BaseFragment;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassifyFragment extends BaseFragment {
    @BindView(R.id.goods_linear)
    LinearLayout goodsLinear;
    @BindView(R.id.goods_leftlinear)
    LinearLayout goodsLeftlinear;
    @BindView(R.id.goodsRightListView)
    ListView goodsRightListView;
    @BindView(R.id.search_news)
    TextView search_news;
    private SearchBar titleBarHelper;
    private LoadingDialog loadingDialog;
    /**
     * Starts as an empty object and is replaced by each successful classification load.
     */
    private ClassifyRes classifyRes = new ClassifyRes();
    /**
     * Replaced by each successful subcategory load.
     */
    private List<CategoryRes> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_goods, container, false);
        // Must bind before initViews, which uses the bound fields. The returned unbinder is not
        // stored.
        ButterKnife.bind(this, mainView);
        initViews(mainView);
        // Runs after initViews because the request shows loadingDialog, which is created there.
        loadClassify();
        return mainView;
    }

    private void initViews(View v) {
        // Needs search_news bound, so it runs only after binding.
        updateCartBadge();
        if (Build.VERSION.SDK_INT > 19) {
            // leave room for the status bar above the content
            goodsLinear.setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);
        }
        loadingDialog = new LoadingDialog(getActivity());
        StatusBarHelper.setStatusBarColor(getActivity(), android.graphics.Color.BLACK);
        titleBarHelper = new SearchBar((BaseActivity)getActivity(), v);
        titleBarHelper.setImagesSelected(true);
        categoryAdapter = new CategoryAdapter(getActivity(), JyApplication.getInstance());
        goodsRightListView.setAdapter(categoryAdapter);
    }

    private void loadClassify() {
        loadingDialog.show();
        ClassifyReq req = new ClassifyReq();
        // The stored login token travels with the request.
        req.token = JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    Gson gson = new Gson();
                    classifyRes = gson.fromJson(response.data.toString(), ClassifyRes.class);
                    // An empty list draws nothing and sends no subcategory request.
                    if (classifyRes.getList().size() > 0) {
                        // Flags the first item so that renderLeftList highlights it.
                        classifyRes.getList().get(0).setSelect(true);
                        renderLeftList();
                        loadCategories(classifyRes.getList().get(0).getCategoryId());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }
        });
    }

    /**
     * Redraws every row from the selection flags. With four items and the second selected, that
     * row shows its marker, red text and a white background; the others hide the marker with
     * INVISIBLE, keeping its space, and use the left-column background colour.
     */
    private void renderLeftList() {
        // Clears the column first, so each redraw replaces the rows rather than adding to them.
        goodsLeftlinear.removeAllViews();
        int size = classifyRes.getList().size();
        for (int i = 0; i < size; i++) {
            View classifyLeftView = LayoutInflater.from(getActivity()).inflate(R.layout.item_classifysleft, null);
            TextView leftTv = (TextView) classifyLeftView.findViewById(R.id.left_tv);
            LinearLayout lc = (LinearLayout) classifyLeftView.findViewById(R.id.linearlayout_classifyleft);
            ImageView leftView = (ImageView) classifyLeftView.findViewById(R.id.classify_leftview);
            LinearLayout linerlayout_left = (LinearLayout) classifyLeftView.findViewById(R.id.linerlayout_left);
            leftTv.setText(classifyRes.getList().get(i).getName());
            // A final copy lets each row's listener remember its own index.
            final int position = i;
            if (classifyRes.getList().get(i).isSelect()) {
                leftView.setVisibility(View.VISIBLE);
                leftTv.setTextColor(JyApplication.getInstance().getResources().getColor(R.color.font_classify_red));
                linerlayout_left.setBackgroundColor(android.graphics.Color.WHITE);
            } else {
                leftView.setVisibility(View.INVISIBLE);
                linerlayout_left.setBackgroundColor(
                        JyApplication.getInstance().getResources().getColor(R.color.font_classify_leftview_background));
            }
            // The listener sits on the row layout, so tapping anywhere in the row selects it.
            lc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves exactly one item flagged, the tapped one.
                    for (int i = 0; i < classifyRes.getList().size(); i++) {
                        if (position == i) {
                            classifyRes.getList().get(i).setSelect(true);
                        } else {
                            classifyRes.getList().get(i).setSelect(false);
                        }
                    }
                    // Redraws the column, which also replaces the row that was just tapped.
                    renderLeftList();
                    // Appending "" turns the id into the String that loadCategories takes.
                    loadCategories(classifyRes.getList().get(position).getCategoryId() + "");
                }
            });
            goodsLeftlinear.addView(classifyLeftView);
        }
    }

    private void loadCategories(String cateId) {
        loadingDialog.show();
        CategoryReq req = new CategoryReq();
        // The selected classification's id serves as the parent whose children are requested.
        req.parentId = cateId;
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    Gson gson = new Gson();
                    // Parses the data string as a JSON array of CategoryRes and replaces the
                    // stored list.
                    categories = gson.fromJson(response.data.toString(), new TypeToken<List<CategoryRes>>(){}.getType());
                    // An empty result clears the adapter's current items.
                    if (categories.size() > 0) {
                        categoryAdapter.setItems(categories);
                    } else {
                        categoryAdapter.setItems(new ArrayList<CategoryRes>());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.error_network);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar colour belongs to the window, so it is set again when this fragment is
        // shown.
        if (!hidden) {
            StatusBarHelper.setStatusBarColor(getActivity(), android.graphics.Color.BLACK);

        }
    }

    /**
     * Lets outside callers refresh the badge safely before the views are bound.
     */
    public void updateCartBadgeIfBound() {
        if (search_news != null) {
            updateCartBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void updateCartBadge() {
        // Zero hides the badge with INVISIBLE, which keeps its space. A count of 5 shows "5".
        if (JyApplication.getUnreadCount() == 0) {
            search_news.setVisibility(View.INVISIBLE);
        } else {
            search_news.setVisibility(View.VISIBLE);
            search_news.setText(JyApplication.getUnreadCount() + "");
        }
    }

}
