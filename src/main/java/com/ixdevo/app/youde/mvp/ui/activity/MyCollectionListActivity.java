/*
 * Shows the user's collections as two tabs, "卡券" and "商家", each backed by its own fragment in a
 * NoScrollViewPager. initData runs initToolbar, initView and then setListener. initView builds the
 * fragment list in the same order as mTitles and gives both to TabPointPagerAdapter. It then links
 * the TabLayout to the pager and installs the adapter's custom tab views. Loading and error
 * callbacks show a waiting dialog or an error toast.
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
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TabPointPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.CollectionProductListFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.CollectionShopListFragment;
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
 * 收藏
 */
public class MyCollectionListActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, b_2, d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    /**
     * Initialised to the activity itself when the object is constructed, and used as the toast
     * context in the tab callbacks.
     */
    private Context mContext = this;

    /**
     * The fragment at index i belongs to the title at mTitles[i], so both lists must keep the same
     * order and length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "卡券"
            , "商家"
    };
    private TabPointPagerAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        setListener();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("我的收藏");
    }

    protected void initView() {
        mFragments.add(CollectionProductListFragment.newInstance());
        mFragments.add(CollectionShopListFragment.newInstance());

        View decorView = getWindow().getDecorView();
        NoScrollViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
        TabLayout tl = ViewFindUtils.find(decorView, R.id.tl);
        // A limit equal to the title count (2) keeps both fragment pages alive while the user
        // switches tabs.
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new TabPointPagerAdapter(this,
                vp,
                tl,
                getSupportFragmentManager(),
                mTitles, mFragments);

        vp.setAdapter(mAdapter);
        tl.setupWithViewPager(vp);

        // Runs after setupWithViewPager so that getTabCount reflects the pager's pages. Each tab
        // gets the adapter's custom view for its index.
        for (int i = 0; i < tl.getTabCount(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }
        vp.setCurrentItem(0);
        // Page 0 and resetTabTextView(0) use the same index, so the tab text matches the page that
        // is shown first.
        mAdapter.resetTabTextView(0);
    }

    protected void setListener() {

    }

    @Override
    public void onTabSelect(int position) {
        // Shows the tapped position in a short toast; for example, the second tab gives position
        // 1.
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
     * Serves pages from mFragments and titles from mTitles by the same index. A third fragment
     * without a third title would make getPageTitle(2) go out of bounds.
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
