/*
 * View holder for a notice row whose title and content views are filled in by
 * NoticeItemHolder_ViewBinding through ButterKnife.
 */
package com.ixdevo.app.youde.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;

public class NoticeItemHolder extends BaseViewHolder {
    @BindView(R.id.id_common_text1)
    SuperTextView titleTextView;
    @BindView(R.id.id_common_text2)
    TextView contentTextView;

    public NoticeItemHolder(View view) {
        super(view);
    }
}
