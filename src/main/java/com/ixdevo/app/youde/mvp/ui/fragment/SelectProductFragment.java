/*
 * Shows a product list with a category header and a sort filter bar, loading data from the
 * presenter in two steps. A full refresh first asks for the recommend list. When a message whose a
 * field is 31 reaches handleMessage, its payload goes to the header and the category list is
 * requested with the current goodsType, categoryType, orderByType, stored location and city id. A
 * load-more call skips the recommend step and requests the category list directly. A second,
 * pinned copy of the filter bar appears once the scrolled distance passes the header height, and
 * every sort change is written to both bars so they match.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.presenter.SelectProductPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.SearchActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.SelectProductAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.SelectProductFilterHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.header.SelectProductHeaderView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class SelectProductFragment extends BaseRefreshListFragment<SelectProductPresenter> implements View.OnClickListener, SelectProductFilterHeaderView.OnClickSortListener,d_2 {
    SelectProductHeaderView mHeaderView;
    @BindView(R.id.header_top_filter_view) SelectProductFilterHeaderView filterTopHeaderView;
    private b_2 mRxPermissions;
    /**
     * Running sum of vertical scroll in pixels, compared against headerHeight to show or hide the
     * pinned filter bar; zeroed on each refreshing category request.
     */
    private int totalDy = 0;
    /**
     * Scroll distance at which the pinned bar appears, recomputed on every scroll event from the
     * header's measured height.
     */
    private int headerHeight = 0;

    /**
     * Query values sent with every category request; newInstance, onClick, setCategory and
     * OnClickSortListener overwrite them before reloading.
     */
    Integer goodsType = 0;
    Integer categoryType = 1;
    Integer orderByType = 1;
    private LocationService mLocationService;
    private BDLocation location = null;

    /**
     * Set true at the end of initData and cleared again in onDestroyView.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && bdLocation.getLocType() != 167) {
                location = bdLocation;
                if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                    mLocationService.stop();
                    String poiName = location.getPoiList() != null && !location.getPoiList().isEmpty()
                            ? ((Poi) location.getPoiList().get(0)).getName() : "";
                    PropertyPersistanceUtil.saveLocInfo(location.getLatitude(), location.getLongitude(),
                            location.getProvince(), location.getCity(), location.getAddrStr(), poiName);
                    requestRefresh(true);
                }
            }
        }

        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    /**
     * Writes the three query values straight into fields, so they are in place before initData
     * reads them in initView and the first request.
     */
    public static SelectProductFragment newInstance(Integer orderByType,Integer goodsType,Integer categoryType) {
        SelectProductFragment selectProductFragment = new SelectProductFragment();
        selectProductFragment.orderByType = orderByType;
        selectProductFragment.goodsType = goodsType;
        selectProductFragment.categoryType = categoryType;
        return selectProductFragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_select_product, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Load more is turned on and the load-more layout id set to 0 before super.initData runs,
        // so that call already runs with these values.
        isEnableLoadmore = true;
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // The header and listeners are built before the first request, because handleMessage
        // writes the recommend list into mHeaderView.
        initView();
        setListener();
        isInit = true;
        requestRefresh(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected void initView() {
        // The Integer category is turned into a long through its decimal string, so 1 becomes 1L.
        mHeaderView = new SelectProductHeaderView(getActivity(),this,Long.parseLong(""+categoryType));
        mHeaderView.fillView(ModelUtil.getCategoryData(),mRecyclerView,mAdapter);
        // The pinned bar and the header's own filter bar start on the same sort value.
        filterTopHeaderView.setSort(orderByType);
        mHeaderView.getHeaderFilterView().setSort(orderByType);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusableInTouchMode(false);

        switch (AppParamConst.PRODUCT_TYPE.values()[goodsType]) {
            default:
                break;
        }
    }

    private void setListener(){
        filterTopHeaderView.setOnClickSortListener(this);
        mHeaderView.getHeaderFilterView().setOnClickSortListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // show the pinned filter bar once the list header has scrolled out of view
                int screenHeight = AbScreenUtils.getScreenHeight(getActivity())*66/1334;
                headerHeight = mHeaderView.getHeaderLayout().getMeasuredHeight() - screenHeight;
                // A negative sum left by scrolling back up is clamped to 0 before this event's dy
                // is added, so the count restarts from the top.
                if(totalDy < 0){
                    totalDy = 0;
                }
                totalDy+=dy;
                // With headerHeight 506, a sum of 506 or more shows the pinned bar and anything
                // less hides it.
                if(totalDy >= headerHeight){
                    filterTopHeaderView.setVisibility(View.VISIBLE);
                }else {
                    filterTopHeaderView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void OnClickSortListener(Integer sortType) {
        orderByType = sortType;
        requestCategoryShowList(true);
        filterTopHeaderView.setSort(sortType);
        mHeaderView.getHeaderFilterView().setSort(sortType);
    }

    @Override
    public SelectProductPresenter obtainPresenter() {
        // The adapter starts with an empty list and is created here because the presenter takes it
        // in its constructor; tapping a row opens the detail screen for that Good.
        mRxPermissions = new b_2(getActivity());
        mAdapter = new SelectProductAdapter(new ArrayList<Good>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getItem(position);
                AppActivityUtil.startActivityGoodDatail(getActivity(),good);
            }
        });
        return new SelectProductPresenter(a_2.a(getActivity()), mAdapter,mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // The loading dialog stays up until hideLoading or showMessage closes it.
        showLoading();
        // A refresh starts with the recommend list, whose reply in handleMessage sets off the
        // category request; load more goes straight to the category list.
        if (isRefresh) {
            requestRecommendList(isRefresh);
        } else {
            requestCategoryShowList(isRefresh);
        }
    }

    public void requestCategoryShowList(boolean isRefresh){
        // Stored coordinates are read as strings, and an empty one is sent as null instead of
        // being parsed.
        String s_lng = PropertyPersistanceUtil.getLocLon();
        Float lng = null;
        if(!StringUtils.isEmpty(s_lng)) {
            lng = Float.valueOf(PropertyPersistanceUtil.getLocLon());
        }
        String s_lat = PropertyPersistanceUtil.getLocLat();
        Float lat = null;
        if(!StringUtils.isEmpty(s_lat)){
            lat = Float.valueOf(PropertyPersistanceUtil.getLocLat());
        }
        mPresenter.requestCategoryShowList(Message.a(this, new Object[]{isRefresh}), lat,lng,goodsType,categoryType, Integer.parseInt(UIUtil.getInstance().getCityId()),orderByType);
        // After a refresh the list scrolls smoothly to the top 200 ms later, and totalDy is zeroed
        // so the pinned bar tracking starts again from the top.
        if(isRefresh){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }, 200);
            totalDy = 0;
        }
    }

    public void requestRecommendList(boolean isRefresh){
        // Returns without doing anything while the presenter does not exist yet.
        if (mPresenter == null) return;
        mPresenter.requestRecommendList(Message.a(this, new Object[]{isRefresh}), Integer.parseInt(UIUtil.getInstance().getCityId()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // initView passes this fragment to the header view as a listener, so clicks can arrive
            // here with these ids.
            case R.id.home_search_ll:
                //搜索
                AppActivityUtil.startActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.special_tv:
                // Each goods type button stores its enum ordinal as goodsType and reloads the
                // first page.
                goodsType = AppParamConst.PRODUCT_TYPE.GROUP_BY.ordinal();
                requestCategoryShowList(true);
                break;
            case R.id.combo_tv:
                goodsType = AppParamConst.PRODUCT_TYPE.PACK.ordinal();
                requestCategoryShowList(true);
                break;
        }
    }


    public void setCategory(Integer categoryType) {
        this.categoryType = categoryType;
        requestCategoryShowList(true);
    }


    private void initGoodsTypeText(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.group_tab_color));
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Both the pull-to-refresh and load-more indicators are finished, so whichever was running
        // stops.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        // Errors close the same dialog and indicators as hideLoading, so a failed request does not
        // leave them spinning.
        ToastUtil.error(getActivity(), message);
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first for every message; only a message whose a field is 31 gets
        // extra handling here.
        handleMessageDefault(message);
        switch (message.a) {
            case 31:
                // A null payload skips the header update, but the category list is still
                // requested, so the list loads even without recommendations.
                if(message.f!=null){
                    List data = (List) message.f;
                    mHeaderView.setRecommendList(data);
                }
                requestCategoryShowList(true);
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are cleared with the view, so a recreated view starts from the uninitialised
        // state.
        isInit = false;
        isLoad = false;
    }

    @Override
    public void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }

    public void setData(Object data) {

    }
}
