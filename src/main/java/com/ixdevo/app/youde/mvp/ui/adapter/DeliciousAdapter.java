/*
 * Binds a ranked list of Shop rows: icon, name, average spend, sales counts, a rank badge near the
 * top, a wrapping strip of service-label chips and a location text. Each bind builds a fresh
 * HomeShopActivtiyAdapter for the nested RecyclerView from the shop's comma-separated labels.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.Arrays;
import java.util.List;

public class DeliciousAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {
    public DeliciousAdapter(@Nullable List<Shop> data) {
        super(R.layout.item_delicious, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Shop item) {
        RoundImageView id_common_imageview = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        LinearLayout id_common_layout = ViewFindUtils.find(helper.itemView, R.id.id_common_layout);
        GlideUtil.load(mContext, id_common_imageview, item.getIcon(), R.mipmap.ico_error);
        helper.setText(R.id.id_common_text, item.getName());
        // The average spend is shown through NumberUtil.getNumberZero, not as the raw value.
        helper.setText(R.id.id_common_text2, NumberUtil.getNumberZero(item.getArpu()));
        helper.setText(R.id.tv_sales_count, "已消费" + item.getSales_count() + "人");
        helper.setText(R.id.tv_month_sales, item.getSales_count() + "人");
        // Layout positions 0 through 3 show the badge, and its text is the layout position itself,
        // so position 2 shows "2". Later rows hide the badge.
        if (helper.getLayoutPosition() <= 3) {
            id_common_layout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_no, "" + helper.getLayoutPosition());
        } else {
            id_common_layout.setVisibility(View.GONE);
        }

        RecyclerView id_common_recycleview = ViewFindUtils.find(helper.itemView, R.id.id_common_recycleview);
        if (item.getService_label() != null) {
            // A label string such as "a,b" becomes two chips. A new adapter and a non-reversed
            // AutoLineFeedLayoutManager are installed on each bind.
            String[] strs = item.getService_label().split(",");
            HomeShopActivtiyAdapter homeShopActivtiyAdapter = new HomeShopActivtiyAdapter(Arrays.asList(strs));
            id_common_recycleview.setLayoutManager(new AutoLineFeedLayoutManager(mContext, false));
            id_common_recycleview.setAdapter(homeShopActivtiyAdapter);
        } else {
            // Clearing the adapter stops a recycled row from still showing the previous shop's
            // chips.
            id_common_recycleview.setAdapter(null);
        }
        TextView id_common_text3 = ViewFindUtils.find(helper.itemView, R.id.id_common_text3);
        // The location text is built by UIUtil from the shop's coordinate and business area
        // together.
        UIUtil.getInstance().setLocText(id_common_text3,item.getCoordinate(),item.getBusiness_area());
    }

}
