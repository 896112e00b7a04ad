/*
 * Loads point records and face values into one adapter list, reads the user's point figure and
 * submits a point exchange, each as an RxJava request on the io scheduler with results on the main
 * thread. The two list methods read a refresh flag from msg.g[0], reset the shared mCursor on
 * refresh and advance it after each accepted response. Neither passes the cursor to its repository
 * call, and both write into the same mList through notifyList. The point and exchange requests set
 * msg.a to 16 and call msg.e() at subscribe time, then reuse that msg with code 30 on success.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.PointRepository;
import com.ixdevo.app.youde.mvp.model.entity.CorePoint;
import com.ixdevo.app.youde.mvp.model.entity.FaceValue;
import com.ixdevo.app.youde.mvp.model.entity.Point;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PointPresenter extends BaseListPresenter<PointRepository> {
    /**
     * Becomes the adapter's data list in the constructor; requestList and getFaceValue both pass
     * it to notifyList.
     */
    private List<Point> mList = new ArrayList<>();

    /**
     * The adapter must be non-null, because getData() is read from it here.
     */
    public PointPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 rxManager) {
        super(appComponent.b().a(PointRepository.class), adapter, rxManager);
        mList = adapter.getData();
        // Every subscriber below is built with mErrorHandler, so it is set during construction.
        mErrorHandler = appComponent.c();
    }

    /**
     * 充值列表
     *
     * @param msg
     * @param userId
     * @param oAuth
     */
    public void requestList(Message msg, String userId, Integer oAuth) {
        // msg.g[0] must hold a Boolean; a null or another type throws before any request is made.
        boolean pullToRefresh = (Boolean) msg.g[0];//刷新
        requestExternalStorage(msg);
        // The cursor is reset and advanced here, but only userId and oAuth reach getList, so the
        // request arguments are the same for every page.
        if (pullToRefresh) mCursor = null;
        // Only clears isFirst on the first refresh; no update flag is derived from it in this
        // method.
        if (pullToRefresh && isFirst)
            isFirst = false;
        ((PointRepository) mModel).getList(userId, oAuth)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally clears loading on completion, error or disposal; onError also
                    // calls handleLoading(false).
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Point>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Point> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<Point> rows = json.getRows();
                            // The refresh flag captured before the request is handed to notifyList
                            // along with the rows and the adapter list.
                            notifyList(msg, pullToRefresh,
                                    mList, rows);
                            // Trace: a refresh sets null, the first accepted page gives 2, and
                            // each further one adds 1.
                            mCursor = mCursor == null ? 2 : mCursor + 1;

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
     * 获取我的积分
     *
     * @param msg
     * @param userId
     */
    public void requestMyPoint(Message msg, String userId) {
        requestExternalStorage(msg);
        ((PointRepository) mModel).getMyPoint(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Instead of calling handleLoading(true), msg.a is set to 16 and msg.e() is
                    // called at subscribe time. This runs on the main thread because of the second
                    // subscribeOn.
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CorePoint>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CorePoint> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            // The same msg object is overwritten: code 30 replaces 16 and msg.f
                            // gets getDetail().
                            msg.a = 30;
                            msg.f = json.getDetail();
                            msg.e();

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
     * 积分兑换
     *
     * @param msg
     * @param point
     */
    public void requestExchange(Message msg, Integer point) {
        requestExternalStorage(msg);
        ((PointRepository) mModel).getExchange(point)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Same subscribe-time code 16 as requestMyPoint.
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CorePoint>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CorePoint> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            msg.a = 30;
                            // msg.f carries the requested point amount, not data from the
                            // response, which is only checked by checkSuccess.
                            msg.f = point;
                            msg.e();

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
     * 面值
     *
     * @param msg
     */
    public void getFaceValue(Message msg) {
        // Same refresh contract as requestList; getFaceValue() takes no arguments, so mCursor does
        // not reach this request either.
        boolean pullToRefresh = (Boolean) msg.g[0];//刷新
        requestExternalStorage(msg);
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst)
            isFirst = false;
        ((PointRepository) mModel).getFaceValue()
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
                .subscribe(new ErrorHandleSubscriber<BaseListJson<FaceValue>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<FaceValue> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<FaceValue> rows = json.getRows();
                            // Face values go into the same mList as requestList's rows and advance
                            // the same mCursor.
                            notifyList(msg, pullToRefresh, mList, rows);
                            mCursor = mCursor == null ? 2 : mCursor + 1;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the adapter's data list after the base teardown.
        this.mList = null;
    }
}
