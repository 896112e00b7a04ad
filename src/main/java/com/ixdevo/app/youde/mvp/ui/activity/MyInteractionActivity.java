/*
 * Shows the user's interaction lists as two swipeable pages under a titled toolbar: one page of
 * followed accounts and one of fans. initData sets up the toolbar first, then initView builds the
 * two fragments in the same order as mTitles. initView then finds the pager and tab strip in the
 * window's decor view and links them through TabPointPagerAdapter. The presenter is built together
 * with a permissions helper, and requestReviewCount sends requests through it. Loading and error
 * feedback go through LoadingView and ToastUtil, and every message first gets the default
 * handling.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TabPointPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.MyInteractionFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.NoScrollViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class MyInteractionActivity extends BaseImmersionBarActivity<CommentPresenter> implements b_2, d_2 {
    @BindView(R.id.id_common_view)
    View               view;
    @BindView(R.id.id_toolbar)
    Toolbar            mToolbar;
    SlidingTabLayout   tabLayout;

    private com.a.a.b_2           mRxPermissions;
    private Context                      mContext        = this;
    private ToolBarTitleView             mToolBarView;
    /**
     * Page fragments in tab order. Index i pairs with mTitles[i], so the list and the titles must
     * keep the same length and order.
     */
    private ArrayList<Fragment> mFragments     = new ArrayList<>();
    private TabPointPagerAdapter mAdapter;
    /**
     * Tab labels. The array length (2) also sets the pager's offscreen limit in initView.
     */
    private final String[] mTitles = {"已关注", "优得粉"};

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("我的互动");
    }

    protected void initView() {
        // The follow page is added first and the fans page second, matching the two titles.
        mFragments.add(MyInteractionFragment.newInstance(AppParamConst.INTERACTION_TYPE.FOLLOW));
        mFragments.add(MyInteractionFragment.newInstance(AppParamConst.INTERACTION_TYPE.FANS));
        // The pager and tab strip are found in the decor view rather than bound by annotation. The
        // layout from initView(Bundle) must therefore hold R.id.vp and R.id.tl of these types, or
        // the casts throw ClassCastException.
        View decorView = getWindow().getDecorView();
        @IdRes int vp_id = R.id.vp;
        NoScrollViewPager vp = (NoScrollViewPager)ViewFindUtils.find(decorView, vp_id);
        @IdRes int tl_id = R.id.tl;
        TabLayout tl = (TabLayout)ViewFindUtils.find(decorView, tl_id);
        // The limit equals the tab count (2), so both pages stay alive once created and switching
        // tabs does not rebuild either list.
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new TabPointPagerAdapter(this, vp, tl, getSupportFragmentManager(), mTitles, mFragments);
        vp.setAdapter(mAdapter);
        // After linking, the loop replaces each tab's content with the adapter's custom view for
        // the same index. Tabs returned as null are skipped.
        tl.setupWithViewPager(vp);
        for (int i = 0; i < tl.getTabCount(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            if (tab != null) {
                View tabCustomView = mAdapter.getTabView(i);
                tab.setCustomView(tabCustomView);
            }
        }
        // Starts on page 0 and restyles the tab text for that same index. Both calls must use the
        // same position or the highlighted label will not match the page.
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
        // The base bar set-up runs first, then the extra chain is applied with the bound view,
        // which must already be set here.
        mImmersionBar.a(view).a(true,0.2f).a(true).a();
    }

    public void requestReviewCount() {
        // Passes true as the only argument packed with this activity. The replies arrive in
        // handleMessage.
        mPresenter.requestReviewCount(Message.a(this, new Object[]{true}));
    }

    @Override
    public CommentPresenter obtainPresenter() {
        // The permissions helper is created before the presenter because the presenter constructor
        // takes it.
        mRxPermissions = new com.a.a.b_2(this);
        return new CommentPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        // Paired with hideLoading, which closes the same waiting view.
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
        // Default handling runs for every message before the code-specific switch.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                Object result = message.f;
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout that must contain the common view, the toolbar, R.id.vp and R.id.tl
        // used above.
        return R.layout.activity_tablayout;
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
