/*
 * Binds Job records to one of two row layouts, picked by each item's view type. Vendor rows show
 * an icon, a star rating, up to two open job names with a total count, a distance and a business
 * area. Job rows show the job name, the vendor, a salary range and the education and experience
 * requirements. After that branch, every row gets a wrapping list of welfare tags built from a
 * comma-separated string. Touches on that tag list are passed on as a click on the row's layout.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Arrays;
import java.util.List;

public class SearchJobAdapter extends BaseMultiItemQuickAdapter<Job, BaseViewHolder> {
    private boolean isVenderDateil = false;

    public SearchJobAdapter(List<Job> data) {
        super(data);
        // The layouts are registered by enum ordinal, but convert switches on the literals 0 and
        // 1. Vendor rows bind correctly only while VENDOR has ordinal 0 and JOB has ordinal 1, so
        // reordering the enum breaks the switch.
        addItemType(AppParamConst.JOB_TYPE.VENDOR.ordinal(), R.layout.item_job_vendor);
        addItemType(AppParamConst.JOB_TYPE.JOB.ordinal(), R.layout.item_vendor_detail_job);
    }

    public SearchJobAdapter(List<Job> data, boolean _isVenderDateil) {
        super(data);
        addItemType(AppParamConst.JOB_TYPE.VENDOR.ordinal(), R.layout.item_job_vendor);
        addItemType(AppParamConst.JOB_TYPE.JOB.ordinal(), R.layout.item_vendor_detail_job);
        isVenderDateil = _isVenderDateil;
    }

    @Override
    protected void convert(BaseViewHolder helper, Job item) {
        // BaseMultiItemQuickAdapter takes the view type from the item's own type, so each Job
        // decides which case runs and which layout it was inflated with.
        switch (helper.getItemViewType()) {
            case 0:
                RoundImageView roundedImageView = helper.getView(R.id.icon_iv);
                MyBaseRatingBar ratingBar = helper.getView(R.id.ratingbar);
                ImageView loc_iv = ViewFindUtils.find(helper.itemView, R.id.loc_iv);
                TextView address_tv = ViewFindUtils.find(helper.itemView, R.id.address_tv);
                View line_view = ViewFindUtils.find(helper.itemView, R.id.line_view);
                TextView dis_tv = ViewFindUtils.find(helper.itemView, R.id.dis_tv);
                GlideUtil.load(mContext, roundedImageView, item.getIcon(), R.mipmap.ico_error);
                helper.setText(R.id.tv_vendor_name, item.getName() != null ? item.getName() : "");
                // The bar gets the value truncated to an int, while the label shows the full
                // value. A missing level falls back to 4 for both the bar and the label.
                if (item.getStarLevel() != null) {
                    ratingBar.setRating(item.getStarLevel().intValue());
                    helper.setText(R.id.tv_level, item.getStarLevel() + "");
                } else {
                    ratingBar.setRating(4);
                    helper.setText(R.id.tv_level, "4");
                }

                // At most the first two job names are joined with "、", and the second colour part
                // carries the full count. For three jobs A, B and C the text reads "A、B" followed
                // by "等3个职位".
                if (item.getJobList() != null && item.getJobList().size() > 0) {
                    String jobsStr;
                    if (item.getJobList().size() > 1) {
                        jobsStr = item.getJobList().get(0).getName() + "、" + item.getJobList().get(1).getName();
                    } else {
                        jobsStr = item.getJobList().get(0).getName();
                    }

                    UIUtil.getInstance().setSpannableStringByColor((TextView) helper.getView(R.id.tv_jobs),
                            jobsStr,
                            "等" + item.getJobList().size() + "个职位",
                            mContext.getResources().getColor(R.color.group_tab_color),
                            mContext.getResources().getColor(R.color.text_gray2)
                    );
                    helper.getView(R.id.tv_jobs_title).setVisibility(View.VISIBLE);
                } else {
                    // A null or empty list gets fixed text and a hidden title. The grey colour is
                    // set directly because this text carries no coloured spans.
                    helper.setText(R.id.tv_jobs, "没有再招职位");
                    helper.getView(R.id.tv_jobs_title).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_jobs)).setTextColor(mContext.getResources().getColor(R.color.text_gray2));
                }

                // Both coordinates must be non-empty. Double.parseDouble throws
                // NumberFormatException if either string is not numeric.
                if (!StringUtil.isEmpty(item.getLatitude()) && !StringUtil.isEmpty(item.getLongitude())) {
                    dis_tv.setText(UIUtil.getDistance(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())));
                    dis_tv.setVisibility(View.VISIBLE);
                } else {
                    dis_tv.setVisibility(View.GONE);
                }

                // Only null hides the area, so an empty but non-null area keeps the text view
                // visible with no text.
                if (null!=item.getBusinessArea()) {
                    address_tv.setText(item.getBusinessArea());
                    address_tv.setVisibility(View.VISIBLE);
                } else {
                    address_tv.setVisibility(View.GONE);
                }
                // The separator appears only when the distance and the area are both present.
                if (!StringUtil.isEmpty(item.getLatitude()) && !StringUtil.isEmpty(item.getLongitude()) && !StringUtil.isEmpty(item.getBusinessArea())) {
                    line_view.setVisibility(View.VISIBLE);
                } else {
                    line_view.setVisibility(View.GONE);
                }
                // && binds tighter than ||, so the pin shows when both coordinates are present, or
                // when the area alone is present.
                if (!StringUtil.isEmpty(item.getLatitude()) && !StringUtil.isEmpty(item.getLongitude())
                        || !StringUtil.isEmpty(item.getBusinessArea())) {
                    loc_iv.setVisibility(View.VISIBLE);
                } else {
                    loc_iv.setVisibility(View.GONE);
                }
                break;
            case 1:
                ImageView vender_iv = ViewFindUtils.find(helper.itemView, R.id.vender_iv);

                helper.setText(R.id.tv_job_name, item.getName());
                GlideUtil.load(mContext, vender_iv, item.getIcon(), R.mipmap.ico_avater);
                helper.setText(R.id.vender_tv, item.getVendorName());
                // Only a 0/0 pair shows the negotiable text. Otherwise each bound is divided by
                // 1000 and rounded to two places, so 4500 becomes 4.5 before rounding.
                if (item.getSalaryLower() == 0 && item.getSalaryUpper() == 0) {
                    helper.setText(R.id.tv_salary, "面议");
                } else {
                    Double salaryLower = item.getSalaryLower() / 1000.00;
                    Double salaryUpper = item.getSalaryUpper() / 1000.00;
                    helper.setText(R.id.tv_salary, NumberUtil.round(salaryLower, 2) + "千~" + NumberUtil.round(salaryUpper, 2) + "千/月");
                }
                // The education and experience codes are turned into display text by UIUtil.
                helper.setText(R.id.tv_required,
                        "要求：学历" + UIUtil.getInstance().getEdictation(item.getEducation()) +
                                "/" + UIUtil.getInstance().getExperinece(item.getExperience()));
                break;
        }

        // This runs for both view types, so both layouts must contain R.id.layout and
        // R.id.id_common_recycleview.
        final AutoLinearLayout layout = helper.getView(R.id.layout);
        RecyclerView id_common_recycleview = helper.getView(R.id.id_common_recycleview);
        if (item.getWelfare() != null) {
            // A new tag adapter and layout manager are built on every bind. A null welfare string
            // clears the adapter, so a recycled row does not keep the previous item's tags.
            String[] strings = item.getWelfare().split(",");
            List<String> strings1 = Arrays.asList(strings);
            JobWelfareAdapter adapter1 = new JobWelfareAdapter(strings1);
            id_common_recycleview.setLayoutManager(new AutoLineFeedLayoutManager(mContext, false));
            id_common_recycleview.setAdapter(adapter1);
        } else {
            id_common_recycleview.setAdapter(null);
        }
        // Taps on the welfare tags are passed on as a click on the item layout
        id_common_recycleview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP triggers the click, so one tap yields one click. Returning false
                // leaves the RecyclerView's own touch handling in place.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layout.performClick();
                }
                return false;
            }
        });
    }
}
