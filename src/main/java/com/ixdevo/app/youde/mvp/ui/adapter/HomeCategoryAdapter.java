/*
 * Binds Category items into item_gridview1 cells with a name and an icon. The name is tinted
 * orange for a category whose sys_created field holds the marker "select" and gray for every other
 * one. The icon goes through GlideUtil with the category's own icon_res as the fourth argument,
 * the slot where the Good adapters pass R.mipmap.ico_error.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Category;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder>{

    private Integer selectCategory;
    
    public HomeCategoryAdapter(@Nullable List<Category> data) {
        super(R.layout.item_gridview1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        ImageView imageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.id_common_griditem_image);
        helper.setText(R.id.id_common_griditem_text,item.getName());
        // Both branches set a color, so a recycled cell never keeps the highlight from the row it
        // showed before.
        if (item.getSys_created() != null && item.getSys_created().equals("select")){
            ((TextView)helper.getView(R.id.id_common_griditem_text)).setTextColor(mContext.getResources().getColor(R.color.font_orange3));
        }else{
            ((TextView)helper.getView(R.id.id_common_griditem_text)).setTextColor(mContext.getResources().getColor(R.color.text_gray1));
        }
        GlideUtil.load(mContext, imageView, item.getIcon(), item.getIcon_res());
    }

}
