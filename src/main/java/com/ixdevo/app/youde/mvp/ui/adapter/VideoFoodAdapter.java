/*
 * Lists Shop items as food rows. Each row shows the name, the discount price prefixed with ￥, and
 * an icon loaded through GlideUtil with ico_error as the fallback resource. Taps on the submit
 * button go to the adapter's child click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/***视频美食列表*/
public class VideoFoodAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {


    public VideoFoodAdapter(@Nullable List<Shop> data) {
        super(R.layout.item_video_food, data);
    }

    /**
     * AutoLayout scaling is applied once, when a row view is wrapped in a holder, so rebinding a
     * recycled row does not scale it again.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop item) {
        helper.setText(R.id.id_common_text,item.getName());
        helper.setText(R.id.id_common_text2,"￥"+item.getDiscount_price());

        RoundImageView imageView = ViewFindUtils.find(helper.itemView,R.id.id_common_imageview);
        GlideUtil.load(mContext,imageView,item.getIcon(),R.mipmap.ico_error);
        helper.addOnClickListener(R.id.id_button_submit);
    }
}
