/*
 * Shows each welfare tag string as one item_job_welfare cell, and hides empty strings so the
 * blanks left by splitting a comma list take no space.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class JobWelfareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public JobWelfareAdapter(@Nullable List<String> data) {
        super(R.layout.item_job_welfare, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // AutoLayout scaling is applied to the parent before the holder is built, so cells follow
        // the screen-scaled dimensions.
        AutoUtils.auto(parent);
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        // Visibility is set in both branches because a recycled cell may have been hidden for an
        // earlier empty tag.
        if(item.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item);
        }
    }
}
