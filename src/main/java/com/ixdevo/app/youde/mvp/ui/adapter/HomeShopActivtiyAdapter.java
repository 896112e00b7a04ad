/*
 * Shows each string as a tag in an item_home_shop_activity row and hides the text view for empty
 * strings; JobAdapter passes it the comma-split welfare list.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;

import java.util.List;

public class HomeShopActivtiyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeShopActivtiyAdapter(@Nullable List<String> data) {
        super(R.layout.item_home_shop_activity, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView id_common_text = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        // Both branches set visibility, so a recycled row that last held an empty string shows its
        // text again when it gets a non-empty one.
        if (item.isEmpty()) {
            id_common_text.setVisibility(View.GONE);
        } else {
            id_common_text.setVisibility(View.VISIBLE);
            id_common_text.setText(item);
        }


    }
}
