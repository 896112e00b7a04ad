/*
 * Binds each JobVendor into an item_job_vendor row: logo, name, star rating, welfare tags, a
 * summary of open jobs, distance and business area. A nested JobWelfareAdapter shows the welfare
 * tags inside a wrapping layout. A touch listener on that nested list passes finger lifts to the
 * row layout, so tapping the tags acts like tapping the row. Every branch sets both the shown and
 * the hidden state of its views, because holders are recycled across vendors.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Arrays;
import java.util.List;

public class JobVendorAdapter extends BaseQuickAdapter<JobVendor, BaseViewHolder> {

    public JobVendorAdapter(@Nullable List<JobVendor> data) {
        super(R.layout.item_job_vendor, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, JobVendor item) {
        // The row layout is kept here so the tag list's touch listener below can click it.
        AutoLinearLayout layout = (AutoLinearLayout) helper.getView(R.id.layout);
        RoundImageView icon = (RoundImageView) helper.getView(R.id.icon_iv);
        MyBaseRatingBar rating = (MyBaseRatingBar) helper.getView(R.id.ratingbar);

        ImageView loc = (ImageView) ViewFindUtils.find(helper.itemView, R.id.loc_iv);
        TextView address = (TextView) ViewFindUtils.find(helper.itemView, R.id.address_tv);
        View line = ViewFindUtils.find(helper.itemView, R.id.line_view);

        TextView disTv = (TextView) ViewFindUtils.find(helper.itemView, R.id.dis_tv);

        GlideUtil.load(mContext, icon, item.getIcon(), R.mipmap.ico_error);

        helper.setText(R.id.tv_vendor_name, item.getName() != null ? item.getName() : "");

        // A missing star level falls back to four stars. Otherwise intValue truncates the bar to
        // whole stars, so a level of 4.5 shows four stars while the label keeps the full value.
        if (item.getStarLevel() != null) {
            rating.setRating(item.getStarLevel().intValue());
            helper.setText(R.id.tv_level, item.getStarLevel() + "");
        } else {
            rating.setRating(4f);
            helper.setText(R.id.tv_level, "4");
        }
        // Without welfare data the adapter is cleared, so a recycled holder does not keep the
        // previous vendor's tags.
        if (item.getVendorWelfare() != null) {
            // Splitting "a,,b" gives an empty middle entry, which JobWelfareAdapter hides. A new
            // adapter and wrapping layout manager are attached on every bind.
            String[] welfares = item.getVendorWelfare().split(",");
            JobWelfareAdapter welfareAdapter = new JobWelfareAdapter(Arrays.asList(welfares));
            RecyclerView id_common_recycleview = (RecyclerView)helper.getView(R.id.id_common_recycleview);
            id_common_recycleview.setLayoutManager(new AutoLineFeedLayoutManager(mContext, false));
            id_common_recycleview.setAdapter(welfareAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.id_common_recycleview)).setAdapter(null);
        }
        // On ACTION_UP the row layout's click is performed. Returning false leaves the event to
        // the nested list, so it can still scroll. Any lift counts as a click, including one that
        // ends a drag.
        helper.getView(R.id.id_common_recycleview).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layout.performClick();
                }
                return false;
            }
        });
        if (item.getJobList() != null && item.getJobList().size() > 0) {
            String name = "";
            // Only the first two job names are shown, joined with "、", followed by a suffix
            // carrying the full count: jobs A, B and C give "A、B" plus "等3个职位".
            if (item.getJobList().size() > 1) {
                name = item.getJobList().get(0).getName() + "、" + item.getJobList().get(1).getName();
            } else {
                name = item.getJobList().get(0).getName();
            }
            UIUtil.getInstance().setSpannableStringByColor(
                    (TextView) helper.getView(R.id.tv_jobs),
                    name,
                    "等" + item.getJobList().size() + "个职位",
                    mContext.getResources().getColor(R.color.group_tab_color),
                    mContext.getResources().getColor(R.color.text_gray2));
            helper.getView(R.id.tv_jobs_title).setVisibility(View.VISIBLE);
        } else {
            // With no jobs, a fixed message replaces the summary, the title label is hidden, and
            // the whole text is colored text_gray2.
            helper.setText(R.id.tv_jobs, "没有再招职位");
            helper.getView(R.id.tv_jobs_title).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_jobs)).setTextColor(mContext.getResources().getColor(R.color.text_gray2));
        }

        // Distance appears only when both coordinates are non-empty strings. UIUtil.getDistance
        // turns the parsed latitude and longitude into the shown text.
        if (!StringUtil.isEmpty(item.getLatitude()) && !StringUtil.isEmpty(item.getLongitude())) {
            disTv.setText(UIUtil.getDistance(Double.valueOf(Double.parseDouble(item.getLatitude())),
                    Double.valueOf(Double.parseDouble(item.getLongitude()))));
            disTv.setVisibility(View.VISIBLE);
        } else {
            disTv.setVisibility(View.GONE);
        }
        // 区域
        if (item.getBusinessArea() != null) {
            address.setText(item.getBusinessArea());
            address.setVisibility(View.VISIBLE);
        } else {
            address.setVisibility(View.GONE);
        }
        // The separator shows only when both coordinates and the area are all present. The pin
        // icon below shows when either the distance or the area is available. Address visibility
        // tests for null, while these tests use StringUtil.isEmpty.
        if (StringUtil.isEmpty(item.getLatitude()) || StringUtil.isEmpty(item.getLongitude())
                || StringUtil.isEmpty(item.getBusinessArea())) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        if ((StringUtil.isEmpty(item.getLatitude()) || StringUtil.isEmpty(item.getLongitude()))
                && StringUtil.isEmpty(item.getBusinessArea())) {
            loc.setVisibility(View.GONE);
        } else {
            loc.setVisibility(View.VISIBLE);
        }

    }
}
