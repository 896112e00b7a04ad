/*
 * Fetches goods from SelectProductRepository, either as a recommendation list or as a filtered,
 * paged goods list, and returns results through the caller's Message. requestRecommendList sends
 * its rows in msg.f. requestCategoryShowList passes its rows with mList to notifyList and advances
 * the shared mCursor. Both methods return without subscribing when mModel is null.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.SelectProductRepository;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SelectProductPresenter extends BaseListPresenter<SelectProductRepository>{

    /**
     * Holds the adapter's getData list when this presenter is built with an adapter. With the
     * two-argument constructor it keeps its empty initial list; onDestroy sets it to null.
     */
    private List<Good> mList = new ArrayList<>();

    public SelectProductPresenter(a_2 appComponent, b_2 iDataView) {
        super(appComponent.b().a(SelectProductRepository.class), iDataView);
        this.mErrorHandler = appComponent.c();
    }

    public SelectProductPresenter(a_2 appComponent, BaseQuickAdapter dataList,b_2 iDataView) {
        super(appComponent.b().a(SelectProductRepository.class), dataList,iDataView);
        this.mList =dataList.getData();
        this.mErrorHandler = appComponent.c();
    }

    //获取推荐商品
    public void requestRecommendList(Message msg,Integer categoryId){

        requestExternalStorage(msg);

        // The check comes after requestExternalStorage, so an early return still makes that call
        // but subscribes to nothing and sends no message.
        if (mModel == null) {
            return;
        }

        ((SelectProductRepository) mModel).getRecommendList(categoryId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> BaseListJson) {
                        // On success the rows are sent in msg.f with code 31, and mList is not
                        // touched. A failed check sends no message.
                        if (PresenterUtil.getInstance().checkSuccess(BaseListJson, msg)) {
                            List<Good> data = BaseListJson.getRows();
                            msg.a = 31;
                            msg.f = data;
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

    //商品列表
    public void requestCategoryShowList(Message msg,Float priceUp,Float priceDown,Integer categoryId,Integer rankType,Integer brandId,Integer userId) {

        // msg.g[0] must hold a Boolean; true restarts from the first page and false continues from
        // mCursor.
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);

        if (pullToRefresh) {
            this.mCursor = null;// 上拉刷新默认从第一页开始
        }
        // the first refresh does not force the repository to reload
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }

        // The cursor reset and the isFirst change above happen before this check. A refresh that
        // returns here still leaves mCursor null and may clear isFirst.
        if (mModel == null) {
            return;
        }

        ((SelectProductRepository) mModel).getCategoryShow(priceUp, priceDown, categoryId, rankType, brandId, mCursor, userId,update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // No handleLoading(true, msg) is called on subscribe, yet doFinally still
                    // calls handleLoading(false, msg).
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Good> postBaseBean) {
                        if (PresenterUtil.getInstance().checkSuccess(postBaseBean, msg)) {
                            List<Good> list = postBaseBean.getRows();
                            notifyList(msg, pullToRefresh, mList, list);
                            // Same cursor rule as the other list presenters: null becomes 2 after
                            // the first successful page, then 1 is added per successful page. The
                            // filters are sent as given on each call, so changing them without a
                            // refresh keeps the current cursor.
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

    public void onDestroy() {
        // The base cleanup runs before mList is released.
        super.onDestroy();
        this.mList = null;
    }

}
