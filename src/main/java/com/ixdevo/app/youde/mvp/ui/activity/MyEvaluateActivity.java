/*
 * Shows the user's reviews in two tabs, to-be-reviewed and reviewed, and adds counts to the tab
 * titles. initData builds the toolbar and pager, then requestReviewCount asks CommentPresenter for
 * the counts. The reply arrives in handleMessage, where code 30 passes a ReviewCount to
 * setTitleText. setTitleText reads tabLayout, which initView assigns, so counts can only be
 * applied after initView has run.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.ReviewCount;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TabPointPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.EvaluatedListFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.NoEvaluateListFragment;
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
 * 我的评价
 */
public class MyEvaluateActivity extends BaseImmersionBarActivity<CommentPresenter> implements b_2, d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Not bound by annotation. It is assigned in initView and stays null until then.
     */
    TabLayout tabLayout;
    private ToolBarTitleView mToolBarView;
    private Context mContext = this;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "待评价"
            , "已评价"
    };
    private TabPointPagerAdapter mAdapter;
    private com.a.a.b_2 mRxPermissions;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        requestReviewCount();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("我的评价");
    }

    protected void initView() {
        // Each fragment receives a NOTICE_TYPE ordinal as its argument. The insertion order
        // matches mTitles: the to-be-reviewed tab comes first and the reviewed tab second.
        mFragments.add(NoEvaluateListFragment.newInstance(AppParamConst.NOTICE_TYPE.NOTICE.ordinal()));
        mFragments.add(EvaluatedListFragment.newInstance(AppParamConst.NOTICE_TYPE.TICKET.ordinal()));

        View decorView = getWindow().getDecorView();
        NoScrollViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
        tabLayout = ViewFindUtils.find(decorView, R.id.tl);
        // Keeps both pages alive, because the limit equals the two titles.
        vp.setOffscreenPageLimit(mTitles.length);
        mAdapter = new TabPointPagerAdapter(this,
                vp,
                tabLayout,
                getSupportFragmentManager(),
                mTitles, mFragments);

        vp.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(vp);

        // Installs the adapter's custom tab views. setTitleText later looks up R.id.tv_title
        // inside these views.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }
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
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    public void requestReviewCount() {
        // Passes true as the single payload element. The count arrives later as message code 30.
        mPresenter.requestReviewCount(Message.a(this, new Object[]{true}));
    }

    @Override
    public CommentPresenter obtainPresenter() {
        // Created before the presenter because CommentPresenter takes it as a constructor
        // argument.
        mRxPermissions = new com.a.a.b_2(this);
        return new CommentPresenter(a_2.a(this), mRxPermissions);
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
            // The payload is cast to ReviewCount. A null payload leaves the tab titles as they
            // are.
            case 30://待评价等数量统计
                ReviewCount result = new ReviewCount();
                if (null != message.f) {
                    result = (ReviewCount) message.f;
                    setTitleText(result);
                }
                break;
        }
    }

    public void setTitleText(ReviewCount result) {
        if (result == null) {
            return;
        }
        // Assumes tabs 0 and 1 exist and carry the custom views set in initView.
        View tab1 = tabLayout.getTabAt(0).getCustomView();
        View tab2 = tabLayout.getTabAt(1).getCustomView();
        // A null or zero count shows the bare title. For example, un_review_count 3 gives
        // "待评价（3）", while 0 gives "待评价". Full-width brackets surround the number.
        if (result.getUn_review_count() != null && result.getUn_review_count() > 0) {
            TextView tv = tab1.findViewById(R.id.tv_title);
            tv.setText("待评价（" + result.getUn_review_count() + "）");
        } else {
            TextView tv = tab1.findViewById(R.id.tv_title);
            tv.setText("待评价");
        }
        // The reviewed tab follows the same rule; for example, review_count 5 gives "已评价（5）".
        if (result.getReview_count() != null && result.getReview_count() > 0) {
            TextView tv = tab2.findViewById(R.id.tv_title);
            tv.setText("已评价（" + result.getReview_count() + "）");
        } else {
            TextView tv = tab2.findViewById(R.id.tv_title);
            tv.setText("已评价");
        }
    }
}
