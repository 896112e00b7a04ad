/*
 * Shows two collection lists, food and video, as pages of a NoScrollViewPager switched by two text
 * tabs. initData builds the two fragments, attaches them through MyPagerAdapter, and wires the tab
 * and back clicks. A tab click sets the pager page, and the page-change listener then recolors the
 * tabs, so the highlighted tab follows the page however the page changed. The presenter callbacks
 * only show or hide the waiting view or show error toasts.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.MyPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.MyCollectionFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.VideoCollectionFragment;
import com.ixdevo.app.youde.mvp.ui.view.NoScrollViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class NewCollectionActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, b_2, d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.food_tab_tv)
    TextView foodTabTv;
    @BindView(R.id.video_tab_tv)
    TextView videoTabTv;

    @BindView(R.id.id_toolbar_leftimage)
    ImageView backIv;

    /**
     * This view has no binding annotation; initView looks it up from the decor view, so it is null
     * until initView runs.
     */
    NoScrollViewPager vp;

    private MyPagerAdapter mAdapter;
    private Context mContext = this;
    private ToolBarTitleView mToolBarView;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"美食", "视频"};

    private boolean isEdit;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
    }

    private void initListener() {
        foodTabTv.setOnClickListener(this);
        videoTabTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    protected void initView() {
        mFragments.add(MyCollectionFragment.newInstance());
        mFragments.add(VideoCollectionFragment.newInstance(AppParamConst.VIDEO_TYPE.COLLECTION));
        vp = (NoScrollViewPager)ViewFindUtils.find(getWindow().getDecorView(), R.id.vp);
        // The limit equals the title count, 2, so the page not shown stays alive and neither
        // fragment is rebuilt when switching.
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);
        // The page listener is attached only after this point, so the first tab is colored
        // directly here.
        setTabViewTv(0);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabViewTv(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets both tabs to the plain color, then highlights the tab for the given position. Any
     * position other than 0 or 1 leaves both tabs plain.
     */
    private void setTabViewTv(int position) {
        foodTabTv.setTextColor(getResources().getColor(R.color.text_black1));
        videoTabTv.setTextColor(getResources().getColor(R.color.text_black1));
        switch (position){
            case 0:
                foodTabTv.setTextColor(getResources().getColor(R.color.font_orange3));
                break;
            case 1:
                videoTabTv.setTextColor(getResources().getColor(R.color.font_orange3));
                break;

        }
    }

    /**
     * These callbacks, required by the implemented b_2 interface, only toast the position.
     */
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
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_collection;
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
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        switch (msg.a) {
            case 30:
                Object obj = msg.f;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, and each tab selects its page; onPageSelected then recolors the
        // tabs.
        switch (v.getId()) {
            case R.id.id_toolbar_leftimage:
                finish();
                break;
            case R.id.food_tab_tv:
                vp.setCurrentItem(0);
                break;
            case R.id.video_tab_tv:
                vp.setCurrentItem(1);
                break;
        }
    }
}
