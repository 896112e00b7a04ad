/*
 * Binds Good items to a product row. Each row shows an image, the name, the original price struck
 * through, the sales count and a star rating. The shown price is the plus price when set,
 * otherwise the discount price. A distance appears when a coordinate exists and a business area
 * when one is given. A separator line between the distance and the area is left visible only when
 * both are present.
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
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectProductAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    public SelectProductAdapter(@Nullable List<Good> data) {
        super(R.layout.item_select_product, data);
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Item views get AutoLayout's screen-size adaptation when created, before any convert
        // call.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        ImageView iconIv = ViewFindUtils.find(helper.itemView,R.id.header_iv);
        AutoLinearLayout disLayout = ViewFindUtils.find(helper.itemView,R.id.dis_layout);
        GlideUtil.load(mContext,iconIv,item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.good_name_tv,item.getName());
        helper.setText(R.id.price_tv,"原价:￥"+ item.getPrice());
        helper.setText(R.id.seles_tv,"已销售"+item.getSales_count()+"份");
        MyBaseRatingBar ratingBar = ViewFindUtils.find(helper.itemView,R.id.id_ratingbar);
        // A non-zero plus price replaces the discount price and shows the plus label. A plus price
        // of 0 shows the discount price with the label hidden.
        if (0 != item.getPlus_price()){
            helper.getView(R.id.plus_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.discount_price_tv,"￥"+ item.getPlus_price());
        }else {
            helper.getView(R.id.plus_tv).setVisibility(View.GONE);
            helper.setText(R.id.discount_price_tv,"￥"+ item.getDiscount_price());
        }
        // A missing star level shows 0 on both the bar and the label.
        if(item.getStar_level()!=null) {
            ratingBar.setRating(item.getStar_level());
            helper.setText(R.id.tv_star, String.valueOf(item.getStar_level()));
        }else {
            ratingBar.setRating(0);
            helper.setText(R.id.tv_star,String.valueOf(0));
        }

        // With a coordinate, the line is shown and the distance is written. Without one, the line
        // is hidden and the text is cleared, so a recycled row shows no stale distance.
        if(item.getCoordinate() != null){
            helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
            helper.setText(R.id.id_common_text3, UIUtil.getDistance(item.getCoordinate().getLatitude(),item.getCoordinate().getLongitude()));
        }else {
            helper.getView(R.id.line_view).setVisibility(View.GONE);
            helper.setText(R.id.id_common_text3,"");

        }
        // This check runs after the coordinate check and can hide the line again. As a result, the
        // line stays visible only when a coordinate and an area are both present.
        if(item.getBusiness_area() == null){
            helper.getView(R.id.line_view).setVisibility(View.GONE);
            helper.getView(R.id.tv_area).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_area).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_area,item.getBusiness_area() !=null ? item.getBusiness_area():"");
        }
        UIUtil.setTextViewStrikeThru((TextView)ViewFindUtils.find(helper.itemView,R.id.price_tv));

    }

}
