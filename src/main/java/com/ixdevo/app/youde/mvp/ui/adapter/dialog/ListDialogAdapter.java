/*
 * Binds CommonEntity options into item_dialog_list rows: the title always goes into the first text
 * view and the content into the second.
 */
package com.ixdevo.app.youde.mvp.ui.adapter.dialog;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.common.CommonEntity;

import java.util.List;

/**
 * 列表选择弹框: one option per row, its title and, when set, its content (e.g. an amount).
 */
public class ListDialogAdapter extends BaseQuickAdapter<CommonEntity, BaseViewHolder> {

    public ListDialogAdapter(@Nullable List<CommonEntity> data) {
        super(R.layout.item_dialog_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonEntity item) {
        helper.setText(R.id.id_common_text1, item.getTitle());
        // A null content is written as an empty string, so a recycled row never keeps the previous
        // option's content.
        helper.setText(R.id.id_common_text2, item.getContent() == null ? "" : item.getContent());
    }
}
