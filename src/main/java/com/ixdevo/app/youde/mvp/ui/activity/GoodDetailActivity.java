/*
 * Shows one product's detail page: a banner, prices, rating, an HTML description in a WebView, the
 * vendor's shop card, service labels and the first two reviews, with buttons to buy, favourite and
 * share. Loading is a chain driven by handleMessage: requestRefresh fetches the product (case 33),
 * which requests the vendor (case 30), which requests reviews (case 31), which then requests the
 * favourite state (case 32) if logged in, and the special list either way. The scroll listener and
 * the tab clicks share four section offsets, recomputed by getLayoutHeight from measured view
 * heights, to drive a floating tab bar that appears once the top block has scrolled away.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.ixdevo.app.youde.mvp.presenter.ComboPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeShopServiceLabelAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 *
 * 商品详情页
 *
 */

public class GoodDetailActivity extends BaseImmersionBarRefreshListActivity<ComboPresenter>
        implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2 {
    @BindView(R.id.id_banner)
    Banner mBanner;
    @BindView(R.id.id_common_webview)
    WebView webView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.iv_good_icon)
    RoundImageView goodIconIv;
    @BindView(R.id.tv_good_name)
    TextView goodNameTv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.seles_tv)
    TextView selesTv;
    @BindView(R.id.tv_dis_price)
    TextView disPriceTv;

    @BindView(R.id.tv_discount_price)
    TextView discountPriceTv;
    @BindView(R.id.tv_price)
    TextView priceTv;

    @BindView(R.id.tv_good_vender_name)
    TextView goodVenderNameTv;
    @BindView(R.id.tv_good_level)
    TextView goodLevelTv;
    @BindView(R.id.tv_good_adderss)
    TextView goodAddressTv;
    @BindView(R.id.good_ratingbar)
    MyBaseRatingBar goodRatingbar;
    @BindView(R.id.shop_service_label_recycle)
    RecyclerView serviceLabelRecycleView;

    @BindView(R.id.good_dateil_title_layout)
    AutoLinearLayout goodDateilTitleLayout;
    @BindView(R.id.tv_shop_image_count)
    TextView shopImageCountTv;
    @BindView(R.id.tv_shop_name)
    TextView shopNameTv;
    @BindView(R.id.tv_shop_level)
    TextView shopLevelTv;
    @BindView(R.id.tv_shop_area)
    TextView shopAreaTv;
    @BindView(R.id.shop_ratingbar)
    MyBaseRatingBar shopRatingBar;

    @BindView(R.id.comment_recycleview)
    RecyclerView commentRecycleView;

    @BindView(R.id.shop_dateil_title_layout)
    AutoLinearLayout shopDateilTitleLayout;

    @BindView(R.id.span_view)
    View spanView;
    @BindView(R.id.id_button_submit)
    TextView buttonSubmit;

    @BindView(R.id.top_layout)
    AutoRelativeLayout topLayout;

    @BindView(R.id.hide_title_layout)
    AutoLinearLayout hideTitleLayout;
    @BindView(R.id.view_hover)
    CustomScrollView scrollView;
    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.tab_layout)
    AutoLinearLayout tabLayout;
    @BindView(R.id.hide_good_detal_layout)
    AutoLinearLayout hideGoodDetalLayout;
    @BindView(R.id.hide_shop_detal_layout)
    AutoLinearLayout hideShopDetalLayout;
    @BindView(R.id.hide_title_line)
    View hideTitleLine;

    @BindView(R.id.comment_title_layout)
    AutoRelativeLayout commentTitleLayout;

    @BindView(R.id.tv_no_comment)
    TextView noCommentTv;
    @BindView(R.id.comment1_title_layout)
    AutoLinearLayout comment1TitleLayout;

    //隐藏
    @BindView(R.id.tv_hide_good_detal)
    TextView hideGoodDetailTv;
    @BindView(R.id.point_hide_good_detal)
    View hideGoodDetailPoint;
    @BindView(R.id.tv_hide_shop_detal)
    TextView hideShopDetailTv;
    @BindView(R.id.point_hide_shop_detal)
    View hideShopDetailPoint;
    @BindView(R.id.hide_comment_layout)
    AutoLinearLayout hideCommentLayout;
    @BindView(R.id.tv_hide_comment)
    TextView hideCommontTv;
    @BindView(R.id.point_hide_comment)
    View hideCommontPoint;

    @BindView(R.id.top_shop_name_layout)
    AutoLinearLayout topShopNameLayout;
    @BindView(R.id.top_address_layout)
    AutoLinearLayout topAddressLayout;
    @BindView(R.id.iv_shop)
    ImageView shopIconIv;

    @BindView(R.id.shop_detail_layout)
    AutoLinearLayout shopDetailLayout;
    @BindView(R.id.tv_tese)
    TextView teseTv;
    @BindView(R.id.shop_address_layout)
    AutoLinearLayout shopAddressLayout;
    @BindView(R.id.iv_phone)
    ImageView phoneIv;

    @BindView(R.id.tv_review)
    TextView reviewTv;

    private b_2 mRxPermissions;
    private Integer mId;
    /**
     * Starts as an empty list so the clear branch of initBanner works on the first call, before
     * any images have been set.
     */
    private List<ImageEntity2> mBannerItemList = new ArrayList<>();
    /**
     * Created in initServiceLabelRecycleView and shared with serviceLabelAdapter, so setShopInfo
     * refills this same instance and only notifies the adapter.
     */
    private List<String> serviceLabelList;
    /**
     * Shared with commentListAdapter in the same way; case 31 clears and refills it in place.
     */
    private List<Comment> commentList;
    private HomeShopServiceLabelAdapter serviceLabelAdapter;
    private ToolBarTitleView mToolBarView;
    /**
     * Case 34 flips this value locally after a successful add or cancel; case 32 overwrites it
     * with the value the server returns.
     */
    private int mCollectionType = 0; //收藏状态0未收藏1以收藏
    private Good goodInfo;
    private Shop shopInfo;
    private CommentListAdapter commentListAdapter;

    //各区块在滚动视图中的起始位置
    private int goodDetailHeight = 0;
    private int shopDetailHeight = 0;
    private int commentHeight = 0;
    /**
     * Bottom edge of the comment block; once the scroll passes it, onScroll hides the floating tab
     * bar again.
     */
    private int commentButtomHeight = 0;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_dateil_combo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This value is set before super.initData runs, so the base class already has it during
        // its own setup.
        mLoadMoreLayoutRes=0;
        super.initData(savedInstanceState);
        initParams();
        // The toolbar must exist before setListener, which registers click handlers on
        // mToolBarView.
        initToolbar();
        intiView();
        setListener();
        initWebView(webView);

        // Fills the page at once from the Good passed in the intent, if any; the network copy
        // replaces it later in case 33.
        setGoodData();

        initServiceLabelRecycleView();
        initCommentRecycleView();

        // Starts the request chain; every later section fills in from handleMessage as each
        // response arrives.
        requestRefresh(true);
    }

    private void initParams() {
        // Falls back to 0 when the extra is missing, and that id is what requestRefresh sends.
        mId = getIntent().getIntExtra("info_id", 0);
        goodInfo = (Good) getIntent().getSerializableExtra("info_entity");
    }

    private void initToolbar() {
        mToolBarView=new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setTitle("商品详情");
        mToolBarView.setRightImage1(R.mipmap.ico_my_share,this);
        // Starts with the not-favourited icon; setCollectionImage swaps it once the favourite
        // state is known.
        mToolBarView.setRightImage(R.mipmap.ico_shop_nulike,this);
    }

    private void intiView() {
        // The base list is turned into a plain, non-focusable block inside the outer
        // CustomScrollView, so the outer view does all the scrolling.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setListener() {
        goodDateilTitleLayout.setOnClickListener(this);
        shopDateilTitleLayout.setOnClickListener(this);
        comment1TitleLayout.setOnClickListener(this);
        hideGoodDetalLayout.setOnClickListener(this);
        hideShopDetalLayout.setOnClickListener(this);
        hideCommentLayout.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        topShopNameLayout.setOnClickListener(this);
        shopDetailLayout.setOnClickListener(this);
        topAddressLayout.setOnClickListener(this);
        shopAddressLayout.setOnClickListener(this);
        phoneIv.setOnClickListener(this);
        mToolBarView.setRightImageClickListener(this);
        mToolBarView.setRightImage1ClickListener(this);
        buttonSubmit.setOnClickListener(this);
        commentTitleLayout.setOnClickListener(this);
    }

    private void setGoodData() {
        // Returns early when no Good came with the intent; the page then waits for case 33 to call
        // this again.
        if (goodInfo==null){return;}
        initBanner(goodInfo.getImagesList());
        GlideUtil.load(this, goodIconIv, goodInfo.getIcon());
        goodNameTv.setText(goodInfo.getName()!=null?goodInfo.getName():"");
        // A null count shows as 已售0, so the label is always present.
        selesTv.setText(goodInfo.getSales_count() != null ? "已售" + goodInfo.getSales_count() : "已售" + 0);
        // The same discounted price fills two views, the header and the bottom bar, each with
        // ￥0.00 when missing.
        disPriceTv.setText(goodInfo.getDiscount_price()!=null?"￥"+goodInfo.getDiscount_price():"￥0.00");
        discountPriceTv.setText(goodInfo.getDiscount_price() != null ?"￥" + goodInfo.getDiscount_price() : "￥0.00");
        // The original price is drawn struck through beside the discount.
        UIUtil.setTextViewStrikeThru(price_tv);
        price_tv.setText("原价："+"￥"+NumberUtil.getNumberZero(Float.valueOf(goodInfo.getPrice())));
        priceTv.setText( "￥" + NumberUtil.getNumberZero(Float.valueOf(goodInfo.getPrice())));
        goodVenderNameTv.setText(goodInfo.getVendor_name()!=null?goodInfo.getVendor_name():"");
        // The vendor name from the Good is only a first value; setShopInfo replaces both views
        // with the shop's own name.
        shopNameTv.setText(goodInfo.getVendor_name() != null ? goodInfo.getVendor_name() : "");

        if (goodInfo.getLabel() == null){
            teseTv.setVisibility(View.GONE);
        }else {
            teseTv.setText(goodInfo.getLabel());
            teseTv.setVisibility(View.VISIBLE);
        }
        // With no star level, the bar and the text both show 4.0 instead of being left empty.
        if (goodInfo.getStar_level() != null) {
            goodRatingbar.setRating(goodInfo.getStar_level());
            goodLevelTv.setText(goodInfo.getStar_level()+"");
        } else {
            goodRatingbar.setRating(4.0f);
            goodLevelTv.setText("4.0");
        }
        //设置商品Detail
        webView.loadUrl("e");
        webView.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
        // The detail is HTML text rendered with no base URL; when it finishes, onPageFinished in
        // initWebView attaches the image click handling.
        webView.loadDataWithBaseURL(null, goodInfo.getDetail(), "text/html", "utf-8", null);
    }


    /**
     * 设置轮播图数据
     */
    public void initBanner(List<ImageEntity2> list) {
        // A non-empty list replaces mBannerItemList, so the field then refers to the caller's list
        // object, and a later empty call clears that same list.
        if (list != null && list.size() > 0) {
            mBannerItemList = list;
            mBanner.a(mBannerItemList);
            mBanner.a(new GlideImageLoader());
            mBanner.a();
        } else {
            // A null or empty list clears the held list in place and passes the empty list to the
            // banner.
            mBannerItemList.clear();
            mBanner.b(mBannerItemList);
            mBanner.c();
        }
    }

    private void setShopInfo() {
        // Called only from case 30, after the vendor response has arrived, so serviceLabelList and
        // its adapter already exist.
        if (shopInfo==null){return;}
        GlideUtil.load(this, shopIconIv, shopInfo.getIcon());
        shopImageCountTv.setText(shopInfo.getImages_count() != null ? "共" + shopInfo.getImages_count() + "张" : "共" + 0 + "张");
        // The image count is shown only when there is more than one image; a count of 0 or 1 hides
        // it.
        if (shopInfo.getImages_count()!=null && shopInfo.getImages_count()>1){
            shopImageCountTv.setVisibility(View.VISIBLE);
        }else {
            shopImageCountTv.setVisibility(View.GONE);
        }
        goodVenderNameTv.setText(shopInfo.getName()!=null?shopInfo.getName():"");
        shopNameTv.setText(shopInfo.getName() != null ? shopInfo.getName() : "");
        goodAddressTv.setText(shopInfo.getAddress() != null ? shopInfo.getAddress() : "");
        // A null address becomes an empty string, so setAddressTv colours an empty range and only
        // the distance part shows.
        String address =shopInfo.getAddress() != null ? shopInfo.getAddress() : "";
        // setAddressTv overwrites the plain address set on the line above with a two-colour
        // version.
        setAddressTv(address," | "+UIUtil.getInstance().setDisText(shopInfo.getCoordinate()));

        if (shopInfo.getStar_level() != null) {
            shopRatingBar.setRating(shopInfo.getStar_level());
            shopLevelTv.setText(shopInfo.getStar_level()+"");
        } else {
            shopRatingBar.setRating(4.0f);
            shopLevelTv.setText("4.0");
        }

        // The three checks overwrite one another in turn; with both area and coordinate present,
        // the last one wins and gives "[area] | distance", with only one present that one alone
        // shows, and with neither the view keeps its earlier text.
        if (shopInfo.getBusiness_area() != null){
            shopAreaTv.setText("["+shopInfo.getBusiness_area()+"]");
        }
        if (shopInfo.getCoordinate() != null){
            shopAreaTv.setText(UIUtil.getInstance().setDisText(shopInfo.getCoordinate()));
        }
        if (shopInfo.getBusiness_area() != null&&shopInfo.getCoordinate() != null){
            shopAreaTv.setText("["+shopInfo.getBusiness_area()+"] | "+UIUtil.getInstance().setDisText(shopInfo.getCoordinate()));

        }

        if (shopInfo.getService_label() != null) {
            // The comma-separated label string becomes one chip per entry; a trailing comma is
            // dropped by split, but empty middle entries stay as empty chips.
            String[] strings = shopInfo.getService_label().split(",");
            serviceLabelList.clear();
            serviceLabelList.addAll(Arrays.asList(strings));
            serviceLabelAdapter.notifyDataSetChanged();
        }
    }

    private void setAddressTv(String address, String s) {
        // The address and the suffix are joined, and the split point is the address length; for
        // example "Main St" plus " | 1.2km" colours characters 0 to 7 with the resource colour and
        // 7 to the end grey.
        SpannableString spannableString = new SpannableString(address + s);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black0_tran7)), 0, address.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b39f9f9f")),address.length(), (address + s).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        goodAddressTv.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    private void initServiceLabelRecycleView() {
        serviceLabelList = new ArrayList<>();
        serviceLabelAdapter = new HomeShopServiceLabelAdapter(serviceLabelList);
        serviceLabelRecycleView.setLayoutManager(new AutoLineFeedLayoutManager(this, false));
        serviceLabelRecycleView.setAdapter(serviceLabelAdapter);
        serviceLabelRecycleView.setNestedScrollingEnabled(false);
    }

    private void initCommentRecycleView() {
        commentList = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(commentList);
        // The layout manager is set through the a_2 helper before the adapter is attached.
        a_2.a(commentRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentRecycleView.setAdapter(commentListAdapter);
        commentRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化 WebView
     *
     * @param webView {@link WebView}
     */
    protected void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // The "listener" bridge is registered before any content loads, so the image click script
        // added on page finish has something to call.
        webView.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewUtils.addImageClickListener(webView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this prefix are swallowed: returning true with no load keeps the
                // WebView on the current content.
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                }
                // Any other link loads inside this WebView, and the page it loads no longer has
                // the "listener" bridge.
                view.removeJavascriptInterface("listener");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, the description area is hidden but keeps its space, so the
                // section offsets used by getLayoutHeight still count its height.
                webView.setVisibility(View.INVISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
    }


    /**
     * 设置收藏状态
     */
    private void setCollectionImage() {
        // Any value other than 0 is shown as favourited.
        if (mCollectionType == 0) {
            mToolBarView.setRightImage(R.mipmap.ico_shop_nulike,this);
        } else {
            mToolBarView.setRightImage(R.mipmap.ico_shop_like,this);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The shop, address and phone actions check shopInfo first, because it stays null until
        // case 30 has delivered the vendor.
        if (i == R.id.shop_detail_layout || i == R.id.top_shop_name_layout) {
            if (shopInfo!=null){
                AppActivityUtil.startActivityShopDetail(this, shopInfo);
            }
        } else if (i == R.id.shop_address_layout || i == R.id.top_address_layout) {
            if (shopInfo != null) {
                AppActivityUtil.startActivityMapNavBaidu(this, shopInfo);
            }
        } else if (i == R.id.comment_title_layout) {
            AppActivityUtil.startActivityReviews(this, goodInfo);
        } else if (i == R.id.good_dateil_title_layout || i == R.id.hide_good_detal_layout) {
            // fling(0) stops any fling still running, so the smooth scroll to the section offset
            // is not overridden by leftover momentum.
            scrollView.fling(0);
            // The product detail section starts just below the top block, so its height is the
            // scroll target.
            scrollView.smoothScrollTo(0, topLayout.getMeasuredHeight());
        } else if (i == R.id.shop_dateil_title_layout || i == R.id.hide_shop_detal_layout) {
            scrollView.fling(0);
            // shopDetailHeight and commentHeight are the values last computed by getLayoutHeight,
            // which runs on every scroll and after each load.
            scrollView.smoothScrollTo(0, shopDetailHeight);
        } else if (i == R.id.comment1_title_layout || i == R.id.hide_comment_layout) {
            scrollView.fling(0);
            scrollView.smoothScrollTo(0, commentHeight);
        } else if (i == R.id.id_button_submit) {
            if (PropertyPersistanceUtil.getIsLogined()){
                //启动支付页面
                AppActivityUtil.startPackAndGroupPayComfirm(this, 2001, goodInfo.getGood_id(),goodInfo);
            }else {
                AppActivityUtil.startActivityLogin(this,false);
            }
        } else if (i == R.id.id_toolbar_rightimage) {
            // Favouriting needs a login; requestAddCollection toggles on the server, and case 34
            // flips the icon when it succeeds.
            if (PropertyPersistanceUtil.getIsLogined()){
                requestAddCollection();
            }else {
                AppActivityUtil.startActivityLogin(this,false);
            }

        } else if (i == R.id.id_toolbar_rightimage1) {
            requesShareSession();
        } else if (i==R.id.iv_phone) {
            if (shopInfo!=null){
                // A shop with no phone number ignores the tap before the login check, so guests
                // are not sent to login for nothing.
                if (shopInfo.getTelephone()==null){return;}
                if (PropertyPersistanceUtil.getIsLogined()){
                    MessageUtil.getInstance().showPhoneCall(this,shopInfo.getTelephone());
                }else {
                    AppActivityUtil.startActivityLogin(this,false);
                }
            }
        }
    }

    @Override
    public void onScroll(int top) {
        // Offsets are recomputed on every scroll, so they follow view heights that change after
        // content loads.
        getLayoutHeight();
        // Worked example: with a top block of 600, a floating tab is hidden below 600, highlights
        // tab 0 up to shopDetailHeight, tab 1 up to commentHeight, tab 2 up to
        // commentButtomHeight, and is hidden again past that.
        if (top < topLayout.getMeasuredHeight()) {
            hideTitleLayout.setVisibility(View.GONE);
            hideTitleLine.setVisibility(View.GONE);
        } else if (top < shopDetailHeight) {
            resetHideTitleText(0);
            hideTitleLayout.setVisibility(View.VISIBLE);
            hideTitleLine.setVisibility(View.VISIBLE);

        } else if (top < commentHeight) {
            hideTitleLayout.setVisibility(View.VISIBLE);
            hideTitleLine.setVisibility(View.VISIBLE);
            resetHideTitleText(1);
        } else if (top < commentButtomHeight) {
            resetHideTitleText(2);
            hideTitleLayout.setVisibility(View.VISIBLE);
            hideTitleLine.setVisibility(View.VISIBLE);
        } else {
            hideTitleLayout.setVisibility(View.GONE);
            hideTitleLine.setVisibility(View.GONE);
        }
    }

    private void resetHideTitleText(int i) {
        // Every tab is reset to the plain colour with no dot first, so exactly one tab is
        // highlighted for 0, 1 or 2, and none for any other value.
        hideGoodDetailTv.setTextColor(getResources().getColor(R.color.text_black1));
        hideGoodDetailPoint.setVisibility(View.INVISIBLE);
        hideShopDetailTv.setTextColor(getResources().getColor(R.color.text_black1));
        hideShopDetailPoint.setVisibility(View.INVISIBLE);
        hideCommontTv.setTextColor(getResources().getColor(R.color.text_black1));
        hideCommontPoint.setVisibility(View.INVISIBLE);
        switch (i) {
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
        // Worked example: a top block of 600, tabs of 100, a WebView of 2000, a spacer of 20, a
        // shop card of 400, comments of 500 and a comment title of 80 give 700, then
        // 700+2000+20-100=2620, then 2620+400+20=3040, then 3040+500+80=3620.
        goodDetailHeight = topLayout.getMeasuredHeight() + tabLayout.getMeasuredHeight();
        // Adding and then subtracting the tab height leaves the shop offset equal to the top block
        // plus the WebView plus one spacer.
        shopDetailHeight = goodDetailHeight + webView.getMeasuredHeight() + spanView.getMeasuredHeight()-tabLayout.getMeasuredHeight();
        commentHeight = shopDetailHeight + shopDetailLayout.getMeasuredHeight() + spanView.getMeasuredHeight();
        commentButtomHeight = commentHeight + commentRecycleView.getMeasuredHeight()
                + commentTitleLayout.getMeasuredHeight();
    }

    @Override
    public void requestRefresh(boolean showDialog) {
        // Only the product id from the intent is sent; the answer arrives in handleMessage as case
        // 33.
        mPresenter.requestComboDatail(Message.a(this, new Object[]{true}), mId);
    }


    public void requestVendorDatail() {
        // This reads goodInfo, so it runs only after case 33 has had its chance to set the
        // product.
        mPresenter.requestVendorDatail(Message.a(this, true), goodInfo.getVendor_id());
    }

    public void getReviewsGroup() {
        mPresenter.requestReviewList(Message.a(this, true), goodInfo.getGood_id(), goodInfo.getType());
    }

    public void requestCollection(boolean requestAddCollection) {
        // With false nothing is sent; only case 31 calls this, with true, for a logged-in user.
        if (requestAddCollection){
            mPresenter.requestCollection(Message.a(this, requestAddCollection), goodInfo.getGood_id(),goodInfo.getType());
        }
    }

    public void requestAddCollection() {
        mPresenter.requestAddCollect(Message.a(this,true), goodInfo.getType(), goodInfo.getGood_id());
    }

    public void requestSpecialList() {
        mPresenter.requestSpecialList(Message.a(this, true), UIUtil.getInstance().getCityId());
    }

    private void requesShareSession() {
        HttpUrl url = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        // The share domain is registered only when it is missing or differs, so repeated share
        // taps do not re-register it.
        if (url!=null && url.toString().equals("http://share.youde.example:8000")){}else {
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.youde.example:8000");
        }
        // The current user's id goes with the product id; the result comes back as case 57 and
        // opens the share dialog.
        mPresenter.getShareSession(Message.a(this,true),goodInfo.getGood_id(),PropertyPersistanceUtil.getUid(),2);
    }

    @Override
    public ComboPresenter obtainPresenter() {
        // The permissions object and the adapter are created here because the presenter takes them
        // in its constructor.
        mRxPermissions=new b_2(this);
        mAdapter=new HomeProductAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a product in the list below opens another detail page for that Good.
                AppActivityUtil.startActivityGoodDatail(GoodDetailActivity.this,(Good) adapter.getItem(position));
            }
        });
        return new ComboPresenter(a_2.a(this),mAdapter,mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Finishing the pull-to-refresh and recomputing offsets here keeps the floating tabs in
        // line once a response has changed the layout.
        mRefreshLayout.finishRefreshing();
        getLayoutHeight();
    }

    @Override
    public void showMessage(String message) {
        // On an error the refresh is also ended and the offsets recomputed, just as a normal
        // finish does.
        ToastUtil.error(this,message);
        mRefreshLayout.finishRefreshing();
        getLayoutHeight();
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);

        switch (message.a) {
            // Whether or not a shop came back, the review request still runs, so the chain goes
            // on.
            case 30: //店铺详情
                if (message.f!=null){
                    shopInfo = (Shop) message.f;
                    setShopInfo();
                }
                getReviewsGroup();
                break;
            case 31: //评论列表
                if (message.f!=null){
                    List<Comment> list = new ArrayList<>();
                    // The empty list made on the line above is replaced at once by the response
                    // list.
                    list = (List<Comment>) message.f;
                    commentList.clear();
                    if (list!=null && list.size() > 0) {
                        //设置评论总数
                        reviewTv.setText("用户评价（"+list.get(0).getCount()+"）");
                        noCommentTv.setVisibility(View.GONE);
                        // Worked example: five reviews keep only the first two; one or two reviews
                        // are all kept.
                        if (list.size()>2){
                            commentList.add(list.get(0));
                            commentList.add(list.get(1));
                        }else {
                            commentList.addAll(list);
                        }
                    } else {
                        noCommentTv.setVisibility(View.VISIBLE);
                        reviewTv.setText("用户评价（0）");
                    }
                    commentListAdapter.notifyDataSetChanged();
                }
                // Guests skip the favourite-state request and go straight to the special list;
                // logged-in users reach it through case 32.
                if (PropertyPersistanceUtil.getIsLogined()){
                    requestCollection(true);
                }else {
                    requestSpecialList();
                }
                break;
            case 33: //商品详情
                if (message.f != null) {
                    goodInfo = (Good) message.f;
                    setGoodData();
                }
                // The vendor request runs even when the product response is empty, using whichever
                // goodInfo is already held.
                requestVendorDatail();
                break;
            case 34: //添加/取消收藏
                if (message.f != null) {
                    // A non-null response flips the state, whichever way the server went, and then
                    // redraws the icon.
                    if (mCollectionType == 1) {
                        mCollectionType = 0;
                    } else {
                        mCollectionType = 1;
                    }

                    setCollectionImage();
                }
                break;
            case 32: //收藏状态
                if (message.f != null) {
                    // The server value replaces the local state, and then the chain ends with the
                    // special list request.
                    mCollectionType = (Integer) message.f;
                    setCollectionImage();
                }
                requestSpecialList();
                break;
            case 57: //分享信息
                if (message.f != null) {
                    ShareSession ss = (ShareSession) message.f;
                    // ss was already checked for null above, so the dialog opens whenever a
                    // response arrived.
                    if (ss != null) {
                        ShareUtils shareUtils = new ShareUtils(this, ss);
                        shareUtils.showShareDialog();
                    } else {
                        ToastUtil.error(this, "网络异常请稍后再试");
                    }
                }
                break;
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar setup is tied to the view bound as id_common_view.
        mImmersionBar.a(view).a(true, 0.2F).a(true).a();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
