/*
 * Binds Good items into item_home_browsed rows showing an icon, a name, the discount price and a
 * struck-through original price. createBaseViewHolder only applies AutoUtils scaling to each new
 * item view before the library wraps it; this adapter does no width calculation.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomeBrowsedAdapter extends BaseQuickAdapter<Good, BaseViewHolder>{
    public HomeBrowsedAdapter(@Nullable List<Good> data) {
        super(R.layout.item_home_browsed, data);
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
    @Override
    protected void convert(BaseViewHolder helper, final Good item) {
        ImageView imageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.icon_iv);
        GlideUtil.load(mContext, imageView, item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.good_name_tv, item.getName());
        // Both prices are appended in their plain string form, without the
        // NumberUtil.getNumberZero formatting the other Good adapters apply. The digits shown
        // therefore follow Java's own number-to-string output.
        helper.setText(R.id.discount_price_tv, "￥" + item.getDiscount_price()+"");
        helper.setText(R.id.price_tv, "原价:"+item.getPrice()+"");
        UIUtil.setTextViewStrikeThru((TextView) ViewFindUtils.find(helper.itemView,R.id.price_tv));

    }

}
