/*
 * Loads jobs for list and detail screens: three paged job lists (by vendor id, by province, by
 * industry id) and one vendor detail. Each list method reads the refresh flag from msg.g[0],
 * clears the inherited mCursor on refresh, and derives the repository's refresh argument from
 * isFirst. It then passes mCursor to the repository. On an accepted response, notifyList merges
 * the rows into mList and mCursor moves forward. Every request runs on the io scheduler, is
 * observed on the main thread and registered with addDispose, and has handleLoading switched on
 * when subscribing and off in doFinally. All three lists share one mCursor and one isFirst.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.JobRepository;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class JobPresenter extends BaseListPresenter<JobRepository> {

    /**
     * Stays this empty list with the adapter-less constructor. The adapter constructor swaps in
     * adapter.getData(), so notifyList writes into the adapter's list.
     */
    private List<Job> mList = new ArrayList<>();

    /**
     * requestVendorDetail does not touch mList, so it works with a presenter built here without an
     * adapter.
     */
    public JobPresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(JobRepository.class), view);
        mErrorHandler = appComponent.c();
    }

    public JobPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 view) {
        super(appComponent.b().a(JobRepository.class), adapter, view);
        mList = adapter.getData();
        mErrorHandler = appComponent.c();
    }

    /**
     * 请求商家职位
     *
     * @param vid 商家id
     */
    public void requestVendorJobList(Message msg, String vid) {
        // Worked example: while isFirst is true, a pull-to-refresh sends toRefresh false and
        // clears isFirst, and any later pull-to-refresh sends true. A load-more (msg.g[0] false)
        // always sends false.
        boolean toRefresh = false;
        boolean pullToRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        // the first pull-to-refresh is sent to the repository as a plain request
        if (pullToRefresh && isFirst) {
            isFirst = false;
        } else {
            toRefresh = pullToRefresh;
        }

        // mCursor is null for the first page after a refresh and 2, 3, and so on for the pages
        // after it, matching the update in onNext.
        mModel.getVendorJobList(vid, mCursor, toRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Job>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Job> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<Job> jobVendorList = json.getRows();
                            notifyList(msg, pullToRefresh, mList, jobVendorList);
                            // Only an accepted page moves the cursor, so after an error or a
                            // rejected response the next load-more asks for the same cursor again.
                            mCursor = (mCursor == null ? 2 : mCursor + 1);
                        }
                    }
                });
    }


    /**
     * 请求所有的工作
     *
     * @param province 城市查询
     */
    public void requestJobList(Message msg, String province) {
        // Same refresh and cursor rules as requestVendorJobList, with province as the filter.
        // msg.g[0] must be a non-null Boolean, or the cast and unboxing throw.
        boolean toRefresh = false;
        boolean pullToRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        } else {
            toRefresh = pullToRefresh;
        }

        // mCursor is passed even though it may be null right after a refresh; the repository gets
        // null for the first page.
        mModel.getJobList(province, mCursor, toRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Job>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Job> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<Job> jobVendorList = json.getRows();
                            notifyList(msg, pullToRefresh, mList, jobVendorList);
                            mCursor = (mCursor == null ? 2 : mCursor + 1);
                        }
                    }
                });
    }

    /**
     * 请求相同分类的工作
     *
     * @param lobId 行业id
     */
    public void requestLobListByVid(Message msg, Integer lobId) {
        // Same rules again, filtered by lobId; the cursor it advances is the one the other two
        // lists also use.
        boolean toRefresh = false;
        boolean pullToRefresh = (Boolean) msg.g[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = null;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        } else {
            toRefresh = pullToRefresh;
        }

        mModel.getLobListByVid(lobId, mCursor, toRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Job>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Job> json) {
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            List<Job> jobVendorList = json.getRows();
                            notifyList(msg, pullToRefresh, mList, jobVendorList);
                            // With no refresh in between, a page from another list method may
                            // already have raised mCursor, and this request continues from that
                            // value.
                            mCursor = (mCursor == null ? 2 : mCursor + 1);
                        }
                    }
                });
    }

    /**
     * 请求对应商家的详情
     *
     * @param vid 商家id
     */
    public void requestVendorDetail(Message msg, int vid) {
        // No cursor or refresh flag is involved. The detail is read with getDetail() and sent with
        // msg.a set to 30.
        requestExternalStorage(msg);

        mModel.getVendorDetail(vid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<JobVendor>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<JobVendor> json) {
                        // A rejected response sends nothing to msg, but doFinally still clears
                        // loading.
                        if (PresenterUtil.getInstance().checkSuccess(json, msg)) {
                            msg.a = 30;
                            msg.f = json.getDetail();
                            msg.e();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Nulling mList after super.onDestroy drops this presenter's reference to the adapter's
        // list; no request method may run after this.
        super.onDestroy();

        mList = null;
    }
}
