/*
 * Binds ShopRecommend items into fixed-width item_main_old_shop tiles with a square image, the
 * goods type, the goods name and the vendor name. As in MainJobAdapter, the tile width is derived
 * from the screen width when each holder is created and then applied in convert.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainOldShopAdapter extends BaseQuickAdapter<ShopRecommend, BaseViewHolder> {
    private int screenWidth;
    private int itemWidth;
    public MainOldShopAdapter(@Nullable List<ShopRecommend> data) {
        super(R.layout.item_main_old_shop, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return super.onCreateViewHolder(parent,viewType);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        // On a 750-pixel screen, 98 pixels are removed, leaving 652, so each tile is 217 pixels
        // wide.
        itemWidth   = (screenWidth - screenWidth*98/750)/3;
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopRecommend item) {
        ImageView icon = (ImageView) ViewFindUtils.find(helper.itemView, R.id.icon_iv);

        // Only the first URL in the list is used. With no URLs, the error image itself is loaded.
        if (item.getUrlList() != null && !item.getUrlList().isEmpty()) {
            GlideUtil.load(mContext, icon, item.getUrlList().get(0).getUrl(), R.mipmap.ico_error);
        } else{
            GlideUtil.load(mContext, icon, R.mipmap.ico_error);
        }


        helper.setText(R.id.good_type_tv,item.getGoods_type());
        helper.setText(R.id.good_name_tv,item.getGoods_name());
        helper.setText(R.id.good_name_tv,item.getGoods_name());
        helper.setText(R.id.shop_name_tv,item.getVendor_name());

        // The image is sized square at itemWidth, and the outer layout is set to the same width.
        // The casts require a RelativeLayout and a FrameLayout parent respectively.
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)icon.getLayoutParams();
        iconParams.width  = itemWidth;
        iconParams.height = itemWidth;
        icon.setLayoutParams(iconParams);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)helper.getView(R.id.layout).getLayoutParams();
        layoutParams.width = itemWidth;
        helper.getView(R.id.layout).setLayoutParams(layoutParams);
    }
}
