/*
 * Binds Remind entries into item_dialog_remind rows and reports switch toggles to one
 * OnCheckedListener set by the screen. convert shows the begin time through UIUtil's hour-minute
 * formatter and sets the switch from switch_status. It then attaches a fresh change listener that
 * works out the row's current position when it fires.
 */
package com.ixdevo.app.youde.mvp.ui.adapter.dialog;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Remind;

import java.util.List;

/**
 * 设置提醒弹框: one session start time per row with an on/off switch (switch_status 1 = on).
 * Only a change made by the user is reported to the OnCheckedListener; the screen replaces the
 * row with the server's answer.
 */
public class RemindDialogAdapter extends BaseQuickAdapter<Remind, BaseViewHolder> {

    /**
     * A single listener; while it is null, toggles are dropped silently.
     */
    private OnCheckedListener mCheckedListener;

    public RemindDialogAdapter(@Nullable List<Remind> data) {
        super(R.layout.item_dialog_remind, data);
    }

    public void setCheckedListener(OnCheckedListener listener) {
        mCheckedListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Remind item) {
        helper.setText(R.id.id_common_text1, UIUtil.getInstance().getDateHHMMStr(item.getBegin_time()));
        CompoundButton switchView = ViewFindUtils.find(helper.itemView, R.id.id_common_checkbox);
        // The listener is removed while the row's state is set, so binding reports nothing.
        switchView.setOnCheckedChangeListener(null);
        // A null switch status counts as off.
        switchView.setChecked(item.getSwitch_status() != null && item.getSwitch_status() == 1);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the toggle happens, not captured at bind time, because
                // rows can move. Subtracting the header count gives an index into getData().
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                // A row that is being removed reports RecyclerView.NO_POSITION (-1), which this
                // range check drops.
                if (position < 0 || position >= getData().size()) {
                    return;
                }
                if (mCheckedListener != null) {
                    mCheckedListener.onChecked(position, isChecked);
                }
            }
        });
    }

    public interface OnCheckedListener {
        void onChecked(int position, boolean isChecked);
    }
}
