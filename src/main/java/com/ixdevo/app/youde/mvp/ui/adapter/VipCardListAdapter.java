/*
 * Lists membership cards, showing each Product's name in the title view and its balance, formatted
 * through NumberUtil.getNumberZero, in the second text view.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

public class VipCardListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public VipCardListAdapter(@Nullable List<Product> data) {
        super(R.layout.row_vipcard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        SuperTextView tvVendorName = ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        TextView tvBalance = ViewFindUtils.find(helper.itemView, R.id.id_common_text2);
        tvVendorName.b(item.getName());
        tvBalance.setText(NumberUtil.getNumberZero(item.getBalance()));
    }
}
