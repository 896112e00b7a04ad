/*
 * Loads the city list, sorts it by initial letter, removes one named entry, merges the result into
 * the list data and stores the response rows through CityDaoHelper. requestList overrides the base
 * list request. It derives a cursor and an update flag from the refresh state, fetches through
 * CommonRepository on an io thread and, on success, advances the cursor for the next load.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.InitialLetterUtil;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.CommonRepository;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CityPresenter extends BaseListPresenter<CommonRepository> {
    private List<City>  mList = new ArrayList<>();
    /**
     * This is the only constructor, so an adapter is required; mList is replaced by
     * adapter.getData().
     */
    public CityPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 rootView) {
        super(appComponent.b().a(CommonRepository.class), adapter,rootView);
        mList = adapter.getData();
        mErrorHandler = appComponent.c();
    }

    @Override
    public void requestList(Message message) {
        boolean pullToRefresh = (boolean) message.g[0];
        requestExternalStorage(message);
        // A pull-to-refresh restarts paging from a null cursor.
        if (pullToRefresh) mCursor = null;
        // Trace of update: the first pull-to-refresh while isFirst is true clears isFirst and
        // passes update false. Every later pull-to-refresh passes true. A load-more (pullToRefresh
        // false) always passes false, together with the current cursor.
        boolean update = false;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        } else update = pullToRefresh;
        mModel.getCityList(mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<City>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<City> cityList) {
                        if (PresenterUtil.getInstance().checkSuccess(cityList, message)) {
                            // The rows are sorted before filtering and merging, so notifyList
                            // receives them in initial-letter order.
                            List<City> cityList1 = InitialLetterUtil.sortCityList(cityList.getRows());

                            for (int i = 0; i < cityList1.size(); i++) {
                                City city = cityList1.get(i);
                                // getName() must be non-null, or equals throws
                                // NullPointerException; the match against the literal is exact.
                                if (city.getName().equals("全国")){
                                    cityList1.remove(i);
                                }
                            }

                            notifyList(message, pullToRefresh, mList, cityList1);
                            // The cursor steps null → 2 → 3, so after the first accepted page the
                            // next load-more passes 2. It does not move on a failed check.
                            mCursor = null == mCursor ? 2 : (mCursor + 1);
                            // initList is given the response rows from getRows(), not cityList1.
                            CityDaoHelper.getInstance().initList(cityList.getRows());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mList = null;
    }
}
