/*
 * Shows the user's orders on five tabbed pages under a toolbar. Each page is an OrderListFragment
 * with the same order type and a different status argument. initData sets up the toolbar, builds
 * fragments and tabs in initView, then calls setListener. Pages and titles share index order, and
 * the pager keeps all five pages alive. Loading and errors are shown through LoadingView and
 * ToastUtil, and messages get only the default handling.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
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

public class MyOrderListActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, b_2, d_2{
    @BindView(R.id.id_common_view)
    View               view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    private Context                      mContext    = this;
    private ToolBarTitleView             mToolBarView;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TabPointPagerAdapter mAdapter;
    /**
     * The spaces are part of the label text. The array length (5) drives the fragment count and
     * the offscreen limit.
     */
    private final String[] mTitles = {"    全部    ","  待付款  ","  已付款  ","  已取消  ","退款/售后"};

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        setListener();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("全部订单");
    }

    protected void initView() {
        // With five titles the loop runs for i = 0, 1, 2, 3 and then 4, which becomes 5. The
        // fragments get statuses null, 1, 2, 3 and 5, so the list ends with exactly five entries
        // matching the titles.
        for (int i = 0; i < mTitles.length; i++) {
            String ii = mTitles[i];
            // the last tab uses status 5 instead of its index; this also ends the loop
            if (i == mTitles.length - 1) {
                i = mTitles.length;
            }
            // Index 0 passes null rather than 0; every other index passes i boxed as an Integer.
            mFragments.add(OrderListFragment.newInstance(AppParamConst.ORDER_TYPE.ALL, i == 0 ? null : Integer.valueOf(i)));
        }
        View decorView = getWindow().getDecorView();
        @IdRes int vp_id = R.id.vp;
        // The layout from initView(Bundle) must hold R.id.vp and R.id.tl of these types, or the
        // casts fail.
        NoScrollViewPager vp = (NoScrollViewPager)ViewFindUtils.find(decorView, vp_id);
        @IdRes int tl_id = R.id.tl;
        TabLayout tl = (TabLayout)ViewFindUtils.find(decorView, tl_id);
        // The limit is 5, the tab count, so every order page stays alive after first display.
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new TabPointPagerAdapter(this,vp,tl,getSupportFragmentManager(),mTitles,mFragments);
        vp.setAdapter(mAdapter);
        // Once linked, each tab gets the adapter's custom view for its index; null tabs are
        // skipped.
        tl.setupWithViewPager(vp);
        for (int i = 0; i < tl.getTabCount(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);

            if (tab !=null){
                //create custom view
                View tabCustomView = mAdapter.getTabView(i);
                //set custom view
                tab.setCustomView(tabCustomView);
            }
        }
        // Opens on the first page and syncs the tab text styling to that same index.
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

    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true,0.2f).a(true).a();
    }

    @Override
    public NormalPresenter obtainPresenter() {
        // The presenter is built from this activity alone, with no permissions helper.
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
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only the default handling runs; no message code is treated specially here.
        handleMessageDefault(message);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Uses the shape variant of the tab layout, which must still contain R.id.vp and R.id.tl.
        return R.layout.activity_tablayout_shape;
    }


    /* 定义一个适配器 */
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
