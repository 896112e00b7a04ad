/*
 * Shows collected items of several kinds in one list, mapping each collection type to a row layout
 * and then filling that layout from the item's nested JSON object. Types 2, 3 and 4 share a priced
 * layout with a struck-through original price and a distance. Type 1 shows a shop with average
 * spend, star rating and distance. Type 5 shows a description and loads the same icon into two
 * images. Distance text is produced by UIUtil from the stored coordinate, and icons load through
 * GlideUtil with ico_error as the fallback.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Collection;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.List;

/**
 * 收藏
 */

public class CollectionAdapter extends BaseMultiItemQuickAdapter<Collection, BaseViewHolder> {
    public CollectionAdapter(List<Collection> data) {
        super(data);
        // Types 2, 3 and 4 map to the same layout, so convert treats them in one branch.
        addItemType(1, R.layout.item_collection_shop);
        addItemType(2, R.layout.item_collection_pack_and_group);
        addItemType(4, R.layout.item_collection_pack_and_group);
        addItemType(3, R.layout.item_collection_pack_and_group);
        addItemType(5, R.layout.item_collection_good_stytle);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collection item) {

        // Any type outside 1 to 5 binds nothing in convert.
        switch (item.getType()) {
            case 4:
            case 2:
            case 3:
                TextView priceView = ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
                // setFlags replaces every paint flag with strike-through alone, which is why
                // anti-aliasing is turned back on right after.
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                priceView.getPaint().setAntiAlias(true);
                RoundImageView roundImageView = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
                GlideUtil.load(mContext, roundImageView, item.getJsonObject().getIcon(), R.mipmap.ico_error);
                helper.setText(R.id.id_common_text, item.getJsonObject().getObj_name());
                // Float.valueOf throws if the discount price string is null or not numeric, so the
                // server value must parse as a number. getNumberZero then formats the parsed
                // value.
                helper.setText(R.id.id_common_text2, NumberUtil.getNumberZero(Float.valueOf(item.getJsonObject().getDiscount_price())));
                // Only the struck-through original price gets the "￥" prefix; the discounted price
                // above has none.
                helper.setText(R.id.id_common_text1, "￥" + NumberUtil.getNumberZero(Float.valueOf(item.getJsonObject().getPrice())));
                helper.setText(R.id.id_common_text4, item.getJsonObject().getBusiness_area());
                // Without a coordinate, tv_dis is cleared in this bind.
                if (item.getJsonObject().getCoordinate() != null) {
                    // Latitude and longitude are parsed with Double.valueOf, so non-numeric
                    // coordinate strings throw here.
                    helper.setText(R.id.tv_dis, UIUtil.getInstance().getDistance(Double.valueOf(item.getJsonObject().getCoordinate().getLatitude()),
                            Double.valueOf(item.getJsonObject().getCoordinate().getLongitude())));
                } else {
                    helper.setText(R.id.tv_dis, "");
                }
                break;
            // Shop rows show average spend with "￥" and the star level both as a rating bar and as
            // text with "分".
            case 1:
                RoundImageView roundImageView1 = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
                MyBaseRatingBar ratingBar = ViewFindUtils.find(helper.itemView, R.id.id_ratingbar);
                GlideUtil.load(mContext, roundImageView1, item.getJsonObject().getIcon(), R.mipmap.ico_error);
                helper.setText(R.id.id_common_text, item.getJsonObject().getObj_name());
                helper.setText(R.id.id_common_text2, "￥" + NumberUtil.getNumberZero(item.getJsonObject().getArpu()));
                helper.setText(R.id.id_common_text4, item.getJsonObject().getBusiness_area());
                ratingBar.setRating(item.getJsonObject().getStar_level());
                helper.setText(R.id.tv_star, item.getJsonObject().getStar_level() + "分");
                // As in the priced branch, a missing coordinate blanks tv_dis so a recycled row
                // never keeps an old distance.
                if (item.getJsonObject().getCoordinate() != null) {
                    helper.setText(R.id.tv_dis, UIUtil.getInstance().getDistance(Double.valueOf(item.getJsonObject().getCoordinate().getLatitude()),
                            Double.valueOf(item.getJsonObject().getCoordinate().getLongitude())));
                } else {
                    helper.setText(R.id.tv_dis, "");
                }
                break;
            // Both image views receive the same icon URL, and no price or distance is bound for
            // this type.
            case 5:
                helper.setText(R.id.id_common_text, item.getJsonObject().getDescription());
                helper.setText(R.id.id_common_text4, item.getJsonObject().getObj_name());
                RoundImageView roundImageView11 = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);
                RoundImageView roundImageView2 = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
                GlideUtil.load(mContext, roundImageView11, item.getJsonObject().getIcon(), R.mipmap.ico_error);
                GlideUtil.load(mContext, roundImageView2, item.getJsonObject().getIcon(), R.mipmap.ico_error);
                break;
        }
    }
}
