/*
 * Runs the discount screen: it sets the toolbar title from the first four characters of the saved
 * location name, loads two images and a product list through the presenter, and shows the list as
 * a paged carousel with one indicator dot per nine items. Loading is a chain driven by
 * handleMessage. requestRefresh asks for image code 15, that reply triggers a request for code 16,
 * and that reply triggers requestThemeList, whose list arrives as case 31. Alongside, it asks for
 * fine-location permission. When granted, it starts location updates, and the first usable fix is
 * saved and replaces the title.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.a_2;
import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.DiscountPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.DiscountViewPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.view.DiscountPageTransformer;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 优惠Activity
 */
public class DiscountActivity extends BaseImmersionBarRefreshActivity<DiscountPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.lineLayout_dot)
    AutoLinearLayout lineLayout_dot;
    @BindView(R.id.id_toolbar_rightimage)
    ImageView search_iv;
    @BindView(R.id.id_toolbar_title)
    TextView title_tv;
    @BindView(R.id.rule_iv)
    ImageView rule_iv;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.background_iv)
    ImageView background_iv;
    /**
     * Created anew each time a non-empty list reaches setImageCarouselView.
     */
    private DiscountViewPagerAdapter discountViewPagerAdapter;
    /**
     * Null until location permission is granted; onDestroy relies on this to skip stopping a
     * service that was never created.
     */
    private LocationService mLocationService;
    private b_2 mRxPermissions;

    protected void initView() {
    }

    protected void setListener() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource inflated for this screen; every bound field below must exist in it.
        return R.layout.activity_discount;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Base setup runs first. The title comes from the cached place and the content chain
        // starts before permission is requested, so loading does not wait on location.
        super.initData(savedInstanceState);
        initToolbar();
        initView();
        setListener();
        requestRefresh(true);
        requestPermissions();

    }

    //titleTv
    private void initToolbar() {
        // Blank or empty name gives "", "Zoo" stays as is, and a longer name such as "Central
        // Park" becomes "Cent".
        title_tv.setText(StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocPoi()) ? "" : PropertyPersistanceUtil.getLocPoi().length() < 4 ? PropertyPersistanceUtil.getLocPoi() : PropertyPersistanceUtil.getLocPoi().substring(0, 4));
        search_iv.setOnClickListener(this);
    }

    private void requestPermissions() {
        new b_2(this).b(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .subscribe(new Consumer<a_2>() {
                    @Override
                    public void accept(a_2 permission) throws Exception {
                        // Only this branch creates the LocationService, so mLocationService stays
                        // null in both denial branches.
                        if (permission.b) {
                            // permission granted
                            Log.d(TAG, permission.a + " is granted.");
                            mLocationService = new LocationService(DiscountActivity.this);
                            // The service is stored in the field before start, so the listener can
                            // stop it once a usable fix arrives.
                            LocationUtil.getInstance().init(mLocationService, mLocationListener).start();
                        } else if (permission.c) {
                            // Denied permission without ask never again
                            Log.d(TAG, permission.a + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG, permission.a + " is denied.");
                            ToastUtil.warning(DiscountActivity.this, "请打开优得应用定位权限");
                        }
                    }
                });
    }

    /**
     * Accepts only a fix that is non-null, not a server error and with nonzero latitude and
     * longitude; anything else is ignored and updates continue.
     */
    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != BDLocation.TypeServerError && location.getLatitude() != 0 && location.getLongitude() != 0) {
                // Stopping on the first accepted fix means the location is saved once per start
                // rather than on every update.
                mLocationService.stop();

                String locTitle = "";
                // locTitle stays "" when the fix has no POI list or an empty one; otherwise the
                // first POI's name is used.
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    locTitle = ((Poi) location.getPoiList().get(0)).getName();
                }
                PropertyPersistanceUtil.saveLocInfo(location.getLatitude(),
                        location.getLongitude(), location.getProvince(), location.getCity(),
                        location.getAddrStr(), locTitle);
                // Reads back the value just saved and applies the same four-character rule as
                // initToolbar.
                title_tv.setText(StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocPoi()) ? "" : PropertyPersistanceUtil.getLocPoi().length() < 4 ? PropertyPersistanceUtil.getLocPoi() : PropertyPersistanceUtil.getLocPoi().substring(0, 4));
            }
        }

        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }
    };

    /**
     * 轮播图
     */
    private void setImageCarouselView(final List<Good> data) {
        // A null or empty list returns early, leaving any earlier adapter and dots in place.
        if (data == null || data.size() == 0) {

            return;
        }
        // A fresh adapter per load replaces the old pages rather than merging with them.
        discountViewPagerAdapter = new DiscountViewPagerAdapter(this);
        viewPager.setAdapter(discountViewPagerAdapter);
        discountViewPagerAdapter.replaceAll(data);
        // Keeps up to three pages on each side of the current one alive instead of the default
        // one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new DiscountPageTransformer(this));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same dot count as AddDot: for 10 items there are (10+8)/9 = 2 dots, and
                // selecting page 5 lights dot 5 % 2 = 1.
                int len = (data.size() + 8) / 9;
                int index = position % len;
                // Every dot is reset on each selection, so while the dot count equals len exactly
                // one shows the selected drawable.
                for (int i = 0; i < lineLayout_dot.getChildCount(); i++) {
                    if (i == index) {
                        lineLayout_dot.getChildAt(i).setBackgroundResource(R.drawable.selector_banner);
                    } else {
                        lineLayout_dot.getChildAt(i).setBackgroundResource(R.drawable.nu_selector_banner);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // AddDot marks dot 0 selected to match the first page shown.
        AddDot(data);
    }

    //添加指示点
    private void AddDot(List<Good> data) {
        // Integer ceiling of size/9: 1 to 9 items give one dot, 10 to 18 give two.
        int len = (data.size() + 8) / 9;
        // Clearing first keeps repeated loads from stacking extra dots.
        lineLayout_dot.removeAllViews();
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(this);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Sizes are dp values scaled by density and truncated by the int cast: at density 1.5
            // a dot is 16 by 3 px with 5 px margins (16.5, 3.75 and 5.25 truncated).
            int width = (int) (11 * dm.density);
            int height = (int) (2.5 * dm.density);
            int margin = (int) (3.5 * dm.density);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.selector_banner);
            } else {
                imageView.setBackgroundResource(R.drawable.nu_selector_banner);
            }

            lineLayout_dot.addView(imageView);
        }
    }

    @Override
    public DiscountPresenter obtainPresenter() {
        // The same instance is kept in mRxPermissions and passed to the presenter.
        mRxPermissions = new b_2(this);
        return new DiscountPresenter(me.jessyan.art.c.a_2.a(this), mRxPermissions);
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends the refresh indicator of mRefreshLayout, so a pull-to-refresh stops spinning
        // when loading ends.
        mRefreshLayout.finishRefreshing();

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs before the codes specific to this screen.
        handleMessageDefault(message);
        switch (message.a) {
            // Case 30 carries an ImageEntity; its fn_code picks the target image view and what is
            // requested next.
            case 30:
                if (message.f != null) {
                    ImageEntity imageEntity = (ImageEntity) message.f;
                    if (imageEntity.getFn_code().equals("15")) {
                        //15是规则图
                        GlideUtil.load(this, rule_iv, imageEntity.getPicture_url());
                        // Returning here keeps the chain ordered: the theme list waits for the
                        // reply to code 16.
                        requestAd(16);
                        return;
                    }
                    if (imageEntity.getFn_code().equals("16")) {
                        //16是背景
                        GlideUtil.load(this, background_iv, imageEntity.getPicture_url());
                    }

                }
                // Reached for code 16, for any other code and for a null payload, so the list is
                // still requested when an image reply is empty.
                requestThemeList();
                break;
            case 31:
                if (message.f != null) {
                    // Case 31 carries the Good list for the carousel; a null payload leaves the
                    // carousel unchanged.
                    setImageCarouselView((List<Good>) message.f);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public void requestRefresh(boolean itemRefresh) {

        // itemRefresh is ignored; every refresh restarts the whole chain from image code 15.
        requestAd(15);
    }

    private void requestAd(Integer fn_code) {
        mPresenter.requestAd(Message.a(this, new Object[]{true}), fn_code, UIUtil.getInstance().getCityId());
    }

    private void requestThemeList() {
        // Integer.parseInt throws NumberFormatException unless the stored city id is a decimal
        // integer, whereas requestAd passes the same id as a string.
        mPresenter.requestThemeList(Message.a(this, new Object[]{true}), Integer.parseInt(UIUtil.getInstance().getCityId()));

    }


    @Override
    protected void onDestroy() {
        // Stops location updates so they do not outlive the activity.
        if (mLocationService != null) {
            mLocationService.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
