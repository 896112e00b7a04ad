/*
 * Binds certificate image slots for a shop application. Each slot is in one of three states,
 * picked in priority order: an uploaded image with a delete button, a built-in sample image, or an
 * empty slot showing the add button. Every slot also shows its description, plus a required marker
 * when it has a code.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ShopApplyImageAdapter extends BaseQuickAdapter<ImageEntity2, BaseViewHolder> {

    public ShopApplyImageAdapter(@Nullable List<ImageEntity2> data) {
        super(R.layout.item_shop_apply_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity2 item) {
        AutoLinearLayout layout = ViewFindUtils.find(helper.itemView,R.id.layout);
        ImageView deleteIv = ViewFindUtils.find(helper.itemView,R.id.delete_iv);
        ImageView certificateIv = ViewFindUtils.find(helper.itemView,R.id.certificate_iv);
        ImageView addIv = ViewFindUtils.find(helper.itemView,R.id.add_iv);
        TextView mustTv = ViewFindUtils.find(helper.itemView,R.id.must_tv);

        // An uploaded URL takes priority over the sample, so a slot that has both shows the upload
        // and can be deleted.
        if (null != item.getUrlname()) {
            layout.setVisibility(View.VISIBLE);
            deleteIv.setVisibility(View.VISIBLE);
            addIv.setVisibility(View.GONE);
            GlideUtil.load(mContext, certificateIv, item.getUrlname(), R.mipmap.ico_error);
        } else if (null != item.getForward_url()) {
            // forward_url holds a drawable resource id for the placeholder sample
            layout.setVisibility(View.VISIBLE);
            deleteIv.setVisibility(View.GONE);
            addIv.setVisibility(View.GONE);
            // Integer.parseInt throws NumberFormatException if forward_url is not an integer
            // string.
            GlideUtil.load(mContext, certificateIv, Integer.parseInt(item.getForward_url()));
        } else {
            // With neither a URL nor a sample, the image area is hidden and only the add button is
            // shown.
            layout.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            addIv.setVisibility(View.VISIBLE);

        }

        helper.setText(R.id.name_tv, item.getDescription());

        // Any non-null code marks the slot as required.
        if(item.getFn_code() == null){
            mustTv.setVisibility(View.GONE);
        }else {
            mustTv.setVisibility(View.VISIBLE);
        }
        // Delete taps reach the adapter's OnItemChildClickListener. The button is registered on
        // every row, but it can only be tapped where it was made visible.
        helper.addOnClickListener(R.id.delete_iv);
    }
}
