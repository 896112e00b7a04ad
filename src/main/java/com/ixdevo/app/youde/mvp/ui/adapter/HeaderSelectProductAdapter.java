/*
 * Binds Good items into item_header_select_product cells laid three across. Each cell shows an
 * icon, a name, a current price, a struck-through original price and a buy button reported through
 * the child-click listener. createBaseViewHolder derives the cell width from the screen once per
 * holder, and convert squares the icon to it. The current-price line shows the PLUS price only
 * when one is set and is lower than the discount price.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HeaderSelectProductAdapter extends BaseQuickAdapter<Good, BaseViewHolder>{
    private int screenWidth,itemWidth;
    public HeaderSelectProductAdapter(@Nullable List<Good> data) {
        super(R.layout.item_header_select_product, data);
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        // On a 1080-pixel screen: 1080*82/750 = 118 after integer division, then (1080-118)/3 =
        // 320 pixels per icon side.
        itemWidth = (screenWidth - (screenWidth*82/750))/3;
        return super.createBaseViewHolder(view);
    }
    @Override
    protected void convert(BaseViewHolder helper, final Good item) {
        final ImageView imageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.icon_iv);
        GlideUtil.load(mContext, imageView, item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.good_name_tv, item.getName());
        // Example: a plus price of 8.0 with a discount price of 10.0 takes the PLUS branch. A plus
        // price of 0.0, or 12.0 against 10.0, falls back to the discount price.
        if (0.0f != item.getPlus_price() && item.getPlus_price() < item.getDiscount_price()){
            UIUtil.getInstance().setSpannableStringByColor((TextView) helper.getView(R.id.plus_price_tv), "PLUS会员", "￥" + item.getPlus_price(), mContext.getResources().getColor(R.color.plus_text),mContext.getResources().getColor(R.color.text_price_color));
        }else{
            // This branch writes plain text rather than a two-colored span, so it sets the price
            // color on the view itself.
            helper.setText(R.id.plus_price_tv, "￥" + NumberUtil.getNumberZero(item.getDiscount_price()));
            ((TextView)helper.getView(R.id.plus_price_tv)).setTextColor(mContext.getResources().getColor(R.color.text_price_color));
        }

        helper.setText(R.id.price_tv, "原价￥" + NumberUtil.getNumberZero(item.getPrice()));
        UIUtil.setTextViewStrikeThru((TextView) helper.getView(R.id.price_tv));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        imageView.setLayoutParams(params);

        helper.addOnClickListener(R.id.buy_tv);
    }

}
