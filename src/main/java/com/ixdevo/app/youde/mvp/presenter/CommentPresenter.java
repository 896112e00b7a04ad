/*
 * Runs comment, review, shop-detail and photo requests through CommentRepository with RxJava and
 * reports the results back on the Message it was given. Every request method calls
 * requestExternalStorage(msg) first. It then builds the same chain: the repository call runs on
 * the io scheduler, and the subscribe hook registers the Disposable with addDispose. In most
 * methods that hook also starts loading on the main thread, and doFinally ends it. Paged methods
 * share mCursor and isFirst. A true flag in msg.g[0] resets the cursor, and each page that passes
 * PresenterUtil.checkSuccess moves it forward, with the rows handed to notifyList together with
 * mList.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.CommentRepository;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.ReviewCount;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CommentPresenter extends BaseListPresenter<CommentRepository> {

    /**
     * Rows gathered across pages, passed to notifyList with every new page. The three-argument
     * constructor replaces it and onDestroy sets it to null.
     */
    private List<Comment> mList = new ArrayList<>();

    public CommentPresenter(a_2 appComponent, b_2 rootView) {
        super(appComponent.b().a(CommentRepository.class), rootView);
        // Must be set before any request runs, because every subscriber below is constructed with
        // mErrorHandler.
        this.mErrorHandler = appComponent.c();
    }

    public CommentPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 rootView) {
        super(appComponent.b().a(CommentRepository.class), adapter, rootView);
        // Replaces the empty list with the one returned by adapter.getData(), so that list is what
        // notifyList receives in the paged methods.
        this.mList = adapter.getData();
        this.mErrorHandler = appComponent.c();
    }

    /**
     * Pages comments for userId and shopdId. The flag p from msg.g[0] picks a refresh (true) or
     * the next page (false). A refresh clears mCursor, so the repository gets a null cursor for
     * the first page.
     */
    public void requestList(Message msg, Integer userId, Integer shopdId) {
        boolean p = (boolean) msg.g[0];
        super.requestExternalStorage(msg);
        mCursor = p ? null : mCursor;
        // the very first refresh does not evict the cache
        boolean update = p && isFirst ? (isFirst = false) : p;
        // For the sequence refresh, next page, refresh, the update flag is false, false, true. The
        // first refresh finds isFirst true, clears it and takes the assignment's value false.
        // Later refreshes pass p (true), and next-page loads pass false.
        mModel.getList(userId, shopdId, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) after this hook makes it run on the main thread,
                    // so handleLoading can touch the view. The repository work still runs on io,
                    // set by the earlier subscribeOn.
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Comment>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Comment> listJson) {
                        // Only an accepted response updates the list and the cursor. When the
                        // check fails or an error arrives, mCursor keeps its value and the same
                        // page is asked for again next time.
                        if (PresenterUtil.getInstance().checkSuccess(listJson, msg)) {
                            List<Comment> list = listJson.getRows();
                            notifyList(msg, p, mList, list);
                            // After a refresh the cursor goes from null to 2, because the first
                            // page was sent with no cursor. Each further successful page then
                            // moves it on to 3, 4 and so on.
                            mCursor = mCursor == null ? 2 : mCursor + 1;

                        }
                    }
                });
    }

    /**
     * Same paging and cache-update rules as requestList, but it calls getReviewsList with shopId
     * first. mCursor and isFirst are the same fields the other paged methods use, so a refresh is
     * needed for this list to start from its first page.
     */
    public void requestReviewsList(Message msg, Integer shopId, Integer userId) {
        boolean p = (boolean) msg.g[0];
        super.requestExternalStorage(msg);
        mCursor = p ? null : mCursor;
        // the very first refresh does not evict the cache
        boolean update = p && isFirst ? (isFirst = false) : p;
        mModel.getReviewsList(shopId, userId, mCursor, update)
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
                    public void onNext(BaseListJson<Comment> listJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listJson, msg)) {
                            List<Comment> list = listJson.getRows();
                            notifyList(msg, p, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }

    /**
     * Makes a single unpaged call with no loading indicator. The hook only registers the
     * Disposable and doFinally is empty, so handleLoading is never called here.
     */
    public void requestReviewCount(Message msg) {
        super.requestExternalStorage(msg);
        mModel.getReviewCount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ReviewCount>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<ReviewCount> listJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listJson, msg)) {
                            // On success msg.a is set to 30 and the detail is put into msg.f
                            // before msg.e() is called.
                            msg.a = 30;
                            msg.f = listJson.getDetail();
                            msg.e();
                        }
                    }
                });
    }

    public void requestNoEvaluaList(Message msg) {
        boolean p = (boolean) msg.g[0];
        super.requestExternalStorage(msg);
        mCursor = p ? null : mCursor;
        // Both branches give the current p. On the first refresh isFirst is cleared and !false
        // yields true, so the only effect is clearing isFirst. No update flag is sent because
        // getNoEvaluaList takes only the cursor.
        p = p && isFirst ? !(isFirst = false) : p;
        // A separate copy is needed because the lambda can capture only an effectively final
        // local, and p was reassigned above.
        boolean finalP = p;
        mModel.getNoEvaluaList(mCursor)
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
                    public void onNext(BaseListJson<Comment> listJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listJson, msg)) {
                            List<Comment> list = listJson.getRows();
                            notifyList(msg, finalP, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;

                            // Unlike requestReviewCount, these methods put the total, not the
                            // detail, into msg.f, after the list and cursor have been updated.
                            msg.a = 30;
                            msg.f = listJson.getTotal();
                            msg.e();
                        }
                    }
                });
    }

    /**
     * Mirrors requestNoEvaluaList over getEvaluaList, with the same cursor handling, the same
     * isFirst clearing and the same total placed in msg.f.
     */
    public void requestEvaluaList(Message msg) {
        boolean p = (boolean) msg.g[0];
        super.requestExternalStorage(msg);
        mCursor = p ? null : mCursor;
        p = p && isFirst ? !(isFirst = false) : p;
        boolean finalP = p;
        mModel.getEvaluaList(mCursor)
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
                    public void onNext(BaseListJson<Comment> listJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listJson, msg)) {
                            List<Comment> list = listJson.getRows();
                            notifyList(msg, finalP, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;

                            msg.a = 30;
                            msg.f = listJson.getTotal();
                            msg.e();
                        }
                    }
                });
    }

    /**
     * Passes every argument straight to mModel.add and leaves mCursor and mList untouched. On
     * success only msg.a is set, to 30, before msg.e(); no response data goes into the message.
     */
    public void requestAddComment(Message msg, String image1, String image2, Integer userId, Integer bookId, Integer shopId, Integer rootPostId, String aetatId, String aetatNum, String detail, String ifBimai, String ifDaogou, Integer goodsId, Float averageCost, String reservePhone) {
        super.requestExternalStorage(msg);
        mModel.add(image1, image2, userId, bookId, shopId, rootPostId, aetatId, aetatNum, detail, ifBimai, ifDaogou, goodsId, averageCost, reservePhone)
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
                    public void onNext(BaseListJson<Comment> listJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listJson, msg)) {
                            msg.a = 30;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared error handling in super.onError runs first, then loading is
                        // ended here as well as in doFinally.
                        super.onError(t);
                        handleLoading(false, msg);
                    }

                });
    }

    /**
     * Fetches one shop detail for userId. On success the detail goes into msg.f with msg.a set to
     * 31.
     */
    public void requestShopDetail(Message msg, Integer userId) {
        super.requestExternalStorage(msg);
        mModel.getShopDetail(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Shop> listJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listJson, msg)) {
                            msg.a = 31;
                            msg.f = listJson.getDetail();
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
     * The repository gets userId and a null second argument. requestType never reaches the
     * repository; on success it is copied into msg.b, with the detail in msg.d and msg.a set to
     * 32.
     */
    public void upLoadPhoto(Message msg, String userId, Integer requestType) {
        super.requestExternalStorage(msg);
        mModel.upLoadPhoto(userId, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<String> listJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listJson, msg)) {
                            msg.a = 32;
                            msg.d = listJson.getDetail();
                            msg.b = requestType;
                            msg.e();
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the base teardown first, then drops this presenter's reference to the row list.
        mList = null;
    }
}
