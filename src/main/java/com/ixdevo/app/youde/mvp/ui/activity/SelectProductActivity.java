/*
 * Screen that lists goods filtered by goods type, category, sort order, city and stored location,
 * with a recommend list above them. initData reads the intent extras, sets up the views, builds a
 * category grid from the local database, attaches listeners, asks for location permission and
 * shows loading. A location fix, a permission refusal or a 2.5 s timeout calls
 * requestRefresh(true), which asks the presenter for the recommend list. When message 31 comes
 * back, the recommend list is stored and the filtered goods list is requested. Each filter change
 * (type tab, category cell, sort header) stores its value in a field and re-requests with refresh.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.a_2;
import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.presenter.SelectProductPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeCategoryAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SelectProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SelectProductRecommendAdapter;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.SelectProductFilterHeaderView;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class SelectProductActivity extends BaseImmersionBarRefreshListActivity<SelectProductPresenter>
        implements View.OnClickListener, SelectProductFilterHeaderView.OnClickSortListener, d_2 {

    /**
     * Two sort headers share one state: every sort change calls setSort on both. The top one is
     * shown only once scrolling passes the header area; the other moves with the content.
     */
    @BindView(R.id.header_top_filter_view)
    SelectProductFilterHeaderView filterTopHeaderView;
    @BindView(R.id.header_filter_view)
    SelectProductFilterHeaderView filterHeaderView;
    @BindView(R.id.special_tv)
    TextView special_tv;
    @BindView(R.id.combo_tv)
    TextView combo_tv;
    @BindView(R.id.category_rv)
    RecyclerView categoryRecycleView;


    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.header_layout)
    AutoLinearLayout header_layout;
    @BindView(R.id.home_search_ll)
    AutoLinearLayout home_search_ll;

    /**
     * Target of the immersion-bar styling in initImmersionBar; that styling is skipped when this
     * is null.
     */
    @BindView(R.id.id_common_view)
    View view;


    /**
     * Filled by initCategores: the parent category first, then up to four of its children.
     * Clicking a cell rewrites each entry's sys_created flag to mark the selection.
     */
    List<Category> categoryList = new ArrayList<>();
    List<Good> recommendList = new ArrayList<>();

    /**
     * Sums scroll deltas and is reset to 0 about 200 ms after a refreshing list request.
     */
    private int totalDy = 0;
    /**
     * Recomputed on every scroll event from the measured layout heights, so it follows layout
     * changes.
     */
    private int headerHeight = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_product;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must run before initView, because initView reads orderByType and goodsType to set the
        // headers and the tab colours.
        initParams();
        initView();
        initRecommendRecyclerView();
        initCategores();
        initCategoryRecycleView();
        setListener();
        // Location permission and the location service start here; checkLocation then schedules
        // the fallback refresh for when no fix arrives.
        requestPermissions();
        showLoading();
        checkLocation();
    }

    protected void initParams() {
        // Missing extras fall back to 0, so the field default of 1 for orderByType never survives
        // this call.
        orderByType = getIntent().getIntExtra("sort", 0);
        goodsType = getIntent().getIntExtra("goodsType", 0);
    }

    /**
     * After 2500 ms, refreshes only if the listener has not yet stored a fix, so a fix that
     * arrived first does not cause a second refresh here.
     */
    private void checkLocation() {
        //定位超时后直接刷新
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (location == null) {
                    requestRefresh(true);
                }
            }
        }, 2500);

    }

    protected void initView() {
        filterTopHeaderView.setSort(orderByType);
        filterHeaderView.setSort(orderByType);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setFocusableInTouchMode(false);

        // goodsType is used as an index into the PRODUCT_TYPE constants; a value outside that
        // range throws. A constant other than GROUP_BY or PACK leaves both tabs in their default
        // colour.
        switch (AppParamConst.PRODUCT_TYPE.values()[goodsType]) {
            case GROUP_BY:
                initGoodsTypeText(special_tv);
                break;
            case PACK:
                initGoodsTypeText(combo_tv);
                break;
        }
    }

    /**
     * Replaces the contents of the existing list in place rather than swapping the reference; a
     * null argument simply empties it before the adapter is notified.
     */
    public void setRecommendList(List<Good> recommendList) {
        this.recommendList.clear();
        if (recommendList != null) {
            this.recommendList.addAll(recommendList);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    private void initCategoryRecycleView() {
        // The grid is built only when there are at least five entries (the parent plus four
        // children); otherwise it stays empty with no adapter.
        if (categoryList == null || categoryList.size() < 5) {
            return;
        }
        categoryRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        categoryAdapter = new HomeCategoryAdapter(categoryList);
        categoryRecycleView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setCategory reloads the goods first; the loop then marks every entry "nu_select"
                // and the clicked one "select", so exactly one entry carries "select".
                Category category = (Category) categoryAdapter.getData().get(position);
                // The id is turned into text and parsed as an int, so an id beyond the int range
                // throws NumberFormatException.
                setCategory(Integer.parseInt((category.getId() + "")));
                for (int i = 0; i < categoryList.size(); i++) {
                    categoryList.get(i).setSys_created("nu_select");
                }
                categoryList.get(position).setSys_created("select");
                categoryAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Looks up node id 1 and takes the first result as the parent, which throws if the lookup
     * returns an empty list. The parent object itself is added, followed by copies of its
     * children. Fewer than four children leaves only the parent.
     */
    private List<Category> initCategores() {
        categoryList.clear();

        List<Category> categoryObjList;
        Category categoryParent = new Category();
        String home_city_id = "1";
        categoryObjList = CategoryDaoHelper.getInstance().selectNodeById(Long.parseLong(home_city_id));
        categoryParent = categoryObjList.get(0);
        Category category = categoryParent;

        categoryList.add(category);

        List<Category> list = CategoryDaoHelper.getInstance().selectChildNode(categoryParent.getId());

        if (list != null && list.size() >= 4) {
            int i = 0;
            // Copies the first four children, giving each a fixed icon by position. Any exception
            // ends copying and keeps those already added.
            while (true) {
                if (i >= 4)
                    break;
                try {
                    // New Category objects hold only the name, id, icon and the position-based
                    // icon resource, so flags set later on these copies stay in memory.
                    Category category1 = new Category();
                    category1.setName(list.get(i).getName());
                    category1.setId(list.get(i).getId());
                    category1.setIcon(list.get(i).getIcon());
                    switch (i) {
                        case 0:
                            category1.setIcon_res(R.mipmap.home_hot_pot_icon);
                            break;
                        case 1:
                            category1.setIcon_res(R.mipmap.home_seafood_icon);
                            break;
                        case 2:
                            category1.setIcon_res(R.mipmap.home_barbecue_icon);
                            break;
                        case 3:
                            category1.setIcon_res(R.mipmap.home_selt_help_icon);
                            break;
                        default:
                            break;
                    }
                    categoryList.add(category1);
                } catch (Exception e) {
                    break;
                }
                i++;
            }

        }

        return categoryList;
    }

    private void setListener() {
        special_tv.setOnClickListener(this);
        combo_tv.setOnClickListener(this);

        filterTopHeaderView.setOnClickSortListener(this);
        filterHeaderView.setOnClickSortListener(this);

        home_search_ll.setOnClickListener(this);
        scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int dy) {
                // Header height minus filter height is the scroll offset at which the embedded
                // filter header reaches the top. For example, 600 − 100 = 500: the pinned copy is
                // shown once dy reaches 500 and hidden below that.
                headerHeight = (header_layout.getMeasuredHeight() - filterHeaderView.getMeasuredHeight());
                totalDy += dy;
                if (dy >= headerHeight) {
                    filterTopHeaderView.setVisibility(View.VISIBLE);
                } else {
                    filterTopHeaderView.setVisibility(View.GONE);
                }
            }
        });

    }

    protected void initImmersionBar() {
        super.initImmersionBar();
        if (view == null)
            return;
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();

    }

    @Override
    public void OnClickSortListener(Integer orderByType) {
        this.orderByType = orderByType;
        requestCategoryShowList(true);
        filterTopHeaderView.setSort(orderByType);
        filterHeaderView.setSort(orderByType);
    }

    /**
     * Requests fine-location permission. The first branch creates the location service and starts
     * it with mLocationListener, so the list waits for a fix or for the timeout. Both other
     * branches refresh at once without a new fix; the last one also shows a warning toast.
     */
    private void requestPermissions() {
        new b_2(this)
                .b(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                )
                .subscribe(new Consumer<a_2>() {
                    @Override
                    public void accept(a_2 permission) throws Exception {
                        if (permission.b) {
                            // `permission.name` is granted !
                            Log.e(TAG, permission.a + " is granted.");
                            mLocationService = new LocationService(SelectProductActivity.this);
                            LocationUtil.getInstance().init(mLocationService, mLocationListener).start();
                        } else if (permission.c) {
                            // Denied permission without ask never again
                            Log.e(TAG, permission.a + " is denied. More info should be provided.");
                            requestRefresh(true);
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.e(TAG, permission.a + " is denied.");
                            ToastUtil.warning(SelectProductActivity.this, "请打开优得应用定位权限");
                            requestRefresh(true);
                        }
                    }
                });
    }

    /**
     * Created in obtainPresenter and passed to the presenter; requestPermissions builds its own
     * separate instance.
     */
    private b_2 mRxPermissions;

    @Override
    public SelectProductPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new SelectProductAdapter(new ArrayList<Good>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getItem(position);
                AppActivityUtil.startActivityGoodDatail(SelectProductActivity.this, (Good) adapter.getItem(position));
            }
        });
        return new SelectProductPresenter(me.jessyan.art.c.a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean refresh) {
        if (refresh) {
            requestRecommendList(true);
        } else {
            requestCategoryShowList(refresh);

        }

    }

    public void requestCategoryShowList(boolean refresh) {
        // Coordinates come from the strings saved by the location listener; an empty string gives
        // null, and non-numeric text throws NumberFormatException. Note that the presenter takes
        // latitude before longitude.
        Float Lon = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLon());
        Float Lat = StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat()) ? null : Float.valueOf(PropertyPersistanceUtil.getLocLat());
        // The refresh flag rides in the message's object array so the reply can tell a refresh
        // apart. The stored city id must parse as an int or this throws.
        mPresenter.requestCategoryShowList(Message.a(this, new Object[]{refresh}), Lat, Lon, goodsType, categoryType, Integer.parseInt(UIUtil.getInstance().getCityId()), orderByType);
        if (refresh) {
            // On refresh the content jumps back to the top; 200 ms later the scroll total is
            // cleared and the pinned header hidden, after any scroll callbacks from the jump.
            scrollView.setScrollY(0);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    totalDy = 0;
                    filterTopHeaderView.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    public void requestRecommendList(boolean refresh) {
        mPresenter.requestRecommendList(Message.a(this, new Object[]{refresh}), Integer.parseInt(UIUtil.getInstance().getCityId()));
    }

    @Override
    public void onClick(View view) {
        // Each type tab recolours the tabs, stores its PRODUCT_TYPE ordinal as goodsType and
        // reloads from the top. The search row only opens the search screen.
        switch (view.getId()) {
            case R.id.special_tv:
                initGoodsTypeText(special_tv);
                goodsType = AppParamConst.PRODUCT_TYPE.GROUP_BY.ordinal();
                requestCategoryShowList(true);
                break;
            case R.id.combo_tv:
                initGoodsTypeText(combo_tv);
                goodsType = AppParamConst.PRODUCT_TYPE.PACK.ordinal();
                requestCategoryShowList(true);
                break;
            case R.id.home_search_ll:
                AppActivityUtil.startActivity(this, SearchActivity.class);
                break;
        }
    }

    /**
     * 选择商品类型
     */
    Integer goodsType = 0;
    /**
     * Default category id sent with goods requests until a grid cell is chosen through
     * setCategory.
     */
    Integer categoryType = 1;
    Integer orderByType = 1;


    HomeCategoryAdapter categoryAdapter;
    SelectProductRecommendAdapter recommendAdapter;

    public void setCategory(Integer categoryType) {
        // Stores the id before reloading, so the request built in requestCategoryShowList already
        // uses it.
        this.categoryType = categoryType;
        requestCategoryShowList(true);
    }

    private void initGoodsTypeText(TextView tv) {
        // Both tabs are reset to black before the chosen one is highlighted, so only one tab shows
        // the highlight colour.
        special_tv.setTextColor(getResources().getColor(R.color.text_black));
        combo_tv.setTextColor(getResources().getColor(R.color.text_black));
        tv.setTextColor(getResources().getColor(R.color.group_tab_color));
    }

    public void initRecommendRecyclerView() {
    }


    /**
     * Last fix accepted by the listener: null until a non-null fix without a server error arrives.
     * checkLocation reads it to decide whether to refresh.
     */
    private BDLocation location = null;

    private LocationService mLocationService;
    private BDLocationListener mLocationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server-error fixes are dropped, and the service keeps running.
            if (location == null) {
                return;
            }
            if (location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            SelectProductActivity.this.location = location;

            // A zero latitude or longitude returns before stop(), so the service goes on reporting
            // until a usable fix arrives.
            if (SelectProductActivity.this.location.getLatitude() == 0 || SelectProductActivity.this.location.getLongitude() == 0) {
                return;
            }
            mLocationService.stop();

            // Empty when the fix has no POI list; otherwise the name of the first POI.
            String poiName = "";
            if (SelectProductActivity.this.location.getPoiList() != null && !SelectProductActivity.this.location.getPoiList().isEmpty()) {
                poiName = SelectProductActivity.this.location.getPoiList().get(0).getName();
            }

            // These saved values are what requestCategoryShowList reads back as its latitude and
            // longitude.
            PropertyPersistanceUtil.saveLocInfo(SelectProductActivity.this.location.getLatitude(),
                    SelectProductActivity.this.location.getLongitude(),
                    SelectProductActivity.this.location.getProvince(),
                    SelectProductActivity.this.location.getCity(),
                    SelectProductActivity.this.location.getAddrStr(),
                    poiName);

            // 重新刷新
            requestRefresh(true);
        }

        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    @Override
    protected void onDestroy() {
        // The service exists only if the permission callback created it, hence the null check.
        if (mLocationService != null) {
            mLocationService.stop();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Stays up until hideLoading or showMessage, both of which also end the pull-to-refresh
        // animation.
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs before the code-specific branch for every message.
        handleMessageDefault(message);
        switch (message.a) {

            case 31:
                // Message 31 stores its non-null list as the recommend list, then always requests
                // the goods list with refresh, whether or not a list was present.
                if (message.f != null) {
                    setRecommendList((List<Good>) message.f);
                }
                requestCategoryShowList(true);
                break;

            default:

                break;
        }
    }
}
