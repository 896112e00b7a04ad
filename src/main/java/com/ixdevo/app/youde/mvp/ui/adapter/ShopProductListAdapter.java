/*
 * Binds each Shop to a row that nests its own list of goods, so one screen shows shops with their
 * products underneath. For every bound row, convert builds a new ProductListAdapter from the
 * shop's goods and vendor id. It then registers this outer adapter as that adapter's item and
 * child click listener. As a result, item clicks from any nested list arrive in onItemClick here,
 * which reads the clicked Product and the nested adapter's shopId. Tapping the shop name opens the
 * pay confirmation screen for that vendor.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;

import java.util.List;

public class ShopProductListAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds only the nested adapter of the most recently bound row; each bind replaces it.
     */
    ProductListAdapter mListAdapter;

    public ShopProductListAdapter( @Nullable List<Shop> data) {
        super(R.layout.row_shop2, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final Shop item) {

        ImageView imageView= (ImageView) ViewFindUtils.find(helper.itemView,R.id.id_common_imageview1);

        MyBaseRatingBar indicator= ViewFindUtils.find(helper.itemView,R.id.id_ratingbar);

        TextView tvShopName=ViewFindUtils.find(helper.itemView,R.id.id_common_text1);

        imageView.setVisibility(View.VISIBLE);

        // The listener captures the item, which is why the parameter is declared final. A recycled
        // view gets a new listener for its new shop on every bind.
        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityUtil.startActivityPayComfirm(mContext,item.getVendor_id());
            }
        });

        helper.setText(R.id.id_common_text2,item.getName());

        String user_latitude=PropertyPersistanceUtil.getLocLat();
        String user_longitude=PropertyPersistanceUtil.getLocLon();

        Coordinate latLng=item.getCoordinate();

        // Distance text appears only when a stored latitude exists and the shop latitude is
        // positive.
        if(user_latitude!=null && latLng!=null && latLng.getLatitude()>0) {
            String distance="";
            LatLng ll1=new LatLng(Double.parseDouble(user_latitude),Double.parseDouble(user_longitude));
            LatLng ll2=new LatLng(latLng.getLatitude(),latLng.getLongitude());
            distance=UIUtil.getInstance().getDistance(ll2,ll1);
            helper.setText(R.id.id_common_text3,distance);

        }else{
            // The empty string clears any distance left over from the shop this recycled row
            // showed before.
            helper.setText(R.id.id_common_text3,"");
        }


        indicator.setRating(item.getStar_level() != null ? item.getStar_level() : 0);


        RecyclerView recycleView = helper.getView(R.id.id_common_recycleview1);

        // The nested list is vertical and uses FullyLinearLayoutManager from this package.
        // setFocusableInTouchMode(false) below keeps the inner RecyclerView from taking focus in
        // touch mode.
        recycleView.setLayoutManager(new com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

        recycleView.setHasFixedSize(true);

        recycleView.setFocusableInTouchMode(false);

        mListAdapter = new ProductListAdapter(item.getGoods(), item.getVendor_id());

        // Registering this adapter routes a goods click to onItemClick below, with the nested
        // adapter passed as its first argument.
        mListAdapter.setOnItemClickListener(this);

        mListAdapter.setOnItemChildClickListener(this);

        recycleView.setAdapter(mListAdapter);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

         // The adapter argument is the nested ProductListAdapter, so the item is a Product and the
         // cast used to read shopId holds.
         Product item= (Product) adapter.getItem(position);

        // With no stored token, the user is sent to log in instead of opening the ticket detail
        // screen.
        if(StringUtils.isEmpty( PropertyPersistanceUtil.getAppToken()))
            AppActivityUtil.startActivityLogin(mContext,false);
        else {
            AppActivityUtil.startActivityTicketDetail(mContext, item.getGood_id(),((ProductListAdapter) adapter).shopId,true);
        }

    }
}
