/*
 * Shows shops near the chosen or located city in a refreshable list with a banner header, plus a
 * filter bar that appears once the list scrolls past the banner. A pull refresh first asks the
 * presenter for the header ads; when handleMessage gets message 31 it fills the banner and then
 * requests the list. Any other refresh requests the list directly. Filter values given to
 * setSelectData are kept in fields and reused by every later list request. Location permission is
 * requested at startup, and the first usable fix is saved and shown, shortened, as the toolbar's
 * place label.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.NearbyListPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NearbyShopProductListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.NearByFilterHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.header.NearbyHeaderView;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class NearbyListActivity extends BaseImmersionBarRefreshListActivity<NearbyListPresenter> implements View.OnClickListener, d_2 {

    public static NearbyListActivity newInstance() {
        return new NearbyListActivity();
    }

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.home_search_ll_e)
    AutoLinearLayout mSearchBar;
    @BindView(R.id.home_city_ll)
    AutoLinearLayout mCityLayout;
    @BindView(R.id.city_r_tv)
    TextView mPoiTextView;
    @BindView(R.id.nearByFilterHeaderView)
    NearByFilterHeaderView nearByFilterHeaderView;

    protected BaseQuickAdapter mAdapterBanner;
    /**
     * Scroll distance in pixels past which the filter bar may show: 115dp, for example 345px at
     * density 3.0.
     */
    int bannerHeight = SizeUtils.dp2px(115);
    /**
     * Running sum of vertical scroll deltas since the last reset, used as the list's distance from
     * its top.
     */
    private int totalDy = 0;
    /**
     * Gate for the filter bar: while it is false, onScrolled keeps the bar hidden whatever the
     * distance. hideLoading clears it for 200ms after a pull refresh.
     */
    private boolean isHint = true;
    private NearbyHeaderView nearbyHeaderView;
    private LocationService mLocationService;
    private b_2 mRxPermissions;
    private String category;
    private String mininums;
    private String maxinums;
    private String orderBy;
    /**
     * Records which kind of request is in flight, so hideLoading knows whether to reset the scroll
     * state and return to the top.
     */
    private boolean isPullToRefresh;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isImmersionBarEnabled())
            initImmersionBar();
        // The load-more flag is set before the base setup runs. The first refresh and the
        // permission request come last, after the toolbar, header view and listeners exist.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);

        /*toolbar*/
        initToolbar();

        initView();

        initListener();

        requestRefresh(true);

        requestPermissions();
    }

    /**
     * Asks for fine location. Only the permission.b branch creates mLocationService and starts
     * location with mLocationListener, so the listener that stops that service is registered only
     * when the service exists.
     */
    private void requestPermissions() {
        new b_2(this).b(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<com.a.a.a_2>() {
                    @Override
                    public void accept(com.a.a.a_2 permission) throws Exception {
                        if (permission.b) {
                            // `permission.name` is granted !
                            Log.d(TAG, permission.a + " is granted.");
                            mLocationService = new LocationService(NearbyListActivity.this);
                            LocationUtil.getInstance().init(mLocationService, mLocationListener).start();
                        } else if (permission.c) {
                            // Denied permission without ask never again
                            Log.d(TAG,permission.a + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG,permission.a + " is denied.");
                            // Only this last branch tells the user anything, with a warning toast;
                            // the other two branches just log.
                            ToastUtil.warning(NearbyListActivity.this,"请打开优得应用定位权限");
                        }
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    private void initToolbar() {
        mCityLayout.setOnClickListener(this);
        // Shows the saved place name cut to at most four characters. A blank or whitespace-only
        // value gives an empty label, "ab" stays "ab", and "abcdefg" becomes "abcd".
        mPoiTextView.setText(StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocPoi())?"":PropertyPersistanceUtil.getLocPoi().length()<4?PropertyPersistanceUtil.getLocPoi():PropertyPersistanceUtil.getLocPoi().substring(0,4));
    }

    protected void initView() {
        /*初始化搜索框和头部视图*/
        mSearchBar.setOnClickListener(this);

        nearbyHeaderView = new NearbyHeaderView(this,nearByFilterHeaderView);

        // The header view gets the filter bar, the category data, the RecyclerView and the list
        // adapter built in obtainPresenter, so mAdapter must already exist here.
        nearbyHeaderView.fillView(ModelUtil.getCategoryData(),mRecyclerView,mAdapter);



    }

    private void initListener() {
        mCityLayout.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * 监听滑动距离，控制筛选栏的显示
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative sum left by an upward scroll is reset to zero before this delta is
                // added. For example, a sum of 10 with dy -30 gives -20 and hides the bar; the
                // next event starts again from 0.
                if(totalDy < 0){
                    totalDy = 0;
                }
                totalDy = totalDy +dy;
                // With bannerHeight 345, deltas of 200 and then 150 make 350 and show the bar. Any
                // later sum of 345 or less, or isHint being false, hides it again.
                if(totalDy > bannerHeight && isHint){
                    nearByFilterHeaderView.setVisibility(View.VISIBLE);
                }else{
                    nearByFilterHeaderView.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /*点击定位选择*/
            case R.id.home_city_ll:
                // Tapping the city area closes this screen rather than opening a picker here.
                this.finish();
                break;
            case R.id.home_search_ll_e:
                AppActivityUtil.startActivity(this, SearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestRefresh(boolean isPullToRefresh) {
        this.isPullToRefresh = isPullToRefresh;
        // A pull refresh starts with the ad header request, tagged with the flag, a fixed 3 and
        // the city id. The list is then fetched from handleMessage. Any other refresh goes
        // straight to the list.
        if(isPullToRefresh){
            mPresenter.requestNearbyAdHeader(Message.a(this,new Object[]{isPullToRefresh}),3,getCityId());
        }else{
            requestNearbyList(isPullToRefresh);
        }
    }

    /**
     * 获取城市id
     * @return
     */
    private String getCityId() {
        String locCity = PropertyPersistanceUtil.getLocCity();
        // The related city is used when it is non-empty; otherwise the located city is used. The
        // name is then turned into an id by the city DAO lookup.
        String cityName = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())?locCity:PropertyPersistanceUtil.getRelateCity();
        return CityDaoHelper.getInstance().selectCityIdByName(cityName);
    }

    @Override
    public NearbyListPresenter obtainPresenter() {
        // Both adapters are built before the presenter, which receives them together with
        // mRxPermissions.
        mRxPermissions = new b_2(this);
        mAdapterBanner = new ShopListAdapter();
        mAdapter = new NearbyShopProductListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is cast to Shop, so the adapter must hold only Shop items.
                AppActivityUtil.startActivityShopDetail(NearbyListActivity.this, (Shop) adapter.getItem(position));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.id_common_text1:
                        // Paying needs a stored app token. An empty token sends the user to login
                        // instead of to the pay confirmation for the item's vendor.
                        if (StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
                            AppActivityUtil.startActivityLogin( NearbyListActivity.this,false);
                        } else {
                            AppActivityUtil.startActivityPayComfirm(NearbyListActivity.this, ((Shop) adapter.getItem(position)).getVendor_id());
                        }
                        break;
                }
            }
        });
        return new NearbyListPresenter(a_2.a(this), mAdapterBanner, mAdapter, mRxPermissions);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.fragment_nearby_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner runs only while the screen is started. onStop stops it and also stops
        // location updates before calling the base onStop.
        nearbyHeaderView.startBanner();
    }

    @Override
    public void onStop() {
        nearbyHeaderView.stopBanner();
        LocationUtil.getInstance().stop();
        super.onStop();
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Both the refresh and the load-more indicators are finished, whichever request ended.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        // After a pull refresh, the scroll sum is reset and isHint is cleared at once. 200ms
        // later, on this thread's looper, isHint is restored, the bar is hidden and the list
        // scrolls smoothly to position 0.
        if(isPullToRefresh){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isHint = true;
                    nearByFilterHeaderView.setVisibility(View.INVISIBLE);
                    mRecyclerView.smoothScrollToPosition(0);
                }
            },200);
            totalDy = 0;
            isHint = false;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this,message);
        // Errors also end both indicators, so a failed request leaves no spinner running.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix counts only if it is non-null, is not a server error and has both coordinates
            // non-zero. Any other callback is ignored and the service keeps running.
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError && bdLocation.getLatitude() != 0.0 && bdLocation.getLongitude() != 0.0) {
                // The first usable fix stops further updates.
                mLocationService.stop();

                // Keeps the first POI's name, or an empty string when the list is null or empty.
                String poiName = ((bdLocation.getPoiList()==null || bdLocation.getPoiList().isEmpty()) ? "":bdLocation.getPoiList().get(0).getName());
                PropertyPersistanceUtil.saveLocInfo(bdLocation.getLatitude(),bdLocation.getLongitude(),bdLocation.getProvince(),bdLocation.getCity(),bdLocation.getAddrStr(),poiName);
                // Applies the same four-character label rule as initToolbar, reading the value
                // just saved.
                mPoiTextView.setText(StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocPoi())?"":PropertyPersistanceUtil.getLocPoi().length()<4?PropertyPersistanceUtil.getLocPoi():PropertyPersistanceUtil.getLocPoi().substring(0,4));
            }
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * Stores the four filter values for later list requests, then reloads the list as a pull
     * refresh so that hideLoading returns to the top. No request is sent when either stored
     * coordinate is empty, but the filters are still kept.
     */
    public void setSelectData(String category, String mininums, String maxinums, String orderBy) {
        this.category = category;
        this.mininums = mininums;
        this.maxinums = maxinums;
        this.orderBy = orderBy;
        Float lon = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLon());
        Float lat = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLat());
        if (lat != null && lon != null) {
            String locCity = PropertyPersistanceUtil.getLocCity();
            String cityName = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())?locCity:PropertyPersistanceUtil.getRelateCity();
            String cityId = CityDaoHelper.getInstance().selectCityIdByName(cityName);
            isPullToRefresh = true;
            mPresenter.requestNearbyList(Message.a(this,new Object[]{isPullToRefresh}),cityId,lon, lat, category, mininums, maxinums, orderBy);
        }
    }

    private void requestNearbyList(boolean isPullToRefresh){

        this.isPullToRefresh = isPullToRefresh;
        // Unlike setSelectData, this always sends the request. A missing coordinate is passed as
        // null, and the filter fields are null until setSelectData has run.
        Float lon = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLon());
        Float lat = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLat());
        String locCity = PropertyPersistanceUtil.getLocCity();
        String cityName = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())?locCity:PropertyPersistanceUtil.getRelateCity();
        String cityId = CityDaoHelper.getInstance().selectCityIdByName(cityName);
        mPresenter.requestNearbyList(Message.a(this,new Object[]{isPullToRefresh}),cityId,lon,lat,category,mininums,maxinums,orderBy);
    }

    @Override
    public void handleMessage(Message msg) {
        // Default handling runs first. Message 31 then passes a non-null msg.f list to the banner,
        // and always follows with a list request as a pull refresh, even when msg.f is null.
        handleMessageDefault(msg);
        switch (msg.a) {
            case 31:
                if(msg.f != null) {
                    List bannerList = (List) msg.f;
                    nearbyHeaderView.initBanner(bannerList);
                }
                requestNearbyList(true);
                break;
            default:
                break;
        }
    }

}
