/*
 * Shows a messages screen with two tabs, each holding a NoticeListFragment for one notice type
 * inside a NoScrollViewPager. initData sets the toolbar title and then builds the pager. The
 * fragments and titles go to a TabPointPagerAdapter, the TabLayout is linked to the pager, and
 * each existing tab then gets a custom view from the adapter. Presenter replies are passed only to
 * the base class's default handler.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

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
import com.ixdevo.app.youde.mvp.ui.fragment.NoticeListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.NoScrollViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 系统消息页面
 */
public class NoticeActivity extends BaseImmersionBarActivity<NormalPresenter> implements b_2, d_2 {

    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private TabPointPagerAdapter mAdapter;
    private Context mContext = this;
    /**
     * Filled in initView in the same order as mTitles: index 0 is the notice list and index 1 the
     * card-coupon list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "通知提醒", "卡券消息"
    };

    @BindView(R.id.id_common_view)
    View view;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initToolbar();
        initView();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(
                ModelUtil.getCategoryData(), mToolbar);

        mToolBarView.setTitle("消息");
    }

    protected void initView() {
        // The enum's ordinal is used as the fragment type, so reordering NOTICE_TYPE changes which
        // list each tab shows.
        mFragments.add(NoticeListFragment.newInstance(AppParamConst.NOTICE_TYPE.NOTICE.ordinal()));
        mFragments.add(NoticeListFragment.newInstance(AppParamConst.NOTICE_TYPE.TICKET.ordinal()));

        View decorView = getWindow().getDecorView();
        // The pager and tab layout are looked up by id in the decor view rather than bound by
        // annotation.
        NoScrollViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
        TabLayout tl = ViewFindUtils.find(decorView, R.id.tl);

        // A limit equal to the page count (2) keeps both fragments alive when the user switches
        // between the two tabs.
        vp.setOffscreenPageLimit(mTitles.length);
        // 先构造
        mAdapter = new TabPointPagerAdapter(this, vp, tl, getSupportFragmentManager(), mTitles, mFragments);

        vp.setAdapter(mAdapter);
        tl.setupWithViewPager(vp);

        // 再添加自定义Tab布局，这样顺序不能颠倒
        for (int i = 0; i < tl.getTabCount(); i++) {
            // getTabAt can return null; such a tab keeps its default view.
            TabLayout.Tab tabAt = tl.getTabAt(i);
            if (tabAt != null)
                tabAt.setCustomView(mAdapter.getTabView(i));
        }
        // Starts on the first tab, and the adapter resets the tab text for position 0 to match.
        vp.setCurrentItem(0);
        mAdapter.resetTabTextView(0);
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
    public void onTabSelect(int position) {
        // Shows a short toast with the selected position; onTabReselect does the same for
        // reselection.
        Toast.makeText(mContext, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(mContext, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f).a(true).a();
    }

    @Override
    public NormalPresenter obtainPresenter() {
        // The presenter is built only from the component from a_2.a; unlike the login screen, no
        // permissions helper is passed.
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
    public void handleMessage(Message msg) {
        // All replies go through handleMessageDefault; the switch adds no cases of its own.
        handleMessageDefault(msg);
        switch (msg.a) {
        }
    }
}
