/*
 * Shows one shop's detail page. The shop comes either as a Shop extra or as an id from the intent.
 * After the views and adapters are set up, bindData fills them from mInfo, and requestRefresh
 * sends four presenter requests: shop detail, favourite state, recommended goods and reviews.
 * handleMessage switches on each result's code and writes it back into the shared fields mInfo,
 * mCollectionType and the three lists that back the adapters. Each adapter is created once and
 * later notified, so its list must be changed in place and never replaced. onResume asks for the
 * favourite state again and redraws the discount bar.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.g;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImageLoader;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.VenderCommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.VenderDetailRecommendAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.VenderLabelAdapter;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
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
import com.youth.banner.a.b_2;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * Registers itself in initListener as the click listener for every button and as the scroll
 * listener of customScrollView, so onClick and onScroll handle all of that input.
 */
public class ShopDetailActivity1 extends BaseImmersionBarRefreshListActivity<ShopPresenter> implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2 {

    @BindView(R.id.back_layout)
    AutoRelativeLayout backLayout;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.like_iv)
    ImageView likeIv;
    /**
     * Faded in by onScroll and fully hidden while scrollY is under 100.
     */
    @BindView(R.id.title_layout)
    AutoRelativeLayout titleLayout;
    /**
     * Its scroll offset drives the title fade and the status-bar background alpha in onScroll.
     */
    @BindView(R.id.view_hover)
    CustomScrollView customScrollView;
    @BindView(R.id.id_banner)
    Banner mBanner;
    @BindView(R.id.tv_discount_price)
    TextView discountPriceTv;
    @BindView(R.id.tv_star_level)
    TextView starLevelTv;
    @BindView(R.id.id_ratingbar)
    MyBaseRatingBar ratingBar;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.arpu_tv)
    TextView arpuTv;
    @BindView(R.id.dis_tv)
    TextView disTv;
    @BindView(R.id.go_to_tv)
    TextView goToTv;
    @BindView(R.id.business_hours_tv)
    TextView businessHoursTv;
    @BindView(R.id.vender_lable_recycleview)
    RecyclerView venderLableRv;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.good_rv)
    RecyclerView recommendRv;
    @BindView(R.id.id_common_webview)
    WebView mWebView;
    @BindView(R.id.id_button_submit)
    TextView buyTv;
    @BindView(R.id.comment_layout)
    AutoLinearLayout commentLayout;
    @BindView(R.id.recomment_title_tv)
    TextView recommentTitleTv;
    @BindView(R.id.recomment_view)
    View recommentView;
    /**
     * Exactly one of this bar and buyTv1 is visible after setPlus runs; which one depends on the
     * shop's discount.
     */
    @BindView(R.id.plus_buy_layout)
    AutoLinearLayout plusBuyLayout;
    /**
     * Views ending in "1" repeat the back, share, like and buy controls; onClick treats each pair
     * as a single case.
     */
    @BindView(R.id.back_layout1)
    AutoRelativeLayout backLayout1;
    @BindView(R.id.share_iv1)
    ImageView shareIv1;
    @BindView(R.id.like_iv1)
    ImageView likeIv1;
    @BindView(R.id.id_button_submit1)
    TextView buyTv1;
    @BindView(R.id.moer_comment_tv)
    TextView moerCommentTv;
    @BindView(R.id.plus_iv)
    ImageView plusIv;
    @BindView(R.id.vender_title_tv)
    TextView venderTitleTv;
    @BindView(R.id.phone_iv)
    ImageView phoneIv;
    /**
     * Hidden during a pull-down or refresh and shown again when the gesture returns to zero or the
     * refresh finishes.
     */
    @BindView(R.id.toolber_layout)
    AutoRelativeLayout toolberLayout;
    //评论列表适配器
    private VenderCommentListAdapter venderCommentListAdapter;
    /**
     * Backs venderCommentListAdapter and holds at most three comments; handleMessage clears and
     * refills it in place.
     */
    private List<Comment> commentList = new ArrayList<Comment>();
    private VenderLabelAdapter venderLabelAdapter;
    /**
     * Filled by splitting the shop's comma-separated service labels and shared with
     * venderLabelAdapter.
     */
    private List<String> venderLabelList = new ArrayList<String>();
    private VenderDetailRecommendAdapter venderDetailRecommendAdapter;
    private List<Good> recommentGoodList = new ArrayList<Good>();
    @BindView(R.id.id_common_view)
    View view;
    //是否收藏
    private Integer mCollectionType = 0;//0=>未收藏 1=>收藏

    /**
     * Replaced by the list passed to initBanner when that list is non-empty; the banner click
     * listener reads this field.
     */
    private List<ImageEntity2> mBannerItemList = new ArrayList<ImageEntity2>();
    /**
     * Null until the intent carries a Shop or a detail response arrives, so handlers that use it
     * check it first.
     */
    private Shop mInfo;
    /**
     * After initParams this is never null, because getIntExtra returns a primitive that falls back
     * to 0 when the extra is absent.
     */
    private Integer shopID;  //商家id
    /**
     * Created in obtainPresenter and handed to the presenter's constructor.
     */
    private com.a.a.b_2 mRxPermissions;

    /**
     * The adapters and web view are set up before bindData because bindData notifies
     * venderLabelAdapter and loads HTML into mWebView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // Starts fully transparent, which matches what onScroll computes for scrollY 0.
        view.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));

        initParams();
        initListener();
        initVenderLableRv();
        initGoodsRecycleView();
        initCommentRecycleView();
        initWebView();
        // Loads an empty page first, so the web view stays blank until bindData or a detail
        // response supplies the HTML.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

        // Returns at once when only an id was passed; the page is then filled from the detail
        // response.
        bindData();
        requestRefresh(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only sends a request when logged in, so a login made on another screen shows here on
        // return.
        requestCollection();
        setPlus();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).
                a(true, 0.2f).a(true)
                .a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_detail1;
    }

    /**
     * A Shop extra wins over "info_id": with info_id 5 and a Shop whose vendor id is 9, requests
     * use 9.
     */
    protected void initParams() {
        mInfo = (Shop) getIntent().getSerializableExtra("info");
        shopID = getIntent().getIntExtra("info_id", 0);
        if (mInfo != null) {
            shopID = mInfo.getVendor_id();
        }
    }


    /**
     * Runs once with the intent's Shop and again on every detail response, so each step overwrites
     * its views instead of adding to them.
     */
    private void bindData() {

        if (mInfo == null) {
            return;
        }
        venderTitleTv.setText(mInfo.getName());
        //评分
        if (mInfo.getStar_level() != null) {
            // Rating and score text change only when a star level is present; for example 4.5
            // shows as "4.5分". Otherwise the earlier values stay.
            ratingBar.setRating(mInfo.getStar_level());
            starLevelTv.setText(mInfo.getStar_level() + "分");
        }
        // Registered again before every load, because a followed link removes it.
        mWebView.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
        mWebView.loadDataWithBaseURL(null, mInfo.getDetail(), "text/html", "utf-8", null);
        arpuTv.setText("人均：" + NumberUtil.getNumberZero(mInfo.getArpu()));
        // Rewrites arpuTv with the "人均：" prefix and the amount as separate parts in two colour
        // resources, using the same zero-trimmed number as the text above.
        UIUtil.getInstance().setSpannableStringByColor(arpuTv, "人均：",
                NumberUtil.getNumberZero(mInfo.getArpu()),
                getResources().getColor(R.color.text_gray1),
                getResources().getColor(R.color.font_orange6)
        );
        // A null address or business-hours value becomes an empty string, and the "营业时间：" prefix
        // is added only when hours exist.
        addressTv.setText(mInfo.getAddress() != null ? mInfo.getAddress() : "");
        disTv.setText("距您" + UIUtil.getInstance().setDisText(mInfo.getCoordinate()));
        businessHoursTv.setText(mInfo.getBusiness_hours() != null ? "营业时间：" + mInfo.getBusiness_hours() : "");
        //设置banner
        initBanner(mInfo.getImagesList());

        //加载标签
        if (mInfo.getService_label() != null) {
            // String.split keeps empty labels in the middle but drops trailing ones, so "a,,b"
            // gives three labels and "a,b," gives two.
            String[] ss = mInfo.getService_label().split(",");
            // Cleared first so that a second bindData does not append duplicate labels.
            venderLabelList.clear();
            venderLabelList.addAll(Arrays.asList(ss));
            venderLabelAdapter.notifyDataSetChanged();
        }


        // The plus badge shows only when is_plus is exactly 1; a null value hides it.
        if (mInfo.getIs_plus() != null && mInfo.getIs_plus() == 1) {
            plusIv.setVisibility(View.VISIBLE);
        } else {
            plusIv.setVisibility(View.GONE);
        }

        // Applied after the plus check, so a union shop always shows the badge with the union
        // image, even when is_plus is not 1.
        if (mInfo.getIs_union() != null && mInfo.getIs_union() == 1) {
            plusIv.setVisibility(View.VISIBLE);
            plusIv.setImageResource(R.mipmap.ico_vender_detail_union);
        }

        //初始化折扣价
        setPlus();
    }

    /**
     * 设置favor图片
     */
    public void setCollectionImage() {
        // A null or 0 state counts as not favourited; any other value counts as favourited, and
        // both icon sets change together.
        if (mCollectionType == null || mCollectionType == 0) {
            likeIv1.setImageResource(R.mipmap.ico_shop_nulike);
            likeIv.setImageResource(R.mipmap.ico_toolber_nu_collect);
        } else {
            likeIv1.setImageResource(R.mipmap.ico_shop_like);
            likeIv.setImageResource(R.mipmap.ico_toolber_collect);
        }
    }

    /**
     * Also called from onResume, so it returns early until mInfo exists.
     */
    private void setPlus() {
        if (mInfo == null) {
            return;
        }
        // A null discount or exactly 100 means no discount: the plus bar is hidden and the plain
        // buy button is shown.
        if (mInfo.getVipday_discount() == null || mInfo.getVipday_discount() == 100) {
            //隐藏黄色栏台
            plusBuyLayout.setVisibility(View.GONE);
            buyTv1.setVisibility(View.VISIBLE);
        } else {
            plusBuyLayout.setVisibility(View.VISIBLE);
            buyTv1.setVisibility(View.GONE);
        }
        if (mInfo.getVipday_discount() == null) {
            return;
        }
        // Rounds to two decimals, then divides by ten for display: a discount of 85 becomes 8.5
        // and reads "立即买单可享8.5折". At 100 or above the text is not changed.
        double zk = NumberUtil.round(mInfo.getVipday_discount(), 2);//折扣
        if (zk < 100) {
            double dis = NumberUtil.div(zk, 10);
            discountPriceTv.setText("立即买单可享" + NumberUtil.getNumberZero(dis) + "折");
        }
    }

    /**
     * Labels go into an AutoLineFeedLayoutManager, which places them across lines instead of in
     * one fixed row or column.
     */
    private void initVenderLableRv() {
        venderLabelAdapter = new VenderLabelAdapter(venderLabelList);
        //设置布局管理器
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager(this, true);
        venderLableRv.setLayoutManager(layoutManager);
        venderLableRv.setAdapter(venderLabelAdapter);
    }

    /**
     * 初始化
     */
    private void initGoodsRecycleView() {
        // A horizontal row of the shop's goods; the section stays hidden until a goods response
        // with items arrives.
        venderDetailRecommendAdapter = new VenderDetailRecommendAdapter(recommentGoodList);
        a_2.a(recommendRv, new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendRv.setAdapter(venderDetailRecommendAdapter);
        // Nested scrolling is off, so drags inside the row do not take scrolling away from the
        // outer scroll view.
        recommendRv.setNestedScrollingEnabled(false);
        // A zero change duration stops the item-change animation when notifyDataSetChanged
        // refreshes the row.
        recommendRv.getItemAnimator().setChangeDuration(0);
        // Opens the goods detail screen with the Good at the clicked position.
        venderDetailRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good info = (Good) adapter.getItem(position);
                //商品详情
                AppActivityUtil.startActivityGoodDatail(ShopDetailActivity1.this, info);
            }
        });

    }

    private void initCommentRecycleView() {
        venderCommentListAdapter = new VenderCommentListAdapter(commentList);
        a_2.a(commentRv, new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentRv.setAdapter(venderCommentListAdapter);
        // Nested scrolling is off, so the comment list scrolls as part of the page.
        commentRv.setNestedScrollingEnabled(false);
    }


    /**
     * 初始化 Banner
     */
    public void initBanner(List<ImageEntity2> mBannerItemList) {

        // The parameter shadows the field, so the field is reached through this; an empty or null
        // list clears the stored list instead of replacing it.
        if (mBannerItemList != null && mBannerItemList.size() > 0) {
            this.mBannerItemList = mBannerItemList;
            mBanner.a(this.mBannerItemList);
            mBanner.a(new GlideImageLoader());
            mBanner.a(new b_2() {
                @Override
                public void OnBannerClick(int position) {
                    if (ShopDetailActivity1.this.mBannerItemList.get(position).getForward_url() != null && !ShopDetailActivity1.this.mBannerItemList.get(position).getForward_url().isEmpty()) {
                        return;
                    }
                }
            });
            mBanner.a();
        } else {//隐藏banner
            // The list is cleared in place, so adapters or views holding the same reference see it
            // empty.
            this.mBannerItemList.clear();
            mBanner.b(this.mBannerItemList);
            mBanner.c();
        }
    }


    protected void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled so the shop's detail HTML can call the "listener"
        // bridge and keep page storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebImageListener webImageListener = new WebImageListener(this, SettingActivity.class);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /*设置滚动条不可见*/
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        // Exposes webImageListener to page scripts as window.listener; bindData registers the
        // bridge again before each detail load.
        mWebView.addJavascriptInterface(webImageListener, "listener");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link that starts with this prefix is swallowed: returning true without loading
                // keeps the current page in place.
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                } else {
                    //离开详情内容后不再向页面开放js接口
                    view.removeJavascriptInterface("listener");
                    // Any other link loads in this same view, and returning true stops the default
                    // handling from loading it a second time.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // handler.cancel runs after the super call, so a page with a certificate error
                // stops loading.
                super.onReceivedSslError(view, handler, error);
                //证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // INVISIBLE keeps the web view's space in the layout, so the sections below it do
                // not move up.
                mWebView.setVisibility(View.INVISIBLE);
            }

        });
    }

    /**
     * Both copies of each top-bar control go to this activity, and the switch in onClick merges
     * each pair into one case.
     */
    private void initListener() {
        goToTv.setOnClickListener(this);
        phoneIv.setOnClickListener(this);
        moerCommentTv.setOnClickListener(this);
        buyTv1.setOnClickListener(this);
        buyTv.setOnClickListener(this);
        customScrollView.setOnScrollListener(this);
        likeIv.setOnClickListener(this);
        likeIv1.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        shareIv1.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        backLayout1.setOnClickListener(this);

        // The refresh callbacks only toggle toolberLayout and start a reload; the pull-up
        // callbacks only log.
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
                Log.e("onPullingDown", fraction + "");
                // The toolbar shows only when the pull has fully returned to zero; any partial
                // pull hides it.
                if (fraction == 0) {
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
                if (fraction == 0f) {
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
                super.onRefresh(refreshLayout);
                // Hides the toolbar and reissues all four requests; hideLoading later ends the
                // refresh.
                toolberLayout.setVisibility(View.GONE);
                requestRefresh(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                toolberLayout.setVisibility(View.VISIBLE);
            }

            // Puts the toolbar back once the refresh finishes.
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
     * Buy, favourite, share and phone need a logged-in user and otherwise open the login screen.
     * Back, map navigation and more-reviews work without login.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
            case R.id.back_layout1:
                finish();
                break;
            case R.id.go_to_tv:
                AppActivityUtil.startActivityMapNavBaidu(this, mInfo);
                break;
            case R.id.id_button_submit:
            case R.id.id_button_submit1:
                // When logged in but mInfo is still null, nothing happens, because payment needs
                // the Shop object.
                if (PropertyPersistanceUtil.getIsLogined()) {
                    if (mInfo != null) {
                        AppActivityUtil.startActivityPayComfirm(this, mInfo.getVendor_id(),mInfo);
                    }
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }

                break;
            case R.id.like_iv:
            case R.id.like_iv1:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    // The same request serves both adding and removing; case 56 in handleMessage
                    // flips the local state when it succeeds.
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
            case R.id.moer_comment_tv:
                if (mInfo != null) {
                    AppActivityUtil.startActivityReviews(this, mInfo);
                }
                break;
            case R.id.phone_iv:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    if (mInfo != null) {
                        MessageUtil.getInstance().showPhoneCall(this, mInfo.getTelephone());
                    }
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // scrollY is mapped to a 0–1 scale over the first 400 pixels. For example, scrollY 200
        // gives 0.5, and (int)(255 × 0.5) gives alpha 127.
        float scale = scrollY / 400F;
        if (scale > 1.0) {
            scale = 1.0f;
        }

        int alpha = (int) (255 * scale);
        // The title stays hidden below 100 pixels even though its alpha there would already be
        // 0.25, then appears partly faded.
        if (scrollY < 100) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }

        titleLayout.setAlpha(scale);
        view.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

    }


    /**
     * The boolean argument is not used; every call reloads detail, favourite state, goods and
     * reviews for shopID.
     */
    @Override
    public void requestRefresh(boolean boo) {
        if (shopID == null) {
            return;
        }
        // One loading indicator covers all four requests; hideLoading and showMessage close it and
        // also end the pull-to-refresh.
        showLoading();
        requesVenderDetail();
        requestCollection();
        requestVendorGoods();
        requestReviewsList();
    }

    /**
     * 获取商户信息
     */
    private void requesVenderDetail() {
        // Requests the shop detail; case 31 in handleMessage casts the result to Shop and binds
        // it.
        mPresenter.requestDetail(Message.a(this, new Object[]{true}), shopID);
    }

    /**
     * 加载收藏结果
     */
    public void requestCollection() {
        // Skipped when logged out, so the favourite icon keeps its last state. The shop type is
        // sent as its enum ordinal.
        if (PropertyPersistanceUtil.getIsLogined()) {
            mPresenter.requestCollection(Message.a(this, new Object[]{true}), shopID, AppParamConst.COLLECTION_TYPE.SHOP.ordinal());
        }
    }

    /**
     * 收藏
     */
    public void requestAddCollection() {
        // The argument order here is type first and then shopID, the reverse of requestCollection.
        mPresenter.requestAddCollect(Message.a(this, new Object[]{true}),
                AppParamConst.COLLECTION_TYPE.SHOP.ordinal(), shopID);
    }

    /**
     * 获取分享直连
     */
    private void requesShareSession() {
        // Before a share request, the "APP_SHARE_DOMAIN" entry is set to the fixed share host
        // whenever it is missing or different.
        HttpUrl url = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        if (url == null || !url.toString().equals("http://share.shop-app.example:8000")) {
            //重置域名
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.shop-app.example:8000");
        }
        mPresenter.getShareSession(Message.a(this, new Object[]{true}), shopID, PropertyPersistanceUtil.getUid(), 1, null);
    }

    /**
     * 加载商户设置的商品列表
     */
    public void requestVendorGoods() {
        mPresenter.requestVendorGoods(Message.a(this, new Object[]{true}), shopID);
    }

    /**
     * 加载评论列表
     */
    public void requestReviewsList() {
        // Asks for three reviews; case 35 also trims the stored list to three.
        mPresenter.requestReviewsList(Message.a(this, new Object[]{true}), shopID, 3);
    }


    /**
     * The permissions object is built here, so it exists before the presenter that receives it.
     */
    @Override
    public ShopPresenter obtainPresenter() {
        mRxPermissions = new com.a.a.b_2(ShopDetailActivity1.this);
        return new ShopPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(ShopDetailActivity1.this);
    }

    /**
     * Ending the refresh here lets a pull-to-refresh stop spinning once loading ends.
     */
    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(ShopDetailActivity1.this);
        mRefreshLayout.finishRefreshing();
    }

    /**
     * Error messages close the loading state in the same way before showing the toast, so a failed
     * request does not leave the page stuck loading.
     */
    @Override
    public void showMessage(String message) {
        LoadingView.hideWaiting(ShopDetailActivity1.this);
        mRefreshLayout.finishRefreshing();
        ToastUtil.error(this, message);
    }

    /**
     * 处理请求结果
     *
     * @param message
     */
    @Override
    public void handleMessage(Message message) {
        // handleMessageDefault runs first for every message, then the switch handles this screen's
        // codes.
        handleMessageDefault(message);
        switch (message.a) {
            case 31://商户信息
                // A null result is ignored, so the data already shown stays.
                if (message.f != null) {
                    mInfo = (Shop) message.f;
                    bindData();
                }
                break;
            case 34://商品列表
                if (message.f != null) {
                    // Cleared before the size check, so an empty response also empties the
                    // recommended list.
                    recommentGoodList.clear();
                    List<Good> list = (List<Good>) message.f;
                    if (list != null && list.size() > 0) {
                        recommentGoodList.addAll(list);
                        venderDetailRecommendAdapter.notifyDataSetChanged();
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
            case 35://评论列表
                // A null or empty response hides the whole comment section; commentLayout is
                // checked for null before each visibility change.
                if (message.f != null) {
                    commentList.clear();
                    List<Comment> list = (List<Comment>) message.f;
                    if (list != null && list.size() > 0) {
                        // Keeps only the first three: a response of five comments stores positions
                        // 0 to 2.
                        if (list.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                commentList.add(list.get(i));
                            }
                        } else {
                            commentList.addAll(list);
                        }
                        venderCommentListAdapter.notifyDataSetChanged();
                        if (commentLayout != null) {
                            commentLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (commentLayout != null) {
                            commentLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (commentLayout != null) {
                        commentLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 32://收藏状态
                // The response sets the favourite state directly and redraws both like icons.
                if (message.f != null) {
                    mCollectionType = (Integer) message.f;
                    setCollectionImage();
                }
                break;
            case 56://收藏/取消收藏
                // The result is only checked for null; the state flips locally from 0 to 1, or
                // from any other value to 0.
                if (message.f != null) {
                    if (mCollectionType == 0) {
                        mCollectionType = 1;
                    } else {
                        mCollectionType = 0;
                    }
                    setCollectionImage();
                }
                break;
            case 57://分享
                // A non-null ShareSession opens the share dialog built from it.
                if (message.f != null) {
                    ShareSession shareSession = (ShareSession) message.f;
                    if (shareSession != null) {
                        ShareUtils shareUtils = new ShareUtils(this, shareSession);
                        shareUtils.showShareDialog();
                    } else {
                        ToastUtil.error(ShopDetailActivity1.this, "网络异常请稍后再试");
                    }
                }
                break;
        }

    }
}
