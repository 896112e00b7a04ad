/*
 * Shows one image per ImageEntity2 in an item_image_fragment row. It loads the entry's urlname
 * through GlideUtil and passes R.mipmap.ico_error along.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageEntity2, BaseViewHolder> {
    public ImageAdapter(@Nullable List<ImageEntity2> data) {
        super(R.layout.item_image_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity2 item) {
        // The view is looked up and the image loaded again on every bind, because the holder keeps
        // no field for it.
        ImageView id_common_imageview = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        GlideUtil.load(mContext, id_common_imageview, item.getUrlname(), R.mipmap.ico_error);
    }
}
