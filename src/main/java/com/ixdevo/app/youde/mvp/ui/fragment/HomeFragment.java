/*
 * Home screen that locates the user, settles which city the page shows, and loads that city's
 * content through a chain of presenter requests. A usable location fix is saved and compared with
 * the stored related city. The result either switches city on its own, asks through a dialog, or
 * just triggers the first load. requestRefresh is the single entry for loading: with location
 * granted it starts the ad-header request, otherwise it goes back through the permission request.
 * handleMessage takes each reply, fills part of the header view and issues the next request, and
 * each request reads the city id from stored preferences.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.a_2;
import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.HomePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.SearchActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.NoticeActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.DragFloatActionButton;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;
import com.ixdevo.app.youde.mvp.ui.view.header.HomeHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.MeituanRefreshView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class HomeFragment extends BaseImmersionBarRefreshListFragment<HomePresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.home_search_ll_e)
    RelativeLayout mSearchBar;
    @BindView(R.id.home_city_ll)
    LinearLayout mCityLayout;
    @BindView(R.id.home_city_tv)
    TextView mCityTextView;
    @BindView(R.id.imageView)
    ImageView toolbar_rightimage;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_imageview)
    DragFloatActionButton openShopImageView;
    @BindView(R.id.id_common_imageview1)
    ImageView id_common_imageview1;

    protected BaseQuickAdapter mAdapterBanner;
    protected BaseQuickAdapter mAdapterCategory;
    /**
     * Built in obtainPresenter and handed to the presenter; requestPermissions creates its own
     * instance on every call instead of using this one.
     */
    private b_2 mRxPermissions;
    private HomeHeaderView mHeaderView;
    /**
     * First image of the reply handled under code 32; it keeps its last value between reloads and
     * becomes null when that reply's list is empty.
     */
    private ImageEntity specialListAd;
    /**
     * Set to true only when the permission callback grants location; while false, requestRefresh
     * asks for the permission again instead of loading.
     */
    private boolean isLocation = false;
    /**
     * Lets the city comparison in the listener run for the first usable fix only; later fixes skip
     * straight past it.
     */
    private boolean isLocationFirst = true;
    /**
     * Cleared once the first location-driven load has been requested, by the listener or by the
     * dialog's "No" button, so later fixes do not reload the list again.
     */
    private boolean isLocationFirst1 = true;
    /**
     * Created anew on each grant; the listener stops it after the first usable fix.
     */
    private LocationService mLocationService;
    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null results and server-error results are dropped without stopping the service, so
            // it keeps trying for a usable fix.
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                // A latitude or longitude of exactly zero is treated as no fix; returning before
                // stop() leaves the service running.
                if (bdLocation.getLatitude() == 0 || bdLocation.getLongitude() == 0) {
                    return;
                }

                // Stopped here so only one fix is handled per start; onStart asks for permission
                // again, which starts a new service.
                mLocationService.stop();
                String poiName = "";
                // The first point of interest's name is saved with the fix; a missing or empty
                // list saves an empty name.
                if (null != bdLocation.getPoiList() && !bdLocation.getPoiList().isEmpty()) {
                    poiName = ((Poi) bdLocation.getPoiList().get(0)).getName();
                }
                PropertyPersistanceUtil.saveLocInfo(bdLocation.getLatitude(), bdLocation.getLongitude(),
                        bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getAddrStr(), poiName);
                String currentCity;
                // A fix without a city changes nothing on screen and starts no load.
                if (bdLocation.getCity() != null) {
                    currentCity = bdLocation.getCity();
                    // A stored related city wins for the display; the located city is then used
                    // only for the comparison below.
                    if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {

                        mCityTextView.setText(PropertyPersistanceUtil.getRelateCity());
                        if (isLocationFirst) {
                            isLocationFirst = false;
                            if (!StringUtils.isTrimEmpty(currentCity)) {
                                // Every "市" is removed so the located name can match the stored
                                // related city and the city table, e.g. a located "X市" becomes
                                // "X".
                                currentCity = currentCity.replace("市", "");
                                String locCityId = CityDaoHelper.getInstance().selectCityIdByName(currentCity);
                                String curruntCity = PropertyPersistanceUtil.getRelateCity();
                                if (curruntCity == null) {
                                    curruntCity = "";
                                }
                                // A switch is considered only when the located city differs from
                                // the related one and the city table has an id for it.
                                if (!currentCity.equals(curruntCity) && locCityId != null) {
                                    // The key joins located and related city, e.g. located "A"
                                    // with related "B" gives "AB"; a pair equal to the last saved
                                    // key is not offered again and control falls through to the
                                    // first-load refresh.
                                    String changeCity = currentCity + PropertyPersistanceUtil.getRelateCity();
                                    String lastChangeCity = PropertyPersistanceUtil.getChangeCity();
                                    if (lastChangeCity == null) {
                                        lastChangeCity = "";
                                    }
                                    if (!changeCity.equals(lastChangeCity)) {
                                        PropertyPersistanceUtil.saveChangeCity(changeCity);
                                        // While the stored first-location counter is zero or
                                        // below, the app switches to the located city without
                                        // asking, loads it and sets the counter to 1, so later
                                        // differences go through the dialog.
                                        if (PropertyPersistanceUtil.getAppIsFristLoc() <= 0) {
                                            PropertyPersistanceUtil.seveRelateCitySelecting(currentCity);
                                            PropertyPersistanceUtil.saveCityId(locCityId);
                                            requestRefresh(true);
                                            mCityTextView.setText(currentCity);
                                            PropertyPersistanceUtil.setAppIsFristLoc(1);
                                            // The early return skips the first-load block below,
                                            // so isLocationFirst1 stays true here.
                                            return;
                                        } else {
                                            // The dialog's buttons decide whether to load, so the
                                            // first-load block below is skipped.
                                            changeCity(locCityId, PropertyPersistanceUtil.getRelateCity(), currentCity, lastChangeCity);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a related city the located city is shown cut to two characters,
                        // e.g. "ABCDE" shows "AB"; a one-character name is shown as is and a blank
                        // one as empty text.
                        mCityTextView.setText((StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocCity())) ? "" :
                                PropertyPersistanceUtil.getLocCity().length() < 2 ? PropertyPersistanceUtil.getLocCity() : PropertyPersistanceUtil.getLocCity().substring(0, 2));
                    }
                    // Reached when no automatic switch or dialog took over; the list is loaded for
                    // the first such fix only.
                    if (isLocationFirst1){
                        requestRefresh(true);
                        isLocationFirst1 = false;
                    }
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_refresh_float_toolbar_homesearch, container, false);
        return view;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the base class setup already sees zero.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // initToolbar runs before initView, so a stored related city set by initView replaces the
        // shortened located city.
        initToolbar();
        initView();
        setListener();

    }

    /**
     * Asks for fine location each time it is called: a grant starts the location service, whose
     * listener later triggers the load, while the other two outcomes load the stored city's
     * content at once.
     */
    private void requestPermissions() {
        b_2 rxPermissions = new b_2(getActivity());
        rxPermissions
                .b(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .subscribe(new Consumer<a_2>() {
                    @Override
                    public void accept(a_2 permission) throws Exception {
                        if (permission.b) {
                            // Permission granted
                            isLocation = true;
                            Log.d(TAG, permission.a + " is granted.");
                            // A new service is created and started on every grant, including the
                            // one requested from each onStart.
                            mLocationService = new LocationService(getActivity());
                            LocationUtil.getInstance().init(mLocationService, mLocationListener).start();

                        } else if (permission.c) {
                            // Denied permission without ask never again
                            isLocation = false;
                            // Without location the content is loaded straight away for the city
                            // already stored in preferences.
                            reques(true);
                            Log.d(TAG, permission.a + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG, permission.a + " is denied.");
                            isLocation = false;
                            reques(true);
                        }
                    }
                });

    }

    @Override
    protected void initRefreshViews() {
        if (mRefreshLayout != null) {
            MeituanRefreshView headerView = new MeituanRefreshView(getActivity());
            mRefreshLayout.setHeaderView(headerView);
            // Load more is turned off; a pull down is the only gesture that reloads this page.
            mRefreshLayout.setEnableLoadmore(false);
        }
    }


    /**
     * Builds the header and applies the city fallback: with neither a related nor a located city
     * stored, the fixed default city is shown and saved as both, so getCityId has a name to look
     * up.
     */
    protected void initView() {
        mHeaderView = new HomeHeaderView(getActivity());
        mHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
        mHeaderView.getmBanner().a();
        mToolbar.getLayoutParams();
        String relateCity=PropertyPersistanceUtil.getRelateCity();
        String cityName = PropertyPersistanceUtil.getLocCity();
        if(StringUtils.isEmpty(relateCity) && StringUtils.isEmpty(cityName)){
            mCityTextView.setText("郑州");
            PropertyPersistanceUtil.saveLocCity("郑州");
            PropertyPersistanceUtil.saveRelateCity("郑州");
        }else if(!StringUtils.isEmpty(relateCity)){
            mCityTextView.setText(relateCity);
        }
    }

    private void initToolbar() {
        mCityLayout.setOnClickListener(this);
        mCityTextView.setText((StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocCity())) ? "" :
                PropertyPersistanceUtil.getLocCity().length() < 2 ? PropertyPersistanceUtil.getLocCity() : PropertyPersistanceUtil.getLocCity().substring(0, 2));
        toolbar_rightimage.setOnClickListener(this);
    }

    protected void setListener() {
        // A pull down waits one second before reloading; hideLoading later ends the pull
        // animation.
        mRefreshLayout.a(new com.lcodecore.tkrefreshlayout.f() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        requestRefresh(true);
                    }

                }, 1000);
            }

            @Override
            public void onPullingDown(TwinklingRefreshLayout twinklingRefreshLayout, float fraction) {

            }

            @Override
            public void onRefreshCanceled() {

            }

            @Override
            public void onBackRefresh() {

            }
        });
        mSearchBar.setOnClickListener(this);
        openShopImageView.setOnClickListener(this);
        id_common_imageview1.setOnClickListener(this);
    }

    @Override
    public void requestRefresh(boolean isBackground) {
        // With location granted the ad-header request starts the chain; otherwise permission is
        // asked again, which starts locating or loads directly, and the spinner and pull animation
        // are closed at once.
        if (isLocation) {
            reques(isBackground);
        } else {
            requestPermissions();
            hideLoading();
        }


    }

    private void reques(boolean isBackground) {
        // First request of the load chain; the city id is read from preferences at call time, so a
        // city saved just before this call is the one loaded.
        mPresenter.requestAdHeader(Message.a(this, new Object[]{isBackground}), getCityId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_city_ll:
                // Request code 1011 is the one onActivityResult handles to show the picked city.
                AppActivityUtil.startActivityCitySelect(getActivity(), this, 1011);
                break;
            case R.id.home_search_ll_e:
                AppActivityUtil.startActivity(getActivity(), SearchActivity.class);
                break;
            case (R.id.id_common_imageview):
                // The open-shop, scan and notice buttons check the login flag; signed-out users
                // are sent to login instead.
                if (PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivity(getActivity(), ShopApplyActivity.class);
                } else {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                }
                break;
            case (R.id.id_common_imageview1):
                if (PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivityCapture(getActivity(), 1901);
                } else {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                }
                break;
            case (R.id.imageView):
                if (PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivity(getActivity(), NoticeActivity.class);
                } else {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mHeaderView.getmBanner() != null) {
            mHeaderView.getmBanner().b();
        }
        // Permission is asked on every start, so location runs again each time the page becomes
        // visible; onStop stops it.
        requestPermissions();
    }

    @Override
    public void onStop() {
        LocationUtil.getInstance().stop();
        if (mHeaderView.getmBanner() != null) {
            mHeaderView.getmBanner().c();
        }
        super.onStop();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            // The picked city comes back under the "data" extra.
            String city = data.getStringExtra("data");
            switch (requestCode) {
                case 1011:
                    // Shown cut to two characters like the located city, then reloaded; the load
                    // reads the city id from preferences, not from this extra.
                    mCityTextView.setText((StringUtils.isTrimEmpty(city)) ? "" :
                            city.length() < 2 ? city : city.substring(0, 2));
                    requestRefresh(true);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public HomePresenter obtainPresenter() {
        // The adapters are created here because the presenter takes them in its constructor;
        // mAdapter is the list whose item clicks are handled below.
        mRxPermissions = new b_2(getActivity());
        mAdapterBanner = new ShopListAdapter();
        mAdapter = new HomeProductAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A missing token sends the user to login before any item opens; otherwise the
                // item type picks the target: 0 a shop, 3 a group-buy item, 4 a combo by vendor
                // and good id, -1 the summer campaign, and any other type does nothing.
                if (StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                } else {
                    //店铺
                    if (((Shop) adapter.getItem(position)).getItemType() == 0) {
                        AppActivityUtil.startActivityShopDetail(getActivity(), ((Shop) adapter.getItem(position)));
                    }
                    //团购类
                    else if (((Shop) adapter.getItem(position)).getItemType() == 3) {
                        AppActivityUtil.startActivityGroupBuyDetail(getActivity(), ((Good) adapter.getItem(position)));
                    }
                    //套餐
                    else if (((Shop) adapter.getItem(position)).getItemType() == 4) {
                        AppActivityUtil.startActivityComboActivity(getActivity(),
                                ((Good) adapter.getItem(position)).getVendor_id(),
                                ((Good) adapter.getItem(position)).getGood_id());

                    }
                    //夏日活动
                    else if (((Shop) adapter.getItem(position)).getItemType() == -1) {
                        AppActivityUtil.startActivitySummerCampaign(getActivity());
                    }
                }
            }
        });
        return new HomePresenter(me.jessyan.art.c.a_2.a(getActivity()), mAdapterBanner, mAdapter, mRxPermissions);
    }

    /**
     * Asks whether to switch to the located city; oldChangeCity is the key that was saved before
     * this prompt, used only by the "No" button.
     */
    private void changeCity(final String cityId, final String oldCity, final String newCity,
                            final String oldChangeCity) {
        final MessageDialog dialog = new MessageDialog(getActivity());
        TextView textView = (TextView) dialog.getTitleText();
        TextView textViewYes = (TextView) dialog.getPositiveButton();

        textView.setText("您已到达" + newCity + ",是否切换城市？");
        textViewYes.setText("是");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mCityTextView.setText(newCity);
                // The new city and its id are saved before requestRefresh so getCityId reads them
                // for the reload.
                PropertyPersistanceUtil.seveRelateCitySelecting(newCity);
                PropertyPersistanceUtil.saveCityId(cityId);
                requestRefresh(true);
            }
        });
        dialog.setNegative("否");
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" reloads when no earlier change key existed or no data has loaded yet;
                // otherwise the current data is kept.
                if (oldChangeCity.isEmpty() || isLocationFirst1) {
                    requestRefresh(true);
                    isLocationFirst1 = false;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Also ends the pull-down animation started by the refresh listener.
        mRefreshLayout.finishRefreshing();

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        // The shared handling runs first; then each reply fills its part of the header and starts
        // the next request, so one reload walks the whole chain.
        handleMessageDefault(message);
        switch (message.a) {
            case 31:
                if (message.f != null) {
                    List<ImageEntity> headerData = (List<ImageEntity>) message.f;
                    mHeaderView.initBanner(headerData);
                }
                // The middle-ad request is given 20 and the code 32, whose reply is handled below
                // to set specialListAd.
                mPresenter.requestAdMiddle(Message.a(this, new Object[]{true}), 20, getCityId(), 32);
                mPresenter.requestCategoryList(Message.a(this, new Object[]{true}));
                break;
            case 33:
                if (message.f != null) {
                    List<Good> goodsData = (List<Good>) message.f;
                    mHeaderView.initGroupRecyclerView(goodsData);
                }
                mPresenter.requestHomeGuessList(Message.a(this, new Object[]{true}), getCityId());
                break;
            case 35:
                if (message.f != null) {
                    List<Shop> headerData = (List<Shop>) message.f;
                    mHeaderView.initLike(headerData);
                }
                // specialListAd is whatever the code 32 reply stored last, or null if none arrived
                // yet or its list was empty.
                mPresenter.requestSpecialList(Message.a(this, new Object[]{true}), getCityId(), specialListAd);
                break;
            case 32:
                if (message.f != null) {
                    // An empty ad list clears the ad to null; a null reply keeps the previous one.
                    specialListAd = ((List<ImageEntity>) message.f).isEmpty() ? null : ((List<ImageEntity>) message.f).get(0);
                }
                mPresenter.requestHomeGoodList(Message.a(this, new Object[]{true}), getCityId());
                break;
            case 34:
                // Category replies only refresh the category part and start no further request.
                mHeaderView.upCategory();
                break;
            default:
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

    private String getCityId() {
        // A stored related city overrides the located city; the chosen name is then turned into an
        // id through the local city table.
        String cityMame = PropertyPersistanceUtil.getLocCity();
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
            cityMame = PropertyPersistanceUtil.getRelateCity();
        }
        return CityDaoHelper.getInstance().selectCityIdByName(cityMame);
    }

}
