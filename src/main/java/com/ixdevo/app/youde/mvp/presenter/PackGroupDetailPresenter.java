/*
 * Issues single-shot requests for several detail records and one card list through one repository.
 * Each method keeps the repository work on the io scheduler and handles results on the main
 * thread. When checkSuccess accepts a response, the method stores the payload in msg.f, sets msg.a
 * to its own result code and calls msg.e(). The payload is json.getDetail() for detail requests
 * and json.getRows() for the card list. The methods differ in where they call handleLoading(true)
 * and handleLoading(false). mList is filled only when the constructor that takes an adapter is
 * used.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.PackGroupDetailRepository;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PackGroupDetailPresenter extends BaseListPresenter<PackGroupDetailRepository> {
    /**
     * Stays an empty ArrayList with the two-argument constructor; with the adapter constructor it
     * becomes the adapter's data list.
     */
    private List<Comment> mList = new ArrayList<>();

    /**
     * Constructor for use without a list: no adapter is handed to the base class.
     */
    public PackGroupDetailPresenter(a_2 appComponent, b_2 rxManager) {
        super(appComponent.b().a(PackGroupDetailRepository.class), rxManager);
        mErrorHandler = appComponent.c();
    }

    public PackGroupDetailPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 rxManager) {
        super(appComponent.b().a(PackGroupDetailRepository.class), adapter, rxManager);
        mList = adapter.getData();
        // Both constructors set mErrorHandler, which every subscriber below is built with.
        mErrorHandler = appComponent.c();
    }

    /**
     * 请求组合包详情
     *
     * @param msg
     * @param groupPackId
     */
    public void requestGroupDatail(Message msg, Integer groupPackId) {
        requestExternalStorage(msg);
        ((PackGroupDetailRepository) mModel).getGroupDatail(groupPackId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Loading starts at subscribe; in this method handleLoading(false) appears
                    // only in onError.
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            msg.a = 30;
                            // The detail object is the payload here; the response rows are not
                            // used.
                            msg.f = json.getDetail();

                            msg.e();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError passes the throwable to mErrorHandler before loading is
                        // cleared.
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * 请求单个包详情
     *
     * @param msg
     * @param groupPackId
     */
    public void requestPackDatail(Message msg, Integer groupPackId) {
        requestExternalStorage(msg);
        ((PackGroupDetailRepository) mModel).getPackDatail(groupPackId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // No loading is started for the pack detail. handleLoading(false) is called
                    // when checkSuccess rejects the response, and on error.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            // Uses the same code 30 as requestGroupDatail, so msg.a alone does not
                            // tell the two results apart.
                            msg.a = 30;
                            msg.f = json.getDetail();

                            msg.e();

                        } else
                            handleLoading(false, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 优德列表
     *
     * @param msg
     */
    public void getYouDeCardList(Message msg, Integer vendorId) {
        requestExternalStorage(msg);
        ((PackGroupDetailRepository) mModel).getYouDeCardList(vendorId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // This request makes no handleLoading call except in onError.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<YouDeCard>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<YouDeCard> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            // The row list goes into msg.f as returned, with code 31 and no
                            // empty-list substitution.
                            msg.a = 31;
                            msg.f = json.getRows();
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

    /**
     * 订单
     *
     * @param msg
     */
    public void getOrderDetail(Message msg, Integer orderId) {
        requestExternalStorage(msg);
        ((PackGroupDetailRepository) mModel).getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Loading starts at subscribe for the order detail.
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally clears loading after completion, error or disposal. The
                    // handleLoading(false) calls in the rejected branch and in onError run in
                    // addition to this one.
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            // The order detail is stored with code 33, and msg.f gets getDetail().
                            msg.a = 33;
                            msg.f = json.getDetail();
                            msg.e();

                        } else
                            handleLoading(false, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * 供应商详情
     *
     * @param msg
     * @param shopId
     */
    public void requestVendorDatail(Message msg, Integer shopId) {
        requestExternalStorage(msg);
        ((PackGroupDetailRepository) mModel).getVendorDatail(shopId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after the stream ends, and so after the earlier handleLoading(false)
                    // that onNext makes on success.
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {

                            // Vendor detail result: code 32, with getDetail() in msg.f.
                            msg.a = 32;
                            msg.f = json.getDetail();
                            msg.e();
                            // Called after msg.e() returns, so on success loading is cleared here
                            // first and then again by doFinally.
                            handleLoading(false, msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list reference after the base teardown.
        this.mList = null;

    }
}
