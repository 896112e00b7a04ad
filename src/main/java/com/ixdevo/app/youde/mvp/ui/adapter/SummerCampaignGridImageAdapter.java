/*
 * Fills each cell of the nested two-column grid built by the campaign card adapter: each
 * ImageEntity2's URL is loaded into a rounded image, with ico_error passed to the loader as an
 * extra image resource.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.List;

public class SummerCampaignGridImageAdapter extends BaseQuickAdapter<ImageEntity2, BaseViewHolder> {


    /**
     * The list holds the card's image URLs after the first, one entry per grid cell.
     */
    public SummerCampaignGridImageAdapter(@Nullable List<ImageEntity2> data) {
        super(R.layout.item_summer_campaign_grid_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity2 item) {
        RoundImageView imageView = (RoundImageView) ViewFindUtils.find(helper.itemView, R.id.iv_round);
        GlideUtil.load(mContext,imageView,item.getUrlname(),R.mipmap.ico_error);
    }
}
