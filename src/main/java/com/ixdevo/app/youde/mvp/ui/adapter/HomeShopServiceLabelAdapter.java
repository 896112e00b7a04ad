/*
 * Lists service labels, one string per item_home_service_label row; an empty string collapses its
 * row's text view.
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

public class HomeShopServiceLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeShopServiceLabelAdapter(@Nullable List<String> data) {
        super(R.layout.item_home_service_label, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView id_common_text = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        // Visibility is set in both branches so a recycled holder doesn't keep GONE from an
        // earlier empty label. An empty string leaves the old text in place, but hidden.
        if (item.isEmpty()) {
            id_common_text.setVisibility(View.GONE);
        } else {
            id_common_text.setVisibility(View.VISIBLE);
            id_common_text.setText(item);
        }


    }
}
