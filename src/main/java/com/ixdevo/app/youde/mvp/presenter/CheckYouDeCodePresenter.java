/*
 * Fetches the YouDe cards for a share and the share session details through
 * PackGroupDetailRepository, putting each result on the caller's Message. Both requests fetch on
 * an io thread, show loading from doOnSubscribe on the main thread and clear it in doFinally. When
 * checkSuccess passes, they set the message's a and f fields and call e(). They differ only in the
 * value written to a (30 for cards, 31 for the session) and in the payload (the rows list versus
 * the single detail). The two constructors differ only in whether mList is taken from an adapter.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.PackGroupDetailRepository;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CheckYouDeCodePresenter extends BaseListPresenter<PackGroupDetailRepository> {
    private List<Comment> mList = new ArrayList<>();

    public CheckYouDeCodePresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(PackGroupDetailRepository.class), view);
        mErrorHandler = appComponent.c();
    }

    @SuppressWarnings("ConstantConditions")
    public CheckYouDeCodePresenter(a_2 appComponent, BaseQuickAdapter listAdapter, b_2 view) {
        super(appComponent.b().a(PackGroupDetailRepository.class), listAdapter, view);
        mList = listAdapter.getData();
        mErrorHandler = appComponent.c();
    }

    /**
     * shareId is forwarded as given, null included. On success f holds whatever getRows returns,
     * which may be null or empty. A failed check leaves the message untouched, and loading is
     * cleared by doFinally.
     */
    public void getYouDeCardList(Message message, Integer shareId) {
        requestExternalStorage(message);
        // The subscribeOn(io) nearest the source runs the fetch off the main thread. The later
        // subscribeOn(mainThread) decides where doOnSubscribe, and so handleLoading(true), runs.
        mModel.getYouDeCardList(shareId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<YouDeCard>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<YouDeCard> data) {
                        if (PresenterUtil.getInstance().checkSuccess(data, message)) {
                            message.a = 30;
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
     * The payload here is the single object from getDetail rather than the rows. userid and
     * share_type are Integers and shareid is a String, all passed straight to the repository.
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
                            message.a = 31;
                            message.f = detail;
                            message.e();
                        }
                    }

                    // super.onError hands the throwable to the RxErrorHandler;
                    // handleLoading(false) is also called from doFinally.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class's onDestroy runs first, then the list reference is dropped.
        super.onDestroy();
        mList = null;
    }
}
