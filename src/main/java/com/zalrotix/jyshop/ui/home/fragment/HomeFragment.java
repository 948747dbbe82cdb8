/*
 * Builds the shop's home screen: a pull-to-refresh scroll view with an auto-playing ad banner, a
 * menu grid, one featured picture block, three category picture blocks, and a list that switches
 * between group-buy and seckill activities. onCreateView binds the views, sets up adapters and
 * listeners, then sends the home request and the group-buy request. The home response is kept in
 * homeData, and refreshHomeSections rebuilds the banner, grid and picture blocks from it. Each
 * list response replaces groupPurchasingList and hands it to the one shared listAdapter. Tapping a
 * picture, a banner slide or a list row opens BrowserActivity with that entry's href, and
 * scrolling fades in the search bar background and records titleBarOpaque for onHiddenChanged.
 */
package com.zalrotix.jyshop.ui.home.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.util.AppUtils;
import com.zalrotix.jyshop.util.ImageLoader;
import com.zalrotix.jyshop.util.StatusBarHelper;
import com.zalrotix.jyshop.ui.home.activity.NewsCenterActivity;
import com.zalrotix.jyshop.ui.home.activity.SearchActivity;
import com.zalrotix.jyshop.ui.home.adapter.GroupPurchasingAdapter;
import com.zalrotix.jyshop.ui.home.adapter.HomeButtonAdapter;
import com.zalrotix.jyshop.ui.home.bean.request.GroupPurchasingActivityReq;
import com.zalrotix.jyshop.ui.home.bean.request.HomeFirstReq;
import com.zalrotix.jyshop.ui.home.bean.request.SpikeActivityReq;
import com.zalrotix.jyshop.ui.home.bean.response.GroupPurchasingActivityRes;
import com.zalrotix.jyshop.ui.home.bean.response.HomeFirstRes;
import com.zalrotix.jyshop.ui.home.bean.response.SpikeActivityRes;
import com.zalrotix.jyshop.ui.home.view.ObservableScrollView;
import com.zalrotix.jyshop.ui.home.view.SearchBar;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.views.NoScrollGridView;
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
 * 主页
 */
public class HomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private Unbinder binder;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.firstHomeLinear)
    LinearLayout firstHomeLinear;
    @BindView(R.id.secondHomeLinear)
    LinearLayout secondHomeLinear;
    @BindView(R.id.home_image_groupon)
    ImageView home_image_groupon;
    @BindView(R.id.home_image_seckill)
    ImageView home_image_seckill;
    @BindView(R.id.home_tv_groupon)
    TextView home_tv_groupon;
    @BindView(R.id.home_tv_seckill)
    TextView home_tv_seckill;
    @BindView(R.id.home_linear_groupon)
    LinearLayout home_linear_groupon;
    @BindView(R.id.home_linear_seckill)
    LinearLayout home_linear_seckill;
    @BindView(R.id.home_lv_commom)
    ListView home_lv_commom;
    @BindView(R.id.search_news)
    TextView search_news;
    @BindView(R.id.buttonGridView)
    NoScrollGridView buttonGridView;
    /**
     * Search bar built around the inflated layout in initViews; the scroll and layout listeners
     * drive its searchLinear background alpha and visibility.
     */
    private SearchBar titleBar;
    /**
     * Picture URLs given to the banner; loadBanner clears and refills this same list on each home
     * response.
     */
    private List<String> bannerUrls;
    private HomeButtonAdapter gridAdapter;                  //菜单项
    private GroupPurchasingAdapter listAdapter;             //商品列表
    /**
     * Becomes true once the scroll offset passes 10 px and false again below 10; onHiddenChanged
     * reads it to restore the matching status bar color when the fragment is shown again.
     */
    private boolean titleBarOpaque = false;
    /**
     * Sent as the "status" extra by every picture click listener; nothing in this class changes it
     * from 1.
     */
    private int currentStatus = 1;
    /**
     * Last home payload that arrived as a one-element list; null until the first such response,
     * and kept unchanged when a later response has any other length.
     */
    private HomeFirstRes homeData;
    /**
     * Rows the item click handler reads by position; each tab request replaces it before its
     * response arrives, so it can hold fewer rows than listAdapter is still showing.
     */
    private List<GroupPurchasingActivityRes> groupPurchasingList;
    /**
     * Raw seckill response, kept only so its entries can be copied into GroupPurchasingActivityRes
     * rows.
     */
    private List<SpikeActivityRes> spikeActivityList;

    /**
     * fragment 生命周期
     *
     * @param savedInstanceState
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //布局添加
        final View parentView = inflater.inflate(R.layout.fragment_home, null);
        //ButterKnife绑定
        binder = ButterKnife.bind(this, parentView);

        //初始化数据
        initViews(parentView);
        //下拉刷新
        setupRefreshLayout();
        //设置监听
        setupListeners();
        //发送请求，主页请求
        requestHomeFirst();
        //发送获取商品列表请求
        requestGroupPurchasing();

        // The requests above are only sent here; their callbacks run later, after this view has
        // been returned and bound.
        return parentView;
    }


    /**
     * 初始化数据
     */
    private void initViews(View parentView) {
        //添加搜索栏
        titleBar = new SearchBar(((BaseActivity) getActivity()), parentView);
        // Sets the unread badge right away; onResume refreshes it again every time the fragment
        // comes back.
        refreshSearchBadge();

        // Above API 19 the status bar becomes transparent and the search bar gets top padding
        // equal to the status bar height, so its content starts below the bar; e.g. a 24 px status
        // bar gives 24 px padding. Older levels keep a black bar and get no padding.
        if (Build.VERSION.SDK_INT > 19) {
            // The padding is set once here; later scroll changes only touch color and alpha, never
            // this padding.
            titleBar.searchLinear.setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);
            StatusBarHelper.setStatusBarColor(getActivity(), 0);        //设置状态栏为透明
        } else {
            StatusBarHelper.setStatusBarColor(getActivity(), Color.BLACK);
        }
        // The background color is set before the alpha below, because the alpha call works on the
        // drawable this line creates.
        titleBar.searchLinear.setBackgroundColor(getResources().getColor(R.color.color_searchback));
        // mutate() gives this background its own drawable state, so alpha 0 changes only this bar;
        // it starts fully see-through until the page scrolls.
        titleBar.searchLinear.getBackground().mutate().setAlpha(0);

        //广告
        bannerUrls = new ArrayList<>();
        //菜单
        gridAdapter = new HomeButtonAdapter(getActivity());
        // The grid starts empty; refreshHomeSections fills it from homeData.getList5().
        buttonGridView.setAdapter(gridAdapter);
        //适配
        groupPurchasingList = new ArrayList<>();
        // Rows arrive later from requestGroupPurchasing or requestSpikeActivity through setItems.
        listAdapter = new GroupPurchasingAdapter(getActivity());
        home_lv_commom.setAdapter(listAdapter);
        //商品列表点击
        home_lv_commom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against groupPurchasingList, not against the adapter,
                // because the list is replaced while a tab request is pending; e.g. tapping row 2
                // while the list has 0 items does nothing.
                if (groupPurchasingList == null || groupPurchasingList.size() <= position) {
                    return;
                }
                // A row with an empty or null href opens nothing.
                if (TextUtils.isEmpty(groupPurchasingList.get(position).getHref())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), BrowserActivity.class);                               //web页面
                // Unlike the picture listeners, row clicks send only the "url" extra and no
                // "status".
                intent.putExtra("url", groupPurchasingList.get(position).getHref());
                startActivity(intent);
            }
        });
        //广告图片
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // The banner can fill items after the activity has started finishing, and Picasso
                // is given the activity as its context.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // default_lar shows until the image at the model URL has loaded.
                Picasso.with(getActivity()).load(model).placeholder(R.mipmap.default_lar).into(itemView);
            }
        });
    }

    /**
     * 主页请求方法
     */
    private void requestHomeFirst() {
        // The request carries the stored login token; the list requests below send their beans
        // without one.
        HomeFirstReq params = new HomeFirstReq();
        params.token = JyApplication.loadToken();
        HttpHelper.get(params, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The raw response is cast to JsonStrResponse and handled in the named method
                // below.
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the refresh indicator is also stopped, so a pull-down that fails does
                // not keep spinning.
                e.printStackTrace();
                showToast("获取数据失败...");
                AppUtils.endRefresh(refreshLayout);
            }

            public void handleResponse(JsonStrResponse response, int id) {
                // The indicator is stopped before the activity check, so it stops even when the
                // screen is closing.
                AppUtils.endRefresh(refreshLayout);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    //解析列表数据
                    List<HomeFirstRes> resList = new Gson().fromJson(response.data.toString(), new TypeToken<List<HomeFirstRes>>() {
                    }.getType());
                    // Only a list of exactly one element replaces homeData; e.g. a list of 0 or 2
                    // elements keeps the previous data.
                    if (resList.size() == 1) {
                        //首页数据
                        homeData = resList.get(0);
                    }
                    // refreshHomeSections rebuilds every section from homeData as it stands now, even when
                    // the check above did not replace it.
                    refreshHomeSections();
                } else {
                    // On a failed status the server's message is shown and homeData is left as it
                    // was.
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * 发送团购列表请求方法
     */
    private void requestGroupPurchasing() {
        // The old rows are dropped before the request, so the click handler sees no stale items
        // while the response is pending. The adapter keeps its own list until the response.
        groupPurchasingList = new ArrayList<>();
        // Group-buy list request sent with post2 and a fresh request bean; the same callback
        // pattern as the home request.
        HttpHelper.post2(new GroupPurchasingActivityReq(), new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the adapter keeps its old rows while groupPurchasingList stays empty,
                // so taps on those rows are ignored.
                e.printStackTrace();
                showToast("获取数据失败...");
            }

            public void handleResponse(JsonStrResponse response, int id) {
                // On success the parsed list becomes both the click handler's list and the
                // adapter's items.
                if (response.isSuccess()) {
                    groupPurchasingList = new Gson().fromJson(response.data.toString(), new TypeToken<List<GroupPurchasingActivityRes>>() {
                    }.getType());
                    // A null or empty parse result is swapped for a new empty list, so the adapter
                    // is cleared and the click handler never sees null.
                    if (groupPurchasingList != null && groupPurchasingList.size() > 0) {
                        listAdapter.setItems(groupPurchasingList);
                    } else {
                        groupPurchasingList = new ArrayList<GroupPurchasingActivityRes>();
                        listAdapter.setItems(groupPurchasingList);
                    }
                } else {
                    // A failed status leaves the empty list set at the start of this method in
                    // place.
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * 发送秒杀列表请求方法
     */
    private void requestSpikeActivity() {
        // The seckill tab reuses groupPurchasingList as its container. It is replaced by an empty
        // list here, which the adapter does not hold yet, and filled below with converted entries,
        // so the item click handler and the adapter share one list for both tabs.
        groupPurchasingList = new ArrayList<>();
        // Seckill list request, sent the same way as the group-buy one but with its own request
        // bean.
        HttpHelper.post2(new SpikeActivityReq(), new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("获取数据失败...");
            }

            public void handleResponse(JsonStrResponse response, int id) {
                // Responses that arrive after the activity has begun finishing are dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    spikeActivityList = new Gson().fromJson(response.data.toString(), new TypeToken<List<SpikeActivityRes>>() {
                    }.getType());
                    // Each seckill entry is copied field by field into a
                    // GroupPurchasingActivityRes so that the one list adapter can show both tabs;
                    // fields not copied keep that bean's defaults.
                    if (spikeActivityList.size() > 0) {
                        for (int i = 0; i < spikeActivityList.size(); i++) {
                            GroupPurchasingActivityRes res = new GroupPurchasingActivityRes();
                            res.setActivityId(spikeActivityList.get(i).getActivityId());
                            res.setActivityName(spikeActivityList.get(i).getActivityName());
                            res.setActivityPicture(spikeActivityList.get(i).getActivityPicture());
                            res.setBusinessName(spikeActivityList.get(i).getBusinessName());
                            res.setEndTime(spikeActivityList.get(i).getEndTime());
                            res.setStartTime(spikeActivityList.get(i).getStartTime());
                            res.setHref(spikeActivityList.get(i).getHref());

                            // Entries are appended to the empty list created when this request
                            // started.
                            groupPurchasingList.add(res);
                        }
                        // After a loop over a non-empty response the list holds at least one row,
                        // so the adapter always gets the converted rows here.
                        if (groupPurchasingList != null && groupPurchasingList.size() > 0) {
                            listAdapter.setItems(groupPurchasingList);
                        }
                    } else {
                        // An empty response clears the adapter, the same way the group-buy request
                        // does.
                        groupPurchasingList = new ArrayList<GroupPurchasingActivityRes>();
                        listAdapter.setItems(groupPurchasingList);
                    }
                } else {
                    // On a failed status the adapter keeps whichever tab's rows it last showed.
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * 主页数据返回后刷新各部分界面
     */
    public void refreshHomeSections() {
        //广告数据
        loadBanner();
        //菜单数据
        gridAdapter.setItems(homeData.getList5());
        //homehead部分
        buildFirstHomeSection();
        //HeadLines部分
        buildSecondHomeSections();
    }

    /**
     * 加载广告
     */
    public void loadBanner() {
        // Without an ad list the banner keeps its current slides.
        if (homeData.getList6() == null) {
            return;
        }
        // Cleared first so each refresh replaces the URLs instead of adding to them.
        bannerUrls.clear();
        for (int i = 0; i < homeData.getList6().size(); i++) {
            // A null entry still adds one item (the default image's resource name), so banner
            // position n always matches getList6 index n, which the banner click handler relies
            // on.
            if (homeData.getList6().get(i) != null) {
                bannerUrls.add(homeData.getList6().get(i).getPicture());
            } else {
                bannerUrls.add(this.getResources().getResourceName(R.mipmap.default_lar));
            }
        }

        // An empty ad list gives no URLs, so setData is skipped; e.g. getList6 of size 0 leaves
        // the old slides in place.
        if (bannerUrls != null && bannerUrls.size() > 0) {
            // The second argument is an empty list, so no per-slide text is passed.
            banner.setData(bannerUrls, new ArrayList());
            banner.setAutoPlayAble(true);// 自动轮播
            // Swiping by hand is turned off, so slides move only by auto-play.
            banner.setAllowUserScrollable(false);
        }
    }

    /**
     * 第一个分类频道
     */
    private void buildFirstHomeSection() {
        // Cleared first so each home response rebuilds this block instead of stacking another
        // copy.
        firstHomeLinear.removeAllViews();
        //创建视图
        View pics = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_pics, null);
        TextView headTitle = (TextView) pics.findViewById(R.id.headTitle);     //标题
        ImageView home_image_hot = (ImageView) pics.findViewById(R.id.home_image_hot);
        ImageView home_image_commom_one = (ImageView) pics.findViewById(R.id.home_image_commom_one);
        ImageView home_image_commom_two = (ImageView) pics.findViewById(R.id.home_image_commom_two);
        ImageView home_image_commom_three = (ImageView) pics.findViewById(R.id.home_image_commom_three);
        ImageView home_image_commom_four = (ImageView) pics.findViewById(R.id.home_image_commom_four);

        //设置数据
        headTitle.setText("" + homeData.getName4());
        //图片
        if (homeData.getList4() != null) {
            // The mipmaps are decoded only to read their heights, which set the target size of
            // each downloaded picture.
            Bitmap bitmap = null;
            int i = 0;
            // Entries fill fixed slots by position: 0 is the hot picture and 1 to 4 are the four
            // common pictures; a sixth entry ends the loop.
            for (HomeFirstRes.List4Bean entity : homeData.getList4()) {
                String pic_url = entity.getPicture();
                if (i == 0) {
                    bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_hot);
                    // Target size is half the screen width by the hot mipmap's height; e.g. a 1080
                    // px screen and 400 px art give 540 x 400.
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_squ, home_image_hot);
                    setBrowserClickListener(home_image_hot, entity.getHref());

                } else if (i == 1) {
                    bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_hot);
                    // Slots 1 and 2 use half the hot art's height; with the numbers above that is
                    // 540 x 200.
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight() / 2, R.mipmap.default_hro, home_image_commom_one);
                    setBrowserClickListener(home_image_commom_one, entity.getHref());

                } else if (i == 2) {
                    bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_hot);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight() / 2, R.mipmap.default_hro, home_image_commom_two);
                    setBrowserClickListener(home_image_commom_two, entity.getHref());

                } else if (i == 3) {
                    // Slots 3 and 4 measure against home_image_common_two at its full height.
                    bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_common_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_hro, home_image_commom_three);
                    setBrowserClickListener(home_image_commom_three, entity.getHref());

                } else if (i == 4) {
                    bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_common_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_hro, home_image_commom_four);
                    setBrowserClickListener(home_image_commom_four, entity.getHref());

                } else {
                    break;
                }
                ++i;
            }
            // The bitmap variable now holds the placeholder decoded in the loop's last pass;
            // recycle frees its pixels once its height has been read.
            if (bitmap != null) {
                bitmap.recycle();
            }
        } else {
            // Without List4 the cleared container stays empty and the block is never added.
            return;
        }
        // The block is added only after its images and click listeners are set up.
        firstHomeLinear.addView(pics);
    }


    /**
     * 展示图片
     */
    private void buildSecondHomeSections() {
        // Cleared first, then three blocks are added in the order type 0, 1, 2, which read list3,
        // list2 and list1 in that order.
        secondHomeLinear.removeAllViews();
        for (int i = 0; i < 3; i++) {
            // Each call inflates its own layout, so the three blocks share no views.
            addTypeSection(i);
        }
    }

    /**
     * 添加分类类型
     *
     * @param type
     */
    private void addTypeSection(final int type) {
        //创建视图
        View pics = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_pics_type_two, null);
        // Marker image beside the title; its resource depends on the type.
        ImageView headTypeBack = (ImageView) pics.findViewById(R.id.headTypeBack);                  //标示
        TextView headTypeTitle = (TextView) pics.findViewById(R.id.headTypeTitle);                  //标题
        // Main picture, loaded by Picasso; the other six go through ImageLoader.
        ImageView homeTypeHotImage = (ImageView) pics.findViewById(R.id.homeTypeHotImage);          //主图
        ImageView homeTypeOneImage = (ImageView) pics.findViewById(R.id.homeTypeOneImage);              //zi 图1
        ImageView homeTypeTwoImage = (ImageView) pics.findViewById(R.id.homeTypeTwoImage);
        ImageView homeTypeThreeImage = (ImageView) pics.findViewById(R.id.homeTypeThreeImage);
        ImageView homeTypeFourImage = (ImageView) pics.findViewById(R.id.homeTypeFourImage);
        ImageView homeTypeFiveImage = (ImageView) pics.findViewById(R.id.homeTypeFiveImage);
        ImageView homeTypeSixImage = (ImageView) pics.findViewById(R.id.homeTypeSixImage);

        // type picks the marker, title, title color and data list: 0 uses name3, list3 and orange;
        // 1 uses name2, list2 and purple; 2 uses name1, list1 and color_searchback.
        if (type == 0) {
            //设置标识图片
            headTypeBack.setImageResource(R.mipmap.home_line_two);
            // The "" + concatenation gives setText a String in every case.
            headTypeTitle.setText("" + homeData.getName3());
            headTypeTitle.setTextColor(getResources().getColor(R.color.font_orange));
            // With no list the method returns before addView, so this type's block is left out
            // while the other types are still added.
            if (homeData == null || homeData.getList3() == null) {
                return;
            }
            //图片
            int i = 0;
            // Slot rules: entry 0 is the main picture at half width, entries 1 and 2 are half
            // width, entries 3 to 6 are quarter width; an eighth entry ends the loop.
            for (HomeFirstRes.List3Bean entity : homeData.getList3()) {
                String pic_url = entity.getPicture();
                if (i == 0) {
                    //设置主图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_hot_type_two);
                    // A null URL skips the Picasso load, but the click listener below is still
                    // attached.
                    if (pic_url != null) {
                        // Resized to half the screen width by the main art's height, e.g. 540 x
                        // 300 for a 1080 px screen and 300 px art; a failed load shows the same
                        // default_lar as the placeholder.
                        Picasso.with(getActivity())
                                .load(pic_url)
                                .resize(DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight())
                                .placeholder(R.mipmap.default_lar)
                                .error(R.mipmap.default_lar)
                                .into(homeTypeHotImage);
                    }
                    setBrowserClickListener(homeTypeHotImage, entity.getHref());
                } else if (i == 1) {
                    //第1图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_type_two);
                    // Half-width slots use default_hro as the placeholder, and their height comes
                    // from home_image_commom_type_two.
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_hro, homeTypeOneImage);
                    setBrowserClickListener(homeTypeOneImage, entity.getHref());
                } else if (i == 2) {
                    // 第2图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_hro, homeTypeTwoImage);
                    setBrowserClickListener(homeTypeTwoImage, entity.getHref());
                } else if (i == 3) {
                    //第3图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    // Quarter-width slots, e.g. 1080 / 4 = 270 px wide, use default_squ as the
                    // placeholder.
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeThreeImage);
                    setBrowserClickListener(homeTypeThreeImage, entity.getHref());
                } else if (i == 4) {
                    //第4图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeFourImage);
                    setBrowserClickListener(homeTypeFourImage, entity.getHref());
                } else if (i == 5) {
                    //第5图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeFiveImage);
                    setBrowserClickListener(homeTypeFiveImage, entity.getHref());
                } else if (i == 6) {
                    //第6图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeSixImage);
                    setBrowserClickListener(homeTypeSixImage, entity.getHref());
                } else {
                    // The break ends the loop at the eighth entry, since only seven image views
                    // exist.
                    break;
                }
                ++i;
            }
        } else if (type == 1) {
            //设置标识图片
            headTypeBack.setImageResource(R.mipmap.home_line_three);
            // Type 1 follows the same slot rules as type 0, using name2 and list2.
            headTypeTitle.setText("" + homeData.getName2());
            headTypeTitle.setTextColor(getResources().getColor(R.color.view_purple));
            // A missing list2 drops this block, and type 2 is still added after it.
            if (homeData == null || homeData.getList2() == null) {
                return;
            }
            //图片
            int i = 0;
            // Same positions and sizes as the list3 loop above.
            for (HomeFirstRes.List2Bean entity : homeData.getList2()) {
                String pic_url = entity.getPicture();
                if (i == 0) {
                    //设置主图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_hot_type_two);
                    if (pic_url != null) {
                        Picasso.with(getActivity())
                                .load(pic_url)
                                .resize(DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight())
                                .placeholder(R.mipmap.default_lar)
                                .error(R.mipmap.default_lar)
                                .into(homeTypeHotImage);
                    }
                    setBrowserClickListener(homeTypeHotImage, entity.getHref());
                } else if (i == 1) {
                    //第1图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_hro, homeTypeOneImage);
                    setBrowserClickListener(homeTypeOneImage, entity.getHref());
                } else if (i == 2) {
                    // 第2图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_hro, homeTypeTwoImage);
                    setBrowserClickListener(homeTypeTwoImage, entity.getHref());
                } else if (i == 3) {
                    //第3图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeThreeImage);
                    setBrowserClickListener(homeTypeThreeImage, entity.getHref());
                } else if (i == 4) {
                    //第4图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeFourImage);
                    setBrowserClickListener(homeTypeFourImage, entity.getHref());
                } else if (i == 5) {
                    //第5图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeFiveImage);
                    setBrowserClickListener(homeTypeFiveImage, entity.getHref());
                } else if (i == 6) {
                    //第6图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeSixImage);
                    setBrowserClickListener(homeTypeSixImage, entity.getHref());
                } else {
                    break;
                }
                ++i;
            }

        } else if (type == 2) {
            //设置标识图片
            headTypeBack.setImageResource(R.mipmap.home_line_one);
            // Type 2 follows the same slot rules, using name1 and list1.
            headTypeTitle.setText("" + homeData.getName1());
            headTypeTitle.setTextColor(getResources().getColor(R.color.color_searchback));
            // A missing list1 drops this last block.
            if (homeData == null || homeData.getList1() == null) {
                return;
            }
            //图片
            int i = 0;
            // Same positions and sizes as the list3 loop above.
            for (HomeFirstRes.List1Bean entity : homeData.getList1()) {
                String pic_url = entity.getPicture();
                if (i == 0) {
                    //设置主图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_hot_type_two);
                    if (pic_url != null) {
                        Picasso.with(getActivity())
                                .load(pic_url)
                                .resize(DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight())
                                .placeholder(R.mipmap.default_lar)
                                .error(R.mipmap.default_lar)
                                .into(homeTypeHotImage);
                    }
                    setBrowserClickListener(homeTypeHotImage, entity.getHref());
                } else if (i == 1) {
                    //第1图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_hro, homeTypeOneImage);
                    setBrowserClickListener(homeTypeOneImage, entity.getHref());
                } else if (i == 2) {
                    // 第2图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 2, bitmap.getHeight(), R.mipmap.default_hro, homeTypeTwoImage);
                    setBrowserClickListener(homeTypeTwoImage, entity.getHref());
                } else if (i == 3) {
                    //第3图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeThreeImage);
                    setBrowserClickListener(homeTypeThreeImage, entity.getHref());
                } else if (i == 4) {
                    //第4图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeFourImage);
                    setBrowserClickListener(homeTypeFourImage, entity.getHref());
                } else if (i == 5) {
                    //第5图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeFiveImage);
                    setBrowserClickListener(homeTypeFiveImage, entity.getHref());
                } else if (i == 6) {
                    //第6图
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.home_image_commom_three_type_two);
                    ImageLoader.loadImage(getActivity(), pic_url, DisplayUtil.getScreenWidth(getActivity()) / 4, bitmap.getHeight(), R.mipmap.default_squ, homeTypeSixImage);
                    setBrowserClickListener(homeTypeSixImage, entity.getHref());
                } else {
                    break;
                }
                ++i;
            }

        }
        //添加View
        secondHomeLinear.addView(pics);
    }



    /*==============================================接口设置===============================================*/

    /**
     * 设置浏览器跳转接口
     *
     * @param imageView 图层
     * @param href      连接
     */
    public void setBrowserClickListener(ImageView imageView, final String href) {
        // A null href attaches no listener, so that picture does nothing when tapped; each rebuild
        // inflates new views, so no listener from an earlier build remains on them.
        if (href == null) {
            return;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BrowserActivity.class);                               //web页面
                // currentStatus is read when the click happens, not when the listener is attached.
                intent.putExtra("status", currentStatus);
                intent.putExtra("url", href);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置下拉刷新的属性
     */
    private void setupRefreshLayout() {
        // This fragment receives the refresh callbacks defined at the end of the class.
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The load-more view setting is passed to the layout here; the load-more callback at the
        // end starts no request.
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    /**
     * 设置监听
     */
    private void setupListeners() {
        //广告点击事件
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The position is checked against getList6 because loadBanner adds exactly one URL
                // per list entry; a position outside the list does nothing.
                if (homeData.getList6() == null || homeData.getList6().size() <= position) {
                    return;
                }
                Intent intent = new Intent(getActivity(), BrowserActivity.class);                               //web页面
                // Slide clicks send only "url", with no "status" extra.
                intent.putExtra("url", homeData.getList6().get(position).getHref());
                startActivity(intent);
            }
        });

        //滚动状态
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Shown on every scroll change, undoing the GONE that the layout listener sets
                // during a pull-down.
                titleBar.searchLinear.setVisibility(View.VISIBLE);
                //有滚动
                if (scrollView.getScrollY() < 10) {
                    titleBarOpaque = false;
                    if (Build.VERSION.SDK_INT > 19) {
                        StatusBarHelper.setStatusBarColor(getActivity(), 0);
                    }
                    titleBar.searchLinear.getBackground().mutate().setAlpha(0);
                } else if (scrollView.getScrollY() > 10) {
                    titleBarOpaque = true;
                    if (Build.VERSION.SDK_INT > 19) {
                        StatusBarHelper.setStatusBarColor(getActivity(), Color.BLACK);
                    }
                    // The alpha grows with the offset, so the bar fades in over the first 255 px
                    // of scrolling.
                    titleBar.searchLinear.getBackground().mutate().setAlpha(scrollView.getScrollY() < 255 ? scrollView.getScrollY() : 255);
                }
            }
        });


        //下拉时隐藏搜索栏
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
                // Only at the top of the scroll: a pull-down moves the scroll view lower on screen
                // (y > 0), which hides the search bar; when it returns to y 0 the bar shows again.
                if (scrollView.getScrollY() == 0) {
                    int[] location = new int[2];
                    scrollView.getLocationOnScreen(location);
                    if (location[1] > 0) {
                        titleBar.searchLinear.setVisibility(View.GONE);
                    } else {
                        titleBar.searchLinear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /*==============================================fragment生命周期===============================================*/

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is read from JyApplication each time the fragment resumes.
        refreshSearchBadge();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the status bar gets the color that matches titleBarOpaque above API
        // 19, and black on older levels, the same rules initViews and the scroll listener use.
        if (!hidden) {
            if (Build.VERSION.SDK_INT > 19) {
                if (titleBarOpaque) {
                    StatusBarHelper.setStatusBarColor(getActivity(), Color.BLACK);
                } else {
                    StatusBarHelper.setStatusBarColor(getActivity(), 0);
                }
            } else {
                StatusBarHelper.setStatusBarColor(getActivity(), Color.BLACK);
            }
        }
    }

    /**
     * 搜索框刷辑消息数量
     */
    public void refreshSearchBadge() {
        // A count of 0 uses INVISIBLE, so the badge's space stays in the layout.
        if (JyApplication.getUnreadCount() == 0) {
            search_news.setVisibility(View.INVISIBLE);
        } else {
            search_news.setVisibility(View.VISIBLE);
            search_news.setText("" + JyApplication.getUnreadCount());
        }
    }

    /**
     * 搜索框消息刷新
     */
    public void refreshSearchBadgeIfReady() {
        // search_news is null until ButterKnife binds it in onCreateView, so callers outside the
        // fragment can use this method before the views exist.
        if (search_news != null) {
            refreshSearchBadge();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields can no longer be used by callbacks that arrive late.
        binder.unbind();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({2131558827, 2131558828, 2131558985, 2131559068, 2131559071})
    public void onClick(View view) {
        // Dispatch by view id; the group-buy and seckill cases swap which icon and label are
        // highlighted, then load that tab's rows into the shared list adapter.
        switch (view.getId()) {
            case R.id.search_search:                                            //搜索
                //搜索功能
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.search_rightimage:                                        //消息中心
                startActivity(new Intent(getActivity(), NewsCenterActivity.class));
                break;
            case R.id.home_linear_groupon:                                      //团购
                home_image_groupon.setBackgroundResource(R.mipmap.icon_grouppurchase);
                home_tv_groupon.setTextColor(getResources().getColor(R.color.color_searchback));
                //秒杀
                home_image_seckill.setBackgroundResource(R.mipmap.icon_sale);
                home_tv_seckill.setTextColor(getResources().getColor(R.color.wrap_content));
                //团购请求
                requestGroupPurchasing();
                break;
            case R.id.home_linear_seckill:                                      //秒杀
                //团购
                home_image_groupon.setBackgroundResource(R.mipmap.icon_grouppurchase_normal);
                home_tv_groupon.setTextColor(getResources().getColor(R.color.wrap_content));
                //秒杀
                home_image_seckill.setBackgroundResource(R.mipmap.icon_sale_selected);
                home_tv_seckill.setTextColor(getResources().getColor(R.color.color_searchback));
                //秒杀请求
                requestSpikeActivity();
                break;
        }
    }


    /*==============================================下拉加载回调===============================================*/

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down reloads only the home data; the list keeps its current tab's rows.
        requestHomeFirst();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No load-more request is sent; the method only returns true.
        return true;
    }
}
