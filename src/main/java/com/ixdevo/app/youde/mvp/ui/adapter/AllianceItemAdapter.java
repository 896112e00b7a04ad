/*
 * Binds each Shop to a row that loads its icon with GlideUtil and shows its vendor name. Rows are
 * scaled by AutoUtils before the base class builds their holders.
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
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 联盟商家
 */

public class AllianceItemAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {

    public AllianceItemAdapter(@Nullable List<Shop> data) {
        super(R.layout.item_allnace, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Scales the inflated row for AutoUtils before the holder is made, so child lookups see
        // the adjusted layout.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop item) {
        ImageView icon_iv = ViewFindUtils.find(helper.itemView, R.id.icon_iv);
        // ico_error is passed as the fallback image for the icon load.
        GlideUtil.load(mContext,icon_iv,item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.vender_name_tv,item.getVendor_name());
    }
}
