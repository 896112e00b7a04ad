/*
 * Loads paged Notice rows of one type from NoticeListRepository into the adapter's data list.
 * requestList clears the cursor on refresh, sends update false only on the presenter's first
 * refresh, runs the call on the io scheduler and delivers results on the main thread. A response
 * that passes checkSuccess goes to notifyList and moves the cursor from null to 2, then up by one
 * per page.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.NoticeListRepository;
import com.ixdevo.app.youde.mvp.model.entity.Notice;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NoticeListPresenter extends BaseListPresenter<NoticeListRepository> {
    private List<Notice> mList = new ArrayList<Notice>();

    public NoticeListPresenter(a_2 appComponent, BaseQuickAdapter mAdapter, b_2 mRootView) {
        super(appComponent.b().a(NoticeListRepository.class), mAdapter, mRootView);
        // From here on, mList is the list returned by mAdapter.getData(), so notifyList fills the
        // adapter's data.
        this.mList = mAdapter.getData();

        mErrorHandler = appComponent.c();

    }

    public void requestList(Message message, Integer type) {
        // message.g[0] must be a non-null Boolean, or the cast and unboxing throw.
        boolean isRefresh = (boolean) message.g[0];

        requestExternalStorage(message);

        if (isRefresh) {
            mCursor = null;
        }
        // the very first refresh does not force an update
        boolean update = isRefresh;
        if (isRefresh && isFirst) {
            isFirst = false;
            update = false;
        }
        // As a trace, a refresh sends cursor null and success sets 2; a load-more sends 2 and
        // success sets 3. A response rejected by checkSuccess leaves the cursor unchanged, so the
        // same page is asked for again.
        mModel.getList(type, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Notice>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Notice> baseJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseJson, message)) {
                            return;
                        }
                        List<Notice> list = baseJson.getRows();
                        notifyList(message, isRefresh, mList, list);
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list reference is dropped only after the base class's onDestroy has run.
        mList = null;
    }
}
