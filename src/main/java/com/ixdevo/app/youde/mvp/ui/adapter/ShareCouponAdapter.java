/*
 * Binds share coupons to rows that show each coupon's face value and whether it has been obtained,
 * with item views adapted to the screen size when created.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.ShareCoupon;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShareCouponAdapter extends BaseQuickAdapter<ShareCoupon, BaseViewHolder> {

    public ShareCouponAdapter(@Nullable List<ShareCoupon> data) {
        super(R.layout.item_share_coupon, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareCoupon item) {
        helper.setText(R.id.id_common_text, item.getFace_value());
        // Only status 4 counts as obtained. Every other status value, including unknown ones,
        // shows the not-obtained text.
        helper.setText(R.id.id_common_text1, item.getStatus() == 4 ? "已获得" : "未获得");
    }
}
