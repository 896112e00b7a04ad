/*
 * Holds a two-page job screen. Page 0 lists vendors through JobVendorFragment, and page 1 lists
 * all jobs through JobFragment with vendor id 0. Two title text views act as tabs: a tap moves the
 * pager, and each page change recolours the titles to mark the current page. The search bar opens
 * SearchJobActivity. initData builds the pages first and then attaches the click listeners.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.SearchJobActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.MyPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class JobTabFragment extends BaseImmersionBarRefreshFragment<CommentPresenter> implements View.OnClickListener,d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.vender_tv)
    TextView venderTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.toolbar_slide_up_layout)
    AutoLinearLayout searchLayout;

    private b_2 mRxPermissions;
    private MyPagerAdapter mAdapter;
    /**
     * Page list given to the pager adapter; each index equals its page position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager vp;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_job_tablayout, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initView();

        initListener();
    }

    private void initListener() {
        jobTv.setOnClickListener(this);
        venderTv.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    /**
     * Resets both titles to text_black1, then colours the selected one. For example, position 1
     * gives jobTv group_tab_color and leaves venderTv black. Any other position leaves both black.
     */
    private void setTitleTextColor(int position){

        venderTv.setTextColor(this.getActivity().getResources().getColor(R.color.text_black1));
        jobTv.setTextColor(this.getActivity().getResources().getColor(R.color.text_black1));

        switch (position){
            case 0:
                venderTv.setTextColor(this.getActivity().getResources().getColor(R.color.group_tab_color));

                break;
            case 1:
                jobTv.setTextColor(this.getActivity().getResources().getColor(R.color.group_tab_color));
                break;
            default:
                break;
        }
    }

    /**
     * This no-argument initView is separate from the layout-inflating override above; initData
     * calls it.
     */
    protected void initView() {
        // Clearing first keeps the list at two pages if this runs again.
        mFragments.clear();
        mFragments.add(JobVendorFragment.newInstance(AppParamConst.NOTICE_TYPE.NOTICE.ordinal()));
        mFragments.add(JobFragment.newInstance(0));
        // The pager is looked up in the activity's decor view, not in this fragment's root, so
        // job_vp must be in the activity window by the time initData runs.
        vp = (ViewPager) ViewFindUtils.find(this.getActivity().getWindow().getDecorView(),R.id.job_vp);
        // With two pages, a limit of 2 keeps both page fragments alive, so switching tabs does not
        // rebuild either list.
        vp.setOffscreenPageLimit(2);
        // The adapter uses this fragment's child fragment manager, so the page fragments belong to
        // this fragment rather than to the activity.
        mAdapter = new MyPagerAdapter(this.getChildFragmentManager(),mFragments);
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);

        // Titles are recoloured only from here, when a page becomes selected.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                JobTabFragment.this.setTitleTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Title taps use the same page indexes set up in initView: vender_tv goes to 0 and job_tv
        // to 1.
        switch (view.getId()) {
            case R.id.vender_tv:
                vp.setCurrentItem(0);
                break;
            case R.id.job_tv:
                vp.setCurrentItem(1);
                break;
            case R.id.toolbar_slide_up_layout:
                AppActivityUtil.startActivity(getActivity(), SearchJobActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The bar settings are applied using the bound id_common_view.
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public CommentPresenter obtainPresenter() {
        // mRxPermissions is created here and handed to CommentPresenter.
        mRxPermissions = new b_2(getActivity());
       return new CommentPresenter(a_2.a(getActivity()), mRxPermissions);
    }

    /**
     * setData and requestRefresh do nothing for this container.
     */
    public void setData(Object data) {
        return ;
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs before the switch for every message.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                Object data = message.f;
                break;
            default:
                break;
        }
    }

    @Override
    public void requestRefresh(boolean refresh) {

    }
}
