/*
 * Shows the user's vouchers on three tabs, each a MyTicketListFragment given a comma-separated
 * status string. initData sets up the toolbar, which also gets a right-side image whose clicks
 * come back to onClick. initView then builds the pages and tabs. Tapping the right image opens the
 * consumption detail screen; other click ids do nothing. Presenter, loading and message handling
 * match the order list screen.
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

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TabPointPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.MyTicketListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.NoScrollViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class MyTicketActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View               view;
    @BindView(R.id.id_toolbar)
    Toolbar            mToolbar;

    private Context              mContext    = this;
    private ToolBarTitleView     mToolBarView;
    private ArrayList<Fragment>  mFragments  = new ArrayList<>();
    private TabPointPagerAdapter mAdapter;
    private final String[]       mTitles     = {"待使用", "已使用", "已过期"};

    protected void initView() {
        // The status strings per tab are "1,5" for the first page, "2" for the second and "3,4"
        // for the third. Their order must match mTitles.
        mFragments.add(MyTicketListFragment.newInstance("1,5"));
        mFragments.add(MyTicketListFragment.newInstance("2"));
        mFragments.add(MyTicketListFragment.newInstance("3,4"));

        View                decorView = getWindow().getDecorView();
        @IdRes int          vp_id     = R.id.vp;
        // Views are found in the decor view, so the layout must provide R.id.vp and R.id.tl of
        // these types.
        NoScrollViewPager   vp        = (NoScrollViewPager) ViewFindUtils.find(decorView, vp_id);
        @IdRes int          tl_id     = R.id.tl;
        TabLayout           tl        = (TabLayout) ViewFindUtils.find(decorView, tl_id);
        // The limit is 3, the tab count, so all voucher pages stay alive once created.
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new TabPointPagerAdapter(this,vp,tl,getSupportFragmentManager(),mTitles,mFragments);
        vp.setAdapter(mAdapter);
        // After linking, each non-null tab gets the adapter's custom view for its index.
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
        // Starts on the first page, with the tab text styling reset for the same index.
        vp.setCurrentItem(0);
        mAdapter.resetTabTextView(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("我的代金券");
        // Registers this activity as the click listener. onClick recognises the image by
        // R.id.id_toolbar_rightimage.
        mToolBarView.setRightImage(R.mipmap.ico_my_ticket_order,this);
    }

    @Override
    public NormalPresenter obtainPresenter() {
        return new NormalPresenter(a_2.a(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_toolbar_rightimage :
                // Opens the detail screen with null as the extra argument.
                AppActivityUtil.startActivityTicketConsumptionDetail(this, null);
                break;
            default:break;
        }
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
        handleMessageDefault(message);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base bar set-up runs first, then the chain is applied with the bound view.
        mImmersionBar.a(view).a(true,0.2f).a(true).a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Shares the shape tab layout with the order list, so it must hold R.id.vp and R.id.tl.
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
