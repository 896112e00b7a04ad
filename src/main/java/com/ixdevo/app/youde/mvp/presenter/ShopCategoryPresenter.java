/*
 * Loads a paged list of shops for a given code through ShopRepository's getSpecialList and passes
 * the rows, with the adapter's list, to notifyList. Paging uses mCursor and isFirst from
 * BaseListPresenter. A refresh resets the cursor, and each successful, non-empty page advances it.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.ShopRepository;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ShopCategoryPresenter extends BaseListPresenter<ShopRepository>{

    /**
     * Replaced in the constructor by the adapter's getData list, and set to null by onDestroy.
     */
    private List<Shop> mList = new ArrayList<>();

    public ShopCategoryPresenter(me.jessyan.art.a.a.a_2 appComponent, BaseQuickAdapter dataList,
                                 b_2 iDataView) {
        super(appComponent.b().a(ShopRepository.class), dataList,iDataView);
        mList = dataList.getData();
        this.mErrorHandler = appComponent.c();
    }

    public void requestRecommendList(Message msg, String code) {

        // msg.g[0] must hold a Boolean, or the cast fails before any request is made.
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);

        if (pullToRefresh) {
            this.mCursor = null;// 上拉刷新默认从第一页开始
        }
        // the first refresh does not force the repository to reload
        boolean update = pullToRefresh;
        // The first refresh sends update=false and clears isFirst; later refreshes send true, and
        // next-page loads send false.
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        ((ShopRepository) mModel).getSpecialList(code, mCursor, update)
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
                    public void onNext(BaseListJson<Shop> postBaseBean) {
                        if (PresenterUtil.getInstance().checkSuccess(postBaseBean, msg)) {
                            List<Shop> list = postBaseBean.getRows();
                            // A null or empty page returns before notifyList and before the cursor
                            // moves. If the page for cursor 3 comes back empty, mCursor stays 3
                            // and the next load asks for it again. On a refresh with no rows,
                            // notifyList is not called at all.
                            if (list == null || list.size() < 1) return;
                            notifyList(msg, pullToRefresh, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }

    public void onDestroy() {
        // The base cleanup runs before mList is released.
        super.onDestroy();
        this.mList = null;
    }

}
