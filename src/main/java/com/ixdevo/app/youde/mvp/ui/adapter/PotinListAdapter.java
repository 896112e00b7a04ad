/*
 * Fills one row of a points history from a Point: a title, the creation time formatted by UIUtil,
 * and the signed change in points formatted by NumberUtil.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Point;

import java.util.List;

/**
 * 积分明细: one point record per row (what it was for, when, and the signed amount).
 */
public class PotinListAdapter extends BaseQuickAdapter<Point, BaseViewHolder> {

    public PotinListAdapter(@Nullable List<Point> data) {
        super(R.layout.item_point_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Point item) {
        // The activity name, or the object's name when the record has none.
        String title = StringUtils.isEmpty(item.getActivity_name()) ? item.getObj_name() : item.getActivity_name();
        helper.setText(R.id.id_common_text1, title);
        helper.setText(R.id.id_common_text2, UIUtil.getInstance().getDateTimeMinStr(item.getSys_created()));
        // Gains show with a plus sign; a negative value already carries its minus.
        double value = item.getValue();
        // For example, 20 gets a "+" before its formatted text, -5 keeps its own minus, and 0 gets
        // no sign at all.
        helper.setText(R.id.id_common_text3, (value > 0 ? "+" : "") + NumberUtil.getNumberZero(value));
    }
}
