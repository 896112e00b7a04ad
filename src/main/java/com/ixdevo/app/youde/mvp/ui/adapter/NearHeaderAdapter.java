/*
 * Binds the filter chips in the nearby header, giving each chip its name and a selected or
 * unselected style taken from the item's state.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.NearHeaderItem;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NearHeaderAdapter extends BaseQuickAdapter<NearHeaderItem, BaseViewHolder> {

    public NearHeaderAdapter(@Nullable List<NearHeaderItem> data) {
        super(R.layout.item_near_header, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils rescales the inflated chip layout to the screen before the holder is created.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearHeaderItem item) {
        TextView textView = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        textView.setText(item.getName());
        // Both branches set the text color and the background, so a recycled chip never keeps the
        // previous item's style.
        if (item.isState()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.font_orange4));
            textView.setBackgroundResource(R.drawable.item_near_header_filter_sel_bg);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.tab_bottom_normal));
            textView.setBackgroundResource(R.drawable.item_near_header_filter_bg);
        }

    }
}
