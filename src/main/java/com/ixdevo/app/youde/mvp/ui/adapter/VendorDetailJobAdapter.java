/*
 * Binds Job entries into job cards showing the name, icon, vendor name, salary range, requirements
 * and a wrapping list of welfare tags from a nested JobWelfareAdapter. A touch listener on the
 * nested list forwards each finger-up to the row layout's performClick. The flag passed to the
 * second constructor hides the vendor block on every row.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;
import java.util.List;

public class VendorDetailJobAdapter extends BaseQuickAdapter<Job, BaseViewHolder> {
    /**
     * Stays false when the one-argument constructor is used. When true, convert hides
     * vender_layout.
     */
    private boolean isVenderDateil = false;

    public VendorDetailJobAdapter(@Nullable List<Job> data) {
        super(R.layout.item_vendor_detail_job, data);
    }

    public VendorDetailJobAdapter(@Nullable List<Job> data, boolean isVenderDateil) {
        super(R.layout.item_vendor_detail_job, data);
        this.isVenderDateil = isVenderDateil;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is scaled through AutoUtils each time a holder is created, before the normal
        // creation.
        AutoUtils.auto(parent);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, Job data) {
        AutoLinearLayout autoLinearLayout = (AutoLinearLayout) helper.getView(R.id.layout);
        ImageView iv = ViewFindUtils.find(helper.itemView, R.id.vender_iv);

        helper.setText(R.id.tv_job_name, data.getName());

        GlideUtil.load(mContext, iv, data.getIcon(), R.mipmap.ico_avater);

        helper.setText(R.id.vender_tv, data.getVendorName());


        // Only when both bounds are zero does the row show 面议. Otherwise each bound is divided by
        // 1000 and rounded to 2 places; for example, 8500 becomes 8.5 before rounding, shown with
        // the 千 suffix.
        if (data.getSalaryLower() == 0 && data.getSalaryUpper() == 0) {
            helper.setText(R.id.tv_salary, "面议");
        } else {
            Double d1 = data.getSalaryLower() / 1000;
            Double d2 = data.getSalaryUpper() / 1000;
            helper.setText(R.id.tv_salary, NumberUtil.round(d1, 2) + "千~" + NumberUtil.round(d2, 2) + "千/月");
        }

        // Education and experience values are converted to display text by UIUtil before being
        // joined with a slash.
        helper.setText(R.id.tv_required, "要求：学历" + UIUtil.getInstance().getEdictation(data.getEducation()) + "/" + UIUtil.getInstance().getExperinece(data.getExperience()));

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.id_common_recycleview);

        // Welfare is a comma-separated string, so "a,b" gives two tags. A null value leaves the
        // list without an adapter so no earlier tags remain.
        if (data.getWelfare() != null) {
            String[] wl = data.getWelfare().split(",");

            // A new JobWelfareAdapter and layout manager are created on every bind of the row.
            JobWelfareAdapter adapter2 = new JobWelfareAdapter(Arrays.asList(wl));

            recyclerView.setLayoutManager(new AutoLineFeedLayoutManager(mContext, false));// 自适应换行
            recyclerView.setAdapter(adapter2);
        } else {
            recyclerView.setAdapter(null);
        }


        // The listener is replaced on each bind. It returns false, so the nested list still
        // handles the touch itself after the click is forwarded.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    autoLinearLayout.performClick();
                }
                return false;
            }
        });


        // Both branches set visibility, so recycled rows always follow the constructor flag.
        if (isVenderDateil) {
            helper.getView(R.id.vender_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vender_layout).setVisibility(View.VISIBLE);
        }

    }
}
