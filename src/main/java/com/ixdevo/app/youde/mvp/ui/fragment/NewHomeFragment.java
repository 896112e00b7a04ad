/*
 * Runs the app's home screen: a refreshable list whose header, a NewHomeHeaderView, holds every
 * home section, filled from the replies to a batch of presenter requests tied to the current city
 * id. initData builds the header, registers listeners and then calls requestRefresh, which issues
 * the requests and shows a blocking loading dialog. Each reply comes back through handleMessage
 * and is routed by its code into one header section. A scroll listener turns the accumulated
 * offset totalDy into toolbar fading, search bar sliding and section-tab highlighting, and the tab
 * clicks reuse totalDy to scroll to a section. Once location permission is granted, the first
 * usable location fix either adopts the located city or offers to switch to it.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.HomePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.NearbyListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SearchActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.NoticeActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NullAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.DragFloatActionButton;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;
import com.ixdevo.app.youde.mvp.ui.view.header.NewHomeHeaderView;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Registered in setListener as the click listener for the city, search, scan, message, floating
 * and slide-up toolbar views, so all of their clicks go through the single switch in onClick; it
 * is also the first argument of every Message.a call made by the request methods.
 */
public class NewHomeFragment extends BaseImmersionBarRefreshListFragment<HomePresenter> implements View.OnClickListener, d_2 {

    //地址
    private LocationService mLocationService;
    /**
     * True only after the last permission result reported a grant; both denial branches set it
     * back to false.
     */
    private boolean isLocation = false;
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.home_city_tv)
    TextView mCityTextView;
    @BindView(R.id.home_city_ll)
    LinearLayout mCityLayout;
    @BindView(R.id.home_search_ll_e)
    AutoLinearLayout mSearchBar;

    protected boolean isInit = false;
    protected boolean isLoad = false;
    /**
     * Vertical scroll in pixels summed from every onScrolled delta since the last finished
     * refresh; it drives the toolbar fade, the search bar offsets and the tab highlight, and it is
     * subtracted when computing the jump distance in onClick.
     */
    int totalDy = 0;

    /**
     * Created in obtainPresenter and passed to HomePresenter; requestPermissions constructs a
     * separate b_2 of its own.
     */
    private b_2 mRxPermissions;

    /**
     * Created in obtainPresenter and handed to the presenter together with mAdapter, so the
     * presenter works on the same adapter instances as this fragment.
     */
    protected BaseQuickAdapter mAdapterBanner;

    /**
     * Built in initView; the scroll listener, the tab-jump clicks, onStart, onStop and most
     * handleMessage branches dereference it, so initView has to run before any of them.
     */
    private NewHomeHeaderView mHeaderView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @BindView(R.id.toolbar_layout)
    AutoLinearLayout toolbarLayout;
    @BindView(R.id.layout_slide_up)
    AutoLinearLayout toolSlideUpLayout;
    @BindView(R.id.ico_home_toolbar_scan)
    ImageView ico_home_toolbar_scan;
    @BindView(R.id.line_view)
    View line_view;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_imageview)
    DragFloatActionButton id_common_imageview;
    @BindView(R.id.toolbar_msg_iv)
    ImageView toolbarMsgIv;
    @BindView(R.id.toolbar_scan_iv)
    ImageView toolbarScanIv;
    @BindView(R.id.toolbar_slide_up_layout)
    AutoLinearLayout toolbaSlideUpLayout;
    @BindView(R.id.toolbar_slide_up_special_offer_layout)
    AutoLinearLayout toolbarSlideUpSpecialofferLayout;
    @BindView(R.id.toolbar_slide_up_combo_layout)
    AutoLinearLayout toolbarSlideUpComboLayout;
    @BindView(R.id.toolbar_slide_up_sacn_layout)
    AutoLinearLayout toolbarSlideUpScanLayout;
    @BindView(R.id.toolbar_slide_up_discover_layout)
    AutoLinearLayout toolbarSlideUpDiscoverLayout;
    @BindView(R.id.home_search_ll)
    LinearLayout homeSearchLayout;
    @BindView(R.id.search_right)
    AutoLinearLayout searchRightLayout;
    @BindView(R.id.toolbar_slide_up_combo_tv)
    TextView toolbar_slide_up_combo_tv;
    @BindView(R.id.toolbar_slide_up_combo_iv)
    ImageView toolbar_slide_up_combo_iv;
    @BindView(R.id.toolbar_slide_up_special_offer_tv)
    TextView toolbar_slide_up_special_offer_tv;
    @BindView(R.id.toolbar_slide_up_special_offer_iv)
    ImageView toolbar_slide_up_special_offer_iv;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData runs, so any use the base initialization makes of this
        // field already sees 0.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);

        // Order matters: initView creates mHeaderView, which the scroll listener registered in
        // setListener reads, and requestRefresh only fires after the listeners are in place.
        initView();
        isInit = true;
        setListener();
        requestRefresh(true);
        requestPermissions();
    }


    @Override
    public void onStart() {
        super.onStart();
        // getmBanner may return null before the header has a banner, hence the guard; onStop makes
        // the matching call to c() on the same object.
        if (mHeaderView.getmBanner() != null) {
            mHeaderView.getmBanner().b();
        }
    }

    protected void initView() {

        // The header receives this fragment as its second argument, then fillView attaches the
        // category data to the inherited recycler view and adapter.
        mHeaderView = new NewHomeHeaderView(getActivity(),this);
        mHeaderView.fillView(ModelUtil.getCategoryData(),mRecyclerView,mAdapter);

        // headerView is an inherited field, distinct from mHeaderView; it is given the status bar
        // height so its content can sit below the system bar.
        headerView.initStatusBar(AbScreenUtils.getStatusHeight(getActivity()));

        // Shows at most two characters of the stored related city, falling back to 郑州 when it is
        // blank; for example 郑州市 is shown as 郑州, while a one-character name is shown unchanged.
        String relateCity = StringUtils.isTrimEmpty(PropertyPersistanceUtil.getRelateCity()) ? "郑州" :
                PropertyPersistanceUtil.getRelateCity().length() < 2 ? PropertyPersistanceUtil.getRelateCity() : PropertyPersistanceUtil.getRelateCity().substring(0, 2);
        mCityTextView.setText(relateCity);

    }

    /**
     * Puts both the special-offer tab and the combo tab back to their plain icons and gray text;
     * the scroll listener calls this first and then highlights exactly one of the two.
     */
    private void setToolBarSelectType() {
        toolbar_slide_up_special_offer_iv.setImageResource(R.mipmap.ico_home_toolbar_special_offer);
        toolbar_slide_up_combo_iv.setImageResource(R.mipmap.ico_home_toolbar_set_meal);
        toolbar_slide_up_special_offer_tv.setTextColor(getResources().getColor(R.color.text_gray1));
        toolbar_slide_up_combo_tv.setTextColor(getResources().getColor(R.color.text_gray1));
    }


    protected void setListener() {

        mSearchBar.setOnClickListener(this);
        mCityLayout.setOnClickListener(this);
        toolbarScanIv.setOnClickListener(this);
        toolbarMsgIv.setOnClickListener(this);
        toolbaSlideUpLayout.setOnClickListener(this);
        id_common_imageview.setOnClickListener(this);
        toolbarSlideUpSpecialofferLayout.setOnClickListener(this);
        toolbarSlideUpComboLayout.setOnClickListener(this);
        toolbarSlideUpScanLayout.setOnClickListener(this);
        toolbarSlideUpDiscoverLayout.setOnClickListener(this);

        //滚动
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // dy is negative when scrolling back up, so totalDy tracks the net offset rather
                // than the total distance moved.
                totalDy += dy;
                // The fade reaches full opacity after 800 px; for example totalDy 400 gives 0.5
                // and alpha (int) 127.5 = 127, and anything from 800 upward is capped at 1 and
                // 255.
                float alphaValue = totalDy / 800.0f;
                if (alphaValue > 1) {
                    alphaValue = 1;
                }
                int alpha = (int) (255 * alphaValue);

                // The slide-up tab bar stays gone for the first 200 px; at exactly 200 it appears
                // with alpha 0.25 and keeps fading in until 800.
                if (totalDy < 200) {
                    toolSlideUpLayout.setVisibility(View.GONE);
                } else {
                    toolSlideUpLayout.setVisibility(View.VISIBLE);
                }
                toolSlideUpLayout.setAlpha(alphaValue);

                // The common top view and the divider line get the same alpha, white for the bar
                // and light gray for the line, so both become solid together.
                view.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                line_view.setBackgroundColor(Color.argb(alpha, 237, 237, 237));
                // scrollTo moves a view's content by the negative of x, so the left search block
                // slides left and the right block slides right by the same totalDy, pulling them
                // apart as the page scrolls.
                homeSearchLayout.scrollTo(totalDy, 0);
                searchRightLayout.scrollTo(-totalDy, 0);


                // Section positions are read from the header on every scroll event, so they follow
                // any layout change in the header; the toolbar height is subtracted so a section
                // counts as reached when its title meets the toolbar's bottom edge.
                int comboTop = ViewFindUtils.find(mHeaderView.getView(), R.id.special_offer_title_layout).getTop();
                toolbarLayout.getMeasuredHeight();
                int giftTop = ViewFindUtils.find(mHeaderView.getView(), R.id.combo_title_layout).getTop() - toolbarLayout.getMeasuredHeight();
                int restaurantTop = ViewFindUtils.find(mHeaderView.getView(), R.id.flash_sale_title_layout).getTop() - toolbarLayout.getMeasuredHeight();

                // For example, with the combo title top at 1500 and a 100 px toolbar, giftTop is
                // 1400: at totalDy 1399 the special-offer tab is highlighted, and from 1400 on the
                // combo tab is; the selected color is the same #fc774b in both cases.
                if (giftTop > totalDy) {
                    setToolBarSelectType();
                    toolbar_slide_up_special_offer_tv.setTextColor(Color.parseColor("#fc774b"));
                    toolbar_slide_up_special_offer_iv.setImageResource(R.mipmap.ico_home_toolbar_special_offer_sel);
                } else {
                    setToolBarSelectType();
                    toolbar_slide_up_combo_tv.setTextColor(Color.parseColor("#fc774b"));
                    toolbar_slide_up_combo_iv.setImageResource(R.mipmap.ico_home_toolbar_set_meal_sel);
                }

            }
        });


        // Hides the top toolbar while the list is being pulled or is refreshing, and shows it
        // again when the pull returns to zero or a refresh or load-more finishes.
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
                Log.e("onPullingDown", fraction + "");
                // The exact comparison with 0 means the toolbar comes back only when the pull has
                // fully returned, not at small fractions.
                if (fraction == 0) {
                    mToolBar.setVisibility(View.VISIBLE);
                } else {
                    mToolBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingUp(refreshLayout, fraction);
                Log.e("onPullingUp", fraction + "");
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullDownReleasing(refreshLayout, fraction);
                Log.e("onPullDownReleasing", fraction + "");
                if (fraction == 0) {
                    mToolBar.setVisibility(View.VISIBLE);
                } else {
                    mToolBar.setVisibility(View.GONE);
                }

            }


            @Override
            public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullUpReleasing(refreshLayout, fraction);
                Log.e("onPullUpReleasing", fraction + "");
            }


            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mToolBar.setVisibility(View.GONE);
                // A pull refresh reissues the whole home batch and shows the loading dialog again,
                // just like the initial load and a city change.
                requestRefresh(true);


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mToolBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                mToolBar.setVisibility(View.VISIBLE);
                // Restarts the offset count so later scroll deltas add up from zero again; the
                // fade and the tab highlight are only recomputed on the next scroll event.
                totalDy = 0;
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
                mToolBar.setVisibility(View.VISIBLE);
            }

        });
    }


    /**
     * Requests fine location through a newly constructed b_2 and reacts to each emitted result;
     * nothing here waits for the result, so the home requests already issued use whatever
     * coordinates and city id are stored.
     */
    private void requestPermissions() {
        new b_2(getActivity())
                .b(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<a_2>() {
                    @Override
                    public void accept(a_2 permission) throws Exception {
                        // This is the only place in this class that starts location updates; the
                        // service is created here and passed with mLocationListener to the
                        // LocationUtil singleton.
                        if (permission.b) {
                            isLocation = true;
                            Log.d(TAG, permission.a + " is granted.");
                            mLocationService = new LocationService(getActivity());
                            LocationUtil.getInstance()
                                    .init(mLocationService, mLocationListener)
                                    .start();
                        } else if (permission.c) {
                            // Denied permission without ask never again
                            isLocation = false;
                            Log.d(TAG, permission.a + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG, permission.a + " is denied.");
                            isLocation = false;
                        }
                    }
                });

    }




    @Override
    public void onClick(View view) {
        // Entries that need a signed-in user (floating button, messages, scan) open the login
        // screen instead when PropertyPersistanceUtil reports no login.
        switch (view.getId()) {
            case R.id.home_city_ll:
                // Request code 1011 is the one onActivityResult matches to apply the chosen city.
                AppActivityUtil.startActivityCitySelect(getActivity(), this, 1011);
                break;
            case R.id.home_search_ll_e:
            case R.id.toolbar_slide_up_layout:
                AppActivityUtil.startActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.id_common_imageview:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    // Sends the query through the presenter; the 0X40 branch of handleMessage is
                    // the one that casts a reply to ShopApply and opens a page from it.
                    requestQueryApply();
                } else {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                }
                break;
            case R.id.toolbar_msg_iv:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivity(getActivity(), NoticeActivity.class);
                } else {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                }

                break;
            case R.id.toolbar_scan_iv:
            case R.id.toolbar_slide_up_sacn_layout:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivityCapture(getActivity(), 1901);
                } else {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                }


                break;
            case R.id.toolbar_slide_up_discover_layout:
                AppActivityUtil.startActivity(getActivity(), NearbyListActivity.class);
                break;

            case R.id.toolbar_slide_up_special_offer_layout:
                // The title's top is read at click time, and the scroll is posted so it runs after
                // the current event; the distance lands the title just below the toolbar, e.g. top
                // 1200, totalDy 300 and a 100 px toolbar give smoothScrollBy(0, 800).
                final int topSpecialOffer = ViewFindUtils.find(mHeaderView.getView(), R.id.special_offer_title_layout).getTop();
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollBy(0, topSpecialOffer - totalDy - toolbarLayout.getMeasuredHeight());
                    }
                });
                break;
            case R.id.toolbar_slide_up_combo_layout:
                final int topCombo = ViewFindUtils.find(mHeaderView.getView(), R.id.combo_title_layout).getTop();
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollBy(0, topCombo - totalDy - toolbarLayout.getMeasuredHeight());
                    }
                });
                break;
            default:
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the call to super.onActivityResult is inside
        // this branch as well.
        if (resultCode == getActivity().RESULT_OK) {
            String result = data.getStringExtra("data");
            switch (requestCode) {
                case 1011:
                    ToastUtil.success(getActivity(), "城市切换成功");
                    // A blank result shows an empty label, otherwise its first two characters; the
                    // refresh that follows reads the city id that UIUtil provides at that moment.
                    mCityTextView.setText(StringUtils.isTrimEmpty(result) ? "" : result.length() < 2 ? result : result.substring(0, 2));
                    requestRefresh(true);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }




    /**
     * Issues twelve presenter requests for the current city, then shows the loading dialog;
     * isRefresh is forwarded only to the ad header request, and the others pass true.
     */
    @Override
    public void requestRefresh(boolean isRefresh) {
        reques(isRefresh);
        requestHotSale();
        requestRestaurant();
        requestHomeVideoList();
        requestCategoryShowList(true);
        requestHomeSetMeal();
        requestHomeFlashSaleList();
        getOldShopRecommendList();
        getVendorJobList();
        // Each call pairs an adType with an adPosition value; the pairs are sent as given.
        requestAdMiddle(18, 60);
        requestAdMiddle(20, 62);

        requestNearbyList();

        showLoading();

        // The counter restarts at zero for each refresh, so hideLoading waits for ten fresh
        // messages that fall through to the default branch of handleMessage.
        requestBackCount = 0;
    }

    private void reques(boolean isRefresh) {
        mPresenter.requestAdHeader(Message.a(this, new Object[]{isRefresh}), UIUtil.getInstance().getCityId());
    }

    private void requestHotSale() {
        mPresenter.requestHotSale(Message.a(this, new Object[]{true}), UIUtil.getInstance().getCityId());
    }

    private void requestRestaurant() {
        mPresenter.requestRestaurant(Message.a(this, new Object[]{true}), UIUtil.getInstance().getCityId());
    }


    private void requestHomeVideoList() {
        // Passes the stored longitude and latitude strings as they are, unlike the category,
        // set-meal and nearby requests, which parse them into Float values.
        mPresenter.requestVideoList(Message.a(this, new Object[]{true}), null, null, 1, PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat(), UIUtil.getInstance().getCityId());
    }

    public void requestCategoryShowList(boolean isRefresh) {
        // An empty stored value becomes null; a non-empty value that is not a number makes
        // Float.valueOf throw NumberFormatException, and a non-numeric city id does the same in
        // Integer.parseInt.
        Float lon = !StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon()) ? Float.valueOf(PropertyPersistanceUtil.getLocLon()) : null;
        Float lat = !StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat()) ? Float.valueOf(PropertyPersistanceUtil.getLocLat()) : null;
        // Latitude is passed before longitude here, whereas requestNearbyList passes longitude
        // first.
        mPresenter.requestCategoryShowList(Message.a(this, new Object[]{isRefresh}), lat, lon, 3, 1, Integer.parseInt(UIUtil.getInstance().getCityId()), 4);
    }

    private void requestHomeSetMeal() {
        Float lon = !StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon()) ? Float.valueOf(PropertyPersistanceUtil.getLocLon()) : null;
        Float lat = !StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat()) ? Float.valueOf(PropertyPersistanceUtil.getLocLat()) : null;
        mPresenter.requestHomeSetMeal(Message.a(this, new Object[]{true}), lat, lon, 4, 1, Integer.parseInt(UIUtil.getInstance().getCityId()), 4);
    }

    private void requestHomeFlashSaleList() {
        mPresenter.requestHomeFlashSaleList(Message.a(this, new Object[]{true}), UIUtil.getInstance().getCityId());
    }

    private void getOldShopRecommendList() {
        mPresenter.getOldShopRecommendList(Message.a(this, new Object[]{true}), UIUtil.getInstance().getCityId());
    }

    private void getVendorJobList() {
        mPresenter.getVendorJobList(Message.a(this, new Object[]{true}));
    }

    private void requestAdMiddle(Integer adType, Integer adPosition) {
        mPresenter.requestAdMiddle(Message.a(this, new Object[]{true}), adType, UIUtil.getInstance().getCityId(), adPosition);
    }

    private void requestNearbyList() {
        Float lon = !StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon()) ? Float.valueOf(PropertyPersistanceUtil.getLocLon()) : null;
        Float lat = !StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat()) ? Float.valueOf(PropertyPersistanceUtil.getLocLat()) : null;
        mPresenter.requestNearbyList(Message.a(this, new Object[]{true}), UIUtil.getInstance().getCityId(), lon, lat, null, null, null, null);
    }


    private void requestQueryApply() {
        mPresenter.requestQueryApply(Message.a(this, new Object[]{true}));
    }

    public void requesOpenPlus() {
        // Looks up the locally stored Plus record for the saved city id; when there is none, no
        // order request is sent.
        Plus plus = PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId());
        if (plus == null) {
            return;
        }
        // The order request carries plus.getL() from the stored record.
        mPresenter.addPlusOrder(Message.a(this, new Object[]{true}), plus.getL());
    }

    public void setData(Object data) {

    }

    @Override
    public HomePresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapterBanner = new ShopListAdapter();//banner适配器
        mAdapter = new NullAdapter();
        return new HomePresenter(me.jessyan.art.c.a_2.a(getActivity()), mAdapterBanner, mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        // Opens the blocking waiting dialog; it is closed by hideLoading or showMessage.
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mToolBar.setVisibility(android.view.View.VISIBLE);

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 31:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.initBanner(list);
                }
                break;
            case 32:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.setHotSale(list);
                } else {
                    mHeaderView.setHotSale(null);
                }
                break;
            case 33:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.setRestaurant(list);
                } else {
                    mHeaderView.setRestaurant(null);
                }
                break;
            case 34:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.setVideoList(list);
                } else {
                    mHeaderView.setVideoList(null);
                }
                break;
            case 35:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.setSpecialOfferListList(list);
                } else {
                    mHeaderView.setSpecialOfferListList(null);
                }
                break;
            case 56:  //优惠干货套餐
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.setComboList(list);
                } else {
                    mHeaderView.setComboList(null);
                }
                break;
            case 57:
                if (message.f != null) {
                    List list = (List) message.f;
                    // The same list feeds both the group-buy and the discover section; case 63
                    // also sets the discover section, so whichever of the two messages arrives
                    // later decides what it shows.
                    mHeaderView.setGroupBuyList(list);
                    mHeaderView.setDiscoverList(list);
                } else {
                    mHeaderView.setGroupBuyList(null);
                    mHeaderView.setDiscoverList(null);
                }
                break;
            case 58:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.setOldShopList(list);
                } else {
                    mHeaderView.setOldShopList(null);
                }
                break;

            case 59:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.setJobList(list);
                } else {
                    mHeaderView.setJobList(null);
                }
                break;
            case 60:
                if (message.f != null) {
                    List list = (List) message.f;
                    // Only the first element is used as the bottom ad image; an empty list or a
                    // null f clears it.
                    if (list.size() == 0) {
                        mHeaderView.setAdBottomIv(null);
                    } else {
                        mHeaderView.setAdBottomIv((ImageEntity) list.get(0));
                    }

                } else {
                    mHeaderView.setAdBottomIv(null);
                }
                break;
            case 61:
                if (message.f != null) {
                    Order order = (Order) message.f;
                    if (order == null) {
                        return;
                    }
                    AppActivityUtil.startActivityOrderPay(getActivity(), null, 1091,
                            order.getId(), order.getGoods_icon(), order);
                }
                break;
            case 63:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.setDiscoverList(list);
                } else {
                    mHeaderView.setDiscoverList(null);
                }
                break;
            case 62:
                if (message.f != null) {
                    List list = (List) message.f;
                    mHeaderView.initMiddleBanner(list);
                }
                break;
            case 0X40:
                // 审核结果页面 when a record's status is not 2, else 商家登驻页面
                if (message.f != null && ((ShopApply) message.f).getStatus() != 2) {
                    AppActivityUtil.startActivityShopApplyResult(getActivity(), (ShopApply) message.f);
                } else {
                    AppActivityUtil.startActivity(getActivity(), ShopApplyActivity.class);
                }
                break;
            default:
                // Only messages whose code matches none of the cases above reach this branch and
                // count toward hiding the loading dialog.
                requestBack();
                break;
        }
    }
    //默认分支回调达到10次后隐藏加载框
    private int requestBackCount = 0;

    private void requestBack() {
        requestBackCount++;
        // The >= test means every further default-branch message after the tenth calls hideLoading
        // again, until the next refresh resets the counter.
        if (requestBackCount >= 10) {
            hideLoading();
        }
    }


    /**
     * Cleared after the first fix has been processed in either branch below, so the comparison
     * with the stored related city runs at most once per fragment instance.
     */
    private boolean isLocationFirst = true;
    private boolean isLocationFirst1 = true;

    /*实现实位回调监听*/
    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that are null, carry the type code 167, or have a zero latitude or longitude
            // are ignored, and the listener waits for the next one.
            if (location == null || location.getLocType() == 167 || location.getLatitude() == 0 || location.getLongitude() == 0) {
                return;
            }

            // Only a fix with a non-empty city name is processed; stop is called on the location
            // service before anything is saved.
            if (location.getCity() != null && !location.getCity().isEmpty()) {

                mLocationService.stop();
                String street = "";
                // The street is the name of the first point of interest in the fix, or an empty
                // string when the fix has none.
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    street = ((Poi) location.getPoiList().get(0)).getName();
                }
                // Strips 市 from the city name before saving, e.g. 郑州市 becomes 郑州, and saves it
                // with the coordinates, province, address and street.
                String city = location.getCity().replace("市", "");
                PropertyPersistanceUtil.saveLocInfo(location.getLatitude(), location.getLongitude(),
                        location.getProvince(), city, location.getAddrStr(), street);
                if (location.getCity() == null) {
                    return;
                }

                // Two paths: if a related city is already stored, the located city may replace it;
                // if none is stored, the located city is adopted directly when the local city
                // table knows it.
                if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
                    mCityTextView.setText(PropertyPersistanceUtil.getRelateCity());
                    if (isLocationFirst) {
                        isLocationFirst = false;
                        if (!StringUtils.isTrimEmpty(city)) {
                            city = city.replace("市", "");
                            String cityId = CityDaoHelper.getInstance().selectCityIdByName(city);

                            String relateCity = PropertyPersistanceUtil.getRelateCity();
                            // Acts only when the located city differs from the stored one and the
                            // local city table returns an id for it.
                            if (!city.equals(relateCity == null ? "" : relateCity) && cityId != null) {
                                // The pair key is the located name followed by the stored name,
                                // e.g. 北京 then 郑州 gives 北京郑州; it is saved before acting, so the
                                // same pair is not applied or offered again while the stored value
                                // is unchanged.
                                String relateCity2 = city + PropertyPersistanceUtil.getRelateCity();
                                String cache = PropertyPersistanceUtil.getChangeCity();
                                if (!relateCity2.equals(cache == null ? "" : cache)) {
                                    PropertyPersistanceUtil.saveChangeCity(relateCity2);

                                    // While the first-location flag is still zero or below, the
                                    // city is switched without asking and the flag is set to 1;
                                    // later changes go through the confirmation dialog in
                                    // changeCity.
                                    if (PropertyPersistanceUtil.getAppIsFristLoc() <= 0) {
                                        PropertyPersistanceUtil.seveRelateCitySelecting(city);
                                        PropertyPersistanceUtil.saveCityId(cityId);
                                        mCityTextView.setText(city);
                                        PropertyPersistanceUtil.setAppIsFristLoc(1);
                                        requestRefresh(true);
                                    } else {
                                        changeCity(cityId, city);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    String cityId = CityDaoHelper.getInstance().selectCityIdByName(city);
                    if (cityId != null) {
                        // The label uses at most two characters of the stored location city, the
                        // one saveLocInfo wrote above.
                        mCityTextView.setText(StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocCity()) ? "" : PropertyPersistanceUtil.getLocCity().length() < 2 ? PropertyPersistanceUtil.getLocCity() : PropertyPersistanceUtil.getLocCity().substring(0, 2));
                        PropertyPersistanceUtil.seveRelateCitySelecting(city);
                        PropertyPersistanceUtil.saveCityId(cityId);
                        requestRefresh(true);
                    } else {
                        // When the located city is not in the local table, the related city is set
                        // to 郑州, and neither a city id is saved nor a refresh issued.
                        mCityTextView.setText(StringUtils.isTrimEmpty(PropertyPersistanceUtil.getLocCity()) ? "郑州" : PropertyPersistanceUtil.getLocCity().length() < 2 ? PropertyPersistanceUtil.getLocCity() : PropertyPersistanceUtil.getLocCity().substring(0, 2));
                        PropertyPersistanceUtil.seveRelateCitySelecting("郑州");
                    }
                    isLocationFirst = false;
                }
                if (isLocationFirst1) {
                    isLocationFirst1 = false;
                }
            }
        }

        /**
         * 实现连接热点的监听
         */
        public void onConnectHotSpotMessage(String s, int i) {
        }

    };

    /**
     * Shows a yes or no dialog offering newCity; yes updates the label, saves the related city and
     * city id, then reloads every section, while no only closes the dialog.
     */
    private void changeCity(final String cityId, final String newCity) {
        final MessageDialog dialog = new MessageDialog(getActivity());
        TextView mMessageTextView = (TextView) dialog.getTitleText();
        TextView mPositiveTextView = (TextView) dialog.getPositiveButton();
        mMessageTextView.setText("您已到达" + newCity + ",是否切换城市？");
        mPositiveTextView.setText("是");
        dialog.setOnPositiveListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                mCityTextView.setText(newCity);
                PropertyPersistanceUtil.saveRelateCity(newCity);
                PropertyPersistanceUtil.saveCityId(cityId);

                requestRefresh(true);
            }
        });
        dialog.setNegative("否");
        dialog.setOnNegativeListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onStop() {
        // Stops the location updates and makes the banner call that pairs with the one in onStart
        // before the base class stops.
        LocationUtil.getInstance().stop();
        if (mHeaderView.getmBanner() != null) {
            mHeaderView.getmBanner().c();
        }
        super.onStop();
    }


    /**
     * 加载和初始化沉浸栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The immersion bar is configured around `view`, the same top view whose background alpha
        // the scroll listener changes.
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }
}
