/*
 * Lists cities for selection in a pull-to-refresh screen, with a header above the list that shows
 * the device location. obtainPresenter builds the list adapter and hands it to CityPresenter.
 * initData sets up the toolbar and header, then asks the presenter for the list; loading state
 * comes back through showLoading and hideLoading. Each onStart requests fine location permission,
 * and when the first branch of the result is taken it starts a LocationService whose listener
 * saves the first usable fix and re-initialises the header. onStop stops location again. Tapping a
 * city persists it and returns its name to the caller.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common.selector;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.presenter.CityPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CitySelectListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.CitySelectHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

public class CitySelectActivity extends BaseImmersionBarRefreshListActivity<CityPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    private ToolBarTitleView mToolBarView;

    private b_2 mRxPermissions;

    private LocationService mLocationService;
    /**
     * Fixes that are null, a server error, or have a latitude or longitude of exactly 0 are
     * skipped without stopping the service, so updates keep arriving until a usable one comes in.
     * The first usable fix stops the service before anything is saved.
     */
    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location || location.getLocType() == BDLocation.TypeServerError|| location.getLatitude()==0||location.getLongitude()==0) {
                return;
            }
            mLocationService.stop();
            // Stays empty when the fix carries no POI list or an empty one; otherwise the first
            // POI's name is saved with the location.
            String poiName = "";
            List<Poi> pois = location.getPoiList();
            if (pois != null &&  !pois.isEmpty()) {
                poiName = pois.get(0).getName();
            }
            // 定位成功后保存位置信息并刷新头部
            PropertyPersistanceUtil.saveLocInfo(location.getLatitude(), location.getLongitude(), location
                    .getProvince(), location.getCity(), location.getAddrStr(), poiName);
            // mHeaderView is assigned only in initView, so this check covers a fix that is handled
            // while it is still null.
            if (mHeaderView != null) {
                mHeaderView.initData();
            }
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }

    };

    private CitySelectHeaderView mHeaderView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData runs, so the value is already in place during the base
        // initialisation.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        initToolbar();
        initView();
        // The first load goes through the same path as a pull, with true passed on to the
        // presenter inside the Message.
        requestRefresh(true);
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // A new permissions object is built on every call. Because onStart calls this method, the
        // request runs again each time the screen starts.
        new b_2(this)
                .b(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<com.a.a.a_2>() {
                    @Override
                    public void accept(com.a.a.a_2 permission) throws Exception {
                        if (permission.b) {
                            // `permission.name` is granted !
                            Log.d(TAG, permission.a + " is granted.");
                            // A new LocationService is created on each granted start and assigned
                            // before start is called, so the listener's mLocationService.stop()
                            // reaches the service that is feeding it.
                            mLocationService = new LocationService(CitySelectActivity.this);
                            LocationUtil.getInstance().init(mLocationService, mLocationListener).start();
                        } else if (permission.c) {
                            // Denied permission without ask never again
                            Log.d(TAG, permission.a + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG, permission.a + " is denied.");
                        }
                    }
                });
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("城市选择");
    }

    protected void initView() {
        mHeaderView = new CitySelectHeaderView(this);
        // Attaches the header to the list through mAdapter, which obtainPresenter creates; the
        // string argument is passed as it stands.
        mHeaderView.fillView("dsads", mRecyclerView, mAdapter);
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        mPresenter.requestList(Message.a(this, pullToRefresh));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public CityPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new CitySelectListAdapter(new ArrayList<City>());
        // On a tap the city is persisted three ways: a location flag of 1, its name, and its id as
        // a string (id 12 becomes "12"). Its name is returned under the "data" extra with
        // RESULT_OK; setResult comes before finish so the caller receives it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                PropertyPersistanceUtil.saveIsLocation(1);
                setResult(RESULT_OK, new Intent().putExtra("data",((City) adapter.getItem(position)).getName()));
                PropertyPersistanceUtil.seveRelateCitySelecting(((City) adapter.getItem(position)).getName());
                PropertyPersistanceUtil.saveCityId(((City) adapter.getItem(position)).getId() + "");

                finish();
            }
        });
        // The adapter built here is the one the header attaches to in initView and the one given
        // to the presenter, along with the permissions object.
        return new CityPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the stop in onStop, so location work runs between onStart and onStop.
        requestPermissions();
    }

    @Override
    protected void onStop() {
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
        // Besides closing the waiting dialog, this ends the refresh layout's refreshing state, so
        // both the first load and later pulls finish their indicator.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessageDefault(message);
        switch (message.a) {
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        // Cleared only after super.onDestroy; the presenter built in obtainPresenter was also
        // given this object.
        mRxPermissions = null;
    }

}
