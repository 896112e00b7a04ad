/*
 * Shows one flash-sale item: its price, group progress, rating, image banner, HTML description in
 * a WebView, shop, up to three reviews, recommended goods, and a live countdown to the end of the
 * sale. initData binds whatever Good arrived in the intent, then requestRefresh asks
 * ComboPresenter for the detail and the recommendations. Replies come back through handleMessage,
 * and the detail reply rebinds the page and then chains the shop, review and collection requests.
 * The Good held in goodInfo is the shared state that nearly every request and click reads, so
 * those paths return early or refresh again while it is null. A Handler re-runs countDown every
 * second until onDestroy removes its messages.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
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
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * 限时抢购
 * 详情商品
 */
public class FlashSaleDetailActivity extends BaseImmersionBarRefreshListActivity<ComboPresenter> implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2 {

    @BindView(R.id.view_hover)
    CustomScrollView customScrollView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_group_count)
    TextView groupCountTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.loc_layout)
    AutoLinearLayout locLayout;
    @BindView(R.id.discount_price_tv)
    TextView discountPriceTv;
    @BindView(R.id.vender_name_tv)
    TextView venderNameTv;
    @BindView(R.id.vender_icon_iv)
    ImageView venderIconIv;
    @BindView(R.id.shop_area_tv)
    TextView shopAreaTv;
    @BindView(R.id.id_button_submit)
    TextView buyTv;
    @BindView(R.id.good_rv)
    RecyclerView recommendRv;
    @BindView(R.id.vender_layout)
    AutoRelativeLayout venderLayout;
    @BindView(R.id.toolber_layout)
    AutoRelativeLayout toolberLayout;
    @BindView(R.id.good_title_tv)
    TextView goodTitleTv;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.moer_comment_tv)
    TextView moerCommentTv;
    @BindView(R.id.id_common_webview)
    WebView webView;

    /**
     * Status-bar backdrop view. Its white background alpha rises from 0 to 255 as the page
     * scrolls, through onScroll.
     */
    @BindView(R.id.id_common_view)
    View view;


    // 收藏
    @BindView(R.id.like_iv)
    ImageView likeIv;
    @BindView(R.id.like_iv1)
    ImageView likeIv1;
    // 分享
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.share_iv1)
    ImageView shareIv1;

    @BindView(R.id.title_layout)
    AutoRelativeLayout titleLayout;

    // 返回
    @BindView(R.id.back_layout)
    AutoRelativeLayout backLayout;
    // 返回1
    @BindView(R.id.back_layout1)
    AutoRelativeLayout backLayout1;

    @BindView(R.id.tv_price)
    TextView priceTv1;
    @BindView(R.id.tv_discount_price)
    TextView discountPriceTv1;

    @BindView(R.id.comment_layout)
    AutoLinearLayout commentLayout;

    /**
     * hourPointTv is bound to tv_min_point and minPointTv to tv_hour_point. countDown uses these
     * fields by name: it sets hourPointTv's text to " 天" or "：" and only toggles minPointTv's
     * visibility.
     */
    @BindView(R.id.tv_min_point)
    TextView hourPointTv;
    @BindView(R.id.tv_second)
    TextView secondTv;
    @BindView(R.id.tv_hour)
    TextView hourTv;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_hour_point)
    TextView minPointTv;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv1)
    TextView titleTv1;

    @BindView(R.id.recomment_view)
    View recommentView;
    @BindView(R.id.recomment_title_tv)
    TextView recommentTitleTv;

    /**
     * Id sent with the detail request. It comes from the info_id extra, or from the passed Good
     * when that extra is missing or 0.
     */
    private Integer mId;
    /**
     * Starts as the Good passed in the intent and is replaced by each non-null detail reply.
     */
    private Good goodInfo;

    /**
     * Filled only by the shop reply. The shop and map clicks fall back to another refresh while it
     * is null.
     */
    private Shop shopInfo;

    private VenderCommentListAdapter venderCommentListAdapter;
    // 商品推荐
    private GoodDetailRecommendAdapter goodDetailRecommendAdapter;

    // 是否收藏:1 收藏,0:取消
    private Integer mCollectionType = 0;


    @BindView(R.id.id_banner)
    Banner mBanner;
    private List<ImageEntity2> mBannerItemList = new ArrayList<>();

    /**
     * Created in obtainPresenter and handed to the presenter constructor.
     */
    private b_2 mRxPermissions;

    /**
     * Order matters here. Views are wired and adapters created before bindData, because bindData
     * and the reply handlers write into them. The countdown starts last, after goodInfo may
     * already hold an end time.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData so the base setup already sees 0 when it runs.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        titleTv.setText("限时抢购");
        titleTv1.setText("限时抢购");
        initParams();
        initListener();
        initCommentRecycleView();
        initGoodsRecycleView();

        // 显示html相关
        initWebView(webView);
        // Alpha 0 makes the backdrop fully transparent at scroll 0; onScroll raises it later.
        view.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        String html = "";
        // Starts the WebView on an empty page. bindData later replaces it with the Good's prompt
        // HTML.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        bindData();
        requestRefresh(true);
        // The first tick runs at once, and the handler then reschedules itself every 1000 ms.
        countDownhandler.sendEmptyMessage(0);
    }


    /**
     * Precondition: if the intent has no usable info_id, it must carry info_entity, because the id
     * is then read from that Good.
     */
    private void initParams() {
        mId = getIntent().getIntExtra("info_id", 0);
        goodInfo = (Good) getIntent().getSerializableExtra("info_entity");
        if (mId == 0) {
            mId = goodInfo.getGood_id();
        }
    }

    /**
     * Re-checks the collected state on each resume, for example after returning from the login
     * screen that the like button opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestCollection();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler stops touching this activity's views once
        // it is destroyed.
        countDownhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fills every Good-dependent view. It is called once from initData with the intent's Good and
     * again for each non-null detail reply, so it must stay safe to repeat. It returns early while
     * goodInfo is null and leaves the defaults in place.
     */
    private void bindData() {
        if (goodInfo == null) {
            return;
        }
        // Runs one countdown pass immediately so the timer text is correct before the next handler
        // tick.
        countDown();
        discountPriceTv.setText("￥" + NumberUtil.getNumberZero(goodInfo.getDiscount_price()));
        discountPriceTv1.setText("￥" + NumberUtil.getNumberZero(goodInfo.getDiscount_price()));
        // The original price is parsed through Float.valueOf, while the discount price is passed
        // straight to NumberUtil.
        priceTv.setText("原价：￥" + NumberUtil.getNumberZero(Float.valueOf(goodInfo.getPrice())));
        priceTv1.setText("" + NumberUtil.getNumberZero(Float.valueOf(goodInfo.getPrice())));
        UIUtil.setTextViewStrikeThru(priceTv);
        // Progress is set only when both counts are present. For example, max 50 and count 12
        // fills the bar to 12/50 and shows "12人已团".
        if (goodInfo.getGroup_max() != null && goodInfo.getGroup_count() != null) {
            progressBar.setMax(goodInfo.getGroup_max());
            progressBar.setProgress(goodInfo.getGroup_count());
            groupCountTv.setText("" + goodInfo.getGroup_count() + "人已团");
        }
        goodTitleTv.setText(goodInfo.getName());
        if (goodInfo.getStar_level() != null) {
            ratingbar.setRating(goodInfo.getStar_level());
            starLevel.setText("" + goodInfo.getStar_level());
        } else {
            // With no star level, the rating falls back to 4.0 stars and the text "4.0".
            ratingbar.setRating(4.0f);
            starLevel.setText("4.0");
        }

        initBanner(goodInfo.getImagesList());
        // Re-registered before each load because shouldOverrideUrlLoading removes the "listener"
        // interface whenever a link is followed.
        webView.addJavascriptInterface(new WebImageListener(FlashSaleDetailActivity.this, SettingActivity.class), "listener");
        webView.loadDataWithBaseURL(null, goodInfo.getPrompt(), "text/html", "utf-8", null);
    }

    /**
     * Backing list shared with venderCommentListAdapter. The review reply clears and refills it in
     * place, so the adapter keeps the same list object.
     */
    private List<Comment> commentList = new ArrayList();

    @BindView(R.id.tv_star_level)
    TextView starLevel;
    // 评论
    private void initCommentRecycleView() {
        //设置适配器
        venderCommentListAdapter = new VenderCommentListAdapter(commentList);
        //布局管理器
        a_2.a(commentRv, new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list moves with the outer CustomScrollView instead
        // of scrolling on its own.
        commentRv.setAdapter(venderCommentListAdapter);
        commentRv.setNestedScrollingEnabled(false);
    }

    @BindView(R.id.id_ratingbar)
    MyBaseRatingBar ratingbar;

    // 商品推荐
    private List<Good> recommentGoodList = new ArrayList();

    /**
     * Horizontal list of recommended goods. recommentGoodList is shared with the adapter and
     * refilled in place by the recommendations reply, and tapping an item opens that Good's detail
     * screen.
     */
    private void initGoodsRecycleView() {
        //设置适配器
        goodDetailRecommendAdapter = new GoodDetailRecommendAdapter(recommentGoodList);
        a_2.a(recommendRv, new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendRv.setAdapter(goodDetailRecommendAdapter);
        recommendRv.setNestedScrollingEnabled(false);
        goodDetailRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppActivityUtil.startActivityGoodDatail(FlashSaleDetailActivity.this, (Good) adapter.getItem(position));
            }
        });
    }

    // 商店信息
    private void setShopInfo() {
        // The three checks run in order, and each later one overwrites shopAreaTv. Area alone
        // gives "[area]", coordinate alone gives the distance text, and both give "[area] |
        // distance". With neither, the text is left as it was.
        if (shopInfo == null) {
            return;
        }
        GlideUtil.load(this, venderIconIv, shopInfo.getIcon(), R.mipmap.ico_error);
        venderNameTv.setText(shopInfo.getName() == null ? "" : shopInfo.getName());
        if (shopInfo.getBusiness_area() != null) {
            shopAreaTv.setText("[" + shopInfo.getBusiness_area() + "]");
        }
        if (shopInfo.getCoordinate() != null) {
            shopAreaTv.setText(UIUtil.setDisText(shopInfo.getCoordinate()));
        }

        if (shopInfo.getBusiness_area() != null && shopInfo.getCoordinate() != null) {
            shopAreaTv.setText("[" + shopInfo.getBusiness_area() + "]" + " | " + UIUtil.setDisText(shopInfo.getCoordinate()));
        }
    }


    /**
     * A non-empty list is shown in the banner with a Glide image loader. A null or empty list
     * clears the held list and passes that to the banner instead.
     */
    public void initBanner(List<ImageEntity2> bannerList) {

        // 默认有图
        if (bannerList != null && bannerList.size() > 0) {
            mBannerItemList = bannerList;
            // 设置图片集合
            mBanner.a(mBannerItemList);
            mBanner.a(new GlideImageLoader());
            mBanner.a();
        } else {
            mBannerItemList.clear();
            mBanner.b(mBannerItemList);
            mBanner.c();
        }
    }

    /**
     * Null and 0 both count as not collected. Any other value shows the collected icons on both
     * the header and toolbar buttons.
     */
    public void setCollectionImage() {
        if (mCollectionType == null || mCollectionType == 0) {
            likeIv1.setImageResource(R.mipmap.ico_shop_nulike);
            likeIv.setImageResource(R.mipmap.ico_toolber_nu_collect);

        } else {
            likeIv1.setImageResource(R.mipmap.ico_shop_like);
            likeIv.setImageResource(R.mipmap.ico_toolber_collect);
        }
    }

    /**
     * Both copies of each button, in the header and in the floating title bar, share this
     * activity's onClick, so they behave the same.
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

        // The bottom toolbar is hidden whenever the refresh header is pulled away from rest
        // (fraction not exactly 0). It is shown again when the pull or the refresh ends.
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
                Log.e("onPullingDown", fraction + "");
                if (fraction == 0.0f) {
                    toolberLayout.setVisibility(View.VISIBLE);
                } else {
                    toolberLayout.setVisibility(View.GONE);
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
                if (fraction == 0.0f) {
                    toolberLayout.setVisibility(View.VISIBLE);
                } else {
                    toolberLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullUpReleasing(refreshLayout, fraction);
                Log.e("onPullUpReleasing", fraction + "");
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh reloads the detail and the recommendations the same way as the
                // first load.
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
     * JavaScript is enabled so loaded pages can call the "listener" object registered here.
     */
    protected void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.addJavascriptInterface(new WebImageListener(FlashSaleDetailActivity.this, SettingActivity.class), "listener");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // Links with this prefix are consumed without loading. Any other link loads in the
                // same view after the "listener" interface is removed, and bindData adds it back
                // on the next bind.
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                } else {
                    view.removeJavascriptInterface("listener");
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError e) {
                super.onReceivedSslError(view, handler, e);
                // Cancelling the handler stops a page with a certificate error from loading.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Hides the activity's webView field rather than the view argument. This client is
                // attached only to that WebView, so both refer to the same view.
                webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }

        });
    }

    /**
     * Actions that need data fall back when it is missing. The shop click tries the full Shop,
     * then the Good's vendor id, and otherwise refreshes. Like, share and buy require login first
     * and open the login screen instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vender_layout:
                if (shopInfo != null) {
                    AppActivityUtil.startActivityShopDetail(this, shopInfo);
                } else if (goodInfo != null && goodInfo.getVendor_id() != null) {
                    AppActivityUtil.startActivityShopDetail(this, goodInfo.getVendor_id());
                } else {
                    requestRefresh(true);
                }
                break;
            case R.id.back_layout:
            case R.id.back_layout1:
                finish();
                break;
            case R.id.loc_layout:
                if (shopInfo != null) {
                    AppActivityUtil.startActivityMapNavBaidu(this, shopInfo);
                } else {
                    requestRefresh(true);
                }
                break;
            case R.id.like_iv:
            case R.id.like_iv1:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    requestAddCollection();
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.share_iv:
            case R.id.share_iv1:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    requesShareSession();
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.id_button_submit:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    if (goodInfo != null) {
                        AppActivityUtil.startPackAndGroupPayComfirm(this, 2001, goodInfo.getGood_id(), goodInfo);
                    } else {
                        requestRefresh(true);
                    }
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.moer_comment_tv:
                AppActivityUtil.startActivityReviews(this, goodInfo);
                break;

            default:
                break;
        }
    }

    /**
     * scrollY maps to f = scrollY / 400, capped at 1. For example, 200 gives f 0.5, a title alpha
     * of 0.5 and a backdrop alpha of 127, while 600 gives 1 and 255. Below 100 the title bar is
     * hidden entirely, even though its alpha is still set.
     */
    @Override
    public void onScroll(int scrollY) {
        //滑动过程中的監听和改变狀态
        float f = (float) scrollY / (float) 400;
        if (f > 1.0f)
            f = 1.0f;
        int argb = (int) (255.0f * f);

        if (scrollY < 100) {
            // 透明
            titleLayout.setVisibility(View.GONE);

        } else {
            titleLayout.setVisibility(View.VISIBLE);

        }
        titleLayout.setAlpha(f);
        view.setBackgroundColor(Color.argb(argb, 255, 255, 255));
    }

    /**
     * keepCache is not read here. Each call shows the blocking loader and fires the detail and
     * recommendation requests together.
     */
    @Override
    public void requestRefresh(boolean keepCache) {
        showLoading();
        this.getGoodDetail();
        this.requestRecordShowList();
    }

    private void getGoodDetail() {
        // Every request passes a Message built from this activity plus a true flag, and the
        // presenter's reply comes back through handleMessage.
        mPresenter.requestComboDatail(Message.a(this, new Object[]{true}), mId);
    }

    // 商店
    public void requestVendorDatail() {
        // Needs the Good's vendor id, so it is useful only after goodInfo is set. While goodInfo
        // is null it does nothing.
        if (goodInfo == null) {
            return;
        }
        mPresenter.requestVendorDatail(Message.a(this, new Object[]{true}), goodInfo.getVendor_id());
    }

    // 评论列表
    public void getReviewsGroup() {
        if (goodInfo == null) {
            return;
        }
        // Reviews are looked up by the Good's id and type.
        mPresenter.requestReviewList(Message.a(this, new Object[]{true}), goodInfo.getGood_id(), goodInfo.getType());
    }

    // 是否收藏
    public void requestCollection() {
        if (goodInfo == null) {
            return;
        }
        // Logged-out users skip this request, so the icons stay at their not-collected default.
        if (PropertyPersistanceUtil.getIsLogined()) {
            mPresenter.requestCollection(Message.a(this, new Object[]{true}), goodInfo.getGood_id(), goodInfo.getType());
        }
    }

    // 加入收藏
    public void requestAddCollection() {
        if (goodInfo == null) {
            return;
        }
        // Sends one add-collect request. The reply branch flips mCollectionType locally instead of
        // reading the new state from the payload.
        mPresenter.requestAddCollect(Message.a(this, new Object[]{true}), goodInfo.getType(), goodInfo.getGood_id());
    }

    // 分享
    private void requesShareSession() {
        if (goodInfo == null) {
            return;
        }

        // The share domain is registered with RetrofitUrlManager only when it is absent or
        // different, so the presenter's share call resolves against it.
        HttpUrl url = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        if (url == null || !url.toString().equals("http://share.shop.example:8000")) {
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.shop.example:8000");
        }

        // Sends the Good's id and the logged-in user's uid. The reply opens the share dialog.
        mPresenter.getShareSession(Message.a(this, new Object[]{true}), goodInfo.getGood_id(), PropertyPersistanceUtil.getUid(), 3);
    }

    // 商品推荐
    public void requestRecordShowList() {
        mPresenter.requestRecordShowList(Message.a(this, new Object[]{true}));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_flash_sale_detail;
    }

    @Override
    public ComboPresenter obtainPresenter() {
        // The same b_2 instance is kept in mRxPermissions and passed to the presenter.
        mRxPermissions = new b_2(this);
        return new ComboPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);

    }

    /**
     * Both hideLoading and showMessage also end the pull-to-refresh animation, so the header
     * closes on success and on error alike.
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

    /**
     * Each reply first goes to handleMessageDefault and is then routed by message.a. The payload
     * in message.f is cast to the type that branch expects, and the branch is skipped when the
     * payload is null.
     */
    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            // A non-null Good replaces goodInfo and rebinds the page. The shop, review and
            // collection requests follow even when the payload was null, and they return early
            // while goodInfo is still null.
            case 33:
                if (message.f != null) {
                    goodInfo = (Good) message.f;
                    bindData();
                }
                requestVendorDatail();
                getReviewsGroup();
                requestCollection();
                break;
            case 30:
                if (message.f != null) {
                    shopInfo = (Shop) message.f;
                    setShopInfo();
                }
                break;
            case 31:
                if (message.f != null) {
                    // At most three reviews are kept: five received shows the first three, and two
                    // received shows both. An empty or null list hides the whole review section.
                    commentList.clear();
                    List<Comment> list = (List<Comment>) message.f;
                    if (list != null && list.size() > 0) {
                        // 最多显示3条评论
                        if (list.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                commentList.add(list.get(i));
                            }
                        } else {
                            commentList.addAll(list);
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
            case 32:
                if (message.f != null) {
                    mCollectionType = (Integer) message.f;
                    setCollectionImage();
                }
                break;
            case 34:
                if (message.f != null) {
                    // Toggles locally: 0 becomes 1, and 1 or any other value becomes 0.
                    if (mCollectionType == 0) {
                        mCollectionType = 1;
                    } else {
                        mCollectionType = 0;
                    }
                    setCollectionImage();
                }
                break;
            case 57:
                if (message.f != null) {
                    ShareSession shareSession = (ShareSession) message.f;
                    if (shareSession != null) {
                        ShareUtils shareUtils = new ShareUtils(this, shareSession);
                        shareUtils.showShareDialog();
                    } else {
                        ToastUtil.error(this, "网络异常请稍后再试");
                    }
                }

                break;
            case 35:
                if (message.f != null) {
                    // A non-empty list shows the title, the list and the divider view. A null or
                    // empty list hides all three.
                    recommentGoodList.clear();
                    List<Good> list = (List<Good>) message.f;
                    if (list != null && list.size() > 0) {
                        recommentGoodList.addAll(list);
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


    // 每秒刷新一次倒计时
    private Handler countDownhandler = new Handler() {
        // If countDown throws, the catch runs before the reschedule, so no further tick is posted.
        @Override
        public void handleMessage(android.os.Message msg) {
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
     * end_time is read from a string as epoch milliseconds and compared with the system clock.
     * Once that time has passed, the timer shows 00 00 00 and the buy button becomes a disabled
     * "已下架".
     */
    private void countDown() {
        Long currentTime = System.currentTimeMillis();

        if (goodInfo != null && goodInfo.getEnd_time() != null) {
            Long timeDiff = (Long.parseLong(goodInfo.getEnd_time()) - currentTime);

            if (timeDiff < 0) {
                hourTv.setText("00");
                tvMin.setText("00");
                secondTv.setText("00");
                buyTv.setText("已下架");
                buyTv.setEnabled(false);
                return;
            }

            // Example: 90,061,000 ms left gives day 1, hour 1, min 1 and s 1. Because day is over
            // 0, only the day count "01" with " 天" is shown, and the minute and second fields are
            // hidden.
            long day = timeDiff / (24 * 60 * 60 * 1000);
            long hour = (timeDiff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((timeDiff - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000));
            // Seconds come from the remainder below one minute, rounded to the nearest whole
            // second.
            long s = Math.round((timeDiff % (60 * 1000)) / 1000f);

            // Values under 10 get a leading zero, so 7 becomes "07".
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
    }
}
