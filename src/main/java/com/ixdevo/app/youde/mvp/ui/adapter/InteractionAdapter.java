/*
 * Lists users from Interaction entries in item_interaction rows. Each row shows either the
 * followed user or the follower, depending on the type fixed at construction. In FANS mode each
 * row also shows a follow-state button that reports taps as a child click. The see button is
 * registered in every mode.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Interaction;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InteractionAdapter extends BaseQuickAdapter<Interaction, BaseViewHolder> {
    /**
     * Set once in the constructor and never changed, so switching mode means building a new
     * adapter.
     */
    private AppParamConst.INTERACTION_TYPE mType;

    public InteractionAdapter(@Nullable List<Interaction> data, AppParamConst.INTERACTION_TYPE type) {
        super(R.layout.item_interaction, data);
        mType = type;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils.auto scales the inflated row before the holder wraps it, so every row gets the
        // same sizing step.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Interaction item) {
        RoundImageView id_common_imageview = (RoundImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        // Only FOLLOW and FANS set the avatar and name; any other type leaves both as inflated or
        // recycled.
        switch (mType) {
            case FOLLOW:
                GlideUtil.loadCircle(mContext, id_common_imageview, item.getToImageHead(), R.mipmap.ico_avater);
                helper.setText(R.id.tv_name, item.getToUserName());
                break;
            case FANS:
                GlideUtil.loadCircle(mContext, id_common_imageview, item.getFromImageHead(), R.mipmap.ico_avater);
                helper.setText(R.id.tv_name, item.getFromUserName());
                // An attention value of 1 means already followed and is shown in gray. Any other
                // value offers "+关注" in red.
                if (item.getAttention() == 1) {
                    helper.setText(R.id.tv_like, "已关注");
                    helper.setTextColor(R.id.tv_like, mContext.getResources().getColor(R.color.text_gray));
                } else {
                    helper.setText(R.id.tv_like, "+关注");
                    helper.setTextColor(R.id.tv_like, mContext.getResources().getColor(R.color.red));

                }
                helper.addOnClickListener(R.id.tv_like);

                break;
        }
        // setGone makes tv_like visible only in FANS mode and hides it in every other mode.
        helper.setGone(R.id.tv_like, mType == AppParamConst.INTERACTION_TYPE.FANS);
        helper.addOnClickListener(R.id.tv_see);


    }
}
