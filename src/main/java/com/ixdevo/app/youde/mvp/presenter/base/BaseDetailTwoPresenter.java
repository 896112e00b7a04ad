/*
 * Base presenter for detail screens that need two models, M held in mModelTwo's sibling mModel and
 * T held in mModelTwo, plus a permission helper and an error handler. Each constructor assigns its
 * fields before calling onStart(). The requestList overloads are empty hooks for subclasses,
 * handleLoading switches the loading state on msg.d(), and onDestroy tears down both models.
 */
package com.ixdevo.app.youde.mvp.presenter.base;

import timber.log.Timber;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.b_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

public class BaseDetailTwoPresenter<M extends a_2, T extends a_2> extends BasePresenter implements b_2 {
    protected M mModel;
    protected T mModelTwo;
    protected RxErrorHandler mErrorHandler;
    protected com.a.a.b_2 mRxPermissions;

    public BaseDetailTwoPresenter() {
        onStart();
    }

    public BaseDetailTwoPresenter(M model, T modelTwo, com.a.a.b_2 rxPermissions) {
        mModel = model;
        mModelTwo = modelTwo;
        mRxPermissions = rxPermissions;
        onStart();
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Timber.d("onCreate");
    }

    public void requestList(Message msg) {

    }

    public void requestList(Message msg, Integer id) {

    }


    /**
     * 显示或隐藏加载进度
     *
     * @param isLoading 显示或隐藏进度条
     */
    @SuppressWarnings("unused")
    public void handleLoading(boolean isLoading, Message msg) {
        if (isLoading) {
            msg.d().showLoading();
        } else {
            // These calls are not wrapped in a try, so an exception from hideLoading or msg.b()
            // reaches the caller.
            msg.d().hideLoading();
            msg.b();
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) //如果要使用eventbus请将此方法返回true
            EventBus.getDefault().unregister(this);
        unDispose();//解除订阅
        // Both models are null-checked because the no-arg constructor leaves them unset. mModel is
        // destroyed first, then mModelTwo.
        if (mModel != null)
            mModel.onDestroy();
        this.mModel = null;
        if (mModelTwo != null)
            mModelTwo.onDestroy();
        this.mModelTwo = null;
        this.mCompositeDisposable = null;
        this.mErrorHandler = null;
    }
}
