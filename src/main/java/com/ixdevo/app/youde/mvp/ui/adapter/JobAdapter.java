/*
 * Binds Job entries to item_job rows: name, distance, salary range, vendor, and a nested tag list
 * built from the comma-separated welfare string. The tag list uses HomeShopActivtiyAdapter with a
 * wrapping layout manager. Touches that end on the tag list are passed up as clicks on the row's
 * layout view.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Arrays;
import java.util.List;

public class JobAdapter extends BaseQuickAdapter<Job, BaseViewHolder> {
    public JobAdapter(@Nullable List<Job> data) {
        super(R.layout.item_job, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Job item) {
        final AutoLinearLayout layout = (AutoLinearLayout) helper.getView(R.id.layout);
        helper.setText(R.id.tv_job_name, item.getName());
        // A distance of 1 or less is multiplied by 1000 and shown with "m", so 0.35 shows about
        // 350 and exactly 1 still reads in metres. Larger values keep "km". Both go through
        // NumberUtil.round with 2.
        if (item.getDistance() <= 1) {
            helper.setText(R.id.tv_dis, NumberUtil.round(item.getDistance() * 1000, 2) + "m");
        } else {
            helper.setText(R.id.tv_dis, NumberUtil.round(item.getDistance(), 2) + "km");
        }

        // A lower and upper bound that are both zero show "面议". Otherwise, for example, 3000 and
        // 5000 print through getNumberZero as a range followed by 元/月.
        if (item.getSalaryLower().doubleValue() == 0 && item.getSalaryUpper().doubleValue() == 0) {
            helper.setText(R.id.tv_salary, "面议");
        } else {
            helper.setText(R.id.tv_salary, NumberUtil.getNumberZero(item.getSalaryLower()) + "~" + NumberUtil.getNumberZero(item.getSalaryUpper()) + "元/月");

        }
        RecyclerView id_common_recycleview = (RecyclerView) helper.getView(R.id.id_common_recycleview);
        if (item.getWelfare() != null) {
            // Each comma-separated piece becomes one tag, and the tag adapter hides empty pieces,
            // such as the middle one in "a,,b". A new adapter and layout manager are built on
            // every bind.
            String[] welfares = item.getWelfare().split(",");
            HomeShopActivtiyAdapter businessAdapter = new HomeShopActivtiyAdapter(Arrays.asList(welfares));

            id_common_recycleview.setLayoutManager(new AutoLineFeedLayoutManager(mContext, false));
            id_common_recycleview.setAdapter(businessAdapter);
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous job's tags.
            id_common_recycleview.setAdapter(null);
        }
        // 点击福利标签区域时转交给整个条目处理
        id_common_recycleview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layout.performClick();
                }
                // Returning false leaves the touch to the RecyclerView itself, and only ACTION_UP
                // triggers the row click.
                return false;
            }
        });

        helper.setText(R.id.tv_vendor_name, item.getVendorName());

    }
}
