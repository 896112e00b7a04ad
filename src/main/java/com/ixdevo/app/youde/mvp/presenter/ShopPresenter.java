/*
 * Sends shop-related requests through ShopRepository and reports each result to the view by
 * setting fields on the given Message and then calling its e method. Every request uses the same
 * RxJava chain. The repository call is subscribed on the io scheduler, the doOnSubscribe step
 * registers the Disposable with addDispose on the main thread, and results arrive on the main
 * thread through observeOn. Paged list methods share the inherited mCursor and isFirst, so a
 * refresh in one list method resets paging for all of them. Responses are used only after
 * PresenterUtil.checkSuccess accepts them, and ErrorHandleSubscriber with mErrorHandler handles
 * stream errors.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.ShopRepository;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 商户逻辑
 */
public class ShopPresenter extends BaseListPresenter<ShopRepository> {
    /**
     * Target list that the paged methods pass to notifyList. Every list method on one instance
     * uses this same object, so running different searches on one presenter hands their pages to
     * the same list. By default it is a fresh empty list; the adapter constructor replaces it.
     */
    private List<Shop> mList = new ArrayList<>();

    public ShopPresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(ShopRepository.class), view);
        // mErrorHandler is assigned here, after super returns, so it is set before any request
        // method builds an ErrorHandleSubscriber with it.
        mErrorHandler = appComponent.c();
    }

    public ShopPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        super(appComponent.b().a(ShopRepository.class), adapter, view);
        // mList becomes the list object the adapter returns from getData, so notifyList works on
        // the adapter's own list and not on a separate one.
        this.mList = adapter.getData();
        this.mErrorHandler = appComponent.c();
    }


    /**
     * 搜索商户列表，结果按距离升序排列
     *
     * @param msg
     * @param keyword
     * @param type
     * @param cId
     */
    public void requestSearchList(Message msg, String keyword, String type, String cId) {
        // The first element of msg.g is unboxed as the refresh flag. It must be a non-null
        // Boolean, or this cast throws before any request starts.
        boolean pullToRefresh = (boolean) msg.g[0];
        // Called first in every request method here, before any cursor or isFirst change.
        requestExternalStorage(msg);
        if (pullToRefresh) {
            // A cleared cursor makes the next request start over. After a page is accepted, the
            // cursor becomes 2, then 3, and so on.
            mCursor = null;
        }
        // update follows the refresh flag, except on the first refresh of this presenter, which
        // sends false. Example: first refresh sends false, a later refresh sends true, and any
        // load-more sends false.
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        // doOnSubscribe runs on the main thread because the subscribeOn(mainThread) after it is
        // its nearest one. The repository source is subscribed on io, the subscribeOn closest to
        // it.
        mModel.getSearchList(keyword, cId, type, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after the stream ends, by success or by error, so both
                    // hideLoading and handleLoading(false) run in either case.
                    msg.d().hideLoading();
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Shop> baseListJson) {
                        // Rows are used only when checkSuccess accepts the response. Otherwise the
                        // list and the cursor stay as they were.
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<Shop> list = baseListJson.getRows();

                            // Sorting is skipped for a null or empty row list.
                            if (list != null && list.size() >= 1){
                                Collections.sort(list, new Comparator<Shop>() {
                                    @Override
                                    public int compare(Shop o1, Shop o2) {
                                        // Orders rows by getDis, ascending. For example, distances
                                        // 300, 120, 200 become 120, 200, 300. Equal distances
                                        // compare as 0, and Collections.sort is stable, so they
                                        // keep the server's order. The list returned by getRows is
                                        // reordered in place.
                                        if(o1.getDis() > o2.getDis()){
                                            return 1;
                                        }
                                        if(o1.getDis() < o2.getDis()){
                                            return -1;
                                        }
                                        return 0;
                                    }
                                });
                            }

                            notifyList(msg, pullToRefresh, mList, list);
                            // The cursor moves only after a page is accepted. Null becomes 2, so
                            // the request after the first page sends 2; any other value increases
                            // by one.
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                        // msg.a is set to 30 and e is called after every response, including one
                        // that checkSuccess rejected. A stream that ends in error skips this.
                        msg.a = 30;
                        msg.e();
                    }
                });
    }


    /**
     * 搜索商家
     *
     * @param msg
     * @param keyword
     * @param cityName
     */
    public void requestSearchVendor(Message msg, String keyword, String cityName) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        // Only isFirst is cleared, and no update flag is sent. Once cleared, the next refresh
        // through a method that sends update on this instance sends true, not false.
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // Same threading, loading handling and cursor steps as requestSearchList. The rows reach
        // notifyList unsorted, and no result code is set on msg afterwards.
        mModel.getSearchVendor(keyword, cityName, this.mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.d().hideLoading();
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<Shop> list = baseListJson.getRows();
                            notifyList(msg, pullToRefresh, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }


    /**
     * 搜索商品
     *
     * @param msg
     * @param keyword
     * @param cityName
     */
    public void requestSearchGood(Message msg, String keyword, String cityName) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // Goods come back typed as Shop rows, as in vendor search, and follow the same cursor
        // steps.
        mModel.getSearchGood(keyword, cityName, this.mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.d().hideLoading();
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<Shop> list = baseListJson.getRows();
                            notifyList(msg, pullToRefresh, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }


    /**
     * 条件查询列表
     *
     * @param msg
     * @param keyword
     * @param order
     * @param bigArea
     * @param halfArea
     * @param distance
     */
    public void requestConditionList(Message msg, String keyword, String order, String bigArea, String halfArea, String distance) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        // All five filter strings go to the repository as given; this method does not check them
        // for null or empty values.
        mModel.getConditionList(keyword, order, bigArea, halfArea, distance, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Only handleLoading(false) runs here; unlike the search methods, hideLoading
                    // is not called.
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<Shop> list = baseListJson.getRows();
                            notifyList(msg, pullToRefresh, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }


    /**
     * 特色商铺列表
     *
     * @param msg
     * @param cityKey
     */
    public void requestSpecialList(Message msg, String cityKey) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        // cityKey goes straight to getSpecialList, together with the shared cursor and the update
        // flag computed above.
        mModel.getSpecialList(cityKey, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<Shop> list = baseListJson.getRows();
                            notifyList(msg, pullToRefresh, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onError runs before doFinally. On an error, handleLoading(false) is
                        // therefore called twice: here and again in doFinally.
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 收藏商铺列表
     *
     * @param msg
     */
    public void requestCollectionList(Message msg) {
        // The repository receives the ordinal of COLLECTION_TYPE.SHOP. The value sent depends on
        // the enum's declaration order, so reordering its constants changes the request.
        Integer type = AppParamConst.COLLECTION_TYPE.SHOP.ordinal();
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        mModel.getCollectionList(type, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<Shop> baseListJson) {
                // Same accept, notifyList and cursor steps as the other paged lists. A rejected
                // response leaves mList and mCursor untouched.
                if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                    List<Shop> list = baseListJson.getRows();
                    notifyList(msg, pullToRefresh, mList, list);
                    mCursor = mCursor == null ? 2 : mCursor + 1;
                }
            }
        });
    }


    /**
     * 商铺推荐列表
     *
     * @param msg
     * @param cityName
     */
    public void requestRecommendList(Message msg, String cityName) {
        Integer type = AppParamConst.COLLECTION_TYPE.SHOP.ordinal();
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        // Uses getSpecialList, the same repository call as requestSpecialList, with cityName as
        // its first argument. Results go through the same notifyList and cursor steps.
        mModel.getSpecialList(cityName, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<Shop> list = baseListJson.getRows();
                            notifyList(msg, pullToRefresh, mList, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in requestSpecialList, an error calls handleLoading(false) here and
                        // again from doFinally.
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }


    public void requestDetail(Message msg, Integer vendorId) {
        requestExternalStorage(msg);
        // Not paged: mCursor and isFirst are neither read nor changed.
        mModel.getDetail(vendorId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // On subscribe, msg.a becomes 16 and e is called. The same Message is later
                    // overwritten with 31 and the detail, so anything reading msg.a after a call
                    // to e sees only the latest value.
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> shopLisDto) {
                        if (PresenterUtil.getInstance().checkSuccess(shopLisDto, msg)) {
                            // The response is read through getDetail, not getRows. Whatever
                            // getDetail returns, including null, is placed in msg.f and sent with
                            // code 31.
                            Shop detail = shopLisDto.getDetail();
                            msg.a = 31;
                            msg.f = detail;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // onError runs before doFinally, so handleLoading(false) runs twice on an
                        // error.
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 请求评论列表
     *
     * @param msg
     * @param merchantId
     * @param limit
     */
    public void requestReviewsList(final Message msg, Integer merchantId, Integer limit) {
        requestExternalStorage(msg);
        // merchantId and limit go to the repository unchecked.
        mModel.getReviewsList(merchantId, limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // No loading state is raised on subscribe, yet doFinally still calls
                    // handleLoading(false) when the stream ends.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Comment>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Comment> baseListJson) {
                        // This empty list is replaced on success and is never sent otherwise.
                        List<Comment> list = new ArrayList<>();
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            list = baseListJson.getRows();
                            // Code 35 is also what requestBanner sets. A view receiving both must
                            // tell them apart by which request it made, not by msg.a.
                            msg.a = 35;
                            msg.f = list;
                            msg.e();
                        } else {
                            // A rejected response calls handleLoading(false) here and then again
                            // from doFinally.
                            handleLoading(false, msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * 请求未使用券列表
     *
     * @param msg
     * @param merchantId
     */
    public void requestCardsUnused(final Message msg, Integer merchantId) {
        requestExternalStorage(msg);
        // The doFinally below is empty, so a successful or rejected response never clears loading
        // here; only onError calls handleLoading(false).
        mModel.getCardsUnused(merchantId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> shopCardListDto) {
                        List<Product> list = new ArrayList<>();
                        if (PresenterUtil.getInstance().checkSuccess(shopCardListDto, msg)) {
                            list = shopCardListDto.getRows();
                            // Code 33 is also used by requestGallery for its image list.
                            msg.a = 33;
                            msg.f = list;
                            msg.e();
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 请求在售商品
     *
     * @param msg
     * @param merchantId
     */
    public void requestVendorGoods(final Message msg, Integer merchantId) {
        requestExternalStorage(msg);
        // Not paged: all rows of one response are sent at once, and mCursor is left unchanged.
        mModel.getVendorGoods(merchantId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> shopGoodListDto) {
                        List<Shop> list = new ArrayList<>();
                        if (PresenterUtil.getInstance().checkSuccess(shopGoodListDto, msg)) {
                            list = shopGoodListDto.getRows();
                            // Code 34 is set only for an accepted response; a rejected one sends
                            // nothing on msg.
                            msg.a = 34;
                            msg.f = list;
                            msg.e();
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * @param msg
     * @param groupId
     */
    public void requestGroupDetail(final Message msg, Integer groupId) {
        requestExternalStorage(msg);
        mModel.getGroupDetail(groupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Same subscribe-time code 16 as requestDetail, set on the same Message that
                    // later carries the result.
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> groupDetailDtoBaseJson) {
                        Good detail = null;
                        if (PresenterUtil.getInstance().checkSuccess(groupDetailDtoBaseJson, msg)) {
                            detail = groupDetailDtoBaseJson.getDetail();
                        }
                        // Code 32 is sent even when checkSuccess fails, then with a null detail,
                        // so the receiver must accept a null msg.f.
                        msg.a = 32;
                        msg.f = detail;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On error, msg.a becomes 17 and msg.f keeps whatever it held before.
                        msg.a = 17;
                        msg.e();
                    }
                });
    }


    /**
     * 请求商家banner
     *
     * @param msg
     * @param merchantId
     */
    public void requestBanner(final Message msg, Integer merchantId) {
        requestExternalStorage(msg);
        // requestBanner and requestGallery differ in the first argument to getGallery (1 against
        // 2), in the result code (35 against 33), and in requestGallery's token check.
        mModel.getGallery(1, merchantId)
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
                    public void onNext(BaseListJson<ImageEntity2> imgsDto) {
                        List<ImageEntity2> list;
                        if (PresenterUtil.getInstance().checkSuccess(imgsDto, msg)) {
                            list = imgsDto.getRows();
                        } else {
                            // A rejected response still sends code 35, with a null list in msg.f.
                            list = null;
                        }
                        msg.a = 35;
                        msg.f = list;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error sends code 17 without changing msg.f.
                        msg.a = 17;
                        msg.e();
                    }
                });
    }

    /**
     * 请求商家图库
     *
     * @param msg
     * @param merchantId
     */
    public void requestGallery(final Message msg, Integer merchantId) {
        requestExternalStorage(msg);
        // The repository call is the same as in requestBanner, with 2 as its first argument.
        mModel.getGallery(2, merchantId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after onNext and onComplete, or after onError. When the stored app
                    // token is null or empty, msg gets code 17 and e is called again. With no
                    // token, a successful gallery (33) is followed by a 17 on the same Message,
                    // and an error sends 17 twice.
                    String appToken = PropertyPersistanceUtil.getAppToken();
                    if (StringUtils.isEmpty(appToken)) {
                        msg.a = 17;
                        msg.e();
                    }
                }).subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity2>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<ImageEntity2> imgsDto) {
                List<ImageEntity2> list;
                if (PresenterUtil.getInstance().checkSuccess(imgsDto, msg)) {
                    list = imgsDto.getRows();
                } else {
                    list = null;
                }
                // Code 33 is sent even for a rejected response, with msg.f set to null.
                msg.a = 33;
                msg.f = list;
                msg.e();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.a = 17;
                msg.e();
            }
        });
    }

    /**
     * 请求代金券/团购列表
     *
     * @param msg
     * @param shopId
     * @param type
     * @param adapter
     */
    public void requestOtherDiscountList(Message msg, Integer shopId, Integer type, BaseQuickAdapter adapter) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        // Pull-to-refresh restarts paging from the first page, as in the other list methods.
        if (pullToRefresh) {
            mCursor = null;
        }
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        // Captures the adapter's data list when the call starts. This list, the adapter and the
        // response rows all go to notifyListWithAdapter, not to mList.
        List<Product> mListItems = adapter.getData();
        // Paging uses the same shared mCursor as the Shop list methods, so a refresh here also
        // resets their cursor.
        mModel.getOtherDiscountList(shopId, type, this.mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<Product> list = baseListJson.getRows();
                            notifyListWithAdapter(msg, pullToRefresh, adapter, mListItems, list);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                        // Code 32 is set after every response, accepted or not. Loading is cleared
                        // only in onError, because doFinally is empty.
                        msg.a = 32;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * @param msg
     * @param shopId
     * @param type
     */
    public void requestCollection(final Message msg, Integer shopId, Integer type) {
        requestExternalStorage(msg);
        mModel.getCollection(shopId, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> shopListTotalDTOBaseJson) {
                        // -1 is only a starting value. It is replaced before anything is sent, and
                        // a rejected response sends nothing.
                        int res = -1;
                        if (PresenterUtil.getInstance().checkSuccess(shopListTotalDTOBaseJson, msg)) {
                            // A total above zero gives 1; a null, zero or negative total gives 0.
                            // For example, total 3 gives 1 and total 0 gives 0.
                            if (shopListTotalDTOBaseJson.getTotal() != null && shopListTotalDTOBaseJson.getTotal().intValue() > 0) {
                                res = 1;
                            } else {
                                res = 0;
                            }
                            msg.a = 32;
                            msg.f = res;
                            msg.e();
                        }
                    }


                    // This method lacks @Override but has onError's signature, so it still
                    // overrides. Changing its parameter type would make it a plain method that the
                    // stream never calls.
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.a = 17;
                        msg.e();
                    }
                });
    }

    /**
     * 收藏
     *
     * @param msg
     * @param type
     * @param id
     */
    public void requestAddCollect(Message msg, Integer type, Integer id) {
        requestExternalStorage(msg);
        mModel.addCollection(type, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // For a successful call the same Message receives 16 on subscribe, 56 with the
                    // type from onNext, then 17 from doFinally, so the final msg.a is 17. A
                    // rejected response produces only 16 and then 17.
                    msg.a = 16;
                    msg.e();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.a = 17;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            msg.a = 56;
                            // msg.f carries the caller's type argument, not data from the
                            // response.
                            msg.f = type;
                            msg.e();
                        }
                    }
                });
    }


    /**
     * 获取分享链接
     *
     * @param msg
     * @param id
     * @param resource_platform
     * @param res_type
     * @param position
     */
    public void getShareSession(final Message msg, Integer id, String resource_platform, Integer res_type, Integer position) {
        requestExternalStorage(msg);
        // resource_platform and res_type go to the repository as given. position is not sent and
        // only comes back on msg.
        mModel.getShareSession(id, resource_platform, res_type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Loading is raised on subscribe and cleared in doFinally, so the two calls
                    // always come in pairs, with one extra clear on error.
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShareSession>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShareSession> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            ShareSession ss = baseListJson.getDetail();
                            msg.a = 57;
                            msg.f = ss;
                            // msg.b is set only for a non-null position. Otherwise it keeps
                            // whatever value the Message already had.
                            if (position != null) {
                                msg.b = position;
                            }
                            msg.e();
                        }
                    }

                    // Overrides onError without @Override, like requestCollection. super.onError
                    // runs first, then handleLoading(false), and doFinally clears loading again.
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 商户精选列表
     * 优商
     * @param msg
     * @param city
     */
    public void getOldShopRecommendList(Message msg,String city) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        // Only isFirst is cleared; this request sends no update flag.
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // The repository's requestRecommendList is called here, not this class's method of that
        // name. Its ShopRecommend rows go to the shared mList through notifyList.
        mModel.requestRecommendList(city,mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShopRecommend>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShopRecommend> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<ShopRecommend> list = baseListJson.getRows();
                            notifyList(msg, pullToRefresh, mList, list);
                            // Advances the cursor shared with every other paged method here, with
                            // the same null-to-2 step.
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }

    /**
     * 精选商家列表
     * 优店
     * @param msg
     * @param city
     */
    public void getVendorTop(Message msg, String city) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // Same paging steps as getOldShopRecommendList, but with Shop rows from getVendorTop and
        // no update flag.
        mModel.getVendorTop(city,mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(baseListJson, msg)) {
                            List<Shop> list = baseListJson.getRows();
                            notifyList(msg, pullToRefresh, mList, list);
                            // After the first accepted page the cursor is 2; each further accepted
                            // page adds one.
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }
}
