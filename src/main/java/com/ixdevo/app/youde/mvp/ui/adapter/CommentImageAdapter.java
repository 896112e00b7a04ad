/*
 * Binds picked ImageItem entries to the item_comment_image cell. Each picture loads into a rounded
 * view with Glide, and taps on the delete icon reach the host through the base adapter's
 * child-click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CommentImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    public CommentImageAdapter(@Nullable List<ImageItem> data) {
        super(R.layout.item_comment_image, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Scales the inflated cell's sizes with AutoUtils before the holder wraps it, so the
        // adjustment happens once when the holder is created instead of on every bind.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImageItem item) {
        RoundImageView id_common_imageview = ViewFindUtils.find(helper.itemView,R.id.id_common_imageview);

        Glide.with(mContext).load(item.b).into(id_common_imageview);
        helper.addOnClickListener(R.id.delete_iv);
    }
}
