/*
 * Binds one AllinceList per row: a discount heading plus a nested three-column grid of its
 * vendors, drawn by AllianceItemAdapter. The grid first shows at most nine vendors. A "more" view,
 * visible only when there are more than nine, refills the shared list with all vendors and tells
 * the nested adapter about the added range. Clicking a grid item opens the good-detail screen
 * through AppActivityUtil.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.AllinceList;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟折扣List
 */

public class AllianceListAdapter extends BaseQuickAdapter<AllinceList, BaseViewHolder> {

    public AllianceListAdapter(@Nullable List<AllinceList> data) {
        super(R.layout.item_allinace_list, data);

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllinceList item) {
        // Integer division gives the heading, e.g. a discount of 70 shows "7折起".
        helper.setText(R.id.dis_title_tv, item.getDiscount() / 10 + "折起");
        final AutoLinearLayout more_layout = ViewFindUtils.find(helper.itemView, R.id.more_layout);
        RecyclerView recyclerView = helper.getView(R.id.shop_rv);

        // Holds the items the nested grid currently shows. It is declared final so the click
        // listeners below can refill it in place.
        final List currList = new ArrayList<>();

        // Full copy of the vendor list, kept so the "more" click can restore every item.
        final List list = new ArrayList<>();
        list.addAll(item.getVendorList());
        // 最多先显示9个，其余点击"更多"后展开
        if (list.size() > 9) {
            // Copies only indices 0 through 8, so a list of 14 shows nine items until "more" is
            // tapped.
            for (int i = 0; i < 9; i++) {
                currList.add(list.get(i));
            }
            more_layout.setVisibility(View.VISIBLE);
        } else {
            more_layout.setVisibility(View.GONE);
            currList.addAll(list);
        }
        // A new nested adapter and GridLayoutManager are created on every bind of this row, built
        // over currList.
        final AllianceItemAdapter allianceItemAdapter = new AllianceItemAdapter(currList);
        // Three columns, so nine items fill three grid rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(allianceItemAdapter);

        allianceItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the item by the nested adapter's position in currList and casts it to
                // Good before starting the detail activity.
                AppActivityUtil.startActivityGoodDatail(mContext,(Good) currList.get(position));
            }
        });

        more_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills currList in place rather than replacing it, keeping the nested adapter's
                // list reference.
                currList.clear();
                currList.addAll(list);
                // Announces only the newly added tail: with 14 vendors this inserts 5 items
                // starting at position 9. The range count assumes more than nine items, which
                // holds because this view is visible only in that case.
                allianceItemAdapter.notifyItemRangeInserted(9, list.size() - 9);
                more_layout.setVisibility(View.GONE);
            }
        });
    }
}
