/*
 * Shows the shops of one category, taken from intent extras, under an ad banner header with a
 * filter bar that can float over the list. Startup asks for fine location permission. A good
 * location fix is saved through PropertyPersistanceUtil and then triggers requestRefresh, and so
 * does a denial, which skips the fix. requestRefresh asks the presenter for the category's ad
 * header. When message 31 arrives, handleMessage fills the banner and requests the shop list using
 * the saved coordinates, the city and the current filters. Scroll distance summed in totalDy
 * decides whether the floating filter shows, and hideLoading resets it after each load.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.NearbyListPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopCategoryListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.NearByFilterHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.header.NearbyHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ShopCategoryActivity extends BaseImmersionBarRefreshListActivity<NearbyListPresenter> implements View.OnClickListener, d_2 {

    protected BaseQuickAdapter mAdapterBanner;

    private b_2 mRxPermissions;
    private NearbyHeaderView nearbyHeaderView;
    /**
     * Scroll offset, 115 dp in pixels, beyond which the floating filter bar appears; on a screen
     * with density 3 it is 345 px.
     */
    int bannerHeight = SizeUtils.dp2px(115);
    /**
     * Sum of every vertical scroll delta since hideLoading last reset it, so it tracks the list's
     * offset from the top.
     */
    private int totalDy = 0;
    /**
     * Held false while hideLoading scrolls the list back to the top, so the filter bar stays
     * hidden during that scroll; set true again 200 ms later.
     */
    private boolean isHint = true;

    /**
     * Category id from the category_id extra, 0 when the extra is missing; it picks the ad type in
     * requestRefresh.
     */
    private Long mId;
    private String mName;
    /**
     * Category sent with every list request: the decimal text of mId at first, replaced by
     * setSelectData.
     */
    private String category;

    private ToolBarTitleView mToolBarView;

    @BindView(R.id.nearByFilterHeaderView)
    NearByFilterHeaderView nearByFilterHeaderView;

    /**
     * Filter values, null until setSelectData sets them, passed unchanged to requestNearbyList.
     */
    private String mininums;
    private String maxinums;
    private String orderBy;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;

    /**
     * Created only after the location permission is granted; the listener stops it once a usable
     * fix arrives.
     */
    private LocationService mLocationService;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        initParams();
        initToolbar();
        initView();
        initListener();

        requestPermissions();
    }

    protected void initParams() {
        mId = IntentUtil.getIntentLong(getIntent(), "category_id", 0L);
        mName = IntentUtil.getIntentString(getIntent(), "category_name");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle(mName);
    }

    protected void initView() {
        // The header is given the floating nearByFilterHeaderView together with the list and its
        // adapter, then marks the intent's category as selected.
        nearbyHeaderView = new NearbyHeaderView(this, nearByFilterHeaderView, 1);
        nearbyHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
        nearbyHeaderView.setSelectItem(mId);
        category = "" + mId;
    }

    @Override
    public NearbyListPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);

        mAdapterBanner = new ShopListAdapter();
        mAdapter = new ShopCategoryListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping a shop with no stored app token opens login instead of the shop detail
                // page.
                if (StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
                    AppActivityUtil.startActivityLogin(ShopCategoryActivity.this, false);
                } else {
                    AppActivityUtil.startActivityShopDetail(ShopCategoryActivity.this, (Shop) baseQuickAdapter.getItem(i));
                }
            }
        });

        return new NearbyListPresenter(a_2.a(this), mAdapterBanner, mAdapter, mRxPermissions);
    }

    private void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down adds a positive dy and scrolling up a negative one. With
                // bannerHeight at 345 px, totalDy 400 shows the bar and 300 hides it. While isHint
                // is false the bar stays hidden at any offset.
                totalDy = totalDy + dy;
                if (totalDy > bannerHeight && isHint) {
                    nearByFilterHeaderView.setVisibility(View.VISIBLE);
                } else {
                    nearByFilterHeaderView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        nearbyHeaderView.startBanner();
    }

    @Override
    public void onStop() {
        //结束轮播
        nearbyHeaderView.stopBanner();
        // Also stops the shared LocationUtil; onStart does not start it again, only
        // requestPermissions does.
        LocationUtil.getInstance().stop();
        super.onStop();
    }

    private void requestPermissions() {
        // Uses a new b_2 instance rather than mRxPermissions. Only the branch logged as granted
        // waits for a location fix before refreshing. The other two refresh at once with whatever
        // location is already saved, and the last also shows a warning toast.
        b_2 rxPermissions = new b_2(this);

        rxPermissions
                .b(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                .subscribe(new Consumer<com.a.a.a_2>() {
                    @Override
                    public void accept(com.a.a.a_2 permission) throws Exception {
                        if (permission.b) {
                            // `permission.name` is granted.
                            Log.d(TAG, permission.a + " is granted.");

                            // 定位服务
                            mLocationService = new LocationService(ShopCategoryActivity.this);
                            // Registers mLocationListener before starting, so every fix is
                            // delivered to onReceiveLocation.
                            LocationUtil.getInstance().init(mLocationService, mLocationListener).start();

                        } else if (permission.c) {
                            // Denied permission without ask never again
                            Log.d(TAG, permission.a + " is denied. More info should be provided.");
                            requestRefresh(true);

                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG, permission.a + " is denied.");
                            ToastUtil.warning(ShopCategoryActivity.this, "请打开优得应用定位权限");
                            requestRefresh(true);
                        }
                    }
                });
    }

    /**
     * 接收定位信息
     */
    private BDLocationListener mLocationListener = new BDLocationListener() {
        public void onConnectHotSpotMessage(String s, int i) {
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 167：定位失败的返回码
            if (bdLocation != null && bdLocation.getLocType() != 167
                    && bdLocation.getLatitude() != 0 && bdLocation.getLongitude() != 0) {
                //停止请求位置
                mLocationService.stop();

                //成功，更新当前的经纬度
                String address = "";
                // Address is the name of the first POI, or stays an empty string when there are
                // none.
                if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
                    address = ((Poi) bdLocation.getPoiList().get(0)).getName();
                }

                // setSelectData and handleMessage later read these saved values back as strings.
                PropertyPersistanceUtil.saveLocInfo(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getAddrStr(), address);

                // 刷新服务器接口
                requestRefresh(true);
            }
        }
    };

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // 广告类型随分类而定
        int type = 13;
        if (mId == 1) {
            type = 9;
        } else if (mId == 16) {
            type = 10;
        } else if (mId == 17) {
            type = 11;
        } else if (mId == 18) {
            type = 12;
        }
        mPresenter.requestNearbyAdHeader(Message.a(this,pullToRefresh), type, "0");
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        // After each load this ends the refresh animation, scrolls to the top and hides the filter
        // bar. The delayed task restores isHint and zeroes totalDy so the offset matches the top
        // position again.
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
        isHint = false;
        //回滚到顶部
        mRecyclerView.smoothScrollToPosition(0);
        nearByFilterHeaderView.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isHint = true;
                totalDy = 0;
            }
        }, 200);
    }

    /**
     * 显示app消息（如吐司）
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    /**
     * Stores the filters first, so later message-31 list requests reuse them. The list is
     * requested only when both saved coordinates are present; with none saved, nothing is
     * requested. A saved related city, when set, replaces the located city in the city id lookup.
     */
    public void setSelectData(String category, String mininums, String maxinums, String orderBy) {
        this.category = category;
        this.mininums = mininums;
        this.maxinums = maxinums;
        this.orderBy = orderBy;

        Float locLon = null;
        Float locLat = null;
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon())) {
            locLon = Float.valueOf(PropertyPersistanceUtil.getLocLon());
        }
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat())) {
            locLat = Float.valueOf(PropertyPersistanceUtil.getLocLat());
        }

        if (locLat != null && locLon != null) {
            String currentCity = PropertyPersistanceUtil.getLocCity();
            if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
                currentCity = PropertyPersistanceUtil.getRelateCity();
            }
            String cityId = CityDaoHelper.getInstance().selectCityIdByName(currentCity);
            mPresenter.requestNearbyList(Message.a(this,true), cityId, locLon, locLat, category, mininums, maxinums, orderBy);
        }
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);

        //31---刷新广告头部
        if (message.a == 31 && message.f != null) {
            List dataBanners = (List) message.f;
            nearbyHeaderView.initBanner(dataBanners);
        }

        if (message.a == 31) {

            //初始状态
            Float locLon = null;
            Float locLat = null;
            if (!StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon())) {
                locLon = Float.valueOf(PropertyPersistanceUtil.getLocLon());
            }
            if (!StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat())) {
                locLat = Float.valueOf(PropertyPersistanceUtil.getLocLat());
            }
            String currentCity = PropertyPersistanceUtil.getLocCity();
            if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
                currentCity = PropertyPersistanceUtil.getRelateCity();
            }
            String cityId = CityDaoHelper.getInstance().selectCityIdByName(currentCity);
            mPresenter.requestNearbyList(Message.a(this,true), cityId, locLon, locLat, category, mininums, maxinums, orderBy);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }
}
