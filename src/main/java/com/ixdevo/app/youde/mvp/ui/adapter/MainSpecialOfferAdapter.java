/*
 * Binds discounted goods into two-column cards, each with an image, a name, a struck-through
 * original price and a current price. The current price is chosen from the discount and plus
 * prices. When a holder is created, the card width is computed from the screen width. convert then
 * applies that width to the square image and to the price row.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainSpecialOfferAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    private int screenWidth;
    private int itemWidth;

    public MainSpecialOfferAdapter(@Nullable List<Good> data) {
        super(R.layout.item_main_special_offer, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils rescales the inflated layout to the screen before the holder wraps it.
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        // The width is the screen minus 66/750 of it, halved, using integer arithmetic. For a
        // 1080-pixel screen: 1080 * 66 / 750 = 95, and (1080 - 95) / 2 = 492.
        itemWidth = (screenWidth - screenWidth * 66 / 750) / 2;
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        ImageView icon_iv = (ImageView) ViewFindUtils.find(helper.itemView, R.id.icon_iv);
        TextView name_tv = (TextView) ViewFindUtils.find(helper.itemView, R.id.name_tv);
        TextView discount_price_tv = (TextView) ViewFindUtils.find(helper.itemView, R.id.discount_price_tv);
        TextView price_tv = (TextView) ViewFindUtils.find(helper.itemView, R.id.price_tv);
        GlideUtil.load(mContext, icon_iv, item.getIcon(), R.mipmap.ico_error);
        name_tv.setText(item.getName());
        price_tv.setText("原价￥" + NumberUtil.getNumberZero(item.getPrice()));
        UIUtil.setTextViewStrikeThru(price_tv);
        CardView layout = (CardView) ViewFindUtils.find(helper.itemView, R.id.layout);
        ImageView plus_iv = (ImageView) ViewFindUtils.find(helper.itemView, R.id.plus_iv);
        // With a discount price, the plus price and its badge are used only when the plus price is
        // non-zero and lower. For example, a discount of 20 with a plus price of 18 shows ¥18 with
        // the badge, while a plus price of 0 shows ¥20. Without a discount price, the plus price
        // is shown with the badge.
        if (item.getDiscount_price() != null) {
            if (0 != item.getPlus_price() && item.getPlus_price() < item.getDiscount_price()) {
                plus_iv.setVisibility(View.VISIBLE);
                discount_price_tv.setText("￥" + NumberUtil.getNumberZero(item.getPlus_price()));
            } else {
                plus_iv.setVisibility(View.GONE);
                discount_price_tv.setText("￥" + NumberUtil.getNumberZero(item.getDiscount_price()));
            }

        } else {
            plus_iv.setVisibility(View.VISIBLE);
            discount_price_tv.setText("￥" + NumberUtil.getNumberZero(item.getPlus_price()));
        }


        // The image becomes a square of the computed card width.
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) icon_iv.getLayoutParams();
        iconParams.width = itemWidth;
        iconParams.height = itemWidth;
        icon_iv.setLayoutParams(iconParams);
        // The price row takes the same width, so it lines up under the image.
        AutoLinearLayout.LayoutParams priceParams  = (AutoLinearLayout.LayoutParams) helper.getView(R.id.price_layout).getLayoutParams();
        priceParams.width = itemWidth;
        helper.getView(R.id.price_layout).setLayoutParams(priceParams);

    }
}
