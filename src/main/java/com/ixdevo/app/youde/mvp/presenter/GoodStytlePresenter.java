/*
 * Fetches content for a style screen: a header ad list, pageable GoodStytle and Shop lists, and
 * single requests for like, collect, detail and share session. Each public method calls
 * requestExternalStorage(msg), then runs a repository request on the io scheduler and observes it
 * on the Android main thread. It registers the subscription through addDispose. A response is used
 * only if PresenterUtil.checkSuccess accepts it. List pages go through notifyList into the
 * adapter's own data list, while single results set msg.a and msg.f and then call msg.e(). The
 * three list methods read and advance the same inherited mCursor and isFirst.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.GoodStytleRepository;
import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class GoodStytlePresenter extends BaseListPresenter<GoodStytleRepository> {

    /**
     * Target list for notifyList; the initial empty list is replaced as soon as the constructor
     * runs.
     */
    private List<Shop> mList = new ArrayList<>();

    public GoodStytlePresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        // The repository comes from appComponent.b().a(...), keyed by GoodStytleRepository.class;
        // the adapter and view go unchanged to BaseListPresenter.
        super(appComponent.b().a(GoodStytleRepository.class), adapter, view);
        // Pointing mList at adapter.getData() makes notifyList work on the same list object the
        // adapter renders from, with no copy in between.
        mList = adapter.getData();
        // Every ErrorHandleSubscriber below is built with mErrorHandler, so it has to be set here
        // before any request method runs.
        mErrorHandler = appComponent.c();
    }

    /**
     * 广告数据
     */
    public void requestHeaderAdList(Message msg, Integer position, Integer pageSize) {
        requestExternalStorage(msg);
        // The first subscribeOn(io) decides where the network call runs; the later
        // subscribeOn(mainThread) moves only the doOnSubscribe block onto the main thread, so the
        // msg.e() call made when subscribing happens there.
        mModel.getHeaderAdList(position, pageSize).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<ImageEntity> json) {
                // When checkSuccess rejects the response, onNext leaves msg untouched.
                if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                    msg.a = 30;
                    msg.f = json.getRows();
                    msg.e();
                }
            }

            @Override
            public void onError(Throwable t) {
                // super.onError(t) lets ErrorHandleSubscriber pass the failure to mErrorHandler
                // before msg.a is changed.
                super.onError(t);
                msg.a = 17;
            }
        });
    }

    /**
     * 商家推荐图片
     */
    public void requestGoodStytleList(Message msg, Integer position, Integer pageSize) {
        // msg.g[0] must hold a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        boolean pullToRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            // Clearing the cursor on refresh makes the next successful page restart the count
            // shown in onNext.
            mCursor = null;
        }
        // Only the shared isFirst flag changes here; the request below is built from position and
        // pageSize alone, not from mCursor.
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        mModel.getGoodStytleList(position, pageSize).subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<GoodStytle>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<GoodStytle> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<GoodStytle> jobVendorList = json.getRows();
                            notifyList(msg, pullToRefresh, mList, jobVendorList);
                            // After a refresh mCursor is null, so the first accepted page sets it
                            // to 2, and each later one adds one (2, 3, 4). A failed or rejected
                            // page leaves it as it was.
                            mCursor = (mCursor == null ? 2 : mCursor + 1);
                        }
                    }
                });
    }

    /**
     * 夏袭集
     */
    public void requestSummerList(Message msg, Integer position, Integer pageSize) {
        // Same flow as requestGoodStytleList, but the rows come from getSunnerList; msg.g[0] must
        // again be a non-null Boolean.
        boolean pullToRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        mModel.getSunnerList(position, pageSize).subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<GoodStytle>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<GoodStytle> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<GoodStytle> jobVendorList = json.getRows();
                            notifyList(msg, pullToRefresh, mList, jobVendorList);
                            // mCursor is shared with the other list methods, so without a refresh
                            // in between, the count continues from whichever list loaded last.
                            mCursor = (mCursor == null ? 2 : mCursor + 1);
                        }
                    }
                });
    }

    /**
     * 商家精选-商家推荐
     */
    public void requestRecommend(Message msg, Integer category) {
        // Takes only a category. The repository call gets no page arguments, yet mCursor is still
        // reset on refresh and advanced on each success, like in the paged lists.
        boolean pullToRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        mModel.getRecommend(category).subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<Shop> jobVendorList = json.getRows();
                            notifyList(msg, pullToRefresh, mList, jobVendorList);
                            mCursor = (mCursor == null ? 2 : mCursor + 1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike the two GoodStytle list requests, this one sets msg.a to 17 after
                        // the error handler has been told.
                        super.onError(t);
                        msg.a = 17;
                    }
                });
    }

    /**
     * 商家集点赞
     */
    public void requestLike(Message msg, Integer id, Integer targetId, Integer iLikeTargetHan) {
        // The three ids go to mModel.like unchanged. On success iLikeTargetHan is echoed back in
        // msg.f, so the caller gets the same value it sent.
        requestExternalStorage(msg);
        mModel.like(id, targetId, iLikeTargetHan).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<BaseListJson<GoodStytle>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<GoodStytle> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            msg.a = 31;
                            msg.f = iLikeTargetHan;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The doFinally block afterwards sets the same value again and calls
                        // msg.e().
                        msg.a = 17;
                    }
                });
    }

    /**
     * 收藏
     */
    public void requestCollection(Message msg, Integer id, Integer targetId, Integer iLikeTargetHan) {
        // Same sequence as requestLike, but through mModel.collection: 16 on subscribe, 32 with
        // iLikeTargetHan on success, and 17 from doFinally at the end.
        requestExternalStorage(msg);
        mModel.collection(id, targetId, iLikeTargetHan)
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
                .subscribe(new ErrorHandleSubscriber<BaseListJson<GoodStytle>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<GoodStytle> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            msg.a = 32;
                            msg.f = iLikeTargetHan;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.a = 17;
                    }
                });
    }


    /**
     * 商家集详情
     */
    public void requestGoodStytleDetail(Message msg, Integer id) {
        // msg.e() is called with 16 on subscribe, and on success with 33 and json.getDetail() in
        // msg.f. The empty doFinally means a successful finish sends nothing further.
        requestExternalStorage(msg);
        mModel.getGoodStytleDetail(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<GoodStytle>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<GoodStytle> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            msg.a = 33;
                            msg.f = json.getDetail();
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error path is the only one here that calls handleLoading(false,
                        // msg).
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * 分享session
     */
    public void getShareSession(Message msg, Integer shareId, String shareType, Integer shareFlashAnonymous) {
        // Loading is shown with handleLoading(true) on subscribe and cleared in doFinally, instead
        // of the msg.a 16/17 pair used by like and collect.
        requestExternalStorage(msg);
        mModel.getShareSession(shareId, shareType, shareFlashAnonymous)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShareSession>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShareSession> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            // The session is read with getDetail() rather than getRows() and is
                            // sent with msg.a set to 34.
                            ShareSession model = json.getDetail();
                            msg.a = 34;
                            msg.f = model;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On error handleLoading(false, msg) runs here and again in doFinally, so
                        // it is called twice.
                        handleLoading(false, msg);
                    }
                });
    }

}
