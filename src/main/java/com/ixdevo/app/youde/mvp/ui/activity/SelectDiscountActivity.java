/*
 * Shows discounted goods on a map and in two lists, with a search box that re-queries the goods.
 * initData wires the views and listeners, then requestRefresh sends requests through the
 * presenter. handleMessage takes the replies, draws shop markers for one result code and fills the
 * horizontal recommend list for another. A location fix and each map pan that finishes also
 * trigger requests, and isPullToRefresh decides whether initOverlay may move the camera. The map's
 * touch handling and the scroll listener keep the map, the pull-to-refresh layout and the fading
 * toolbar from fighting over gestures.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.presenter.DiscountPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.SelectDiscountAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SelectDiscountRecommendAdapter;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.DiscountShopInfoWindown;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.LocationNavView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class SelectDiscountActivity extends BaseImmersionBarRefreshListActivity<DiscountPresenter> implements d_2 {
	@BindView(R.id.id_common_view)
	View view;
	@BindView(R.id.bmapView)
	MapView mMapView;
	@BindView(R.id.scrollView)
	CustomScrollView scrollView;
	@BindView(R.id.id_toolbar_layout)
	LinearLayout toolbar_layout;
	@BindView(R.id.search_et)
	EditText search_et;
	@BindView(R.id.line_view)
	View line_view;
	@BindView(R.id.id_common_recycleview1)
	RecyclerView recommendRecyclerView;
	private Marker mMarkerA;
	private InfoWindow mInfoWindow;
	private BaiduMap mBaiduMap;
	LocationNavView infoWindows;
	/**
	 * Pixel height of the map area, set in initViews; the scroll listener fades the toolbar in
	 * over this distance.
	 */
	int mapHeight;
	private b_2 mRxPermissions;
	/**
	 * When true, initOverlay recentres the camera on the given point; map-pan requests set it
	 * false so the area the user moved to stays in view.
	 */
	private boolean isPullToRefresh = true;
	SelectDiscountRecommendAdapter selectDiscountRecommendAdapter;
	/**
	 * Icon for the user's own position marker, recycled in onDestroy.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.ico_navigation_dis);
	private LocationService mLocationService;
	/**
	 * Stays 0.0 until the first valid fix arrives; addShopOverlay takes zero as "no fix yet" and
	 * then skips the own-position marker.
	 */
	private double localLatitude;
	private double localLongitude;

	private String keyword = null;
	private Integer id;
	/**
	 * setRecommendList refills this list in place and then notifies the recommend adapter that was
	 * built from it.
	 */
	private List<Good> discountRecommendList = new ArrayList<>();
	private BDLocationListener mLocationListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {   //Receive location asynchronously
			// It is invalid to draw a map if receiving null or location result error.
			if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError || bdLocation.getLatitude() == 0.0 || bdLocation.getLongitude() == 0.0) {
				return;
			} else {
				// Location is stopped after the first accepted fix, so each start yields at most
				// one marker from this listener.
				mLocationService.stop();
				localLatitude = bdLocation.getLatitude();
				localLongitude = bdLocation.getLongitude();
				// The latitude and longitude coordinates obtained by invoking this interface correspond to the center point of the map if they are valid.
				LatLng point = new LatLng(localLatitude, localLongitude);
				initOverlay(point);
			}
		}

		public void onConnectHotSpotMessage(String s, int i) {

		}
	};

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_select_discount;
	}


	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Order matters: the views and the recommend adapter must exist before requestRefresh,
		// which reads the search box, and before any reply reaches setRecommendList.
		initParams();
		initToolbar();
		initViews();
		initRecommendRecyclerView();
		initListener();
		requestRefresh(true);
	}

	protected void initParams() {
		// A missing "info_id" extra yields 0, which is still passed to every goods request.
		id = this.getIntent().getIntExtra("info_id", 0);
	}

	private void initToolbar() {

	}

	@Override
	public boolean useFragment() {
		return false;
	}

	protected void initViews() {
		// The map takes a fixed fraction of the screen height; for example, a 2688 px screen gives
		// 2688*614/1344 = 1228 px.
		mapHeight = AbScreenUtils.getScreenHeight(this) * 614 / 1344;
		mRefreshLayout.setEnableOverScroll(false);
		//解决滑动卡顿
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setFocusable(false);
		//获取地图控件引用
		mBaiduMap = mMapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(8.0f); //Set the map layering
		mBaiduMap.setMapStatus(msu);
		infoWindows = new LocationNavView(this);
		// Show the shop info window for a clicked shop marker
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				// Any open info window is closed first, so at most one shop window is shown at a
				// time.
				mBaiduMap.hideInfoWindow();
				Bundle bundle = marker.getExtraInfo();
				// Only shop markers carry a Good under "info" (set in addShopOverlay); the
				// own-position marker has none and its click is just consumed.
				if (bundle != null && bundle.getSerializable("info") != null) {
					Good info = (Good) bundle.getSerializable("info");
					LatLng searchPoint = new LatLng(info.getLatitude(), info.getLongitude());
					DiscountShopInfoWindown infoWindow = new DiscountShopInfoWindown(SelectDiscountActivity.this);
					infoWindow.setBaiduMap(mBaiduMap);
					infoWindow.setData(info);
					// The window is anchored at the shop's coordinates, raised 30 on the y axis.
					InfoWindow shopInfoWindow = new InfoWindow(infoWindow, searchPoint, 30);
					// Also moves the clicked shop to the top of the result list, so the list
					// matches the marker the user picked.
					insterListData(info);
					mBaiduMap.showInfoWindow(shopInfoWindow);
					return true;
				} else {
					return true;
				}
			}
		});
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {//定位加载数据
			/**
			 * 地图状态改变结束
			 * @param status 地图状态改变结束后的地图状态
			 */
			public void onMapStatusChangeFinish(com.baidu.mapapi.map.MapStatus status) {
				//获取经纬度
				String statusStr = status.toString();
				// The centre coordinates are cut out of MapStatus.toString() by regex; for a
				// string holding "target lat: 39.9\ntarget lng", lat becomes "39.9".
				String lat = latlng("target lat: (.*)\ntarget lng", statusStr);
				String lng = latlng("target lng: (.*)\ntarget screen x", statusStr);
				System.out.println(lat + "," + lng);

				// Clearing the flag before the request keeps the camera where the user panned it
				// when the results are redrawn.
				isPullToRefresh = false;
				requestThemeGoodList(
						true,
						id,
						keyword,
						1,
						lat,
						lng
				);
			}

			/**
			 * 地图状态变化中
			 * @param status 当前地图状态
			 */
			public void onMapStatusChange(com.baidu.mapapi.map.MapStatus status) {
			}

			/**
			 * 地图状态改变开始
			 * @param status
			 * @param reason 地图状态改变的原因
			 */
			public void onMapStatusChangeStart(com.baidu.mapapi.map.MapStatus status, int reason) {
			}

			/**
			 * 地图状态改变开始
			 * @param status
			 */
			public void onMapStatusChangeStart(com.baidu.mapapi.map.MapStatus status) {
			}
		});


		// -----------location config ------------
		mLocationService = new LocationService(this);
		//获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的
		LocationUtil.getInstance().init(mLocationService, mLocationListener).start();
		mRecyclerView.setFocusableInTouchMode(false);
		// The listener sits on the map's first child view, so it sees raw touches before the map
		// does.
		mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				int action = motionEvent.getAction();
				// While a finger is down, pull-to-refresh is off and the scroll view is asked not
				// to intercept, so a drag pans the map; lifting the finger undoes both.
				if (action == MotionEvent.ACTION_UP) {
					mRefreshLayout.setEnableRefresh(true);
					//让ScrollView能获取焦点，全局拦截失效
					scrollView.requestDisallowInterceptTouchEvent(false);
				} else {//如果手指放在屏幕上不放的话就不滚动了
					mRefreshLayout.setEnableRefresh(false);
					//让ScrollView能获取焦点，全局拦截生效
					scrollView.requestDisallowInterceptTouchEvent(true);
				}
				// Returning false leaves the event unconsumed, so the map still gets it and can
				// pan.
				return false;
			}
		});

	}

	// Returns the last match of the first group, or the input itself when nothing matches
	private String latlng(String expression, String statusStr) {
		String rsStr = statusStr;
		Pattern pt = Pattern.compile(expression);
		Matcher mc = pt.matcher(statusStr);
		// Keeps overwriting the result, so with several matches the last group 1 wins.
		while (mc.find()) {
			rsStr = mc.group(1);
		}
		return rsStr;
	}

	//监听滑动，改变透明度
	private void initListener() {
		scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
				// Past the map's height the toolbar is fully opaque white and the divider turns
				// light grey.
				if (scrollY >= mapHeight) {
					toolbar_layout.setBackgroundColor(Color.rgb(255, 255, 255));
					line_view.setBackgroundColor(Color.rgb(237, 237, 237));
				} else if (scrollY >= 0) {
					// Alpha grows linearly with scroll; for example, scrollY = mapHeight/2 gives
					// scale 0.5 and alpha (int)127.5 = 127.
					float scale = (float) scrollY / mapHeight;
					float alpha = (255 * scale);
					int resultColor = Color.argb((int) alpha, 255, 255, 255);

					toolbar_layout.setBackgroundColor(resultColor);
					int alphaLine = Color.argb((int) alpha, 255, 255, 255);
					line_view.setBackgroundColor(alphaLine);
				}
			}
		});
		mRefreshLayout.setOnRefreshListener(new g() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				// The reload is delayed 500 ms after the pull, and then runs as a full refresh.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						requestRefresh(true);
					}
				}, 500);
			}

			@Override
			public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
				// The toolbar is hidden while pulling and shown again when the refresh finishes,
				// which hideLoading triggers through finishRefreshing.
				toolbar_layout.setVisibility(View.GONE);
			}

			@Override
			public void onFinishRefresh() {
				super.onFinishRefresh();
				toolbar_layout.setVisibility(View.VISIBLE);
			}
		});
		search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action reloads; returning true consumes every editor
				// action, whatever its kind.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					requestRefresh(true);
				}
				return true;
			}

		});
	}

	public void initRecommendRecyclerView() {
		RecyclerView.LayoutManager layoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		recommendRecyclerView.setLayoutManager(layoutManager);
		recommendRecyclerView.setHasFixedSize(true);
		recommendRecyclerView.setFocusableInTouchMode(false);
		selectDiscountRecommendAdapter = new SelectDiscountRecommendAdapter(discountRecommendList);
		recommendRecyclerView.setAdapter(selectDiscountRecommendAdapter);
		selectDiscountRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Good good = (Good) adapter.getItem(position);
				AppActivityUtil.startActivityGoodDatail(SelectDiscountActivity.this, good);
			}
		});
	}

	/**
	 * Moves a good to the head of the adapter's list without leaving a duplicate, and updates the
	 * nearest flag by dis1. Example with head distances [300, 500]: a good at 200 is marked
	 * nearest, the old head is unmarked, and the list becomes [200, 300, 500]. A good at 400 is
	 * put first without its flag being changed here.
	 */
	private void insterListData(Good good) {
		List<Good> dataList = mAdapter.getData();
		for (int i = 0; i < dataList.size(); i++) {
			if (good.getGood_id().equals(dataList.get(i).getGood_id())) {
				dataList.remove(i);
				// Setting i to the size ends the loop after the first match, so only one entry
				// with that good id is removed.
				i = dataList.size();
			}
		}
		// With an empty list the good is nearest by default.
		if (dataList.size() == 0) {
			good.setNearest(true);
		} else if (good.getDis1() < dataList.get(0).getDis1()) {
			//离的最近
			good.setNearest(true);
			dataList.get(0).setNearest(false);
		}
		dataList.add(0, good);
		mAdapter.notifyDataSetChanged();
	}

	public void initOverlay(LatLng point) {
		// A null point falls back to fixed coordinates, so a marker is always drawn.
		if (point == null) {
			point = new LatLng(39.963175, 116.400244);
		}
		MapStatus mMapStatus = new MapStatus.Builder()
				.target(point)
				.zoom(15)
				.build();
		// The camera moves to the point at zoom 15 only on refresh-driven calls; the marker below
		// is added either way.
		if (isPullToRefresh) {
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(mMapStatusUpdate);
		}
		//add marker overlay
		OverlayOptions ooA = new MarkerOptions().position(point).icon(bdA)
				.zIndex(1).draggable(false).anchor(0.5f, 0.5f);
		((MarkerOptions) ooA).animateType(MarkerOptions.MarkerAnimateType.grow);
		mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
	}

	/**
	 * Redraws the map from a fresh result list: it clears all overlays, restores the own-position
	 * marker if a fix exists, then adds one shop marker per good.
	 */
	private void addShopOverlay(List<Good> data) {
		//从地图移除所有覆盖物
		mBaiduMap.clear();
		if (localLatitude != 0.0 && localLongitude != 0.0) {
			initOverlay(new LatLng(localLatitude, localLongitude));
		}
		//------------------------------------
		BitmapDescriptor bdB = BitmapDescriptorFactory.fromResource(R.mipmap.ico_discount_shop);
		for (Good good : data) {
			//定义Maker坐标点
			LatLng point = new LatLng(good.getLatitude(), good.getLongitude());
			//构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions()
					.position(point)
					.icon(bdB)
					.zIndex(2)
					.draggable(false);
			((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.grow);
			//在地图上添加Marker，并显示
			Marker marker = (Marker) mBaiduMap.addOverlay(option);
			Bundle bundle = new Bundle();
			// The marker click listener reads this Good back under the same "info" key.
			bundle.putSerializable("info", good);
			marker.setExtraInfo(bundle);
		}

	}

	public void setRecommendList(List<Good> data) {
		// A null list simply empties the recommend list.
		discountRecommendList.clear();
		if (data != null)
			discountRecommendList.addAll(data);
		selectDiscountRecommendAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.a(view)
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
		super.onStop();
	}

	@Override
	protected void onPause() {
		// MapView must follow the activity lifecycle; pause, resume and destroy are forwarded to
		// it.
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
		// The marker icon is recycled only after the map view has been destroyed.
		bdA.recycle();
	}

	@Override
	public void requestRefresh(boolean isRefresh) {
		this.isPullToRefresh = isRefresh;
		// The keyword is read from the search box each time, trimmed, and may be empty.
		keyword = search_et.getText().toString().trim();
		if (keyword.isEmpty()) {
			Integer themeId = id;
		}
		// A refresh shows the loading dialog, sends an is_map 1 request and reloads the recommend
		// list; the is_map 0 request below is sent in every case.
		if (isRefresh){
			showLoading();
			// These requests use the stored location from PropertyPersistanceUtil, not the latest
			// fix received by mLocationListener.
			requestThemeGoodList(isRefresh,id,keyword,1, PropertyPersistanceUtil.getLocLat(), PropertyPersistanceUtil.getLocLon());
			requestRecommendList(isRefresh);
		}
		requestThemeGoodList(isRefresh,id,keyword,0, PropertyPersistanceUtil.getLocLat(), PropertyPersistanceUtil.getLocLon());

	}

	public void requestThemeGoodList(boolean isPullToRefresh, Integer id, String keyword, Integer is_map, String lat,
									 String lon) {
		// The stored city id must be a decimal integer string, or Integer.parseInt throws
		// NumberFormatException before the request is sent.
		mPresenter.requestThemeGoodList(
				Message.a(this, new Object[]{isPullToRefresh}),
				Integer.parseInt(UIUtil.getInstance().getCityId()),
				id,
				keyword,
				is_map,
				lat,
				lon
		);
	}
	public void requestRecommendList(boolean isPullToRefresh) {
		mPresenter.requestRecommendList(
				Message.a(this, new Object[]{isPullToRefresh}),
				Integer.parseInt(UIUtil.getInstance().getCityId())
		);
	}

	@Override
	public void showLoading() {
		LoadingView.showWaitingAlways(this);
	}

	@Override
	public void hideLoading() {
		// Besides closing the dialog, this ends the pull-to-refresh animation, which then fires
		// onFinishRefresh and brings the toolbar back.
		LoadingView.hideWaiting(this);
		mRefreshLayout.finishRefreshing();
	}

	@Override
	public void showMessage(@NonNull String message) {
		ToastUtil.error(this, message);
	}

	@Override
	public void handleMessage(@NonNull Message message) {
		// The default handling runs first, then result code 30 draws shop markers and 32 fills the
		// recommend list; for either code a null payload is ignored.
		handleMessageDefault(message);
		switch (message.a) {
			case 30:// 折扣
				if (null != message.f)
					addShopOverlay((List<Good>) message.f);
				break;
			case 32:// 礼包
				if (null != message.f)
					setRecommendList((List<Good>) message.f);
				break;
		}
	}

	@Override
	public DiscountPresenter obtainPresenter() {
		mRxPermissions = new b_2(this);
		// The main list adapter is created here and handed to the presenter, and insterListData
		// edits the same adapter's data.
		mAdapter = new SelectDiscountAdapter(new ArrayList<>());
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
				Good good = (Good) adapter.getItem(position);
				AppActivityUtil.startActivityFlashSaleDetail(SelectDiscountActivity.this, good.getGood_id());
			}
		});
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.price_dowm_tv:
						Good good = (Good) adapter.getItem(position);
						// The goods name is copied into name before the good is passed on with
						// request code 2001.
						good.setName(good.getGood_name());
						AppActivityUtil.startPackAndGroupPayComfirm(SelectDiscountActivity.this, 2001,((Good) adapter.getItem(position)).getGood_id(),  good);
						break;
					default:
						break;
				}

			}
		});
		return new DiscountPresenter(a_2.a(this), mAdapter, mRxPermissions);
	}
}
