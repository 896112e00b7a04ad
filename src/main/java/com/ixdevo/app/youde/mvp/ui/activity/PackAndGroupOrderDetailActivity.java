/*
 * Shows one pack or group-buy order: the order itself, its product, its consumption tickets and
 * the vendor's shop, plus entries for paying, applying for a refund, calling the shop and opening
 * the map. Every onResume starts a chain of presenter requests. The order detail (case 33) fills
 * the order fields and requests the product (case 30). The product then requests either the ticket
 * list (case 31) or the shop (case 32), and the first ticket response also requests the shop. The
 * fields mInfo, goodInfo, shopInfo and youDeCardList hold what has arrived so far, and click
 * handlers check them before use. After each ticket response the ticket list is requested again
 * ten seconds later, and tickets missing from the newest list are marked as used.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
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
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.presenter.PackGroupDetailPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.DetailYouDeTicketListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.VenderLabelAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.YoudeTicketCodeDialog;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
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

public class PackAndGroupOrderDetailActivity extends BaseImmersionBarActivity<PackGroupDetailPresenter> implements View.OnClickListener, d_2 {

    /**
     * Points to the most recently created screen; it is assigned at the end of initData.
     */
    public static PackAndGroupOrderDetailActivity instance;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    private ToolBarTitleView mToolBarView;

    @BindView(R.id.product_layout)
    RelativeLayout product_layout;//商品
    @BindView(R.id.id_common_layout1)
    LinearLayout layout1;//有点券
    @BindView(R.id.id_common_layout3)
    LinearLayout id_common_layout3;//跳转店铺详情
    @BindView(R.id.info_webview)
    WebView info_webview;//有点券使用说明
    @BindView(R.id.id_common_imageview)
    RoundImageView goodIcon;//商品图片
    @BindView(R.id.iv_shop)
    ImageView iv_shop;//店铺图片
    @BindView(R.id.tv_shop_image_count)
    TextView tv_shop_image_count;//店铺图片个数
    @BindView(R.id.id_common_text9)
    TextView text9;//店铺名称
    @BindView(R.id.iv_phone)
    ImageView iv_phone;//电话联系店铺
    @BindView(R.id.shop_service_label_recycle)
    RecyclerView serviceLabelRecycleView;
    private List<String> serviceLabelList;
    private VenderLabelAdapter serviceLabelAdapter;
    @BindView(R.id.id_ratingbar)
    MyBaseRatingBar ratingBar;
    @BindView(R.id.id_common_text6)
    TextView text6;//评价分数
    @BindView(R.id.id_common_text7)
    TextView text7;//商圈
    @BindView(R.id.id_common_text8)
    TextView text8;//距离
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;//订单号
    @BindView(R.id.tv_time)
    TextView tv_time;//下单时间
    @BindView(R.id.tv_sales_count)
    TextView tv_sales_count;//销售数量
    @BindView(R.id.tv_consumption)
    TextView tv_consumption;//实际优惠
    @BindView(R.id.tv_actual_payment)
    TextView tv_actual_payment;//实付款
    @BindView(R.id.id_button_submit1)
    TextView id_button_submit1;//购买
    @BindView(R.id.cs_apply_layout)
    RelativeLayout cs_apply_layout;//申请退款
    @BindView(R.id.cs_tv)
    TextView cs_tv;//申请退款
    @BindView(R.id.ticket_recycleview)
    RecyclerView ticket_recycleview;//消费券列表
    @BindView(R.id.id_common_layout9)
    LinearLayout id_common_layout9;//地图
    @BindView(R.id.tv_can_use)
    TextView tv_can_use;//可用二维码
    @BindView(R.id.id_common_view)
    View view;//沉浸式

    DetailYouDeTicketListAdapter detailYouDeTicketListAdapter;


    /**
     * Order id read from the intent extra "info_id" (0 when absent); it is used for the order
     * detail request and handed to the ticket code dialog.
     */
    private Integer mid;//id
    private boolean isPayResult;

    /**
     * Starts as the order passed in the intent and is replaced by every non-null order detail
     * response.
     */
    private Order mInfo;

    /**
     * The ticket adapter holds this exact list instance, so it must be changed in place and never
     * reassigned, or the adapter and the dialog stop seeing updates.
     */
    private List<YouDeCard> youDeCardList = new ArrayList<YouDeCard>();

    private Good goodInfo = null;
    private Shop shopInfo = null;
    private boolean isCamceled = false;

    /**
     * Created in obtainPresenter, handed to the presenter, and set to null after onDestroy.
     */
    private b_2 mRxPermissions;


    /**
     * The first ticket response replaces the list and triggers the shop request; later polling
     * responses only mark missing tickets as used.
     */
    private boolean isFirstGetTicket = true;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pack_and_group_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example from the pay or refund screens, reloads the
        // whole chain starting at the order detail.
        requestRefresh(true);

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();       //获取数据
        initToolbar();      //titlebular
        initView();         //控件初始化
        initWebView(info_webview, 0);
        info_webview.loadUrl("e");
        initServiceLabelRecycleView();
        setListener();      //添加监听事件
        setData();
        instance = this;
    }


    protected void initParams() {
        // mInfo may be null here; setData then returns early and the screen fills in only when the
        // order detail response arrives.
        mInfo = (Order) getIntent().getSerializableExtra("info");
        mid = getIntent().getIntExtra("info_id", 0);
        isPayResult = getIntent().getBooleanExtra("info_type", false);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("订单详情");
    }


    protected void initView() {
        // Binds the adapter to youDeCardList itself, so the refresh code in handleMessage only
        // needs notifyDataSetChanged after mutating the list.
        detailYouDeTicketListAdapter = new DetailYouDeTicketListAdapter(youDeCardList);
        ticket_recycleview.setLayoutManager(new FullyLinearLayoutManager(this));
        ticket_recycleview.setAdapter(detailYouDeTicketListAdapter);
        ticket_recycleview.setNestedScrollingEnabled(false);

        detailYouDeTicketListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the code dialog focused on the tapped ticket and keeps it in a field, so
                // later polling responses can push fresh ticket states into it.
                youdeTicketCodeDialog = new YoudeTicketCodeDialog(PackAndGroupOrderDetailActivity.this, youDeCardList, position, mid);
                youdeTicketCodeDialog.show();

            }


        });
    }


    private void initServiceLabelRecycleView() {
        // setShopData clears and refills this same list, which is the one the label adapter
        // displays.
        serviceLabelList = new ArrayList<String>();
        serviceLabelAdapter = new VenderLabelAdapter(serviceLabelList);
        serviceLabelRecycleView.setLayoutManager(new AutoLineFeedLayoutManager(this, false));
        serviceLabelRecycleView.setAdapter(serviceLabelAdapter);
        serviceLabelRecycleView.setNestedScrollingEnabled(false);

    }

    protected void setListener() {

        id_common_layout3.setOnClickListener(this);
        id_button_submit1.setOnClickListener(this);
        id_common_layout9.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        product_layout.setOnClickListener(this);
        cs_apply_layout.setOnClickListener(this);
        tv_can_use.setOnClickListener(this);


    }


    protected void initWebView(WebView webView, int type) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用支持javascript
        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setVerticalScrollBarEnabled(false); //垂直不显示装饰
        webView.setVerticalScrollbarOverlay(false);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setHorizontalScrollbarOverlay(false);
        WebImageListener webImageListener = new WebImageListener(this, SettingActivity.class);

        webView.addJavascriptInterface(this, "App");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-attaches the image click hook after every finished page, because each new
                // page replaces the document the previous hook was bound to.
                WebViewUtils.addImageClickListener(webView);
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated link inside this same view instead of handing it to
                // another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书错误时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // INVISIBLE rather than GONE, so a failed page still keeps its space in the
                // layout.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_common_layout3://店铺详情

                AppActivityUtil.startActivityShopDetail(this, mInfo.getVendor_id());

                break;

            case R.id.id_button_submit1:
                // Request code 1091 is matched in onActivityResult. goodInfo is still null if the
                // product response has not arrived, so the icon is then passed as null.
                AppActivityUtil.startActivityOrderPay(this, null, 1091, mInfo.getId(), goodInfo == null ? null : goodInfo.getIcon(), mInfo);
                break;
            case R.id.cs_apply_layout:
                // A null refund status counts as never applied. In that case the product icon is
                // copied onto the order before the apply screen opens; any other status opens the
                // refund progress screen.
                if(mInfo.getRefund_status()==null||mInfo.getRefund_status() == AppParamConst.REFUNT_STATUS.NO_APPLE.ordinal()){//未申请
                    if(goodInfo!=null&&goodInfo.getIcon()!=null){
                        mInfo.setGoods_icon(goodInfo.getIcon());
                    }
                    AppActivityUtil.startActivityCSApply(this,mInfo);//申请退款

                }else {//已提交退款申请/查看退款详情
                    AppActivityUtil.startActivityCSApplyDetail(this,mInfo);
                }


                break;
            case R.id.iv_phone://店铺电话
                // shopInfo stays null until the shop response (case 32) arrives, so taps before
                // then are ignored.
                if (shopInfo == null) {
                    return;
                }

                MessageUtil.getInstance().showPhoneCall(this, shopInfo.getTelephone());

                break;

            case R.id.id_common_layout9://店铺地图
                if (shopInfo == null) {
                    return;
                }
                AppActivityUtil.startActivityMapNavBaidu(this, shopInfo);
                break;

            case R.id.product_layout://商品详情

                AppActivityUtil.startActivityGoodDatail(this, goodInfo);
                break;
            case R.id.tv_can_use://弹出框

                // Position -1 opens the dialog without a tapped ticket; with an empty list nothing
                // happens.
                if(youDeCardList!=null&&youDeCardList.size()>0){

                    youdeTicketCodeDialog = new YoudeTicketCodeDialog(PackAndGroupOrderDetailActivity.this, youDeCardList, -1, mid);
                    youdeTicketCodeDialog.show();
                }


                break;

        }
    }

    YoudeTicketCodeDialog youdeTicketCodeDialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful payment started from this screen closes it, passing RESULT_OK back
            // to the screen that opened it.
            if (requestCode == 1091) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

    }

    public void setData() {
        if (mInfo == null) {
            return;
        }
        // Shows the order's product name at once; setGoodData overwrites it with the product's own
        // name later.
        tv_good_name.setText(mInfo.getGood_name());
        text9.setText(mInfo.getVendor_name());
        tv_order_no.setText(mInfo.getOrder_number());
        tv_time.setText(UIUtil.getInstance().getDateTimeStr(mInfo.getPay_date()));
        tv_sales_count.setText("" + mInfo.getCount());
        tv_consumption.setText("" + mInfo.getMoney());
        tv_actual_payment.setText("" + mInfo.getPay_money());
        // Status null, 1 or 4 shows the buy button and hides the ticket area; any other status
        // does the opposite. For example, status 2 shows the tickets and hides the button.
        if (mInfo.getStatus() == null || 1 == mInfo.getStatus() || 4 == mInfo.getStatus()) {
            layout1.setVisibility(View.GONE);
            id_button_submit1.setVisibility(View.VISIBLE);
        } else {
            layout1.setVisibility(View.VISIBLE);
            id_button_submit1.setVisibility(View.GONE);
        }


        // The refund entry is shown only when refund_limit equals the CAN_REFUNDS ordinal.
        if (mInfo.getRefund_limit() != null && mInfo.getRefund_limit() == AppParamConst.REFUND_LIMIT.CAN_REFUNDS.ordinal()) {//可以退款
            cs_apply_layout.setVisibility(View.VISIBLE);
        } else {
            cs_apply_layout.setVisibility(View.GONE);
        }
        // Runs after the limit check so that an existing refund application always shows the
        // entry, even when the limit would hide it, and relabels it as a progress link.
        if (mInfo.getRefund_status() != null && mInfo.getRefund_status() != AppParamConst.REFUNT_STATUS.NO_APPLE.ordinal()) {//已经申请退款  显示已申请退款
            cs_apply_layout.setVisibility(View.VISIBLE);
            cs_tv.setText("已退款/查看退款进度");
        }
    }

    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_price)
    TextView tv_price;

    public void setGoodData() {
        if (goodInfo == null) {
            return;
        }
        // Falls back to ico_error when the icon cannot be loaded.
        GlideUtil.load(this, goodIcon, goodInfo.getIcon(), R.mipmap.ico_error);
        tv_good_name.setText(goodInfo.getName());
        tv_price.setText(NumberUtil.getNumberZero(goodInfo.getDiscount_price()));
        // Replaces the usage notes page with the product's prompt, wrapped as HTML by
        // WebViewUtils.
        info_webview.loadDataWithBaseURL(null, WebViewUtils.getHtmlData(goodInfo.getPrompt()), "text/html", "utf-8", null);


    }


    public void setShopData() {
        if (shopInfo == null) {
            return;
        }

        // The shop icon and the image count appear only when the image list is non-empty; for
        // example, three images show "共3张".
        if (shopInfo.getImagesList() != null && shopInfo.getImagesList().size() > 0) {
            GlideUtil.load(this, iv_shop, shopInfo.getIcon());
            tv_shop_image_count.setText("共" + shopInfo.getImagesList().size() + "张");

        }
        text9.setText(shopInfo.getName());
        ratingBar.setRating(shopInfo.getStar_level());
        text6.setText("" + shopInfo.getStar_level());//评分
        text7.setText(shopInfo.getBusiness_area());//商圈

        String locLat = PropertyPersistanceUtil.getLocLat();
        String locLon = PropertyPersistanceUtil.getLocLon();

        Coordinate coordinatePT = shopInfo.getCoordinate();

        // Distance is shown only when a stored latitude exists and the shop latitude is positive;
        // otherwise the text is cleared. The longitude string is parsed alongside and is expected
        // to be present whenever the latitude is.
        if (locLat != null && coordinatePT != null && coordinatePT.getLatitude() > 0) {


            LatLng startLatLng = new LatLng(Double.parseDouble(locLat), Double.parseDouble(locLon));//我的位置
            LatLng endLatLng = new LatLng(coordinatePT.getLatitude(), coordinatePT.getLongitude());
            String distance = UIUtil.getInstance().getDistance(endLatLng, startLatLng);

            text8.setText("距离您" + distance);//距离
        } else {
            text8.setText("");//距离
        }


        //服务支持
        if (shopInfo.getService_label() != null) {
            // Splits the labels on commas without trimming, so "WiFi,停车" gives two labels. A null
            // label string leaves the previous labels in place.
            String[] strings = shopInfo.getService_label().split(",");
            serviceLabelList.clear();
            serviceLabelList.addAll(Arrays.asList(strings));
            serviceLabelAdapter.notifyDataSetChanged();
        }


    }


    public void requestRefresh(boolean isRequestShop) {
        // Every refresh starts the chain at the order detail request; the isRequestShop flag does
        // not change this.
        requestOrderDetail();

    }


    /**
     * 订单详情
     */
    private void requestOrderDetail() {
        mPresenter.getOrderDetail(Message.a(this, new Object[]{true}), mid);
    }


    /**
     * 网络请求组团商品详情
     */
    private void requestGoodData() {
        // Only called once mInfo is non-null, from case 33.
        mPresenter.requestGroupDatail(Message.a(this, new Object[]{true}), mInfo.getGood_id());
    }


    /**
     * 网络请求有点券列表
     */
    private void requestYouDeCardList() {
        // Returning here sends no request, so no response arrives and the ten-second polling chain
        // ends.
        if (mPresenter == null) {
            return;
        }
        hideLoading();
        mPresenter.getYouDeCardList(Message.a(this, new Object[]{true}), mInfo.getId());
    }

    /**
     * 网络请求店铺详情
     */
    private void requestVendorDatail() {
        // Without product data the loader is hidden and the chain stops, so shopInfo stays null
        // and the phone and map taps do nothing.
        if (goodInfo == null || goodInfo.getGood_id() == null) {
            hideLoading();
            return;
        }
        mPresenter.requestVendorDatail(Message.a(this, new Object[]{true}), goodInfo.getVendor_id());
    }


    @Override
    public PackGroupDetailPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new PackGroupDetailPresenter(a_2.a(this), mRxPermissions);
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.error(this, message);
    }


    @Override
    public void handleMessage(Message message) {
        // Default handling runs first for every message, before the case-specific work below.
        handleMessageDefault(message);

        switch (message.a) {
            case 30://商品详情
                if (message.f != null) {
                    goodInfo = (Good) message.f;
                    setGoodData();
                }
                // Status non-null and not 1 goes on to the ticket list; status null or 1 skips
                // tickets and asks for the shop directly.
                if(mInfo.getStatus()!=null&&1!=mInfo.getStatus()){
                    requestYouDeCardList();
                }else {
                    //状态为1时没有消费券，直接请求店铺详情
                    requestVendorDatail();
                }
                break;

            case 31://刷新
                if (message.f != null) {
                    List<YouDeCard> tempList = (List) message.f;
                    // On the first response the local list is replaced. An empty result hides the
                    // ticket area, the refund entry and the "can use" link.
                    if (isFirstGetTicket) {
                        youDeCardList.clear();
                        youDeCardList.addAll(tempList);
                        if (youDeCardList.size() == 0) {
                            layout1.setVisibility(View.GONE);
                            cs_apply_layout.setVisibility(View.GONE);
                            tv_can_use.setVisibility(View.INVISIBLE);
                        } else {
                            layout1.setVisibility(View.VISIBLE);
                        }
                        requestVendorDatail();

                    } else {
                        //不在最新列表中的券视为已核销
                        if (tempList != null && tempList.size() > 0) {
                            // Each local ticket whose id is absent from the newest list gets
                            // charge_off 1. For example, local ids 5, 6, 7 and a newest list of 6
                            // mark 5 and 7. Ids that appear only in the newest list are not added.
                            for (int i = 0; i < youDeCardList.size(); i++) {
                                boolean isContains = false;
                                for (int j = 0; j < tempList.size(); j++) {
                                    if (youDeCardList.get(i).getId().equals(tempList.get(j).getId())) {
                                        isContains = true;
                                    }
                                }
                                if (!isContains) {
                                    youDeCardList.get(i).setCharge_off(1);
                                }

                            }

                        } else {
                            // An empty or null newest list means every local ticket is marked as
                            // used.
                            for (int i = 0; i < youDeCardList.size(); i++) {
                                youDeCardList.get(i).setCharge_off(1);
                            }
                        }
                    }
                    isFirstGetTicket = false;

                    unUse = 0;
                    for (int i = 0; i < youDeCardList.size(); i++) {
                        // A null or 0 charge_off counts as unused.
                        if (youDeCardList.get(i).getCharge_off() == null || youDeCardList.get(i).getCharge_off() == 0) {
                            unUse++;
                        }
                    }
                    // The "can use" link needs at least two unused tickets; with exactly one, the
                    // user taps that ticket's row instead.
                    if (unUse > 1) {
                        tv_can_use.setVisibility(View.VISIBLE);
                    } else {
                        tv_can_use.setVisibility(View.INVISIBLE);
                    }
                    if (youdeTicketCodeDialog != null) {
                        // Pushes the updated states into an open code dialog, so a ticket redeemed
                        // while it is showing is reflected there.
                        youdeTicketCodeDialog.upData(youDeCardList);
                    }
                    detailYouDeTicketListAdapter.notifyDataSetChanged();

                }

                //10秒后再次刷新消费券列表
                Handler mHandler = new Handler();
                // Scheduled after every case-31 response, even one with a null result, so polling
                // continues as long as responses keep arriving.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestYouDeCardList();

                    }
                }, 10 * 1000);
                break;


            case 32://店铺详情
                if (message.f != null) {
                    shopInfo = (Shop) message.f;
                    setShopData();

                }
                break;
            case 33://订单详情
                if (message.f != null) {
                    // A null response keeps the previous order, and the product request still
                    // follows as long as some order is known.
                    mInfo = (Order) message.f;
                    setData();
                }
                if (mInfo != null) {
                    requestGoodData();
                }
                break;


        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    /**
     * Count of unused tickets, recomputed from zero on each ticket response.
     */
    int unUse = 0;


    @Override
    protected void onDestroy() {
        // Releases the web view's resources before the base class tears the activity down.
        UIUtil.getInstance().clearWebViewResource(info_webview);
        c_2.a(ticket_recycleview);
        c_2.a(ticket_recycleview);

        super.onDestroy();

        this.mRxPermissions = null;
    }


    @Override
    public void onBackPressed() {
        // Opened for 1091 after a payment, back hands RESULT_OK to the pay screen, as the other
        // pages after payment do.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
