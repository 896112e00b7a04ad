/*
 * Inflates item_null for each String item and binds nothing, so every row shows the layout exactly
 * as declared.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;

public class NullAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NullAdapter() {
        super(R.layout.item_null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
