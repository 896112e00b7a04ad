/*
 * Lets the user rate an order's shop with stars and a written review, then submits it. initData
 * first copies ten intent extras into fields, shows the shop icon and name, and hooks up the
 * submit button. When vid is non-zero it also requests the shop detail; a reply under case 31
 * overwrites business_area, longitude and latitude, which requestSubmit sends later. A submit that
 * passes validation goes to the presenter's requestAddComment. The reply under case 30 shows a
 * success toast, posts a REVIEW OrderEvent carrying order_id through EventBus, and closes the
 * screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.willy.ratingbar.BaseRatingBar;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;

public class CommentPublishActivity extends BaseImmersionBarActivity<CommentPresenter> implements View.OnClickListener,d_2 {
    @BindView(R.id.id_common_view)View view;
    @BindView(R.id.id_toolbar)Toolbar mToolbar;
    @BindView(R.id.id_ratingbar)BaseRatingBar mRatingBar;
    @BindView(R.id.id_common_edittext)EditText mContentView;
    @BindView(R.id.id_button_submit)TextView submitButton;//提交
    @BindView(R.id.id_common_imageview)RoundImageView headerIv;
    @BindView(R.id.id_common_text)TextView nameTv;

    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;


    /**
     * mId and type are read from param1 and param2 and are sent unchanged as the fourth and fifth
     * arguments of requestAddComment.
     */
    private Integer mId;
    private Integer type;

    private String icon;
    private String name;
    /**
     * Sent with the review, and also used as the id of the Order posted after a successful submit.
     */
    private Integer order_id;
    private String business_area;
    private String longitude;
    private String latitude;
    /**
     * Shop id from param9. The value 0, which is also the extra's default, means no shop detail is
     * requested.
     */
    private Integer vid = null;
    private Float pay_money;


    @Override
    public void initData(Bundle savedInstanceState) {
        // initParams must run first, because initView shows icon and name and the vid check below
        // reads the extras it loads.
        initParams();
        initToolbar();
        initView();
        setListener();

        // vid is compared after unboxing, so any non-zero extra, negatives included, triggers the
        // detail request.
        if (vid != 0){
            requestShopDetail();
        }
    }
    protected void initParams(){
        mId = IntentUtil.getIntentInteger(getIntent(), "param1", 0);
        type = IntentUtil.getIntentInteger(getIntent(), "param2", 0);
        icon = IntentUtil.getIntentString(getIntent(), "param3");
        name = IntentUtil.getIntentString(getIntent(), "param4");
        order_id = IntentUtil.getIntentInteger(getIntent(), "param5", 0);
        business_area = IntentUtil.getIntentString(getIntent(), "param6");
        longitude = IntentUtil.getIntentString(getIntent(), "param7");
        latitude = IntentUtil.getIntentString(getIntent(), "param8");
        vid = IntentUtil.getIntentInteger(getIntent(), "param9", 0);
        pay_money = IntentUtil.getIntentFloat(getIntent(), "param10", 0.0f);

    }
    private void initToolbar(){
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
    }

    protected void initView(){
        GlideUtil.load(this,headerIv,icon,R.mipmap.ico_error);
        nameTv.setText(name);
    }
    protected void setListener(){
        mRatingBar.setOnRatingChangeListener (new BaseRatingBar.a_2(){
            @Override
            public void onRatingChange (BaseRatingBar ratingBar, float rating) {
            }
        });
        submitButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_button_submit:
                 // The float rating is truncated before the check, so 0.5 becomes 0 and is
                 // rejected as no rating, while 3.5 passes and is later sent as 3.
                 if ((int)mRatingBar.getRating()==0){
                     ToastUtil.error(this,"请选择星级");
                 }else if (mContentView.getText().toString().trim().isEmpty()){
                    ToastUtil.error(this,"请填写评价");
                 }else {
                     requestSubmit();
                }
                break;
        }
    }

    private void requestShopDetail(){
        mPresenter.requestShopDetail(Message.a(this,new Object[]{true}),vid);
    }
    private void requestSubmit(){
        // Passes the login name and every stored field. The location values are those from the
        // intent unless a shop detail reply has already replaced them, and the rating is truncated
        // the same way as in onClick.
        mPresenter.requestAddComment(Message.a(this,new Object[]{true}),
                PropertyPersistanceUtil.getLoginName(),mContentView.getText().toString(),mId,type,0,order_id,name,business_area,longitude,latitude,icon,(int)mRatingBar.getRating(),pay_money,null);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_comment_publish;
    }

    @Override
    public CommentPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new CommentPresenter(a_2.a(this),mRxPermissions);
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
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs the shared default handling before the screen-specific cases.
        handleMessageDefault(msg);
        switch (msg.a){
            case 30:
                  ToastUtil.success(this,"提交成功");

                Order order =new Order();
                order.setId(order_id);
                // The event type is the ordinal of REVIEW, so listeners match on its position in
                // ORDER_EVENT_TYPE.
                OrderEvent orderEvent=new OrderEvent(AppParamConst.ORDER_EVENT_TYPE.REVIEW.ordinal(),order);

                EventBus.getDefault().post(orderEvent);

                finish();
                break;
            case 31:
                 // A null result leaves the intent-supplied area and coordinates in place.
                 // Otherwise both coordinates are turned into strings by string concatenation.
                 if (msg.f!=null){
                     Shop item=(Shop) msg.f;
                     business_area=item.getBusiness_area();
                     longitude=item.getCoordinate().getLongitude()+"";
                     latitude="" +item.getCoordinate().getLatitude();

                 }
                break;

        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true,0.2f).a(true).a();
    }

    /**
     * 在进行页面切换或结束时，清除输入法缓存
     */
    @Override
    public void onBackPressed() {
        me.jessyan.art.c.d_2.a(this,mContentView);
        super.onBackPressed();
    }
}
