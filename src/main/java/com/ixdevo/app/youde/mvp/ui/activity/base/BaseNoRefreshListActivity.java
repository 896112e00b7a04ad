/*
 * Base list screen with the same lifecycle as the refreshing variant but no refresh layout:
 * onCreate inflates the layout from initView, binds ButterKnife, sets up the status bar and then
 * finds the RecyclerView by id. The list gets a vertical layout manager, mAdapter and an optional
 * load-more footer whose tap calls requestRefresh(false). Presenter messages pass through
 * handleMessageDefault: codes 14 and 15 switch the footer between more and end, 16 and 17 show and
 * hide the waiting dialog, and 800 opens login and closes the screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.ui.view.IRefreshView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;

import me.jessyan.art.base.delegate.d_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.c.g;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

public abstract class BaseNoRefreshListActivity<P extends b_2> extends BaseActivity implements IRefreshView, d_2<P> {

    protected final String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;
    protected P mPresenter;

    /**
     * 沉浸式配置
     */
    protected com.gyf.barlibrary.d_2 mImmersionBar;

    protected RecyclerView mRecyclerView;

    /**
     * The subclass must assign the adapter before onCreate reaches initData, because
     * initRecycleViews and the footer read it there.
     */
    protected BaseQuickAdapter mAdapter;
    /**
     * A value of zero or less disables the footer, and handleListMessage relies on the same test
     * to avoid a null mLoadMoreView.
     */
    protected int mLoadMoreLayoutRes = R.layout.view_refresh_loadmore;
    protected LoadMoreFooterView mLoadMoreView;


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // g.a gets the first chance to build each view by tag name, and the platform inflater runs
        // only when it returns null.
        View view = g.a(name, context, attrs);
        return view != null ? view : super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Errors from initView or setContentView are printed and swallowed, so the status bar
        // setup and initData still run.
        try {
            int layoutResID = initView(savedInstanceState);
            //如果initView返回0,框架则不会调用setContentView(),当然也不会 Bind ButterKnife
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // initData runs after setContentView so that its id lookup can find views in the inflated
        // layout.
        initData(savedInstanceState);
    }

    protected void initImmersionBar() {
        mImmersionBar = com.gyf.barlibrary.d_2.a(this);
        mImmersionBar.a();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the list id is looked up here, and a null result makes initRecycleViews return
        // early.
        mRecyclerView = (RecyclerView) ViewFindUtils.find(this, R.id.id_common_recycleview);
        initRecycleViews();
        initLoadMoreFooterViews();
    }

    /**
     * 初始化列表控件的hook，如果想改变列表控件如局部MarginDecoration可以在这里修改
     */
    protected void initRecycleViews() {
        if (null == mRecyclerView) {
            return;
        }
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        a_2.a(mRecyclerView, manager);
        // The adapter is attached as it stands now; a later assignment to mAdapter is not picked
        // up by this call.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化加载更多布局
     */
    protected void initLoadMoreFooterViews() {
        if (mLoadMoreLayoutRes > 0) {
            // With no refresh layout, a tap on this footer is the only path in this class that
            // asks for the next page.
            mLoadMoreView = new LoadMoreFooterView(this, mLoadMoreLayoutRes);
            mLoadMoreView.fillView(mRecyclerView, mAdapter);
            mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRefresh(false);
                }
            });
        }
    }

    public void handleMessageDefault(Message msg) {
        handleListMessage(msg);// 列表相关
        handleLoadingMessage(msg);// 显示/隐藏加载loading
        handleTokenMessage(msg);// Token 过期
    }

    public void handleTokenMessage(Message msg) {
        // The waiting dialog is hidden before leaving, so it is not left showing once finish()
        // closes the activity.
        switch (msg.a) {
            // Token 过期，跳转登录
            case 800:
                LoadingView.hideWaiting(this);
                AppActivityUtil.tokenForawordActivity(this);
                finish();
                break;
        }
    }

    public void handleLoadingMessage(Message msg) {
        switch (msg.a) {
            // 显示loading
            case 16:
                LoadingView.showWaitingAlways(this);
                break;
            // 隐藏loading
            case 17:
                LoadingView.hideWaiting(this);
                break;
        }
    }

    public void handleListMessage(Message msg) {
        if (mLoadMoreLayoutRes > 0) {
            switch (msg.a) {
                // 上拉加载数据
                case 14:
                    // Only the footer changes for codes 14 and 15, because there is no pull-up
                    // gesture to toggle.
                    mLoadMoreView.more();
                    break;
                // 到末尾后获取数据量小于default
                case 15:
                    mLoadMoreView.end();
                    break;
            }
        }
    }

    /**
     * view与presenter绑定
     *
     * @param presenter
     */
    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A presenter that is already set is kept, and obtainPresenter is called only when none
        // survived the restore.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the unbind when nothing was bound, including the case where initView returned 0.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        mUnbinder = null;
        //移除沉浸式
        if (mImmersionBar != null) {
            mImmersionBar.b();
        }
    }

    /**
     * 是否使用沉浸状态栏
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        // A subclass returns false to skip initImmersionBar, leaving mImmersionBar null so
        // onDestroy has nothing to release.
        return true;
    }

    /**
     * 是否使用EventBus
     *
     * @return
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
