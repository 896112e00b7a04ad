/*
 * Binds each Shop to a category-list row showing its icon, name, average price, location text,
 * star rating and a wrapped strip of service labels. The service labels come from one
 * comma-separated string. All binding happens in convert, which the BaseQuickAdapter base calls
 * for each row it shows. The click handler sends users without a stored app token to login and
 * everyone else to a ticket detail screen. It reads the product and the shop id from the adapter
 * that delivered the click.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.Arrays;
import java.util.List;

public class ShopCategoryListAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    ProductActivityAdapter mListAdapter;

    public ShopCategoryListAdapter( @Nullable List<Shop> data) {
        super(R.layout.item_shop_category_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Shop item) {

        RoundImageView imageView= ViewFindUtils.find(helper.itemView,R.id.id_common_imageview);

        // Loads the shop icon through GlideUtil, passing ico_error as the fallback image.
        GlideUtil.load(mContext,imageView,item.getIcon(), R.mipmap.ico_error);

        helper.setText(R.id.id_common_text,item.getName());

        // The price is the arpu value formatted by NumberUtil.getNumberZero, prefixed with the
        // yuan sign.
        helper.setText(R.id.id_common_text2,"￥"+NumberUtil.getNumberZero(item.getArpu()));

        TextView tvShopName=ViewFindUtils.find(helper.itemView,R.id.id_common_text3);

        UIUtil.getInstance().setLocText(tvShopName,item.getCoordinate(),item.getBusiness_area());

        MyBaseRatingBar indicator= ViewFindUtils.find(helper.itemView,R.id.id_ratingbar);

        // A null star level would fail when unboxed, so it is shown as 0 stars instead.
        indicator.setRating(item.getStar_level() == null ? 0 : item.getStar_level());

        helper.setText(R.id.tv_star,item.getStar_level()+"分");

        RecyclerView recycleView = ViewFindUtils.find(helper.itemView,R.id.id_common_recycleview);

        if(item.getService_label()!=null){

            // A label string such as "A,B" splits into two entries, and each becomes one item of
            // the nested adapter.
            String str[]= item.getService_label().split(",");

            HomeShopActivtiyAdapter mShopActAdapter = new HomeShopActivtiyAdapter(Arrays.asList(str));

            recycleView.setLayoutManager(new AutoLineFeedLayoutManager(mContext, false));

            recycleView.setAdapter(mShopActAdapter);

        } else {

            // Clearing the adapter matters because rows are recycled: without it, a shop with no
            // labels would show the labels of the shop previously bound to this view.
            recycleView.setAdapter(null);

        }


    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Product item = (Product) adapter.getItem(position);

        // An empty or null token counts as logged out, following StringUtils.isEmpty.
        if (StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
            AppActivityUtil.startActivityLogin(mContext, false);
        } else {
            AppActivityUtil.startActivityTicketDetail(mContext, item.getGood_id(), ((ProductListAdapter) adapter).shopId, true);
        }

    }
}
