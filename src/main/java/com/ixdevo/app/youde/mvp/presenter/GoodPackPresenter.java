/*
 * Loads a shop's goods through GoodPackRepository and merges each successful response into the
 * adapter's data with notifyList. requestGoodPackList reads the refresh flag from msg.g[0], resets
 * mCursor on a pull refresh and advances it after each successful response. The cursor is never
 * passed to getGoodList, so each call asks for the same shop list. doFinally hides loading whether
 * the request succeeds or fails.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.GoodPackRepository;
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

public class GoodPackPresenter extends BaseListPresenter<GoodPackRepository> {
    private List<Shop> mList = new ArrayList<>();

    public GoodPackPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        super(appComponent.b().a(GoodPackRepository.class), adapter, view);
        // mList is the list the adapter returns, so notifyList edits the adapter's own data
        // source.
        mList = adapter.getData();
        mErrorHandler = appComponent.c();
    }

    /**
     * 请求商铺商品列表
     *
     * @param msg     消息
     * @param shopId 商铺id
     */
    public void requestGoodPackList(Message msg, Integer shopId) {
        // msg.g[0] must be a non-null Boolean, or the cast and unboxing throw before any request
        // is made.
        boolean isPullRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (isPullRefresh)
            mCursor = null;
        if (isPullRefresh && isFirst)
            isFirst = false;
        mModel.getGoodList(shopId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> shopListBaseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(shopListBaseListJson, msg)) {
                            List<Good> list = shopListBaseListJson.getRows();
                            notifyList(msg, isPullRefresh, mList, list);
                            // Advances null → 2 → 3 after each successful response, even though
                            // getGoodList ignores it.
                            mCursor = mCursor == null ? 2 : (mCursor + 1);
                        }
                    }
                });
    }
}
