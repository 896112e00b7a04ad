/*
 * Shows one shop's detail page. It fills a header, an image banner, a discounted pay button,
 * service tags and a web view from a Shop object, then chains presenter requests whose replies
 * arrive in handleMessage, and each reply triggers the next request. Scrolling fades in the
 * toolbar and drives a sticky tab strip. The section boundaries for that strip come from measured
 * layout heights, and tapping a tab scrolls back to the same boundaries. Calling, sharing,
 * collecting and paying require a login; otherwise the login screen opens instead.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImageLoader;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeShopActivtiyAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Acts as the view for ShopPresenter, as the click listener for every tappable header, tab and
 * toolbar view, and as the scroll listener of customScrollView.
 */
public class ShopDetailActivity extends BaseImmersionBarRefreshListActivity<ShopPresenter> implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2 {

    @BindView(R.id.iv_phone)
    ImageView phoneIv;

    @BindView(R.id.id_ratingbar)
    MyBaseRatingBar baseRatingBar;

    @BindView(R.id.recommend_Layout)
    AutoLinearLayout recommendLayout;

    @BindView(R.id.hide_recommend_layout)
    AutoLinearLayout hideRecommendLayout;

    @BindView(R.id.hide_comment_layout)
    AutoLinearLayout hideCommentLayout;

    @BindView(R.id.comment_layout)
    AutoLinearLayout commentLayout;

    @BindView(R.id.hide_shop_info_layout)
    AutoLinearLayout hideShopInfoLayout;

    @BindView(R.id.shop_info_layout)
    AutoLinearLayout shopInfoLayout;

    @BindView(R.id.tv_hide_shop_info)
    TextView hideShopinfoTv;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_imageview)
    RoundImageView shopIcon;

    @BindView(R.id.tv_shop_name)
    TextView shopNameTv;

    @BindView(R.id.tv_star_level)
    TextView starLevelTv;

    @BindView(R.id.id_common_text1)
    TextView arpuTv;

    @BindView(R.id.header_layout)
    AutoLinearLayout headlayout;

    @BindView(R.id.goods1_recycleview)
    RecyclerView goodsReycleview;

    @BindView(R.id.tab_layout)
    AutoLinearLayout tabLayout;

    @BindView(R.id.hide_title_layout)
    AutoLinearLayout hideTitleLayout;

    HomeProductAdapter goodsAdapter;

    @BindView(R.id.activity_recycleview)
    RecyclerView activityRecycleview;

    @BindView(R.id.id_common_view)
    View view;

    private ToolBarTitleView mToolBarView;

    @BindView(R.id.toolbar_rightimage1)
    ImageView toolbar_rightimage1;

    @BindView(R.id.toolbar_rightimage)
    ImageView toolbar_rightimage;

    @BindView(R.id.top_bar_layout)
    AutoLinearLayout topBarLayout;

    @BindView(R.id.reviews_layout)
    AutoLinearLayout reviewsLayout;

    @BindView(R.id.view_hover)
    CustomScrollView customScrollView;

    @BindView(R.id.tv_review_count)
    TextView reviewCountTv;

    @BindView(R.id.comment_recycleview)
    RecyclerView commentRecycleView;

    @BindView(R.id.tv_no_comment)
    TextView noCommentTv;

    @BindView(R.id.tv_hide_comment)
    TextView hideCommentTv;

    @BindView(R.id.point_hide_recommend)
    View pointHideRecommend;

    @BindView(R.id.point_hide_comment)
    View pointHideComment;

    @BindView(R.id.point_hide_shop_info)
    View pointHideShopInfo;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.tv_hide_recommend)
    TextView hideRecommendTv;

    @BindView(R.id.shop_detail_layout)
    AutoLinearLayout shopDetailLayout;

    @BindView(R.id.tv_address)
    TextView addressTv;

    @BindView(R.id.tv_business_hours)
    TextView businessHoursTv;

    @BindView(R.id.id_banner)
    Banner mBanner;

    @BindView(R.id.tv_image_count)
    TextView tvImageCount;

    @BindView(R.id.layout_nav)
    LinearLayout navlayout;
    @BindView(R.id.id_common_webview)
    WebView mWebView;

    private final String[] mTitles = {"店铺推荐", "用户评论", "商家信息"};

    /**
     * Vertical gap in pixels added to the header height when section boundaries are computed; it
     * is set once in initData.
     */
    private int spanHeight = 0;
    private List<Comment> commentList;
    private CommentListAdapter commentListAdapter;

    /**
     * Shop shown on the page. It is first taken from the intent and then replaced by the detail
     * reply in handleMessage; most click handlers and requests read it.
     */
    Shop mInfo = null;
    List<Product> ticketList = new ArrayList<>();
    /**
     * Id passed to every presenter request: the intent's info_id (0 when absent), unless an intent
     * Shop supplies its vendor id.
     */
    private Integer shopID;
    private List<Comment> currCommentList;
    private b_2 mRxPermissions;
    private List<ImageEntity2> mBannerItemList = new ArrayList<ImageEntity2>();
    private String mUrl = null;
    /**
     * Collected state as read by setCollectionImage: 0 means not collected and any other value
     * means collected. It is set from the collection reply and flipped by the add-collect reply.
     */
    private Integer mCollectionType = 0;
    /**
     * Scroll offsets where each section starts. getLayoutHeight recomputes them on every scroll
     * callback; until the first scroll they stay 0.
     */
    private int shopTopHeight = 0;
    private int commentHeight = 0;
    private int shopInfoHeight = 0;
    private int shopInfoBottemHeight = 0;
    List<Shop> goodList;
    private List<Shop> currGoodList;


    /**
     * Pull callbacks keep the top bar hidden while the page is pulled or refreshing. The bar shows
     * again once the pull fraction is back to exactly 0, or when a refresh or load-more finishes.
     */
    private g refreshListenerAdapter = new g() {

        @Override
        public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
            super.onPullingDown(refreshLayout, fraction);
            Log.e("onPullingDown", fraction + "");
            if (fraction == 0) {
                topBarLayout.setVisibility(View.VISIBLE);
            } else {
                topBarLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
            super.onPullingUp(refreshLayout, fraction);
            Log.e("onPullingUp", fraction + "");
        }

        @Override
        public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
            super.onPullDownReleasing(refreshLayout, fraction);
            Log.e("onPullDownReleasing", fraction + "");
            if (fraction == 0) {
                topBarLayout.setVisibility(View.VISIBLE);
            } else {
                topBarLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
            super.onPullUpReleasing(refreshLayout, fraction);
            Log.e("onPullUpReleasing", fraction + "");
        }

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            topBarLayout.setVisibility(View.GONE);
            // A pull refresh re-runs the whole request chain, starting from the detail request.
            requestRefresh(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            topBarLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
            topBarLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
            topBarLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadMoreLayoutRes = 0;

        super.initData(savedInstanceState);
        // spacing scaled from a 1334px-high design
        spanHeight = (int) (me.jessyan.art.c.d_2.b(this) / 1334.0f * 20.0f);
        // Intent parameters are read before the toolbar and setData run, because both use mInfo
        // for the title and the fields.
        initParams();
        initToolbar();
        customScrollView.setOnScrollListener(this);
        setListener();
        initWebView();
        mWebView.loadUrl("about:blank");
        setData();
        initCommentRecycleView();
        initGoodsRecycleView();
        initWebView();
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts the request chain. setData above has already filled the page from the intent's
        // Shop, if one was given.
        requestRefresh(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    protected void initParams() {
        // The intent may carry a full Shop under info, an id under info_id, or both; when a Shop
        // is present, its vendor id wins.
        mInfo = (Shop) getIntent().getSerializableExtra("info");
        shopID = getIntent().getIntExtra("info_id", 0);
        if (mInfo != null) {
            shopID = mInfo.getVendor_id();
        }
    }


    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setRightImage1(R.mipmap.ico_my_share, this);
        mToolBarView.setRightImage(R.mipmap.ico_shop_nulike, this);
        toolbar_rightimage.setImageResource(R.mipmap.ico_shop_nulike);
        if (mInfo != null) {
            mToolBarView.setTitle(mInfo.getName());
        }
        // The toolbar starts fully transparent; onScroll raises its alpha as the page scrolls.
        mToolbar.setAlpha(0);
    }

    private void setListener() {
        customScrollView.setOnScrollListener(this);
        phoneIv.setOnClickListener(this);
        navlayout.setOnClickListener(this);
        toolbar_rightimage1.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shopInfoLayout.setOnClickListener(this);
        hideRecommendLayout.setOnClickListener(this);
        hideCommentLayout.setOnClickListener(this);
        hideShopInfoLayout.setOnClickListener(this);
        reviewsLayout.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(refreshListenerAdapter);
    }

    private void setData() {
        // Without a Shop nothing is filled; the method runs again when the detail reply arrives.
        if (mInfo == null) return;
        mToolBarView.setTitle(mInfo.getName());
        mWebView.loadDataWithBaseURL(null, mInfo.getPrompt(), "text/html", "utf-8", null);
        GlideUtil.load(this, shopIcon, mInfo.getIcon());
        shopNameTv.setText(mInfo.getName());
        if (mInfo.getStar_level() != null) {
            baseRatingBar.setRating(mInfo.getStar_level());
            // For example, a star level of 4.5 shows as 4.5分.
            starLevelTv.setText("" + mInfo.getStar_level() + "分");
        }

        arpuTv.setText("人均：" + NumberUtil.getNumberZero(mInfo.getArpu()));
        // A null address becomes an empty string, so the address span in setAddressTv covers zero
        // characters.
        String address = mInfo.getAddress() != null ? mInfo.getAddress() : "";
        String locDist = UIUtil.getInstance().setDisText(mInfo.getCoordinate());
        setAddressTv(address, " | " + locDist);

        businessHoursTv.setText(mInfo.getBusiness_hours() != null ? "营业时间：" + mInfo.getBusiness_hours() : "营业时间：10:00-22:00");

        initBanner(mInfo.getImagesList());
        // The discount label needs the VIP start, VIP end, server time and VIP discount; if any of
        // them is null, the button keeps its current text.
        if (mInfo.getVipday_start() != null && mInfo.getVipday_end() != null && mInfo.getServer_time() != null) {
            if (mInfo.getVipday_discount() != null) {
                // the VIP-day discount applies when the server day (at 10:00, UTC+8) lies within the VIP period, otherwise the system discount
                double percent = StringUtils.isTrimEmpty(PropertyPersistanceUtil.getSysDiscount()) ? 100 : Double.valueOf(PropertyPersistanceUtil.getSysDiscount());
                double percentDiv = NumberUtil.div(percent, 100);
                DateTime dt = new DateTime(Long.parseLong(mInfo.getVipday_start()), DateTimeZone.forOffsetHours(8));
                DateTime dt1 = new DateTime(Long.parseLong(mInfo.getVipday_end()), DateTimeZone.forOffsetHours(8));
                DateTime dt2 = new DateTime(Long.parseLong(mInfo.getServer_time()), DateTimeZone.forOffsetHours(8));
                // The window runs from 00:00:00 of the start day to 23:59:59 of the end day, and
                // the server day is tested at 10:00. Both comparisons are strict.
                DateTime dtstart = new DateTime(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(), 0, 0, 0);
                DateTime dtend = new DateTime(dt1.getYear(), dt1.getMonthOfYear(), dt1.getDayOfMonth(), 23, 59, 59);
                DateTime dt2start = new DateTime(dt2.getYear(), dt2.getMonthOfYear(), dt2.getDayOfMonth(), 10, 0, 0);
                // Example: a VIP discount of 80 inside the window gives 0.8, which stays 0.8 after
                // rounding, so the label is built from 0.8 × 10 = 8. A factor of 1.0 or more
                // leaves the plain 买单 label.
                double h_percent = dt2start.isBefore(dtend) && dt2start.isAfter(dtstart) ? NumberUtil.div(mInfo.getVipday_discount().floatValue(), 100) : percentDiv;
                h_percent = NumberUtil.round(h_percent,2);
                if (h_percent < 1) {
                    tv_submit.setText("买单("+NumberUtil.getNumberZero(NumberUtil.mul(h_percent, 10))+"折)");
                } else {
                    tv_submit.setText("买单");
                }
            }
        }

        // Comma-separated service labels become one tag each, so a,b gives two tags; the tags wrap
        // across lines through AutoLineFeedLayoutManager.
        if (mInfo.getService_label() != null) {
            String[] serviceStr = mInfo.getService_label().split(",");
            HomeShopActivtiyAdapter mactivityadapter = new HomeShopActivtiyAdapter(Arrays.asList(serviceStr));
            RecyclerView.LayoutManager linearLayoutManager = new AutoLineFeedLayoutManager(this, true);
            activityRecycleview.setLayoutManager(linearLayoutManager);
            activityRecycleview.setAdapter(mactivityadapter);
        }
        setTicketRecycleView();

        // The one web view shows the prompt followed by the detail. The interface is registered
        // again before the load, because a followed link removes it.
        mWebView.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
        mWebView.loadDataWithBaseURL(null, StringUtils.null2Length0(mInfo.getPrompt()) + StringUtils.null2Length0(mInfo.getDetail()), "text/html", "utf-8", null);
        // This check runs after the discount label is set. A status other than 2 therefore
        // overrides the label with 已下架 and disables the button, while a null status leaves the
        // button as it was.
        if (mInfo.getStatus() != null) {
            if (mInfo.getStatus() != 2) {
                tv_submit.setText("已下架");
                tv_submit.setEnabled(false);
            } else {
                tv_submit.setEnabled(true);
            }
        }

    }

    public void initBanner(List<ImageEntity2> bannerItems) {
        // The counter appears only for two or more images. It starts at 0/N, and onPageSelected
        // turns page index p into p+1/N, so the first of three pages shows 1/3; N is read from
        // mInfo's image list.
        if (bannerItems != null && bannerItems.size() > 0) {
            if (bannerItems.size() >= 2) {
                tvImageCount.setVisibility(View.VISIBLE);
                tvImageCount.setText("0/" + mInfo.getImagesList().size());
            } else {
                tvImageCount.setVisibility(View.GONE);
            }
            mBannerItemList = bannerItems;
            mBanner.a(mBannerItemList);
            mBanner.a(new GlideImageLoader());

            mBanner.a(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mInfo != null && mInfo.getImagesList() != null && mInfo.getImagesList().size() >= 2) {
                        tvImageCount.setVisibility(View.VISIBLE);
                        tvImageCount.setText(position + 1 + "/" + mInfo.getImagesList().size());
                    } else {
                        tvImageCount.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mBanner.a();
        } else {
            // With no images, the held list is cleared in place before being handed back to the
            // banner.
            mBannerItemList.clear();
            mBanner.b(mBannerItemList);
            mBanner.c();
        }
    }

    private void setAddressTv(String address, String locDis) {
        // Address and distance share one string. The first address.length() characters get the
        // dark color and the rest get the grey; for example, a 10-character address with a
        // 7-character distance part colors ranges 0–10 and 10–17.
        SpannableString spanAddress = new SpannableString(address + locDis);
        spanAddress.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black0_tran7)), 0, address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanAddress.setSpan(new ForegroundColorSpan(Color.parseColor("#b39f9f9f")), address.length(), (address + locDis).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressTv.setText(spanAddress, TextView.BufferType.SPANNABLE);
    }

    private void initCommentRecycleView() {
        // currCommentList holds every fetched comment, while commentList backs the adapter and
        // holds only the ones shown on the page.
        commentList = new ArrayList<>();
        currCommentList = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(commentList);
        a_2.a(commentRecycleView, new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentRecycleView.setAdapter(commentListAdapter);
        commentRecycleView.setNestedScrollingEnabled(false);
    }

    private void setTicketRecycleView() {
    }

    private void initGoodsRecycleView() {
        // goodList backs the adapter; the goods reply clears and refills it in place, so the list
        // object itself must not be replaced.
        goodList = new ArrayList<Shop>();
        currGoodList = new ArrayList<Shop>();
        goodsAdapter = new HomeProductAdapter(goodList);
        a_2.a(goodsReycleview, new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsReycleview.setAdapter(goodsAdapter);
        goodsReycleview.setNestedScrollingEnabled(false);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppActivityUtil.startActivityGoodDatail(ShopDetailActivity.this, (Good) adapter.getItem(position));
            }
        });
    }


    protected void initWebView() {

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled for the shop HTML, and WebImageListener is
        // exposed to page scripts under the name listener.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebImageListener imageListener = new WebImageListener(this, SettingActivity.class);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.addJavascriptInterface(imageListener, "listener");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // topic links are swallowed, everything else loads in place, without the js interface
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                }
                view.removeJavascriptInterface("listener");
                view.loadUrl(url);
                // Both branches return true, so the web view never navigates on its own; any other
                // link is loaded explicitly after the interface has been removed.
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error cancels the load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error hides the web view but keeps its space in the layout, as INVISIBLE
                // does.
                mWebView.setVisibility(View.INVISIBLE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        if (StringUtils.isTrimEmpty(mUrl)) return;
    }


    @Override
    public void onClick(View v) {
        // Reviews, navigation and the section tabs work without a login. These handlers read
        // mInfo, so they require a Shop to have been set.
        switch (v.getId()) {
            case R.id.iv_phone:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    MessageUtil.getInstance().showPhoneCall(this, mInfo.getTelephone());
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.id_toolbar_rightimage1:
            case R.id.toolbar_rightimage1:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    requesShareSession();
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.id_toolbar_rightimage:
            case R.id.toolbar_rightimage:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    requestAddCollection();
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.tv_submit:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivityPayComfirm(this, mInfo.getVendor_id(),mInfo);
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.reviews_layout:
                AppActivityUtil.startActivityReviews(this, mInfo);
                break;
            case R.id.layout_nav:
                AppActivityUtil.startActivityMapNavBaidu(this,mInfo);
                break;
            case R.id.comment_layout:
            case R.id.hide_comment_layout:
                // Tabs scroll to the offsets last computed in onScroll; before any scroll these
                // are 0, which is the top of the page.
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, commentHeight);
                break;
            case R.id.hide_shop_info_layout:
            case R.id.shop_info_layout:
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, shopInfoHeight);
                break;
            case R.id.recommend_Layout:
            case R.id.hide_recommend_layout:
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, shopTopHeight);
                break;
        }
    }


    @Override
    public void requestRefresh(boolean pullToRefresh) {
        if (shopID == null) return;
        // The pullToRefresh flag is wrapped in the Message handed to the presenter together with
        // the shop id.
        mPresenter.requestDetail(Message.a(this, new Object[]{pullToRefresh}), shopID);
    }


    public void requestCollection(boolean pullToRefresh) {
        mPresenter.requestCollection(Message.a(this, new Object[]{pullToRefresh}), shopID, AppParamConst.COLLECTION_TYPE.SHOP.ordinal());
    }

    public void requestCardsUnused() {
        // The city id comes from the shop when set, otherwise from the stored city name through
        // getCityId; either way the string must parse as an int.
        if (mInfo.getCity_id() == null) {
            mPresenter.requestCardsUnused(Message.a(this, new Object[]{true}), Integer.parseInt(getCityId()));
        } else {
            mPresenter.requestCardsUnused(Message.a(this, new Object[]{true}), Integer.parseInt(mInfo.getCity_id()));
        }
    }

    public void requestVendorGoods() {
        mPresenter.requestVendorGoods(Message.a(this, new Object[]{true}), shopID);
    }

    public void requestReviewsList() {
        mPresenter.requestReviewsList(Message.a(this, new Object[]{true}), shopID, 3);
    }

    public void requestSpecialList() {
        mPresenter.requestSpecialList(Message.a(this, new Object[]{true}), mInfo.getCity_id());
    }

    public void requestAddCollection() {
        mPresenter.requestAddCollect(Message.a(this, new Object[]{true}), AppParamConst.COLLECTION_TYPE.SHOP.ordinal(), shopID);
    }

    private void requesShareSession() {
        // point the share domain at the share server before requesting the session
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        if (baseUrl == null || !baseUrl.toString().equals("http://content.example:8000")) {
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://content.example:8000");
        }
        mPresenter.getShareSession(Message.a(this, new Object[]{true}), shopID, PropertyPersistanceUtil.getUid(), 1, null);
    }

    private String getCityId() {
        // A non-empty related city overrides the located one, and the chosen name is then looked
        // up for its id.
        String locCity = PropertyPersistanceUtil.getLocCity();
        String selName = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity()) ? locCity : PropertyPersistanceUtil.getRelateCity();
        return CityDaoHelper.getInstance().selectCityIdByName(selName);
    }

    @Override
    public ShopPresenter obtainPresenter() {
        // These are built here because the presenter receives both the permissions object and the
        // list adapter in its constructor; the adapter's item clicks open the good detail page.
        mRxPermissions = new b_2(this);
        mAdapter = new HomeProductAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppActivityUtil.startActivityGoodDatail(ShopDetailActivity.this, (Good) adapter.getItem(position));
            }
        });
        return new ShopPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Ending the loading state also finishes the pull refresh, so the header collapses for
        // replies and, through showMessage, for errors alike.
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first; then each case updates the page and fires the next request.
        handleMessageDefault(message);
        // each response triggers the next request: detail -> collection -> goods -> reviews -> specials
        switch (message.a) {
            case 31:
                // A non-null shop replaces mInfo and refills the whole page. Without a login the
                // collection step is skipped and goods are requested next.
                if (message.f != null) {
                    mInfo = ((Shop) message.f);
                    setData();
                }

                if (PropertyPersistanceUtil.getIsLogined()) {
                    requestCollection(true);
                } else {
                    requestVendorGoods();
                }
                break;
            case 32:
                // Any non-null value is taken as the collected state; goods are requested either
                // way.
                if (message.f != null) {
                    mCollectionType = ((Integer) message.f);
                    setCollectionImage();
                }
                requestVendorGoods();
                break;

            case 34:
                if (message.f != null) {
                    goodList.clear();
                    goodList.addAll(((List<Shop>) message.f));
                    goodsAdapter.notifyDataSetChanged();
                }
                // Reviews are requested whether or not goods came back.
                requestReviewsList();
                break;
            case 35:
                if (message.f != null) {
                    currCommentList.clear();
                    commentList.clear();
                    currCommentList.addAll(((List<Comment>) message.f));
                    // At most two comments are shown: with five fetched, items 0 and 1 are copied.
                    // The count text uses getCount() of the first comment, not the list size.
                    if (currCommentList.size() <= 2) {
                        commentList.addAll(currCommentList);
                    } else {
                        for (int i = 0; i < 2; i++) {
                            commentList.add(currCommentList.get(i));
                        }
                    }
                    if (currCommentList != null && currCommentList.size() > 0) {
                        reviewCountTv.setText("用户评论（" + currCommentList.get(0).getCount() + "）");
                        noCommentTv.setVisibility(View.GONE);
                    } else {
                        reviewCountTv.setText("用户评论（0）");
                        noCommentTv.setVisibility(View.VISIBLE);
                    }
                    commentListAdapter.notifyDataSetChanged();
                }
                // The specials request ends the chain; its reply falls to the default case.
                requestSpecialList();
                break;
            case 56:
                // A non-null reply to the add-collect request flips the state: 0 becomes 1, and
                // any other value becomes 0.
                if (message.f != null) {
                    if (mCollectionType == 0)
                        mCollectionType = 1;
                    else
                        mCollectionType = 0;
                    setCollectionImage();
                }
                break;
            case 57:
                if (message.f != null) {
                    ShareSession shareSession = (ShareSession) message.f;
                    if (shareSession != null) {
                        // A session object opens the share dialog.
                        new ShareUtils(this, shareSession).showShareDialog();
                    } else {
                        ToastUtil.error(this, "网络异常请稍后再试");
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setCollectionImage() {
        // Null and 0 show the not-collected icon and every other value shows the collected one.
        // Both toolbar icons are kept in step, and the click listener is attached again.
        if (mCollectionType == null || mCollectionType == 0) {
            mToolBarView.setRightImage(R.mipmap.ico_shop_nulike, this);
            toolbar_rightimage.setImageResource(R.mipmap.ico_shop_nulike);
            toolbar_rightimage.setOnClickListener(this);
        } else {
            mToolBarView.setRightImage(R.mipmap.ico_shop_like, this);
            toolbar_rightimage.setImageResource(R.mipmap.ico_shop_like);
            toolbar_rightimage.setOnClickListener(this);
        }
    }

    @Override
    public void onScroll(int scrollY) {
        getLayoutHeight();
        // toolbar fades in over the first 120dp of scrolling
        float oritoolbaralphy = AbScreenUtils.dp2px(this, 120) * 1.0f;
        // Example: where 120dp is 360 px, scrolling 180 px sets the alpha to 0.5.
        float stopY = scrollY / oritoolbaralphy;
        mToolbar.setAlpha(stopY);
        // Below shopTopHeight there is no tab strip. Next come the recommend, comment and
        // shop-info ranges, and past the end of the shop detail layout the strip hides again. With
        // boundaries 478, 1258, 1958 and 2458, scrollY 1000 highlights the first tab and scrollY
        // 2000 the third.
        if (scrollY < shopTopHeight) {
            hideTitleLayout.setVisibility(View.GONE);
        } else if (scrollY < commentHeight) {
            resetHideTitleText(0);
            hideTitleLayout.setVisibility(View.VISIBLE);
        } else if (scrollY < shopInfoHeight) {
            resetHideTitleText(1);
            hideTitleLayout.setVisibility(View.VISIBLE);
        } else if (scrollY < shopInfoBottemHeight) {
            resetHideTitleText(2);
            hideTitleLayout.setVisibility(View.VISIBLE);
        } else {
            hideTitleLayout.setVisibility(View.GONE);
        }
    }

    private void resetHideTitleText(int index) {
        // All three tabs are reset to the plain color with hidden dots before the chosen one is
        // highlighted, so at most one tab is marked; an index outside 0–2 leaves all three plain.
        hideRecommendTv.setTextColor(getResources().getColor(R.color.text_black1));
        pointHideRecommend.setVisibility(View.INVISIBLE);
        hideCommentTv.setTextColor(getResources().getColor(R.color.text_black1));
        pointHideComment.setVisibility(View.INVISIBLE);
        hideShopinfoTv.setTextColor(getResources().getColor(R.color.text_black1));
        pointHideShopInfo.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                hideRecommendTv.setTextColor(getResources().getColor(R.color.group_tab_color));
                pointHideRecommend.setVisibility(View.VISIBLE);
                break;
            case 1:
                hideCommentTv.setTextColor(getResources().getColor(R.color.group_tab_color));
                pointHideComment.setVisibility(View.VISIBLE);
                break;
            case 2:
                hideShopinfoTv.setTextColor(getResources().getColor(R.color.group_tab_color));
                pointHideShopInfo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void getLayoutHeight() {
        // Worked example: header 600 + gap 28 − toolbar 150 = 478; then + recommend 900 − tab
        // strip 120 = 1258; then + reviews 700 = 1958; then + shop detail 500 = 2458. Measured
        // heights are 0 until the views are laid out.
        shopTopHeight = headlayout.getMeasuredHeight() + (int) spanHeight - mToolbar.getMeasuredHeight();
        commentHeight = shopTopHeight + recommendLayout.getMeasuredHeight() - tabLayout.getMeasuredHeight();
        shopInfoHeight = commentHeight + reviewsLayout.getMeasuredHeight();
        shopInfoBottemHeight = shopInfoHeight + shopDetailLayout.getMeasuredHeight();
    }

    @Override
    protected void onDestroy() {
        // Web view resources are released before the base onDestroy runs, and the permissions
        // field is cleared last.
        UIUtil.getInstance().clearWebViewResource(mWebView);
        c_2.a(mRecyclerView);
        c_2.a(commentRecycleView);
        c_2.a(goodsReycleview);
        if (mBanner != null) {
            mBanner.d();
        }
        super.onDestroy();

        this.mRxPermissions = null;
    }
}
