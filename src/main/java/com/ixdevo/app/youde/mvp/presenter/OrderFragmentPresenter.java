/*
 * Loads two paged lists, recent orders and recent collections, into two adapters, and cancels
 * single orders, each as an RxJava request built on a repository call. The repository work runs on
 * the io scheduler and results are observed on the main thread. Both list requests read a refresh
 * flag from msg.g[0], reset their own page cursor on refresh, and advance it after each accepted
 * page. They share the inherited isFirst flag, so only the first refresh of either list goes out
 * with update false. Accepted results are written into the adapter data lists, or into the
 * cancelled row and msg.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.MyCollectionRepository;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Collection;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListTwoPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * mModel and mAdapter serve orders, and mModelTwo and mAdapterTwo serve collections, as the casts
 * and pairings below show.
 */
public class OrderFragmentPresenter extends BaseListTwoPresenter<OrderRepository, MyCollectionRepository> {
    /**
     * Replaced in the constructor by the list that adapter.getData() returns, so the list passed
     * to notifyListWithAdapterByMsgWhat is the adapter's own data, not this initial ArrayList.
     */
    private List<Order> mList = new ArrayList<>();
    /**
     * Likewise replaced by the collection adapter's data list, and used together with mAdapterTwo.
     */
    private List<Collection> mListTwo = new ArrayList<>();

    public OrderFragmentPresenter(a_2 appComponent, BaseQuickAdapter adapter, BaseQuickAdapter adapterTwo,
                                  b_2 rxManager) {
        // The two models handed to the base class come from appComponent.b().a(...) with each
        // repository class. Both adapters must be non-null, because getData() is called on them
        // right after.
        super(appComponent.b().a(OrderRepository.class),
                appComponent.b().a(MyCollectionRepository.class),
                adapter, adapterTwo, rxManager);
        mList = adapter.getData();
        mListTwo = adapterTwo.getData();
        // Every ErrorHandleSubscriber created below is built with mErrorHandler, so it must be set
        // before any request method runs.
        mErrorHandler = appComponent.c();
    }

    /**
     * 请求最近的订单
     *
     * @param msg
     */
    public void requestRecentOrderList(Message msg) {
        // msg.g[0] must hold a Boolean: true means refresh from the first page, false means load
        // the next page. A null or a value of another type throws here, before any request is
        // made.
        boolean pullToRefresh = (Boolean) msg.g[0];//刷新
        requestExternalStorage(msg);
        // A null cursor is what the repository receives for the first page; after that the cursor
        // counts pages from 2.
        if (pullToRefresh) mCursor = null;
        boolean update = false;
        // Example: with isFirst true, the first refresh clears it and sends update false, every
        // later refresh sends update true, and load-more calls always send false.
        // requestRecentCollectionList clears the same isFirst, so if it refreshes first, this
        // list's first refresh already sends true.
        if (pullToRefresh && isFirst)
            isFirst = false;
        else
            update = pullToRefresh;//不是第一次拉取数据
        ((OrderRepository) mModel).getRecentOrderList(null, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe runs on the main thread because of the later
                    // subscribeOn(mainThread), while the first subscribeOn still keeps the
                    // repository call on io.
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> json) {
                        // Rows are merged only when checkSuccess accepts the response. Otherwise
                        // the cursor stays where it is, so the next load asks for the same page
                        // again.
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<Order> rows = json.getRows();
                            notifyListWithAdapterByMsgWhat(msg, pullToRefresh, mAdapter, mList,
                                    rows, 14, 15);
                            // Trace: a refresh sets null, the first accepted page makes it 2, and
                            // the next makes it 3. A rejected response or an error leaves it
                            // unchanged.
                            mCursor = mCursor == null ? 2 : mCursor + 1;

                            // msg.a is overwritten with 31 only after the adapter update, and then
                            // msg.e() is called on that same message.
                            msg.a = 31;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError passes the throwable to mErrorHandler; loading is then
                        // turned off on this error path.
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * 请求最近的收藏
     *
     * @param msg
     * @param partnerId
     */
    public void requestRecentCollectionList(Message msg, Integer partnerId) {
        // Same refresh-flag contract as requestRecentOrderList, but this list pages with its own
        // mCursor2, so the two lists page independently.
        boolean pullToRefresh = (Boolean) msg.g[0];//刷新
        requestExternalStorage(msg);
        if (pullToRefresh) mCursor2 = null;
        boolean update = false;
        if (pullToRefresh && isFirst)
            isFirst = false;
        else
            update = pullToRefresh;//不是第一次拉取数据
        ((MyCollectionRepository) mModelTwo).getRecentList(partnerId, mCursor2, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // No loading indicator is started here, unlike the order list.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs once the stream completes, errors or is disposed, so
                    // handleLoading(false) is reached on every ending; onError calls it as well.
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Collection>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Collection> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<Collection> rows = json.getRows();

                            //没有数据时按空列表处理
                            if (rows == null || rows.size() < 1)
                                rows = new ArrayList<>();

                            // rows is never null at this point, so the adapter update always gets
                            // a list, even for an empty page.
                            notifyListWithAdapterByMsgWhat(msg, pullToRefresh, mAdapterTwo, mListTwo,
                                    rows, 24, 25);
                            // After each successful page, empty or not, mCursor2 advances to the
                            // next page.
                            mCursor2 = mCursor2 == null ? 2 : mCursor2 + 1;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * 取消订单
     * @param msg
     * @param position
     * @param adapter
     */
    public void requestCancel(Message msg, Integer position, BaseQuickAdapter adapter) {
        // BaseQuickAdapter.getItem returns null for a position outside its data. In that case
        // nothing is requested and the loading state is not touched.
        Order info = (Order) adapter.getItem(position);
        if (info == null)
            return;
        requestExternalStorage(msg);
        ((OrderRepository) mModel).cancel(info.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Loading is shown at subscribe time and cleared in doFinally, however the
                    // request ends.
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> json) {
                        // The response body is not read; only checkSuccess decides whether the
                        // local row changes.
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            // The order is changed in place, so notifyItemChanged(position)
                            // redraws just that row without reloading the list.
                            info.setStatus(AppParamConst.ORDER_STATUS.CANCELED.ordinal());
                            adapter.notifyItemChanged(position);

                            // Code 30 is set only after the row has been updated, and then msg.e()
                            // is called.
                            msg.a = 30;
                            msg.e();
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this presenter's reference to the order data list after the base teardown.
        this.mList = null;
    }
}
