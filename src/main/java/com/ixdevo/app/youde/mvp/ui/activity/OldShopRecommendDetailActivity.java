/*
 * Shows one recommended shop passed in through the intent extra info_entity: its icon, name, price
 * per person, optional recommend reason, a two-column food image grid, and its category, address
 * and phone. While the shop is unshared, isShareInfo masks the last six characters of the address,
 * shows the phone through getEncryPhone, and shows a look button. Tapping look or share asks
 * ShopPresenter for a share session, or opens login when the user is logged out. A returned
 * session shows the share dialog and sets is_shared to 1. It then posts the entity on the EventBus
 * for the list screen and reruns isShareInfo to show the full details.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopRecommendFoodAdapter;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 老店推荐
 */

public class OldShopRecommendDetailActivity extends BaseImmersionBarActivity<ShopPresenter> implements View.OnClickListener, d_2 {

    /**
     * Fields bound by OldShopRecommendDetailActivity_ViewBinding; initView and isShareInfo fill
     * the text views.
     */
    @BindView(R.id.vender_name_tv)
    TextView venderNameTv;
    @BindView(R.id.arpu_tv)
    TextView arpuTv;
    @BindView(R.id.recommend_reason_tv)
    TextView recommendReasonTv;
    @BindView(R.id.classify_tv)
    TextView classifyTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;


    @BindView(R.id.iv_vendor_icon)
    ImageView vendorIconIv;

    /**
     * Shows the shop's url list in a two-column grid.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Its vertical scroll offset drives the title bar's visibility and fade in initListener.
     */
    @BindView(R.id.scorollview)
    NestedScrollView scorollview;
    /**
     * Stays gone until the page has scrolled 100 pixels, then fades in with further scrolling.
     */
    @BindView(R.id.title_layout)
    AutoRelativeLayout titleLayout;


    /**
     * Visible only while the shop is unshared; isShareInfo toggles it.
     */
    @BindView(R.id.look_layout)
    AutoLinearLayout lookLayout;
    @BindView(R.id.share_layout)
    AutoLinearLayout shareLayout;
    @BindView(R.id.recommend_reason_layout)
    AutoLinearLayout recommendReasonLayout;
    /**
     * Divider hidden together with phoneTv when no phone is available.
     */
    @BindView(R.id.phone_line_view)
    View phoneLineView;
    /**
     * Either back layout finishes the activity.
     */
    @BindView(R.id.back_layout)
    AutoRelativeLayout backLayout;
    @BindView(R.id.back_layout1)
    AutoRelativeLayout backLayout1;

    private ShopRecommendFoodAdapter shopRecommendFoodAdapter;
    /**
     * The shop read from the intent. Its is_shared value decides which details are masked, and
     * this same object is posted on the EventBus after a share.
     */
    private ShopRecommend mShopRecommend;
    private b_2 mRxPermissions;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_old_shop_recommend_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initParams must run first because initView and isShareInfo dereference mShopRecommend,
        // so the info_entity extra is required.
        initParams();
        initToolbar();
        initView();
        initListener();
        isShareInfo();
    }

    private void initParams() {
        mShopRecommend = (ShopRecommend) getIntent().getSerializableExtra("info_entity");
    }

    private void initView() {
        GlideUtil.load(this, vendorIconIv, mShopRecommend.getIcon());
        // A null name shows as empty. A null arpu leaves the price blank; otherwise an arpu of 50
        // reads ￥50元/人.
        venderNameTv.setText(mShopRecommend.getVendor_name() == null ? "" : mShopRecommend.getVendor_name());
        String arpu = mShopRecommend.getArpu() != null ? "￥" + mShopRecommend.getArpu() + "元/人" : "";
        arpuTv.setText(arpu);

        // The reason block is hidden when the reason is null or empty.
        if (mShopRecommend.getRecommend_reason() == null || mShopRecommend.getRecommend_reason().isEmpty()) {
            recommendReasonLayout.setVisibility(View.GONE);
        } else {
            recommendReasonLayout.setVisibility(View.VISIBLE);
            recommendReasonTv.setText(mShopRecommend.getRecommend_reason());
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid adapter takes the shop's url list directly.
        shopRecommendFoodAdapter = new ShopRecommendFoodAdapter(mShopRecommend.getUrlList());
        recyclerView.setAdapter(shopRecommendFoodAdapter);
        recyclerView.setHasFixedSize(true);

        recyclerView.setFocusableInTouchMode(false);

        shopRecommendFoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        topIconHeight = vendorIconIv.getMeasuredHeight();

    }

    /**
     * 根据分享状态显示地址和电话
     */
    private void isShareInfo() {
        // Both strings start empty, so a null address or telephone ends up as a blank value.
        String address = "";
        String phone = "";
        //0未分享 1分享
        if (mShopRecommend.getIs_shared() == 0) {
            //大于6才切(避免出现截取为null等情况)
            if (mShopRecommend.getAddress() != null && mShopRecommend.getAddress().length() > 6) {
                // Keeps all but the last six characters and appends six asterisks; for example, a
                // 10-character address keeps its first 4. An address of six or fewer characters is
                // shown whole.
                address = mShopRecommend.getAddress().substring(0, mShopRecommend.getAddress().length() - 6) + "******";
            } else if (mShopRecommend.getAddress() != null) {
                address = mShopRecommend.getAddress();
            }

            if (mShopRecommend.getTelephone() != null) {
                // The masked form comes from UIUtil.getEncryPhone; only the shared branch shows
                // the raw number.
                phone = UIUtil.getInstance().getEncryPhone(mShopRecommend.getTelephone());
            }

            //显示查看按钮
            lookLayout.setVisibility(View.VISIBLE);
        } else {
            if (mShopRecommend.getAddress() != null) {
                address = mShopRecommend.getAddress();
            }

            if (mShopRecommend.getTelephone() != null) {
                phone = mShopRecommend.getTelephone();
            }
            // Once the shop is shared there is nothing left to reveal, so the look button is
            // hidden.
            lookLayout.setVisibility(View.GONE);
        }

        //空判断
        if (phone.isEmpty()) {
            // An empty phone hides both the phone line and its divider.
            phoneTv.setVisibility(View.GONE);
            phoneLineView.setVisibility(View.GONE);
        }

        // Each line is a gray label followed by the value in black.
        UIUtil.getInstance().setSpannableStringByColor(classifyTv, "分类：", mShopRecommend.getGoods_type(), getResources().getColor(R.color.text_gray1), getResources().getColor(R.color.text_black1));
        UIUtil.getInstance().setSpannableStringByColor(addressTv, "地址：", address, getResources().getColor(R.color.text_gray1), getResources().getColor(R.color.text_black1));
        UIUtil.getInstance().setSpannableStringByColor(phoneTv, "电话：", phone, getResources().getColor(R.color.text_gray1), getResources().getColor(R.color.text_black1));

    }

    private void initListener() {
        lookLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        backLayout1.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        scorollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //Y轴全局变化

                if (scrollY < 100) {
                    // Below 100 pixels of scroll the title bar is gone. At exactly 100 it appears,
                    // already at alpha 63.
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }

                //透明度
                float ratio = (float) scrollY / 400.0f;
                // The ratio is scrollY / 400, capped at 1, then multiplied by 255. A scrollY of
                // 200 gives 127.5, which is truncated to 127, so the white is about half opaque;
                // from 400 up it is fully opaque.
                float alpha = 255 * (ratio > 1 ? 1f : ratio);
                int iAlpha = (int) alpha;
                // view and titleLayout get the same white at that alpha, so they fade together.
                view.setBackgroundColor(Color.argb((int) iAlpha, 255, 255, 255));
                titleLayout.setBackgroundColor(Color.argb((int) iAlpha, 255, 255, 255));
            }
        });
    }

    private void initToolbar() {
    }

    @Override
    public void onClick(View v) {
        // Look and share take the same path, because a share session is what reveals the full
        // details.
        switch (v.getId()) {
            case R.id.back_layout:
            case R.id.back_layout1:
                finish();
                break;
            case R.id.look_layout:
            case R.id.share_layout:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    // Position 0 is passed because this screen holds a single shop, not a list.
                    requesShareSession(mShopRecommend.getId(), 0);
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
        }
    }

    /**
     * Uses the same domain check as the list screen: before the request, the share domain is
     * pointed at the fixed share host if it is unset or different.
     */
    private void requesShareSession(int id, int position) {
        /*不是同一ip更改域名*/
        HttpUrl url = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        if (url == null || !url.toString().equals("http://share.app.example:8000")) {
            //替换为分享域名
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.app.example:8000");
        }
        // Passes the shop id, the stored uid, the constant 9 and the position.
        mPresenter.getShareSession(Message.a(this, new Object()), id, PropertyPersistanceUtil.getUid(), 9, position);
    }


    @Override
    public ShopPresenter obtainPresenter() {
        // Unlike the list screen, this ShopPresenter is built without an adapter.
        mRxPermissions = new b_2(this);
        return new ShopPresenter(a_2.a(this), mRxPermissions);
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
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            // Shows the share dialog, then sets is_shared to 1 before posting, so the list
            // screen's subscriber copies the shared flag. Rerunning isShareInfo then unmasks the
            // address and phone and hides the look button.
            case 57: {
                ShareSession shareSession = (ShareSession) message.f;
                new ShareUtils(this, shareSession).showShareDialog();
                mShopRecommend.setIs_shared(1);
                //修改已分享标记位
                EventBus.getDefault().post(mShopRecommend);
                isShareInfo();
                break;
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    private int topIconHeight = 0;


    /**
     * Bound from id_common_view. It fades with the scroll and is passed to the immersion bar
     * setup.
     */
    @BindView(R.id.id_common_view)
    View view;
}
