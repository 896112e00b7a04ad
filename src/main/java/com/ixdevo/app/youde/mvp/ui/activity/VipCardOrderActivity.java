/*
 * Lists member card orders in four tabs, one OrderListFragment per title, all using the VIP card
 * order type and differing only in their status filter. initData sets up the toolbar, then builds
 * the fragments, pager and tabs through TabPointPagerAdapter, which supplies the custom tab views
 * and the selected-tab text state. Unlike the consumption-detail screen, it reads no intent extras
 * and uses the activity_tablayout_shape layout. Presenter messages get only the base class's
 * default handling.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TabPointPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.OrderListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.NoScrollViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

public class VipCardOrderActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, b_2, d_2 {
    private Context mContext = this;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab order matters: each title's index becomes the status filter passed to its fragment, and
     * index 0 means no filter.
     */
    private final String[] mTitles = {
            "全部", "待付款", "已付款", "已取消"
    };
    private TabPointPagerAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        setListener();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("会员卡订单");
    }

    protected void initView() {
        for (int i = 0; i < mTitles.length; i++) {
            String title = mTitles[i];
            // Index 0 passes null, so the first tab is unfiltered; every other tab passes its own
            // index, so the fourth title gets 3.
            mFragments.add(OrderListFragment.newInstance(AppParamConst.ORDER_TYPE.VIPCARD, i == 0 ? null : i));
        }
        View decorView = getWindow().getDecorView();
        NoScrollViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
        TabLayout tl = ViewFindUtils.find(decorView, R.id.tl);
        /** 与ViewPager联动*/
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new TabPointPagerAdapter(this, vp, tl, getSupportFragmentManager(), mTitles, mFragments);
        vp.setAdapter(mAdapter);
        // The tabs exist only after setupWithViewPager, so the custom views from the adapter are
        // attached in the loop that follows; null tabs are skipped.
        tl.setupWithViewPager(vp);
        for (int i = 0; i < tl.getTabCount(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }
        // The same index goes to setCurrentItem and resetTabTextView so that the first tab is both
        // shown and styled as selected.
        vp.setCurrentItem(0);
        mAdapter.resetTabTextView(0);
    }

    protected void setListener() {

    }

    @Override
    public void onTabSelect(int position) {
        Toast.makeText(mContext, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(mContext, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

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
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)//解决状态栏和布局重叠问题
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // This layout must provide the vp and tl ids used in initView, along with id_common_view
        // and id_toolbar for the binding class.
        return R.layout.activity_tablayout_shape;
    }

    @Override
    public NormalPresenter obtainPresenter() {
        return new NormalPresenter(a_2.a(this));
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
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only the base default handling applies; no screen-specific message codes are handled.
        handleMessageDefault(message);
        switch (message.a) {
        }
    }
}
