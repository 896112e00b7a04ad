/*
 * Drives the setup of every screen built on it: onCreate asks the subclass for a layout through
 * initView, sets and binds it, styles the status bar and then calls initData. Subclasses pass
 * presenter messages to handleMessageDefault, which shows or hides the loading view on codes 16
 * and 17 and sends the user to login on 800. The presenter arrives through setPresenter, is
 * obtained again after a state restore if it is missing, and is dropped in onDestroy together with
 * the view binding. Delayed work, such as the refresh base's callback, therefore checks mPresenter
 * for null before using it.
 */
package com.ixdevo.app.youde.mvp.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import me.jessyan.art.base.delegate.d_2;
import me.jessyan.art.c.g;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * 这个activity用于：加载布局与沉浸式状态栏、请求loading、Token过期、消息接收
 */
public abstract class BaseImmersionBarActivity<P extends b_2> extends BaseActivity implements d_2<P> {

    /**
     * Simple name of the concrete runtime class, e.g. "LoginActivity" for a LoginActivity
     * instance.
     */
    protected final String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;
    protected P mPresenter;

    //沉浸式配置
    protected com.gyf.barlibrary.d_2 mImmersionBar;


    /**
     * Offers each view name to g.a first and falls back to the normal AppCompat inflation only
     * when g.a returns null.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = g.a(name, context, attrs);
        return view != null ? view : super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same order as the list bases: layout and binding, then the immersion bar, then initData.
        // A failure in initView or setContentView is only printed.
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
        initData(savedInstanceState);
    }

    /**
     * Subclasses call this first and then style mImmersionBar themselves.
     */
    protected void initImmersionBar() {
        mImmersionBar = com.gyf.barlibrary.d_2.a(this);
        mImmersionBar.a();
    }

    /**
     * Every message goes to both handlers, and each acts only on its own codes. The token check
     * runs last because it may finish the activity.
     */
    public void handleMessageDefault(Message msg) {
        handleLoadingMessage(msg);// 显示/隐藏加载loading
        handleTokenMessage(msg);// Token 过期
    }

    /**
     * Acts only on code 800: it hides the loading view so the view does not outlive the screen,
     * starts the token-expiry navigation through AppActivityUtil, then finishes this activity;
     * every other code passes through untouched.
     */
    public void handleTokenMessage(Message msg) {
        switch (msg.a) {
            // Token 过期，跳转登录
            case 800:
                LoadingView.hideWaiting(this);
                AppActivityUtil.tokenForawordActivity(this);
                finish();
                break;
        }
    }

    /**
     * Ignores every code except 16 and 17, so passing a subclass's own codes through here is
     * harmless.
     */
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
        // After a restore the presenter may be missing, so a new one is obtained here.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the activity leaves MyApplication's list before its
        // bindings are released.
        super.onDestroy();
        // A missing or EMPTY unbinder is skipped, and nulling mUnbinder afterwards keeps unbind
        // from running twice, which the binding classes reject with IllegalStateException.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        // From here on mPresenter is null, which pending callbacks such as the delayed refresh
        // test before they use it.
        mPresenter = null;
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
        // A subclass that returns false skips initImmersionBar; mImmersionBar then stays null and
        // onDestroy leaves it alone.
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

    /**
     * 这个Activity是否会使用Fragment
     *
     * @return
     */
    @Override
    public boolean useFragment() {
        return true;
    }

}
