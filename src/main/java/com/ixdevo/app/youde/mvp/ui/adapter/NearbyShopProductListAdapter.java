/*
 * Binds nearby shop rows with the name, location text, icon, star rating, average spend, sales
 * count and a wrapping list of service labels. The class also acts as an item click listener.
 * onItemClick treats the adapter it is given as a ProductListAdapter holding Product items, so it
 * only works when registered on such an adapter, not on this one. The child-click handler does
 * nothing.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;

import java.util.Arrays;
import java.util.List;

public class NearbyShopProductListAdapter extends BaseQuickAdapter<Shop, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    ProductActivityAdapter mListAdapter;

    public NearbyShopProductListAdapter(@Nullable List<Shop> data) {
        super(R.layout.item_nearby_shop_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop item) {
        ImageView icon_iv = (ImageView) ViewFindUtils.find(helper.itemView, R.id.icon_iv);
        MyBaseRatingBar id_ratingbar = (MyBaseRatingBar) ViewFindUtils.find(helper.itemView, R.id.id_ratingbar);
        helper.setText(R.id.tv_shop_name, item.getName());
        TextView tv_loc = (TextView) ViewFindUtils.find(helper.itemView, R.id.tv_loc);
        // Location text is built from both the coordinate and the business area.
        UIUtil.getInstance().setLocText(tv_loc, item.getCoordinate(), item.getBusiness_area());

        GlideUtil.load(mContext, icon_iv, item.getIcon(), R.mipmap.ico_error);
        // A null star level shows an empty rating bar.
        id_ratingbar.setRating(item.getStar_level() != null ? item.getStar_level() : 0);
        helper.setText(R.id.tv_star, item.getStar_level() + "分");
        helper.setText(R.id.tv_arpu, "￥" + NumberUtil.getNumberZero(item.getArpu()));
        helper.setText(R.id.tv_sales_count, "已消费" + item.getSales_count() + "人");
        RecyclerView id_common_recycleview = (RecyclerView) ViewFindUtils.find(helper.itemView, R.id.id_common_recycleview);
        if (item.getService_label() != null) {
            // Labels are comma-separated. For example, "a,b" becomes two chips, "a" and "b", laid
            // out with line wrapping.
            String[] array = item.getService_label().split(",");
            HomeShopActivtiyAdapter homeShopActivtiyAdapter = new HomeShopActivtiyAdapter(Arrays.asList(array));
            id_common_recycleview.setLayoutManager(new AutoLineFeedLayoutManager(mContext, false));
            id_common_recycleview.setAdapter(homeShopActivtiyAdapter);
        } else {
            // Clearing the adapter stops a recycled row from showing the previous shop's labels.
            id_common_recycleview.setAdapter(null);
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Product item = (Product) adapter.getItem(position);

        // Without a stored app token the login screen opens. Otherwise the ticket detail opens
        // with the product's good id and the adapter's shopId.
        if (StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
            AppActivityUtil.startActivityLogin(mContext, false);
        } else {
            AppActivityUtil.startActivityTicketDetail(mContext, item.getGood_id(),
                    ((ProductListAdapter) adapter).shopId,
                    true);
        }

    }
}
