/*
 * Binds each ImageEntity2 to a food tile showing its name and its image, loaded through GlideUtil
 * with ico_error as the fallback. Views are scaled with AutoUtils when each holder is created, the
 * same as the recommendation cards that can host this list.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopRecommendFoodAdapter extends BaseQuickAdapter<ImageEntity2, BaseViewHolder> {

    public ShopRecommendFoodAdapter(@Nullable List<ImageEntity2> data) {
        super(R.layout.item_shop_recommend_food, data);

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Applied once per inflated tile, before the holder wraps it, rather than on every bind.
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity2 item) {

        ImageView imageView2 = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);

        GlideUtil.load(mContext, imageView2, item.getUrl(), R.mipmap.ico_error);


        helper.setText(R.id.good_name_tv, item.getName());
    }
}
