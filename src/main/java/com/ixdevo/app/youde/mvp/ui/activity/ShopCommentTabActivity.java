/*
 * Shows a shop's reviews split across tabs, one CommentListFragment per COMMENT_TYPE constant.
 * Each fragment gets the shop id from the info_id extra and the constant's ordinal. initData reads
 * the id before initView, because the fragments are created with it. initView wires a
 * NoScrollViewPager and TabLayout through TabPointPagerAdapter, gives each tab a custom view from
 * that adapter, and opens on the first tab.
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
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TabPointPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.CommentListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.NoScrollViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ShopCommentTabActivity extends BaseImmersionBarActivity<NormalPresenter> implements b_2, d_2 {
    private Context mContext = this;

    private TabPointPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Four tab labels, handed to the pager adapter with mFragments and read by position.
     */
    private final String[] mTitles = {"全部", "最新", "晒图", "低分"};
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;

    /**
     * 0 when the info_id extra is missing; every tab fragment receives this same value.
     */
    public Integer mShopId = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initToolbar();
        initView();
    }

    protected void initParams() {
        mShopId = IntentUtil.getIntentInteger(getIntent(), "info_id", 0);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("店铺评价");
    }

    protected void initView() {
        for (AppParamConst.COMMENT_TYPE type : AppParamConst.COMMENT_TYPE.values()) {
            // The ordinal is the type number each fragment gets, so the first constant yields 0
            // and the second yields 1.
            mFragments.add(CommentListFragment.newInstance(mShopId, type.ordinal()));
        }

        View decorView = getWindow().getDecorView();
        NoScrollViewPager vp = (NoScrollViewPager) ViewFindUtils.find(decorView, R.id.vp);
        TabLayout tabLayout = (TabLayout) ViewFindUtils.find(decorView, R.id.tl);

        // A limit equal to the title count, 4, keeps every created page alive instead of
        // rebuilding its fragment when it scrolls off screen.
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new TabPointPagerAdapter(this, vp, tabLayout, getSupportFragmentManager(), mTitles, mFragments);

        vp.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(vp);

        // 每个标签使用自定义视图
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt can return null, so a tab without one is left with its default view.
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }

        // Page 0 is selected and its tab text styled explicitly, so the first tab looks selected
        // from the start.
        vp.setCurrentItem(0);
        mAdapter.resetTabTextView(0);
    }

    @Override
    public void onTabSelect(int position) {
        Toast.makeText(mContext, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(mContext, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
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
        handleMessageDefault(message);
        switch (message.a) {
        }
    }

    /**
     * Serves pages by position straight from mFragments and mTitles. The count comes from the
     * fragment list, so each fragment position needs a matching title.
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
    }
}
