/*
 * Base presenter for list screens backed by two models and two BaseQuickAdapters, with separate
 * cursors and a type field for subclasses. It wraps three permission requests through e.a and e.b,
 * and each reports failures only as a message on msg.d(). Its page-merge routine clears the list
 * on refresh, appends the page and notifies the given adapter. It then sets msg.a to one of two
 * caller-supplied codes before calling msg.e(). preEndIndex is overwritten on each merge, and
 * onDestroy destroys both models and drops both adapters.
 */
package com.ixdevo.app.youde.mvp.presenter.base;

import timber.log.Timber;
import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.DataUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;

import java.util.List;

import me.jessyan.art.c.e;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.b_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

public class BaseListTwoPresenter<M extends a_2, T extends a_2> extends BasePresenter implements b_2 {

    protected M mModel;
    protected T mModelTwo;
    protected RxErrorHandler mErrorHandler;
    protected com.a.a.b_2 mRxPermissions;
    protected Integer mCursor = null;
    protected Integer mCursor2 = null;
    protected Integer mType = null;
    protected boolean isFirst = true;
    protected Integer mUid = null;
    /**
     * Backing-list size before the latest append. The inserted range starts here plus the
     * adapter's header count.
     */
    protected int preEndIndex;
    protected BaseQuickAdapter mAdapter;
    protected BaseQuickAdapter mAdapterTwo;

    public BaseListTwoPresenter() {
        onStart();
    }

    /**
     * Fields are assigned before onStart() so they are set when it runs. The no-arg constructor
     * leaves all of them null.
     */
    public BaseListTwoPresenter(M model, T modelTwo, BaseQuickAdapter adapter, BaseQuickAdapter adapterTwo, com.a.a.b_2 rxPermissions) {
        mModel = model;
        mModelTwo = modelTwo;
        mAdapter = adapter;
        mAdapterTwo = adapterTwo;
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
     * Success is a no-op. Both failure callbacks only show a text message through msg.d(), the
     * second one for the never-ask-again case.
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

    public void requestCallPhone(Message msg) {
        // Same callback shape as requestExternalStorage, but handed to e.b instead of e.a.
        e.b(new e.a_2() {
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

    public void requestLocation(Message msg) {
        // Uses the e.a overload that takes an extra permission argument, passing
        // ACCESS_FINE_LOCATION after the permission helper and error handler.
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
        }, mRxPermissions, mErrorHandler, Manifest.permission.ACCESS_FINE_LOCATION);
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

    ///根据指定的Adapter来添加数据列表
    public void notifyListWithAdapterByMsgWhat(Message msg, boolean isRefresh, BaseQuickAdapter adapter, List list, List newList, int fullPageCode, int partialPageCode) {
        // Example: 5 items are present, isRefresh is false, newList has 10 items, there is one
        // header and the page size is 10. preEndIndex is 5, 10 rows are inserted from adapter
        // position 6, and msg.a gets fullPageCode. With isRefresh true, the list is emptied first,
        // preEndIndex is 0 and the whole adapter is notified.
        if (isRefresh) {
            list.clear();
        }
        // Taken after the clear and before the append, so it marks the index where the new rows
        // start.
        preEndIndex = list.size();

        if (DataUtil.isListNotEmpty(newList)) {
            list.addAll(newList);
        }
        if (isRefresh) {
            ///当下拉刷新时，立即刷新整个adapter
            adapter.notifyDataSetChanged();
        } else {
            ///当上拉刷新时，仅刷新新添加的item
            if (DataUtil.isListNotEmpty(newList)) {
                adapter.notifyItemRangeInserted(preEndIndex + adapter.getHeaderLayoutCount(), newList.size());
            }
        }
        // Both codes come from the caller. A page at least as large as the page size gives
        // fullPageCode, while a shorter page or one DataUtil reports empty gives partialPageCode.
        if (DataUtil.isListNotEmpty(newList)) {
            if (newList.size() >= PropertyPersistanceUtil.getPageSize()) {
                ///这一页的获取量达到每页的容量，说明可能还有数据要取
                msg.a = fullPageCode;
                msg.e();
            } else {
                ///说明未获取满每页的数据量，此时说明已经加载完全部数据了
                msg.a = partialPageCode;
                msg.e();
            }
        } else {///如果已经没有加载到数据说明已经加载完所有数据了
            msg.a = partialPageCode;
            msg.e();
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) //如果要使用eventbus请将此方法返回true
            EventBus.getDefault().unregister(this);
        unDispose();//解除订阅
        // Each model is null-checked because the no-arg constructor leaves it unset. Each is
        // destroyed before its reference is cleared.
        if (mModel != null)
            mModel.onDestroy();
        this.mModel = null;
        if (mModelTwo != null) {
            mModelTwo.onDestroy();
        }
        this.mModelTwo = null;
        this.mCompositeDisposable = null;
        this.mErrorHandler = null;
        this.mAdapter = null;
        this.mAdapterTwo = null;

    }

}
