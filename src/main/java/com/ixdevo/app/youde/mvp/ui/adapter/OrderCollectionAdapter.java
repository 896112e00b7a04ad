/*
 * Binds collected entries to a layout chosen by each Collection's item type: type 1 rows show a
 * name, icon, distance and the arpu value, and types 2 to 4 share a layout showing name, icon,
 * price, a struck-through second price and distance. Rows whose JSON object is null are hidden,
 * and their binding stops before any coordinate or price is parsed.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Collection;

import java.util.List;

public class OrderCollectionAdapter extends BaseMultiItemQuickAdapter<Collection, BaseViewHolder> {

    public OrderCollectionAdapter(List<Collection> data) {
        super(data);

        // Keys are the values returned by getItemType; 2, 3 and 4 share one layout and one case,
        // while type 5 has a layout but no case in convert, so its rows only get the visibility
        // toggle.
        addItemType(1, R.layout.item_order_collection_shop);
        addItemType(2, R.layout.item_order_collection_group_pack);
        addItemType(4, R.layout.item_order_collection_group_pack);
        addItemType(3, R.layout.item_order_collection_group_pack);
        addItemType(5, R.layout.item_collection_good_stytle);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collection item) {
        // Visibility is set both ways because rows are recycled: a hidden row reused for an item
        // with data must be shown again.
        if (item.getJsonObject() == null) {
            helper.itemView.setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
        }

        ImageView ico = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);

        switch (item.getItemType()) {
            case 1:
                TextView id_common_text3 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text3);

                if(item.getJsonObject() != null) {
                    helper.setText(R.id.id_common_text, item.getJsonObject().getObj_name());
                    GlideUtil.load(mContext, ico, item.getJsonObject().getIcon());
                }else{
                    helper.setText(R.id.id_common_text, "");
                }

                // Returning here skips the coordinate parse, which would throw on the null object.
                if(item.getJsonObject() == null) return;
                id_common_text3.setText(UIUtil.getInstance().getDistance(Double.valueOf(item.getJsonObject().getCoordinate().getLatitude()), Double.valueOf(item.getJsonObject().getCoordinate().getLongitude())));
                helper.setText(R.id.id_common_text2, NumberUtil.getNumberZero(item.getJsonObject().getArpu()));
                break;

            case 2:
            case 3:
            case 4:
                TextView id_common_text1 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text1);

                if(item.getJsonObject() == null) return;

                GlideUtil.load(mContext, ico, item.getJsonObject().getIcon());
                // setFlags replaces every paint flag, clearing anti-aliasing, so the next line
                // sets it back; swapping the two would leave the text unsmoothed.
                id_common_text1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                id_common_text1.getPaint().setAntiAlias(true);//抗锯齿

                helper.setText(R.id.id_common_text, item.getJsonObject().getObj_name());
                // price and discount_price go through Float.valueOf, so a null value throws; the
                // discount price, shown with a ￥ prefix, is the one drawn struck through.
                helper.setText(R.id.id_common_text2, NumberUtil.getNumberZero(Float.valueOf(item.getJsonObject().getPrice())));
                helper.setText(R.id.id_common_text1, "￥" + NumberUtil.getNumberZero(Float.valueOf(item.getJsonObject().getDiscount_price())));

                TextView id_common_text3_sfc = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text3);
                id_common_text3_sfc.setText(UIUtil.getInstance().getDistance(Double.valueOf(item.getJsonObject().getCoordinate().getLatitude()), Double.valueOf(item.getJsonObject().getCoordinate().getLongitude())));

                break;

        }
    }
}
