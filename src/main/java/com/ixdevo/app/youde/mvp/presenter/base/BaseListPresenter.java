/*
 * Base presenter for paged list screens that holds a model, an optional BaseQuickAdapter and
 * paging fields for subclasses, and merges each fetched page into a backing list. notifyList and
 * notifyListWithAdapter follow one flow. They clear the list on refresh, record the old size in
 * preEndIndex and append the page. They then notify the adapter either fully or for the inserted
 * range, set msg.a to 14 for a full page or 15 otherwise, and call msg.e(). preEndIndex is shared
 * state, overwritten on every call.
 */
package com.ixdevo.app.youde.mvp.presenter.base;

import timber.log.Timber;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.DataUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.b_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

public class BaseListPresenter<M extends a_2> extends BasePresenter implements b_2 {
    protected M mModel;
    protected RxErrorHandler mErrorHandler;
    protected com.a.a.b_2 mRxPermissions;
    protected Integer mCursor = null;
    protected boolean isFirst = true;
    protected Integer mUid = null;
    /**
     * Size of the backing list before the latest page was appended, used as the start of the
     * inserted range.
     */
    protected int preEndIndex;
    /**
     * Set only by the three-argument constructor. When it is null, notifyList still updates the
     * list but skips all adapter work.
     */
    protected BaseQuickAdapter mAdapter;

    public BaseListPresenter() {
        onStart();
    }

    public BaseListPresenter(M model, com.a.a.b_2 rxPermissions) {
        mModel = model;
        mRxPermissions = rxPermissions;
        onStart();
    }

    public BaseListPresenter(M model, BaseQuickAdapter adapter, com.a.a.b_2 rxPermissions) {
        mModel = model;
        mAdapter = adapter;
        mRxPermissions = rxPermissions;
        onStart();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Timber.d("onCreate");
    }

    public void requestList(Message msg) {

    }

    public void requestExternalStorage(Message msg) {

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
            // An exception from hideLoading or msg.b() is caught and dropped. If hideLoading
            // throws, msg.b() is skipped.
            try {
                msg.d().hideLoading();
                msg.b();
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * Example: the list holds 20 items, isRefresh is false, newList has 10 items, the adapter has
     * 1 header and the page size is 10. preEndIndex becomes 20, 10 rows are inserted from position
     * 21, and since 10 >= 10, msg.a is set to 14.
     */
    public void notifyList(Message msg, boolean isRefresh, List list, List newList) {
        if (isRefresh) {
            list.clear();
        }
        // Read after the optional clear, so it is 0 on refresh and the old size on load-more.
        preEndIndex = list.size();

        if (DataUtil.isListNotEmpty(newList)) {
            list.addAll(newList);
        }
        // Returning here also skips setting msg.a and calling msg.e(), so without an adapter no
        // paging state is reported.
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            ///当下拉刷新时，立即刷新整个adapter
            mAdapter.notifyDataSetChanged();
        } else {
            ///当上拉刷新时，仅刷新新添加的item
            if (DataUtil.isListNotEmpty(newList)) {
                mAdapter.notifyItemRangeInserted(preEndIndex + mAdapter.getHeaderLayoutCount(), newList.size());
            }
        }
        if (DataUtil.isListNotEmpty(newList)) {
            // A page exactly the page size counts as full. With a page size of 10, 10 items give
            // 14 and 7 give 15. When DataUtil.isListNotEmpty reports newList empty, 15 is used
            // too.
            if (newList.size() >= PropertyPersistanceUtil.getPageSize()) {
                ///这一页的获取量达到每页的容量，说明可能还有数据要取
                msg.a = 14;
                msg.e();
            } else {
                ///说明未获取满每页的数据量，此时说明已经加载完全部数据了
                msg.a = 15;
                msg.e();
            }
        } else {///如果已经没有加载到数据说明已经加载完所有数据了
            msg.a = 15;
            msg.e();
        }
    }

    ///根据指定的Adapter来添加数据列表
    public void notifyListWithAdapter(Message msg, boolean isRefresh, BaseQuickAdapter adapter, List list, List newList) {
        // Works on the passed adapter rather than mAdapter, so it does not depend on mAdapter
        // being set and always reaches the msg.a update.
        if (isRefresh) {
            list.clear();
        }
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
                // Unlike notifyList, no header count is added here, so the start position is the
                // data index preEndIndex itself.
                adapter.notifyItemRangeInserted(preEndIndex, newList.size());
            }
        }
        if (DataUtil.isListNotEmpty(newList)) {
            if (newList.size() >= PropertyPersistanceUtil.getPageSize()) {
                ///这一页的获取量达到每页的容量，说明可能还有数据要取
                msg.a = 14;
                msg.e();
            } else {
                ///说明未获取满每页的数据量，此时说明已经加载完全部数据了
                msg.a = 15;
                msg.e();
            }
        } else {///如果已经没有加载到数据说明已经加载完所有数据了
            msg.a = 15;
            msg.e();
        }
    }


    @Override
    public void onDestroy() {
        if (useEventBus()) //如果要使用eventbus请将此方法返回true
            EventBus.getDefault().unregister(this);
        unDispose();//解除订阅
        // mModel is null after the no-arg constructor, so it is checked before onDestroy is called
        // on it.
        if (mModel != null)
            mModel.onDestroy();
        this.mModel = null;
        this.mCompositeDisposable = null;
        this.mErrorHandler = null;
        this.mAdapter = null;
        this.mUid = null;

    }
}
