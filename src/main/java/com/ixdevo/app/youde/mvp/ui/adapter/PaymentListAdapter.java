/*
 * Fills one row of a payment record list from an Order: shop icon and name, amount paid, time and
 * pay method. Views come from item_payment_list, and the text is formatted by NumberUtil and
 * UIUtil.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;

import java.util.List;

/**
 * 买单记录: one paid pay-at-shop order per row (shop, amount paid, time, pay method).
 */
public class PaymentListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public PaymentListAdapter(@Nullable List<Order> data) {
        super(R.layout.item_payment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        ImageView imageView = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        // An icon that fails to load shows R.mipmap.ico_error instead.
        GlideUtil.load(mContext, imageView, item.getVendor_icon(), R.mipmap.ico_error);
        helper.setText(R.id.id_common_text1, item.getVendor_name());
        // The amount actually paid; a missing value shows as 0.
        helper.setText(R.id.id_common_text2, "¥" + NumberUtil.getNumberZero(item.getPay_money() == null ? 0 : item.getPay_money()));
        // Shows the pay date when it is set, and the order's creation time otherwise.
        helper.setText(R.id.id_common_text3, UIUtil.getInstance().getDateTimeMinStr(item.getPay_date() != null ? item.getPay_date() : item.getSys_created()));
        // UIUtil turns the pay method value into its display text.
        helper.setText(R.id.id_common_text4, UIUtil.getInstance().getPayTypeStr(item.getPay_method()));
    }
}
