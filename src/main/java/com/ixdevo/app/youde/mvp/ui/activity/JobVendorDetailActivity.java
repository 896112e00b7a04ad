/*
 * Shows one job vendor: a header with icon, name, star rating, address and distance, above a
 * two-page ViewPager holding the vendor's job list and its detail text. The vendor arrives as a
 * serializable intent extra, is drawn at once, and is then requested again through the presenter.
 * handleMessage swaps in the returned vendor and redraws both the header and the detail page. The
 * tab labels and the pager stay in sync both ways: tapping a label moves the pager, and a page
 * change recolours the labels.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.presenter.JobPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.MyPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.JobDetailFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.JobFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class JobVendorDetailActivity extends BaseImmersionBarActivity<JobPresenter> implements View.OnClickListener, d_2 {

    private Context mContext = this;

    private ToolBarTitleView mToolBarView;
    private MyPagerAdapter mAdapter;
    /**
     * Created in obtainPresenter and passed to the presenter's constructor, so it exists before
     * any presenter call.
     */
    private b_2 mRxPermissions;
    /**
     * Set from the intent in initParams and replaced by the returned vendor in handleMessage; the
     * header, the phone button and both fragments read from it.
     */
    private JobVendor mJobVendor;

    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;


    /**
     * Page order is fixed: index 0 is the job list and index 1 the detail fragment, which
     * handleMessage casts by that index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Only the array length is read here, to size the pager's offscreen limit.
     */
    private final String[] mTitles = {"热招职位", "商家信息"};


    @BindView(R.id.iv_vendor_icon)
    RoundImageView vendorIconIv;
    @BindView(R.id.tv_vendor_name)
    TextView vendorNameTv;
    @BindView(R.id.ratingbar)
    MyBaseRatingBar ratingbar;
    @BindView(R.id.tv_level)
    TextView levelTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.iv_phone)
    ImageView phoneIv;

    @BindView(R.id.vender_detail_tv)
    TextView venderTv;
    @BindView(R.id.job_tv)
    TextView jobTv;

    private ViewPager vp;



    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initParams must run first because every later step reads mJobVendor, and
        // initView must build the fragments before the reply to requestVendorDetail reaches
        // handleMessage, which reads the second fragment.
        initToolbar();
        initParams();
        initView();
        setVendorData();
        initLien();
        requestVendorDetail();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("商家详情");
    }

    private void initParams() {
        // Returns null when the extra is missing, in which case setVendorData leaves the header
        // unfilled.
        mJobVendor = (JobVendor)getIntent().getSerializableExtra("info_entity");
    }



    private void setTitleTextColor(int index) {
        // Both labels are reset to the normal colour first so only the selected one keeps the
        // highlight; an index other than 0 or 1 leaves both normal.
        venderTv.setTextColor(this.getResources().getColor(R.color.text_black1));
        jobTv.setTextColor(this.getResources().getColor(R.color.text_black1));

        // Index 0 highlights the jobs label and 1 the vendor label, matching the fragment order in
        // mFragments.
        switch (index) {
            case 0:
                jobTv.setTextColor(this.getResources().getColor(R.color.group_tab_color));
                break;
            case 1:
                venderTv.setTextColor(this.getResources().getColor(R.color.group_tab_color));
                break;
        }
    }

    private void initLien() {
        phoneIv.setOnClickListener(this);
        venderTv.setOnClickListener(this);
        jobTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // Calling the vendor needs a logged-in user; otherwise the login screen opens
                // instead of the call being handed to MessageUtil.
                if (PropertyPersistanceUtil.getIsLogined()) {
                    MessageUtil.getInstance().showPhoneCall(this, mJobVendor.getTelephone());
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.vender_detail_tv:
                // The labels only move the pager; recolouring happens in onPageSelected, so taps
                // and swipes share one path.
                vp.setCurrentItem(1);
                break;
            case R.id.job_tv:
                vp.setCurrentItem(0);
                break;
        }
    }

    private void setVendorData() {
        // Guards against a missing intent extra; handleMessage later calls this again with a
        // non-null vendor.
        if (mJobVendor == null) {
            return;
        }
        GlideUtil.load(this, vendorIconIv, mJobVendor.getIcon(), R.mipmap.ico_error);
        vendorNameTv.setText(mJobVendor.getName() != null ? mJobVendor.getName() : "");
        // Without a star level the header falls back to four stars; with one, e.g. 3, the bar
        // shows 3 and the label reads "3.0".
        if (mJobVendor.getStarLevel() != null) {
            ratingbar.setRating(mJobVendor.getStarLevel().intValue());
            levelTv.setText(mJobVendor.getStarLevel() + ".0");
        } else {
            ratingbar.setRating(4.0f);
            levelTv.setText("4.0");
        }

        // Distances up to 1 km are shown in metres
        Object distanceObj = null;
        // The distance is in kilometres: 0.35 becomes 350 and gets "m", while 2.5 stays as 2.5 and
        // gets "km", both rounded to two places by NumberUtil.round.
        if (mJobVendor.getDistance() <= 1) {
            distanceObj = NumberUtil.round(mJobVendor.getDistance() * 1000, 2);
            distanceObj = distanceObj + "m";
        } else {
            distanceObj = NumberUtil.round(mJobVendor.getDistance(), 2);
            distanceObj = distanceObj + "km";
        }
        // Address and distance share one line, separated by " | ".
        addressTv.setText(mJobVendor.getAddress() + " | " + distanceObj);
    }



    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource to the base class; the no-argument initView below is a
        // separate overload called from initData.
        return R.layout.activity_job_detail_tablayout;
    }

    protected void initView() {
        // The job list is keyed by vendor id, and the detail page starts from the intent's detail
        // text until handleMessage replaces it.
        mFragments.add(JobFragment.newInstance(mJobVendor.getVendorId()));
        mFragments.add(JobDetailFragment.newInstance(mJobVendor.getDetail()));

        // The pager is looked up by hand rather than bound with the annotated views.
        vp = ViewFindUtils.find(getWindow().getDecorView(),  R.id.vp);
        // A limit of 2, the title count, keeps both pages alive, so the detail fragment survives
        // while the job list is shown.
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(mAdapter);
        // The listener is attached after this call, so setTitleTextColor does not run for the
        // first page and the initial label colours come from the layout.
        vp.setCurrentItem(0);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTitleTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    private void requestVendorDetail() {
        // The reply arrives through handleMessage.
        mPresenter.requestVendorDetail(Message.a(this, new Object[]{true}), mJobVendor.getVendorId());
    }


    @Override
    public JobPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new JobPresenter(a_2.a(this), mRxPermissions);
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }


    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }


    @Override
    public void showMessage(String message) {
        // Every message from the presenter is shown as an error toast.
        ToastUtil.error(this, message);
    }


    @Override
    public void handleMessage(Message msg) {
        // Default handling runs for every message before the case below is checked.
        handleMessageDefault(msg);
        switch (msg.a) {
            // This case carries a JobVendor that replaces the one from the intent, redraws the
            // header and hands its detail to the info tab. A null payload keeps the current data.
            case 30:
                if (msg.f != null) {
                    mJobVendor = (JobVendor)msg.f;
                    setVendorData();
                    ((JobDetailFragment) mFragments.get(1)).setData(mJobVendor.getDetail());
                }
                break;
            default:
        }
    }


}
