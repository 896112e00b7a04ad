/*
 * Loads paged Product rows from OrderRepository into the adapter's data list and builds a header
 * value for each page from the response total and the summed row balances. requestList follows the
 * same cursor and first-refresh flow as the other list presenters: a refresh clears the cursor,
 * the repository call runs on the io scheduler, and results arrive on the main thread. The cursor
 * advances from null to 2 and then by one, only after checkSuccess passes.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;
import com.ixdevo.app.youde.mvp.ui.view.header.MyVipCardHeaderView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyVipCardPresenter extends BaseListPresenter<OrderRepository> {

    /**
     * Replaced in the constructor by the list from mAdapter.getData(), which notifyList then
     * fills.
     */
    private List<Product> mList = new ArrayList<>();

    public MyVipCardPresenter(a_2 appComponent, BaseQuickAdapter mAdapter, b_2 mRootView) {
        super(appComponent.b().a(OrderRepository.class), mAdapter, mRootView);
        this.mList = mAdapter.getData();

        mErrorHandler = appComponent.c();
    }

    public void requestList(Message message, Integer type) {
        // message.g[0] must be a non-null Boolean, or the cast and unboxing throw.
        boolean isRefresh = (boolean) message.g[0];

        requestExternalStorage(message);

        if (isRefresh) {
            mCursor = null;
        }
        // the very first refresh does not force an update
        boolean update = isRefresh;
        // isFirst is shared state, so only the first refresh sends update false; later refreshes
        // send true, and load-more calls send false.
        if (isRefresh && isFirst) {
            isFirst = false;
            update = false;
        }
        mModel.getMyVipcardList(type, mCursor, update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> baseJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseJson, message)) {
                            return;
                        }
                        List<Product> list = baseJson.getRows();
                        // Balances are summed from 0 through NumberUtil.add. For rows with
                        // balances 10.5 and 4.5, it is called with (0, 10.5) and then with that
                        // sum and 4.5. A null list leaves the total at 0, and each row's
                        // getBalance must be non-null because floatValue is called on it.
                        Float totalBalance = 0.0f;
                        if (list != null) {
                            for (Product product : list) {
                                totalBalance = NumberUtil.add(totalBalance.floatValue(),product.getBalance().floatValue());
                            }
                        }

                        // The header value is set on message.f before notifyList. On a load-more
                        // its balance sum covers only the rows of this page, while the total comes
                        // from the response.
                        message.f = new MyVipCardHeaderView.MyVipcardHeader(baseJson.getTotal(), totalBalance);
                        notifyList(message, isRefresh, mList, list);
                        // Advances only after a page that passed checkSuccess.
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mList = null;
    }
}
