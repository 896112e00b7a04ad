/*
 * Binds Good items to a discount row. Each row shows an image, the name, the discounted price, the
 * struck-through original price, a star rating and the shop name. The distance block appears only
 * when a latitude is present. Only the row at layout position 0 shows the price-down label, and
 * that label is wired to the adapter's child click listener. A nearest marker follows the item's
 * nearest flag.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SelectDiscountAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    public SelectDiscountAdapter(@Nullable List<Good> data) {
        super(R.layout.item_select_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        ImageView iconIv = ViewFindUtils.find(helper.itemView,R.id.header_iv);
        AutoLinearLayout disLayout = ViewFindUtils.find(helper.itemView,R.id.dis_layout);
        GlideUtil.load(mContext,iconIv,item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.good_name_tv,item.getGood_name());
        helper.setText(R.id.discount_price_tv,"￥"+ item.getDiscount_price());
        helper.setText(R.id.price_tv,"原价:￥"+ item.getPrice());
        MyBaseRatingBar ratingBar = ViewFindUtils.find(helper.itemView,R.id.id_ratingbar);
        // A missing star level shows 0 on both the bar and the label.
        if(item.getStar_level()!=null) {
            ratingBar.setRating(item.getStar_level());
            helper.setText(R.id.tv_star, String.valueOf(item.getStar_level()));
        }else {
            ratingBar.setRating(0);
            helper.setText(R.id.tv_star,String.valueOf(0));
        }
        helper.setText(R.id.shop_name_tv,item.getVendor_name());

        // Only latitude is checked. Longitude is copied into the Coordinate as is, and
        // UIUtil.setDisText formats the distance from it.
        if (item.getLatitude() == null) {
            disLayout.setVisibility(View.GONE);
        } else {
            disLayout.setVisibility(View.VISIBLE);
            Coordinate coordinate = new Coordinate();
            coordinate.setLatitude(item.getLatitude());
            coordinate.setLongitude(item.getLongitude());
            helper.setText(R.id.dis_tv, UIUtil.setDisText(coordinate));
        }

        UIUtil.setTextViewStrikeThru((TextView)ViewFindUtils.find(helper.itemView,R.id.price_tv));
        // The price-down label is made visible and click-registered only for the first row. Taps
        // on it reach the adapter's OnItemChildClickListener.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.price_dowm_tv).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.price_dowm_tv);
        }  else {
            helper.getView(R.id.price_dowm_tv).setVisibility(View.GONE);
        }

        if (item.getNearest()) {
            helper.getView(R.id.shortest_distance_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.shortest_distance_tv).setVisibility(View.GONE);
        }

    }

}
