/*
 * Same single-choice checkbox behaviour as the apply-side list, but inflating item_cs for its
 * rows. A pressed checkbox clears every item's flag, sets the tapped item to the new state, posts
 * a delayed full redraw and notifies the registered listener with the item and its position.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.CSItemEntity;

import java.util.List;

/**
 * 客户服务选择的标题
 */

public class CSSelectAdapter extends BaseQuickAdapter<CSItemEntity, BaseViewHolder> {
    public CSSelectAdapter(@Nullable List<CSItemEntity> data) {
        super(R.layout.item_cs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CSItemEntity item) {
        TextView titile = ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        final CheckBox checkBox = ViewFindUtils.find(helper.itemView, R.id.id_common_checkbox);
        titile.setText(item.getItemName());
        // Restores the row from the model. The isPressed check inside the listener keeps this
        // programmatic change from being treated as a user selection.
        checkBox.setChecked(item.getCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                // Resets all items so only one can remain checked; an uncheck tap leaves none
                // checked.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setCheck(false);
                }
                // Position comes from indexOf, so it matches the first equal element in the data
                // list.
                int indexOf = getData().indexOf(item);
                getData().get(indexOf).setCheck(isChecked);
                specialUpdate();

                // Called without a null check, so setOnCheckListener must run before the user taps
                // any box.
                onCheckListener.onCheckLister(item, indexOf);
            }
        });
    }

    /**
     * Delays the full rebind by 50 ms through a new Handler on the current looper, so it runs
     * after the checkbox callback finishes.
     */
    private void specialUpdate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 50);
    }

    private onCheckListener onCheckListener;

    public void setOnCheckListener(CSSelectAdapter.onCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * Reports the chosen item and its index in getData().
     */
    public interface onCheckListener {
        void onCheckLister(CSItemEntity item, int pos);
    }
}
