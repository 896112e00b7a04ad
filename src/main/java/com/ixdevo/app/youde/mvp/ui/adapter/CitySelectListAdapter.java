/*
 * Binds a list of cities grouped by initial letter: each row shows the city name, and the letter
 * header appears only on the first row of each group. A row's group is decided by comparing its
 * letter with the previous data item's letter, after removing header rows from the layout
 * position.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.City;

import java.util.List;

/**
 * City list
 */

public class CitySelectListAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
    public CitySelectListAdapter(@Nullable List<City> data) {
        super(R.layout.row_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        TextView tv1 = ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        TextView tv2 = ViewFindUtils.find(helper.itemView, R.id.id_common_text2);

        String letter = item.getInitialLetter();
        // Subtracts header rows so pos indexes the data list, e.g. with one header the first city
        // has layout position 1 and pos 0.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        // The first city, or a city with no letter, has no predecessor to compare with. It shows
        // its letter unless that letter is null or blank.
        if ((pos == 0) || (letter == null)) {
            // 第一条数据或者 如果当前拼音首字母为空
            // 显示首字母
            if (StringUtils.isTrimEmpty(letter)) {
                tv1.setVisibility(View.GONE);
            } else {
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(letter);
            }
        } else {
            // At this point letter is non-null, so the equals call below cannot throw.
            String lastLetter = getItem(pos - 1).getInitialLetter();

            // For consecutive items "B","B", the second row hides its header, and a following "C"
            // shows "C".
            if (letter.equals(lastLetter)) {
                // 属于同一组内
                // 隐藏掉首字母
                tv1.setVisibility(View.GONE);
            } else {
                // 不属于同一组内
                if (StringUtils.isTrimEmpty(letter)) {
                    tv1.setVisibility(View.GONE);
                } else {
                    tv1.setVisibility(View.VISIBLE);
                    // 显示该条目的首字母
                    tv1.setText(letter);
                }
            }
        }

        helper.setText(R.id.id_common_text2, item.getName());

    }
}
