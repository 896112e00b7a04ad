/*
 * Shows the result screen after paying at a shop: the paid amount and vendor from the Order passed
 * in the "info" extra, the shop's details, a favourite toggle, and a non-cancelable box dialog
 * that later shows a win or no-win outcome. After initData, replies come back through
 * handleMessage and update the screen. Two timers start together. At 2 s the box result is
 * requested. At 5 s `time` changes from 1 to 2 and the dialog shows whatever result has arrived.
 * Any result that arrives after that is shown at once. The static `instance` lets other screens
 * see whether this one is open.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadOpenBoxDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.willy.ratingbar.BaseRatingBar;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ShopPayResultActivity extends BaseImmersionBarActivity<OrderPresenter> implements
        View.OnClickListener, d_2 {
    private ToolBarTitleView mToolBarView;
    private Order orderInfo;
    private Shop shopInfo;
    /**
     * Box result from the reply whose code is 33, or null until it arrives; a code of 0 means win
     * and its rows are shown.
     */
    private BaseListJson<Product> products = null;
    /**
     * Favourite state from the server: 0 or null shows the unliked icon, and any other value shows
     * the liked one.
     */
    private Integer mCollectionType = 0;
    LoadOpenBoxDialog loadOpenBoxDialog;
    public static ShopPayResultActivity instance ;
    long startRequseTime ;
    private b_2 mRxPermissions;
    /**
     * 1 while the 5 s wait runs and 2 after it; once it is 2, a result is pushed to the dialog as
     * soon as it is known.
     */
    int time = 1;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_text2)
    TextView id_common_text2;
    @BindView(R.id.id_common_text3)
    TextView id_common_text3;
    @BindView(R.id.id_common_text4)
    TextView id_common_text4;
    @BindView(R.id.id_ratingbar)
    BaseRatingBar id_ratingbar;
    @BindView(R.id.id_common_imageview)
    ImageView id_common_imageview;
    @BindView(R.id.id_common_imageview1)
    ImageView id_common_imageview1;
    @BindView(R.id.id_common_text5)
    TextView id_common_text5;
    @BindView(R.id.id_common_layout)
    LinearLayout id_common_layout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initParams must run before initView and requestRefresh, because both read orderInfo, and
        // `instance` must be set before initView, because the dialog is only created while it is
        // non-null.
        initToolbar();
        initParams();
        instance = this ;
        initView();
        requestRefresh(true);
        setListener();
        delayGetOpenPayResult();
    }

    protected void initParams() {
        Intent intent = getIntent();
        orderInfo = (Order) intent.getSerializableExtra("info");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("买单详情");
        // The right-hand action opens the main screen and the order list, then closes this one.
        mToolBarView.setRightText("完成",new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                AppActivityUtil.forwardMain(ShopPayResultActivity.this);
                AppActivityUtil.startActivity(ShopPayResultActivity.this,OrderListActivity.class);
                finish();
            }
        });
    }

    private void initView() {
        // A null money value shows "0.00"; otherwise the float value is rounded to 2 places by
        // NumberUtil.round.
        if(orderInfo.getMoney() != null){
            id_common_text2.setText(""+ NumberUtil.round(orderInfo.getMoney().floatValue(),2));
        }else{
            id_common_text2.setText("0.00");
        }
        id_common_text3.setText(orderInfo.getVendor_name());
        // Vendor name and icon come from the order for now; setData overwrites them once the shop
        // details arrive.
        GlideUtil.load(ShopPayResultActivity.this, id_common_imageview, orderInfo.getVendor_icon(), R.color.font_black_6);
        showLoadOpenBoxDialog();
    }
    private void setListener() {
        id_common_layout.setOnClickListener(this);
    }

    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this),mRxPermissions);
    }

    private void delayGetOpenPayResult(){
        // Both handlers are posted in the same call, so the request goes out at about 2 s and the
        // outcome is first shown at about 5 s. For example, a reply at 3 s is stored and shown at
        // 5 s, while a reply at 7 s is shown in handleMessage when it arrives.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                getOpenPayResult();
                startRequseTime = System.currentTimeMillis();
            }
        }, 2000);
        chackOpenPayResult();
    }

    // After 5 seconds the box result is shown; a later result is shown as soon as it arrives
    private void chackOpenPayResult() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Setting `time` first means later replies, and hideLoading, render the result
                // straight away.
                time = 2;
                if(loadOpenBoxDialog==null){
                    return;
                }
                // No result yet, or a non-zero code, both lead to the no-win layout.
                if(products != null) {
                    if (products.getCode() == 0) {
                        loadOpenBoxDialog.showWinLayout(products.getRows());
                    } else {
                        loadOpenBoxDialog.showNotWinLayout();
                    }
                }else{
                    loadOpenBoxDialog.showNotWinLayout();
                }
            }
        }, 5000);
    }

    public void requestRefresh(boolean pullToRefresh) {
        mPresenter.requestDetail(Message.a(this, new Object[]{pullToRefresh}),orderInfo.getVendor_id());
    }

    public void requestCollection(boolean pullToRefresh) {
        if(pullToRefresh){
            mPresenter.requestCollection(Message.a(this, new Object[]{pullToRefresh}), orderInfo.getVendor_id());
        }
    }

    public void requestAddCollection(Integer collectionType) {
        mPresenter.requestAddCollect(Message.a(this, new Object[]{true}), collectionType,
                orderInfo.getVendor_id());
    }

    public void getOpenPayResult() {
        // Returns without sending anything if no presenter exists; the order id is sent as a
        // string.
        if(mPresenter == null){
            return;
        }
        mPresenter.getOpenPayResult(Message.a(this, new Object[]{true}),orderInfo.getId() + "");
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Once the 5 s wait is over, finishing any request also refreshes the dialog from the
        // stored result, with the same win and no-win rules as the timer.
        if(time == 2){
            if(loadOpenBoxDialog==null){
                return;
            }
            if(products != null) {
                if (products.getCode() == 0) {
                    loadOpenBoxDialog.showWinLayout(products.getRows());
                } else {
                    loadOpenBoxDialog.showNotWinLayout();
                }
            }else{
                loadOpenBoxDialog.showNotWinLayout();
            }
        }
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        if(time == 2) {
            loadOpenBoxDialog.dismiss();
        }
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            // Shop details arrive here; the favourite lookup is only sent after them, so the two
            // requests run in sequence.
            case 30:
                if (message.f != null) {
                    shopInfo = (Shop) message.f;
                    setData();
                    requestCollection(true);
                }
                break;
            case 31://查询收藏
                if(message.f != null){
                    mCollectionType = (Integer)message.f;
                    setCollectionImage();
                }
                break;
            case 32://直接操作
                if(message.f != null){
                    mCollectionType = (Integer)message.f;
                    setCollectionImage();
                }
                break;
            case 33:
                // The result is always stored; it is only shown now if the 5 s wait has already
                // passed, and otherwise the timer shows it.
                products = (BaseListJson<Product>) message.f;
                if(time == 2){
                    if (products.getCode() == 0) {
                        loadOpenBoxDialog.showWinLayout(products.getRows());
                    } else {
                        loadOpenBoxDialog.showNotWinLayout();
                    }
                }
                break;
        }
    }

    /**
     * 设置数据源
     */
    private void setData() {
        if (shopInfo != null) {
            id_common_text3.setText(shopInfo.getName());
            GlideUtil.load(ShopPayResultActivity.this, id_common_imageview, shopInfo.getIcon(), R.color.font_black_6);
            // The per-head price goes through NumberUtil.getNumberZero and is prefixed with the
            // currency sign.
            UIUtil.getInstance().setSpannableStringByColorOrange(id_common_text4, "人均：", "￥" + NumberUtil.getNumberZero(shopInfo.getArpu()));

            //分数设置
            if (shopInfo.getStar_level() != null) {
                // A missing star level shows as 0 stars.
                id_ratingbar.setRating(shopInfo.getStar_level());
            } else {
                id_ratingbar.setRating(0);
            }
        }
    }

    /**
     * 设置收藏图片
     */
    public void setCollectionImage() {
        // Only the icon differs between the two states; the label text is the same.
        if(mCollectionType != null && mCollectionType.intValue() != 0){
            id_common_imageview1.setImageResource(R.mipmap.ico_pay_like);
            id_common_text5.setText("收藏");
        }else{
            id_common_imageview1.setImageResource(R.mipmap.ico_nulike);
            id_common_text5.setText("收藏");
        }
    }
    private void showLoadOpenBoxDialog() {

        if(instance!= null){
            loadOpenBoxDialog = new LoadOpenBoxDialog(ShopPayResultActivity.this,"正在为您准备惊喜请耐心等候");
            loadOpenBoxDialog.setCanceledOnTouchOutside(false);
            loadOpenBoxDialog.setCancelable(false);
            loadOpenBoxDialog.show();
        }

    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_common_layout://收藏
                // Sends the opposite state: a current 1 sends 0, and anything else, such as 0 or
                // 2, sends 1; the icon changes when the reply comes back.
                requestAddCollection(mCollectionType.intValue() == 1 ? 0 : 1);
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_pay_result;
    }
    @Override
    public void onBackPressed() {
        instance = null ;
        // Before leaving, clears `instance`, returns RESULT_OK to the caller, and closes
        // PayComfirmActivity if its static instance is set.
        setResult(Activity.RESULT_OK);
        if(PayComfirmActivity.instance != null){
            PayComfirmActivity.instance.finish();
        }
        super.onBackPressed();
    }

}
