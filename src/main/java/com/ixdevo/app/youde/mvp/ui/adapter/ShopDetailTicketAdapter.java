/*
 * Binds each Product to a ticket card sized to half the screen width, showing its face value and
 * expiry date. convert recomputes the card width on every bind and stores it in the width field.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

public class ShopDetailTicketAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    int width ;
    public ShopDetailTicketAdapter(@Nullable List<Product> data) {
        super(R.layout.item_shop_detail_ticket, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {



        LinearLayout linearLayout2= ViewFindUtils.find(helper.itemView,R.id.id_common_layout);

         // Two cards share the screen once 30dp is taken off. On a 1080 px screen where 30dp is 90
         // px, width is (1080 - 90) / 2 = 495 px.
         width=(UIUtil.getScreenWidth(mContext)-SizeUtils.dp2px(30))/2;

        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);

        // The 10dp right margin separates a card from its neighbour.
        layoutParams.setMargins(0,0,SizeUtils.dp2px(10),0);

        linearLayout2.setLayoutParams(layoutParams);


        helper.setText(R.id.tv_price, NumberUtil.getNumberZero(item.getFace_value()));



        // The expiry date is formatted by UIUtil.getDateStr and shown after the fixed 有效期至 label.
        helper.setText(R.id.tv_data,"有效期至"+UIUtil.getInstance().getDateStr(item.getExpiration_date()));


    }
}
