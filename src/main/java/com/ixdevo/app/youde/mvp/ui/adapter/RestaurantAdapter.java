/*
 * Binds Shop entities into item_restaurant rows. convert fills the icon, name, star rating,
 * address and a distance text. It also registers the phone button as a child click target, so the
 * screen's item-child click listener receives taps on it along with the row position.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;

import java.util.List;

/**
 * 餐厅榜: one shop per row (icon, name, rating, address, distance); id_common_imageview1 is the
 * phone button the screen listens to.
 */
public class RestaurantAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {

    public RestaurantAdapter(@Nullable List<Shop> data) {
        super(R.layout.item_restaurant, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop item) {
        ImageView imageView = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        GlideUtil.load(mContext, imageView, item.getIcon(), R.mipmap.ico_error);
        helper.setText(R.id.id_common_text1, item.getName());
        MyBaseRatingBar ratingBar = ViewFindUtils.find(helper.itemView, R.id.id_ratingbar);
        // A null star level is shown as zero stars instead of being unboxed and throwing.
        ratingBar.setRating(item.getStar_level() == null ? 0f : item.getStar_level());
        helper.setText(R.id.id_common_text2, item.getAddress());
        // Without the shop's coordinate the distance stays empty.
        helper.setText(R.id.id_common_text3, item.getCoordinate() != null ? UIUtil.setDisText(item.getCoordinate()) : "");
        // Taps on the phone button go to the adapter's item-child click listener, not to the
        // whole-row click listener.
        helper.addOnClickListener(R.id.id_common_imageview1);
    }
}
