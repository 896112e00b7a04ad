/*
 * Runs the super-group list's network calls through SuperGroupListRepository and reports each
 * result back on the Message the caller passed in. Every request method follows one shape. The
 * repository call runs on an IO thread, the subscription is registered on the main thread, and
 * results arrive on the main thread, where an accepted response puts a result code and payload on
 * msg before msg.e() is called. Only requestList writes into the adapter's data list through
 * notifyList and advances the shared mCursor. setAlarm and closeAlarm mark start and end by
 * setting msg.a and calling msg.e(), while the other calls use handleLoading.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.SuperGroupListRepository;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Remind;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 超团
 */
public class SuperGroupListPresenter extends BaseListPresenter<SuperGroupListRepository> {

    private List<Good> mList = new ArrayList<>();


    public SuperGroupListPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        super(appComponent.b().a(SuperGroupListRepository.class), adapter, view);
        // Points mList at the list returned by adapter.getData(), replacing the empty list from
        // the field initializer, so requestList hands notifyList the adapter's own data.
        mList = adapter.getData();
        mErrorHandler = appComponent.c();
    }


    /**
     * 超团置顶
     *
     * @param msg
     */
    public void requestTopList(Message msg, final Integer id) {
        requestExternalStorage(msg);
        // The first subscribeOn moves the repository call onto an IO thread. The later
        // subscribeOn(mainThread) makes the doOnSubscribe block run on the main thread, so
        // addDispose and handleLoading(true) are called there. observeOn then delivers onNext and
        // onError on the main thread as well.
        mModel.getTopList(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> t) {
                        // Rows are put on msg only when checkSuccess accepts the response;
                        // otherwise onNext sets nothing on msg.
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            List<Good> rows = t.getRows();
                            // Code 30 and the Good rows are written onto the same msg object the
                            // caller supplied before msg.e() is called.
                            msg.a = 30;
                            msg.f = rows;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the ErrorHandleSubscriber base passes the throwable to
                        // mErrorHandler, the loading state raised in doOnSubscribe is cleared.
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 超团时间
     *
     * @param msg
     */
    public void requestTimeList(Message msg) {
        requestExternalStorage(msg);
        // Threading is the same as in requestTopList; here doFinally clears the loading state
        // after either onNext or onError has run.
        mModel.getTimeList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<String> t) {
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            List<String> rows = t.getRows();
                            // The rows are plain strings, sent with code 31.
                            msg.a = 31;
                            msg.f = rows;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure msg.a is set to 17 before the loading state is cleared, so
                        // the msg passed to handleLoading carries a code distinct from the success
                        // code 31.
                        msg.a = 17;
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 提醒列表
     *
     * @param msg
     */
    public void requestAlarmList(Message msg) {
        requestExternalStorage(msg);
        // Same flow as requestTimeList, with Remind rows and code 32 on success.
        mModel.getAlarmList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Remind>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Remind> t) {
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            List<Remind> rows = t.getRows();
                            msg.a = 32;
                            msg.f = rows;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 设置提醒
     *
     * @param msg
     */
    public void setAlarm(Message msg, Integer product, Integer state, String time, final int position) {
        requestExternalStorage(msg);
        // Unlike the list requests, start and end are reported by setting msg.a to 16 and then 17
        // and calling msg.e() each time, not through handleLoading.
        mModel.setAlarm(product, state, time)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after onNext or onError has finished. So on success msg.e()
                    // is first called with code 33, then again with 17 on the same object, and the
                    // 17 overwrites msg.a.
                    msg.a = 17;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Remind>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Remind> t) {
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            // The reply is a single Remind from getDetail, not a list of rows.
                            // position is copied to msg.b unchanged so the result stays tied to
                            // the row the caller named.
                            Remind remind = t.getDetail();
                            msg.a = 33;
                            msg.f = remind;
                            msg.b = position;
                            msg.e();
                        }
                    }
                });
    }


    /**
     * 关闭提醒
     *
     * @param msg
     */
    public void closeAlarm(Message msg, Integer id) {
        requestExternalStorage(msg);
        // Uses the same 16/17 start and end signalling as setAlarm.
        mModel.closeAlarm(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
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
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<String> t) {
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            // Success carries only code 34; nothing is placed on msg.f.
                            msg.a = 34;
                            msg.e();
                        }
                    }
                });
    }


    /**
     * 分时段列表
     *
     * @param msg
     */
    public void requestList(final Message msg, final Integer beginTime, final String endDate) {
        // msg.g[0] must hold a Boolean pull-to-refresh flag. A missing or null value throws
        // before any request starts.
        final boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        // A pull-to-refresh clears mCursor so the page count below starts again from null.
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        // beginTime and endDate go to the repository as given; mCursor is not passed to this
        // request.
        mModel.getList(beginTime, endDate)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> t) {
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            List<Good> rows = t.getRows();
                            // notifyList receives the refresh flag captured before the request
                            // started, not whatever msg.g holds when the reply arrives.
                            notifyList(msg, pullToRefresh, mList, rows);
                            // After each accepted page mCursor goes from null to 2, then 3, 4 and
                            // so on. A failed or rejected response leaves it unchanged.
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });

    }


}
