/*
 * Shows a refreshable list loaded by AlliancePresenter below a scrolling header, with a horizontal
 * strip of section titles that fades in as the page scrolls. mlist backs both the main list
 * adapter and the title strip adapter, so the two read the same entries. The scroll listener uses
 * the scroll position to set the toolbar offset, the background alpha, the strip's visibility and
 * the selected title. It picks the title by comparing the position with getScrollTop, which maps a
 * list index to a page offset. Search submission and pull-to-refresh both go through
 * requestRefresh, and handleMessage fills the activity-day banner when code 30 arrives.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.g;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.AllinceList;
import com.ixdevo.app.youde.mvp.presenter.AlliancePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.AllianceDiscountTitleAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.AllianceListAdapter;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

/**
 * @Description: 联盟商家
 */
public class AllianceActivity extends BaseImmersionBarRefreshListActivity<AlliancePresenter> implements View.OnClickListener,d_2 {



    /**
     * Header background whose alpha follows the scroll. It starts fully transparent in initView
     * and is also the first argument of the immersion bar chain.
     */
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.toolbar)
    AutoRelativeLayout toolbar;
    @BindView(R.id.dis_rv)
    RecyclerView disRv;
    @BindView(R.id.dis_title_layout)
    AutoLinearLayout disTitleLayout;
    @BindView(R.id.toolbar_slide_up_layout)
    AutoLinearLayout toolbarSlideUpLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.activity_day_tv)
    TextView activityDayTv;
    @BindView(R.id.back_iv)
    ImageView backImage;
    @BindView(R.id.search_layout)
    AutoRelativeLayout searchLayout;
    @BindView(R.id.toolbar_layout)
    AutoLinearLayout toolbarLayout;
    private b_2 mRxPermissions;
    /**
     * Shared by AllianceListAdapter and AllianceDiscountTitleAdapter. Its size bounds the title
     * loop in the scroll listener.
     */
    List<AllinceList> mlist=new ArrayList<>();
    AllianceDiscountTitleAdapter allianceDiscountTitleAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mLoadMoreLayoutRes =0;
        super.initData(savedInstanceState);

        // Listeners and the title strip are set up before initView, because initView ends by
        // calling requestRefresh to start the first load.
        setListener();
        initDisRv();
        initView();

    }



    /**
     * Puts the header in its scrollY 0 state before any scroll event: transparent background,
     * strip title layout at alpha 0, and strip gone. Nested scrolling is turned off on the main
     * list so that the outer CustomScrollView does the scrolling.
     */
    private void initView() {
        view.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        disTitleLayout.setAlpha(0);
        disRv.setVisibility(View.GONE);
        mRecyclerView.setNestedScrollingEnabled(false);
        headerView.initStatusBar(AbScreenUtils.getStatusHeight(this));
        requestRefresh(true);
    }


    /**
     * Sets up the horizontal title strip. Clicking a title scrolls the page: position 0 goes to
     * the top, and any other position goes to getScrollTop(position).
     */
    private void initDisRv() {
        a_2.a(disRv, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        disRv.setHasFixedSize(true);
        disRv.setNestedScrollingEnabled(false);
        // Change animations get zero duration, so strip rows redraw at once when the selection
        // moves.
        disRv.getItemAnimator().setChangeDuration(0);
        allianceDiscountTitleAdapter = new AllianceDiscountTitleAdapter(mlist);
        disRv.setAdapter(allianceDiscountTitleAdapter);
        allianceDiscountTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int distance = 0;
                if (position != 0) {
                    distance = getScrollTop(position);
                }
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, distance);
            }
        });
    }

    /**
     * Turns a list index into a page scroll offset. It takes the child's top inside the list, adds
     * 270/1344 of the screen height, and subtracts the toolbar height and 30/1344 of the screen
     * height, using integer math. For example, a 1344 px screen, a 100 px toolbar and a child top
     * of 500 give 500 + 270 - 100 - 30 = 640. It returns 0 when the list is not bound.
     */
    private int getScrollTop(int position) {
        int Y = 0;
        if (mRecyclerView != null) {
            View child = mRecyclerView.getChildAt(position);
            Y = (int) child.getTop();
            Y = Y + AbScreenUtils.getScreenHeight(this)*270/1344;
            Y =(int) (Y - (toolbarLayout != null ? toolbarLayout.getHeight() : 0)-AbScreenUtils.getScreenHeight(this)*30/1344);
        }

        return Y;
    }

    private void setListener() {
        toolbarSlideUpLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // The keyboard's search action reloads with the current keyword. Returning true consumes
        // every editor action, including ones that are not search.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestRefresh(true);

                }

                return true;
            }
        });
        scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // radio grows from 0 to 1 over the first 800 px of scroll and is clamped at 1.
                // scrollY 400 gives 0.5 and alpha 127, while scrollY 1000 gives 1 and alpha 255.
                float radio =  (float)scrollY/(float)(100 + 700);
                if(radio>1){
                    radio=1;
                }
                int alpha = (int) (255 *radio);
                // Shifts the toolbar's content horizontally by the vertical scroll amount.
                toolbar.scrollTo(scrollY, 0);
                // Under 10 px of scroll the strip stays hidden, matching its starting state from
                // initView.
                if (scrollY < 10) {
                    disRv.setVisibility(View.GONE);
                } else {
                    disRv.setVisibility(View.VISIBLE);
                }

                view.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                disTitleLayout.setAlpha(radio);
                //更改头部菜单
                int title = 0;
                // The loop walks from the first section up, so the last write wins. title ends as
                // the highest index whose offset is at most scrollY, and it stays 0 when scrollY
                // is above section 0's offset.
                for (int i = 0; i < mlist.size(); i++) {
                    if (scrollY >= getScrollTop(i)) {
                        title = i;
                    }
                }
                // The chosen index is highlighted and scrolled into view in the strip, so the
                // selected title follows the page.
                allianceDiscountTitleAdapter.setSelectedPos(title);
                disRv.scrollToPosition(title);

            }
        });
        // The floating toolbar hides while the list is pulled down or refreshing. It shows again
        // when the pull is back at rest or a refresh or load-more finishes.
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
                // A fraction of exactly 0 means the pull is back at rest, so the toolbar returns;
                // any other value hides it.
                if (fraction == 0.0) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingUp(refreshLayout, fraction);
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullDownReleasing(refreshLayout, fraction);
                if (fraction == 0.0) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullUpReleasing(refreshLayout, fraction);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                toolbar.setVisibility(View.GONE);
                requestRefresh(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
                toolbar.setVisibility(View.VISIBLE);
            }

        });

    }
    /**
     * 刷新
     */
    @Override
    public void requestRefresh(boolean isNextPage) {
        // Blank or whitespace-only search text becomes null, so the presenter gets no keyword.
        // Text such as "  tea " is sent trimmed as "tea".
        String keyword;
        keyword=searchEt.getText().toString().trim();
        if(keyword.isEmpty()){
            keyword=null;
        }
        mPresenter.requestAllinceList(Message.a(this, ((boolean) true)),keyword);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_alliance;
    }

    /**
     * The list adapter is built before the presenter because it goes into the presenter's
     * constructor along with the permissions helper.
     */
    @Override
    public AlliancePresenter obtainPresenter() {
        this.mRxPermissions = new b_2(this);
        mAdapter=new AllianceListAdapter(mlist);
        return new AlliancePresenter(a_2.a(this),mAdapter,mRxPermissions);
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

    /**
     * On error, the wait view and the refresh animation are both stopped before the toast, so a
     * failed load leaves no spinner running.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.error(this, message);
        mRefreshLayout.finishRefreshing();
    }

    /**
     * After default handling, code 30 with a list whose first entry has activity days builds the
     * banner from those days only. Days are joined with "、" and the last one gets the 号 sentence,
     * so [8, 18] gives "8、18号活动日当天买单劲享超低折扣价". An empty days list shows the banner with empty text.
     * With no list or no days, the banner keeps its previous state.
     */
    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                if (message.f != null) {
                    List<AllinceList> list=(List<AllinceList>) message.f;
                    if (list != null && list.size() > 0 && list.get(0).getActivity_days()!=null) {
                        activityDayTv.setVisibility(View.VISIBLE);
                        String s = "";
                        for (int i = 0; i < list.get(0).getActivity_days().size(); i++) {
                            if (i == list.get(0).getActivity_days().size() - 1) {
                                s += list.get(0).getActivity_days().get(i) + "号活动日当天买单劲享超低折扣价";
                            } else {
                                s += list.get(0).getActivity_days().get(i) + "、";
                            }
                        }

                        activityDayTv.setText(s);
                    }

                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f)
                .a(true).a();
    }

    /**
     * The slide-up bar scrolls back to the top and opens the search field with the soft keyboard.
     * The focus flags are set first because requestFocus only succeeds on a focusable view.
     */
    @Override
    public void onClick(View view) {
        switch ((view.getId())){
            case R.id.back_iv:
                finish();
                break;
            case R.id.toolbar_slide_up_layout:
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEt, 0);
                break;
        }
    }

    /**
     * The main list is handed to c_2.a before the base class tears down, and the permissions
     * helper reference is dropped last.
     */
    @Override
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }
}
