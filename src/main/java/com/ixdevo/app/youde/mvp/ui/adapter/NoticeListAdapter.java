/*
 * Binds Notice records to row_notice rows: the title and the formatted creation date go to a
 * SuperTextView and the content to a plain TextView.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Notice;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {
    public NoticeListAdapter(@Nullable List<Notice> data) {
        super(R.layout.row_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {

        SuperTextView id_common_text1 = (SuperTextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        TextView id_common_text2 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text2);

        // The title is passed to b and the UIUtil date string to d on the same SuperTextView.
        id_common_text1.b(item.getTitle());
        id_common_text1.d(UIUtil.getInstance().getDateStr(item.getSys_created()));
        id_common_text2.setText(item.getContent());

    }
}
