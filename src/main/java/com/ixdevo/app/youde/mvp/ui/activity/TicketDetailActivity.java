/*
 * Shows one voucher's detail: it reads the voucher and shop ids from the launching intent, asks
 * the presenter for the detail, and fills the banner, prices, badges, vendor block, distance and
 * an HTML prompt from the returned Product. Replies come back through handleMessage, and each
 * reply starts the next request, so the detail, the other discounts and the collection state are
 * fetched in that order. mInfo holds the last loaded product and the click handlers read it, so
 * the rating, phone, address and text-detail taps do nothing until a detail has arrived. The order
 * button opens order confirmation with request code 2001, and a successful result reloads the
 * detail.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.app.utils.web.WebViewUtils;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.ProductPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ProductListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * ================================================
 * 卡券详情
 * ================================================
 */
public class TicketDetailActivity extends BaseImmersionBarRefreshListActivity<ProductPresenter> implements View.OnClickListener, d_2 {

    /**
     * Voucher id sent with every presenter request; it is 0 when the intent carries no info_id.
     */
    private Integer mId = null;
    /**
     * Shop id passed to the other-discount request and forwarded when a listed product opens
     * another detail page.
     */
    private Integer mShopId = null;
    /**
     * 0 means not collected and 1 collected; it picks the toolbar's right icon and which flag a
     * tap on that icon sends.
     */
    private Integer mCollectionType = 0;
    private String mUrl = null;
    private boolean mIsBuyable = true;
    /**
     * Rating shown before any detail loads; setData replaces it with the vendor's level, or 5 when
     * the vendor has none.
     */
    private Float star_level = 5.0f;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_webview)
    WebView mWebView;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_common_imageview1)
    ImageView mBannerImageView;
    @BindView(R.id.id_common_button)
    TextView mButton;
    @BindView(R.id.id_common_text1)
    SuperTextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_text3)
    TextView mTextView3;
    @BindView(R.id.id_common_text4)
    TextView mTextView4;
    @BindView(R.id.id_common_icon1)
    SuperTextView mIconView1;
    @BindView(R.id.id_common_icon2)
    SuperTextView mIconView2;
    @BindView(R.id.id_common_layout5)
    RelativeLayout mRatingbarLayout;
    @BindView(R.id.id_ratingbar)
    MyBaseRatingBar mRatingBar;
    @BindView(R.id.id_common_text5)
    SuperTextView mTextView5;
    @BindView(R.id.id_common_imageview2)
    ImageView mPhoneCallImageView;
    @BindView(R.id.id_common_text6)
    TextView mTextView6;
    @BindView(R.id.id_common_text7)
    TextView mTextView7;
    @BindView(R.id.id_common_text8)
    TextView mTextView8;
    @BindView(R.id.id_common_text9)
    TextView mTextView9;
    @BindView(R.id.id_common_layout9)
    RelativeLayout mLocationLayout;
    @BindView(R.id.id_common_text10)
    SuperTextView mTextView10;

    @BindView(R.id.id_common_text11)
    TextView getmTextView11;
    private b_2 mRxPermissions;

    /**
     * Passed to the immersion bar setup in initImmersionBar.
     */
    @BindView(R.id.id_common_view)
    View view;

    /**
     * Refresh flag of the latest requestRefresh, reused by the follow-up requests that
     * handleMessage chains after each reply.
     */
    private boolean isPullToRefresh;
    /**
     * Last loaded product; it stays null until a detail reply carries one, and a reply without one
     * keeps the previous value.
     */
    private Product mInfo;

    /**
     * Must run before requestRefresh, because every request sends mId.
     */
    protected void initParams() {
        mId = IntentUtil.getIntentInteger(getIntent(), "info_id", 0);
        mShopId = IntentUtil.getIntentInteger(getIntent(), "category_id", 0);
        mIsBuyable = IntentUtil.getIntentBool(getIntent(), "info_content", mIsBuyable);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        requestPermissions();
        // Parameters, toolbar and views are set up before the first request, so setData finds
        // mToolBarView and the bound views ready when the reply arrives.
        initParams();
        initToolbar();
        initView();
        setListener();
        requestRefresh(true);
    }

    private void initToolbar() {
        // Kept in a field because setCollectionImage later swaps its right icon.
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("卡券详情");
    }

    protected void initView() {
        // Pull-to-refresh is turned off, so reloads come only from requestRefresh calls.
        mRefreshLayout.setEnableRefresh(false);
        initWebView();
        mRatingBar.setRating(star_level);
    }

    protected void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Exposed to page script as listener; a followed link removes it and setData adds it again
        // before loading the prompt.
        WebImageListener webImageListener = new WebImageListener(this, SettingActivity.class);
        mWebView.addJavascriptInterface(webImageListener, "listener");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including pages reached through followed links.
                WebViewUtils.addImageClickListener(mWebView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps followed links inside this WebView instead of handing them
                // to another app. They get no js interface.
                view.removeJavascriptInterface("listener");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel(); // 拒绝无效证书
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // INVISIBLE hides the failed page but keeps its space in the layout.
                mWebView.setVisibility(View.INVISIBLE);
            }
        });

        // Both callbacks are empty, so progress and page titles are ignored.
        WebChromeClient webChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        };
        mWebView.setWebChromeClient(webChromeClient);

        StringUtils.isTrimEmpty(mUrl);
    }

    protected void setListener() {
        // Every listener is this activity, so all taps arrive in onClick.
        mRatingbarLayout.setOnClickListener(this);
        mPhoneCallImageView.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mTextView10.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ticket_detail;
    }

    @Override
    public void onClick(View v) {
        // The toolbar right-image case is reached because setCollectionImage registers this
        // activity as that icon's listener.
        switch (v.getId()) {
            case R.id.id_toolbar_rightimage:
                // Sends the opposite of the current state: flag 0 when collected (1), flag 1 when
                // not collected (0).
                requestAddCollection(mCollectionType == 1 ? 0 : 1);
                break;
            case R.id.id_common_layout5://评价列表
                if (mInfo == null || mInfo.getVendor_id() == null) {
                    return;
                }
                AppActivityUtil.startActivityCommentList(TicketDetailActivity.this, mInfo.getVendor_id());
                break;
            case R.id.id_common_imageview2://打电话
                if (mInfo == null || mInfo.getVendor() == null) {
                    return;
                }
                MessageUtil.getInstance().showPhoneCall(this, mInfo.getVendor().getTelephone());
                break;
            case R.id.id_common_layout9://商家地址
                if (mInfo == null) {
                    return;
                }
                AppActivityUtil.startActivityMapNavBaidu(this, mInfo.getVendor());
                break;
            case R.id.id_common_text10://查看图文详情
                if (mInfo == null) {
                    return;
                }
                AppActivityUtil.startActivityWeb(this, "图文详情", null, mInfo.getDetail());
                break;
            case R.id.id_common_button://立即下单
                // Request code 2001 is checked in onActivityResult to reload the detail after an
                // order.
                AppActivityUtil.startActivityOrderComfirm(this, 2001, mId, mInfo);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2001) {
            /**请求刷新详情*/
            requestRefresh(true);
        }
    }

    public void setData() {
        // A missing product is shown as taken off sale: the order button is disabled, relabelled
        // and given another background, and the rest of the page is left as it was.
        if (mInfo == null) {
            mButton.setEnabled(false);
            mButton.setText("已下架");
            mButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
            return;
        }
        // A null or 0 collect flag counts as not collected; any other value counts as collected.
        if (mInfo.getIs_collect() == null || mInfo.getIs_collect() == 0) {
            mCollectionType = 0;
        } else {
            mCollectionType = 1;
        }
        setCollectionImage();
        GlideUtil.load(this, mBannerImageView, mInfo.getIcon());
        if (mInfo.getIs_cancel()) {
            mIconView1.setVisibility(View.VISIBLE);
        } else {
            mIconView1.setVisibility(View.GONE);
        }
        // The free-appointment badge needs the exact string 1; any other value, including null,
        // hides it.
        if ("1".equals(mInfo.getFree_appointment())) {
            mIconView2.setVisibility(View.VISIBLE);
        } else {
            mIconView2.setVisibility(View.GONE);
        }
        mTextView1.a(mInfo.getName());
        mTextView1.c(mInfo.getDescription());
        mTextView2.setText(String.valueOf(mInfo.getDiscount_price()));
        //门市价，添加删除线
        String price = "\u00A0门市价：¥" + mInfo.getPrice();
        SpannableString ss = new SpannableString(price);
        int index = "\u00A0门市价：".length();
        ss.setSpan(new StrikethroughSpan(), index, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView3.setText(ss);
        mTextView4.setText("已售：" + mInfo.getSales_count());
        // Without a vendor the method stops here, so rating, reviews, vendor details, distance and
        // the HTML prompt keep their earlier values.
        if (mInfo.getVendor() == null) return;
        mRatingBar.setRating(mInfo.getVendor().getStar_level() == null ? 5.0f : mInfo.getVendor().getStar_level().floatValue());
        // A null review count shows as 0条评价.
        mTextView5.d(mInfo.getVendor().getReviews_count() == null ? 0 + "条评价" : mInfo.getVendor().getReviews_count() + "条评价");
        mTextView7.setText(mInfo.getVendor().getName());
        mTextView8.setText("营业时间:" + mInfo.getVendor().getBusiness_hours());
        mTextView9.setText(mInfo.getVendor().getAddress());
        String lat = PropertyPersistanceUtil.getLocLat();
        String lon = PropertyPersistanceUtil.getLocLon();
        Coordinate coordinate  = mInfo.getVendor().getCoordinate();
        // Distance is shown only when a stored latitude and the vendor coordinate both exist;
        // otherwise the text is cleared.
        if(lat!=null&&coordinate!=null){
            LatLng mLatLng=new LatLng(Double.parseDouble(lat),Double.parseDouble(lon));
            LatLng shopLatLng=new LatLng(coordinate.getLatitude(),coordinate.getLongitude());
            String distance = UIUtil.getInstance().getDistance(shopLatLng ,mLatLng);
            getmTextView11.setText(distance);
        }else{
            getmTextView11.setText("");
        }
        // The prompt is loaded as inline HTML in UTF-8 with no base URL, with the interface that
        // a followed link removes registered again.
        mWebView.addJavascriptInterface(new WebImageListener(this, SettingActivity.class), "listener");
        mWebView.loadDataWithBaseURL(null, mInfo.getPrompt(), "text/html", "utf-8", null);
    }

    public void setCollectionImage() {
        // null counts as not collected, the same as 0.
        if (mCollectionType == null || mCollectionType == 0) {
            mToolBarView.setRightImage(R.mipmap.ico_shop_nulike, this);
        } else {
            mToolBarView.setRightImage(R.mipmap.ico_shop_like, this);
        }
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // Kept so that the requests chained after each reply reuse the same flag.
        isPullToRefresh = isRefresh;
        requestDetail(isRefresh);
    }

    /**
     * 获取详情数据
     */
    public void requestDetail(boolean isRefresh) {
        // Its reply reaches handleMessage, which starts the rest of the chain.
        mPresenter.requestDetail(Message.a(this, new Object[]{isRefresh}), mId);
    }


    /**
     * 获取其他优惠
     */
    public void requestOtherDiscountList(boolean isRefresh) {
        // Its reply reaches the other-discount case of handleMessage, which decides whether to ask
        // for the collection state.
        mPresenter.requestOtherDiscountList(Message.a(this, new Object[]{isRefresh}), mId, mShopId);
    }

    /**
     * 获取是否收藏
     */
    public void requestCollection(boolean isRefresh) {
        // Only a refresh asks for the collection state; with false nothing is sent and the chain
        // ends here.
        if (isRefresh) {
            mPresenter.requestCollection(Message.a(this, new Object[]{isRefresh}), mId);
        }
    }

    /**
     * 添加收藏
     */
    public void requestAddCollection(Integer flag) {
        // Sent with true as its flag, whatever the current refresh state is.
        mPresenter.requestAddCollect(Message.a(this, new Object[]{true}), flag,  mId);
    }

    @Override
    public ProductPresenter obtainPresenter() {
        // The permissions helper and the adapter are created before the presenter, which receives
        // both.
        mRxPermissions = new b_2(this);
        mAdapter = new ProductListAdapter(new ArrayList<Product>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Product info = (Product) adapter.getItem(position);
                // A tapped item opens another detail page for its good id, keeping the same shop
                // id and marked buyable.
                AppActivityUtil.startActivityTicketDetail(TicketDetailActivity.this, info.getGood_id(), mShopId, true);
            }
        });
        return new ProductPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends the refresh indicator, so it stops together with the loading dialog.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first for every reply; the switch below then picks the next step.
        handleMessageDefault(message);
        switch (message.a) {
            // Detail reply: stores the product if one came, fills the page even if none did, then
            // asks for other discounts.
            case 31: {//详情
                if (message.f != null) {
                    mInfo = (Product) message.f;
                }
                setData();
                requestOtherDiscountList(isPullToRefresh);
            }
            break;
            case 32: {//其他优惠
                // The collection state is requested only when an app token is stored.
                if (!StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
                    requestCollection(isPullToRefresh);
                }
            }
            break;
            case 33: {//收藏状态
                // A reply with no value keeps the current state and icon.
                if (message.f != null) {
                    mCollectionType = (Integer) message.f;
                    setCollectionImage();
                }
            }
            break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the order button clickable again each time the page comes back to the front.
        mButton.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // WebView and list resources are released before super.onDestroy; the permission helper
        // reference is dropped after it.
        UIUtil.getInstance().clearWebViewResource(mWebView);
        c_2.a(mRecyclerView);
        super.onDestroy();
        mRxPermissions = null;
    }

    private void requestPermissions() {
    }

}
