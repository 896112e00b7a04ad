/*
 * Binds Good items to a recommendation row. Each row shows an oval image, the name, the discounted
 * and original prices and the shop name, plus an order button whose taps go to the adapter's child
 * click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.ui.view.OvalImageView;

import java.util.List;

public class SelectProductRecommendAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    public SelectProductRecommendAdapter(@Nullable List<Good> data) {
        super(R.layout.item_select_product_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        OvalImageView iconIv = ViewFindUtils.find(helper.itemView,R.id.icon_iv);
        GlideUtil.load(mContext,iconIv,item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.good_name_tv,item.getName());
        helper.setText(R.id.discount_price_tv,"￥"+ item.getDiscount_price());
        helper.setText(R.id.price_tv,"原价:￥"+ item.getPrice());
        helper.setText(R.id.shop_name_tv,item.getVendor_name());
        // Registering the order button lets the adapter's OnItemChildClickListener tell an order
        // tap apart from a tap on the whole row.
        helper.addOnClickListener(R.id.order_tv);
    }
}
