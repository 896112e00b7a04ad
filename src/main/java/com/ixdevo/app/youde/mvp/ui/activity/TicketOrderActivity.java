/*
 * Shows voucher orders in a pager of five OrderListFragment pages, one per status filter, with a
 * custom tab strip above it. initData builds the toolbar, then initView creates the fragments and
 * hands the pager, tab layout, titles and fragments to TabPointPagerAdapter, which also supplies
 * each tab's custom view. The presenter is a NormalPresenter; loading and errors go to the shared
 * loading view and an error toast.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class TicketOrderActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, b_2, d_2 {

    /**
     * Context used for the tab callback toasts.
     */
    private Context mContext = this;

    private TabPointPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab order matches the filters passed in initView: the first tab has no status filter, the
     * next three use 1 to 3, and the last uses 5.
     */
    private final String[] mTitles = {
            "全部", "待付款", "已付款", "已取消", "退款/售后"
    };

    @BindView(R.id.id_common_view)
    View view;

    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    /**
     * 获取布局文件
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tablayout_shape;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        initView();
        setListener();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("代金券订单");
    }

    protected void initView () {

        for (int i=0;i<mTitles.length;i++) {
            // The title is read before the counter can be rewritten, so the fifth tab still gets
            // its own title.
            String title = mTitles[i];
            // 第五个标签对应的订单状态为 5
            if (4 == i) {
                // Rewriting the counter also ends the loop: after this pass i++ gives 6, which is
                // past the five titles.
                i = 5;
            }
            // The first tab passes null, so that page gets no status filter.
            mFragments.add(OrderListFragment.newInstance(AppParamConst.ORDER_TYPE.TICKET,i==0?null:i));
        }

        final View decorView = getWindow().getDecorView();
        NoScrollViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
        TabLayout tabLayout = ViewFindUtils.find(decorView, R.id.tl);
        // A limit equal to the tab count keeps all five pages alive instead of recreating them on
        // swipes.
        vp.setOffscreenPageLimit(mTitles.length);

        mAdapter = new TabPointPagerAdapter(this, vp, tabLayout, getSupportFragmentManager(), mTitles, mFragments);
        vp.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(vp);
        // The custom views are set after setupWithViewPager, because that call creates the tabs
        // being customised.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = null;
            tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }
        vp.setCurrentItem(0);
        // The adapter's text styling for tab 0 is applied so it matches the page shown first.
        mAdapter.resetTabTextView(0);
    }

    protected void setListener() {
    }

    @Override
    public void onTabSelect(int position) {
        // Shows the selected position in a short toast.
        Toast.makeText(mContext, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(mContext, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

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

    /**
     * Pager adapter backed directly by mFragments and mTitles; positions index both lists
     * together.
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
        // Only closes the loading dialog; this screen has no refresh state to stop.
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
    }
}
