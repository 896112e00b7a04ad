/*
 * Loads a shop's ad banner, theme list, theme goods and recommended goods through
 * DiscountRepository, and reports each result by filling the Message and calling msg.e() on the
 * main thread. Every request subscribes on an io scheduler, registers its disposable with
 * addDispose, and calls handleLoading(false, msg) in doFinally. The paging methods share mCursor
 * and isFirst from BaseListPresenter: a pull refresh clears the cursor, and each successful page
 * of sorted theme goods advances it. Sorted theme goods are merged into mList through notifyList.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.DiscountRepository;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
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

public class DiscountPresenter extends BaseListPresenter<DiscountRepository> {
    /**
     * Starts as an empty list, and the adapter constructor replaces it with adapter.getData().
     * With the two-argument constructor, notifyList therefore receives this empty list.
     */
    private List<Shop> mList = new ArrayList<>();

    /**
     * mErrorHandler is taken from appComponent.c() here, and every ErrorHandleSubscriber below is
     * built with it.
     */
    public DiscountPresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(DiscountRepository.class), view);
        mErrorHandler = appComponent.c();
    }

    public DiscountPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        super(appComponent.b().a(DiscountRepository.class), adapter, view);
        mList = adapter.getData();
        mErrorHandler = appComponent.c();
    }

    /**
     * Only the first ImageEntity of the response rows is kept.
     */
    public void requestAd(Message msg, Integer shopId, String cateIds) {
        requestExternalStorage(msg);
        mModel.getAdList(shopId, cateIds)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity> bannerEntityBaseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(bannerEntityBaseListJson, msg)) {
                            List<ImageEntity> rows = bannerEntityBaseListJson.getRows();
                            // Null or empty rows still reach msg.e() with code 30 and msg.f set to
                            // null. For example, three rows give msg.f = rows.get(0) and the other
                            // two are dropped.
                            if (rows == null || rows.size()<1) {
                                msg.f=null;
                            }else{
                                msg.f = rows.get(0);
                            }

                            msg.a = 30;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error path sets code 17 before handleLoading, and doFinally then
                        // calls handleLoading(false, msg) a second time.
                        msg.a = 17;
                        handleLoading(false, msg);
                    }


                });
    }
    /**
     * Never advances mCursor, so the cursor sent is null after a pull refresh, or whatever value
     * requestThemeGoodList last left.
     */
    public void requestThemeList(Message msg, Integer shopId) {
        // msg.g[0] must hold a Boolean. A null value throws NullPointerException on unboxing, and
        // any other type throws ClassCastException.
        boolean isPullRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (isPullRefresh)
            mCursor = null;
        // isFirst is cleared by the first pull refresh only and is never set back to true in this
        // class.
        if (isPullRefresh && isFirst)
            isFirst = false;
        mModel.getThemeList(shopId, mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> listBaseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listBaseListJson, msg)) {
                            msg.a = 31;
                            msg.f = listBaseListJson.getRows();
                            msg.e();
                        }
                    }
                });
    }

    /**
     * 请求主题商品列表，type 为 1 时直接返回结果，否则按距离排序后刷新列表
     */
    public void requestThemeGoodList(Message msg, Integer shopId, Integer cateId, String keywords, Integer type,
                                     final String latitude , final String longitude) {
        // Same refresh handling as requestThemeList: a pull refresh restarts paging from a null
        // cursor.
        boolean isPullRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (isPullRefresh)
            mCursor = null;
        if (isPullRefresh && isFirst)
            isFirst = false;
        mModel.getThemeGoodList(shopId, mCursor, cateId, keywords, type, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> listBaseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(listBaseListJson, msg)) {
                            // type is an Integer, so a null type throws NullPointerException here
                            // during unboxing. Type 1 returns the rows unsorted with code 30 and
                            // leaves mList and mCursor untouched.
                            if(type==1){
                                msg.a = 30;
                                msg.f = listBaseListJson.getRows();
                                msg.e();
                            }else {

                                List<Good> list = listBaseListJson.getRows();
                                if (list != null && list.size() > 0) {
                                    // Sorts the rows ascending by getDis1(). For example,
                                    // distances 3.2, 0.5 and 1.0 become 0.5, 1.0 and 3.2.
                                    // Collections.sort is stable, so equal distances keep the
                                    // order the server sent.
                                    Collections.sort(list, new Comparator<Good>() {
                                        @Override
                                        public int compare(Good o1, Good o2) {
                                            if (o1.getDis1() > o2.getDis1()) {
                                                return 1;
                                            } else if (o1.getDis1() < o2.getDis1()) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    });
                                    // Only a pull refresh flags its closest item as nearest. Later
                                    // pages are sorted within themselves but get no flag.
                                    if (isPullRefresh) {
                                        list.get(0).setNearest(true);
                                    }
                                }
                                notifyList(msg, isPullRefresh, mList, list);
                                // The cursor goes null → 2 after the first page, then 3, 4 and so
                                // on. It is sent with the next non-refresh request.
                                mCursor = mCursor == null ? 2 : (mCursor + 1);
                                msg.a = 31;
                                msg.f = listBaseListJson.getRows();
                                msg.e();
                            }
                        }
                    }

                });
    }

    /**
     * 请求推荐商品
     */
    public void requestRecommendList(Message msg, Integer shopId) {
        requestExternalStorage(msg);
        mModel.getRecommendList(shopId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // This is the only request here that shows loading on subscribe. The other
                    // requests only hide loading.
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> shopListBaseListJson) {
                        if (PresenterUtil.getInstance().checkSuccess(shopListBaseListJson, msg)) {
                            List<Good> list = shopListBaseListJson.getRows();
                            msg.a = 32;
                            msg.f = list;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // doFinally also calls handleLoading(false) after this error path.
                        super.onError(t);
                        // Unlike requestAd, no error code is set on msg before loading is hidden.
                        handleLoading(false, msg);
                    }
                });
    }

}
