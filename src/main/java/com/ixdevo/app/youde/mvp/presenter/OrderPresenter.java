/*
 * Presenter that turns UI requests about orders, tickets, member cards, customer-service tickets,
 * favourites and ads into OrderRepository calls and hands each result back on the caller's
 * Message. Each request runs the repository observable on the io scheduler and delivers results on
 * the Android main thread. In most of them onNext passes the response through
 * PresenterUtil.checkSuccess, then writes a result code into msg.a and a payload into msg.f and
 * calls msg.e(). The paged list methods all share the inherited mCursor and isFirst state: a
 * pull-to-refresh resets the cursor, and each successful page advances it. The adapter-based
 * constructors bind mList or mList1 to the adapter's data list, and the paged methods pass that
 * list to notifyList.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Config;
import com.ixdevo.app.youde.mvp.model.entity.CsDatail;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.model.entity.OrderPlus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * Uses OrderRepository as the model; mModel, mCursor, isFirst, mErrorHandler, addDispose,
 * handleLoading, notifyList and requestExternalStorage all come from BaseListPresenter.
 */
public class OrderPresenter extends BaseListPresenter<OrderRepository> {
    /**
     * Order rows for the Order-based paged lists. The adapter constructor replaces this with the
     * adapter's own data list, so the list passed to notifyList is the same object the adapter
     * displays.
     */
    private List<Order> mList = new ArrayList<>();
    /**
     * Comment rows, used only by requestOrderListByStatus1; only the constructor with the flag
     * argument binds this to adapter data.
     */
    private List<Comment> mList1 = new ArrayList<>();


    /**
     * For screens without a list adapter; mList stays the private empty list created above.
     */
    public OrderPresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(OrderRepository.class), view);
        this.mErrorHandler = appComponent.c();
    }

    /**
     * BaseQuickAdapter.getData returns the adapter's backing list, so the Order list methods hand
     * notifyList the very list the adapter renders.
     */
    public OrderPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        super(appComponent.b().a(OrderRepository.class), adapter, view);
        this.mList = adapter.getData();
        this.mErrorHandler = appComponent.c();
    }

    /**
     * The flag argument is never read; it only selects this overload, which binds mList1 instead
     * of mList for Comment lists.
     */
    public OrderPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view, Boolean flag) {
        super(appComponent.b().a(OrderRepository.class), adapter, view);
        this.mList1 = adapter.getData();
        this.mErrorHandler = appComponent.c();
    }

    /**
     * Loads one page of orders filtered by status. msg.g[0] is cast and unboxed to boolean, so it
     * must hold a non-null Boolean. The caller's flag is kept in finalPullType for notifyList,
     * while the copy sent to the model may be switched off below.
     */
    public void requestOrderList(final Message msg, Integer status) {
        boolean pullToRefresh = (boolean) msg.g[0];
        final boolean finalPullType = pullToRefresh;
        requestExternalStorage(msg);
        // A refresh restarts paging: the cursor goes back to null, so the model is asked for the
        // first page.
        if (pullToRefresh) {
            mCursor = null;
        }
        // The first refresh through this presenter is sent to the model as a non-refresh load.
        // isFirst is shared by every paged method here, so whichever runs first consumes it.
        // finalPullType was captured earlier, so notifyList still sees true.
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        String tempStatus = null;
        // UNPAY expands to UNPAY's ordinal, a comma and PAYING's ordinal, so both states are
        // fetched together. Any other status is sent as its own number, for example 4 becomes "4".
        // A null status sends a null filter.
        if (status != null) {
            if (status == AppParamConst.ORDER_STATUS.UNPAY.ordinal()) {
                tempStatus = status + "," + AppParamConst.ORDER_STATUS.PAYING.ordinal();
            } else {
                tempStatus = status.toString();
            }
        }
        // The subscribeOn(io) nearest the source decides where the request runs. The later
        // subscribeOn(mainThread) makes doOnSubscribe run on the main thread, where handleLoading
        // can touch the view. doFinally hides loading after completion, error or disposal.
        mModel.getOrderList(tempStatus, mCursor, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        // A failed check drops the page without moving the cursor, so the next
                        // load asks for the same position again.
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<Order> list = msgBase.getRows();
                        notifyList(msg, finalPullType, mList, list);
                        // The cursor advances only after a successful page. For example, a refresh
                        // sends null and then stores 2; the next load sends 2 and stores 3; the
                        // one after sends 3.
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    /**
     * Same paging flow as requestOrderList, but it calls getOrderListByStatus and sends the status
     * without the UNPAY expansion.
     */
    public void requestOrderListByStatus(final Message msg, Integer status) {
        boolean pullToRefresh = (boolean) msg.g[0];
        final boolean finalPullType = pullToRefresh;
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        // String concatenation turns a null status into the text "null" instead of a null filter.
        String tempStatus = status + "";
        mModel.getOrderListByStatus(tempStatus, mCursor, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<Order> list = msgBase.getRows();
                        notifyList(msg, finalPullType, mList, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    /**
     * Paged like requestOrderListByStatus but through getOrderListByStatus1, whose rows are
     * Comment objects. It still shares mCursor and isFirst with the Order lists.
     */
    public void requestOrderListByStatus1(final Message msg, Integer status) {
        boolean pullToRefresh = (boolean) msg.g[0];
        final boolean finalPullType = pullToRefresh;
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        String tempStatus = status + "";
        mModel.getOrderListByStatus1(tempStatus, mCursor, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Comment>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Comment> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<Comment> list = msgBase.getRows();
                        // Rows go into mList1, which is adapter data only when the flag
                        // constructor was used; with the other constructors it is a private list.
                        notifyList(msg, finalPullType, mList1, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }


    /**
     * Ticket orders: same status expansion and paging as requestOrderList, fetched through
     * getTicketOrderList.
     */
    public void requestTicketOrderList(final Message msg, Integer status) {
        boolean pullToRefresh = (boolean) msg.g[0];
        final boolean finalPullType = pullToRefresh;
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        String tempStatus = null;
        if (status != null) {
            if (status == AppParamConst.ORDER_STATUS.UNPAY.ordinal()) {
                tempStatus = status + "," + AppParamConst.ORDER_STATUS.PAYING.ordinal();
            } else {
                tempStatus = status.toString();
            }
        }
        mModel.getTicketOrderList(tempStatus, mCursor, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<Order> list = msgBase.getRows();
                        notifyList(msg, finalPullType, mList, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    /**
     * Member-card orders: same status expansion and paging as requestOrderList, fetched through
     * getVipcardOrderList.
     */
    public void requestVipCardOrderList(final Message msg, Integer status) {
        boolean pullToRefresh = (boolean) msg.g[0];
        final boolean finalPullType = pullToRefresh;
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        String tempStatus = null;
        if (status != null) {
            if (status == AppParamConst.ORDER_STATUS.UNPAY.ordinal()) {
                tempStatus = status + "," + AppParamConst.ORDER_STATUS.PAYING.ordinal();
            } else {
                tempStatus = status.toString();
            }
        }
        mModel.getVipcardOrderList(tempStatus, mCursor, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<Order> list = msgBase.getRows();
                        notifyList(msg, finalPullType, mList, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    /**
     * Paged consume-order list. It takes no status from the caller and always sends the fixed
     * value 2 to getConsumeOrderList.
     */
    public void requestConsumeList(final Message msg) {
        boolean pullToRefresh = (boolean) msg.g[0];
        final boolean finalPullType = pullToRefresh;
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        int status = 2;
        mModel.getConsumeOrderList(status, mCursor, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<Order> list = msgBase.getRows();
                        notifyList(msg, finalPullType, mList, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    /**
     * Creates an order for a shop and reports the created order, taken from the response detail,
     * with result code 30. A failed check sends nothing.
     */
    public void requestAddOrder(final Message msg, Integer shopId, Integer consumeNumber, Float total) {
        requestExternalStorage(msg);
        mModel.addOrder(shopId, consumeNumber, total)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        Order obj = msgBase.getDetail();

                        msg.a = 30;
                        msg.f = obj;
                        msg.e();
                    }

                    // super.onError keeps the ErrorHandleSubscriber handling before loading is
                    // hidden; doFinally runs afterwards and calls handleLoading(false, msg) again.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * Creates a plus order for the given total. The code written into msg.a is the caller's
     * resultCode, not a fixed value.
     */
    public void addPlusOrder(final Message msg, Float total, Integer resultCode) {
        requestExternalStorage(msg);
        mModel.addPlusOrder(total)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        Order obj = msgBase.getDetail();

                        msg.a = resultCode;
                        msg.f = obj;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * Creates a consume order from a params string built by the caller and passed through
     * unchanged, then reports the order detail with result code 35.
     */
    public void requestAddConsumeOrder(final Message msg, String params) {
        requestExternalStorage(msg);
        mModel.addConsumeOrder(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        Order obj = msgBase.getDetail();

                        msg.a = 35;
                        msg.f = obj;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * Requests prepayment for an order with a coupon id and reports the returned order detail with
     * code 103. There is no onError override, so only doFinally hides loading.
     */
    public void requestPrepay(final Message msg, Integer orderId, Integer couponId) {
        requestExternalStorage(msg);
        mModel.prepay(orderId, couponId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        Order obj = msgBase.getDetail();

                        msg.a = 103;
                        msg.f = obj;
                        msg.e();
                    }
                });
    }

    /**
     * Fetches plus-order details and reports the OrderPlus detail with result code 30.
     */
    public void requestPlusOrderInfo(final Message msg, Integer orderId) {
        requestExternalStorage(msg);
        mModel.getPlusOrderInfo(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<OrderPlus>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<OrderPlus> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        OrderPlus obj = msgBase.getDetail();

                        msg.a = 30;
                        msg.f = obj;
                        msg.e();
                    }
                });
    }

    /**
     * Fetches a shop and always reports code 31: with the shop on success, or with null when
     * checkSuccess fails. The receiver must therefore accept a null msg.f.
     */
    public void requestShopDetail(final Message msg, Integer shopId) {
        requestExternalStorage(msg);
        mModel.getShopDetail(shopId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })//显示下拉刷新进度
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> msgBase) {
                        // Starts as null so that a failed check still produces a result message.
                        Shop shop = null;
                        if (PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            shop = msgBase.getDetail();
                        }
                        msg.a = 31;
                        msg.f = shop;
                        msg.e();
                    }

                    // doFinally is empty here, so this handler is the only place in this method
                    // that turns off the loading shown on subscribe.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });

    }

    /**
     * Reads the system_discount configuration and saves the value of the row keyed "discount"
     * through PropertyPersistanceUtil, then reports code 32 with no payload. No loading is shown
     * on subscribe, but doFinally still calls handleLoading(false, msg).
     */
    public void requestConfigSystemDiscount(final Message msg) {
        requestExternalStorage(msg);
        mModel.getConfig("system_discount")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Config>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Config> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<Config> list = msgBase.getRows();
                        // If several rows have the key "discount", each is saved in turn in row
                        // order. If none has it, nothing is saved, but code 32 is still sent.
                        for (Config config : list) {
                            if ("discount".equals(config.getKey())) {
                                PropertyPersistanceUtil.saveSysDiscount(config.getValue());
                            }
                        }
                        msg.a = 32;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Sums the prices of the user's unused ticket products for one vendor and reports the total
     * with code 33. Paging resets as in the order lists, but finalPullType is taken after the
     * isFirst adjustment, so the model receives the adjusted flag.
     */
    public void requestTicketDiscountList(final Message msg, Integer vendorId) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        final boolean finalPullType = pullToRefresh;

        // The query is fixed to TICKET order type and UNUSE bill status; only vendorId comes from
        // the caller.
        AppParamConst.BILL_STATUS status = AppParamConst.BILL_STATUS.UNUSE;
        mModel.getMyTicketList(AppParamConst.ORDER_TYPE.TICKET.ordinal(), status.ordinal(), vendorId, mCursor, finalPullType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> msgBase) {
                        // msg.f is zeroed before checkSuccess receives msg. A failed check or null
                        // rows still reports a total of 0 with code 33.
                        Float total = 0f;
                        msg.f = total;
                        if (PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            List<Product> list = msgBase.getRows();
                            if (list != null) {
                                for (Product product : list) {
                                    // Only products of the requested vendor count. For example,
                                    // vendorId 5 with rows (5, 10.0), (7, 3.0) and (5, 2.5) gives
                                    // a total of 12.5.
                                    if (vendorId == product.getVendor_id()) {
                                        total = total + product.getPrice();
                                    }
                                }
                            }
                        }
                        msg.a = 33;
                        msg.f = total;
                        msg.e();
                    }

                    // doFinally is empty, so loading is turned off only here, on error.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * Sums the face values of the shop's ticket products usable in a city and reports the total
     * with code 33. cityId is used only to filter the returned rows, not in the request.
     */
    public void requestShopTicketDiscountList(final Message msg, Integer shopId, String cityId) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        final boolean finalPullType = pullToRefresh;

        mModel.getMyShopTicketList(shopId, mCursor, finalPullType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> msgBase) {
                        Float total = 0f;
                        msg.f = total;
                        if (PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            List<Product> list = msgBase.getRows();
                            if (list != null) {
                                for (Product product : list) {
                                    // Products whose expiration date DateUtil.isStaleDated reports
                                    // as stale are skipped before the city test.
                                    if (DateUtil.isStaleDated(product.getExpiration_date())) {
                                        continue;
                                    }
                                    // A row counts if its city id equals cityId or is "0". For
                                    // example, cityId "21" with live rows ("21", 10), ("0", 5) and
                                    // ("33", 8) gives a total of 15.
                                    if (product.getCity_id().equals(cityId)) {
                                        total = total + product.getFace_value();
                                    } else if (product.getCity_id().equals("0")) {
                                        total = total + product.getFace_value();
                                    }
                                }
                            }
                        }
                        msg.a = 33;
                        msg.f = total;
                        msg.e();
                    }

                    // As in requestTicketDiscountList, doFinally is empty, so this handler is the
                    // only place loading is hidden.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * Sums member-card balances for one vendor and reports the total with code 34. Loading is not
     * shown on subscribe, but doFinally hides it. A failed first check returns before any message
     * is sent.
     */
    public void requestVipcardDiscountList(final Message msg, Integer vendorId) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
            pullToRefresh = false;
        }

        final boolean finalPullType = pullToRefresh;

        mModel.getMyVipcardList(vendorId, mCursor, finalPullType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        Float total = 0f;
                        msg.f = total;
                        if (PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            List<Product> list = msgBase.getRows();
                            if (list != null) {
                                for (Product product : list) {
                                    // Only cards of the requested vendor add their balance. For
                                    // example, vendorId 3 with rows (3, 50), (4, 20) and (3, 5)
                                    // gives 55.
                                    if (product.getVendor_id() == vendorId) {
                                        total = total + product.getBalance();
                                    }
                                }
                            }
                        }
                        msg.a = 34;
                        msg.f = total;
                        msg.e();
                    }
                });

    }

    /**
     * Fetches a ticket order's detail and reports it with code 30 only when the detail exists and
     * its vendor id is at least 1. Otherwise onNext returns without a message, so the caller gets
     * no result in that case.
     */
    public void requestOrderTicketDetail(final Message msg, Integer orderId) {
        requestExternalStorage(msg);
        mModel.getTicketDetail(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        Order order = msgBase.getDetail();
                        if (order == null) {
                            return;
                        }
                        // For example, a detail with vendor id 0 stops here and sends nothing.
                        if (order.getVendor_id() < 1) {
                            return;
                        }
                        msg.a = 30;
                        msg.f = order;
                        msg.e();
                    }
                });
    }

    /**
     * Member-card order detail, with the same null-detail and vendor-id checks as
     * requestOrderTicketDetail.
     */
    public void requestOrderVipcardDetail(final Message msg, Integer orderId) {
        requestExternalStorage(msg);
        mModel.getVipcardDetail(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        Order order = msgBase.getDetail();
                        if (order == null) {
                            return;
                        }
                        if (order.getVendor_id() < 1) {
                            return;
                        }
                        msg.a = 30;
                        msg.f = order;
                        msg.e();
                    }
                });
    }

    /**
     * Fetches a consume order's detail and reports it with code 30 even when the detail is null,
     * unlike the ticket and member-card detail methods.
     */
    public void requestConsumeDetail(final Message msg, Integer orderId) {
        requestExternalStorage(msg);
        mModel.getConsumeDetail(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        Order order = msgBase.getDetail();
                        if (order != null) {
                            order.getVendor_id().intValue();
                        }
                        msg.a = 30;
                        msg.f = order;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * Queries a payment result by pay number and forwards the whole response object as msg.f with
     * code 33, without checkSuccess, so the receiver must judge success itself. A request error
     * sends code 17 instead.
     */
    public void getOpenPayResult(final Message msg, String payNo) {
        requestExternalStorage(msg);
        mModel.getOpenPayResult(payNo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> msgBase) {
                        BaseListJson<Product> result = null;
                        if (msgBase != null) {
                            result = msgBase;
                        }
                        msg.a = 33;
                        msg.f = result;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.a = 17;
                        msg.e();
                    }
                });
    }

    /**
     * Fetches a detail typed as Shop by order id and reports code 30 with it, or with null when
     * the check fails. Loading is neither shown nor hidden here.
     */
    public void requestDetail(final Message msg, Integer orderId) {
        requestExternalStorage(msg);
        mModel.getDetail(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> msgBase) {
                        Shop order = null;
                        if (PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            order = msgBase.getDetail();
                        }
                        msg.a = 30;
                        msg.f = order;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Asks whether the target is in the user's collection and reports code 31. The checkSuccess
     * result does not stop the report.
     */
    public void requestCollection(final Message msg, Integer targetId) {
        requestExternalStorage(msg);
        mModel.getCollection(targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> msgBase) {
                        PresenterUtil.getInstance().checkSuccess(msgBase, msg);
                        msg.a = 31;
                        // A positive total means the target is collected. For example, total 3
                        // gives 1, while total 0 or a null total gives 0.
                        msg.f = msgBase.getTotal() != null && msgBase.getTotal() > 0 ? 1 : 0;
                        msg.e();
                    }
                });
    }

    /**
     * Adds the target to the collection. msg.e() is called on the same Message with msg.a set to
     * 16 on subscribe, then 32 with the type as msg.f on success, then 17 from doFinally; each
     * call overwrites the previous code.
     */
    public void requestAddCollect(final Message msg, Integer type, Integer targetId) {
        requestExternalStorage(msg);
        mModel.addCollection(type, targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.a = 17;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }

                        msg.a = 32;
                        msg.f = type;
                        msg.e();
                    }
                });
    }

    /**
     * Cancels the order at the given adapter position. The order is read from the adapter before
     * any request, and a null item returns without contacting the server.
     */
    public void requestCancel(final Message msg, Integer position, BaseQuickAdapter adapter) {
        Order order = (Order) adapter.getItem(position);
        if (order == null) {
            return;
        }
        requestExternalStorage(msg);
        mModel.cancel(order.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })//显示下拉刷新进度
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        // The order object is changed in place, so the adapter's row now holds
                        // CANCELED status without a reload. It is the same object the event below
                        // carries.
                        order.setStatus(AppParamConst.ORDER_STATUS.CANCELED.ordinal());

                        // Two events are posted on the default EventBus: an OrderEvent carrying
                        // the order, then the bare CANCELED ordinal as a separate Integer event.
                        OrderEvent event = new OrderEvent(AppParamConst.ORDER_EVENT_TYPE.CANCELED.ordinal(), order);
                        EventBus.getDefault().post(event);
                        EventBus.getDefault().post(AppParamConst.ORDER_EVENT_TYPE.CANCELED.ordinal());

                        msg.a = 30;
                        msg.e();
                    }
                });
    }

    /**
     * Submits a customer-service ticket for an order and reports code 31 with no payload on
     * success. addCS receives content before mobile, unlike this method's parameter order, so a
     * change to either signature must keep the two in step.
     */
    public void requestCSAdd(final Message msg, Integer orderId, String title, String mobile, String content, String imgUrl) {
        requestExternalStorage(msg);
        mModel.addCS(orderId, title, content, mobile, imgUrl)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })//显示下拉刷新进度
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CsDatail>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CsDatail> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        msg.a = 31;
                        msg.e();
                    }
                });
    }

    /**
     * Fetches one customer-service ticket and reports its CsDatail with code 30.
     */
    public void requestCSDetail(final Message msg, Integer csId) {
        requestExternalStorage(msg);
        mModel.getCSDetail(csId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })//显示下拉刷新进度
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CsDatail>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CsDatail> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        CsDatail csDatail = msgBase.getDetail();

                        msg.a = 30;
                        msg.f = csDatail;
                        msg.e();
                    }
                });
    }

    /**
     * Fetches all customer-service tickets for an order and reports the row list with code 31.
     */
    public void requestCSDetailList(final Message msg, Integer orderId) {
        requestExternalStorage(msg);
        mModel.getCSDetailList(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })//显示下拉刷新进度
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CsDatail>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CsDatail> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<CsDatail> list = msgBase.getRows();

                        msg.a = 31;
                        msg.f = list;
                        msg.e();
                    }
                });
    }

    /**
     * Fetches the user's card list and reports the YouDeCard rows with code 30. onError also hides
     * loading before doFinally does.
     */
    public void requestUderCardList(final Message msg) {
        requestExternalStorage(msg);
        mModel.getUderCardList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })//显示下拉刷新进度
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<YouDeCard>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<YouDeCard> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }
                        List<YouDeCard> cards = msgBase.getRows();

                        msg.a = 30;
                        msg.f = cards;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * Loads ads for a city and the given sn, and reports the image rows with the caller's
     * resultCode. No loading is shown or hidden. On error, msg.a is set to 17.
     */
    public void requestAd(final Message msg, Integer cityId, String sn, int resultCode) {
        requestExternalStorage(msg);
        mModel.getAdList(cityId, sn)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity> msgBase) {
                        if (!PresenterUtil.getInstance().checkSuccess(msgBase, msg)) {
                            return;
                        }

                        List<ImageEntity> adList = msgBase.getRows();
                        msg.f = adList;
                        msg.a = resultCode;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.a = 17;
                    }
                });
    }

    /**
     * Clears this presenter's mList reference after the base class finishes its teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mList = null;
    }
}
