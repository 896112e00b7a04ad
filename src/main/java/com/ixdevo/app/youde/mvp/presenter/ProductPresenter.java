/*
 * Loads product and collection data through ProductRepository and reports each result back through
 * the Message the caller passes in. Every request follows one pattern:
 * requestExternalStorage(msg), an optional page-cursor reset, a repository call run on the io
 * scheduler, addDispose on subscription, and an ErrorHandleSubscriber whose onNext first runs
 * PresenterUtil.checkSuccess. The paged methods share mCursor and isFirst from BaseListPresenter,
 * so every paged request on one instance moves the same cursor. Results either go to an adapter
 * list through notifyList, or are written into msg fields and followed by msg.e().
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.ProductRepository;
import com.ixdevo.app.youde.mvp.model.entity.Collection;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ProductPresenter extends BaseListPresenter<ProductRepository>{

    /**
     * Target list for requestOtherDiscountList. The first constructor replaces it with the
     * adapter's getData list, and onDestroy sets it to null.
     */
    private List<Product> mList = new ArrayList<>();
    /**
     * Target list for requestCollectionList and getNewCollectionList. Only the four-argument
     * constructor fills it from the adapter's getData; with the other constructor it stays an
     * empty ArrayList.
     */
    private List<Collection> mList1 = new ArrayList<>();

    /**
     * Gets the ProductRepository from appComponent and passes it, with the adapter and view, to
     * BaseListPresenter. The adapter's data list is kept in mList, and mList1 keeps its empty
     * initial list.
     */
    public ProductPresenter(me.jessyan.art.a.a.a_2 appComponent, BaseQuickAdapter dataList,
                            b_2 iDataView) {
        super(appComponent.b().a(ProductRepository.class), dataList,iDataView);
        mList = dataList.getData();
        // Every subscriber below is built with mErrorHandler, so it is set here before any request
        // can run.
        this.mErrorHandler = appComponent.c();
    }

    /**
     * Works like the constructor above, except that the adapter's data goes to mList1. The body
     * does not read isCollect, so it only selects this overload.
     */
    public ProductPresenter(me.jessyan.art.a.a.a_2 appComponent, BaseQuickAdapter dataList,
                            b_2 iDataView,boolean isCollect) {
        super(appComponent.b().a(ProductRepository.class), dataList,iDataView);
        mList1 = dataList.getData();
        this.mErrorHandler = appComponent.c();
    }

    //产品列表（根据收藏分类）
    public void requestCollectionList(Message msg, Integer id) {

        // msg.g[0] must hold a Boolean. A null value or another type fails here, before any
        // request is made. True restarts paging with mCursor null; false continues from the
        // current mCursor.
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);

        if (pullToRefresh) {
            this.mCursor = null;// 上拉刷新默认从第一页开始
        }
        // the first refresh does not force the repository to reload
        boolean update = pullToRefresh;
        // Example: the first refresh sends update=false and clears isFirst, later refreshes send
        // true, and a next-page load always sends false.
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        ((ProductRepository) mModel).getCollectionList(id, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // subscribeOn(mainThread) sits below doOnSubscribe, so this callback runs on
                    // the main thread. The repository call itself runs on io, because the
                    // upstream-most subscribeOn wins.
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Collection>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Collection> postBaseBean) {
                        if (PresenterUtil.getInstance().checkSuccess(postBaseBean, msg)) {
                            List<Collection> list = postBaseBean.getRows();
                            notifyList(msg, pullToRefresh, mList1, list);
                            // Cursor trace: after a refresh mCursor is null, so the request asks
                            // for the first page. A successful reply sets it to 2, and each later
                            // successful page adds 1 (3, 4, ...). If checkSuccess fails, the
                            // cursor is left as it was, so the same page is requested next time.
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }

                    }
                });
    }

    //新增收藏分类列表
    public void getNewCollectionList(Message msg) {

        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);

        if (pullToRefresh) {
            this.mCursor = null;// 上拉刷新默认从第一页开始
        }
        // No update flag is computed here, but isFirst is still cleared on the first refresh. That
        // changes the update value that the other paged methods on this instance compute later.
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        ((ProductRepository) mModel).getNewCollectionList(mCursor)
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
                            notifyList(msg, pullToRefresh, mList1, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }

                    }
                });
    }

    //取消收藏
    public void cancelCollection(Message msg, Integer id,Integer id1, Integer position){

        requestExternalStorage(msg);

        ((ProductRepository) mModel).cancelCollection(id,id1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Product> postBaseBean) {
                        if (PresenterUtil.getInstance().checkSuccess(postBaseBean, msg)) {
                            // On success the message goes out with code 30, and msg.b carries back
                            // the position argument unchanged. A failed check sends no message.
                            msg.a = 30;
                            msg.b = position;
                            msg.e();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError passes the failure to mErrorHandler before the loading
                        // state is cleared.
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }


    //产品详情
    public void requestDetail(Message msg,Integer id){
        requestExternalStorage(msg);
        ((ProductRepository) mModel).getDetail(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // handleLoading(true, msg) is called here, but doFinally is empty. This method
                    // therefore calls handleLoading(false, msg) only from onError; a successful
                    // reply does not call it.
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{})
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> productBaseJson) {
                        // data stays null when checkSuccess fails or the reply has no detail. msg
                        // is still sent with code 31, so a receiver can get a null msg.f.
                        Product data = null;
                        if (PresenterUtil.getInstance().checkSuccess(productBaseJson, msg)) {
                            data = productBaseJson.getDetail();
                            if (data != null) {
                                int vendor_id = data.getVendor_id();
                            }
                        }
                        msg.a = 31;
                        msg.f = data;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    //getOtherDiscountList
    public void requestOtherDiscountList(Message msg, Integer id, Integer brandId) {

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
        ((ProductRepository) mModel).getOtherDiscountList(id, brandId,mCursor,update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // handleLoading(true, msg) is not called when this request subscribes.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // StringUtils.isEmpty is true for a null or empty token, and only then does
                    // doFinally clear loading. With a token present, only onError calls
                    // handleLoading(false, msg).
                    if(StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
                        handleLoading(false, msg);
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Product> postBaseBean) {
                        if (PresenterUtil.getInstance().checkSuccess(postBaseBean, msg)) {
                            List<Product> list = postBaseBean.getRows();
                            // Rows go into mList, which holds the adapter's list when the first
                            // constructor was used.
                            notifyList(msg, pullToRefresh, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                        // Code 32 and msg.e() are sent after every reply, whether or not
                        // checkSuccess passed, so the receiver hears back even when no rows were
                        // added.
                        msg.a = 32;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    //判断产品是否已收藏
    public void requestCollection(Message msg,Integer id) {
        requestExternalStorage(msg);
        ((ProductRepository) mModel).getCollection(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Product> postBaseBean) {
                        // The result of checkSuccess gates nothing here; the answer comes from
                        // getTotal alone.
                        PresenterUtil.getInstance().checkSuccess(postBaseBean, msg);
                        msg.a = 33;
                        // msg.f is 1 when getTotal is non-null and above 0, otherwise 0. For
                        // example, a total of 2 gives 1, and a total of 0 or null gives 0.
                        msg.f = (postBaseBean.getTotal() != null && postBaseBean.getTotal() > 0) ? 1 : 0;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    //新增收藏
    public void requestAddCollect(Message msg, Integer id, Integer shopId) {
        requestExternalStorage(msg);
        ((ProductRepository) mModel).addCollection(id, shopId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Product> postBaseBean) {
                        if (PresenterUtil.getInstance().checkSuccess(postBaseBean, msg)) {
                            msg.a = 33;
                            // Code 33 is also used by requestCollection, but here msg.f carries
                            // the id argument instead of a 0/1 flag. A failed check sends no
                            // message.
                            msg.f = id;
                            msg.e();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first; then the reference to the adapter's list in mList is
        // released.
        super.onDestroy();
        mList = null;
    }
}
