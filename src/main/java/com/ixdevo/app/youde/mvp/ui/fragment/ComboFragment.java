/*
 * Shows a combo deal's detail screen and fills it through a chain of presenter requests in which
 * each handled result starts the next: deal detail, then shop, then reviews, then collection
 * state, then a list of other deals loaded into the base class list. Two WebViews render the
 * deal's HTML detail and rules, and a scroll view with two matching tab bars ties section offsets
 * to scrolling. One tab bar is in the content and the other is pinned on top. Data loads lazily,
 * once, after initData has run and the fragment is visible to the user. The Good comes from
 * newInstance or setData, or from the arguments after a rebuild.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.app.utils.web.WebViewUtils;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.ComboPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.ComboActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ComboImageAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeShopServiceLabelAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ComboFragment extends BaseImmersionBarRefreshListFragment<ComboPresenter>
        implements
        View.OnClickListener,
        CustomScrollView.OnScrollListener,
        d_2 {

    /**
     * Built in initImageRecycle over the shared imageList, which setGoodInfo refills and then
     * notifies this adapter.
     */
    ComboImageAdapter comboImageAdapter;
    @BindView(R.id.webview_combo_info)
    WebView comboInfoWebView;
    @BindView(R.id.image_recycleview)
    RecyclerView imageRecycleView;
    @BindView(R.id.tv_discount_price)
    TextView discountPriceTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.comment_recycleview)
    RecyclerView commentRecycleView;
    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;
    @BindView(R.id.id_common_webview)
    WebView ruleWebView;
    @BindView(R.id.id_common_text13)
    TextView textView13;
    @BindView(R.id.rule_more)
    TextView ruleMore;
    @BindView(R.id.view_hover)
    CustomScrollView customScrollView;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.top_tl)
    TabLayout toptl;
    @BindView(R.id.top_tl_line)
    View topTlLine;
    @BindView(R.id.id_common_layout2)
    LinearLayout shopRuleLayout;
    @BindView(R.id.id_common_layout3)
    LinearLayout shopInfoLayout;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.iv_phone)
    ImageView phoneiv;
    @BindView(R.id.id_ratingbar)
    MyBaseRatingBar shopRating;
    @BindView(R.id.id_common_text6)
    TextView ratingTv;
    @BindView(R.id.tv_review)
    TextView reviewTv;
    @BindView(R.id.id_common_text7)
    TextView shopAddressTv;
    @BindView(R.id.id_common_text8)
    TextView disTv;
    @BindView(R.id.iv_shop)
    ImageView shopIv;
    @BindView(R.id.tv_shop_name)
    TextView shopTitleTv;
    @BindView(R.id.id_common_layout1)
    LinearLayout headlayout;
    @BindView(R.id.tv_shop_image_count)
    TextView shopImageCountTv;
    @BindView(R.id.id_common_layout9)
    LinearLayout id_common_layout9;
    @BindView(R.id.shop_service_label_recycle)
    RecyclerView serviceLabelRecycleView;

    private Good goodInfo;
    private CommentListAdapter commentListAdapter;
    private Shop shopInfo;
    private List<Comment> commentList;
    private List<Comment> currCommentList;
    private ComboActivity mActivity;
    private b_2 mRxPermissions;
    /**
     * Collection state received from the presenter and forwarded to the host activity by
     * setmCollectionType.
     */
    private Integer mCollectionType = 0;

    /**
     * Tab order matters: index 0, 1 and 2 map to the rule, shop and comment sections in both tab
     * bars' click handlers and in onScroll.
     */
    private final String[] mTitles = {
            "套餐规则", "商家信息", "用户评论"
    };

    /**
     * isInit is set only at the end of initData, and isLoad makes the lazy load in isCanLoadData
     * run at most once per instance.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private HomeShopServiceLabelAdapter serviceLabelAdapter;
    private List<String> serviceLabelList;
    /**
     * Backing list shared by reference with comboImageAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    List<ImageEntity2> imageList = new ArrayList<>();

    /**
     * Stores the Good both in the field and in the arguments, so a fragment rebuilt by the system
     * can still recover it in initData.
     */
    public static ComboFragment newInstance(Good goodInfo) {
        ComboFragment fragment = new ComboFragment();
        fragment.goodInfo = goodInfo;
        fragment.getArguments().putSerializable("goodInfo", goodInfo);
        return fragment;
    }

    public void setCollectionType(int collectionType) {
        this.mCollectionType = collectionType;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ComboActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (ComboActivity) context;
    }

    public void setData(Good info) {
        goodInfo = info;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_combo, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment the system rebuilt has no fields set; the good is in the arguments.
        if (goodInfo == null) {
            goodInfo = (Good) getArguments().getSerializable("goodInfo");
        }
        // Set before super.initData so that the base class setup already sees the value.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        initTap(tl);
        initTap(toptl);
        initListener();
        // Must run before setGoodInfo, which calls notifyDataSetChanged on comboImageAdapter
        // created here.
        initImageRecycle();
        initWebView(comboInfoWebView, false);
        // Only the rule WebView gets isSecond true, so only its page reaches this fragment's
        // resize method through the App name.
        initWebView(ruleWebView, true);
        comboInfoWebView.loadUrl("e");
        comboInfoWebView.loadUrl("e");
        setGoodInfo();
        initCommentRecycleView();
        initServiceLabelRecycleView();
        mRecyclerView.setNestedScrollingEnabled(false);

        // Marked last so that setUserVisibleHint, which may fire before the views exist, cannot
        // start a load early.
        isInit = true;
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Starts the first refresh only when both conditions hold: the views are initialised and the
     * page is visible to the user. Whichever of initData and setUserVisibleHint runs second
     * triggers it, and isLoad blocks any repeat.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if ((getUserVisibleHint()) && (!isLoad)) {
            requestRefresh(true);
            isLoad = true;
        }
    }

    /**
     * Renders the current Good and is called both at startup and again when the detail response
     * replaces goodInfo, so every step overwrites earlier content instead of appending.
     */
    private void setGoodInfo() {
        if (goodInfo == null) {
            return;
        }
        imageList.clear();
        if (goodInfo.getImagesList() != null) {
            imageList.addAll(goodInfo.getImagesList());
            comboImageAdapter.notifyDataSetChanged();
        }
        discountPriceTv.setText("￥" + NumberUtil.getNumberZero(goodInfo.getDiscount_price()));
        // The regular price arrives as a string and is parsed with Float.valueOf, so a non-numeric
        // value throws NumberFormatException here.
        priceTv.setText("￥" + NumberUtil.getNumberZero(Float.valueOf(goodInfo.getPrice())));
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间画线
        priceTv.getPaint().setAntiAlias(true);//防止边缘锯齿
        // Both bodies are HTML strings loaded with a null base URL, so relative links and images
        // in them have no base to resolve against.
        comboInfoWebView.loadDataWithBaseURL(null, goodInfo.getDetail(), "text/html", "utf-8", null);
        ruleWebView.loadDataWithBaseURL(null, goodInfo.getPrompt(), "text/html", "utf-8", null);
        // A null status leaves the button as the layout defines it; status 1 enables buying, and
        // any other value disables the button and shows the off-shelf text.
        if (goodInfo.getStatus() != null) {
            if (goodInfo.getStatus() != 1) {
                mSubmitButton.setText("已下架");
                mSubmitButton.setEnabled(false);
            } else {
                mSubmitButton.setText("买单");
                mSubmitButton.setEnabled(true);
            }
        }
    }

    private void initServiceLabelRecycleView() {
        serviceLabelList = new ArrayList<>();
        serviceLabelAdapter = new HomeShopServiceLabelAdapter(serviceLabelList);
        serviceLabelRecycleView.setLayoutManager(new AutoLineFeedLayoutManager(getActivity(), true));
        serviceLabelRecycleView.setAdapter(serviceLabelAdapter);
        serviceLabelRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the shop section. A null star level shows zero stars on the rating bar, and the image
     * count is written only when the shop has at least one image.
     */
    private void setShopData(Shop shop) {
        if (shop == null) {
            return;
        }
        nameTv.setText(shop.getName());
        shopTitleTv.setText(shop.getName());
        if (shop.getStar_level() != null) {
            shopRating.setRating(shop.getStar_level());
        } else {
            shopRating.setRating(0);
        }
        ratingTv.setText(shop.getStar_level() + "");
        shopAddressTv.setText(shop.getBusiness_area());
        GlideUtil.load(getActivity(), shopIv, shop.getIcon(), R.mipmap.ico_error);
        if (shop.getImagesList() != null && shop.getImagesList().size() > 0) {
            shopImageCountTv.setText("共" + shop.getImagesList().size() + "张");
        }
        // The stored location is kept as strings and parsed with Double.parseDouble when a
        // distance is shown.
        String lat = PropertyPersistanceUtil.getLocLat();//纬度
        String lng = PropertyPersistanceUtil.getLocLon();//经度
        Coordinate coordinate = shop.getCoordinate();
        // Distance appears only when a stored latitude exists and the shop's latitude is positive;
        // otherwise the text is cleared, so a stale distance never stays.
        if (lat != null && coordinate != null && coordinate.getLatitude() > 0) {
            LatLng currLatLog = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            LatLng shopLatLog = new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
            String distance = UIUtil.getInstance().getDistance(shopLatLog, currLatLog);
            disTv.setText("距离您" + distance);
        } else {
            disTv.setText("");
        }
        // Reads from the shopInfo field, which handleMessage assigns to this same Shop just before
        // calling. The labels are comma-separated, so a value like "A,B" becomes two chips, and
        // the list is cleared first so that a repeat response does not duplicate them.
        if (shopInfo.getService_label() != null) {
            String[] serviceLabelArray = shopInfo.getService_label().split(",");
            serviceLabelList.clear();
            serviceLabelList.addAll(Arrays.asList(serviceLabelArray));
            serviceLabelAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        customScrollView.setOnScrollListener(this);
        ruleMore.setOnClickListener(this);
        textView13.setOnClickListener(this);
        phoneiv.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        shopInfoLayout.setOnClickListener(this);
        id_common_layout9.setOnClickListener(this);
    }

    /**
     * Configures one of the two content WebViews. isSecond chooses which object is exposed to page
     * script: the fragment itself as App, for resize, or a WebImageListener as listener.
     */
    protected void initWebView(WebView webView, boolean isSecond) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//设置Web view是否支持DOM存储API
        webView.setHorizontalScrollBarEnabled(false);//禁掉WebView的横向滚动条
        WebImageListener imageListener = new WebImageListener(
                getActivity(), SettingActivity.class);
        if (isSecond) {
            webView.addJavascriptInterface(this, "App");
        } else {
            webView.addJavascriptInterface(imageListener, "listener");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, image click handling is attached and the page's body
                // height is reported back through App.resize.
                WebViewUtils.addImageClickListener(webView);
                webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no installed app handles the link, the exception is caught and the
                        // tap does nothing.
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancels the load on any SSL error instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // INVISIBLE hides the failed page but keeps its space in the layout, so the
                // section offsets computed in getLayoutHeight stay the same.
                webView.setVisibility(View.INVISIBLE);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
    }

    /**
     * Pixel height computed in resize from the page's reported height.
     */
    int webViewHeight;

    /**
     * Called from page script off the UI thread, so the work is posted with runOnUiThread. The CSS
     * height is scaled by screen density, plus 20 dp converted by AbScreenUtils.dp2px. For
     * example, 300 at density 2 gives 600 px plus that margin.
     */
    @JavascriptInterface
    public void resize(final float height) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewHeight = (int) (height * getResources().getDisplayMetrics().density) + AbScreenUtils.dp2px(getActivity(), 20);
            }
        });
    }


    /**
     * Builds the three section tabs with a custom view on one tab bar, and is called for both the
     * in-content bar and the pinned bar. The first tab starts highlighted, and the selection
     * listener recolours the tabs after that.
     */
    private void initTap(TabLayout tabLayout) {
        for (int i = 0; i < mTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles[i]));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_group_detail_tab);
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setTextColor(getResources().getColor(R.color.step_error_line_color));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setText(mTitles[i]);
            final int finalI = i;
            // The click goes on the custom view rather than through tab selection. It stops any
            // fling and scrolls to the section offset last computed in getLayoutHeight, which is 0
            // until the first scroll event has run.
            tab.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (finalI) {
                        case 0:
                            customScrollView.fling(0);
                            customScrollView.smoothScrollTo(0, ruleHeight);
                            break;
                        case 1:
                            customScrollView.fling(0);
                            customScrollView.smoothScrollTo(0, shopInfoHeight);
                            break;
                        case 2:
                            customScrollView.fling(0);
                            customScrollView.smoothScrollTo(0, commentHeight);
                            break;
                    }
                }
            });
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setTextColor(getResources().getColor(R.color.group_tab_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setTextColor(getResources().getColor(R.color.group_tab_normal_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initImageRecycle() {
        // A horizontal strip; setHasFixedSize lets item changes skip a full layout pass of the
        // RecyclerView itself.
        imageRecycleView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imageRecycleView.setHasFixedSize(true);
        imageRecycleView.setFocusableInTouchMode(false);
        comboImageAdapter = new ComboImageAdapter(imageList);
        imageRecycleView.setAdapter(comboImageAdapter);
        comboImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter was built on imageList, which is an
                // ArrayList.
                AppActivityUtil.startActivityImageViewPagerPreview(getActivity(), (ArrayList<ImageEntity2>) adapter.getData(), position);
            }
        });
    }

    /**
     * commentList is what the adapter shows, at most three items at first, and currCommentList
     * holds the full response, so "more" can expand in place.
     */
    private void initCommentRecycleView() {
        commentList = new ArrayList<>();
        currCommentList = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(commentList);
        a_2.a(commentRecycleView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        commentRecycleView.setAdapter(commentListAdapter);
        commentRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_text13:
                //列表点击更多
                if (commentList.size() == currCommentList.size()) {
                    ToastUtil.error(getActivity(), "没有更多了");
                    return;
                }
                commentList.clear();
                commentList.addAll(currCommentList);
                commentListAdapter.notifyDataSetChanged();
                break;
            case R.id.rule_more:
                // Expands the rule WebView from its layout height to WRAP_CONTENT so that the full
                // rules text becomes visible.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ruleWebView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ruleWebView.setLayoutParams(layoutParams);
                break;
            case R.id.iv_phone:
                //点击电话
                if (shopInfo == null) {
                    return;
                }
                MessageUtil.getInstance().showPhoneCall(getActivity(), shopInfo.getTelephone());
                break;
            case R.id.id_button_submit:
                //买单
                AppActivityUtil.startPackAndGroupPayComfirm(getActivity(), 2001, goodInfo.getGood_id(), goodInfo);
                break;
            case R.id.id_common_layout3:
                AppActivityUtil.startActivityShopDetail(getActivity(), shopInfo);
                break;
            case R.id.id_common_layout9:
                if (shopInfo == null) {
                    return;
                }
                AppActivityUtil.startActivityMapNavBaidu(getActivity(), shopInfo);
                break;
        }
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        mPresenter.requestComboDatail(Message.a(this, new Object[]{true}), goodInfo.getGood_id());
    }

    public void requestVendorDatail() {
        mPresenter.requestVendorDatail(Message.a(this, new Object[]{true}), goodInfo.getVendor_id());
    }

    public void getReviewsGroup() {
        mPresenter.requestReviewList(Message.a(this, new Object[]{true}), goodInfo.getGood_id(), goodInfo.getType());
    }

    /**
     * Sends the collection request only when isOperate is true, and passes the flag along in the
     * message's arguments.
     */
    public void requestCollection(boolean isOperate) {
        if (isOperate) {
            mPresenter.requestCollection(Message.a(this, new Object[]{isOperate}),
                    goodInfo.getGood_id(), 4);
        }
    }

    /**
     * 获取特惠商品列表
     */
    public void requestSpecialList() {
        mPresenter.requestSpecialList(Message.a(this, new Object[]{true}), getCityId());
    }

    /**
     * Uses the located city unless a related city is stored and non-empty, then maps the city name
     * to an id through the city database helper.
     */
    private String getCityId() {
        String mCurrentCity = PropertyPersistanceUtil.getLocCity();//获取定位城市
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
            mCurrentCity = PropertyPersistanceUtil.getRelateCity();//筛选关联的城市
        }
        return CityDaoHelper.getInstance().selectCityIdByName(mCurrentCity);
    }

    /**
     * Creates the base class list adapter before the presenter and hands it to the presenter along
     * with the permissions helper. Tapping an item opens that good's detail.
     */
    @Override
    public ComboPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new HomeProductAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getItem(position);
                AppActivityUtil.startActivityGoodDatail(getActivity(), good);
            }
        });
        return new ComboPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
    }

    /**
     * Also stops the refresh animation and the loading dialog, so a failed request does not leave
     * a spinner running.
     */
    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.error(getActivity(), message);
        mRefreshLayout.finishRefreshing();
        hideLoading();
    }

    /**
     * Runs the default handling first, then advances the chain. The step that receives a Good
     * requests the vendor, the Shop step requests the reviews, the review list step requests the
     * collection state, and the Integer step requests the other deals list. Each step issues its
     * next request even when its own object is null, so a missing result does not stop later
     * sections from loading.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 33:
                if (message.f != null) {
                    goodInfo = (Good) message.f;
                    setGoodInfo();
                }
                requestVendorDatail();
                break;
            case 30:
                if (message.f != null) {
                    shopInfo = (Shop) message.f;
                    setShopData(shopInfo);
                }
                getReviewsGroup();
                break;
            case 31:
                if (message.f != null) {
                    currCommentList.clear();
                    commentList.clear();
                    currCommentList.addAll((List<Comment>) message.f);
                    // Shows at most the first three comments. With seven, three are displayed and
                    // the header counts seven.
                    if (currCommentList.size() <= 3) {
                        commentList.addAll(currCommentList);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            commentList.add(currCommentList.get(i));
                        }
                    }
                    if (currCommentList != null && currCommentList.size() > 0) {
                        reviewTv.setText("用户评价（" + currCommentList.size() + "）");
                    }
                    commentListAdapter.notifyDataSetChanged();
                }
                requestCollection(true);
                break;
            case 32:
                if (message.f != null) {
                    mCollectionType = (Integer) message.f;
                    setmCollectionType();
                }
                requestSpecialList();
                break;

        }
    }

    /**
     * Forwards the collection state with the good id to the host activity, and does nothing while
     * the fragment is not attached.
     */
    public void setmCollectionType() {
        if (mActivity != null) {
            mActivity.setCollectionImage(goodInfo.getGood_id(), mCollectionType);
        }
    }

    /**
     * Shows the pinned tab bar once the header has scrolled out of view. The section offsets are
     * recomputed on every scroll because the WebView contents can change height after loading.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY > headlayout.getHeight()) {
            toptl.setVisibility(View.VISIBLE);
            topTlLine.setVisibility(View.VISIBLE);
        } else {
            toptl.setVisibility(View.INVISIBLE);
            topTlLine.setVisibility(View.INVISIBLE);
        }
        getLayoutHeight();
        // Checked from the bottom section up, so the deepest offset passed wins. With offsets 800,
        // 1400 and 2000, a scrollY of 1500 selects tab 1. Above 800 the selection is left
        // unchanged.
        if (scrollY >= commentHeight) {
            toptl.getTabAt(2).select();
        } else if (scrollY >= shopInfoHeight) {
            toptl.getTabAt(1).select();
        } else if (scrollY >= ruleHeight) {
            toptl.getTabAt(0).select();
        }
    }

    /**
     * Scroll positions of the rule, shop and comment sections, refreshed by getLayoutHeight and
     * used as targets by the tab clicks.
     */
    int ruleHeight;
    int shopInfoHeight;
    int commentHeight;

    private void getLayoutHeight() {
        // Header height plus the in-content tab bar, minus the pinned bar and a 0.6 dp line, so
        // scrolling here places the rule section just below the pinned bar.
        ruleHeight = headlayout.getHeight()
                + tl.getMeasuredHeight()
                - toptl.getMeasuredHeight()
                - AbScreenUtils.dp2px(getActivity(), 0.6f);
        // Each later offset adds the measured height of the section before it, and the comment
        // offset adds another 15 dp of spacing.
        shopInfoHeight = ruleHeight + shopRuleLayout.getMeasuredHeight();
        commentHeight = shopInfoHeight + shopInfoLayout.getMeasuredHeight()
                + AbScreenUtils.dp2px(getActivity(), 15);
    }

    @Override
    public void onDestroy() {
        // Releases the WebViews and the three RecyclerViews before the base class teardown runs.
        UIUtil.getInstance().clearWebViewResource(ruleWebView);
        UIUtil.getInstance().clearWebViewResource(comboInfoWebView);
        c_2.a(mRecyclerView);
        c_2.a(commentRecycleView);
        c_2.a(imageRecycleView);
        super.onDestroy();
        this.mRxPermissions = null;
    }

    public void setData(@Nullable Object data) {

    }
}
