/*
 * Loads the alliance list for an alias and puts the rows both into the list data and onto the
 * caller's Message. A request reads a refresh flag from the message and fetches through
 * AllianceRepository on an io thread. Loading is shown while subscribed and cleared in doFinally.
 * When checkSuccess accepts the response, the rows are merged through notifyList, and then the
 * message's a and f fields are set before e() is called.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.AllianceRepository;
import com.ixdevo.app.youde.mvp.model.entity.AllinceList;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AlliancePresenter extends BaseListPresenter<AllianceRepository> {
    /**
     * Starts as a private empty list. The adapter constructor replaces it with
     * listAdapter.getData(), and it is the list passed to notifyList on each accepted response.
     */
    private List<AllinceList> mList = new ArrayList<>();

    public AlliancePresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(AllianceRepository.class), view);
        mErrorHandler = appComponent.c();
    }

    public AlliancePresenter(a_2 appComponent, BaseQuickAdapter listAdapter, b_2 view) {
        super(appComponent.b().a(AllianceRepository.class), listAdapter, view);
        mList = listAdapter.getData();
        mErrorHandler = appComponent.c();
    }

    public void requestAllinceList(Message message, String alias) {
        // message.g[0] must hold a Boolean. A missing element throws
        // ArrayIndexOutOfBoundsException, a null throws NullPointerException on unboxing, and any
        // other type throws ClassCastException.
        boolean pullToRefresh = (boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // The subscribeOn(io) nearest the source runs the request off the main thread. The later
        // subscribeOn(mainThread) makes the doOnSubscribe step run on the main thread, and
        // observeOn delivers onNext and doFinally there.
        mModel.getAllinceList(alias)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<AllinceList>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<AllinceList> baseListJson) {
                        // If checkSuccess returns false, nothing is merged and the message is left
                        // alone. Loading is still cleared by doFinally.
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, message)) {
                            List<AllinceList> data = baseListJson.getRows();
                            notifyList(message, pullToRefresh, mList, data);
                            mCursor = null == mCursor ? 2 : (mCursor + 1);
                            message.a = 30;
                            message.f = data;
                            message.e();
                        }
                    }
                });
    }

}
