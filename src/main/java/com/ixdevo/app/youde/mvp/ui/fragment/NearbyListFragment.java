/*
 * Shows a nearby-shop list with a banner header, a category header and a filter bar that appears
 * after scrolling. initData requests the location permission: on one outcome, location starts and
 * the first usable fix saves the position and nearby POI before a pull refresh; on the others, a
 * refresh starts straight away from stored data. A pull refresh asks the presenter for header ads,
 * and handleMessage fills the banner from the reply before requesting the shop list with stored
 * coordinates, the city id and the filters last set by setSelectData. isPullToRefresh, written by
 * each request path, tells hideLoading whether to reset scroll and filter-bar state.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.ixdevo.app.youde.mvp.ui.activity.SearchActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NearbyShopProductListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.NearByFilterHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.header.NearbyHeaderView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * @Description: 首页的附近商店
 */
public class NearbyListFragment extends
        BaseImmersionBarRefreshListFragment<NearbyListPresenter> implements View.OnClickListener, d_2 {

    /**
     * Bound to id_common_view and passed to mImmersionBar in initImmersionBar.
     */
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.home_search_ll_e)
    LinearLayout mSearchBar;

    @BindView(R.id.home_city_ll)
    LinearLayout mCityLayout;

    @BindView(R.id.home_city_tv)
    TextView mPoiTextView;

    @BindView(R.id.nearByFilterHeaderView)
    NearByFilterHeaderView nearByFilterHeaderView;

    /**
     * Created in obtainPresenter and handed to the presenter together with mAdapter.
     */
    protected BaseQuickAdapter mAdapterBanner;
    /**
     * Created only on the branch of requestPermissions that starts location; the location listener
     * calls its stop once a usable fix arrives.
     */
    private LocationService mLocationService;
    private b_2 mRxPermissions;
    private NearbyHeaderView nearbyHeaderView;

    /**
     * Scroll distance in pixels past which the filter header may show; dp2px scales by screen
     * density, e.g. 115 dp is 345 px at density 3.0.
     */
    int bannerHeight = SizeUtils.dp2px(115);
    /**
     * Running sum of vertical scroll deltas since the last reset; hideLoading zeroes it after a
     * pull refresh.
     */
    private int totalDy = 0;
    /**
     * Gate for showing the filter header: hideLoading clears it for 200 ms after a pull refresh,
     * so scroll events in that window keep the header hidden.
     */
    private boolean isHint = true;


    public static NearbyListFragment newInstance() {
        NearbyListFragment fragment = new NearbyListFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_list, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: isEnableLoadmore is set before the superclass setup runs, initView hands
        // mRecyclerView and mAdapter to the header view so it follows super.initData, and the
        // permission request comes last because its callbacks may start a refresh.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        initToolbar();
        initView();
        initListener();
        requestPermissions();
    }

    private void requestPermissions() {
        // The subscriber branches on permission.b and permission.c: the b branch creates the
        // location service and starts it with mLocationListener, whose callback later calls
        // requestRefresh; the other two branches refresh at once, the last also showing a toast
        // asking for the location permission.
        b_2 rxPermission = new b_2(getActivity());
        rxPermission.b(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<com.a.a.a_2>() {
                    @Override
                    public void accept(com.a.a.a_2 permission) throws Exception {
                        if (permission.b) {
                            // `permission.name` is granted !
                            Log.d(TAG, permission.a + " is granted.");
                            // 定位
                            mLocationService = new LocationService(getActivity());
                            // mLocationService is assigned just before start because the listener
                            // stops it through this field.
                            LocationUtil.getInstance().init(mLocationService, mLocationListener).start();
                        } else if (permission.c) {
                            // Denied permission without ask never again
                            Log.d(TAG, permission.a + " is denied. More info should be provided.");
                            requestRefresh(true);
                        } else {
                            // Denied permission with ask never again
                            Log.d(TAG, permission.a + " is denied.");
                            ToastUtil.warning(getActivity(), "请打开优得应用定位权限");
                            requestRefresh(true);
                        }
                    }
                });
    }

    private void initToolbar() {
        mCityLayout.setOnClickListener(this);
        // Shows at most the first four characters of the saved POI name, or nothing when it is
        // blank: a six-character name keeps its first four, a three-character one is shown whole.
        mPoiTextView.setText(StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocPoi()) ? "" :
                (PropertyPersistanceUtil.getLocPoi().length() < 4 ? PropertyPersistanceUtil.getLocPoi() : PropertyPersistanceUtil.getLocPoi().substring(0, 4)));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }


    protected void initView() {
        mSearchBar.setOnClickListener(this);
        // 首页功能入口
        // 添加相应功能
        nearbyHeaderView = new NearbyHeaderView(getActivity(), nearByFilterHeaderView);
        // Category entries from ModelUtil go into a header attached to mRecyclerView and mAdapter,
        // with nearByFilterHeaderView passed in as well.
        nearbyHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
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
                // Negative totals are clamped before this delta is added, so after scrolling above
                // the start the next event counts from zero; e.g. totalDy -20 then dy 30 gives 30,
                // not 10.
                if (totalDy < 0) {
                    totalDy = 0;
                }
                totalDy += dy;
                // The filter header shows only when the running total exceeds bannerHeight and
                // isHint is set; every other case makes it INVISIBLE, which keeps its layout
                // space.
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
        // Only the search bar id opens a screen; any other clicked id does nothing here.
        switch (v.getId()) {
            case R.id.home_search_ll_e:
                AppActivityUtil.startActivity(getActivity(), SearchActivity.class);
                break;
        }
    }

    /**
     * Mode of the latest request, written by requestRefresh, requestNearbyList and setSelectData
     * and read by hideLoading to decide whether to reset the scroll state.
     */
    private boolean isPullToRefresh;

    @Override
    public void requestRefresh(boolean isPullToRefresh) {
        this.isPullToRefresh = isPullToRefresh;
        // A pull refresh fetches header ads first, and the shop list follows from handleMessage; a
        // load-more request skips the header and asks for the list directly.
        if (isPullToRefresh) {
            mPresenter.requestNearbyAdHeader(Message.a(this, isPullToRefresh), 3, getCityId());
        } else {
            requestNearbyList(isPullToRefresh);
        }
    }

    private String getCityId() {
        // Prefers the related city saved in preferences, falling back to the located city when it
        // is empty, then maps that name to an id through CityDaoHelper.
        String locCity = PropertyPersistanceUtil.getLocCity();
        String currCity = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity()) ? locCity : PropertyPersistanceUtil.getRelateCity();
        return CityDaoHelper.getInstance().selectCityIdByName(currCity);
    }

    @Override
    public NearbyListPresenter obtainPresenter() {
        // Both adapters are built here, before the presenter that receives them along with the b_2
        // instance.
        mRxPermissions = new b_2(getActivity());
        mAdapterBanner = new ShopListAdapter();
        mAdapter = new NearbyShopProductListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a stored app token, tapping a shop opens login instead of the shop
                // detail.
                if (StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                } else {
                    AppActivityUtil.startActivityShopDetail(getActivity(), (Shop) adapter.getItem(position));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The child view id_common_text1 leads to the pay-confirm screen for the
                    // item's vendor id, behind the same login check.
                    case R.id.id_common_text1:
                        if (StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
                            AppActivityUtil.startActivityLogin(getActivity(), false);
                        } else {
                            AppActivityUtil.startActivityPayComfirm(getActivity(), ((Shop) adapter.getItem(position)).getVendor_id());
                        }
                        break;
                }
            }
        });

        return new NearbyListPresenter(a_2.a(getActivity()), mAdapterBanner, mAdapter, mRxPermissions);
    }

    /**
     * @Description: 定位监听
     */
    private BDLocationListener mLocationListener = new BDLocationListener() {
        /**
         * 定位请求回调函数
         * @param location：定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores null results, server errors and fixes whose latitude or longitude is exactly
            // 0; the service is not stopped then, so a later fix can still arrive here.
            if (location == null || location.getLocType() == BDLocation.TypeServerError || location.getLatitude() == 0 || location.getLongitude() == 0) {
            } else {
                // Stopping on the first usable fix means the save and refresh below run once for
                // that fix.
                mLocationService.stop();
                String poiTemp = "";
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    // Only the first POI name is kept; a null or empty list saves an empty string.
                    poiTemp = location.getPoiList().get(0).getName();
                }
                PropertyPersistanceUtil.saveLocInfo(location.getLatitude(), location.getLongitude(),
                        location.getProvince(), location.getCity(), location.getAddrStr(), poiTemp);
                mPoiTextView.setText(StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocPoi()) ? "" :
                        (PropertyPersistanceUtil.getLocPoi().length() < 4 ? PropertyPersistanceUtil.getLocPoi() : PropertyPersistanceUtil.getLocPoi().substring(0, 4)));
                //获取位置数据后开始请求商店
                requestRefresh(true);
            }
        }

        /**
         * 连接热点的回调函数
         */
        public void onConnectHotSpotMessage(String s, int i) {

        }

    };

    @Override
    public void onStart() {
        super.onStart();
        // Relies on initView having created nearbyHeaderView; the banner runs between onStart and
        // onStop.
        nearbyHeaderView.startBanner();
    }

    @Override
    public void onStop() {
        nearbyHeaderView.stopBanner();
        // Location updates are stopped too when the fragment stops.
        LocationUtil.getInstance().stop();
        super.onStop();
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Both spinners are finished whichever one started the request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        // After a pull refresh, totalDy is zeroed and isHint cleared at once, so scroll events
        // during the next 200 ms cannot show the filter header; the delayed task then hides the
        // header, re-enables it and smooth-scrolls to the top.
        if (isPullToRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isHint = true;
                    nearByFilterHeaderView.setVisibility(View.INVISIBLE);
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }, 200);
            totalDy = 0;
            isHint = false;
        }
    }

    @Override
    public void showMessage(String message) {
        // An error also ends both refresh spinners, as hideLoading does.
        ToastUtil.error(getActivity(), message);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    public void setData(Object data) {

    }


    /**
     * Filter values, null until setSelectData runs; requestNearbyList sends them as they are.
     */
    private String category, mininums, maxinums, orderBy;

    public void setSelectData(String category, String mininums, String maxinums, String orderBy) {
        this.category = category;
        this.mininums = mininums;
        this.maxinums = maxinums;
        this.orderBy = orderBy;

        // Stored coordinates are parsed only when non-empty; text that is not a number makes
        // Float.valueOf throw NumberFormatException.
        Float lon = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLon());
        Float lat = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLat());
        // Without both coordinates the filters are only stored, to be used by the next list
        // request.
        if (lat != null && lon != null) {
            String locCity = PropertyPersistanceUtil.getLocCity();
            String currCity = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity()) ? locCity : PropertyPersistanceUtil.getRelateCity();
            String cityid = CityDaoHelper.getInstance().selectCityIdByName(currCity);
            // A filter change counts as a pull refresh, so hideLoading will scroll back to the top
            // afterwards.
            isPullToRefresh = true;
            mPresenter.requestNearbyList(Message.a(this, true), cityid, lon, lat, category, mininums, maxinums, orderBy);
        }
    }

    private void requestNearbyList(boolean isPullToRefresh) {
        this.isPullToRefresh = isPullToRefresh;

        // Unlike setSelectData, this sends the request even when lat or lon is null.
        Float lon = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLon());
        Float lat = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLat());
        String locCity = PropertyPersistanceUtil.getLocCity();
        String currCity = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity()) ? locCity : PropertyPersistanceUtil.getRelateCity();
        // Same city choice as getCityId: related city first, located city as fallback.
        String cityid = CityDaoHelper.getInstance().selectCityIdByName(currCity);
        mPresenter.requestNearbyList(Message.a(this, isPullToRefresh), cityid, lon, lat, category, mininums, maxinums, orderBy);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first. Only messages whose a field is 31 are handled here: f, when
        // not null, is read as the banner list, and the shop list is requested as a pull refresh
        // whether or not f was null.
        handleMessageDefault(message);
        if (message.a == 31) {
            if (message.f != null) {
                List bannerlist = (List) message.f;
                nearbyHeaderView.initBanner(bannerlist);
            }
            requestNearbyList(true);
        }
    }

}
