/*
 * Takes the image list passed in the launching intent and splits it by fn_code across four tabs.
 * Each tab is an ImageFragment inside a non-scrolling pager that is linked to a SlidingTabLayout.
 * initData runs initParams, initToolbar, initView and setListener in that order, and initView
 * depends on list already being filled from the intent. Each tab title is rewritten with its
 * group's count before the adapter is attached, so the adapter shows the final titles. The
 * remaining overrides give the base class its layout, its presenter, a loading dialog and error
 * toasts.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common.image;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.ImageFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.NoScrollViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class AllImageActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, b_2, d_2 {
    /**
     * Replaced in initParams by the intent's "list" extra, and read in initView to build the tabs.
     */
    List<ImageEntity2> list = new ArrayList<>();
    private Context mContext = this;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * These hold placeholder counts of zero. initView overwrites every entry with the real count;
     * final fixes only the array reference, not its contents.
     */
    private final String[] mTitles = {"门户图(0)","套餐(0)", "团餐(0)", "环境(0)"};
    private MyPagerAdapter mAdapter;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initParams must run before initView because initView groups the list that initParams
        // loads.
        initParams();
        initToolbar();
        initView();
        setListener();
    }

    /**
     * 获取传入参数
     */
    private void initParams() {
        list = (List<ImageEntity2>) getIntent().getSerializableExtra("list");
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setTitle("全部图片");
    }

    protected void setListener() {
    }

    /**
     * 初始化view
     */
    protected void initView() {

        // One list is cleared and refilled for each tab before it is passed to
        // ImageFragment.newInstance.
        List<ImageEntity2> mlist = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Tab 0 collects fn_code "1", tab 1 collects "4", tab 2 collects "3" and tab 3
            // collects "5". Items with any other code appear in no tab. For example, codes 1, 1,
            // 4, 5 give the titles 门户图(2), 套餐(1), 团餐(0) and 环境(1).
            switch (i){
                case 0:
                    mlist.clear();
                    for(ImageEntity2 bean : list){
                        if(bean.getFn_code().equals("1")){
                            mlist.add(bean);
                        }
                    }
                    mTitles[0]="门户图("+mlist.size()+")";
                    break;
                case 1:
                    mlist.clear();
                    for(ImageEntity2 bean : list){
                        if(bean.getFn_code().equals("4")){
                            mlist.add(bean);
                        }
                    }
                    mTitles[1]="套餐("+mlist.size()+")";
                    break;

                case 2:
                    mlist.clear();
                    for(ImageEntity2 bean : list){
                        if(bean.getFn_code().equals("3")){
                            mlist.add(bean);
                        }
                    }
                    mTitles[2]="团餐("+mlist.size()+")";
                    break ;

                case 3:
                    mlist.clear();
                    for(ImageEntity2 bean : list){
                        if(bean.getFn_code().equals("5")){
                            mlist.add(bean);
                        }
                    }
                    mTitles[3]="环境("+mlist.size()+")";
                    break;
            }
            // Fragments are added in tab order, so index i in mFragments lines up with mTitles[i]
            // in the adapter.
            mFragments.add(ImageFragment.newInstance(mlist));
        }

        View decorView = getWindow().getDecorView();
        NoScrollViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
        // Setting the limit to the tab count (4) keeps every page's fragment alive while swiping,
        // instead of recreating it.
        vp.setOffscreenPageLimit(mTitles.length);

        // The adapter is created only after all four titles hold their counts, because
        // getPageTitle reads mTitles directly.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        //这是 SlidingTabLayout + ViewPager 一起使用
        final SlidingTabLayout tabLayout_2 = ViewFindUtils.find(decorView, R.id.tl);
        tabLayout_2.a(vp);

        //当前第一个Fragment
        vp.setCurrentItem(0);
    }

    /**
     * Reads the activity's mFragments and mTitles by position, so the page count and titles follow
     * what initView built.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position stays inside mTitles because initView adds exactly four fragments, one
            // per title.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Shows a short toast with the index of the newly selected tab.
     */
    @Override
    public void onTabSelect(int position) {
        Toast.makeText(mContext, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        // Shows a short toast with the index when the current tab is tapped again.
        Toast.makeText(mContext, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            default:break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    /**
     * This overload only returns the layout resource for the base class. The tabs are built by the
     * no-argument initView that initData calls.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_image;
    }

    @Override
    public NormalPresenter obtainPresenter() {
        return new NormalPresenter(a_2.a(this));
    }


    /*-------------------------------------------------------------------*/
    /*---------------------------基类实现-----------------------------------*/
    /*-----------------------------------------------------------------------*/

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
        // Every message passed here is shown through ToastUtil.error.
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Hands the message to the base class's default handling.
        handleMessageDefault(msg);
    }

}
