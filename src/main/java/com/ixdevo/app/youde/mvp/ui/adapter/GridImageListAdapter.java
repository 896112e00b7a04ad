/*
 * Binds each ImageEntity2 in the list to a row_grid_image cell. BaseQuickAdapter owns the list and
 * calls convert for each visible row, which loads the entry's urlname image into the cell's
 * ImageView through GlideUtil and writes the entry's name into the text view.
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

public class GridImageListAdapter extends BaseQuickAdapter<ImageEntity2, BaseViewHolder> {

    public GridImageListAdapter(@Nullable List<ImageEntity2> data) {
        super(R.layout.row_grid_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity2 bean) {
        ImageView imageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.id_common_imageview);
        GlideUtil.load(mContext,imageView,bean.getUrlname());
        helper.setText(R.id.id_common_text,bean.getName());
    }
}
