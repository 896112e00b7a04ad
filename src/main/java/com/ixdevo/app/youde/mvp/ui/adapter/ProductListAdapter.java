/*
 * Fills one row per Product with icon, name, selling price, a struck-through second price and
 * sales count. Every text is set on each bind, to "" when the data is missing, so a recycled row
 * never keeps an earlier product's values. shopId is only stored here, for code outside the
 * adapter to read.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

/**
 * One good (Product) per row: icon, name, price and the struck-through original price, sales.
 * shopId is the shop the goods belong to, read back by the click listeners of nested lists.
 */
public class ProductListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * Null when the adapter is built with the one-argument constructor.
     */
    public Integer shopId;

    public ProductListAdapter(@Nullable List<Product> data) {
        super(R.layout.item_product_list, data);
    }

    public ProductListAdapter(@Nullable List<Product> data, Integer shopId) {
        super(R.layout.item_product_list, data);
        this.shopId = shopId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        ImageView imageView = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        GlideUtil.load(mContext, imageView, item.getIcon(), R.mipmap.ico_error);
        // Falls back to good_name when name is null.
        helper.setText(R.id.id_common_text1, item.getName() != null ? item.getName() : item.getGood_name());
        // The discount price is what the good sells for; without one the price is shown alone.
        if (item.getDiscount_price() != null) {
            helper.setText(R.id.id_common_text2, "¥" + NumberUtil.getNumberZero(item.getDiscount_price()));
            // With a discount, text2 holds the discount and text3 the regular price. For example,
            // discount 8 and price 10 put the 8 in text2 and the struck-through 10 in text3.
            helper.setText(R.id.id_common_text3, item.getPrice() != null ? "¥" + NumberUtil.getNumberZero(item.getPrice()) : "");
        } else {
            helper.setText(R.id.id_common_text2, item.getPrice() != null ? "¥" + NumberUtil.getNumberZero(item.getPrice()) : "");
            // Without a discount, text3 is cleared so a recycled row shows no old second price.
            helper.setText(R.id.id_common_text3, "");
        }
        // The strike-through is applied on every bind, even when text3 is empty.
        UIUtil.setTextViewStrikeThru((TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text3));
        // Shows the count after "已售", or nothing when the count is null.
        helper.setText(R.id.id_common_text4, item.getSales_count() != null ? "已售" + item.getSales_count() : "");
    }
}
