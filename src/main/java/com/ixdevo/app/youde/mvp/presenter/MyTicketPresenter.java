/*
 * Loads paged lists of Product rows from OrderRepository into one adapter data list, through four
 * request methods that each make a different repository query. Each method reads the refresh flag
 * from the message and clears the page cursor on refresh. It then runs the repository call on the
 * io scheduler and receives the response on the main thread. There the response is checked, its
 * rows are handed to notifyList and the cursor is advanced. All four methods share mCursor,
 * isFirst and mList, so a refresh through any one of them restarts paging for the others too.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyTicketPresenter extends BaseListPresenter<OrderRepository> {

    /**
     * The constructor replaces this with the list returned by mAdapter.getData(), so notifyList
     * works on the adapter's own data list rather than on the ArrayList created here.
     */
    private List<Product> mList = new ArrayList<Product>();

    public MyTicketPresenter(a_2 appComponent, BaseQuickAdapter mAdapter, b_2 mRootView) {
        super(appComponent.b().a(OrderRepository.class), mAdapter, mRootView);
        this.mList = mAdapter.getData();

        // This must be set before any request method runs, because every ErrorHandleSubscriber
        // below is built with it.
        mErrorHandler = appComponent.c();
    }

    public void requestList(Message message, Integer ordertype, Integer status) {
        // The first element of message.g must hold a Boolean: the cast throws ClassCastException
        // for any other type, and unboxing throws NullPointerException when it is null.
        boolean isRefresh = (boolean) message.g[0];

        requestExternalStorage(message);

        if (isRefresh) {
            // A refresh sends a null cursor. After each successful page it becomes 2, then 3, and
            // so on, so a load-more always continues from the last page that passed checkSuccess.
            mCursor = null;
        }
        // the very first refresh does not force an update
        boolean update = isRefresh;
        // isFirst is an inherited field, not a local, so only the first refresh through any
        // request method of this presenter sends update false. For example, the first refresh
        // sends false, a later refresh sends true, and every load-more sends false because
        // isRefresh is false.
        if (isRefresh && isFirst) {
            isFirst = false;
            update = false;
        }
        // The second subscribeOn makes doOnSubscribe, and so handleLoading(true), run on the main
        // thread, while the upstream subscribeOn(io) keeps the repository call off it. observeOn
        // brings onNext to the main thread, and doFinally turns loading off after completion,
        // error or disposal.
        mModel.getMyTicketList(null, 1, status, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The subscription is registered with addDispose before loading is shown.
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> baseJson) {
                        // When checkSuccess rejects the response, nothing reaches notifyList and
                        // the cursor stays put, so the next load asks for the same page again.
                        if (!PresenterUtil.getInstance().checkSuccess(baseJson, message)) {
                            return;
                        }
                        // getRows may be null; it is passed to notifyList unchanged.
                        List<Product> list = baseJson.getRows();
                        notifyList(message, isRefresh, mList, list);
                        // The cursor advances only here, after a page that passed checkSuccess:
                        // null becomes 2 and 2 becomes 3.
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    /**
     * Follows the same cursor, first-refresh and threading flow as requestList against
     * getNewMyTicketList, but sorts each page before it is added.
     */
    public void requestNewList(Message message, String shopIds, Integer type) {
        boolean isRefresh = (boolean) message.g[0];

        requestExternalStorage(message);

        if (isRefresh) {
            mCursor = null;
        }
        // the very first refresh does not force an update
        boolean update = isRefresh;
        if (isRefresh && isFirst) {
            isFirst = false;
            update = false;
        }
        mModel.getNewMyTicketList(shopIds, type, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> baseJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseJson, message)) {
                            return;
                        }
                        List<Product> list = baseJson.getRows();
                        // Orders products by expiration_date parsed as a long, in ascending order.
                        // For dates "200" and "150", compare(200, 150) returns 1, so the "150"
                        // entry ends up first. Long.parseLong throws NumberFormatException for a
                        // null or non-numeric date.
                        Comparator com = new Comparator<Product>() {
                            @Override
                            public int compare(Product o1, Product o2) {
                                if (Long.parseLong(o1.getExpiration_date()) > Long.parseLong(o2.getExpiration_date())) {
                                    return 1;
                                }
                                if (Long.parseLong(o1.getExpiration_date()) < Long.parseLong(o2.getExpiration_date())) {
                                    return -1;
                                }
                                return 0;
                            }
                        };
                        // Only the rows of this response are sorted; rows already in mList are not
                        // reordered here. A null list skips sorting and is passed on as null.
                        if (null != list)
                            Collections.sort(list, com);
                        notifyList(message, isRefresh, mList, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    /**
     * Uses the same paging, first-refresh and threading flow for getMyShopTicketList with a single
     * shopId filter.
     */
    public void requestShopTicketDiscountList(Message message, Integer shopId) {
        boolean isRefresh = (boolean) message.g[0];

        requestExternalStorage(message);

        if (isRefresh) {
            mCursor = null;
        }
        // the very first refresh does not force an update
        boolean update = isRefresh;
        if (isRefresh && isFirst) {
            isFirst = false;
            update = false;
        }
        mModel.getMyShopTicketList(shopId, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> baseJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseJson, message)) {
                            return;
                        }
                        List<Product> list = baseJson.getRows();
                        notifyList(message, isRefresh, mList, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }

                    // The inherited error handling runs first, then loading is turned off for this
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, message);
                    }
                });
    }

    /**
     * type, startTime and endTime go straight to getCardConsumptionList. The cursor and update
     * flag follow the same rules as requestList.
     */
    public void requestCardConsumptionList(Message message, Integer type, Integer startTime, Integer endTime) {
        boolean isRefresh = (boolean) message.g[0];

        requestExternalStorage(message);

        if (isRefresh) {
            mCursor = null;
        }
        // the very first refresh does not force an update
        boolean update = isRefresh;
        if (isRefresh && isFirst) {
            isFirst = false;
            update = false;
        }
        mModel.getCardConsumptionList(type, startTime, endTime, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> baseJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseJson, message)) {
                            return;
                        }
                        List<Product> list = baseJson.getRows();
                        notifyList(message, isRefresh, mList, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference to the adapter's list is dropped only after the base class's onDestroy has
        // run.
        mList = null;
    }
}
