/*
 * Binds Good items to a compact recommendation card that shows an image, the name, the discounted
 * price and the original price struck through.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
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

public class SelectDiscountRecommendAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    public SelectDiscountRecommendAdapter(@Nullable List<Good> data) {
        super(R.layout.item_select_discount_recomment, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // AutoLayout's screen-size adaptation is applied to the parent before the library inflates
        // and wraps the item view.
        AutoUtils.auto(parent);
        return super.onCreateViewHolder(parent,viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        ImageView iconIv = ViewFindUtils.find(helper.itemView,R.id.id_common_imageview);
        GlideUtil.load(mContext,iconIv,item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.good_name_tv,item.getName());
        helper.setText(R.id.discount_price_tv,"￥"+ item.getDiscount_price());
        // Unlike the discount price, the original price is shown without a currency sign.
        helper.setText(R.id.price_tv,"原价:"+ String.valueOf(item.getPrice()));
        UIUtil.setTextViewStrikeThru((TextView)ViewFindUtils.find(helper.itemView,R.id.price_tv));
    }
}
