/*
 * Binds JobVendor items into fixed-width item_main_job tiles that show the logo, the first welfare
 * tag and up to two jobs with salary ranges. The tile width is computed from the screen width
 * whenever a holder is created and stored in itemWidth. convert then applies that width to the
 * square logo and to the tile layout. setJobText formats one job as its name followed by a colored
 * salary range.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainJobAdapter extends BaseQuickAdapter<JobVendor, BaseViewHolder> {
    private int screenWidth;
    private int itemWidth;

    public MainJobAdapter(@Nullable List<JobVendor> data) {
        super(R.layout.item_main_job, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        // Removes 98/750 of the screen width and splits the rest in three. A 1080-pixel screen
        // loses 141 (integer division of 105840 by 750), leaving 939, so each tile is 313 pixels
        // wide.
        itemWidth   = (screenWidth - screenWidth*98/750)/3;
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobVendor item) {
        ImageView icon = (ImageView) ViewFindUtils.find(helper.itemView, R.id.icon_iv);
        TextView job = (TextView) ViewFindUtils.find(helper.itemView, R.id.job_tv);
        TextView job1 = (TextView) ViewFindUtils.find(helper.itemView, R.id.job_tv1);

        if (item.getVendorWelfare() != null) {
            String[] welfares = item.getVendorWelfare().split(",");
            helper.getView(R.id.welfare_text).setVisibility(View.VISIBLE);
            // Only the first comma-separated welfare tag is shown.
            helper.setText(R.id.welfare_text, welfares[0]);
        } else {
            helper.getView(R.id.welfare_text).setVisibility(View.GONE);
        }


        GlideUtil.load(mContext, icon, item.getIcon(), R.mipmap.ico_error);

        // Up to two jobs are shown. The second view is hidden when the list has one entry, and
        // both views are hidden when it is null or empty.
        if (item.getJobList() != null && !item.getJobList().isEmpty()) {
            job.setVisibility(View.VISIBLE);
            setJobText(item.getJobList().get(0),job);
            if(item.getJobList().size() >= 2){
                job1.setVisibility(View.VISIBLE);
                setJobText(item.getJobList().get(1),job1);
            } else {
               job1.setVisibility(View.GONE);
            }
        } else {
            job.setVisibility(View.GONE);
            job1.setVisibility(View.GONE);
        }

        // The logo is forced square at itemWidth. The casts require the icon to sit in a
        // RelativeLayout and the tile layout in a FrameLayout.
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)icon.getLayoutParams();
        iconParams.width  = itemWidth;
        iconParams.height = itemWidth;
        icon.setLayoutParams(iconParams);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)helper.getView(R.id.layout).getLayoutParams();
        layoutParams.width = itemWidth;
        helper.getView(R.id.layout).setLayoutParams(layoutParams);
    }

    private void setJobText(Job item,TextView job){
        String target = "";
        // When both salary bounds are zero, a fixed negotiable label replaces the range.
        if (item.getSalaryLower().doubleValue()== 0 && item.getSalaryUpper().doubleValue() == 0) {
            target ="(面议)";
        } else {
            String min = "";
            String max = "";
            // Both bounds are divided by 1000 and rounded to two places by NumberUtil.round.
            // Salaries of 4500 and 8000 come out around 4.5 and 8, giving a range like (4.5k~8k).
            min += NumberUtil.round(item.getSalaryLower().doubleValue() / 1000, 2);
            max += NumberUtil.round(item.getSalaryUpper().doubleValue() / 1000, 2);
            target = "(" + min + "k~" + max + "k)";
        }
        // The job name is colored text_gray1 and the range text_price_color.
        UIUtil.getInstance().setSpannableStringByColor(
                job,
                item.getName(),
                target,
                mContext.getResources().getColor(R.color.text_gray1),
                mContext.getResources().getColor(R.color.text_price_color));
    }

}
