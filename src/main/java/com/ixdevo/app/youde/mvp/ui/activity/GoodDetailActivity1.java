/*
 * Shows one product's detail page and keeps it in step with the server through the presenter.
 * initData reads an id and an optional Good from the intent, binds that Good at once, then
 * requestRefresh asks for the full detail and the recommended list. Replies come back in
 * handleMessage, switched on message.a; the detail reply replaces goodInfo, rebinds the views and
 * then starts the vendor, review and collection requests, which all read goodInfo. goodInfo,
 * shopInfo, mCollectionType and the two lists behind the adapters are the state these methods
 * share. Scrolling fades in a title bar, and pull-to-refresh hides the bottom toolbar and reloads
 * everything.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.ComboPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.GoodDetailRecommendAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.VenderCommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

public class GoodDetailActivity1 extends BaseImmersionBarRefreshListActivity<ComboPresenter> implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2 {

    /**
     * Id of the good being shown; comes from the intent, or from the intent's Good when the id
     * extra is absent (0), and is the only input to the detail request.
     */
    private Integer mId;
    private b_2 mRxPermissions;
    private List<ImageEntity2> mBannerItemList = new ArrayList<>();
    /**
     * Collection state of this good: 0 means not collected, any other value means collected. It
     * starts at 0, so the icons show "not collected" until a reply arrives.
     */
    private Integer mCollectionType = 0;
    /**
     * Backing list of the comment adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps pointing at it.
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * Backing list of the recommendation adapter, refilled in place like commentList.
     */
    private List<Good> recommentGoodList = new ArrayList<>();
    private Shop shopInfo;
    private Good goodInfo;
    private VenderCommentListAdapter venderCommentListAdapter;
    private GoodDetailRecommendAdapter goodDetailRecommendAdapter;


    @BindView(R.id.id_banner)
    Banner mBanner;
    @BindView(R.id.discount_price_tv)
    TextView discountPriceTv;
    @BindView(R.id.plus_layout)
    AutoRelativeLayout plusLayout;
    @BindView(R.id.plus_price_tv)
    TextView plusPriceTv;
    @BindView(R.id.sale_count_tv)
    TextView saleCountTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.good_title_tv)
    TextView goodTitleTv;
    @BindView(R.id.id_ratingbar)
    MyBaseRatingBar ratingbar;
    @BindView(R.id.shop_area_tv)
    TextView shopAreaTv;
    @BindView(R.id.id_common_webview)
    WebView webView;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.back_layout)
    AutoRelativeLayout backLayout;
    @BindView(R.id.like_iv)
    ImageView likeIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.view_hover)
    CustomScrollView customScrollView;
    @BindView(R.id.title_layout)
    AutoRelativeLayout titleLayout;
    @BindView(R.id.vender_name_tv)
    TextView venderNameTv;
    @BindView(R.id.id_button_submit)
    TextView buyTv;
    @BindView(R.id.vender_icon_iv)
    ImageView venderIconIv;
    @BindView(R.id.loc_layout)
    AutoLinearLayout locLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolber_layout)
    AutoRelativeLayout toolberLayout;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.moer_comment_tv)
    TextView moerCommentTv;
    @BindView(R.id.good_rv)
    RecyclerView recommendRv;
    @BindView(R.id.tv_star_level)
    TextView starLevel;
    @BindView(R.id.recomment_view)
    View recommentView;
    @BindView(R.id.recomment_title_tv)
    TextView recommentTitleTv;

    @BindView(R.id.vender_layout)
    AutoRelativeLayout venderLayout;
    @BindView(R.id.good_type_tv)
    TextView goodTypeTv;
    @BindView(R.id.comment_layout)
    AutoLinearLayout commentLayout;

    @BindView(R.id.like_iv1)
    ImageView likeIv1;
    @BindView(R.id.share_iv1)
    ImageView shareIv1;
    @BindView(R.id.back_layout1)
    AutoRelativeLayout backLayout1;
    @BindView(R.id.title_tv1)
    TextView titleTv1;
    @BindView(R.id.tv_price)
    TextView priceTv1;
    @BindView(R.id.tv_discount_price)
    TextView discountPriceTv1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned ahead of super.initData, so the inherited field already holds zero while the
        // base initialisation runs.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        titleTv.setText("商品详情");//初始化titlebar
        titleTv1.setText("商品详情");//初始化titlebar
        initParams();
        initListener();
        initCommentRecycleView();
        initGoodsRecycleView();
        initWebView(webView);
        // A fully transparent header background matches what onScroll gives at scroll position 0.
        view.setBackgroundColor(Color.argb(0, 255, 255, 255));
        // An empty page is loaded first, so the web view holds no earlier content before bindData
        // loads the good's HTML.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        // Binds the Good passed in the intent, if any, so the page shows something before the
        // network reply; case 33 calls bindData again with the server copy.
        bindData();
        requestRefresh(true);
    }

    /**
     * An id extra of 0 counts as missing and the id is taken from the passed Good instead, so at
     * least one of the two extras must be present.
     */
    private void initParams() {
        mId = getIntent().getIntExtra("info_id", 0);
        goodInfo = (Good) getIntent().getSerializableExtra("info_entity");
        if (mId == 0) {
            mId = goodInfo.getGood_id();
        }
    }


    /**
     * Fills the price, sales, title, label, rating, banner and HTML sections from goodInfo; it
     * does nothing while goodInfo is null and can run more than once.
     */
    private void bindData() {
        if (goodInfo == null) return;
        discountPriceTv.setText("￥" + NumberUtil.getNumberZero(goodInfo.getDiscount_price()));
        discountPriceTv1.setText("￥" + NumberUtil.getNumberZero(goodInfo.getDiscount_price()));
        priceTv.setText("原价：￥" + NumberUtil.getNumberZero(goodInfo.getPrice()));
        priceTv1.setText( NumberUtil.getNumberZero(goodInfo.getPrice()));
        UIUtil.setTextViewStrikeThru(priceTv);
        // A null sales count shows as zero sold, e.g. null gives "已售0份" and 12 gives "已售12份".
        saleCountTv.setText(goodInfo.getSales_count() != null ? "已售" + goodInfo.getSales_count() + "份" : "已售" + 0 + "份");
        goodTitleTv.setText(goodInfo.getName());
        if (goodInfo.getLabel() == null) {
            goodTypeTv.setVisibility(View.GONE);
        } else {
            goodTypeTv.setText(goodInfo.getLabel());
            goodTypeTv.setVisibility(View.VISIBLE);
        }

        if (goodInfo.getStar_level() != null) {
            ratingbar.setRating(goodInfo.getStar_level());
            starLevel.setText(goodInfo.getStar_level() + "");
        } else {
            ratingbar.setRating(4f);
            starLevel.setText("4.0");//服务器没有设置等级时默认的等级
        }

        initBanner(goodInfo.getImagesList());
        // The "listener" interface is added again here because initWebView's client removes it
        // whenever it loads a navigated URL.
        webView.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
        webView.loadDataWithBaseURL(null, goodInfo.getPrompt(), "text/html", "utf-8", null);

        // A plus price of exactly 0 hides the plus row. Any other value shows it, and a logged-in
        // plus member also sees the plus price in place of the discount price in the second price
        // field.
        if (0f != goodInfo.getPlus_price()){
            plusLayout.setVisibility(View.VISIBLE);
            plusPriceTv.setText("￥"+NumberUtil.getNumberZero(goodInfo.getPlus_price()));
            if (PropertyPersistanceUtil.getIsLogined() &&PropertyPersistanceUtil.getPlus()){
                discountPriceTv1.setText("￥"+NumberUtil.getNumberZero(goodInfo.getPlus_price()));
            }

        }else {
            plusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The comment list sits inside the outer scroll view, so nested scrolling is turned off and
     * the full-size layout manager is used.
     */
    private void initCommentRecycleView() {
        venderCommentListAdapter = new VenderCommentListAdapter(commentList);
        a_2.a(commentRv, new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentRv.setAdapter(venderCommentListAdapter);
        commentRv.setNestedScrollingEnabled(false);

    }

    private void initGoodsRecycleView() {
        goodDetailRecommendAdapter = new GoodDetailRecommendAdapter(recommentGoodList);
        a_2.a(recommendRv, new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendRv.setAdapter(goodDetailRecommendAdapter);
        recommendRv.setNestedScrollingEnabled(false);
        // Tapping a recommended good opens another detail screen for that Good.
        goodDetailRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppActivityUtil.startActivityGoodDatail(GoodDetailActivity1.this, (Good) adapter.getItem(position));
            }
        });
    }


    /**
     * Writes the shop area text up to three times and the last matching write wins. With area "A"
     * and a coordinate the result is "[A] | " plus the distance text; area alone gives "[A]";
     * coordinate alone gives just the distance text; with neither the text is left as it was.
     */
    private void setShopInfo() {
        if (shopInfo == null) return;
        GlideUtil.load(this, venderIconIv, shopInfo.getIcon(), R.mipmap.ico_error);
        venderNameTv.setText(shopInfo.getName() == null ? "" : shopInfo.getName());
        if (shopInfo.getBusiness_area() != null) shopAreaTv.setText("[" + shopInfo.getBusiness_area() + "]");

        if (shopInfo.getCoordinate() != null) {
            shopAreaTv.setText(UIUtil.setDisText(shopInfo.getCoordinate()));
        }
        if (shopInfo.getBusiness_area() != null && shopInfo.getCoordinate() != null) {
            shopAreaTv.setText("[" + shopInfo.getBusiness_area() + "] | " + UIUtil.setDisText(shopInfo.getCoordinate()));
        }
    }

    //设置轮播图
    public void initBanner(List<ImageEntity2> mBannerItemList) {
        if (mBannerItemList != null && mBannerItemList.size() > 0) {
            this.mBannerItemList = mBannerItemList;
            mBanner.a(this.mBannerItemList);
            mBanner.a(new GlideImageLoader());
            mBanner.a();
        } else {
            this.mBannerItemList.clear();
            mBanner.b(this.mBannerItemList);
            mBanner.c();
        }
    }

    /**
     * Both icon pairs follow mCollectionType; a null value is shown as not collected, the same as
     * 0.
     */
    public void setCollectionImage() {
        if (mCollectionType != null && mCollectionType != 0) {
            likeIv1.setImageResource(R.mipmap.ico_shop_like);
            likeIv.setImageResource(R.mipmap.ico_toolber_collect);
        } else {
            likeIv1.setImageResource(R.mipmap.ico_shop_nulike);
            likeIv.setImageResource(R.mipmap.ico_toolber_nu_collect);
        }
    }

    /**
     * Both copies of the back, like and share controls go to the single onClick switch.
     */
    private void initListener() {
        likeIv.setOnClickListener(this);
        likeIv1.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        shareIv1.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        backLayout1.setOnClickListener(this);
        customScrollView.setOnScrollListener(this);
        locLayout.setOnClickListener(this);
        buyTv.setOnClickListener(this);
        venderLayout.setOnClickListener(this);
        moerCommentTv.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
                Log.e("onPullingDown",fraction+"");
                // The bottom toolbar is shown only while the pull fraction is exactly 0; any
                // partial pull hides it.
                if (fraction == 0f){
                    toolberLayout.setVisibility(View.VISIBLE);
                }else {
                    toolberLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingUp(refreshLayout, fraction);
                Log.e("onPullingUp",fraction+"");
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullDownReleasing(refreshLayout, fraction);
                Log.e("onPullDownReleasing",fraction+"");
                if (fraction == 0f){
                    toolberLayout.setVisibility(View.VISIBLE);
                }else {
                    toolberLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullUpReleasing(refreshLayout, fraction);
                Log.e("onPullUpReleasing",fraction+"");
            }

            // A pull-down refresh hides the toolbar and reloads all data; the finish callbacks
            // below show it again.
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                toolberLayout.setVisibility(View.GONE);
                requestRefresh(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                toolberLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                toolberLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
                toolberLayout.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Turns on JavaScript and DOM storage, hides the scroll bars, fits content to one column and
     * installs a client that decides how links and errors are handled.
     */
    protected void initWebView(WebView mWeb) {
        WebSettings bookSetting = mWeb.getSettings();
        bookSetting.setJavaScriptEnabled(true);  //支持js
        bookSetting.setDomStorageEnabled(true);
        mWeb.setHorizontalScrollBarEnabled(false);//水平不显示小横条
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        mWeb.setVerticalScrollBarEnabled(false); //垂直不显示
        mWeb.setVerticalScrollbarOverlay(false);
        mWeb.setHorizontalScrollbarOverlay(false);
        mWeb.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
        mWeb.setWebViewClient(new WebViewClient() {
            // Links starting with the fixed prefix are swallowed: returning true without loading
            // keeps the page where it is. Any other link is loaded in this same view after the
            // "listener" interface is removed, so pages reached by navigation cannot call it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                } else {
                    view.removeJavascriptInterface("listener");
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The handler is cancelled on every certificate error, so such a page never
                // finishes loading.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                //证书无效时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // INVISIBLE rather than GONE, so the failed web view still keeps its space in the
                // layout.
                mWeb.setVisibility(View.INVISIBLE);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Liking and sharing need a login and open the login screen otherwise. The location, buy
        // and vendor actions, if their data has not arrived yet, start a full refresh instead of
        // acting.
        switch (v.getId()) {
            case R.id.back_layout1:
            case R.id.back_layout:
                finish();
                break;
            case R.id.like_iv1:
            case R.id.like_iv:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    requestAddCollection();
                } else {
                    AppActivityUtil.startActivityLogin(this, false);

                }
                break;
            case R.id.share_iv1:
            case R.id.share_iv:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    requesShareSession();
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.loc_layout:
                if (shopInfo != null) {
                    AppActivityUtil.startActivityMapNavBaidu(this, shopInfo);
                } else {
                    requestRefresh(true);
                }
                break;
            case R.id.id_button_submit:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    if (goodInfo != null) {
                        // 2001 is the request code passed along with the good's id and the Good
                        // itself to the pay-confirm screen.
                        AppActivityUtil.startPackAndGroupPayComfirm(this, 2001,goodInfo.getGood_id(),goodInfo);
                    } else {
                        requestRefresh(true);
                    }
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.vender_layout:
                if (shopInfo != null) {
                    AppActivityUtil.startActivityShopDetail(this, shopInfo);
                } else {
                    // Without shopInfo, the shop screen is still opened from the good when a
                    // vendor id is present.
                    if (goodInfo != null && goodInfo.getVendor_id() != null) {
                        AppActivityUtil.startActivityShopDetail(this, goodInfo.getId());
                    } else {
                        requestRefresh(true);
                    }
                }


                break;
            case R.id.moer_comment_tv:
                AppActivityUtil.startActivityReviews(this,goodInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        float alpha = (float) scrollY / 400;
        if (alpha > 1) alpha = 1;
        int alphaValue = (int) (alpha * 255);
        if (scrollY < 100) {
            //隐藏title
            titleLayout.setVisibility(View.GONE);
        } else {
            //现实title
            titleLayout.setVisibility(View.VISIBLE);
        }
        titleLayout.setAlpha(alpha);
        view.setBackgroundColor(Color.argb(alphaValue, 255, 255, 255));
    }

    @Override
    public void requestRefresh(boolean show) {
        showLoading();
        getGoodDetail();
        requestRecordShowList();
    }

    private void getGoodDetail() {
        mPresenter.requestComboDatail(Message.a(this, true), mId);
    }

    public void requestVendorDatail() {
        // Reads goodInfo without a null check, so it must only run once a good is held, as in case
        // 33.
        mPresenter.requestVendorDatail(Message.a(this, true), goodInfo.getVendor_id());
    }

    public void getReviewsGroup() {
        mPresenter.requestReviewList(Message.a(this, true), goodInfo.getGood_id(), goodInfo.getType());
    }

    public void requestCollection() {
        // When logged out nothing is requested and the icons keep the "not collected" state.
        if (PropertyPersistanceUtil.getIsLogined()) {
            mPresenter.requestCollection(Message.a(this, true), goodInfo.getGood_id(), goodInfo.getType());
        }
    }

    public void requestAddCollection() {
        if (goodInfo == null) return;
        mPresenter.requestAddCollect(Message.a(this, true), goodInfo.getType(), goodInfo.getGood_id());
    }


    private void requesShareSession() {
        if (goodInfo == null) return;
        // The share requests use the domain key "APP_SHARE_DOMAIN". It is rewritten only when it
        // is unset or points elsewhere, and then the session is asked for with the good id, the
        // user id and the value 2.
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        if (httpUrl == null || !httpUrl.toString().equals("http://share.example:8000")) {//确保分享域名已设置
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.example:8000");
        }
        mPresenter.getShareSession(Message.a(this, true), goodInfo.getGood_id(), PropertyPersistanceUtil.getUid(), 2);
    }

    public void requestRecordShowList() {
        mPresenter.requestRecordShowList(Message.a(this, true));
    }

    @Override
    public ComboPresenter obtainPresenter() {
        // mRxPermissions is created here, before the presenter that receives it.
        mRxPermissions = new b_2(this);
        return new ComboPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    /**
     * Both this and showMessage close the waiting dialog and end the refresh, so the pull
     * indicator stops whether a request succeeds or fails.
     */
    @Override
    public void hideLoading() {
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
        // The default handling runs first for every message; the switch then handles the codes
        // specific to this screen.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                if (message.f != null) {
                    shopInfo = (Shop) message.f;
                    setShopInfo();
                }
                break;
            case 31:
                // Only the first three comments are kept: a reply of five shows comments 0 to 2, a
                // reply of two shows both. A null or empty reply hides the whole comment section.
                if (message.f != null) {
                    commentList.clear();
                    List<Comment> comments = (List<Comment>) message.f;
                    if (comments != null && comments.size() > 0) {
                        if (comments.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                commentList.add(comments.get(i));
                            }
                        } else {
                            commentList.addAll(comments);
                        }

                        venderCommentListAdapter.notifyDataSetChanged();
                        commentLayout.setVisibility(View.VISIBLE);
                    } else {
                        commentLayout.setVisibility(View.GONE);
                    }
                } else {
                    commentLayout.setVisibility(View.GONE);
                }

                break;
            case 33:
                if (message.f != null) {
                    // The server copy replaces the Good from the intent, and bindData redraws
                    // every section from it.
                    goodInfo = (Good) message.f;
                    bindData();
                }
                // These three run even when the detail came back null, using whatever goodInfo
                // already holds, provided it holds a good.
                if (goodInfo != null) {
                    requestVendorDatail();
                    getReviewsGroup();
                    requestCollection();
                }
                break;
            case 32:
                if (message.f != null) {
                    // Reply to requestCollection: the server's value becomes the collection state
                    // as it is, any non-zero value counting as collected.
                    mCollectionType = (Integer) message.f;
                    setCollectionImage();
                }
                break;
            // A non-null reply to the add request flips the local state, 0 to 1 and any non-zero
            // value to 0, without asking the server again.
            case 34://收藏添加回调
                if (message.f != null) {
                    if (mCollectionType == 0) mCollectionType = 1;
                    else mCollectionType = 0;
                    setCollectionImage();
                }
                break;
            case 57://分享处理
                if (message.f != null) {
                    ShareSession shareSession = (ShareSession) message.f;
                    // A reply that is not a ShareSession throws at the cast, and a null reply
                    // skips the block, so in practice the toast branch is not reached.
                    if (shareSession != null) {
                        ShareUtils shareUtils = new ShareUtils(this, shareSession);
                        shareUtils.showShareDialog();
                    } else {
                        ToastUtil.error(this, "网络异常请稍后再试");
                    }

                }
                break;
            case 35://推荐的商品列表
                // The title, list and divider of the recommendation section are shown or hidden
                // together; a null or empty reply hides all three.
                if (message.f != null) {
                    recommentGoodList.clear();
                    List<Good> goods = (List<Good>) message.f;
                    if (goods != null && goods.size() > 0) {
                        recommentGoodList.addAll(goods);
                        goodDetailRecommendAdapter.notifyDataSetChanged();
                        recommentTitleTv.setVisibility(View.VISIBLE);
                        recommendRv.setVisibility(View.VISIBLE);
                        recommentView.setVisibility(View.VISIBLE);

                    } else {
                        recommentTitleTv.setVisibility(View.GONE);
                        recommendRv.setVisibility(View.GONE);
                        recommentView.setVisibility(View.GONE);
                    }
                } else {

                    recommentTitleTv.setVisibility(View.GONE);
                    recommendRv.setVisibility(View.GONE);
                    recommentView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.
                a(view).
                a(true, 0.2f).
                a(true).
                a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource for this screen, returned to the base class.
        return R.layout.activity_good_detail1;
    }

}
