/*
 * Loads the data for the food listing screen: a header ad list and pages of shops. Shop pages are
 * merged through notifyList into mList, which is the adapter's own data list. The inherited
 * mCursor counts the next page after each success and is reset to null on pull-to-refresh. Both
 * requests run on the io scheduler, deliver on the main thread and register disposables with
 * addDispose.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.DeliciousRepository;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 *  美食
 */

public class DeliciousPresenter extends BaseListPresenter<DeliciousRepository> {
    /**
     * Replaced in the constructor by the adapter's data list, so the initial ArrayList is never
     * used.
     */
    private List<Shop> mList = new ArrayList<>();

    public DeliciousPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        super(appComponent.b().a(DeliciousRepository.class), adapter, view);
        // BaseQuickAdapter.getData returns the list the adapter displays, so changes made through
        // notifyList go straight into what is shown.
        this.mList = adapter.getData();
        this.mErrorHandler = appComponent.c();
    }

    /**
     * Sends 16 as soon as the request is subscribed, before any data arrives. On success it sends
     * 30 with the ad rows. A rejected response or an error only clears the loading state.
     */
    public void requestHeaderAdList(Message msg, Integer type) {
        requestExternalStorage(msg);
        mModel.getHeaderAdList(5,type).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            msg.a = 30;
                            msg.f = baseEntity.getRows();
                            msg.e();
                        } else {
                            handleLoading(false,msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false,msg);
                    }
                });
    }

    public void requestDeliciousList(Message msg,Integer cursor) {
        // msg.g[0] must hold a Boolean, or the cast or the unboxing throws before any request
        // starts.
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        // Pull-to-refresh restarts paging. The page actually requested is the cursor argument, not
        // mCursor.
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {isFirst = false;}
        mModel.getDeliciousList(cursor).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<Shop> list = baseEntity.getRows();
                            notifyList(msg,pullToRefresh,mList,list);
                            // Advances paging after each accepted page: null becomes 2 after the
                            // first page, then 2 becomes 3, and so on. A failed request leaves
                            // mCursor unchanged.
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Also runs from doFinally, so on error loading is cleared twice.
                        handleLoading(false,msg);
                    }
                });
    }
}
