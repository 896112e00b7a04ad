/*
 * Shows each NearHeaderItem's name as one hot-search tag, reusing the item_search_tag layout of
 * the history grid. Rows register no child click targets, so taps arrive through the whole-item
 * click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.NearHeaderItem;

import java.util.List;

/**
 * 热门搜索: one category name per grid cell.
 */
public class SearchHotAdapter extends BaseQuickAdapter<NearHeaderItem, BaseViewHolder> {

    public SearchHotAdapter(@Nullable List<NearHeaderItem> data) {
        super(R.layout.item_search_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearHeaderItem item) {
        helper.setText(R.id.id_common_text, item.getName());
    }
}
