/*
 * Home screen with a pull-to-refresh list: a header (banner carousel, menu grid, scrolling notice
 * and one "hot" entry), a three-tab navigation row, and a paged course or institution list below
 * it. HomePresenter sends every request, and each reply comes back through onSuccess or onFail,
 * which branch on the response class to fill the matching part of the screen. Paging state is
 * shared between the scroll listener, the tab listener and the reply handlers: mPageNum,
 * mIsRefreshing, mIsLoadMore and the three tab flags. The first product page starts only once
 * location has succeeded, either in initData or later through eventRequestProduct. A second copy
 * of the tab row (the hover views) sits outside the list and is kept checked in step with the
 * in-list copy.
 */
package com.sylavik.edu.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.event.RequestProductEvent;
import com.sylavik.edu.common.bean.home.HomeBundleResponse;
import com.sylavik.edu.common.bean.home.HomeHotResponse;
import com.sylavik.edu.common.bean.home.HomeMenuResponse;
import com.sylavik.edu.common.bean.home.HomeProductResponse;
import com.sylavik.edu.common.bean.home.HomeTipResponse;
import com.sylavik.edu.common.bean.home.NewsDetailResponse;
import com.sylavik.edu.common.http.OkHttpHelper;
import com.sylavik.edu.common.map.BLocationUtil;
import com.sylavik.edu.common.widget.HomeImageLoader;
import com.sylavik.edu.common.widget.NoScrollGridview;
import com.sylavik.edu.core.BaseFragment;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.home.adapter.HomeAdapter;
import com.sylavik.edu.home.adapter.HomeGridAdapter;
import com.sylavik.edu.home.interactor.HomeInteractor;
import com.sylavik.edu.home.presenter.HomePresenter;
import com.sylavik.edu.home.view.HomeView;
import com.sylavik.edu.hooklistener.AntiShakeUtils;
import com.yyydjk.library.BannerLayout;

import ezy.ui.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the HomeView callback target for the presenter and as the checked-change listener for
 * both radio groups, the in-list one and the hover one.
 */
public class HomeFragment extends BaseFragment implements HomeView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.home_refresh)
    SwipeRefreshLayout homeSrl;// 首页的下拉刷新
    @BindView(R.id.home_rv)
    RecyclerView home_rv;

    @BindView(R.id.location_tv)
    TextView location_tv;

    /**
     * Pinned copy of the tab row; onScrolled makes it visible only after the user has scrolled
     * down and the first visible list position is past 0.
     */
    @BindView(R.id.navigation_layout)
    View navigation_layout;

    /**
     * The hover tab buttons are bound from the fragment layout; onCheckedChanged changes their
     * text size and checked state together with the in-list buttons.
     */
    @BindView(R.id.btn_check_for_you)
    RadioButton hover_btn_check_for_you;
    @BindView(R.id.btn_product_try)
    RadioButton hover_btn_product_try;
    @BindView(R.id.btn_organization)
    RadioButton hover_btn_organization;

    @BindView(R.id.rg_bottom_menu)
    RadioGroup hover_rg_bottom_menu;

    private View headView;//头部
    private View loadView;//加载中view
    private View emptyView;//空白页

    private BannerLayout bannerLayout;//首页的大海报
    private View footView;//底部加载View
    //首页头部subview
    NoScrollGridview menu_gv;//没有滚动的gridview
    private RelativeLayout hot_rl;//添加爆款点击事件
    private NoticeView message_nv;//头顶的公告
    private ImageView iv_hot_right;//爆款右侧的图片
    private TextView tv_hot_message;//爆款的介绍文字

    //列表中的导航栏：产品试用，为你挑选，机构
    private RadioButton btn_product_try;
    private RadioButton btn_check_for_you;
    private RadioButton btn_organization;

    private HomeAdapter mAdapter;//适配器
    private HomePresenter mMainPresenter;//presenter层
    private ArrayList<HomeTipResponse.TipModel> mTipList;//头顶滚动的公告列表

    private HomeGridAdapter menuAdapter;//主页菜单的adapter
    private List<HomeBundleResponse.HomeBundle> mHomeBundles;


    /**
     * Set in onScrolled for linear and grid layouts to the last completely visible position plus
     * one, e.g. first 3 and last 7 gives 8. onScrollStateChanged compares it with itemCount - 1 to
     * decide whether to load the next page.
     */
    private int lastLoadDataItemPosition;
    /**
     * Only ever set to true, on the first downward scroll, so from then on the hover row depends
     * only on the first visible position.
     */
    private boolean mIsScrolled;//有上滚动

    /**
     * 1-based page sent to the server as a string. It is reset to 1 on every tab switch and pull
     * refresh, and it goes up by one after each product reply.
     */
    private int mPageNum = 1;
    /**
     * A reply shorter than this ends paging, because onSuccess then clears mIsLoadMore.
     */
    private int mPageSize = 20;

    //是否是刷新功能
    private boolean mIsPullRefresh = false;
    private boolean mIsRefreshing = false;
    /**
     * Cleared when a page comes back shorter than mPageSize, which stops further scroll-triggered
     * loads on this tab.
     */
    private boolean mIsLoadMore = true;

    /**
     * Only one of the three tab flags is set at a time, and onCheckedChanged switches them
     * together; while all are false, scrolling to the end requests nothing.
     */
    private boolean mProductTry = false;
    private boolean mCheckForYou = false;
    private boolean mOrganization = false;

    /**
     * True until clickLoading first runs, so the automatic first tab selection neither scrolls the
     * list nor stretches the empty view.
     */
    private boolean mIsFirst = true;

    /**
     * Remembered when a banner click sends a detail request, so the NewsDetailResponse branch in
     * onSuccess knows whether to open the news page or the activity page.
     */
    private String userSelectBannerType = "";//1是新闻，2是活动

    /**
     * Compared with a banner's DATA_TYPE: news and activity go through a detail request first, and
     * course opens the course page directly.
     */
    public static final String NEWS = "1";
    public static final String ACTIVITY = "2";
    public static final String COURSE = "3";

    /**
     * ButterKnife must bind before the init helpers run, because initNavigationView uses the bound
     * hover group and the refresh setup uses homeSrl. The EventBus registration here is undone in
     * onDestroy.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        //注册eventbus订阅通知
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.home_layout, container, false);
        ButterKnife.bind(this, view);

        //初始化下拉刷新
        initRefreshView();

        //初始化recycleview
        initRecycleView();

        // When the status bar is hidden, the top bar's height is adjusted through CommonUtils.
        if (CommonUtils.isStatusBarHide()) {
            CommonUtils.changeToolViewHeight(getActivity(), home_top_rl);
        }
        return view;
    }

    @BindView(R.id.home_top_rl)
    RelativeLayout home_top_rl;

    @Override
    public void initListener() {

    }

    /**
     * 初始化请求
     */
    @Override
    public void initData() {
        //初始化请求view以及定位信息
        mMainPresenter = new HomePresenter(this, new HomeInteractor());
        // The four header sections are requested independently, and each reply is handled by its
        // own type branch in onSuccess.
        mMainPresenter.requestHomeBundle(getActivity());
        mMainPresenter.requestHomeMenu(getActivity());
        mMainPresenter.requestHomeTips(getActivity());
        mMainPresenter.requestHomeHots(getActivity());
        // The product list needs the location, so without a location fix no product page is
        // requested here and eventRequestProduct is left to start it.
        if (BLocationUtil.getInstance(getActivity()).isSuccessLoaction()) {
            requestProduceFirst();
        }
    }

    /**
     * The four color resources are the colors the pull-to-refresh spinner cycles through.
     */
    private void initRefreshView() {
        homeSrl.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        homeSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull before the adapter exists does nothing; otherwise mIsRefreshing is set to
                // block scroll-triggered loads until a product reply or failure clears it.
                if (mAdapter != null) {
                    mIsRefreshing = true;
                    mIsPullRefresh = true;
                    // Pending requests are cancelled before the list is emptied and paging
                    // restarts at page 1.
                    OkHttpHelper.instance(getActivity()).cancleAllRequest();
                    mAdapter.clearData();
                    mPageNum = 1;
                    //请求view信息
                    mMainPresenter.requestHomeBundle(getActivity());
                    mMainPresenter.requestHomeMenu(getActivity());
                    mMainPresenter.requestHomeTips(getActivity());
                    mMainPresenter.requestHomeHots(getActivity());
                    // Location is restarted but no product page is requested here; the list fills
                    // again only when requestProduceFirst runs, for example from
                    // eventRequestProduct.
                    BLocationUtil.getInstance(getActivity()).detoryLocation();
                    BLocationUtil.getInstance(getActivity()).start();
                }
            }
        });
    }

    /**
     * A linear layout manager is used, so onScrolled takes its linear branch, which also controls
     * the hover tab row.
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        home_rv.setLayoutManager(layoutManager);
        home_rv.setOnScrollListener(scrollListener);

        mAdapter = new HomeAdapter(getActivity());
        //banner+热销+公告
        mAdapter.addHeadView(initHeadView());

        //加载中
        mAdapter.addFootView(initFootView());

        //navigation切换视图
        mAdapter.addNavigationView(initNavigationView());

        //空view
        mAdapter.addEmptyView(initEmptyView());
        home_rv.setAdapter(mAdapter);

        // List positions are checked against the adapter's data size, so other positions do
        // nothing.
        mAdapter.setOnItemClick(new HomeAdapter.OnItemOnclickListener() {
            @Override
            public void onItem(View view, int position) {
                //根据选择跳转对应的页面
                if (mAdapter != null && mAdapter.getData() != null) {
                    // Positions at or past the data size are ignored, and the rest are course
                    // items.
                    if (position < mAdapter.getData().size()) {
                        HomeProductResponse.Couse couse = mAdapter.getData().get(position);
                        // The same Couse item type holds both kinds of row: on the institution tab
                        // its ins_uuid is used, and on the other tabs its course_uuid.
                        if (mOrganization) {
                            mMainPresenter.lunchOrgnization(getActivity(),couse.getIns_uuid());
                        }else {
                            mMainPresenter.lunchCourse(getActivity(), couse.getCourse_uuid());
                        }
                    }
                }
            }
        });
    }

    /**
     * Inflates the list header and wires its click handlers. The views kept in fields here are
     * filled later by onSuccess.
     */
    private View initHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_head_view, home_rv, false);
        bannerLayout = (BannerLayout) headView.findViewById(R.id.banner);
        menu_gv = (NoScrollGridview) headView.findViewById(R.id.menu_gv);
        message_nv = (NoticeView) headView.findViewById(R.id.message_nv);
        iv_hot_right = (ImageView)headView.findViewById(R.id.iv_hot_right);
        tv_hot_message = (TextView)headView.findViewById(R.id.tv_hot_message);
        hot_rl = (RelativeLayout)headView.findViewById(R.id.hot_rl);
        //爆款栏目点击
        hot_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mMainPresenter != null) {
                    // The current latitude and longitude from BLocationUtil are passed to the page
                    // the hot entry opens.
                    String lat = BLocationUtil.getInstance(getActivity()).getmLocation().getLat();
                    String lng = BLocationUtil.getInstance(getActivity()).getmLocation().getLng();
                    mMainPresenter.lunchChildActivity(getActivity(), lat, lng);
                }

            }
        });
        bannerLayout.setImageLoader(new HomeImageLoader());

        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner position indexes mHomeBundles directly; this matches because
                // onSuccess builds the banner URL list in the same order. A null list, after a
                // reply without adverts, makes banner clicks do nothing.
                if (mHomeBundles != null) {
                    String CREATE_MODE = mHomeBundles.get(position).getCREATE_MODE();
                    String dataType = mHomeBundles.get(position).getDATA_TYPE();
                    String mTitle = mHomeBundles.get(position).getTITLE();

                    //CREATE_MODE为1则进入资讯详情，否则按数据类型跳转
                    if (!TextUtils.isEmpty(CREATE_MODE) && CREATE_MODE.equals("1")) {
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra(NewsDetailActivity.DATA_UUID, mHomeBundles.get(position).getADVERT_PIC_UUID());
                        intent.putExtra(NewsDetailActivity.TITLE, mTitle);
                        startActivity(intent);
                    } else {
                        // Stored before the request is sent, because the reply is routed by this
                        // value in onSuccess. News and activity send the same detail request, and
                        // any DATA_TYPE other than the three constants is ignored.
                        userSelectBannerType = dataType;
                        if (!TextUtils.isEmpty(dataType)) {
                            if (dataType.equals(NEWS)) {
                                mMainPresenter.requestNewsDetail(getContext(), "", mHomeBundles.get(position).getADVERT_PIC_UUID());
                            } else if (dataType.equals(ACTIVITY)) {
                                mMainPresenter.requestNewsDetail(getContext(), "", mHomeBundles.get(position).getADVERT_PIC_UUID());
                            } else if (dataType.equals(COURSE)) {
                                //跳转到课程详情页面
                                mMainPresenter.lunchCourse(getActivity(), mHomeBundles.get(position).getDATA_UUID());
                            }
                        }
                    }
                }
            }
        });

        // Opens the child page for a menu subject and passes the current city, address code,
        // latitude and longitude.
        menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click that AntiShakeUtils rejects within its 1000 ms window is dropped, so
                // double taps do not open the page twice.
                if (AntiShakeUtils.isInvalidClick(view, 1000)) {
                    return;
                }
                // menuAdapter exists only after a HomeMenuResponse has arrived. Menu items with an
                // empty SUBJECT_TP_UUID are ignored.
                if (menuAdapter.getData() != null) {
                    HomeMenuResponse.MenuModel menuModel = menuAdapter.getData().get(position);
                    if (menuModel != null && !TextUtils.isEmpty(menuModel.getSUBJECT_TP_UUID())) {
                        //获取定位信息
                        String city = BLocationUtil.getInstance(getActivity()).getmCity();
                        String addressCode = BLocationUtil.getInstance(getActivity()).getmAddressCode();
                        String lat = BLocationUtil.getInstance(getActivity()).getmLocation().getLat();
                        String lng = BLocationUtil.getInstance(getActivity()).getmLocation().getLng();
                        mMainPresenter.lunchMenuChildPage(getActivity(), menuModel.getSUBJECT_TP_UUID(), city, addressCode, lat, lng);
                    }
                }
            }
        });
        return headView;
    }

    /**
     * All four header sections are requested again on every resume, on top of the requests made in
     * initData. The product list is not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        //请求view信息
        mMainPresenter.requestHomeBundle(getActivity());
        mMainPresenter.requestHomeMenu(getActivity());
        mMainPresenter.requestHomeTips(getActivity());
        mMainPresenter.requestHomeHots(getActivity());
    }

    /**
     * Both tab groups share this fragment as their listener. Checking a button in one group calls
     * onCheckedChanged, which then checks the matching button in the other group; that second call
     * finds its tab flag already set and does no reload.
     */
    private View initNavigationView() {
        View navigationView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_navigation_view, home_rv, false);
        btn_product_try = (RadioButton) navigationView.findViewById(R.id.btn_product_try);
        btn_check_for_you = (RadioButton) navigationView.findViewById(R.id.btn_check_for_you);
        btn_organization = (RadioButton) navigationView.findViewById(R.id.btn_organization);
        RadioGroup rg_bottom_menu = (RadioGroup) navigationView.findViewById(R.id.rg_bottom_menu);
        rg_bottom_menu.setOnCheckedChangeListener(this);

        hover_rg_bottom_menu.setOnCheckedChangeListener(this);
        return navigationView;
    }

    /**
     * Its height is set to MATCH_PARENT in clickLoading on a tab switch and back to 0 when a
     * product reply arrives.
     */
    private View initEmptyView() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_empty, home_rv, false);
        return emptyView;
    }

    /**
     * Loads the next page when scrolling stops at the end of the list, and shows or hides the
     * hover tab row while scrolling.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // For example, with 25 items and the last completely visible position at 23,
            // lastLoadDataItemPosition is 24, which equals 25 - 1, so a load is considered.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastLoadDataItemPosition >= (mAdapter.getItemCount() - 1)) {
                // mIsRefreshing blocks overlapping loads. A tab switch or pull refresh sets it,
                // and a product response or failure clears it.
                if (!mIsRefreshing && mIsLoadMore) {
                    // The guard is set before the request, so further idle events at the end do
                    // nothing until the reply or failure clears it. The footer shows the loading
                    // view in the meantime.
                    mIsRefreshing = true;
                    footView.setVisibility(View.VISIBLE);
                    loadView.setVisibility(View.VISIBLE);
                    recyclerView.smoothScrollToPosition(mAdapter.getItemCount() + 1);
                    // "1" and "2" select the product-try and pick-for-you lists; the institution
                    // tab uses requestHomeStruct. All three pass the current page, the page size
                    // and the location.
                    if (mProductTry) {
                        mMainPresenter.requestHomeProduct(getActivity(), "1", "" + mPageNum, "" + mPageSize, BLocationUtil.getInstance(getActivity()).getmLocation());
                    } else if (mCheckForYou) {
                        mMainPresenter.requestHomeProduct(getActivity(), "2", "" + mPageNum, "" + mPageSize, BLocationUtil.getInstance(getActivity()).getmLocation());
                    } else if (mOrganization) {
                        mMainPresenter.requestHomeStruct(getActivity(), "" + mPageNum, "" + mPageSize, BLocationUtil.getInstance(getActivity()).getmLocation());
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (dy > 0) {
                mIsScrolled = true;
            }

            // For the grid and linear branches, first + (last - first) + 1 reduces to the last
            // completely visible position plus one.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                lastLoadDataItemPosition = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) + 1;
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                lastLoadDataItemPosition = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) + 1;
                // Showing the hover row only once position 0 (the header) has left the top keeps
                // two tab rows from being on screen at once.
                if (firstVisibleItemPosition > 0 && mIsScrolled) {
                    if (navigation_layout != null) {
                        navigation_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (navigation_layout != null) {
                        navigation_layout.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The staggered branch takes the largest last-visible position across all spans,
                // without adding one.
                int pos[] = new int[staggeredGridLayoutManager.getSpanCount()];
                //获取每一列最后一个可见的item
                staggeredGridLayoutManager.findLastVisibleItemPositions(pos);
                lastLoadDataItemPosition = findMax(pos);
            }
        }
    };

    //找到数组中的最大值
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * The footer starts hidden. The scroll listener shows it while a page loads, and onSuccess and
     * onFail hide it again.
     */
    private View initFootView() {
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, home_rv, false);
        loadView = footView.findViewById(R.id.line_load);
        footView.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
        return footView;
    }


    /**
     * Every reply, whatever its type, stops the pull-to-refresh spinner before the type-specific
     * branch runs.
     */
    @Override
    public void onSuccess(RequestReponse response) {
        homeSrl.setRefreshing(false);
        if (response instanceof HomeBundleResponse) {
            List<String> banners = new ArrayList<>();
            mHomeBundles = ((HomeBundleResponse) response).getAdvertList();

            if (mHomeBundles != null) {
                for (HomeBundleResponse.HomeBundle bundle : mHomeBundles) {
                    // Each banner URL is IMAGE_ADDRESS, a slash and the bundle's AFFIX_PATH, added
                    // in list order so that banner positions match mHomeBundles.
                    banners.add(WebUrl.IMAGE_ADDRESS + "/" + bundle.getAFFIX_PATH());
                }
                bannerLayout.removeAllViews();
                bannerLayout.setViewUrls(banners);

                // Side margins of 16 dp, with clipToPadding off and an 8 dp gap between pages, let
                // the edges of the neighboring banners show beside the current one.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayout.getPager().getLayoutParams();
                params.leftMargin = (int) CommonUtils.dip2px(getActivity(), 16);
                params.rightMargin = (int) CommonUtils.dip2px(getActivity(), 16);
                bannerLayout.getPager().setClipToPadding(false);
                bannerLayout.getPager().setPageMargin((int) CommonUtils.dip2px(getActivity(), 8));
            }
        } else if (response instanceof HomeMenuResponse) {
            // A new grid adapter is created for each menu reply, so the menu click handler always
            // reads the latest subject list.
            menuAdapter = new HomeGridAdapter(getActivity(), ((HomeMenuResponse) response).getSubjectList());
            menu_gv.setAdapter(menuAdapter);
        } else if (response instanceof HomeTipResponse) {
            // Titles are taken in tip order; a null tip list starts the notice view with an empty
            // list. Tapping the notice opens the news list.
            List<String> messages = new ArrayList<>();
            mTipList = ((HomeTipResponse) response).getNewsList();
            if (mTipList != null) {
                for (HomeTipResponse.TipModel tipModel : mTipList) {
                    messages.add(tipModel.getNews_title());
                }
            }
            message_nv.start(messages);
            message_nv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到资讯列表
                    mMainPresenter.lunchNews(getActivity());
                }
            });
        } else if (response instanceof HomeHotResponse) {
            List<HomeHotResponse.HotAdv> hotAdvList = ((HomeHotResponse) response).getAdsenseList();

            if (hotAdvList != null && hotAdvList.size() > 0) {
                // Only the last advert in the hot list is shown. A null description or image path
                // leaves the previous text or image in place.
                HomeHotResponse.HotAdv hotAdv = hotAdvList.get(hotAdvList.size() - 1);
                if (hotAdv != null) {
                    if (hotAdv.getADV_DESC() != null) {
                        tv_hot_message.setText(hotAdv.getADV_DESC());
                    }
                    if (hotAdv.getAFFIX_PATH() != null) {
                        CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS + "/" + hotAdv.getAFFIX_PATH(), iv_hot_right, -1);
                    }
                }
            }

        } else if (response instanceof HomeProductResponse) {
            // The filler set by clickLoading is collapsed now that real items exist. mPageNum goes
            // up even when the reply has no usable list.
            emptyView.getLayoutParams().height = 0;
            mIsRefreshing = false;
            mPageNum++;
            footView.setVisibility(View.GONE);
            loadView.setVisibility(View.GONE);
            ArrayList<HomeProductResponse.Couse> courseList = null;
            // Institution replies carry their rows in the institution list and the other tabs in
            // the course list, both as Couse items.
            if (mOrganization) {
                courseList = ((HomeProductResponse) response).getInsList();
            }else {
                courseList = ((HomeProductResponse) response).getCourseList();
            }
            if (courseList != null) {
                mAdapter.setData(courseList);
                // For example, a page of 12 against a size of 20 ends paging and shows the
                // all-loaded toast, while a full page of 20 keeps paging on.
                if (courseList.size() < mPageSize) {
                    mIsLoadMore = false;
                    CustomToast.showToast(getActivity(), "数据已经全部加载完成");
                }else {
                    mIsLoadMore = true;
                }
            }

            // mPageNum is 2 right after the first page of a refresh. For a pull refresh after the
            // first load, the list scrolls to the top in a posted runnable so the scroll happens
            // after the new items are laid out.
            if ((!mIsFirst && mPageNum == 2) && mIsPullRefresh) {
                mIsPullRefresh = false;
                if (home_rv.getLayoutManager() instanceof LinearLayoutManager) {
                    home_rv.post(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) home_rv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        }
                    });
                }
            }
        } else if (response instanceof NewsDetailResponse) {
            // Uses the banner type stored at click time to pick the news-detail or activity-detail
            // page for the returned system UUID.
            if (!TextUtils.isEmpty(userSelectBannerType)) {
                if (userSelectBannerType.equals(NEWS)) {
                    mMainPresenter.lunchNewsDetail(getActivity(), ((NewsDetailResponse) response).getSystem_uuid());
                } else if (userSelectBannerType.equals(ACTIVITY)) {
                    mMainPresenter.lunchActivityDetail(getActivity(), ((NewsDetailResponse) response).getSystem_uuid());
                }
            }
        }
    }

    @Override
    public void onFail(RequestReponse response) {
        homeSrl.setRefreshing(false);
        // A failed page ends the load as a reply does, so the next scroll to the end asks again.
        if (response instanceof HomeProductResponse) {
            mIsRefreshing = false;
            footView.setVisibility(View.GONE);
            loadView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread, since it touches views. It starts the first product page once
     * location is available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRequestProduct(RequestProductEvent event) {
        requestProduceFirst();
    }

    /**
     * Shows the current address, then loads products. If the product-try tab is already selected,
     * the page is requested directly with mPageNum as it stands; otherwise checking the
     * product-try buttons calls onCheckedChanged, which resets paging and requests page 1.
     */
    private void requestProduceFirst() {
        if (location_tv != null) {
            location_tv.setText(BLocationUtil.getInstance(getActivity()).getmAddress());
        }
        if (mProductTry) {
            mMainPresenter.requestHomeProduct(getActivity(), "1", "" + mPageNum, "" + mPageSize, BLocationUtil.getInstance(getActivity()).getmLocation());
        } else {
            hover_btn_product_try.setChecked(true);
            btn_product_try.setChecked(true);
        }
    }

    /**
     * Every change cancels all pending requests, including the nested call caused by checking the
     * other group's button. The new page is requested only after those setChecked calls return, so
     * the nested cancel cannot drop it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        OkHttpHelper.instance(getActivity()).cancleAllRequest();
        switch (checkedId) {
            // The flag guard makes re-selecting the current tab, or the echo from the other group,
            // a no-op apart from the cancel above.
            case R.id.btn_product_try:
                if (!mProductTry) {
                    mAdapter.clearData();
                    mPageNum = 1;
                    mPageSize = 20;
                    mIsRefreshing = true;
                    mProductTry = true;
                    mCheckForYou = false;
                    mOrganization = false;
                    // The selected tab is drawn at 20 sp and the other two at 16 sp, in both the
                    // in-list and the hover rows.
                    btn_product_try.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    btn_check_for_you.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btn_organization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    hover_btn_product_try.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    hover_btn_check_for_you.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    hover_btn_organization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btn_product_try.setChecked(true);
                    hover_btn_product_try.setChecked(true);
                    clickLoading();
                    mMainPresenter.requestHomeProduct(getActivity(), "1", "" + mPageNum, "" + mPageSize, BLocationUtil.getInstance(getActivity()).getmLocation());
                }
                break;
            case R.id.btn_check_for_you:
                if (!mCheckForYou) {
                    mAdapter.clearData();
                    mPageNum = 1;
                    mPageSize = 20;
                    mIsRefreshing = true;
                    mCheckForYou = true;
                    mProductTry = false;
                    mOrganization = false;
                    btn_check_for_you.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    btn_product_try.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btn_organization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    hover_btn_check_for_you.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    hover_btn_product_try.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    hover_btn_organization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btn_check_for_you.setChecked(true);
                    hover_btn_check_for_you.setChecked(true);
                    clickLoading();
                    mMainPresenter.requestHomeProduct(getActivity(), "2", "" + mPageNum, "" + mPageSize, BLocationUtil.getInstance(getActivity()).getmLocation());
                }
                break;
            case R.id.btn_organization:
                if (!mOrganization) {
                    mAdapter.clearData();
                    mPageNum = 1;
                    mPageSize = 20;
                    mIsRefreshing = true;
                    mOrganization = true;
                    mProductTry = false;
                    mCheckForYou = false;
                    btn_organization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    btn_product_try.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btn_check_for_you.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    hover_btn_organization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    hover_btn_product_try.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    hover_btn_check_for_you.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btn_organization.setChecked(true);
                    hover_btn_organization.setChecked(true);
                    clickLoading();
                    mMainPresenter.requestHomeStruct(getActivity(), "" + mPageNum, "" + mPageSize, BLocationUtil.getInstance(getActivity()).getmLocation());
                }
                break;
        }
    }

    /**
     * On the first switch, or during a pull refresh, this only clears mIsFirst. Otherwise the list
     * jumps so position 1 is at the top, and the empty view stays at full height until the next
     * product reply sets it back to 0.
     */
    private void clickLoading() {
        //切换时滚动到导航栏，并用空白页撑满列表
        if (mIsFirst || mIsPullRefresh) {
            mIsFirst = false;
        } else {
            if (home_rv.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) home_rv.getLayoutManager()).scrollToPositionWithOffset(1, 0);
            }
            emptyView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Opens search with the current city, address code, latitude and longitude from BLocationUtil.
     */
    @OnClick({R.id.search_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                //获取定位信息
                String city = BLocationUtil.getInstance(getActivity()).getmCity();
                String addressCode = BLocationUtil.getInstance(getActivity()).getmAddressCode();
                String lat = BLocationUtil.getInstance(getActivity()).getmLocation().getLat();
                String lng = BLocationUtil.getInstance(getActivity()).getmLocation().getLng();
                mMainPresenter.lunchSearch(getActivity(), city, addressCode, lat, lng);
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    /**
     * Undoes the EventBus registration from initView and stops location updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册eventbus订阅通知
        EventBus.getDefault().unregister(this);
        BLocationUtil.getInstance(getActivity()).stop();
    }
}
