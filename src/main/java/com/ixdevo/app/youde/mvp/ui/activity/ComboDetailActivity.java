/*
 * Shows one combo package: its images, prices, detail and rule HTML, the vendor's shop card,
 * service labels, comments, and a list of related shops from the base refresh list. Setup in
 * initData wires views and adapters, then requestRefresh sends the first presenter request. Each
 * reply handled in handleMessage stores data in goodInfo, shopInfo or the comment lists, fills
 * views and issues the next request. Two tab bars, one inline and one pinned at the top, scroll to
 * sections whose offsets getLayoutHeight derives from measured layout heights on every scroll
 * callback.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.ixdevo.app.youde.app.utils.AppParamConst;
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
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ComboImageAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeShopServiceLabelAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Every click listener set in initListener points at this activity, so onClick dispatches by view
 * id; scroll callbacks drive the pinned tab bar, and presenter replies arrive in handleMessage.
 */
public class ComboDetailActivity extends BaseImmersionBarRefreshListActivity<ComboPresenter> implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2 {

    /**
     * Created in initImageRecycle over imageList, which setGoodInfo refills before notifying this
     * adapter.
     */
    ComboImageAdapter comboImageAdapter;
    @BindView(R.id.top_tl)
    TabLayout toptl;
    @BindView(R.id.view_hover)
    CustomScrollView customScrollView;
    @BindView(R.id.id_common_layout1)
    LinearLayout headlayout;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_webview)
    WebView ruleWebView;
    @BindView(R.id.rule_more)
    TextView ruleMore;
    @BindView(R.id.tv_discount_price)
    TextView discountPriceTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.webview_combo_info)
    WebView comboInfoWebView;
    @BindView(R.id.iv_shop)
    ImageView shopIv;
    @BindView(R.id.tv_shop_name)
    TextView shopTitleTv;
    @BindView(R.id.id_ratingbar)
    MyBaseRatingBar shopRating;
    @BindView(R.id.id_common_text6)
    TextView ratingTv;
    @BindView(R.id.id_common_text7)
    TextView shopAddressTv;
    @BindView(R.id.tv_shop_image_count)
    TextView shopImageCountTv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.id_common_text8)
    TextView disTv;
    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;
    @BindView(R.id.iv_phone)
    ImageView phoneiv;
    @BindView(R.id.id_common_layout3)
    LinearLayout shopInfoLayout;
    @BindView(R.id.id_common_text13)
    TextView textView13;
    @BindView(R.id.comment_recycleview)
    RecyclerView commentRecycleView;
    @BindView(R.id.image_recycleview)
    RecyclerView imageRecycleView;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.id_common_layout2)
    LinearLayout shopRuleLayout;
    @BindView(R.id.top_tl_line)
    View topTlLine;
    @BindView(R.id.shop_service_label_recycle)
    RecyclerView serviceLabelRecycleView;
    @BindView(R.id.tv_review)
    TextView reviewTv;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private ComboActivity mActivity;
    private b_2 mRxPermissions;
    /**
     * commentList backs the adapter and holds only what is shown (at most three until expanded);
     * currCommentList keeps every comment from the last review reply.
     */
    private List<Comment> commentList;
    private List<Comment> currCommentList;
    CommentListAdapter commentListAdapter;
    /**
     * Stays null until a combo detail reply carries a Good; the vendor, review, collection and
     * submit paths all call methods on it, so they depend on that reply having arrived.
     */
    private Good goodInfo;
    private Shop shopInfo;
    /**
     * Read from the launching intent in initParams and sent with every combo detail request.
     */
    int mId = 0;
    private Integer mCollectionType = 0;
    /**
     * Tab order matters: initTap maps index 0, 1, 2 to ruleHeight, shopInfoHeight and
     * commentHeight, and onScroll selects tabs by the same indexes.
     */
    private final String[] mTitles = {"套餐规则", "商家信息", "用户评论"};

    /**
     * Only stores the value; nothing on screen changes until setmCollectionType is called.
     */
    public void setCollectionType(int collectionType) {
        mCollectionType = collectionType;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_dateil_combo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData runs, so any base setup that reads this field already
        // sees 0.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // Order matters: mId must be read before requestRefresh sends it, and every adapter must
        // exist before replies notify it. setGoodInfo does nothing here because goodInfo is still
        // null.
        initParams();
        initToolbar();
        initTap(tl);
        initTap(toptl);
        initListener();
        initImageRecycle();
        initWebView(comboInfoWebView, false);
        initWebView(ruleWebView, true);
        setGoodInfo();
        initCommentRecycleView();
        initServiceLabelRecycleView();
        requestRefresh(true);
        // mRecyclerView comes from the base class; nested scrolling is turned off on it, as on the
        // other lists, while they sit inside customScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initParams() {
        // A missing extra gives 0, and the detail request is then sent with id 0.
        mId = getIntent().getIntExtra("info_id", 0);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
    }

    /**
     * Does nothing while goodInfo is null; otherwise fills images, title, prices and both WebViews
     * from the stored Good.
     */
    private void setGoodInfo() {
        if (null != goodInfo) {
            imageList.clear();
            if (goodInfo.getImagesList() != null) {
                imageList.addAll(goodInfo.getImagesList());
                comboImageAdapter.notifyDataSetChanged();
            }
            mToolBarView.setTitle(goodInfo.getName());
            // Float.valueOf parses the price string, so a non-numeric price throws
            // NumberFormatException here.
            discountPriceTv.setText("￥" + NumberUtil.getNumberZero(goodInfo.getDiscount_price()));
            priceTv.setText("最高门市价￥" + NumberUtil.getNumberZero(Float.valueOf(goodInfo.getPrice())));
            // Re-registers "listener" before loading the detail HTML, because
            // shouldOverrideUrlLoading removes that interface whenever the page navigates
            // elsewhere.
            comboInfoWebView.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
            // With a null base URL, both views render the HTML strings from the Good directly.
            comboInfoWebView.loadDataWithBaseURL(null, goodInfo.getDetail(), "text/html", "utf-8", null);
            ruleWebView.loadDataWithBaseURL(null, goodInfo.getPrompt(), "text/html", "utf-8", null);
        }
    }


    private List<String> serviceLabelList;
    private HomeShopServiceLabelAdapter serviceLabelAdapter;

    /**
     * Horizontal list over serviceLabelList; setShopData replaces its contents when a shop reply
     * carries labels.
     */
    private void initServiceLabelRecycleView() {
        serviceLabelList = new ArrayList<>();
        serviceLabelAdapter = new HomeShopServiceLabelAdapter(serviceLabelList);
        a_2.a(serviceLabelRecycleView, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        serviceLabelRecycleView.setAdapter(serviceLabelAdapter);
        serviceLabelRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Ignores a null shop. A null star level sets the bar to 0, but ratingTv gets plain string
     * concatenation, so it shows the text null.
     */
    private void setShopData(Shop shopInfo) {
        if (null != shopInfo) {
            nameTv.setText(shopInfo.getName());
            shopTitleTv.setText(shopInfo.getName());
            if (shopInfo.getStar_level() != null) {
                shopRating.setRating(shopInfo.getStar_level());
            } else {
                shopRating.setRating(0.0f);
            }
            ratingTv.setText("" + shopInfo.getStar_level());
            shopAddressTv.setText(shopInfo.getAddress());
            GlideUtil.load(this, shopIv, shopInfo.getIcon(), R.mipmap.ico_error);
            // The image count text is only written for a non-empty list; otherwise the view keeps
            // whatever it held before.
            if (shopInfo.getImagesList() != null && shopInfo.getImagesList().size() > 0)
                shopImageCountTv.setText("共" + shopInfo.getImagesList().size() + "张");
            String lat = PropertyPersistanceUtil.getLocLat();
            String lon = PropertyPersistanceUtil.getLocLon();
            Coordinate coordinate = shopInfo.getCoordinate();
            // Distance is shown only when a stored latitude exists and the shop latitude is
            // positive; a shop at latitude 0 or in the southern hemisphere gets an empty distance.
            // point1 is the shop, point2 the stored location.
            if (lat != null && coordinate != null && coordinate.getLatitude() > 0) {
                LatLng point2 = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                LatLng point1 = new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
                String distance = UIUtil.getInstance().getDistance(point1, point2);
                disTv.setText("距离您" + distance);
            } else {
                disTv.setText("");
            }

            // A null label list leaves the previous labels in place; a non-null one replaces them
            // all.
            if (shopInfo.getLabelList() != null) {
                serviceLabelList.clear();
                serviceLabelList.addAll(shopInfo.getLabelList());
                serviceLabelAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initListener() {
        customScrollView.setOnScrollListener(this);
        ruleMore.setOnClickListener(this);
        textView13.setOnClickListener(this);
        phoneiv.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        shopInfoLayout.setOnClickListener(this);
    }

    /**
     * Enables JavaScript and DOM storage. With appImplemetns true the activity itself is exposed
     * as App, which is how resize gets called; otherwise a WebImageListener is exposed as
     * listener. Only ruleWebView is set up with true.
     */
    protected void initWebView(WebView mWebView, boolean appImplemetns) {

        WebSettings textSettings = mWebView.getSettings();
        textSettings.setJavaScriptEnabled(true);
        textSettings.setDomStorageEnabled(true);

        WebImageListener listener = new WebImageListener(this, SettingActivity.class);
        if (appImplemetns)
        {
            mWebView.addJavascriptInterface(this, "App");
        } else {
            mWebView.addJavascriptInterface(listener, "listener"); //1.添加一个对象, 让JS可以访问Android,2.JS接口名称
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Once a page finishes, image click hooks are injected, then the page's body
                // height in CSS pixels is passed to App.resize.
                WebViewUtils.addImageClickListener(mWebView);
                mWebView.loadUrl("javascript:App.resize(document.body" +
                        ".getBoundingClientRect().height)");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true in every case, so no link ever leaves this view for a browser.
                // Other URLs drop the listener interface and load in place; URLs under the fixed
                // prefix are neither loaded nor handed off, so tapping them does nothing.
                if (!url.startsWith("https://www.diycode.cc/topics/")) {
                    view.removeJavascriptInterface("listener");//离开详情内容后不再向页面开放js接口
                    view.loadUrl(url);//强制在当前 WebView 中加载 url
                }
                return true;//是否应该覆盖加载这个 url ， 默认false  true,效果对于超链接不启动系统浏览器
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // super runs first, then the handler is cancelled, so a page with a certificate
                // error does not load.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // INVISIBLE rather than GONE, so the view keeps its layout space and the section
                // offsets stay the same.
                mWebView.setVisibility(View.INVISIBLE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {

            }
        });

    }

    /**
     * Height in physical pixels reported by the last resize call; 0 until the rule page has
     * finished loading.
     */
    int webViewHeight;

    /**
     * Called by page script off the UI thread, so the work is posted to the UI thread. Only
     * ruleWebView exposes this object as App, so the height stored here comes from the rule page.
     * Example: 500 CSS px at density 3.0 gives 1500 px.
     */
    @JavascriptInterface
    public void resize(final float height) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {//必须放到主线程去更新
                int webViewHeight = (int) (height * getResources().getDisplayMetrics().density);
                ComboDetailActivity.this.webViewHeight = webViewHeight;
            }
        });
    }

    /**
     * Used for both tl and toptl. Each tab gets a custom view whose click scrolls to a section
     * offset; those offsets are only computed in getLayoutHeight during onScroll, so before the
     * first scroll they are all 0 and every tab scrolls to the top.
     */
    private void initTap(TabLayout tl) {
        for (int i = 0; i < mTitles.length; i++) {
            tl.addTab(tl.newTab().setText(mTitles[i]));
            TabLayout.Tab tab = tl.getTabAt(i);
            tab.setCustomView(R.layout.item_group_detail_tab);
            if (i == 0)
                ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setTextColor(getResources().getColor(R.color.step_error_line_color));
            ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setText(mTitles[i]);
            // Copied into an effectively final local so the anonymous listener can capture this
            // loop's index.
            int finalI = i;
            tab.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (finalI) {
                        case 0:
                            customScrollView.smoothScrollTo(0, ruleHeight);
                            break;
                        case 1:
                            customScrollView.smoothScrollTo(0, shopInfoHeight);
                            break;
                        case 2:
                            customScrollView.smoothScrollTo(0, commentHeight);
                            break;
                    }
                }
            });
        }
        // Selection only recolours the label text; scrolling is handled by the custom view click
        // listeners above.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    /**
     * Shared with comboImageAdapter, so it must be changed in place and followed by a notify call.
     */
    List<ImageEntity2> imageList = new ArrayList<>();

    private void initImageRecycle() {
        imageRecycleView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageRecycleView.setHasFixedSize(true);
        imageRecycleView.setFocusableInTouchMode(false);
        comboImageAdapter = new ComboImageAdapter(imageList);
        imageRecycleView.setAdapter(comboImageAdapter);
        comboImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * The adapter holds commentList, not currCommentList, so expanding comments means copying into
     * commentList.
     */
    private void initCommentRecycleView() {
        commentList = new ArrayList<>();
        currCommentList = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(commentList);
        a_2.a(commentRecycleView, new LinearLayoutManager(this,  LinearLayoutManager.VERTICAL, false));
        commentRecycleView.setAdapter(commentListAdapter);
        commentRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    /**
     * Every branch here depends on data from earlier replies: shopInfo for the shop and phone
     * clicks, goodInfo for submit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_common_layout3:
                AppActivityUtil.startActivityShopDetail(ComboDetailActivity.this, shopInfo);
                break;
            case R.id.iv_phone:
                MessageUtil.getInstance().showPhoneCall(ComboDetailActivity.this, shopInfo.getTelephone());
                break;
            case R.id.rule_more://查看详情
                // Grows the rule view to the height reported by resize; before resize has run the
                // height is 0.
                LinearLayout.LayoutParams ruleParams = (LinearLayout.LayoutParams) ruleWebView.getLayoutParams();
                ruleParams.height = webViewHeight;
                ruleWebView.setLayoutParams(ruleParams);
                break;
            case R.id.id_common_text13://查看更多评论
                // Equal sizes mean everything is already shown, either because there were three or
                // fewer comments or because they were already expanded, so a toast is shown
                // instead.
                if (commentList.size() == currCommentList.size()) {
                    ToastUtil.error(ComboDetailActivity.this, "没有更多了");
                } else {
                    commentList.clear();
                    commentList.addAll(currCommentList);
                    commentListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.id_button_submit://确定下单
                // Opens the confirm page with request code 2001, passing both the good id and the
                // whole Good.
                AppActivityUtil.startPackAndGroupPayComfirm(ComboDetailActivity.this, 2001, goodInfo.getGood_id(), goodInfo);
                break;
        }
    }

    /**
     * pullToRefresh is not used; every refresh resends the detail request for mId and so restarts
     * the whole reply chain.
     */
    @Override
    public void requestRefresh(boolean pullToRefresh) {
        mPresenter.requestComboDatail(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), mId);
    }

    public void requestVendorDatail() {
        mPresenter.requestVendorDatail(me.jessyan.art.mvp.Message.a(this, new Object[]{true}),
                goodInfo.getVendor_id());
    }

    public void getReviewsGroup() {
        mPresenter.requestReviewList(me.jessyan.art.mvp.Message.a(this, new Object[]{true}),
                goodInfo.getGood_id(), goodInfo.getType());
    }

    /**
     * Sends nothing when pullToRefresh is false; the collection type is the ordinal of PACK.
     */
    public void requestCollection(boolean pullToRefresh) {
        if (pullToRefresh)
            mPresenter.requestCollection(me.jessyan.art.mvp.Message.a(this, new Object[]{pullToRefresh}), goodInfo.getGood_id(), AppParamConst.COLLECTION_TYPE.PACK.ordinal());
    }


    public void requestSpecialList() {
        mPresenter.requestSpecialList(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), getCityId());
    }

    /**
     * 获取当前城市编码
     */
    private String getCityId() {
        // A non-empty related city takes priority over the located city; the chosen name is then
        // looked up in the city table to get the id.
        String locCity = PropertyPersistanceUtil.getLocCity();
        String city = !StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity()) ? PropertyPersistanceUtil.getRelateCity() : locCity;
        return CityDaoHelper.getInstance().selectCityIdByName(city);
    }

    /**
     * Also builds mAdapter, the base class's related-shop list. Item type 0 opens shop detail;
     * types 3 and 4 open group-buy detail during a flash sale and the combo screen otherwise;
     * every other type is ignored.
     */
    @Override
    public ComboPresenter obtainPresenter() {
        mRxPermissions = new b_2(ComboDetailActivity.this);
        mAdapter = new HomeProductAdapter(new ArrayList<Shop>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (((Shop) adapter.getItem(position)).getItemType() == 0) {
                    AppActivityUtil.startActivityShopDetail(ComboDetailActivity.this, (Shop) adapter.getItem(position));
                } else if (((Shop) adapter.getItem(position)).getItemType() == 3 || ((Shop) adapter.getItem(position)).getItemType() == 4) {
                    Shop shop = (Shop) adapter.getItem(position);
                    if (shop.getActivity_status() != null && shop.getActivity_status() == AppParamConst.ACTIVITY_STATUS.FLASH_SALE.ordinal()) {
                        AppActivityUtil.startActivityGroupBuyDetail(ComboDetailActivity.this, shop.getGood_id());
                    } else {
                        AppActivityUtil.startActivityComboActivity(ComboDetailActivity.this, shop.getVendor_id(), shop.getGood_id());
                    }
                }
            }
        });
        return new ComboPresenter(a_2.a(this), mAdapter,
                mRxPermissions);
    }

    /**
     * Paired with hideLoading, which also ends the pull-to-refresh animation, as showMessage does
     * after an error toast.
     */
    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(ComboDetailActivity.this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(ComboDetailActivity.this, message);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        // Default handling runs before the reply-specific branches below.
        handleMessageDefault(message);
        switch (message.a) {
            // The cast to Shop happens only for a non-null value; the review request follows in
            // every case.
            case 30: // 商家信息
                if (null != message.f) {
                    shopInfo = (Shop) message.f;
                    setShopData(shopInfo);
                }
                getReviewsGroup();
                break;
            case 31: // 评论列表
                if (null != message.f) {
                    currCommentList.clear();
                    commentList.clear();
                    currCommentList.addAll((List<Comment>) message.f);
                    // Only the first three comments are shown at first. Example: 5 fetched gives 3
                    // in commentList and a header reading 用户评价（5）; an empty list leaves the header
                    // unchanged.
                    if (currCommentList.size() <= 3) {
                        commentList.addAll(currCommentList);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            commentList.add(currCommentList.get(i));
                        }
                    }
                    if (null != currCommentList && currCommentList.size() > 0)
                        reviewTv.setText("用户评价（" + currCommentList.size() + "）");
                    commentListAdapter.notifyDataSetChanged();
                }
                requestCollection(true);
                break;
            case 32:  //取收藏的状态
                if (null != message.f) {
                    mCollectionType = (Integer) message.f;
                    setmCollectionType();
                }
                requestSpecialList();
                break;
            // The replies form a chain: combo detail, then vendor, then reviews, then collection
            // state, then the special list. Each step issues the next request even when its
            // payload is null, except that the vendor request waits for a known good.
            case 33: // 套餐详情
                if (null != message.f) {
                    goodInfo = (Good) message.f;
                    setGoodInfo();
                }
                if (null != goodInfo)
                    requestVendorDatail();
                break;
        }
    }

    /**
     * Forwards to mActivity only when it is non-null, and then reads the good id from goodInfo.
     */
    public void setmCollectionType() {
        if (null != mActivity)
            mActivity.setCollectionImage(goodInfo.getGood_id(), mCollectionType);
    }

    /**
     * Scroll offsets of the three sections, rewritten by getLayoutHeight on every onScroll call.
     */
    int ruleHeight;
    int commentHeight;
    int shopInfoHeight;

    /**
     * x is compared with vertical offsets. The pinned bar appears once the header has scrolled
     * away, and tabs are checked from the lowest section up, so the deepest passed section wins;
     * above ruleHeight no tab changes.
     */
    @Override
    public void onScroll(int x) {
        if (x > headlayout.getHeight()) {
            toptl.setVisibility(View.VISIBLE);
            topTlLine.setVisibility(View.VISIBLE);
        } else {
            toptl.setVisibility(View.INVISIBLE);
            topTlLine.setVisibility(View.INVISIBLE);
        }
        getLayoutHeight();
        if (x >= commentHeight)
            toptl.getTabAt(2).select();
        else if (x >= shopInfoHeight)
            toptl.getTabAt(1).select();
        else if (x >= ruleHeight)
            toptl.getTabAt(0).select();
    }

    private void getLayoutHeight() {
        // The pinned bar's height is subtracted so a section lands just under it, along with 0.6dp
        // for the divider. Example: header 600, tl 120, toptl 120 and 0.6dp at density 3 (about 2
        // px) give roughly 598.
        ruleHeight = headlayout.getHeight() +
                tl.getMeasuredHeight() -
                toptl.getMeasuredHeight() -
                AbScreenUtils.dp2px(this, 0.6f);
        // Each later section starts after the one above it; the comment offset also adds 15dp.
        shopInfoHeight = ruleHeight + shopRuleLayout.getMeasuredHeight();
        commentHeight = shopInfoHeight + shopInfoLayout.getMeasuredHeight() + AbScreenUtils.dp2px(this, 15f);
    }


    @Override
    public void onDestroy() {
        // WebViews and lists are cleaned up before super.onDestroy, and the permissions reference
        // is dropped only after it.
        UIUtil.getInstance().clearWebViewResource(ruleWebView);
        UIUtil.getInstance().clearWebViewResource(comboInfoWebView);
        c_2.a(mRecyclerView);
        c_2.a(commentRecycleView);
        c_2.a(imageRecycleView);
        super.onDestroy();
        this.mRxPermissions = null;
    }
}
