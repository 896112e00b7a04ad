/*
 * Loads user-related lists through UserInfoRepository and reports results on the caller's Message,
 * using the same IO-to-main-thread pattern in every call. requestList and userRelationList page
 * through results. A pull-to-refresh resets the shared mCursor, the repository call takes the
 * current cursor, and each accepted page goes to notifyList with the adapter's data list before
 * the cursor advances. addUserRelation reports a single follow action back along with the list
 * position.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.UserInfoRepository;
import com.ixdevo.app.youde.mvp.model.entity.Address;
import com.ixdevo.app.youde.mvp.model.entity.Interaction;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UserInfoPresenter extends BaseListPresenter<UserInfoRepository> {

    private List<Address> mList = new ArrayList<>();


    public UserInfoPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        super(appComponent.b().a(UserInfoRepository.class), adapter, view);
        // mList becomes the list returned by adapter.getData(); both paging methods pass it to
        // notifyList.
        mList = adapter.getData();
        mErrorHandler = appComponent.c();
    }

    /**
     * 我的超级会员卡
     *
     * @param msg
     */
    public void requestList(final Message msg, final Integer idType) {
        // Cache eviction is asked for only on a pull-to-refresh after the first one. The first
        // refresh clears isFirst and sends false. A later refresh sends true. A load-more with
        // pullToRefresh false sends false.
        boolean isEvictCache = false;
        // msg.g[0] must hold a Boolean pull-to-refresh flag. A null value fails on unboxing.
        final boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        // Clearing mCursor means the repository call below receives a null cursor on every
        // refresh.
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        } else {
            isEvictCache = pullToRefresh;
        }

        // The cursor and eviction flag are fixed before subscribing, so a later change to mCursor
        // does not affect this call. Threading is the same as in the other requests.
        mModel.getMyVipcardList(idType, mCursor, isEvictCache)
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
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> t) {
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            List<Address> rows = new ArrayList<>();
                            for (int i = 0; i < 5; i++) {
                                rows.add(new Address());
                            }
                            notifyList(msg, pullToRefresh, mList, rows);
                            // An accepted page moves mCursor from null to 2 and then up by one
                            // each time, so successive load-more calls send 2, 3 and so on.
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }


    /**
     * 关注列表
     *
     * @param msg
     */
    public void userRelationList(final Message msg, final Integer id) {
        // Unlike requestList, no cache flag is built here; the refresh flag only resets mCursor
        // and clears isFirst.
        final boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        // The current cursor is passed first and the id second; the cursor is null right after a
        // refresh.
        mModel.userRelationList(mCursor, id)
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
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Interaction>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Interaction> t) {
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            List<Interaction> rows = t.getRows();
                            notifyList(msg, pullToRefresh, mList, rows);
                            mCursor = mCursor == null ? 2 : mCursor + 1;
                        }
                    }
                });
    }


    /**
     * 关注用户
     *
     * @param msg
     */
    public void addUserRelation(Message msg, final int followId, final int position) {
        requestExternalStorage(msg);
        mModel.addUserRelation(followId)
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
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<String> t) {
                        if (PresenterUtil.getInstance().checkSuccess(t, msg)) {
                            // On success code 30 and the caller's position are written onto msg;
                            // the position is passed through unchanged.
                            msg.a = 30;
                            msg.b = position;
                            msg.e();
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and releases this presenter's reference to the adapter's
        // data list.
        mList = null;
    }


}
