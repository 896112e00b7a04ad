/*
 * Shows each SearchHistory entry's stored key as one tag cell. It shares the item_search_tag
 * layout and text view with the hot-search adapter, so both grids look alike.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.SearchHistory;

import java.util.List;

/**
 * 搜索历史: one stored keyword per grid cell.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryAdapter(@Nullable List<SearchHistory> data) {
        super(R.layout.item_search_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        helper.setText(R.id.id_common_text, item.getKey());
    }
}
