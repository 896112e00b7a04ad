/*
 * Fetches shop, product, gallery, review, collection and share data from ShopRepository and passes
 * the results back through the Message the caller supplies. Every request method calls
 * requestExternalStorage(msg) first, then builds an RxJava chain that fetches on the io scheduler,
 * delivers on the main thread, and registers its Disposable through addDispose. Paged list methods
 * share the inherited mCursor and isFirst state and merge rows into mList through notifyList.
 * Single-result methods instead set msg.a and msg.f and call msg.e(). Every subscriber is built
 * with mErrorHandler, so a constructor must set it before any request runs.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.ShopRepository;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Several request methods, such as requestConditionList and requestRecommendList, page through the
 * same mCursor, and some of them merge into the same mList. Mixing those methods on one instance
 * therefore shares one page position.
 */
public class GoodPresenter extends BaseListPresenter<ShopRepository> {

    /**
     * Without an adapter this starts as an empty list. The adapter constructor replaces it with
     * the list returned by adapter.getData(), so the list methods hand that same list to
     * notifyList.
     */
    private List<Shop> mList = new ArrayList<>();

    /**
     * This constructor suits views that do not hand over an adapter. Rows from the list methods
     * are still merged into the field's own empty list.
     */
    public GoodPresenter(a_2 appComponent, b_2 rootView) {
        super(appComponent.b().a(ShopRepository.class), rootView);
        mErrorHandler = appComponent.c();
    }

    /**
     * The unchecked cast assumes the adapter holds Shop items. A mismatch only surfaces later,
     * when elements are read as Shop.
     */
    public GoodPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 rootView) {
        super(appComponent.b().a(ShopRepository.class), adapter, rootView);
        mList = (List<Shop>) adapter.getData();
        mErrorHandler = appComponent.c();
    }

    /**
     * The first element of msg.g must be a Boolean that is true for a pull-to-refresh and false
     * for load-more. A null element fails on unboxing, and a non-Boolean element fails on the
     * cast.
     */
    public void requestConditionList(final Message msg, String sort, String category, String region, String price, String keyword){
        boolean isPullToRefresh = (boolean) msg.g[0];
        boolean refresh = isPullToRefresh;
        requestExternalStorage(msg);
        // A refresh forgets the page position, so the repository is asked with a null cursor. The
        // success handler then restarts numbering from there.
        if(isPullToRefresh) mCursor=null;
            // Only the first pull-to-refresh on this presenter passes refresh=false to the
            // repository. isFirst is then cleared, so every later pull passes true.
            if(isPullToRefresh && isFirst){
                isFirst = false;
                refresh = false;
            }
            ((ShopRepository)mModel).getConditionList(sort, category, region, price, keyword, mCursor, refresh)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        // The later subscribeOn(mainThread) governs where subscription starts, so
                        // this block runs on the main thread. That lets handleLoading touch the
                        // view, while the upstream subscribeOn(io) still moves the actual fetch
                        // off it.
                        addDispose(disposable);
                        handleLoading(true, msg);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> handleLoading(false, msg))
                    .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseListJson<Shop> listBaseJson) {
                            if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                                List<Shop> list = listBaseJson.getRows();
                                notifyList(msg, isPullToRefresh, mList, list);
                                // A null cursor becomes 2 and any other value goes up by one.
                                // After a refresh, the first page is requested with null and the
                                // next load-more sends 2, then 3, and so on. A failed check leaves
                                // the cursor unchanged, so the same page is asked for again.
                                mCursor = (mCursor==null) ? 2 : mCursor+1;
                            }
                        }
                    });
    }


    /**
     * The String cursor is forwarded to getSpecialList as its first argument and is separate from
     * the numeric page cursor mCursor. Unlike requestConditionList, this chain never calls
     * handleLoading(true).
     */
    public void requestSpecialList(final Message msg, String cursor){
        boolean isPullToRefresh = (boolean) msg.g[0];
        boolean refresh = isPullToRefresh;
        requestExternalStorage(msg);
        if(isPullToRefresh) mCursor=null;
        if(isPullToRefresh && isFirst){
            isFirst = false;
            refresh = false;
        }
        ((ShopRepository)mModel).getSpecialList(cursor, mCursor, refresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> listBaseJson) {
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            List<Shop> list = listBaseJson.getRows();
                            notifyList(msg, isPullToRefresh, mList, list);
                            mCursor = (mCursor==null) ? 2 : mCursor+1;
                        }
                    }

                    // handleLoading(false) runs here and again in doFinally once the error has
                    // passed. Changes to handleLoading must tolerate being called twice.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * The collection type sent to the repository is the ordinal of COLLECTION_TYPE.SHOP.
     * Reordering that enum therefore changes the value sent.
     */
    public void requestCollectionList(final Message msg){
        Integer type = AppParamConst.COLLECTION_TYPE.SHOP.ordinal();
        boolean isPullToRefresh = (boolean) msg.g[0];
        boolean refresh = isPullToRefresh;
        requestExternalStorage(msg);
        if(isPullToRefresh) mCursor=null;
        if(isPullToRefresh && isFirst){
            isFirst = false;
            refresh = false;
        }
        ((ShopRepository)mModel).getCollectionList(type, mCursor, refresh)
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
                    public void onNext(BaseListJson<Shop> listBaseJson) {
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            List<Shop> list = listBaseJson.getRows();
                            notifyList(msg, isPullToRefresh, mList, list);
                            mCursor = (mCursor==null) ? 2 : mCursor+1;
                        }
                    }

                });
    }

    /**
     * This method calls the same getSpecialList as requestSpecialList, with t in the first
     * argument. Unlike requestSpecialList, it reports the loading start in doOnSubscribe.
     */
    public void requestRecommendList(final Message msg, String t){
        Integer type = AppParamConst.COLLECTION_TYPE.SHOP.ordinal();
        boolean isPullToRefresh = (boolean) msg.g[0];
        boolean refresh = isPullToRefresh;
        requestExternalStorage(msg);
        if(isPullToRefresh) mCursor=null;
        if(isPullToRefresh && isFirst){
            isFirst = false;
            refresh = false;
        }
        ((ShopRepository)mModel).getSpecialList(t, mCursor, refresh)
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
                    public void onNext(BaseListJson<Shop> listBaseJson) {
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            List<Shop> list = listBaseJson.getRows();
                            notifyList(msg, isPullToRefresh, mList, list);
                            mCursor = (mCursor==null) ? 2 : mCursor+1;
                        }
                    }
                });
    }

    /**
     * Reports through msg.a rather than notifyList. The value 16 is set at subscription, 32
     * together with the result, and 17 on error. doFinally then also calls handleLoading(false).
     */
    public void requestDetail(final Message msg, Integer id){
        requestExternalStorage(msg);
        ((ShopRepository)mModel).getDetail(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> listBaseJson) {
                        // A failed success check still sends 32, but with msg.f left null. Whoever
                        // reads the message must null-check the detail.
                        Shop detail = null;
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            detail = listBaseJson.getDetail();
                        }
                        msg.a = 32;
                        msg.f = detail;
                        msg.e();
                    }

                    // super.onError runs first, so the error handler sees the error before msg.a
                    // is set to 17.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 17;
                        msg.e();
                    }
                });
    }

    /**
     * The empty doFinally means no loading end is signalled here beyond the 31 or 17 set in the
     * callbacks. The 31 differs from the 32 used by requestDetail.
     */
    public void requestGroupDetail(final Message msg, Integer id){
        requestExternalStorage(msg);
        ((ShopRepository)mModel).getGroupDetail(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.a =16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> listBaseJson) {
                        Good detail = null;
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            detail = listBaseJson.getDetail();
                        }
                        // As in requestDetail, msg.f is null whenever checkSuccess rejects the
                        // response.
                        msg.a =31;
                        msg.f = detail;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 17;
                        msg.e();
                    }
                });
    }

    /**
     * Passes 1 as the first argument of getGallery, where requestGallery passes 2. The two results
     * are told apart by msg.a, which is 35 here and 33 there.
     */
    public void requestBanner(final Message msg, Integer id){
        requestExternalStorage(msg);
        ((ShopRepository)mModel).getGallery(1, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity2>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity2> listBaseJson) {
                        // On a failed check, msg.f is null rather than an empty list.
                        List<ImageEntity2> data = null;
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            data = listBaseJson.getRows();
                        }
                        msg.a = 35;
                        msg.f = data;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 17;
                        msg.e();
                    }
                });
    }

    /**
     * Same shape as requestBanner, but it uses gallery argument 2, result code 33, and an extra
     * check after the stream ends.
     */
    public void requestGallery(final Message msg, Integer id){
        requestExternalStorage(msg);
        ((ShopRepository)mModel).getGallery(2, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // After the stream ends, whether it succeeded, failed or was disposed, an
                    // empty or null app token sends 17 once more. On an error with no token,
                    // msg.e() is therefore called twice with 17.
                    PropertyPersistanceUtil.getAppToken();
                    if(StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())){
                        msg.a = 17;
                        msg.e();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity2>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity2> listBaseJson) {
                        List<ImageEntity2> data = null;
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            data = listBaseJson.getRows();
                        }
                        msg.a = 33;
                        msg.f = data;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 17;
                        msg.e();
                    }
                });
    }

    /**
     * The page cursor is the shared mCursor, and it is neither reset nor advanced here. The
     * isFirst check still only decides the refresh flag sent to the repository.
     */
    public void requestOtherDiscountList(final Message msg, Integer shopId, Integer productId, BaseQuickAdapter adapter){
        boolean isPullToRefresh = (boolean) msg.g[0];
        boolean refresh = isPullToRefresh;
        requestExternalStorage(msg);
        if(isPullToRefresh && isFirst){
            isFirst = false;
            refresh = false;
        }
        // This local list shadows the field mList. Rows are merged into the adapter's own data
        // through notifyListWithAdapter, leaving the presenter's field untouched.
        List<Product> mList = adapter.getData();
        ((ShopRepository)mModel).getOtherDiscountList(shopId, productId, mCursor, refresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> listBaseJson) {
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            List<Product> list = listBaseJson.getRows();
                            notifyListWithAdapter(msg, isPullToRefresh, adapter, mList, list);
                        }
                        // The value 32 is sent after every response, including one that failed
                        // checkSuccess, in which case no rows were merged.
                        msg.a = 32;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 17;
                        msg.e();
                    }
                });
    }

    /**
     * checkSuccess is called for its side effect on msg, and its result is ignored. msg.f is
     * derived only from getTotal().
     */
    public void requestCollection(final Message msg, Integer shopId, Integer productId){
        requestExternalStorage(msg);
        ((ShopRepository)mModel).getCollection(shopId, productId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> listBaseJson) {
                        PresenterUtil.getInstance().checkSuccess(listBaseJson, msg);
                        msg.a = 33;
                        // A total of 3 gives 1, while a total of 0 or null gives 0. The null test
                        // comes first, so unboxing a null Integer cannot throw.
                        msg.f = ((listBaseJson.getTotal()!=null) && (listBaseJson.getTotal()>0)) ? 1 : 0;
                        msg.e();
                    }

                    // Sets msg.a to 17 without calling msg.e(). The doFinally here is empty, so
                    // nothing else reports the error.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 17;
                    }
                });
    }

    /**
     * Result code 34 carries the review rows in msg.f.
     */
    public void getReviewsGroup(final Message msg, Integer shopId, Integer productId){
        requestExternalStorage(msg);
        ((ShopRepository)mModel).getReviewsGroup(shopId, productId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Comment>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Comment> listBaseJson) {
                        // Starting from an empty list means a failed check sends an empty list
                        // rather than null.
                        List<Comment> data = new ArrayList<>();
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            data = listBaseJson.getRows();
                        }
                        msg.a = 34;
                        msg.f = data;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 17;
                    }
                });
    }

    /**
     * The type argument is echoed back in msg.f on success, so the receiver can tell which kind of
     * item was collected.
     */
    public void requestAddCollect(final Message msg,Integer type, Integer id){
        requestExternalStorage(msg);
        ((ShopRepository)mModel).addCollection(type, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after onComplete or onError reaches the subscriber. A
                    // successful call therefore sends 35 and then 17, and msg.f still holds type
                    // when the 17 is sent.
                    msg.a = 17;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> listBaseJson) {
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            msg.a = 35;
                            msg.f = type;
                            msg.e();
                        }
                    }
                });
    }

    /**
     * The loading indicator is driven by handleLoading on both ends. On success, msg.a is 57 and
     * msg.f holds the ShareSession.
     */
    public void getShareSession(final Message msg, Integer shopId, String pageUrl, Integer infoId){
        requestExternalStorage(msg);
        ((ShopRepository)mModel).getShareSession(shopId,pageUrl,infoId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShareSession>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShareSession> listBaseJson) {
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            ShareSession shareSession = listBaseJson.getDetail();
                            msg.a = 57;
                            msg.f = shareSession;
                            msg.e();
                        }
                    }

                    // As in requestSpecialList, handleLoading(false) runs here and again in
                    // doFinally.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * Unlike the other list methods, no refresh flag is sent and rows are not merged with
     * notifyList. mCursor is reset on a pull-to-refresh but not advanced after a load.
     */
    public void getGoodTop(final Message msg, String sort){
        boolean isPullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if(isPullToRefresh) mCursor=null;
        // Clearing isFirst here still affects later calls: a following requestConditionList
        // pull-to-refresh on this presenter will pass refresh=true.
        if(isPullToRefresh && isFirst){
            isFirst = false;
        }
        ((ShopRepository)mModel).getGoodTop(sort, mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<HotSale>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<HotSale> listBaseJson) {
                        if(PresenterUtil.getInstance().checkSuccess(listBaseJson, msg)){
                            List<HotSale> hotSaleList = listBaseJson.getRows();
                            // The HotSale rows go straight into msg.f with code 30. A failed check
                            // sends no message, and handleLoading(false) in doFinally is the only
                            // signal.
                            msg.a = 30;
                            msg.f = hotSaleList;
                            msg.e();
                        }
                    }
                });
    }


}
