/*
 * Runs the video, review, vendor, shop, combo and share-session requests through VideoRepository
 * on the io scheduler and hands each response back on the Android main thread. Nearly every method
 * follows one path: call requestExternalStorage(message), register the subscription with
 * addDispose, show loading, pass the response to PresenterUtil.checkSuccess, then fill message
 * fields and call message.e(). Paged methods read the pull-to-refresh flag from message.g[0] and
 * share the inherited mCursor and isFirst plus the mList field, handing each page to notifyList.
 * Because all paged methods use that one cursor, mixing two kinds of paged request on one instance
 * makes each continue from the other's page.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.VideoRepository;
import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.Vendor;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * mModel, mCursor, isFirst, mErrorHandler, addDispose, handleLoading, notifyList and
 * requestExternalStorage are not declared here, so they come from BaseListPresenter or above.
 */
public class VideoPresenter extends BaseListPresenter<VideoRepository> {

    /**
     * Untyped on purpose: the paged methods store Video, Evaluate, Vendor or Shop rows in the same
     * list. It starts as a fresh ArrayList, the adapter constructor replaces it and onDestroy sets
     * it to null, so a list response arriving after destruction passes null to notifyList.
     */
    public List mList = new ArrayList();

    /**
     * With this constructor mList stays the presenter's own ArrayList, so the accumulated rows are
     * not tied to any adapter.
     */
    public VideoPresenter(a_2 appComponent, b_2 rootView) {
        super(appComponent.b().a(VideoRepository.class), rootView);
        // Every ErrorHandleSubscriber below is built with mErrorHandler, so it has to be set here
        // before any request method runs.
        this.mErrorHandler = appComponent.c();
    }


    public VideoPresenter(a_2 appComponent, BaseQuickAdapter adapter, b_2 rootView) {
        super(appComponent.b().a(VideoRepository.class), adapter, rootView);
        // BaseQuickAdapter.getData() returns the list the adapter renders from, so the rows
        // notifyList accumulates in mList are the adapter's own data.
        this.mList = adapter.getData();
        this.mErrorHandler = appComponent.c();
    }

    /**
     * 获取我的视频列表
     */
    public void requestList(Message message,Integer pageSize,Integer what,boolean isShowLoading) {
        // The cast unboxes message.g[0]; a null or non-Boolean there throws before any request is
        // made.
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        // A null cursor asks for the first page; the success handler later turns that null into 2.
        if (pullToRefresh) mCursor = null;

        // A non-null pageSize overrides the cursor even on refresh, so it is really a start page:
        // pageSize 3 requests page 3 and leaves the cursor at 4 after success.
        if (pageSize!=null) {
            this.mCursor = pageSize;
        }

        // update goes to the repository as false on the first refresh, true on every later
        // refresh, and false on any load-more. For example, first refresh gives false and clears
        // isFirst, second refresh gives true, scrolling down gives false.
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }
        // The first subscribeOn runs the repository call on io; the second makes the doOnSubscribe
        // block, and so handleLoading(true), run on the main thread. observeOn moves onNext and
        // doFinally there as well, and doFinally clears loading after success, error or disposal.
        mModel.getMyVideoList(mCursor,update)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Handing the disposable to addDispose lets the base class manage the
                    // subscription's lifetime.
                    addDispose(disposable);
                    // With isShowLoading false no spinner is shown, but doFinally still calls
                    // handleLoading(false).
                    if (isShowLoading)
                        handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Video>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Video> video) {
                        // On a failed check the method returns before the list or cursor change,
                        // so a retry asks for the same page again.
                        if (!PresenterUtil.getInstance().checkSuccess(video,message)){
                            return;
                        }

                        List<Video> list = video.getRows();

                        // The refresh flag captured before the request tells notifyList whether
                        // this page replaces mList or is appended to it.
                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor  + 1;
                        // Reports the caller's what code and the next cursor: after the first page
                        // message.f is 2, after the next page 3.
                        message.a = what;
                        message.f = mCursor;
                        message.e();
                    }
                });
    }


    /**
     * 获取视频列表
     */
    public void requestVideoList(Message message, Integer type,Integer categoryId, Integer sort,String googleId ,String lat,String lng) {
        // Same paging as requestList without a page override or update flag; loading is always
        // shown.
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        // Only clears isFirst, since getVideoList takes no update flag.
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.getVideoList(mCursor,type,categoryId,sort,googleId,lat,lng)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Video>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Video> video) {
                        if (!PresenterUtil.getInstance().checkSuccess(video,message)){
                            return;
                        }
                        List<Video> list = video.getRows();

                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                        // Unlike the other paged methods, message.f carries this page's rows, not
                        // the cursor, under code 30.
                        message.f = list;
                        message.a = 30;
                        message.e();
                    }
                });
    }

    /**
     * 获取随机视频列表
     */
    public void requestVideoRandList(Message message,  String googleId ,String lat,String lng,Integer type,Integer pageSize,boolean isShowLoading) {
        // Paged like requestList, including the pageSize override; a non-null pageSize 5 requests
        // page 5 and leaves the cursor at 6.
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        if (pageSize!=null) {
            this.mCursor = pageSize;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // The location strings and type are passed through unchanged with the current cursor.
        mModel.getVideoRandList(mCursor,googleId,lat,lng,type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isShowLoading)
                        handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Video>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Video> video) {
                        if (!PresenterUtil.getInstance().checkSuccess(video,message)){
                            return;
                        }
                        List<Video> list = video.getRows();
                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                        // message.f holds the next cursor and message.a is the fixed code 30
                        // rather than a caller-chosen one.
                        message.f = mCursor;
                        message.a = 30;
                        message.e();
                    }
                });
    }


    /**
     * Loads the same filtered list as requestVideoList but puts the given video at the head of the
     * first page.
     */
    public void requestVideoDetailList(Message message, Integer type,Integer categoryId, Integer sort,String googleId ,String lat,String lng, Video model) {
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.getVideoList(mCursor,type,categoryId,sort,googleId,lat,lng)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Video>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Video> video) {
                        if (!PresenterUtil.getInstance().checkSuccess(video,message)){
                            return;
                        }
                        List<Video> list = video.getRows();
                        // Only a refresh inserts model, at index 0 of the rows just returned, so
                        // it heads the list once; load-more pages come back without it.
                        if (pullToRefresh) {
                            list.add(0, model);
                        }
                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                        // message.f is not set here, so it keeps whatever value the caller gave
                        // the message.
                        message.a = 30;
                        message.e();
                    }
                });
    }

    /**
     * 获取视频栏目列表
     */
    public void requestVideoList(Message message, int categoryId){
        // Paged by category; on success only mList and the cursor change, since no message field
        // is set and message.e() is not called.
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.getMyVideoListById(mCursor,categoryId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Video>>(mErrorHandler) {

                    // Success here ends after notifyList and the cursor step, so the caller sees
                    // nothing beyond the list update.
                    @Override
                    public void onNext(BaseListJson<Video> video) {
                        if (!PresenterUtil.getInstance().checkSuccess(video,message)){
                            return;
                        }
                        List<Video> list = video.getRows();

                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }
                });
    }

    /**
     * 获取收藏列表
     */
    public void collectionList(Message message, Integer pageSize,Integer what,boolean isShowLoading) {
        // Same flow as requestList, including the pageSize override and the caller's what code,
        // but with no update flag.
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;

        if (pageSize!=null) {
            this.mCursor = pageSize;
        }

        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.collectionList(mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isShowLoading)
                        handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Video>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Video> video) {
                        if (!PresenterUtil.getInstance().checkSuccess(video,message)){
                            return;
                        }

                        List<Video> list = video.getRows();

                        // After the first page is shown the cursor becomes 2; with pageSize 4 it
                        // becomes 5.
                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor  + 1;
                        message.a = what;
                        message.f = mCursor;
                        message.e();
                    }
                });
    }

    /**
     * 上传视频
     */
    public void upLoadVideo(final Message message, String title, String videoUrl, Integer categoryId,String description,String googleId) {
        // Not paged: the cursor and mList are untouched, and success only reports code 30.
        requestExternalStorage(message);
        mModel.upLoadVideo(title,videoUrl,categoryId,description,googleId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<String> response) {
                        if (!PresenterUtil.getInstance().checkSuccess(response,message)){
                            return;
                        }
                        message.a = 30;
                        message.e();
                    }
                });
    }

    /**
     * Success reports code 31; nothing is removed from mList here.
     */
    public void delVideo(final Message message, int id) {
        requestExternalStorage(message);
        mModel.delVideo(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<String> baseListJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseListJson,message)){
                            return;
                        }
                        message.a = 31;
                        message.e();
                    }
                });
    }


    /**
     * 获取视频详情
     */
    public void videoDetail(Message message, int id,String googleId ,String lat,boolean isShowLoading) {
        // The response's single detail object goes to message.f under code 32.
        requestExternalStorage(message);
        mModel.videoDetail(id,googleId,lat)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isShowLoading)
                        handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Video>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Video> baseListJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseListJson,message)){
                            return;
                        }
                        message.a = 32;
                        // getDetail carries the single object; getRows is used only by the paged
                        // methods.
                        message.f = baseListJson.getDetail();
                        message.e();
                    }
                });
    }

    /**
     * 视频点赞
     */
    public void videoPraise(Message message, int videoId,int praiseUserId , int position,boolean isShowLoading) {
        // Only the server state changes here; the row position comes back in message.b with code
        // 33.
        requestExternalStorage(message);
        mModel.videoPraise(videoId, praiseUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isShowLoading)
                        handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<String> baseListJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseListJson,message)){
                            return;
                        }
                        message.a = 33;
                        // position is the value passed in, handed back unchanged so the receiver
                        // can find the row.
                        message.b = position;
                        message.e();
                    }
                });
    }

    /**
     * 收藏
     */
    public void videoCollection(Message message, int userId, int position,boolean isShowLoading) {
        requestExternalStorage(message);
        // userId is the only value sent to the repository; position just comes back in message.b
        // with code 34.
        mModel.videoCollection(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isShowLoading)
                        handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<String> baseListJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseListJson,message)){
                            return;
                        }
                        message.a = 34;
                        message.b = position;
                        message.e();
                    }
                });
    }

    /**
     * 加好友
     */
    public void addUserRelation(Message message, int friendUserId, boolean isShowLoading) {
        requestExternalStorage(message);
        // Success reports code 35 with no further data in the message.
        mModel.addUserRelation(friendUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isShowLoading)
                        handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<String> baseListJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseListJson,message)){
                            return;
                        }
                        message.a = 35;
                        message.e();
                    }
                });
    }

    /**
     * 添加评论
     */
    public void addVideoReviews(Message message, int videoId, String content , Integer parentId , int userTo) {
        requestExternalStorage(message);
        // parentId is an Integer and is passed through as given, null included.
        mModel.addVideoReviews(videoId, content, parentId, userTo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<String> discoverJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(discoverJson,message)){
                            return;
                        }
                        // Code 56 is also set by requestComboDatail, so the receiver must know
                        // which request it made.
                        message.a = 56;
                        message.e();
                    }
                });
    }

    /**
     * 评论列表
     */
    public void videoReviewsList(Message message, int videoId,int pageSize) {
        // Pages the review list of one video with the shared cursor; mList then holds Evaluate
        // rows.
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // Only videoId and the cursor reach the repository.
        mModel.videoReviewsList(videoId,mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Evaluate>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Evaluate> baseListJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(baseListJson,message)){
                            return;
                        }
                        List<Evaluate> list = baseListJson.getRows();
                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor + 1;

                        // Code 30 is sent without the cursor or rows.
                        message.a = 30;
                        message.e();
                    }
                });
    }


    /**
     * 商户列表搜索
     */
    public void searchVendorList(Message message,String search) {
        // Paged search for vendors; like the category overload it only updates mList and the
        // cursor, with no message signal.
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null;
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // The search text is sent with every page; a new search needs a refresh so the cursor
        // starts from null again.
        mModel.searchVendorList(mCursor,search)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Vendor>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Vendor> vendorJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(vendorJson,message)){
                            return;
                        }
                        List<Vendor> list = vendorJson.getRows();

                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }

                });
    }

    /**
     * Paged shop list by location and vendor category, using the same update rule as requestList.
     */
    public void requestCategoryShowList(Message message,Float lng,Float lat, Integer vendorCategoryId, Integer sort,
                                        Integer sortField,Integer distance){
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);
        if (pullToRefresh) mCursor = null; // 下拉刷新时从第一页开始
        // First refresh sends false and clears isFirst, later refreshes send true, load-more sends
        // false.
        boolean update = pullToRefresh;
        if (pullToRefresh && isFirst) {
            update = false;
            isFirst = false;
        }

        // The cursor reset and isFirst change above already happened, so a null model leaves that
        // state changed with no request made.
        if (mModel == null) return;

        // mCursor is passed in the middle of the argument list, between sortField and distance.
        mModel.getCategoryShow(lng,lat,vendorCategoryId,sort,sortField,mCursor,distance, update)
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
                    public void onNext(BaseListJson<Shop> shockJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(shockJson,message)){
                            return;
                        }
                        List<Shop> list = shockJson.getRows();

                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }

                    // super.onError runs first, then loading is cleared here, and doFinally clears
                    // it a second time.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, message);
                    }
                });

    }

    /**
     * Shows no loading when it subscribes; the only loading call is the handleLoading(false) in
     * onError.
     */
    public void requestVendorGoods(Message message, String vendorId) {
        boolean pullToRefresh = (Boolean) message.g[0];
        requestExternalStorage(message);

        // The cursor is reset and advanced like the other lists, but getVendorGoods is called with
        // the vendor id alone.
        if (pullToRefresh) mCursor = null; // 下拉刷新时从第一页开始
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // doFinally has an empty body, so a successful load does not touch the loading state.
        mModel.getVendorGoods(vendorId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Shop> shockJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(shockJson,message)){
                            return;
                        }
                        List<Shop> list = shockJson.getRows();

                        // Goods rows arrive typed as Shop and are stored in mList like any other
                        // page.
                        notifyList(message, pullToRefresh, mList, list);

                        // 游标移到下一页
                        mCursor = mCursor == null ? 2 : mCursor + 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only on error is handleLoading(false) called, which has no matching
                        // handleLoading(true) in this method.
                        super.onError(e);
                        handleLoading(false, message);
                    }
                });
    }

    /**
     * Not paged: the combo detail goes to message.f under code 56 and the cursor is untouched.
     */
    public void requestComboDatail(Message message,Integer comboId) {
        requestExternalStorage(message);

        mModel.getComboDatail(comboId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<Good> goodJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(goodJson,message)){
                            return;
                        }
                        message.a = 56;
                        message.f = goodJson.getDetail();
                        message.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, loading is cleared here and again by
                        // doFinally.
                        super.onError(e);

                        handleLoading(false, message);
                    }
                });

    }

    /**
     * share and shouUserId are passed through unchanged with the video id; loading is optional as
     * in the other toggled requests.
     */
    public void getShareSession(Message message, Integer videoId,String share,Integer shouUserId,boolean isShowLoading) {
        requestExternalStorage(message);
        mModel.getShareSession(videoId,share,shouUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isShowLoading)
                        handleLoading(true, message);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, message))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShareSession>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseListJson<ShareSession> shareSessionJson) {
                        if (!PresenterUtil.getInstance().checkSuccess(shareSessionJson,message)){
                            return;
                        }

                        // getDetail gives the single ShareSession, which goes to message.f under
                        // code 57.
                        ShareSession shareSession = shareSessionJson.getDetail();

                        message.a = 57;
                        message.f = shareSession;
                        message.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The handleLoading(false) call after super.onError is repeated by
                        // doFinally, so the loading state gets two clears.
                        super.onError(e);

                        handleLoading(false, message);
                    }
                });

    }

    /**
     * The base class is torn down first, then the list reference is dropped, which may be the
     * adapter's own data list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mList = null;
    }
}
