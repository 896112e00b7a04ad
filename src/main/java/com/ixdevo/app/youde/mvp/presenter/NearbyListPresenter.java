/*
 * Drives a screen with two adapters, whose data lists are held as mList and mListTwo.
 * requestNearbyList pages Shop rows from ShopRepository with its own cursor, mCursor2. It sorts
 * each page by getDis when no order is given and hands the rows to the second adapter.
 * requestNearbyAdHeader makes one unpaged CommonRepository call for ImageEntity rows and returns
 * them on the message. Both requests run on the io scheduler, deliver on the main thread, and pass
 * errors to the shared ErrorHandleSubscriber.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.CommonRepository;
import com.ixdevo.app.youde.mvp.model.ShopRepository;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.CommonEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListTwoPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NearbyListPresenter extends BaseListTwoPresenter<CommonRepository, ShopRepository> {

    private List<CommonEntity> mList = new ArrayList<>();
    private List<Shop> mListTwo = new ArrayList<>();

    public NearbyListPresenter(a_2 appComponent, BaseQuickAdapter mAdapter, BaseQuickAdapter mAdapterTwo, b_2 mRootView) {
        super(appComponent.b().a(CommonRepository.class),appComponent.b().a(ShopRepository.class), mAdapter, mAdapterTwo,mRootView);
        // Both fields take the data lists of their adapters; requestNearbyList passes mListTwo
        // together with mAdapterTwo.
        this.mList = mAdapter.getData();
        this.mListTwo = mAdapterTwo.getData();
        mErrorHandler = appComponent.c();
    }




    public void requestNearbyList(Message message,String keyword, Float longitude, Float latitude, String category_id, String areaId, String distance, String order) {
        // message.g[0] must be a non-null Boolean, or the cast and unboxing throw.
        boolean isRefresh = (boolean) message.g[0];

        requestExternalStorage(message);

        if (isRefresh) {
            // This presenter pages with mCursor2 rather than mCursor. A refresh sends null, then
            // each successful page moves it to 2, 3 and onward.
            mCursor2 = null;
        }
        // the very first refresh does not force an update
        boolean update = isRefresh;
        // Only the first refresh sends update false, because isFirst is cleared here and stays
        // cleared.
        if (isRefresh && isFirst) {
            isFirst = false;
            update = false;
        }
        // keyword, coordinates, category_id, areaId, distance and order go straight to
        // getNearbyList with the cursor and update flag.
        mModelTwo.getNearbyList(keyword,longitude,latitude,null,category_id,areaId,distance,order,mCursor2, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> baseJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseJson, message)) {
                            return;
                        }
                        List<Shop> list = baseJson.getRows();
                        // Local sorting happens only when order is null and the page has at least
                        // one row, and it puts rows in ascending getDis order. For distances 3 and
                        // 1, compare returns 1, so the shop at 1 comes first. With any non-null
                        // order the rows stay in the order received.
                        if (null != list && list.size() >= 1 && order == null) {
                            Collections.sort(list, new Comparator<Shop>() {
                                @Override
                                public int compare(Shop o1, Shop o2) {
                                    if (o1.getDis() > o2.getDis()) {
                                        return 1;
                                    }
                                    if (o1.getDis() < o2.getDis()) {
                                        return -1;
                                    }
                                    return 0;
                                }
                            });
                        }
                        // Unlike notifyList in the single-list presenters, this passes mAdapterTwo
                        // and mListTwo explicitly, along with the constants 14 and 15.
                        notifyListWithAdapterByMsgWhat(message,isRefresh,mAdapterTwo,mListTwo,list,14,15);
                        // Advances only after a page that passed checkSuccess, so a rejected page
                        // is requested again.
                        mCursor2 = null == mCursor2 ? 2 : mCursor2 + 1;
                    }
                });

    }


    //获取头部广告
    public void requestNearbyAdHeader(Message message,int position,String area_id){
        // This request has no refresh flag or cursor; each call fetches the ImageEntity rows for
        // position and area_id in one request.
        requestExternalStorage(message);

        Observable<BaseListJson<ImageEntity>> observable = mModel.getAdList(position,area_id);

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity> baseJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseJson, message)) {
                            return;
                        }
                        List<ImageEntity> list = baseJson.getRows();
                        // On success, the message's a is set to 31 and its f to the rows before
                        // e() is called; null rows are passed on as null.
                        message.a = 31;
                        message.f = list;
                        message.e();
                        return;
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The inherited error handling runs first, then loading is turned off.
                        super.onError(e);
                        handleLoading(false, message);
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the error handler is cleared here; the adapter lists are left in place.
        mErrorHandler = null;
    }
}
