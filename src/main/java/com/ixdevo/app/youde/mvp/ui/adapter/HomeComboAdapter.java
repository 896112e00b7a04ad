/*
 * Lays Good items out two across in item_main_special_offer cells with an icon, a name, a current
 * price and a struck-through original price. createBaseViewHolder computes one shared cell width
 * from the screen. convert applies that width both to the square icon and to the price row, so the
 * price text lines up under the image. A non-zero PLUS price shows the plus badge and replaces the
 * discount price.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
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

public class HomeComboAdapter extends BaseQuickAdapter<Good, BaseViewHolder>{
    private int screenWidth,itemWidth;
    public HomeComboAdapter(@Nullable List<Good> data) {
        super(R.layout.item_main_special_offer, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        // On a 1080-pixel screen: 1080*66/750 = 95 after integer division, and (1080-95)/2 = 492
        // pixels per cell.
        itemWidth = (screenWidth - (screenWidth*66/750))/2;
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Good item) {
        ImageView imageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.icon_iv);
        TextView discountPriceTextView = (TextView) ViewFindUtils.find(helper.itemView,R.id.discount_price_tv);
        GlideUtil.load(mContext, imageView, item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.price_tv, "原价￥" + NumberUtil.getNumberZero(item.getPrice()));
        UIUtil.setTextViewStrikeThru((TextView) helper.getView(R.id.price_tv));

        ImageView plusImageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.plus_iv);
        // Each bind sets the badge visibility one way or the other. A recycled cell that showed
        // the badge therefore hides it again for a good whose PLUS price is 0.0.
        if (0.0f != item.getPlus_price()){
            plusImageView.setVisibility(View.VISIBLE);
            discountPriceTextView.setText("￥" + NumberUtil.getNumberZero(item.getPlus_price()));
        }else{
            plusImageView.setVisibility(View.GONE);
            discountPriceTextView.setText("￥" + NumberUtil.getNumberZero(item.getDiscount_price()));
        }


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        imageView.setLayoutParams(params);
        // Requires price_layout's parent to be an AutoLinearLayout and the icon's parent to be a
        // RelativeLayout; any other parent makes these casts throw.
        AutoLinearLayout.LayoutParams params1 = (AutoLinearLayout.LayoutParams) helper.getView(R.id.price_layout).getLayoutParams();
        params1.width = itemWidth;
        helper.getView(R.id.price_layout).setLayoutParams(params1);
    }

}
