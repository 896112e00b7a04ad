/*
 * Runs the timed flash-sale screen: a carousel of top goods, one tab and page per sale time slot,
 * and a countdown to the next slot. Data arrives in two steps. requestRefresh asks for the top
 * list, and its reply (switch value 30) builds the carousel and requests the time list. That reply
 * (31) fills mTitles, builds the tabs once and relabels them. mTitles and mFragments share indexes
 * across the pager adapter, both tab rows and the fragments. Two TabLayouts follow the same pager;
 * the copy in layout1 is shown only once the scroll view passes the header. A handler ticks the
 * countdown every second until onDestroy.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.presenter.SuperGroupListPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.PaymentListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SuperGroupBuyHeaderAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.SuperGroupBuyFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;
import com.ixdevo.app.youde.mvp.ui.view.ZoomOutPageTransformer;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;

public class SuperGroupBuyActivity extends BaseImmersionBarRefreshListActivity<SuperGroupListPresenter> implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2 {

    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_layout)
    LinearLayout headlayout;
    @BindView(R.id.id_common_layout1)
    LinearLayout layout1;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.viewPager)
    ViewPager headerViewPager;
    @BindView(R.id.vp)
    CustomViewPager vp;
    @BindView(R.id.tl)
    TabLayout tabLayout;
    @BindView(R.id.tltop)
    TabLayout topTabLayout;
    @BindView(R.id.tv_hour)
    TextView hourTv;
    @BindView(R.id.tv_min)
    TextView minTv;
    @BindView(R.id.tv_second)
    TextView secondTv;

    @BindView(R.id.view_hover)
    CustomScrollView myScrollView;
    private b_2 mRxPermissions;
    private MyPagerAdapter pagerAdapter;
    private SuperGroupBuyHeaderAdapter haederAdapter;
    /**
     * Fragments for the time-slot pages, index-aligned with mTitles; filled once in initTab, five
     * at most.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Good under the carousel's current page, updated in onPageSelected.
     */
    private Good currGood;
    /**
     * Last scrollY reported by onScroll; tab selection compares it with the header height to
     * decide whether to scroll back.
     */
    private int scrollHeight = 0;//滚动距离
    @BindView(R.id.drag_content_view)
    LinearLayout drag_content_view;

    /**
     * Each tick calls countDown and then re-posts itself one second later, so the loop runs from
     * the first message sent in initData until onDestroy clears the queue; if countDown throws,
     * the re-post is skipped and ticking stops.
     */
    private Handler countDownhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                countDown();//定时器执行体
                sendEmptyMessageDelayed(0, 1000);//1秒钟执行一次定时器
            } catch (Exception e) {
                e.getMessage();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (drag_content_view != null) {
            drag_content_view.setFocusable(true);
            drag_content_view.setFocusableInTouchMode(true);
            drag_content_view.requestFocus();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_super_group_buy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mRefreshLayout is looked up and set up here, ahead of the first request, because
        // hideLoading and showMessage call finishRefreshing on it.
        mRefreshLayout = (TwinklingRefreshLayout) ViewFindUtils.find(this, R.id.id_common_refreshlayout);
        initRefreshViews();
        initToolbar();
        initView();
        requestRefresh(true);
        myScrollView.setOnScrollListener(this);
        // The countdown starts at once; countDown returns without touching the views while mTitles
        // is empty, so early ticks do nothing until the time list arrives.
        countDownhandler.sendEmptyMessage(0);

    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("限时抢购");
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

    private void initView() {

    }

    private void initTab() {
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Up to five fragments are created, one per title that arrived. Tab labels and page
        // titles are read from mTitles by the same index.
        for (int i = 0; i < 5 && i < mTitles.size(); i++) {
            mFragments.add(SuperGroupBuyFragment.newInstance(i));
        }
        // A limit of 5 keeps all of the at most five pages attached while switching tabs.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(pagerAdapter);
        // Both tab rows are set up with the same pager vp; initTapView then replaces each row's
        // tab views.
        tabLayout.setupWithViewPager(vp);
        topTabLayout.setupWithViewPager(vp);
        initTapView(tabLayout);
        initTapView(topTabLayout);
        vp.setCurrentItem(0);
        // Index 0 exists because initTab runs only when mTitles is non-empty, which yields at
        // least one fragment; the first page gets the first slot's time.
        SuperGroupBuyFragment firstFragment = (SuperGroupBuyFragment) mFragments.get(0);
        firstFragment.setTime(mTitles.get(0));
    }


    //设置tabView
    private void initTapView(TabLayout tab) {
        // Tab 0 gets the larger highlighted style and the "抢购中" label, every other tab the smaller
        // style and the "即将开始" label. The top line of each tab shows its slot time via
        // getDateHHMMStr. The loop stops at the first missing tab.
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tabItem = tab.getTabAt(i);
            if (tabItem == null) return;
            tabItem.setCustomView(R.layout.item_super_group_tab);
            TextView normalView = tabItem.getCustomView().findViewById(R.id.id_common_text);
            TextView normalView1 = tabItem.getCustomView().findViewById(R.id.id_common_text1);
            if (i == 0) {
                normalView.setTextSize(17);
                normalView.setTextColor(getResources().getColor(R.color.step_error_line_color));
                normalView1.setTextSize(11);
                normalView1.setTextColor(getResources().getColor(R.color.super_group_tap_normal_color));
                normalView1.setText("抢购中");
            } else {
                normalView1.setText("即将开始");
                normalView.setTextSize(15);
                normalView.setTextColor(getResources().getColor(R.color.super_group_tap_normal_text));
                normalView1.setTextSize(9);
                normalView1.setTextColor(getResources().getColor(R.color.super_group_tap_normal_text1));
            }
            normalView.setText(UIUtil.getInstance().getDateHHMMStr(mTitles.get(i)));

        }

        // Selection restyles the chosen tab, switches the pager, resizes it for that page and
        // hands that fragment its slot time; unselection reverts only the styling.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                TextView view = tab.getCustomView().findViewById(R.id.id_common_text);
                TextView view1 = tab.getCustomView().findViewById(R.id.id_common_text1);
                view.setTextSize(17);
                view.setTextColor(getResources().getColor(R.color.step_error_line_color));
                view1.setTextSize(11);
                view1.setTextColor(getResources().getColor(R.color.super_group_tap_normal_color));
                tab.getCustomView().invalidate();
                vp.setCurrentItem(tab.getPosition());
                vp.resetHeight(tab.getPosition());
                // When the view has scrolled past the header, it jumps back to exactly the header
                // height so the new page starts just under the tab row; otherwise the position is
                // left alone. Example: header 600 px, scrollHeight 900, scroll to 600.
                if (scrollHeight > headlayout.getHeight()) {
                    myScrollView.scrollTo(0, headlayout.getHeight());
                }
                SuperGroupBuyFragment firstFragment = (SuperGroupBuyFragment) mFragments.get(tab.getPosition());
                firstFragment.setTime(mTitles.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                TextView view = tab.getCustomView().findViewById(R.id.id_common_text);
                TextView view1 = tab.getCustomView().findViewById(R.id.id_common_text1);
                view.setTextSize(15);
                view.setTextColor(getResources().getColor(R.color.super_group_tap_normal_text));
                view1.setTextSize(9);
                view1.setTextColor(getResources().getColor(R.color.super_group_tap_normal_text1));
                tab.getCustomView().invalidate();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // After each fragment's view is tagged with its position, the pager height is set for page
        // 0 to match the initial selection.
        for (int i = 0; i < mFragments.size(); i++) {
            vp.setObjectForPosition(mFragments.get(i).getView(), i);//为viewpager增加标记
        }
        vp.resetHeight(0);

    }

    private void setTitleDate(TabLayout tab) {
        // A later time list rewrites only the texts; sizes and colours from the current selection
        // stay as they are. Titles beyond the existing tabs end the loop at the first null tab.
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tabItem = tab.getTabAt(i);
            if (tabItem == null) return;
            TextView normalView = tabItem.getCustomView().findViewById(R.id.id_common_text);
            TextView normalView1 = tabItem.getCustomView().findViewById(R.id.id_common_text1);
            normalView.setText(UIUtil.getInstance().getDateHHMMStr(mTitles.get(i)));
            if (i == 0) {
                normalView1.setText("抢购中");
            } else {
                normalView1.setText("即将开始");
            }
        }

    }

    private void setImageCarouselView(final List<Good> list) {
        // A new adapter is built on every top-list reply, replacing the previous carousel content.
        haederAdapter = new SuperGroupBuyHeaderAdapter(this);
        headerViewPager.setAdapter(haederAdapter);
        haederAdapter.replaceAll(list);

        headerViewPager.setOffscreenPageLimit(4);
        headerViewPager.setPageTransformer(true, new ZoomOutPageTransformer(this));
        headerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are wrapped onto the list by modulo. Example: with 3 goods, position 7
                // maps to index 1.
                int pos = position % list.size();
                currGood = list.get(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        haederAdapter.setOnItemClickListener(new SuperGroupBuyHeaderAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                int pos = position % list.size();
                Good good = list.get(pos);
                AppActivityUtil.startActivityFlashSaleDetail(SuperGroupBuyActivity.this, good);
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public SuperGroupListPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new PaymentListAdapter(new ArrayList<>());
        return new SuperGroupListPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // Requests the top list for the city from getCityId; its reply in handleMessage is what
        // triggers the time-list request.
        mPresenter.requestTopList(me.jessyan.art.mvp.Message.a(this, new Object[]{pullToRefresh}), Integer.parseInt(getCityId()));
    }

    private void requestTimeList() {
        mPresenter.requestTimeList(me.jessyan.art.mvp.Message.a(this, new Object[]{true}));
    }

    private String getCityId() {
        String city = PropertyPersistanceUtil.getLocCity();
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
            city = PropertyPersistanceUtil.getRelateCity();
        }
        return CityDaoHelper.getInstance().selectCityIdByName(city);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        // The waiting dialog and any pull-to-refresh are also closed here, so the screen leaves
        // its loading state on the error path too.
        ToastUtil.error(this, message);
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 30://顶部
                // The reply list is copied, and the carousel's modulo lookups then work on this
                // copy. The time list is requested whether or not the top list came back.
                if (message.f != null) {
                    List<Good> list = new ArrayList<>();
                    list.addAll((List<Good>) message.f);
                    setImageCarouselView(list);
                }
                requestTimeList();
                break;
            case 31:
                if (message.f != null) {
                    // mTitles is replaced as a whole, so its indexes describe only the latest
                    // reply.
                    mTitles.clear();
                    mTitles.addAll((List<String>) message.f);
                    // Tabs are built only on the first non-empty time list. Later replies just
                    // relabel the existing tabs.
                    if (pagerAdapter == null && !mTitles.isEmpty()) {
                        initTab();
                    }
                    setTitleDate(tabLayout);
                    setTitleDate(topTabLayout);
                }
                break;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Example: with a 400 px header, scrollY 401 shows layout1 and 400 hides it; INVISIBLE
        // keeps its space in the layout.
        if (scrollY > headlayout.getHeight()) {//当滚动的距离大于置顶时，显示tablayout
            layout1.setVisibility(View.VISIBLE);
        } else {
            layout1.setVisibility(View.INVISIBLE);
        }
        scrollHeight = scrollY;
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed first, so no countdown runs against views after the activity
        // is destroyed.
        countDownhandler.removeCallbacksAndMessages(null);
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }

    /**
     * Pager adapter that reads both lists by position; its count follows mFragments, so titles
     * past the fifth are never asked for.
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
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    private void countDown() { //倒计时的逻辑处理体
        Long nowTime = System.currentTimeMillis();
        if (mTitles == null || mTitles.size() <= 0) return;
        // The target is the second slot's start, read from mTitles as epoch milliseconds; once it
        // has passed, all three fields show 00.
        Long mms = (Long.parseLong(mTitles.get(1)) - nowTime);
        if (mms < 0) {
            hourTv.setText("00");
            minTv.setText("00");
            secondTv.setText("00");
            return;
        }
        // Hours exclude whole days, minutes exclude hours, and seconds are rounded. Example:
        // 3,723,000 ms left gives day 0, hour 1, min 2, s 3, shown as 01:02:03. With 1 day 2 hours
        // left, the hour field shows 02.
        long day = mms / (24 * 60 * 60 * 1000);

        long hour = (mms - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);

        long min = ((mms - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) / (60 * 1000);
        long s = Math.round((mms % (60 * 1000)) / 1000f);

        // Values below 10 get a leading zero to keep two digits.
        if (hour >= 10) hourTv.setText(hour + "");
        else {
            hourTv.setText("0" + hour);
        }
        if (min >= 10) minTv.setText(min + "");
        else minTv.setText("0" + min);
        if (s >= 10) secondTv.setText(s + "");
        else {
            secondTv.setText("0" + s);
        }

    }


}
