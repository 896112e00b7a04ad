/*
 * Validates a code through CaptureRepository and reduces the response to a single Capture, or
 * null, before setting it on the caller's Message. The request runs on an io thread, with
 * doOnSubscribe moved to the main thread to show loading. Loading is cleared in doFinally and
 * again on error.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.CaptureRepository;
import com.ixdevo.app.youde.mvp.model.entity.Capture;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CapturePresenter extends BaseListPresenter<CaptureRepository> {

    public CapturePresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(CaptureRepository.class), view);
        mErrorHandler = appComponent.c();
    }

    public void requestValidate(Message message, String code) {
        requestExternalStorage(message);
        // The subscribeOn(io) nearest the source keeps the request off the main thread. The second
        // subscribeOn puts the doOnSubscribe lambda on the main thread, and observeOn delivers
        // results there.
        mModel.getValidate(code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Capture>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Capture> data) {
                        // There are three outcomes. A failed check leaves capture null and still
                        // sets a to 31 and calls e(). A passed check with null or empty rows
                        // returns early without touching the message. Otherwise the first row is
                        // used and any further rows are ignored.
                        Capture capture = null;
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            if (data.getRows() == null || data.getRows().isEmpty()) {
                                handleLoading(false, message);
                                return;
                            }
                            capture = data.getRows().get(0);
                        }
                        message.a = 31;
                        message.f = capture;
                        message.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the throwable to the RxErrorHandler given to the
                        // subscriber. handleLoading(false) then runs here as well as in doFinally.
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });

    }

}
