/*
 * Builds the group-buy screen: a carousel of top goods, a countdown to the next session, two
 * linked tab bars over a pager of SuperGroupBuyFragment pages, and a reminder dialog. Data arrives
 * as a chain of presenter replies handled in handleMessage. The top-list reply fills the carousel
 * and asks for the session times, and the times reply fills mTitles, builds the tabs once and
 * relabels them on later replies. mTitles is the shared state: tab labels, page count, each page's
 * time, the countdown target and the reminder rows all read it by index. A Handler re-posts itself
 * every second to redraw the countdown until onDestroy removes it.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Remind;
import com.ixdevo.app.youde.mvp.presenter.SuperGroupListPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.PaymentListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SuperGroupBuyHeaderAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.dialog.RemindDialogAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;
import com.ixdevo.app.youde.mvp.ui.view.ZoomOutPageTransformer;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.RemindDialog;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;

public class SuperGroupBuyTabFragment extends BaseRefreshListFragment<SuperGroupListPresenter> implements View.OnClickListener, CustomScrollView.OnScrollListener, d_2 {
    private b_2 mRxPermissions;
    @BindView(R.id.vp)
    CustomViewPager vp;
    @BindView(R.id.tl)
    TabLayout tabLayout;
    @BindView(R.id.tltop)
    TabLayout topTabLayout;
    /**
     * Pages in tab order; page i belongs to the session in mTitles.get(i).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Session start times as strings of epoch milliseconds, since countDown parses them with
     * Long.parseLong and subtracts the current time. Index 0 gets the highlighted first-tab label
     * and index 1 is the countdown target.
     */
    private List<String> mTitles = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    /**
     * Index of the page that a pull-to-refresh reloads; only the tl tab bar's listener updates it.
     */
    private int currIndex = 0;
    /**
     * Lets the first requestRefresh call (from initData) skip the page refresh, because no pages
     * exist until the session times arrive.
     */
    private Boolean isFirst = true;
    @BindView(R.id.remind_layout)
    LinearLayout remindLayout;
    @BindView(R.id.id_common_layout)
    LinearLayout headlayout;
    @BindView(R.id.id_common_layout1)
    LinearLayout layout1;
    @BindView(R.id.drag_content_view)
    LinearLayout drag_content_view;
    @BindView(R.id.view_hover)
    CustomScrollView myScrollView;


    @BindView(R.id.tv_second)
    TextView secondTv;
    @BindView(R.id.tv_min)
    TextView minTv;
    @BindView(R.id.tv_hour)
    TextView hourTv;
    @BindView(R.id.tv_second1)
    TextView second1Tv;
    @BindView(R.id.tv_min1)
    TextView min1Tv;
    @BindView(R.id.tv_hour1)
    TextView hour1Tv;

    @BindView(R.id.viewPager)
    ViewPager headerViewPager;
    private SuperGroupBuyHeaderAdapter haederAdapter;


    private RemindDialog mListDialog;
    private RemindDialogAdapter adapter;
    List<Remind> remindList;

    /**
     * Last vertical offset reported by the scroll view; tab selection compares it with the header
     * height.
     */
    private int scrollHeight = 0;

    public static SuperGroupBuyTabFragment newInstance() {
        SuperGroupBuyTabFragment fragment = new SuperGroupBuyTabFragment();
        return fragment;
    }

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
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_super_group_buy_tap, container, false);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mRefreshLayout = (TwinklingRefreshLayout) ViewFindUtils.find(getView(), R.id.id_common_refreshlayout);
        mRefreshLayout.setAutoLoadMore(false);
        initRefreshViews();
        initView();
        // Starts the chain: the top-list reply requests the session times, and the times reply
        // builds the tabs.
        requestRefresh(true);
        myScrollView.setOnScrollListener(this);
        // Clearing pending messages first means a repeated initData still leaves only one
        // countdown loop running.
        countDownhandler.removeCallbacksAndMessages(null);
        countDownhandler.sendEmptyMessage(0);
    }

    /**
     * Redraws the countdown, then queues itself again one second later. If countDown throws, the
     * catch skips the re-post, so the loop stops until initData starts it again.
     */
    private Handler countDownhandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            try {
                countDown();//更新倒计时
                sendEmptyMessageDelayed(0, 1000);//循环激活
            } catch (Exception e) {
                e.getMessage();
            }
        }
    };


    private void initView() {

        remindLayout.setOnClickListener(this);


    }

    private void initTab() {
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // Up to five pages, one per title. getPageTitle reads mTitles by position, so there are
        // never more pages than titles.
        for (int i = 0; i < 5 && i < mTitles.size(); i++) {
            mFragments.add(SuperGroupBuyFragment.newInstance(i));
        }
        // A limit of 5 matches the page cap, so each page stays in memory once it has been
        // created.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(pagerAdapter);

        // Both tab bars follow the same pager, so a selection in either one moves the other.
        tabLayout.setupWithViewPager(vp);
        topTabLayout.setupWithViewPager(vp);
        initTapView(tabLayout);
        initTapView(topTabLayout);

        // Page 0 gets its time straight away; its adapter is still empty, so setTime schedules its
        // first load 300 ms later.
        vp.setCurrentItem(0);

        ((SuperGroupBuyFragment) mFragments.get(0)).setTime(mTitles.get(0));

    }

    /**
     * Gives each tab a two-line custom view. Tab 0 is orange, with a fixed status text on top and
     * its time below; the other tabs show their time on top and a fixed text below. It then
     * installs the selection listener and registers each page's view with the pager, stopping at
     * the first tab that does not exist.
     */
    private void initTapView(TabLayout tablayout) {
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab == null) break;

            tab.setCustomView(R.layout.item_super_group_tab);
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.id_common_text);
            TextView tv1 = (TextView) tab.getCustomView().findViewById(R.id.id_common_text1);
            if (i == 0) {
                tv.setTextColor(getResources().getColor(R.color.font_orange4));
                tv1.setTextColor(getResources().getColor(R.color.font_orange4));
                tv1.setText(UIUtil.getInstance().getDateHHMMStr(mTitles.get(i)));
                tv.setText("抢购中");
            } else {
                tv1.setText("即将开始");
                tv.setTextColor(getResources().getColor(R.color.text_black1));
                tv1.setTextColor(getResources().getColor(R.color.text_gray2));
                tv.setText(UIUtil.getInstance().getDateHHMMStr(mTitles.get(i)));
            }

        }

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.id_common_text);
                TextView tv1 = (TextView) tab.getCustomView().findViewById(R.id.id_common_text1);

                tv.setTextColor(getResources().getColor(R.color.font_orange4));
                tv1.setTextColor(getResources().getColor(R.color.font_orange4));
                tab.getCustomView().invalidate();
                vp.setCurrentItem(tab.getPosition());
                vp.resetHeight(tab.getPosition());
                // If the content has scrolled past the header, it is reset to the header's bottom
                // edge, the point at which onScroll shows the second header layout.
                if(scrollHeight > headlayout.getHeight()){
                    myScrollView.scrollTo(0,headlayout.getHeight());
                }
                // One selection fires this listener on both bars, so only the tl bar updates the
                // page's time and currIndex, and setTime runs once per selection.
                if(tablayout.getId() == R.id.tl) {
                    ((SuperGroupBuyFragment) mFragments.get(tab.getPosition())).setTime(mTitles.get(tab.getPosition()));
                    currIndex = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.id_common_text);
                TextView tv1 = (TextView) tab.getCustomView().findViewById(R.id.id_common_text1);

                tv.setTextColor(getResources().getColor(R.color.text_black1));
                tv1.setTextColor(getResources().getColor(R.color.text_gray2));
                tab.getCustomView().invalidate();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < mFragments.size(); i++) {
            vp.setObjectForPosition(mFragments.get(i).getView(), i);
        }

        vp.resetHeight(0);
    }

    /**
     * Relabels existing tabs from the current mTitles using the same scheme as initTapView, but
     * leaves the colors unchanged. It returns at the first missing tab, which also covers tabs
     * never built. It relies on initTapView having set a custom view on each tab.
     */
    private void setTitleDate(TabLayout tablayout) {

        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab == null) return;
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.id_common_text);
            TextView tv1 = (TextView) tab.getCustomView().findViewById(R.id.id_common_text1);
            tv.setText(UIUtil.getInstance().getDateHHMMStr(mTitles.get(i)));
            if (i == 0) {
                tv1.setText(UIUtil.getInstance().getDateHHMMStr(mTitles.get(i)));
                tv.setText("抢购中");
            } else {
                tv1.setText("即将开始");
            }
        }
    }

    /**
     * 初始化 图片轮播
     *
     * @param list
     */
    private void setImageCarouselView(final List<Good> list) {
        // A null or empty list leaves the carousel as it was.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Pads short lists to three by repeating items. With one item, i=0 appends item 0 and i=1
        // appends that copy, giving three; with two items, item 0 is appended once. The padding
        // changes the list passed in, which the listeners below also read.
        if (list.size() < 3)
        {
            int size = list.size();
            for(int i=0;i<3-size;i++){
                list.add(list.get(i));
            }
        }
        haederAdapter = new SuperGroupBuyHeaderAdapter(getActivity());
        headerViewPager.setAdapter(haederAdapter);
        haederAdapter.replaceAll(list);
        // The start index is a multiple of the list size, so position modulo size is 0 and the
        // carousel opens on the first item; with 3 items it starts at 300.
        headerViewPager.setCurrentItem(list.size() * 100);
        headerViewPager.setOffscreenPageLimit(3);
        // A negative margin of 10 dp makes neighbouring pages overlap the centre one.
        headerViewPager.setPageMargin(AbScreenUtils.dp2px(getActivity(), -10f));
        headerViewPager.setPageTransformer(true, new ZoomOutPageTransformer(getActivity()));
        headerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentPosition;
            @Override
            public void onPageSelected(int i) {
                currentPosition = i % list.size();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }
        });
        haederAdapter.setOnItemClickListener(new SuperGroupBuyHeaderAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int i) {
                // Maps the pager position back into the list; for example, position 301 with 3
                // items opens item 1.
                i = i % list.size();
                AppActivityUtil.startActivityFlashSaleDetail(getActivity(), list.get(i));
            }
        });
    }

    @Override
    public SuperGroupListPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new PaymentListAdapter(new ArrayList<>());
        return new SuperGroupListPresenter(a_2.a(getActivity()),
                mAdapter, mRxPermissions);
    }

    public void setData(Object data) {

    }

    @Override
    public void requestRefresh(boolean isFromNet) {
        // Always reloads the top list, and with it the whole reply chain; on every call after the
        // first, the current page refreshes too.
        mPresenter.requestTopList(me.jessyan.art.mvp.Message.a(this, new Object[]{isFromNet}), Integer.parseInt(PropertyPersistanceUtil.getCityId()));

        if(!isFirst){
            // A refresh before any titles have arrived finds no pages and stops after the top-list
            // request.
            if(mFragments == null || mFragments.size() == 0){
                return;
            }
            ((SuperGroupBuyFragment) mFragments.get(currIndex)).requestRefresh(true);
        }else {
            isFirst = false;
        }
    }

    private void requestTimeList() {
        mPresenter.requestTimeList(me.jessyan.art.mvp.Message.a(this, new Object[]{true}));
    }

    /**
     * 闹钟列表
     */
    private void requestAlarmList() {
        // Without a login, this opens the login screen instead of asking for alarms.
        if (PropertyPersistanceUtil.getIsLogined()) {
            mPresenter.requestAlarmList(me.jessyan.art.mvp.Message.a(this, new Object[]{true}));
        } else {
            AppActivityUtil.startActivityLogin(SuperGroupBuyTabFragment.this.getActivity(), false);
        }
    }

    /**
     * 设置闹钟开关
     */
    private void setAlarm(Integer status, Integer id, String alarm_time, int position) {
        // status is 1 to switch the alarm on and 0 to switch it off, as chosen in the dialog.
        mPresenter.setAlarm(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), status, id, alarm_time, position);
    }

    /**
     * 关闭闹钟
     *
     * @param id
     */
    private void closeAlarm(Integer id) {
        mPresenter.closeAlarm(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), id);
    }

    private String getCityId() {
        // Prefers the stored related city and falls back to the located city, then maps the name
        // to an id through the city database.
        String locCity = PropertyPersistanceUtil.getLocCity();
        String city = !StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())
                ? PropertyPersistanceUtil.getRelateCity() : locCity;
        return CityDaoHelper.getInstance().selectCityIdByName(city);
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());

    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Ending the refresh here stops the pull indicator when a request completes.
        mRefreshLayout.finishRefreshing();

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
        // Errors also clear the waiting view and the pull indicator, so a failed request does not
        // leave them showing.
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            // The top goods go to the carousel as a copy, because setImageCarouselView pads the
            // list it receives. The session times are requested even when no list came back.
            case 30:
                if (message.f != null) {
                    List<Good> list = new ArrayList<>();
                    list.addAll((List) message.f);
                    setImageCarouselView(list);
                }
                requestTimeList();
                break;
            // Titles are replaced on every response, but the tabs are built only on the first non-empty one;
            // later responses only relabel them.
            case 31:
                if (message.f != null) {
                    mTitles.clear();
                    mTitles.addAll((List<String>) message.f);
                    if (pagerAdapter == null && !mTitles.isEmpty()) {
                        initTab();
                    }
                    setTitleDate(tabLayout);
                    setTitleDate(topTabLayout);
                }

                break;
            // The alarm list reply opens the reminder dialog.
            case 32:
                if (message.f != null) {
                    showAlarmDialog((List<Remind>) message.f);
                }
                break;
            // Needs showAlarmDialog to have run first, since remindList and adapter are created
            // there; the returned Remind replaces its row and the dialog list is redrawn.
            case 33:
                if (message.f != null) {
                    Remind remind = (Remind) message.f;
                    remindList.set(message.b, remind);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void showAlarmDialog(List<Remind> list) {
        // Builds one row per session title, using the server's Remind whose begin time equals the
        // title, or else a new Remind holding just the time. The row for title 0 is then dropped,
        // so dialog row p stands for mTitles.get(p + 1), which is why onChecked reads position +
        // 1. For example, titles A, B, C with a reminder only for C give rows [blank B, C].
        remindList = new ArrayList<>();
        for (String time : mTitles) {
            boolean isHas = false;
            for (Remind remind : list) {
                if (time.equals(remind.getBegin_time())) {
                    remindList.add(remind);
                    isHas = true;
                    break;
                }
            }
            if (!isHas) {
                Remind r = new Remind();
                r.setBegin_time(time);
                remindList.add(r);
            }
        }
        if (remindList != null && remindList.size() > 0) {
            remindList.remove(0);
        }
        adapter = new RemindDialogAdapter(remindList);
        adapter.setCheckedListener(new RemindDialogAdapter.OnCheckedListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                // The toast shows right away; the dialog row itself is replaced when the setAlarm
                // reply arrives in handleMessage.
                setAlarm(isChecked ? 1 : 0, adapter.getData().get(position).getId(), mTitles.get(position + 1), position);
                if (isChecked) {
                    ToastUtil.success(getActivity(), "闹钟已设置，将在开始前五分钟提醒您");
                } else {
                    ToastUtil.success(getActivity(), "闹钟已关闭");
                }
            }
        });
        mListDialog = new RemindDialog(getActivity(), "设置提醒", adapter);
        mListDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remind_layout:
                requestAlarmList();
                break;
        }
    }

    @Override
    public void onScroll(int scrollHeight) {
        // Beyond the header's height the second header layout becomes visible; otherwise it is
        // invisible but still takes up its space.
        if (scrollHeight > headlayout.getHeight()) {
            layout1.setVisibility(View.VISIBLE);
        } else {
            layout1.setVisibility(View.INVISIBLE);
        }
        this.scrollHeight = scrollHeight;
    }

    private void countDown() {
        //获取当前时间
        Long time = System.currentTimeMillis();
        // counts down to the start of the next session (second title)
        if (mTitles != null && mTitles.size() > 1) {
            // Worked example: 3,725,400 ms left gives day 0, hour 1, minute 2 and s = round(5,400
            // / 1000) = 5, shown as 01:02:05. Whole days are split off and not shown, so only the
            // remaining hours appear.
            Long futureTime = Long.parseLong((mTitles.get(1)));
            Long second = futureTime - time;
            // Once the start time has passed, the first set of fields is set to 00 and the method
            // returns.
            if (second < 0) {
                hourTv.setText("00");
                minTv.setText("00");
                secondTv.setText("00");
                return;
            }
            long day = second / (1000 * 24 * 60 * 60);
            long hour = (second - day * (1000 * 24 * 60 * 60)) / (1000 * 60 * 60);
            long minute = (second - day * (1000 * 24 * 60 * 60) - hour * (1000 * 60 * 60)) / (1000 * 60);
            long s = Math.round(second % (1000 * 60) / 1000.0F);
            // Values below 10 get a leading zero, and both sets of fields receive the same text.
            if (hour >= 10) {
                hourTv.setText(hour + "");
                hour1Tv.setText(hour + "");
            } else {
                hourTv.setText("0" + hour);
                hour1Tv.setText("0" + hour);
            }
            if (minute >= 10) {
                minTv.setText(minute + "");
                min1Tv.setText(minute + "");
            } else {
                minTv.setText("0" + minute);
                min1Tv.setText("0" + minute);
            }
            if (s >= 10) {
                secondTv.setText(s + "");
                second1Tv.setText(s + "");
            } else {
                secondTv.setText("0" + s);
                second1Tv.setText("0" + s);
            }
        }


    }

    @Override
    public void onDestroy() {
        // Stops the countdown loop, so it no longer posts updates to the views after destruction.
        countDownhandler.removeCallbacksAndMessages(null);
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }




    /**
     * Returns the instances kept in mFragments instead of creating new ones; the page count
     * follows mFragments and the titles follow mTitles.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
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
}
