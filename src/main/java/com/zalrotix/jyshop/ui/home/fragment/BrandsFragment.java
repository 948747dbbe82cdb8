/*
 * Shows a brand list fetched from the server, with a row of tappable brand names above it; tapping
 * a name highlights it and scrolls the page to that brand's list position. onCreateView binds the
 * views, then initViews builds the dialog, search bar, badge and adapter and starts loadBrands,
 * and initRefresh hooks pull-down refresh to the same loader. Each successful load replaces
 * brandResponses and calls selectBrand(0), which rebuilds the name row and refills the adapter.
 * The unread badge is refreshed on creation and on every resume.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.adapter.BrandListAdapter;
import com.zalrotix.jyshop.ui.home.bean.Brands;
import com.zalrotix.jyshop.ui.home.bean.request.BrandReq;
import com.zalrotix.jyshop.ui.home.bean.response.BrandsRes;
import com.zalrotix.jyshop.ui.home.view.ObservableScrollView;
import com.zalrotix.jyshop.ui.home.view.SearchBar;
import com.zalrotix.jyshop.util.AppUtils;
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

/**
 * Acts as its own refresh delegate, so both pull-down and load-more gestures land in the callbacks
 * below.
 */
public class BrandsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.business_linear)
    LinearLayout businessLinear;
    @BindView(R.id.business_bga)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.brand_lv)
    ListView brand_lv;
    @BindView(R.id.barnd_LinearLayout_ViewPager)
    LinearLayout barnd_LinearLayout_ViewPager;
    @BindView(R.id.search_linear)
    LinearLayout brand_search_linear;
    @BindView(R.id.brand_scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.brand_image_graybg)
    ImageView brand_image_graybg;
    @BindView(R.id.search_news)
    TextView search_news;
    @BindView(R.id.brand_viewpager)
    HorizontalScrollView brand_viewpager;
    private SearchBar titleBarHelper;
    Unbinder unbinder;
    private BrandListAdapter brandsAdapter;
    /**
     * Starts empty, so selectBrand and the adapter see an empty list until the first successful
     * load. Each successful load replaces the whole list.
     */
    private List<BrandsRes> brandResponses = new ArrayList<>();
    /**
     * Rebuilt on every selectBrand call, with one entry per brand, in the same order as
     * brandResponses.
     */
    private List<Brands> brands;
    private LoadingDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_brands, container, false);
        // Binding must come before initViews, which reads the bound fields. The unbinder is kept
        // so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, mainView);
        initViews(mainView);
        initRefresh();
        return mainView;
    }


    private void initViews(View v) {
        loadingDialog = new LoadingDialog(getActivity());
        titleBarHelper = new SearchBar((BaseActivity)getActivity(), v);
        titleBarHelper.setImagesSelected(true);
        // Runs only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            // leave room for the status bar above the content
            businessLinear.setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);
        }
        StatusBarHelper.setStatusBarColor(getActivity(), android.graphics.Color.BLACK);
        // Needs search_news, which is why it runs after binding.
        updateCartBadge();
        brandsAdapter = new BrandListAdapter(getActivity(), JyApplication.getInstance());
        brand_lv.setAdapter(brandsAdapter);
        // Comes last because its callbacks use loadingDialog and brandsAdapter, which are created
        // above.
        loadBrands();
    }

    /**
     * Rebuilds the selection flags and the whole name row from brandResponses. With three brands
     * and index 1 the flags are false, true, false; an index outside the list leaves no name
     * highlighted.
     */
    private void selectBrand(int index) {
        brands = new ArrayList<>();
        for (int i = 0; i < brandResponses.size(); i++) {
            Brands brand = index == i ? new Brands(brandResponses.get(i).getName(), true)
                    : new Brands(brandResponses.get(i).getName(), false);
            brands.add(brand);
        }
        // Clears the old row first so that reselecting does not append a second set of names.
        barnd_LinearLayout_ViewPager.removeAllViews();
        for (int i = 0; i < brands.size(); i++) {
            View customView = LayoutInflater.from(JyApplication.getInstance()).inflate(R.layout.item_brands_top, null);
            TextView brandTv = (TextView) customView.findViewById(R.id.brands_tv);
            ImageView iv = (ImageView) customView.findViewById(R.id.brand_viewpager_top_imageview);
            brandTv.setText(brands.get(i).getName());
            if (brands.get(i).isSelect()) {
                iv.setVisibility(View.VISIBLE);
                // Only the selected name gets a new colour. The others keep the layout default
                // because every view is freshly inflated.
                brandTv.setTextColor(getResources().getColor(R.color.color_searchback));
            } else {
                iv.setVisibility(View.GONE);
            }
            final int position = i;
            brandTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking redraws the whole row with the new highlight, then scrolls to the
                    // matching list position.
                    selectBrand(position);
                    scrollToBrand(scrollView, position);
                }
            });
            barnd_LinearLayout_ViewPager.addView(customView);
        }
        // The adapter always receives the full list, whichever brand is selected.
        brandsAdapter.setItems(brandResponses);
    }

    private void scrollToBrand(ObservableScrollView scrollView, int selectedBrand) {
        scrollView.scrollTo(0, getBrandScrollOffset(selectedBrand));
    }

    /**
     * Position 0 returns to the top without measuring. Any other position takes its offset from
     * AppUtils.getListViewHeight for brand_lv and p.
     */
    public int getBrandScrollOffset(int p) {
        if (p == 0) {
            return 0;
        }
        return AppUtils.getListViewHeight(brand_lv, p);
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setPullDownRefreshEnable(true);
        // The load-more footer is hidden. If load-more fires anyway, it does a full reload.
        refreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The old list stays until the reload succeeds. A successful response replaces brandResponses.
        loadBrands();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Reloads the full list, the same as pull-down. No page state is kept.
        loadBrands();
        return true;
    }

    private void loadBrands() {
        // Shown for every request and dismissed in both callbacks.
        loadingDialog.show();
        BrandReq req = new BrandReq();
        HttpHelper.post(req, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.error_network);
                loadingDialog.dismiss();
                AppUtils.endRefresh(refreshLayout);
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                loadingDialog.dismiss();
                // Once onDestroyView has unbound the views, refreshLayout is null, so the callback
                // stops before touching any view.
                if (refreshLayout == null) {
                    return;
                }
                AppUtils.endRefresh(refreshLayout);
                if (response.isSuccess()) {
                    Gson gson = new Gson();
                    // Parses the data string as a JSON array of BrandsRes and replaces the stored
                    // list.
                    brandResponses = gson.fromJson(response.data.toString(), new TypeToken<List<BrandsRes>>(){}.getType());
                    // Every successful load resets the selection to the first brand.
                    selectBrand(0);
                } else {
                    showToast(response.message);
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar colour belongs to the activity window, so it is set again each time this
        // fragment is shown.
        if (!hidden) {
            StatusBarHelper.setStatusBarColor(getActivity(), android.graphics.Color.BLACK);
        }
    }

    /**
     * Lets outside callers refresh the badge without failing while the views are unbound.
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

    public void updateCartBadge() {

        // A count of zero hides the badge with INVISIBLE, which keeps its space. A count of 3
        // shows the text "3".
        if (JyApplication.getUnreadCount() == 0) {
            search_news.setVisibility(View.INVISIBLE);
        } else {
            search_news.setVisibility(View.VISIBLE);
            search_news.setText(JyApplication.getUnreadCount() + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. A second call would throw.
        unbinder.unbind();
    }

}
