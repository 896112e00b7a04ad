/*
 * Fills a grid of Shop cells, each showing the shop icon, a name cut to at most five characters,
 * and a buy button whose clicks go to the adapter's child-click listener. createBaseViewHolder
 * computes a shared itemWidth from the screen width, and convert later sizes every icon to that
 * square. A holder must therefore be created before its first bind, or the icon gets a width of
 * zero.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GuessYouLikeAdapter extends BaseQuickAdapter<Shop, BaseViewHolder>{
    private int screenWidth,itemWidth;
    public GuessYouLikeAdapter(@Nullable List<Shop> data) {
        super(R.layout.item_home_like_gridview, data);
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        // Example on a 1080-pixel screen: 1080*76/750 = 109 after integer division, and
        // (1080-109)/4 = 242, so each icon becomes 242 by 242 pixels.
        itemWidth = (screenWidth - (screenWidth*76/750))/4;
        return super.createBaseViewHolder(view);
    }
    @Override
    protected void convert(BaseViewHolder helper, final Shop item) {
        final ImageView imageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.id_common_griditem_image);
        GlideUtil.load(mContext, imageView, item.getIcon());
        if (item.getName() != null){
            // substring(0,5) keeps the first five characters of a longer name. A null name skips
            // setting the text altogether.
            if (item.getName().length() > 5) {
                helper.setText(R.id.id_common_griditem_text,item.getName().substring(0,5));
            }else{
                helper.setText(R.id.id_common_griditem_text,item.getName());
            }
        }
        // The cast holds only while the icon's parent in item_home_like_gridview is an
        // AutoRelativeLayout; any other parent makes it throw ClassCastException.
        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        imageView.setLayoutParams(params);

        helper.addOnClickListener(R.id.buy_tv);
    }

}
