/*
 * Binds a list of Vendor entities into item_relation_shop rows for a dialog list. BaseQuickAdapter
 * calls convert once per shown row, and convert fills the icon through GlideUtil and the two text
 * views from the vendor's name and business area.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Vendor;

import java.util.List;

/**
 * 关联商家 dialog list: one shop (Vendor) per row with its icon, name and business area.
 */
public class RelationShopDialogAdapter extends BaseQuickAdapter<Vendor, BaseViewHolder> {

    public RelationShopDialogAdapter(@Nullable List<Vendor> data) {
        // The row layout is fixed here. A null data list is treated as empty by BaseQuickAdapter.
        super(R.layout.item_relation_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Vendor item) {
        ImageView imageView = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        GlideUtil.load(mContext, imageView, item.getIcon(), R.mipmap.ico_error);
        helper.setText(R.id.id_common_text1, item.getVendorName());
        helper.setText(R.id.id_common_text2, item.getBusinessArea());
    }
}
