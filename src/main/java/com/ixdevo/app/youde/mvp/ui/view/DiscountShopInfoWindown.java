/*
 * A Baidu map info-window view for one discounted good. setData fills in the shop name, good name,
 * price and distance text from a Good. A click on the card opens the good's detail screen, a click
 * on the popup hides the map's info window, and a click on navigation starts a Baidu driving route
 * from the saved location to the good. setData must be called before any click, because every
 * click branch or its route reads the stored good. setBaiduMap is needed only for hiding the
 * window.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 特惠地图气泡
 */
public class DiscountShopInfoWindown extends AutoRelativeLayout implements View.OnClickListener {

    private Context mContext;

    TextView vendor_name_tv;
    TextView good_name_tv;
    TextView price_tv;
    TextView dis_tv;
    AutoRelativeLayout pop_layout;
    AutoLinearLayout layout;
    AutoLinearLayout navigation_layout;


    /**
     * This is set only by setData and is read by the click handler.
     */
    private Good good;

    public DiscountShopInfoWindown(Context context) {
        super(context);
        init(context, null);
    }

    public DiscountShopInfoWindown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private BaiduMap baiduMap;

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;

        // The layout is inflated with this view as its root, so its views become children of this
        // one and are found through it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_discount_shop_info_windown, this);
        vendor_name_tv = view.findViewById(R.id.vendor_name_tv);
        good_name_tv = view.findViewById(R.id.good_name_tv);
        price_tv = view.findViewById(R.id.price_tv);
        dis_tv = view.findViewById(R.id.dis_tv);
        pop_layout = view.findViewById(R.id.pop_layout);
        layout = view.findViewById(R.id.layout);
        navigation_layout = view.findViewById(R.id.navigation_layout);

        pop_layout.setOnClickListener(this);
        layout.setOnClickListener(this);
        navigation_layout.setOnClickListener(this);

    }

    public void setData(Good good) {
        this.good = good;
        vendor_name_tv.setText("店名：" + good.getVendor_name());
        good_name_tv.setText("名称：" + good.getGood_name());
        price_tv.setText("￥" + NumberUtil.getNumberZero(good.getDiscount_price()));
        // The good's coordinates are wrapped in a Coordinate so that UIUtil.setDisText can build
        // the distance text.
        Coordinate coordinate = new Coordinate();
        coordinate.setLongitude(good.getLongitude());
        coordinate.setLatitude(good.getLatitude());
        dis_tv.setText(UIUtil.setDisText(coordinate));
    }

    public void setBaiduMap(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout:
                AppActivityUtil.startActivityFlashSaleDetail(mContext, good.getGood_id());
                break;
            case R.id.pop_layout:
                // Without setBaiduMap, this click does nothing.
                if (baiduMap != null) {
                    baiduMap.hideInfoWindow();
                }
                break;
            case R.id.navigation_layout:
                 // The start point is the saved location, which is stored as text and parsed here.
                 // Double.parseDouble throws if either value is null or not a number. The good's
                 // coordinates are turned into strings to match the method's parameters.
                 startRoutePlanDriving(mContext, Double.parseDouble
                 (PropertyPersistanceUtil.getLocLat()), Double.parseDouble(PropertyPersistanceUtil.getLocLon()), String.valueOf(good.getLatitude()), String.valueOf(good.getLongitude()), good
                 .getGood_name());
                break;
        }
    }

    public void startRoutePlanDriving(Context activity,
                                      double sLat,
                                      double sLon,
                                      String eLan,
                                      String eLon,
                                      String currentname) {
        // LatLng takes latitude first, then longitude.
        LatLng sLatLng = new LatLng( sLat, sLon);
        RouteParaOption paraOption = null;
        // When both end coordinates are non-blank, the route ends at that point; otherwise the
        // good's name is used as the destination. From onClick both values come from
        // String.valueOf of a double, so the point form is the one used.
        if (!StringUtils.isTrimEmpty(eLan) && !StringUtils.isTrimEmpty(eLon)) {
            LatLng eLatLng = new LatLng(Double.valueOf(eLan), Double.valueOf(eLon));
            paraOption = new RouteParaOption().startPoint(sLatLng).endPoint(eLatLng);
        } else {
            paraOption = new RouteParaOption().startPoint(sLatLng).endName(currentname);
        }
        try {
            // Any exception from opening the route is printed and swallowed, so the click then has
            // no visible effect.
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
