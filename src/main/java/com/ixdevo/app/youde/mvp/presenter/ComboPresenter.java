/*
 * Serves one combo's data through ComboRepository: header goods, combo and vendor detail, reviews,
 * collection status and toggling, a record list, a paged special list and share session details.
 * Each result is placed by setting fields on the caller's Message and calling e(). Every request
 * fetches on an io thread with doOnSubscribe moved to the main thread, but the methods signal
 * progress differently. Some call handleLoading, some set a to 16 on subscribe, and
 * requestAddCollect also sets 17 when done. Only requestSpecialList pages, merging rows into mList
 * through notifyList and advancing mCursor.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.ComboRepository;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ComboPresenter extends BaseListPresenter<ComboRepository> {
    /**
     * Filled only by requestSpecialList. With the view-only constructor it stays this private
     * empty list; the adapter constructor replaces it with listAdapter.getData().
     */
    private List<Shop> mList = new ArrayList<>();

    public ComboPresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(ComboRepository.class), view);
        mErrorHandler = appComponent.c();
    }

    public ComboPresenter(a_2 appComponent, BaseQuickAdapter listAdapter, b_2 view) {
        super(appComponent.b().a(ComboRepository.class), listAdapter, view);
        mList = listAdapter.getData();
        mErrorHandler = appComponent.c();
    }

    /**
     * Signals start by setting a to 16 and calling e() from doOnSubscribe. On success the same
     * message object is overwritten with a = 30 and the rows, and e() is called again, so 16 and
     * then 30 appear on one object.
     */
    public void requestHeaderAdList(Message message, Integer itemId) {
        requestExternalStorage(message);
        mModel.getComboTopList(itemId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    message.a = 16;
                    message.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            message.a = 30;
                            message.f = data.getRows();
                            message.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // doFinally does nothing here, so this is the only place loading is
                        // cleared; super.onError hands the throwable to the RxErrorHandler.
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });
    }

    /**
     * Starts with a = 16 like requestHeaderAdList, but ends through handleLoading(false) in
     * doFinally.
     */
    public void requestComboDatail(Message message, Integer id) {
        requestExternalStorage(message);
        mModel.getComboDatail(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    message.a = 16;
                    message.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            message.a = 33;
                            // The payload is the single Good from getDetail, not the rows list.
                            message.f = data.getDetail();
                            message.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });
    }

    /**
     * No start signal is given on subscribe.
     */
    public void requestVendorDatail(Message message, Integer vid) {
        requestExternalStorage(message);
        mModel.getVendorDatail(vid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            // The value 30 is also used by requestHeaderAdList. A receiver of both
                            // tells them apart by f, which is a rows list there and a single Shop
                            // here.
                            message.a = 30;
                            message.f = data.getDetail();
                            message.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });

    }

    /**
     * id and itemId go to the repository unchanged. On success a is 31 and f is the rows list of
     * Comment; a failed check leaves the message as it was.
     */
    public void requestReviewList(Message message, Integer id, Integer itemId) {
        requestExternalStorage(message);
        mModel.getReviewList(id, itemId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Comment>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Comment> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            message.a = 31;
                            message.f = data.getRows();
                            message.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });
    }

    //查询是否收藏
    public void requestCollection(Message message, Integer collectType, Integer itemid) {
        // Has no start signal, and loading is cleared in doFinally.
        requestExternalStorage(message);
        mModel.getCollection(collectType, itemid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> data) {
                        // The checkSuccess result is ignored, so the message is always filled,
                        // even for a rejected response.
                        PresenterUtil.getInstance().checkSuccess(data, message);
                        message.a = 32;
                        // f is 1 only when getTotal is non-null and above zero: a total of null
                        // gives 0, 0 gives 0, and 3 gives 1.
                        message.f = data.getTotal() != null && data.getTotal() > 0 ? 1 : 0;
                        message.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });
    }

    /**
     * The order on success is: e() with a = 16 on subscribe, then a = 34 with f = state, then
     * doFinally sets a = 17 and calls e() again while f still holds state. There is no onError
     * override, so a failure goes to the RxErrorHandler and doFinally still sets 17.
     */
    public void requestAddCollect(Message message, Integer state, Integer id) {
        requestExternalStorage(message);
        mModel.addCollection(state, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    message.a = 16;
                    message.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    message.a = 17;
                    message.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            message.a = 34;
                            // f echoes the state argument, not a value read from the response.
                            message.f = state;
                            message.e();
                        }
                    }
                });

    }

    /**
     * Runs without any loading signal: doFinally is empty and only onError calls
     * handleLoading(false). On success a is 35 and f is the rows list.
     */
    public void requestRecordShowList(Message message) {
        // message.g[0] must be a Boolean even here, because the cast runs before the request.
        boolean pullToRefresh = (boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) isFirst = false;
        mModel.getRecordShowList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            message.a = 35;
                            message.f = data.getRows();
                            message.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });
    }

    /**
     * Paged load of shops for rankStyle, using the same cursor and update rule as
     * CityPresenter.requestList. Loading is shown on subscribe and cleared in doFinally.
     */
    public void requestSpecialList(Message message, String rankStyle) {
        boolean pullToRefresh = (boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        // Example: with isFirst true, a pull-to-refresh clears isFirst and passes cursor null with
        // update false. A following load-more passes cursor 2 with update false. A second
        // pull-to-refresh resets the cursor to null and passes update true.
        boolean update = false;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        } else update = pullToRefresh;
        mModel.getSpecialList(rankStyle, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            List<Shop> rows = data.getRows();
                            notifyList(message, pullToRefresh, mList, rows);
                            // The cursor advances only after a passed check, so a rejected page is
                            // requested again with the same cursor on the next load-more.
                            mCursor = null == mCursor ? 2 : (mCursor + 1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });

    }

    /**
     * This is the same request as CheckYouDeCodePresenter.getShareSession, with the same loading
     * handling.
     */
    public void getShareSession(Message message, Integer userid, String shareid, Integer share_type) {
        requestExternalStorage(message);
        mModel.getShareSession(userid, shareid, share_type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShareSession>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShareSession> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            ShareSession detail = data.getDetail();
                            // The value written to a is 57 here, where CheckYouDeCodePresenter
                            // uses 31 for the same ShareSession payload.
                            message.a = 57;
                            message.f = detail;
                            message.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });
    }

}
