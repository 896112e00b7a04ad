/*
 * Binds each Shop to a row_shop row with its icon, name, orange-styled average price, address with
 * an optional distance, and star rating. convert computes the distance from the user location
 * saved by PropertyPersistanceUtil and the shop's coordinate. Rows therefore show a distance only
 * after a location has been stored.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {



    /**
     * The no-argument constructor passes no data, leaving the list to be supplied later through
     * the base adapter.
     */
    public ShopListAdapter() {
        super( R.layout.row_shop);
    }

    public ShopListAdapter(@Nullable List<Shop> data) {
        super( R.layout.row_shop,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Shop item) {

        ImageView imageView= (ImageView) ViewFindUtils.find(helper.itemView,R.id.id_common_imageview1);
        MyBaseRatingBar indicator= ViewFindUtils.find(helper.itemView,R.id.id_ratingbar);
        TextView tvArpu= ViewFindUtils.find(helper.itemView,R.id.id_common_text2);



        helper.setText(R.id.id_common_text1,item.getName());

        UIUtil.getInstance().setSpannableStringByColorOrange(tvArpu,"人均：","￥"+NumberUtil.getNumberZero(item.getArpu()));

        String user_latitude=PropertyPersistanceUtil.getLocLat();
        String user_longitude=PropertyPersistanceUtil.getLocLon();

        Coordinate latLng=item.getCoordinate();

        // Distance is shown only when a stored latitude exists and the shop latitude is positive.
        // A shop with no coordinate, or with a latitude of 0 or below, shows the bare address.
        if(user_latitude!=null && latLng!=null && latLng.getLatitude()>0) {
            String distance="";
            LatLng ll1=new LatLng(Double.parseDouble(user_latitude),Double.parseDouble(user_longitude));
            LatLng ll2=new LatLng(latLng.getLatitude(),latLng.getLongitude());
            // UIUtil.getDistance receives the shop point first and the user point second, and
            // returns the text appended after 距离您.
            distance=UIUtil.getInstance().getDistance(ll2,ll1);
            helper.setText(R.id.id_common_text3,item.getAddress()+" | 距离您 "+distance);

        }else{
            helper.setText(R.id.id_common_text3,item.getAddress());
        }


        GlideUtil.load(mContext,imageView,item.getIcon(), R.mipmap.ico_error);
        // A null star level would fail on unboxing, so 0 stars are set instead. Setting a rating
        // in both branches also replaces the rating left by a recycled row.
        if(item.getStar_level()!=null) {
            indicator.setRating(item.getStar_level());
        }else{
            indicator.setRating(0f);
        }


    }


}
