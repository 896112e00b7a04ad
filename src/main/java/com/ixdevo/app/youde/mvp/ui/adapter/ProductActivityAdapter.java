/*
 * Fills rows of goods with name and price only, using the product list's row layout. The icon and
 * the other texts of that layout are never set here.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

/**
 * Goods of an activity (campaign) under a shop row: name and price, in the row of ProductListAdapter.
 */
public class ProductActivityAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public ProductActivityAdapter(@Nullable List<Product> data) {
        super(R.layout.item_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.id_common_text1, item.getName());
        // A missing price clears the text instead of leaving the value from a recycled row.
        helper.setText(R.id.id_common_text2, item.getPrice() != null ? "¥" + NumberUtil.getNumberZero(item.getPrice()) : "");
    }
}
