/*
 * Binds each String into a label tag, hiding the text view for empty strings and showing the text
 * otherwise.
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

public class VenderLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public VenderLabelAdapter(@Nullable List<String> data) {
        super(R.layout.item_vender_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView label_tv = ViewFindUtils.find(helper.itemView, R.id.id_common_text);

        // Only a truly empty string hides the tag, so a whitespace-only label stays visible. Both
        // branches set visibility to reset recycled rows.
        if (item.isEmpty()) {
            label_tv.setVisibility(View.GONE);
        } else {
            label_tv.setVisibility(View.VISIBLE);
            label_tv.setText(item);
        }

    }
}
