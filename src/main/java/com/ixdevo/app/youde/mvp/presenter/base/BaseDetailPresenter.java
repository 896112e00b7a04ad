/*
 * Base presenter for detail screens that keeps one model, a permission helper and an error handler
 * for subclasses to use. Both constructors end with onStart(). The model-taking constructor
 * assigns its fields first, so they are already set when onStart() runs. The requestList overloads
 * are empty hooks, handleLoading switches the loading state on msg.d(), and onDestroy releases the
 * subscriptions and the model.
 */
package com.ixdevo.app.youde.mvp.presenter.base;

import timber.log.Timber;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import java.util.List;

import me.jessyan.art.c.e;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.b_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

public class BaseDetailPresenter<M extends a_2> extends BasePresenter implements b_2 {
    protected M mModel;
    protected RxErrorHandler mErrorHandler;
    protected com.a.a.b_2 mRxPermissions;

    public BaseDetailPresenter() {
        onStart();
    }

    public BaseDetailPresenter(M model, com.a.a.b_2 rxPermissions) {
        mModel = model;
        mRxPermissions = rxPermissions;
        onStart();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Timber.d("onCreate");
    }

    public void requestList(Message msg) {

    }

    public void requestList(Message msg, Integer id) {

    }

    /**
     * Hands a callback, mRxPermissions and mErrorHandler to e.a. Success does nothing here, and
     * each failure case only shows a text message on msg.d().
     */
    public void requestExternalStorage(Message msg) {
        e.a(new e.a_2() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                msg.d().showMessage("Request permissions failure");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                msg.d().showMessage("Need to go to the settings");
            }
        }, mRxPermissions, mErrorHandler);
    }

    /**
     * 显示或隐藏加载进度
     *
     * @param isLoading 显示或隐藏进度条
     */
    public void handleLoading(boolean isLoading, Message msg) {
        if (isLoading) {
            msg.d().showLoading();
        } else {
            // An exception from hideLoading or msg.b() is caught and dropped. If hideLoading
            // throws, msg.b() is skipped.
            try {
                msg.d().hideLoading();
                msg.b();
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) //如果要使用eventbus请将此方法返回true
            EventBus.getDefault().unregister(this);
        unDispose();//解除订阅
        // mModel stays null when the no-arg constructor was used, hence the check. The model is
        // destroyed before its reference is cleared.
        if (mModel != null)
            mModel.onDestroy();
        this.mModel = null;
        this.mCompositeDisposable = null;
        this.mErrorHandler = null;
    }
}
