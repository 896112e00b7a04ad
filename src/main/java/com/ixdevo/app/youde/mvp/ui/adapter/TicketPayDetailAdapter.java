/*
 * Binds each Product into a payment-detail row with its card number and a state label in text2.
 * The label comes from one if/else chain in which expiry is checked first, so an expired ticket
 * reads 已经失效 whatever its status. Otherwise a null status or status 1 reads 待使用, and any other
 * status reads 已使用.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

public class TicketPayDetailAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {


    public TicketPayDetailAdapter(@Nullable List<Product> data) {
        super(R.layout.row_ticket_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {

        TextView price = ViewFindUtils.find(helper.itemView, R.id.id_common_text2);
        helper.setText(R.id.id_common_text1, item.getCard_number());

        // DateUtil.isStaleDated on the expiration date decides first. Both expired and unused
        // tickets use font_orange, so only the text tells them apart.
        if (DateUtil.isStaleDated(item.getExpiration_date())) {
            price.setText("已经失效");
            price.setTextColor(ContextCompat.getColor(mContext, R.color.font_orange));
        } else if (item.getStatus() == null || item.getStatus() == 1) {
            price.setText("待使用");
            price.setTextColor(ContextCompat.getColor(mContext, R.color.font_orange));
        } else {
            // Any status other than null or 1, for example 2 or 3, falls through to here and is
            // shown in text_black0.
            price.setText("已使用");
            price.setTextColor(ContextCompat.getColor(mContext, R.color.text_black0));
        }

    }
}
