/*
 * Shows a destination on a Baidu map and lets the user open Baidu's driving route planner from
 * their current position. initData reads the destination coordinates, building name and address as
 * intent strings, sets up the toolbar, zooms the map and starts location updates. The first usable
 * fix stops the location service, stores the current coordinates, and calls initOverlay.
 * initOverlay adds the marker, centres the map and shows a tappable info window that starts route
 * planning. Lifecycle callbacks forward pause, resume and destroy to the MapView and stop location
 * in onStop.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.LocationNavView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class MapNavBaiduActivity extends BaseImmersionBarActivity<CommonPresenter> implements d_2 {

    @BindView(R.id.bmapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    private Marker mMarkerA;
    private b_2 mRxPermissions;
    private InfoWindow mInfoWindow;

    /**
     * The local coordinates stay 0 until the first accepted fix. They become the route's start
     * point.
     */
    private double localLatitude;
    private double localLongitude;
    /**
     * The destination is kept as raw strings and parsed with Double.valueOf only when not blank. A
     * non-numeric value throws NumberFormatException at parse time.
     */
    private String endLatitude;
    private String endLongitude;

    /**
     * This is one marker icon shared by every overlay. It is recycled in onDestroy.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.bd_location);
    BitmapDescriptor mCurrentMarker;


    private LocationService mLocationService;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private String name = null;
    private String address = null;
    /**
     * This view is rendered into a bitmap each time initOverlay builds the info window.
     */
    LocationNavView infoWindows;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_mapnav_baidu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initParams runs before initViews so the destination fields are set before location
        // updates start and the listener reads them.
        initParams();
        initToolbar();
        initViews();
    }

    protected void initParams() {
        endLatitude = IntentUtil.getIntentString(getIntent(), "location_latitude");
        endLongitude = IntentUtil.getIntentString(getIntent(), "location_longitude");
        name = IntentUtil.getIntentString(getIntent(), "location_building");
        address = IntentUtil.getIntentString(getIntent(), "location_address");

    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("地图");
    }

    protected void initViews() {
        mBaiduMap = mMapView.getMap();
        //设置缩放级别
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(16);
        mBaiduMap.setMapStatus(u);
        infoWindows = new LocationNavView(this);
        //设置marker点击响应
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker arg0) {
                // The listener returns true for every marker click and takes no other action.
                return true;
            }
        });
        mLocationService = new LocationService(this);
        // Fixes are delivered to mLocationListener. initOverlay runs only from that listener.
        LocationUtil.getInstance().init(mLocationService, mLocationListener).start();
    }


    private BDLocationListener mLocationListener = new BDLocationListener() {
        public void onConnectHotSpotMessage(String s, int i) {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that are null or report a server error are ignored.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // A fix with a zero latitude or longitude is dropped too, and the listener waits
                // for the next one.
                if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0)
                    return;
                // Stopping after the first usable fix means the overlay is drawn once and the
                // stored start point is not refreshed later.
                mLocationService.stop();
                localLatitude = location.getLatitude();
                localLongitude = location.getLongitude();

                LatLng latlng = null;
                // If either destination string is blank, latlng stays null and initOverlay uses
                // its fixed fallback point.
                if (!StringUtils.isTrimEmpty(endLatitude) && !StringUtils.isTrimEmpty(endLongitude)) {
                    latlng = new LatLng(Double.valueOf(endLatitude), Double.valueOf(endLongitude));
                }
                initOverlay(latlng);

            }
        }
    };

    /**
     * 添加覆盖物
     */
    public void initOverlay(LatLng point) {
        if (point == null) {
            // The fallback is a fixed coordinate, so a marker and info window are always shown.
            point = new LatLng(39.963175, 116.400244);
        }
        // 将点用图标标出
        OverlayOptions option = new MarkerOptions().position(point).icon(bdA).zIndex(1).draggable(false);
        // 生长动画
        ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.grow);
        // 添加覆盖物到地图中
        mMarkerA = (Marker) (mBaiduMap.addOverlay(option));
        List<BitmapDescriptor> polylines = new ArrayList<>();
        polylines.add(bdA);

        // The box spans 0.05 degrees on each side of point, so its centre is point itself. For
        // point (30.0, 120.0), the corners are (30.05, 120.05) and (29.95, 119.95), and the centre
        // is (30.0, 120.0).
        LatLng southwest = new LatLng(point.latitude + 0.05, point.longitude + 0.05);
        LatLng northeast = new LatLng(point.latitude - 0.05, point.longitude - 0.05);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();
        final LatLng centerLatLng = bounds.getCenter();
        //单独设置地图中心需要MapStatusUpdate类
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(centerLatLng);
        mBaiduMap.setMapStatus(u);

        // The text must be set before BitmapDescriptorFactory.fromView captures the view below.
        infoWindows.setInfo(name, address);
        infoWindows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRoutePlanDriving(MapNavBaiduActivity.this, localLatitude, localLongitude, endLatitude, endLongitude, address);
            }
        });
        // A tap on the info window takes the same route-planning call as the view's own click
        // listener.
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                startRoutePlanDriving(MapNavBaiduActivity.this, localLatitude, localLongitude, endLatitude, endLongitude, address);
            }
        };
        // The window is anchored at the marker's point with a vertical offset of -60.
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindows), point, -60, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 开始结合驾车导航路线
     */
    public void startRoutePlanDriving(Context context, double localLatitude, double localLongitude, String endLatitude, String endLongitude, String endName) {
        //启动驾车路径规划界面
        LatLng mStart = new LatLng(localLatitude, localLongitude);
        // With both destination strings present, the route ends at the parsed coordinates.
        // Otherwise the route gets only an end name, which callers in this class pass as the
        // address. The start point always comes from a real fix, because the only callers are
        // listeners created in initOverlay.
        RouteParaOption para = null;
        if (!StringUtils.isTrimEmpty(endLatitude) && !StringUtils.isTrimEmpty(endLongitude)) {
            LatLng mEnd = new LatLng(Double.valueOf(endLatitude), Double.valueOf(endLongitude));
            para = new RouteParaOption()
                    .startPoint(mStart)
                    .endPoint(mEnd);
        } else {
            para = new RouteParaOption()
                    .startPoint(mStart)
                    .endName(endName);
        }

        // Any exception from opening the planner is printed and swallowed, so the user sees no
        // message.
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view) // 解决状态栏和布局重叠问题
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        //停止定位
        LocationUtil.getInstance().stop();
        // Location is stopped before the superclass call, while the activity is still fully in its
        // stopped transition.
        super.onStop();
    }

    @Override
    protected void onPause() {
        // The MapView gets each of the activity's pause, resume and destroy calls.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
        // 回收 bitmap 资源
        bdA.recycle();
    }

    @Override
    public CommonPresenter obtainPresenter() {
        // The permissions helper is created here so the same instance is both kept in
        // mRxPermissions and handed to the presenter.
        mRxPermissions = new b_2(this);
        return new CommonPresenter(a_2.a(this), mRxPermissions);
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
    public void handleMessage(Message msg) {
        // With only a default branch, every message gets just the default handling.
        handleMessageDefault(msg);
        switch (msg.a) {
            default:
                break;
        }
    }


}
