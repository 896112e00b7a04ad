/*
 * Shows the detail of a membership-card order. The Order passed in the launching Intent under
 * "info" supplies the id for OrderPresenter's detail request. When handleMessage gets code 30 with
 * a payload, that Order replaces mInfo and setData fills the bound views. Clicks on the product,
 * phone and location views open other screens built from mInfo, and each is guarded against
 * missing data. Fields marked @BindView are filled and cleared by the matching _ViewBinding class.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.willy.ratingbar.BaseRatingBar;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

/**
 * Description: 会员卡订单详情
 */
public class OrderPayVipcardDetailActivity extends BaseImmersionBarActivity<OrderPresenter>
        implements View.OnClickListener,
        d_2 {

    /**
     * The order on screen: first the Intent extra, later the presenter's result. While it is null,
     * click handling, setData and requestRefresh all return early.
     */
    private Order mInfo;
    /**
     * Set only in obtainPresenter, where it is passed to the OrderPresenter constructor.
     */
    private b_2 mRxPermissions;

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_common_layout1)
    RelativeLayout mProductLayout;
    @BindView(R.id.id_common_imageview)
    ImageView mImageView;
    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_text3)
    TextView mTextView3;
    @BindView(R.id.id_common_icon1)
    SuperTextView mIconView1;
    @BindView(R.id.id_common_icon2)
    SuperTextView mIconView2;
    @BindView(R.id.id_common_layout5)
    RelativeLayout mRatingbarLayout;
    @BindView(R.id.id_ratingbar)
    BaseRatingBar mRatingBar;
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

    @BindView(R.id.id_common_edittext11)
    TextView mEditView11;
    @BindView(R.id.id_common_edittext12)
    TextView mEditView12;
    @BindView(R.id.id_common_edittext14)
    TextView mEditView14;
    @BindView(R.id.id_common_edittext15)
    TextView mEditView15;
    @BindView(R.id.id_common_edittext16)
    TextView mEditView16;
    @BindView(R.id.id_common_edittext17)
    TextView mEditView17;

    @BindView(R.id.id_common_edittext1)
    TextView mEditView1;
    @BindView(R.id.id_common_edittext2)
    TextView mEditView2;
    @BindView(R.id.id_common_edittext3)
    TextView mEditView3;
    @BindView(R.id.id_common_edittext4)
    TextView mEditView4;
    @BindView(R.id.id_common_edittext5)
    TextView mEditView5;
    @BindView(R.id.id_common_edittext6)
    TextView mEditView6;

    /**
     * Only supplies the layout resource id for this screen; all setup happens in initData.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_orderpay_vipcard_detail;
    }

    /**
     * Order matters here: initParams must run before requestRefresh, because requestRefresh reads
     * mInfo's id and sends nothing while mInfo is null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        requestPermissions();
        initParams();
        initToolbar();
        initView();
        setListener();
        requestRefresh(true);
    }

    protected void initParams(){
        // Null when the extra is absent; a Serializable of another type would throw
        // ClassCastException at this cast.
        mInfo = (Order) getIntent().getSerializableExtra("info");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("订单详情");
    }

    protected void initView(){

    }

    protected void setListener(){
        mProductLayout.setOnClickListener(this);
        mRatingbarLayout.setOnClickListener(this);
        mPhoneCallImageView.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch returns early when the data it reads is missing, so a click before any order
        // is available is ignored.
        switch (v.getId()){
            case R.id.id_common_layout1://产品
                if(mInfo == null){
                    return;
                }
                AppActivityUtil.startActivityTicketDetail(this,
                        mInfo.getGood_id(), mInfo.getVendor_id(), false);
                break;
            case R.id.id_common_layout5://评价
                if(mInfo == null || mInfo.getVendor_id() == null){
                    return;
                }
                break;
            case R.id.id_common_imageview2://拨打电话
                if(mInfo == null || mInfo.getVendor() == null){
                    return;
                }
                // Only the vendor is checked; its telephone value is passed on unchecked.
                MessageUtil.getInstance().showPhoneCall(this, mInfo.getVendor().getTelephone());
                break;
            case R.id.id_common_layout9://导航
                if(mInfo == null){
                    return;
                }
                AppActivityUtil.startActivityMapNavBaidu(this, mInfo.getVendor());
                break;
        }
    }

    /**
     * Copies mInfo into the views. Blocks that read the nested goods or vendor first check that
     * object, so a partial order leaves those views as they were.
     */
    public void setData(){
        if(mInfo == null){
            return;
        }
        if(mInfo.getGoods() != null){
            GlideUtil.load(this, mImageView, mInfo.getGoods().getIcon());
            mTextView1.setText(mInfo.getGood_name());
            mTextView2.setText(mInfo.getGoods().getDescription());
            mTextView3.setText("¥" + mInfo.getGoods().getDiscount_price());
        }

        // Each badge is set to either VISIBLE or GONE on every call, so reloading data hides a
        // badge that an earlier order had shown.
        if(mInfo.getGoods() != null && mInfo.getGoods().getIs_cancel()){
            mIconView1.setVisibility(View.VISIBLE);
        } else {
            mIconView1.setVisibility(View.GONE);
        }

        // The free-appointment flag is a string, and only exactly "1" shows the badge; calling
        // equals on the literal also tolerates a null flag.
        if(mInfo.getGoods() != null && "1".equals(mInfo.getGoods().getFree_appointment())){
            mIconView2.setVisibility(View.VISIBLE);
        } else {
            mIconView2.setVisibility(View.GONE);
        }

        // A missing vendor or star level shows 0 stars instead of throwing.
        mRatingBar.setRating(mInfo.getVendor() == null || mInfo.getVendor().getStar_level() == null ? 0.0f : mInfo.getVendor().getStar_level().floatValue());

        // Card numbers are joined one per line; for cards "A1" and "B2" the text becomes "A1\nB2",
        // and with a null or empty list it is empty.
        StringBuilder stringBuilder = new StringBuilder();
        if(mInfo.getCardsDetail() != null){
            for(Product product : mInfo.getCardsDetail()){
                stringBuilder.append(product.getCard_number());
                stringBuilder.append("\n");
            }
            // drop the trailing line break
            if(stringBuilder.toString().length() > 0){
                // The length check matters: with no cards this would be delete(-1, 0), which
                // throws StringIndexOutOfBoundsException.
                stringBuilder.delete(stringBuilder.length() - 1,stringBuilder.length());
            }
        }
        mEditView12.setText(stringBuilder.toString());
        if(mInfo.getGoods() != null){
            mEditView14.setText("面额： " + "¥" +  mInfo.getGoods().getPrice());
        }
        mEditView15.setText("数量： " + mInfo.getCount()  );
        if(mInfo.getGoods() != null){
            // The total is face price times count through NumberUtil.mul; for price 100 and count
            // 3 it shows "¥" followed by mul(100.0f, 3).
            UIUtil.getInstance().setSpannableStringByColorOrange(mEditView16, "充值总额： ",
                    "¥" + NumberUtil.mul(mInfo.getGoods().getPrice().floatValue(), mInfo.getCount().intValue()));
        }
        // Shows getMoney(), the same amount as the "实付" line below, rather than the computed total
        // above.
        UIUtil.getInstance().setSpannableStringByColorBlack(mEditView17, "充值总额： ",
                "¥" + mInfo.getMoney());

        if(mInfo.getVendor() != null){
            // The name comes from the order itself, but it is only written when a vendor object is
            // present.
            mTextView7.setText(mInfo.getVendor_name());
            mTextView8.setText(mInfo.getVendor().getBusiness_hours());
            mTextView9.setText(mInfo.getVendor().getAddress());
        }

        mEditView1.setText("订单编号：" + mInfo.getOrder_number());
        // Both timestamps go through UIUtil's getDateTimeStr rather than being shown raw.
        mEditView2.setText("下单时间：" + UIUtil.getInstance().getDateTimeStr(mInfo.getSys_created()));
        mEditView3.setText("付款时间：" + UIUtil.getInstance().getDateTimeStr(mInfo.getPay_date()));
        mEditView4.setText("购买数量：" + mInfo.getCount());
        mEditView6.setText("实付：" + "¥" + mInfo.getMoney());
    }

    /**
     *  请求刷新
     * @param pullToRefresh
     */
    public void requestRefresh(boolean pullToRefresh){
        // No order means no id to request, so nothing is sent. The handleMessage code 30 branch is
        // what consumes a returned Order.
        if(mInfo == null){
            return;
        }
        mPresenter.requestOrderVipcardDetail(
                Message.a(this, new Object[]{pullToRefresh}),
                mInfo.getId());
    }


    @Override
    public OrderPresenter obtainPresenter() {
        // Creating the presenter also initialises mRxPermissions as a side effect.
        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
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
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first for every message. Code 30 replaces mInfo only when a
        // payload is present, so an empty reply keeps the previous order on screen.
        handleMessageDefault(message);
        switch (message.a) {
            case 30://订单-详情
                if(message.f != null){
                    mInfo = (Order) message.f;
                    setData();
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

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whether or not anything on this screen
        // changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void requestPermissions() {

    }

}
