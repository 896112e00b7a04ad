/*
 * Shows the detail screen of a group-buy good: an image banner, prices, a live countdown to the
 * deal's end, the vendor's shop card, up to two reviews, an HTML prompt in a web view, and
 * favourite and share buttons. Data arrives through a fixed chain of presenter requests: the good
 * detail, then the shop, then the favourite state (only when logged in), then the reviews, then
 * the special list. Each reply reaches handleMessage, which fills the views and starts the next
 * request. The measured section heights are shared by the scroll-linked toolbar fade, the sticky
 * tab bar and the tab buttons that jump between sections.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.g;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImageLoader;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.app.utils.web.WebViewUtils;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.GoodPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeShopServiceLabelAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * Serves as its own click listener, scroll listener for the custom scroll view and message
 * receiver for the presenter, so all three callback paths end in methods of this class.
 */
public class GroupBuyDetailActivity extends BaseImmersionBarRefreshListActivity<GoodPresenter> implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2{
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.good_rating)
    MyBaseRatingBar goodRating;

    @BindView(R.id.shop_ratingbar)
    MyBaseRatingBar shopRatingBar;

    @BindView(R.id.top_bar_layout)
    AutoLinearLayout topBarLayout;

    @BindView(R.id.toolbar_rightimage1)
    ImageView toolbar_rightimage1;

    @BindView(R.id.toolbar_rightimage)
    ImageView toolbar_rightimage;

    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.line_title_view)
    View lineTitleView;

    @BindView(R.id.id_common_webview)
    WebView mWebView;

    @BindView(R.id.id_banner)
    Banner mBanner;

    @BindView(R.id.shop_address_layout)
    AutoLinearLayout shopAddressLayout;

    @BindView(R.id.shop_service_label_recycle)
    RecyclerView serviceLabelRecycleView;

    @BindView(R.id.shop_detail_layout)
    AutoLinearLayout shopDetailLayout;

    @BindView(R.id.comment_recycleview)
    RecyclerView commentRecycleView;

    @BindView(R.id.tab_layout)
    AutoLinearLayout tabLayout;

    @BindView(R.id.view_hover)
    CustomScrollView customScrollView;

    @BindView(R.id.good_dateil_title_layout)
    AutoLinearLayout goodDateilTitleLayout;

    @BindView(R.id.shop_dateil_title_layout)
    AutoLinearLayout shopDateilTitleLayout;

    @BindView(R.id.comment1_title_layout)
    AutoLinearLayout comment1TitleLayout;

    @BindView(R.id.rule_layout)
    AutoLinearLayout ruleLayout;

    @BindView(R.id.hide_good_detal_layout)
    AutoLinearLayout hideGoodDetalLayout;

    @BindView(R.id.hide_shop_detal_layout)
    AutoLinearLayout hideShopDetalLayout;

    @BindView(R.id.hide_title_layout)
    AutoLinearLayout hideTitleLayout;

    @BindView(R.id.hide_comment_layout)
    AutoLinearLayout hideCommentLayout;

    @BindView(R.id.good_dateil_layout)
    AutoLinearLayout goodDateilLayout;

    @BindView(R.id.tv_hide_shop_detal)
    TextView hideShopDetailTv;

    @BindView(R.id.point_hide_shop_detal)
    View hideShopDetailPoint;

    @BindView(R.id.point_hide_good_detal)
    View hideGoodDetailPoint;

    @BindView(R.id.tv_hide_good_detal)
    TextView hideGoodDetailTv;

    @BindView(R.id.tv_hide_comment)
    TextView hideCommontTv;

    @BindView(R.id.point_hide_comment)
    View hideCommontPoint;

    @BindView(R.id.comment_title_layout)
    AutoRelativeLayout commentTitleLayout;

    @BindView(R.id.iv_shop)
    ImageView shopIconIv;

    @BindView(R.id.iv_phone)
    ImageView phoneIv;

    @BindView(R.id.tv_shop_name)
    TextView shopNameTv;

    @BindView(R.id.tv_shop_level)
    TextView shopLevelTv;

    @BindView(R.id.tv_sales)
    TextView salesTv;

    @BindView(R.id.tv_price)
    TextView priceTv;

    @BindView(R.id.tv_good_name)
    TextView goodNameTv;

    @BindView(R.id.tv_discount_price)
    TextView discountPriceTv;

    @BindView(R.id.tv_dis_price)
    TextView disPriceTv;

    @BindView(R.id.tv_price_bottom)
    TextView priceBottomTv;

    @BindView(R.id.tv_shop_image_count)
    TextView shopImageCountTv;

    @BindView(R.id.tv_shop_area)
    TextView shopAreaTv;

    @BindView(R.id.tv_no_comment)
    TextView noCommentTv;

    @BindView(R.id.span_view)
    View spanView;

    @BindView(R.id.tv_review)
    TextView reviewTv;

    @BindView(R.id.tv_min)
    TextView tvMin;

    @BindView(R.id.tv_second)
    TextView secondTv;

    @BindView(R.id.tv_hour)
    TextView hourTv;

    @BindView(R.id.tv_min_point)
    TextView minPointTv;

    @BindView(R.id.tv_hour_point)
    TextView hourPointTv;

    @BindView(R.id.tv_star)
    TextView tv_star;

    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;

    private b_2 mRxPermissions;

    private ToolBarTitleView mToolBarView;

    private Good goodInfo;

    private Shop shopInfo;

    private HomeShopServiceLabelAdapter serviceLabelAdapter;

    private List<String> serviceLabelList;

    private CommentListAdapter commentListAdapter;

    private List<Comment> commentList;

    private Integer mId;

//    是否收藏 0 为没收藏过 1为已经收藏
    private int mCollectionType=0;

    /**
     * Set from the argument of requestRefresh; no shown code reads it.
     */
    private boolean isPullToRefresh;

    //    banner资源Url
    private List<ImageEntity2> mBannerItemList=new ArrayList<>();

    private ShareSession shareSession = null;

    /**
     * Scroll offset at which the good-detail section begins; recalculated by getLayoutHeight, 0
     * until the first measurement.
     */
    private int goodDetailHeight = 0;

    /**
     * Scroll offset of the shop section; equals goodDetailHeight plus the rule layout height.
     */
    private int shopDetailHeight = 0;

    /**
     * Scroll offset of the comment section; the comment tab buttons scroll here.
     */
    private int commentHeight = 0;

    /**
     * Scroll offset where the comment list ends; past it the sticky tab bar is hidden again.
     */
    private int commentButtomHeight =0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_group_buy_detail;
    }

    /**
     * Ticks once per second: each message redraws the countdown and posts the next one. The
     * Handler is built without a looper, so it uses the thread that creates the activity. If
     * countDown throws, for example on a non-numeric end time, the catch skips the re-post and the
     * ticking stops for good.
     */
    private Handler countDownhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                countDown();
                sendEmptyMessageDelayed(0, 1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Keeps the top bar hidden while the pull-to-refresh header is pulled out, since fraction is
     * non-zero then. It shows the bar again when the offset returns to 0 or a refresh or load
     * finishes. A completed pull reloads the whole chain through requestRefresh(true).
     */
    private g refreshListenerAdapter = new g() {
        @Override
        public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
            super.onPullingDown(refreshLayout, fraction);
            Log.e("onPullingDown", ""+ fraction);
            if (fraction == 0) {
                topBarLayout.setVisibility(View.VISIBLE);
            } else {
                topBarLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
            super.onPullingUp(refreshLayout, fraction);
            Log.e("onPullingUp", ""+ fraction);
        }

        @Override
        public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
            super.onPullDownReleasing(refreshLayout, fraction);
            Log.e("onPullDownReleasing", ""+ fraction);
            if (fraction == 0) {
                topBarLayout.setVisibility(View.VISIBLE);
            } else {
                topBarLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
            super.onPullUpReleasing(refreshLayout, fraction);
            Log.e("onPullUpReleasing", ""+ fraction);
        }

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // The bar stays hidden until hideLoading calls finishRefreshing, which ends in
            // onFinishRefresh below.
            topBarLayout.setVisibility(View.GONE);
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
        // Assigned before super.initData so the base class already sees the value during its own
        // setup.
        mLoadMoreLayoutRes=0;
        super.initData(savedInstanceState);
        // The order matters: initParams must supply goodInfo before initView draws it, and both
        // recycler lists must exist before any reply reaches setShopInfo or the review case.
        // Otherwise their clear() calls would hit null lists.
        initParams();
        initToolbar();
        initListener();
        initCommentRecycleView();
        initServiceLabelRecycleView();
        initWebView(mWebView);
        initView();
        // Starts the countdown loop at once; countDown returns early while the good or its end
        // time is missing.
        countDownhandler.sendEmptyMessage(0);
        requestRefresh(true);
    }

    @Override
    public void onClick(View v) {
        // Every scroll target below comes from getLayoutHeight, so a jump made before measurement
        // scrolls to 0.
        switch (v.getId()){
            case R.id.iv_phone:
                // Stops when no shop or phone number has loaded yet. Calling needs a login;
                // without one the login screen opens.
                if (shopInfo==null || shopInfo.getTelephone()==null) return;
                if (PropertyPersistanceUtil.getIsLogined()) {
                    MessageUtil.getInstance().showPhoneCall(this, shopInfo.getTelephone());
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;

            case R.id.toolbar_rightimage:
            case R.id.id_toolbar_rightimage:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    requestAddCollection();
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;

            case R.id.toolbar_rightimage1:
            case R.id.id_toolbar_rightimage1:
                // Sharing has no login check here; requesShareSession only checks that a good is
                // present.
                requesShareSession();
                break;

            case R.id.shop_address_layout:
                if (shopInfo==null){
                    return;
                }
                AppActivityUtil.startActivityMapNavBaidu(this, shopInfo);
                break;

            case R.id.shop_detail_layout:
                if (shopInfo == null) return;
                AppActivityUtil.startActivityShopDetail(this, shopInfo);
                break;

            case R.id.id_button_submit:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startPackAndGroupPayComfirm(this, 2001, goodInfo.getGood_id(), goodInfo);
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;

            case R.id.comment1_title_layout:
                // fling(0) stops any running fling so it cannot carry the view past the
                // smooth-scroll target.
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, commentHeight);
                break;

            case R.id.comment_title_layout:
                // The header of the review block opens the full reviews screen instead of
                // scrolling.
                AppActivityUtil.startActivityReviews(this, goodInfo);
                break;

            case R.id.good_dateil_title_layout:
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, goodDetailHeight);
                break;

            case R.id.shop_dateil_title_layout:
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, shopDetailHeight);
                break;

            case R.id.hide_comment_layout:
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, commentHeight);
                break;

            case R.id.hide_good_detal_layout:
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, goodDetailHeight);
                break;

            case R.id.hide_shop_detal_layout:
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, shopDetailHeight);
                break;

            default:
                break;
        }
    }

    protected void initParams(){
        // Both extras come from the launching intent. An info_id of 0, the default when absent,
        // means the id is taken from the passed Good.
        goodInfo = (Good)getIntent().getSerializableExtra("info");
        mId = getIntent().getIntExtra("info_id",0);
        if (mId==0){
            mId = goodInfo.getGood_id();
        }
    }

    private void initToolbar(){
        mToolBarView = new ToolBarTitleView(this);
        // Sets up the real toolbar's two right icons. The separate toolbar_rightimage view gets
        // the same empty-favourite icon, so the two stay in sync until setCollectionImage changes
        // both.
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setRightImage1(R.mipmap.ico_my_share, this);
        mToolBarView.setRightImage(R.mipmap.ico_shop_nulike, this);

        toolbar_rightimage.setImageResource(R.mipmap.ico_shop_nulike);
        // Toolbar and divider start fully transparent; onScroll fades them in as the page scrolls.
        mToolbar.setAlpha(0f);
        lineTitleView.setAlpha(0f);
    }

    private void initListener(){
        goodDateilTitleLayout.setOnClickListener(this);
        shopDateilTitleLayout.setOnClickListener(this);
        comment1TitleLayout.setOnClickListener(this);
        hideGoodDetalLayout.setOnClickListener(this);
        hideShopDetalLayout.setOnClickListener(this);
        hideCommentLayout.setOnClickListener(this);
        customScrollView.setOnScrollListener(this);
        shopAddressLayout.setOnClickListener(this);
        phoneIv.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        shopDetailLayout.setOnClickListener(this);
        commentTitleLayout.setOnClickListener(this);
        // toolbar_rightimage is not registered here; setCollectionImage sets its listener once the
        // favourite state is known.
        toolbar_rightimage1.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(refreshListenerAdapter);

    }


    protected void initView() {
        // Draws whatever Good arrived with the intent, so the screen has content before the detail
        // request returns.
        setGoodData();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusableInTouchMode(false);
        // Turns off nested scrolling so the list scrolls with the outer scroll view rather than on
        // its own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    //初始化banner
    public void initBanner(List<ImageEntity2> mBannerItemList) {
        // A null or empty list clears the kept list and hands the banner that empty list.
        // Otherwise the field takes the caller's list object itself, and the banner gets it with a
        // Glide image loader.
        if (mBannerItemList == null || mBannerItemList.size() <= 0) {
            this.mBannerItemList.clear();
            mBanner.b(this.mBannerItemList);
            mBanner.c();
        } else {
            this.mBannerItemList = mBannerItemList;
            mBanner.a(mBannerItemList);
            mBanner.a(new GlideImageLoader());
            mBanner.a();
        }
    }

    private void setGoodData() {
        // Runs both from initView with the intent's Good and from the detail reply, so it must
        // cope with partly filled data.
        if (goodInfo == null) return;
        initBanner(goodInfo.getImagesList());

        // A null discount price is shown as 0 in both price views.
        disPriceTv.setText(NumberUtil.getNumberZero(goodInfo.getDiscount_price()!=null?goodInfo.getDiscount_price():0));
        discountPriceTv.setText((goodInfo.getDiscount_price() != null) ? ("￥" + goodInfo.getDiscount_price()) : "￥0.00");
        // The original price is drawn struck through, beside the discount price.
        UIUtil.setTextViewStrikeThru(priceTv);
        priceTv.setText("原价：￥" + NumberUtil.getNumberZero(goodInfo.getPrice()));
        priceBottomTv.setText("最高门市价￥" + NumberUtil.getNumberZero(goodInfo.getPrice()));
        goodNameTv.setText(goodInfo.getName() != null ? goodInfo.getName() : "");

        // A missing star level falls back to 4.0 for both the bar and its label.
        if (goodInfo.getStar_level()!=null){
            goodRating.setRating(goodInfo.getStar_level());
            tv_star.setText("" + goodInfo.getStar_level());
        }else{
            goodRating.setRating(4.0f);
            tv_star.setText("" + 4.0);
        }
        salesTv.setText((goodInfo.getSales_count()!=null)?goodInfo.getSales_count()+"人已购":0+"人已购");

        // Loads the prompt as an HTML string with no base URL, so the page has no origin of its
        // own.
        mWebView.loadDataWithBaseURL(null, goodInfo.getPrompt(), "text/html", "utf-8", null);
    }

    private void setShopInfo() {
        if (shopInfo == null) return;

        GlideUtil.load(this, shopIconIv, shopInfo.getIcon());
        shopImageCountTv.setText((shopInfo.getImages_count() != null) ? "共" + shopInfo.getImages_count() + "张" : "共0张");

        // The image count label is shown only when the shop has more than one image; a count of 0
        // or 1 hides it.
        if (shopInfo.getImages_count()!=null && shopInfo.getImages_count()>1) {
            shopImageCountTv.setVisibility(View.VISIBLE);
        } else {
            shopImageCountTv.setVisibility(View.GONE);
        }

        shopNameTv.setText(shopInfo.getName() != null ? shopInfo.getName() : "");

        if (shopInfo.getStar_level()!=null) {
            shopRatingBar.setRating(shopInfo.getStar_level());
            shopLevelTv.setText("" + shopInfo.getStar_level());
        } else {
            shopRatingBar.setRating(4.0f);
            shopLevelTv.setText("" + 4.0);
        }

        // These checks run in order and each overwrites the text. Area alone gives "[X]",
        // coordinate alone gives the distance text, and both give "[X] | distance". With neither,
        // the view keeps its earlier text.
        if (shopInfo.getBusiness_area()!=null){
            shopAreaTv.setText("["+shopInfo.getBusiness_area()+"]");
        }
        if (shopInfo.getCoordinate()!=null){
            shopAreaTv.setText(UIUtil.setDisText(shopInfo.getCoordinate()));
        }
        if (shopInfo.getBusiness_area()!=null && shopInfo.getCoordinate()!=null){
            shopAreaTv.setText( "[" + shopInfo.getBusiness_area() + "]" +" | "+ UIUtil.setDisText(shopInfo.getCoordinate()));
        }

        if (shopInfo.getService_label()!=null){
            // The label string is split on commas, so "a,b" becomes two chips; the list is
            // replaced and not appended to.
            String[] strings=shopInfo.getService_label().split(",");
            serviceLabelList.clear();
            serviceLabelList.addAll(Arrays.asList(strings));
            serviceLabelAdapter.notifyDataSetChanged();
        }

    }

    private void initCommentRecycleView() {
        commentList = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(commentList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Both recycler views are set up through the same a_2.a call with a layout manager, then
        // given their adapters.
        a_2.a(commentRecycleView, layoutManager);
        commentRecycleView.setAdapter(commentListAdapter);
        commentRecycleView.setNestedScrollingEnabled(false);
    }

    private void initServiceLabelRecycleView() {
        serviceLabelList = new ArrayList<>();
        serviceLabelAdapter = new HomeShopServiceLabelAdapter(serviceLabelList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        a_2.a(serviceLabelRecycleView, layoutManager);
        serviceLabelRecycleView.setAdapter(serviceLabelAdapter);
        serviceLabelRecycleView.setNestedScrollingEnabled(false);
    }

    protected void initWebView(WebView webview) {
        WebSettings wbSettings = webview.getSettings();
        // JavaScript and DOM storage are needed by the page script. WebImageListener is exposed to
        // that script under the name "listener".
        wbSettings.setJavaScriptEnabled(true);
        wbSettings.setDomStorageEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Image click hooks are added after each page finishes, because only then do the
                // page's images exist.
                WebViewUtils.addImageClickListener(webview);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the web view never navigates away from the prompt. Links
                // with one fixed prefix are dropped; any other URL is passed to an outside app
                // through ACTION_VIEW, and the error is only logged when no app accepts it.
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                }
                try {
                    GroupBuyDetailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // A load error hides the web view but keeps its space in the layout.
                webview.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                super.onReceivedSslError(webView, handler, sslError);
                // A certificate error cancels the load instead of continuing.
                handler.cancel();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
            }
        });
    }

    //设置收藏图标
    private void setCollectionImage() {
        // Any value other than 0 shows the filled icon. Both the toolbar copy and the overlay icon
        // are updated, and the overlay gets its click listener here.
        if (mCollectionType==0) {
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
    public void requestRefresh(boolean isShowDialog) {
        // Every refresh restarts the chain from the good detail, whatever the argument is.
        isPullToRefresh = isShowDialog;
        requestGroupDetail();
    }

    //请求团购详情
    public void requestGroupDetail() {
        mPresenter.requestGroupDetail(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), mId);
    }

    //请求店铺详情
    public void requestShopDetail(boolean showDialog) {
        // A good with no vendor id counts as withdrawn: a toast is shown and the screen closes
        // instead of loading a shop.
        if (goodInfo!=null && goodInfo.getVendor_id()!=null) {
            mPresenter.requestDetail(me.jessyan.art.mvp.Message.a(this, new Object[]{showDialog}), goodInfo.getVendor_id());
        } else {
            ToastUtil.error(this, "该商品已下架");
            finish();
        }

    }

    //请求特色列表
    public void requestSpecialList() {
        mPresenter.requestSpecialList(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), UIUtil.getInstance().getCityId());
    }

    //请求团购评语列表
    public void getReviewsGroup() {
        mPresenter.getReviewsGroup(me.jessyan.art.mvp.Message.a(this, new Object[]{true}),  goodInfo.getGood_id(), goodInfo.getType());
    }

    //获取收藏类型
    public void requestCollection(boolean showDialog) {
        // Nothing is requested when showDialog is false. The reviews request after message 33 is
        // then never sent on this path.
        if (showDialog) {
            mPresenter.requestCollection(me.jessyan.art.mvp.Message.a(this, new Object[]{showDialog}),  goodInfo.getGood_id(), 3);
        }
    }

    //添加收藏
    public void requestAddCollection() {
        // Uses the same type number 3 as requestCollection and the share request. Whether the call
        // adds or removes is left to the server; case 35 flips the local state.
        mPresenter.requestAddCollect(me.jessyan.art.mvp.Message.a(this, new Object[]{true}),  3, goodInfo.getGood_id());
    }

    //获取分享凭证
    private  void requesShareSession(){
        if (goodInfo == null) return;

        // Registers the share domain with RetrofitUrlManager before the request, and only when it
        // is missing or differs, so the share call goes to that host.
        HttpUrl fetchedUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
            if (fetchedUrl == null || !fetchedUrl.toString().equals("http://share.shop.example:8000")) {
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.shop.example:8000");
        }
            mPresenter.getShareSession(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), goodInfo.getGood_id(), PropertyPersistanceUtil.getUid(), 3);
    }

    @Override
    public GoodPresenter obtainPresenter() {
        // The product adapter is built here because the presenter constructor receives it. A tap
        // on an item opens that good's detail screen.
        mRxPermissions=new b_2(this);
        mAdapter = new HomeProductAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppActivityUtil.startActivityGoodDatail(GroupBuyDetailActivity.this,(Good)adapter.getItem(position));
            }
        });
        return new GoodPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends any pull-to-refresh in progress, so the refresh header goes back whenever
        // loading finishes.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message msg) {
        // The default handling runs first, then msg.a picks the step of the request chain whose
        // result is in msg.f.
        handleMessageDefault(msg);
        switch (msg.a) {
            // 团购评语列表
            case 34:
                    if (msg.f != null) {
                    List<Comment> comments =new ArrayList<>();
                    // For example, 5 comments keep only the first two. The header count comes from
                    // the first comment's getCount, not from the list size.
                    comments = (List<Comment>)msg.f;
                    commentList.clear();
                    if (comments != null && comments.size() > 0) {
                        reviewTv.setText("用户评价（" + comments.get(0).getCount() + "）");
                        noCommentTv.setVisibility(View.GONE);
                        if (comments.size()>2){
                            commentList.add(comments.get(0));
                            commentList.add(comments.get(1));
                        } else {
                            commentList.addAll(comments);
                        }

                    } else {
                        reviewTv.setText("用户评价（0）");
                        noCommentTv.setVisibility(View.VISIBLE);
                    }
                    commentListAdapter.notifyDataSetChanged();
                }
                // The special list is requested even when the reply held no comments, so the chain
                // always reaches its last step.
                requestSpecialList();
                break;

            // 团购详情
            case 31:
                if (msg.f != null) {
                    goodInfo = (Good) msg.f;
                    setGoodData();
                }
                // Heights are measured and the shop requested even when the detail reply is empty;
                // the chain then goes on with the Good from the intent.
                getLayoutHeight();
                requestShopDetail(true);
                break;

            // 店铺详情
            case 32:
                if (msg.f!=null){
                    shopInfo=(Shop)msg.f;
                    setShopInfo();
                }
                // Logged-in users go through the favourite check, which leads on to the reviews;
                // guests skip straight to the reviews.
                if (PropertyPersistanceUtil.getIsLogined()){
                    requestCollection(true);
                } else {
                    getReviewsGroup();
                }
                break;

            // 收藏状态
            case 33:
                if (msg.f != null) {
                    mCollectionType = (Integer) msg.f;
                    setCollectionImage();
                }
                getReviewsGroup();
                break;

            // 添加/取消收藏
            case 35:
                if (msg.f != null) {
                    // Any non-null reply flips the local state between 0 and 1 instead of reading
                    // the state from the reply.
                    if (mCollectionType==1){
                        mCollectionType=0;
                    } else {
                        mCollectionType=1;
                    }
                    setCollectionImage();
                }
                break;

            // 分享凭证
            case 57:
                    if (msg.f != null) {
                        ShareSession shareSession = (ShareSession)msg.f;
                        if (shareSession!=null){
                            new ShareUtils(this, shareSession).showShareDialog();
                        }else{
                            ToastUtil.error(this, "网络异常请稍后再试");
                        }
                    }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onScroll(int scrollY) {
            // The fade follows the scroll. For a 150 px toolbar and a 50 px status view the
            // divisor is 100, so scrollY 50 gives alpha 0.5.
            float alpha=scrollY / ((mToolbar.getHeight()-view.getHeight()) * 1f);
            mToolbar.setAlpha(alpha);
            lineTitleView.setAlpha(alpha);
        // Heights are measured again on every scroll so that content which loads later, such as
        // the web page or reviews, moves the section boundaries.
        getLayoutHeight();
        // With heights 1050, 1350, 1770 and 2370, scrollY 1500 falls in the third branch and
        // highlights the shop tab. Below 1050 or from 2370 on, the sticky bar is hidden.
        if (scrollY<goodDetailHeight){
            hideTitleLayout.setVisibility(View.GONE);
        } else if (scrollY<shopDetailHeight){
            resetHideTitleText(0);
            hideTitleLayout.setVisibility(View.VISIBLE);
        } else  if (scrollY<commentHeight) {
            hideTitleLayout.setVisibility(View.VISIBLE);
            resetHideTitleText(1);
        } else if (scrollY<commentButtomHeight){
            resetHideTitleText(2);
            hideTitleLayout.setVisibility(View.VISIBLE);
        } else {
            hideTitleLayout.setVisibility(View.GONE);
        }
    }

    //重置tab tex的显示状态
    private void resetHideTitleText(int i){
        // All three tabs are reset first, so only the one chosen by i ends up highlighted. Any
        // index other than 0, 1 or 2 leaves all three plain.
        hideGoodDetailTv.setTextColor(getResources().getColor(R.color.text_black1));
        hideGoodDetailPoint.setVisibility(View.INVISIBLE);
        hideShopDetailTv.setTextColor(getResources().getColor(R.color.text_black1));
        hideShopDetailPoint.setVisibility(View.INVISIBLE);
        hideCommontTv.setTextColor(getResources().getColor(R.color.text_black1));
        hideCommontPoint.setVisibility(View.INVISIBLE);
        switch (i){
            case 0:
                hideGoodDetailTv.setTextColor(getResources().getColor(R.color.group_tab_color));
                hideGoodDetailPoint.setVisibility(View.VISIBLE);
                break;
            case 1:
                hideShopDetailTv.setTextColor(getResources().getColor(R.color.group_tab_color));
                hideShopDetailPoint.setVisibility(View.VISIBLE);
                break;
            case 2:
                hideCommontTv.setTextColor(getResources().getColor(R.color.group_tab_color));
                hideCommontPoint.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void getLayoutHeight() {
        // Offsets add up section by section from the top. For example, detail 1200 minus toolbar
        // 150 gives 1050. Adding rule 300 gives 1350, adding shop 400 and span 20 gives 1770, and
        // adding comment title 100 and list 500 gives 2370. Views not yet measured count as 0.
        goodDetailHeight = goodDateilLayout.getMeasuredHeight()-mToolbar.getMeasuredHeight();
        shopDetailHeight = goodDetailHeight + ruleLayout.getMeasuredHeight();
        commentHeight = shopDetailHeight + shopDetailLayout.getMeasuredHeight() + spanView.getMeasuredHeight();
        commentButtomHeight = commentHeight + commentTitleLayout.getMeasuredHeight() + commentRecycleView.getMeasuredHeight();
    }

    // 根据结束时间刷新倒计时
    private void countDown() {
        Long now = System.currentTimeMillis();
        if (goodInfo == null) return;
        if (goodInfo.getEnd_time() == null) return;
        // The end time is a millisecond timestamp kept as a string; a value that is not numeric
        // throws here and stops the tick loop.
        Long endTime = Long.parseLong(goodInfo.getEnd_time());
        Long lt = endTime - now;
        // Once the deal has ended, the timer shows zeros and the buy button is disabled with the
        // taken-down text.
        if (lt < 0) {
            hourTv.setText("00");
            tvMin.setText("00");
            secondTv.setText("00");
            mSubmitButton.setText("已下架");
            mSubmitButton.setEnabled(false);
            return;
        }

        // Splits the remaining time into units. For 3,725,400 ms this gives day 0, hour 1, min 2
        // and seconds round(5.4) = 5, shown as 01：02：05.
        long day = lt / (24 * 60 * 60 * 1000);
        long hour = (lt - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = (lt - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        // Seconds are rounded rather than cut off, using only the remainder within the current
        // minute.
        long s = Math.round(lt % (60 * 1000) / (float) 1000);
        if (hour >= 10) {
            hourTv.setText(hour + "");
        } else {
            hourTv.setText("0" + hour);
        }
        if (min >= 10) {
            tvMin.setText(min + "");
        } else {
            tvMin.setText("0" + min);
        }
        if (s >= 10) {
            secondTv.setText(s + "");
        } else {
            secondTv.setText("0" + s);
        }
        // With a day or more left, the hour field shows the day count and " 天", and minutes and
        // seconds are hidden. For 90,061,000 ms it shows "01 天".
        if (day > 0) {
            tvMin.setVisibility(View.GONE);
            secondTv.setVisibility(View.GONE);
            minPointTv.setVisibility(View.GONE);
            if (day >= 10) {
                hourTv.setText(day + "");
            } else {
                hourTv.setText("0" + day);
            }
            hourPointTv.setText(" 天");
        } else {
            tvMin.setVisibility(View.VISIBLE);
            secondTv.setVisibility(View.VISIBLE);
            hourPointTv.setText("：");
            minPointTv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        // The countdown loop, web view and recycler views are released before super.onDestroy.
        countDownhandler.removeCallbacksAndMessages(null);
        UIUtil.getInstance().clearWebViewResource(mWebView);
        c_2.a(mRecyclerView);
        c_2.a(commentRecycleView);
        super.onDestroy();
        // The permissions helper reference is cleared only after the base class has finished its
        // own teardown.
        this.mRxPermissions = null;
    }

}
