/*
 * Lays Good items out two across in item_home_discover cells with an icon and a name.
 * createBaseViewHolder derives the cell width from the screen width once per holder. convert makes
 * the icon a square of that size and gives the shop_layout block the same width. The arithmetic
 * matches HomeComboAdapter: on a 1080-pixel screen, (1080-95)/2 = 492 pixels.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomeDiscoverAdapter extends BaseQuickAdapter<Good, BaseViewHolder>{
    private int screenWidth,itemWidth;
    public HomeDiscoverAdapter(@Nullable List<Good> data) {
        super(R.layout.item_home_discover, data);
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        itemWidth = (screenWidth - (screenWidth*66/750))/2;
        return super.createBaseViewHolder(view);
    }
    @Override
    protected void convert(BaseViewHolder helper, final Good item) {
        final ImageView imageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.icon_iv);
        GlideUtil.load(mContext, imageView, item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.name_tv, item.getName());

        // These casts rely on the icon sitting in a RelativeLayout and shop_layout in an
        // AutoRelativeLayout within item_home_discover. itemWidth stays zero until a holder has
        // been created.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        imageView.setLayoutParams(params);

        AutoRelativeLayout.LayoutParams params2 = (AutoRelativeLayout.LayoutParams) helper.getView(R.id.shop_layout).getLayoutParams();
        params2.width = itemWidth;
        helper.getView(R.id.shop_layout).setLayoutParams(params2);
    }

}
