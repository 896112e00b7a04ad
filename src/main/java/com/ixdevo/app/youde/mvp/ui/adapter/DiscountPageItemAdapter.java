/*
 * Fills one page of the discount grid. Each Good shows its name and its icon, loaded through
 * GlideUtil with the ico_error mipmap passed alongside the URL. DiscountViewPagerAdapter creates
 * one of these per page and wires its item clicks.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;

import java.util.List;

public class DiscountPageItemAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    public DiscountPageItemAdapter(@Nullable List<Good> data) {
        super(R.layout.item_discount_pager, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Good item) {
        ImageView icon_iv = ViewFindUtils.find(helper.itemView,R.id.icon_iv);
        GlideUtil.load(mContext,icon_iv,item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.good_name_tv,item.getName());
    }

}
