/*
 * Displays one Job received in the launching Intent under the key "info_entity": its name and
 * update date, salary range, education, experience, welfare tags, address with distance, vendor
 * icon, name and rating, and its duties and requirements. initData runs toolbar setup, then reads
 * the Job, then fills the views, then attaches click listeners; filling must follow reading
 * because every view reads mJob. Tapping the call area dials the job's telephone for a logged-in
 * user and opens login otherwise. Tapping the vendor area copies vendor fields from the Job into a
 * JobVendor and opens the vendor detail screen. No presenter is created, and the loading, message
 * and refresh callbacks do nothing.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.presenter.JobPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.JobWelfareAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Arrays;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 详情
 */
public class JobDetailActivity extends BaseImmersionBarRefreshActivity<JobPresenter> implements View.OnClickListener, d_2 {
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.tv_job_name)
    TextView jonNameTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_salary)
    TextView salaryTv;
    @BindView(R.id.tv_education)
    TextView educationTv;
    @BindView(R.id.tv_experience)
    TextView experienceTv;

    @BindView(R.id.id_common_recycleview)
    RecyclerView vendorWelfareRv;

    @BindView(R.id.tv_vendor_address)
    TextView vendorAddressTv;
    @BindView(R.id.tv_vendor_name)
    TextView vendorNameTv;
    @BindView(R.id.ratingbar)
    MyBaseRatingBar ratingbar;
    @BindView(R.id.tv_level)
    TextView levelTv;
    @BindView(R.id.tv_responsibility)
    TextView responsibilityTv;
    @BindView(R.id.tv_requirements)
    TextView requirementsTv;

    @BindView(R.id.call_layout)
    AutoLinearLayout callLayout;
    @BindView(R.id.vendor_layout)
    AutoRelativeLayout vendorLayout;
    @BindView(R.id.iv_vendor_icon)
    RoundImageView vendoricon;

    /**
     * Set once in initParams and read by initView and onClick; getSerializableExtra gives null
     * when the extra is absent, and the later calls on it would then throw NullPointerException.
     */
    private Job mJob;


    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        // Must run before initView and initListener, since both depend on mJob.
        initParams();
        initView();
        initListener();

    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("商家直聘");
    }

    private void initParams() {
        mJob = (Job) getIntent().getSerializableExtra("info_entity");
    }

    private void initListener() {
        callLayout.setOnClickListener(this);
        vendorLayout.setOnClickListener(this);
    }

    private void initView() {
        jonNameTv.setText(mJob.getName());
        // The modification time is formatted as a month-day string and shown after the "更新："
        // prefix.
        String dateMDStr = UIUtil.getInstance().getDateMDStr(mJob.getSysModified());
        timeTv.setText("更新：" + dateMDStr);

        // Only when both bounds are zero is "面议" shown; one zero bound still gives a range, e.g. 0
        // and 5000 give each bound formatted by NumberUtil, joined by "~" and followed by "元/月".
        // Both bounds must be non-null because doubleValue is called on them.
        if (mJob.getSalaryLower().doubleValue() == 0.0 && mJob.getSalaryUpper().doubleValue() == 0.0) {
            salaryTv.setText("面议");
        } else {
            salaryTv.setText(NumberUtil.getNumberZero(mJob.getSalaryLower()) + "~" + NumberUtil.getNumberZero(mJob.getSalaryUpper()) + "元/月");
        }
        // A null education shows "不限" alone, without the "学历：" prefix; the experience line below
        // follows the same rule.
        educationTv.setText(mJob.getEducation() != null ? "学历：" + UIUtil.getInstance().getEdictation(mJob.getEducation()) : "不限");
        experienceTv.setText(mJob.getExperience() != null ? "经验：" + UIUtil.getInstance().getExperinece(mJob.getExperience()) : "不限");
        // Welfare is a comma-separated list, e.g. "A,B,C" becomes three tags; split drops trailing
        // empty entries, and with null welfare the list gets no adapter or layout manager.
        if (mJob.getWelfare() != null) {
            String welfare = mJob.getWelfare();
            String[] strings = welfare.split(",");
            List<String> list = Arrays.asList(strings);
            JobWelfareAdapter jobWelfareAdapter = new JobWelfareAdapter(list);
            vendorWelfareRv.setLayoutManager(new AutoLineFeedLayoutManager(this, false));
            vendorWelfareRv.setAdapter(jobWelfareAdapter);
        }

        // Latitude and longitude arrive as strings; parseDouble throws NullPointerException for
        // null and NumberFormatException for non-numeric text, aborting view setup.
        String jobDistance = UIUtil.getDistance(Double.valueOf(Double.parseDouble(mJob.getLatitude())), Double.valueOf(Double.parseDouble(mJob.getLongitude())));
        // The address is drawn in text_black1 and the appended " | " plus distance in text_gray2.
        UIUtil.getInstance().setSpannableStringByColor(vendorAddressTv, mJob.getAddress(), " | " + jobDistance, Integer.valueOf(getResources().getColor(R.color.text_black1)), Integer.valueOf(getResources().getColor(R.color.text_gray2)));
        GlideUtil.load(this, vendoricon, mJob.getIcon(), R.mipmap.ico_error);
        vendorNameTv.setText(mJob.getVendorName());
        // intValue drops any fraction for the bar while the label shows the value's full string; a
        // null level falls back to 4 for both.
        if (mJob.getStarLevel() != null) {
            ratingbar.setRating(mJob.getStarLevel().intValue());
            levelTv.setText("" + mJob.getStarLevel());
        } else {
            ratingbar.setRating(4);
            levelTv.setText("4");
        }

        // Each "<br/>" is turned into a line break; a null text becomes an empty string.
        // Requirements below are handled the same way.
        responsibilityTv.setText(mJob.getResponsibility() != null ? mJob.getResponsibility().replace("<br/>", "\n") : "");

        requirementsTv.setText(mJob.getRequirements() != null ? mJob.getRequirements().replace("<br/>", "\n") : "");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_layout:
                // The login state is checked on each tap, so logging in elsewhere takes effect
                // without reopening this screen.
                if (PropertyPersistanceUtil.getIsLogined()) {
                    MessageUtil.getInstance().showPhoneCall(JobDetailActivity.this, mJob.getTelephone());
                } else {
                    AppActivityUtil.startActivityLogin(JobDetailActivity.this, false);
                }

                break;
            case R.id.vendor_layout:
                // The vendor screen receives only address, name, star level, distance and vendor
                // id copied from the Job.
                JobVendor jobVendor = new JobVendor();
                jobVendor.setAddress(mJob.getAddress());
                jobVendor.setName(mJob.getVendorName());
                jobVendor.setStarLevel(mJob.getStarLevel());
                jobVendor.setDistance(mJob.getDistance());
                jobVendor.setVendorId(mJob.getVendorId());
                AppActivityUtil.startActivityJobVendorDetail(JobDetailActivity.this, jobVendor);
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_job_detail;
    }

    /**
     * Returns no presenter; this screen is filled only from the Intent's Job.
     */
    @Override
    public JobPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {}

    /**
     * Refresh requests are ignored because the data comes from the Intent and not from a request.
     */
    @Override
    public void requestRefresh(boolean isPullToRefresh) {}

}
