/*
 * Shows the user's point totals in a header above one of two bodies: a PointTickerFragment in a
 * frame layout, or a pager of three PointListFragments, one per entry of mTitles. The headers call
 * setIsShowLinstener to swap between the bodies, and the pager pages are built on first use. A
 * refresh, at start-up or after a pull, asks the PointPresenter for the stored user's points. The
 * reply reaches handleMessage under case 30, where both headers take the new CorePoint and the
 * visible body is then refreshed in turn. A second copy of the header, pointTopHeaderView, is
 * shown whenever the scroll view is scrolled away from its top.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.a.a.b_2;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.CorePoint;
import com.ixdevo.app.youde.mvp.presenter.PointPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.PotinListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.PointListFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.PointTickerFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.IntegralUseRulePop;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.PointHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * @Description: 积分明细Activity
 */
public class PointListActivity extends BaseImmersionBarRefreshListActivity<PointPresenter>  implements CustomScrollView.OnScrollListener, PointHeaderView.setIsShowLinstener , d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Pinned copy of pointHeaderView; the code gives both the same point data, pager and show
     * flag.
     */
    @BindView(R.id.point_top_headerview)
    PointHeaderView pointTopHeaderView;
    @BindView(R.id.point_headerview)
    PointHeaderView pointHeaderView;
    @BindView(R.id.view_hover)
    CustomScrollView customScrollView;
    @BindView(R.id.id_frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.vp)
    CustomViewPager vp;

    /**
     * Latest totals from the presenter; null until the first case 30 reply, and setCorePoint does
     * nothing while it is null.
     */
    CorePoint corePoint;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;
    private final String[] mTitles = {"全部", "收入","支出"};
    private MyPagerAdapter pagerAdapter;
    /**
     * Index of the selected pager page, used by handleMessage to pick which list to refresh.
     */
    private int currFragment = 0; //当前选中Fragment
    PointTickerFragment pointTickerFragment;
    /**
     * True while the ticker fragment in the frame layout is shown, false while the pager is shown;
     * decides which child handleMessage refreshes.
     */
    private boolean isPointFragment = true;
    FragmentManager fm;
    FragmentTransaction ft;
    Fragment mCurrentFragment;
    /**
     * Pager pages in mTitles order, filled once by initTab; index 2 is the page setCorePoint
     * reloads.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public void initData(Bundle savedInstanceState) {
        // The refresh layout is looked up by id here, before initRefreshViews and initView use
        // mRefreshLayout.
        mLoadMoreLayoutRes = 0;
        mRefreshLayout = (TwinklingRefreshLayout) ViewFindUtils.find(this, R.id.id_common_refreshlayout);
        initRefreshViews();
        initLoadMoreFooterViews();
        initToolbar();
        initView();
        setListener();
        // Loads the totals at once; the children are refreshed only after the reply arrives.
        requestRefresh(true);
    }

    /**
     * Applies a spend of point locally, e.g. used 10 and remaining 90 with point 5 become used 15
     * and remaining 85. Both headers redraw, then the third pager page reloads if it exists.
     */
    public void setCorePoint(Integer point){
        if(corePoint != null) {
            Float usePoint = corePoint.getUsed_point();
            Float remainPoint = corePoint.getRemaind_point();
            corePoint.setUsed_point(usePoint + point);
            corePoint.setRemaind_point(remainPoint - point);
            pointHeaderView.setPointData(corePoint);
            pointTopHeaderView.setPointData(corePoint);

            // mFragments is empty until initTab runs, so the reload is skipped before the pager
            // has ever been shown.
            if(mFragments != null && mFragments.size() >= 3)
            {
                ((PointListFragment)mFragments.get(2)).requestRefresh(true);
            }
        }
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("积分明细");
        mToolBarView.setRightImage(R.mipmap.ico_ticket_use_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // A new rule popup is made on every tap and shown anchored to the toolbar
                    // title.
                    final IntegralUseRulePop useRulePop = new IntegralUseRulePop(PointListActivity.this);
                    useRulePop.showAtBottom(mToolBarView.getmToolbarTitle());
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_point;
    }

    protected void initView() {
        // Starts on the ticker fragment, added under tag "fragment1", with the pager hidden below.
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        pointTickerFragment  =  PointTickerFragment.newInstance();
        ft.add(R.id.id_frame_layout, pointTickerFragment, "fragment1").commit();
        switchFragment("fragment1","fragment2");

        vp.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);

        // A pull waits 500 ms before the request is sent.
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestRefresh(true);
                    }
                }, 500);
            }

            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                // Hides the pinned header as soon as a pull begins, so only one header shows
                // during the pull.
                pointTopHeaderView.setVisibility(View.GONE);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }
        });


    }

    private void initTab() {
        // Returns after the first build, so repeated switches to the pager add no duplicate pages.
        if (mFragments != null && mFragments.size() > 0) {
            return;
        }

        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(PointListFragment.newInstance(i));
        }

        // The limit equals the page count, so all three pages stay alive and keep their views
        // while not selected.
        vp.setOffscreenPageLimit(mTitles.length);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        // Both headers are tied to the same pager.
        pointTopHeaderView.setViewPager(vp);
        pointHeaderView.setViewPager(vp);

        pointTopHeaderView.setVisibility(View.GONE);
        vp.setCurrentItem(0);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page starts with the scroll view stopped and back at the
                // top.
                customScrollView.fling(0);
                customScrollView.smoothScrollTo(0, 0);
                currFragment = position;
                vp.setCurrentItem(currFragment);
                // The selected index goes to resetHeight, as index 0 does once setup ends below.
                vp.resetHeight(currFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.resetHeight(0);

    }

    private void setListener() {
        customScrollView.setOnScrollListener(this);
        pointHeaderView.setSetIsShowLinstener(this);
        pointTopHeaderView.setSetIsShowLinstener(this);
    }

    /**
     * When to is already mCurrentFragment nothing happens; otherwise from is hidden and to is
     * shown, or added to the frame layout first if it is not yet added.
     */
    public void switchFragment(String from, String to) {
        Fragment fragment1 = fm.findFragmentByTag(from);
        Fragment fragment2 = fm.findFragmentByTag(to);


        if(mCurrentFragment != fragment2)
        {
            mCurrentFragment = fragment2;
            FragmentTransaction transaction = fm.beginTransaction();
            if(!fragment2.isAdded())
            {
                transaction.hide(fragment1).add(R.id.id_frame_layout, fragment2).commit();
            }else
            {
                transaction.hide(fragment1).show(fragment2) .commit();

            }
        }


    }

    /**
     * The pages are the pre-built fragments; instantiateItem puts the fragment the pager really
     * shows back in mFragments. The count follows mFragments while titles come from mTitles, so
     * both must have the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a rebuild the pager shows the restored fragment of that page, not getItem's,
            // so later refreshes must reach that one.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, f);
            return f;
        }

    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // Requests the totals for the user id held by PropertyPersistanceUtil.
        mPresenter.requestMyPoint(Message.a(PointListActivity.this, new Object[]{isRefresh}), PropertyPersistanceUtil.getUid());
    }

    @Override
    public PointPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new PotinListAdapter(new ArrayList<>());
        return new PointPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                if (message.f != null) {
                    corePoint = (CorePoint) message.f;
                    if (corePoint != null) {
                        pointTopHeaderView.setPointData(corePoint);
                        pointHeaderView.setPointData(corePoint);
                    }
                    // Refreshes whichever body is visible: the ticker fragment, or the pager page
                    // at currFragment.
                    if(isPointFragment)
                    {
                        pointTickerFragment.requestRefresh(true);
                    }else
                    {
                        ((PointListFragment)mFragments.get(currFragment)).requestRefresh(true);
                    }
                }
                break;
        }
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
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }


        @Override
        public void onScroll(int scrollY) {
            Log.e("scrollY", "" + scrollY);
            // Any offset from the top, even 1 px, shows the pinned header; only 0 hides it.
            if (scrollY >= 1){
                pointTopHeaderView.setVisibility(View.VISIBLE);
            } else {
                pointTopHeaderView.setVisibility(View.GONE);
            }
        }

        //显示ViewPager
        public void setIsShowLinstener(boolean isShowPoint){
            // Called by either header: true shows the pager and builds its pages, false returns to
            // the ticker frame.
            if(isShowPoint){
                vp.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                isPointFragment = false;
                initTab();
                // Registers each page's view with its position on the pager; this relies on
                // initTab having run just above.
                for(int i = 0;i < mFragments.size();i++)
                {
                    vp.setObjectForPosition(mFragments.get(i).getView(),i);
                }
            }else{
                vp.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                isPointFragment = true;
            }
            // Both headers get the same flag so they stay in step.
            pointTopHeaderView.setIsShowPoint(isShowPoint);
            pointHeaderView.setIsShowPoint(isShowPoint);
            // 100 ms after the switch the scroll view is stopped and scrolled to the top, so the
            // new body starts at its beginning.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    customScrollView.fling(0);
                    customScrollView.smoothScrollTo(0, 0);
                }
            }, 100);

        }

}
