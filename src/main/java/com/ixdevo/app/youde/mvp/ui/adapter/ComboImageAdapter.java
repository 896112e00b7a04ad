/*
 * Binds each combo image entity to a rounded ImageView, loading its URL with GlideUtil and falling
 * back to ico_error.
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

/**
 * 套餐进店图片
 */

public class ComboImageAdapter extends BaseQuickAdapter<ImageEntity2, BaseViewHolder> {
    public ComboImageAdapter(@Nullable List<ImageEntity2> data) {
        super(R.layout.item_combo_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity2 item) {
        RoundImageView iv = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        // getUrlname supplies the image address; ico_error is passed as the fallback when loading
        // fails.
        GlideUtil.load(mContext, iv, item.getUrlname(), R.mipmap.ico_error);
    }
}
