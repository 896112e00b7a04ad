/*
 * Fetches the data for a home screen through two repositories and reports each result back through
 * the Message it was given: it sets msg.a to a result code and msg.f to the payload, then calls
 * msg.e(). Every request runs on the io scheduler. Its doOnSubscribe, onNext, onError and
 * doFinally callbacks run on the Android main thread, and each onNext first passes the response to
 * PresenterUtil.checkSuccess. The list methods share the inherited paging state: mCursor for the
 * category, recommend, job and video lists, mCursor2 for the nearby and special lists, and the
 * isFirst flag, which the first refreshing call of any of them consumes. Only requestSpecialList
 * advances a cursor and feeds the second adapter through notifyListWithAdapterByMsgWhat.
 * requestCategoryList also stores categories through CategoryDaoHelper and seeds defaults when the
 * store is empty.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.ApplicationContextHolder;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.mvp.model.CommonRepository;
import com.ixdevo.app.youde.mvp.model.ShopRepository;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.CommonEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListTwoPresenter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The type arguments match the two repositories looked up in the constructor, in the same order
 * they are passed to super.
 */
public class HomePresenter extends BaseListTwoPresenter<CommonRepository, ShopRepository> {
    /**
     * The empty ArrayList is only a placeholder; the constructor replaces it with the first
     * adapter's getData() list.
     */
    private List<CommonEntity> mList = new ArrayList<>();
    /**
     * Replaced in the constructor with the second adapter's getData() list, which
     * requestSpecialList passes with mAdapterTwo to notifyListWithAdapterByMsgWhat.
     */
    private List<Shop> mListTwo = new ArrayList<>();

    public HomePresenter(a_2 appComponent, BaseQuickAdapter adapter, BaseQuickAdapter adapter2, b_2 mRootView) {
        // Both repositories come from appComponent before the base class is built,
        // CommonRepository first and ShopRepository second, matching the class's type arguments.
        super(appComponent.b().a(CommonRepository.class), appComponent.b().a(ShopRepository.class), adapter, adapter2, mRootView);
        // From here on the fields refer to whatever each adapter's getData() returns, not to the
        // lists created at declaration.
        this.mList = adapter.getData();
        this.mListTwo = adapter2.getData();
        // Every ErrorHandleSubscriber below is built with mErrorHandler, so it must be set here
        // before any request method is called.
        this.mErrorHandler = appComponent.c();
    }

    /**
     * Compares the server's version string with the installed app's version and sends a message
     * only on a mismatch; a match, a null value or a failed check sends nothing.
     */
    public void requestVersion(Message msg) {
        // Every request method in this presenter calls requestExternalStorage(msg) first, before
        // building its stream.
        requestExternalStorage(msg);
        // subscribeOn(io) near the source runs the request, while the later
        // subscribeOn(mainThread) governs doOnSubscribe. So addDispose and handleLoading(true) run
        // on the main thread, and observeOn then delivers onNext, onError and doFinally on the
        // main thread as well.
        this.mModel.getVersion()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also runs after an error or a disposal, so loading is cleared here
                    // even though onError is not overridden.
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CommonEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CommonEntity> responseData) {
                        // When checkSuccess returns false, onNext stops without setting msg.a or
                        // msg.f. The same guard opens every onNext below.
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        CommonEntity entity = responseData.getDetail();
                        // Utils is initialised with the application just before
                        // AppUtils.getAppVersionName is read, since that utility reads through the
                        // initialised context.
                        Utils.init(ApplicationContextHolder.getmApplication());
                        // The test is plain string inequality after trimming only the server
                        // value. For example, "1.2.0 " against an installed "1.2.0" sends nothing,
                        // while "1.3.0" or "1.1.0" against "1.2.0" both send 0X28. Any difference
                        // counts, not only a higher version.
                        if (entity.getsYSTEM_VERSION() != null && !entity.getsYSTEM_VERSION().trim().equals(AppUtils.getAppVersionName())) {
                            msg.a = 0X28;//更新版本
                            msg.e();
                            return;
                        }

                    }
                });
    }


    /**
     * 附近列表
     *
     * @param msg
     */
    public void requestNearbyList(Message msg, String townId, Float lat, Float lng, String goodtypeid,
                                  String sorts, String modalid, String key) {
        // msg.g[0] must hold a Boolean. A null or non-Boolean first element throws in the cast
        // before any request is made, and this holds for every method here that reads it.
        boolean isRefresh = (boolean) msg.g[0];//是否下拉刷新
        requestExternalStorage(msg);
        if (isRefresh) {
            mCursor2 = null;
        }
        // Trace: the first call with true clears mCursor2 and isFirst and sends false to
        // getNearbyList. A later call with true clears mCursor2 and sends true. A call with false
        // keeps mCursor2 and sends false. isFirst is shared, so whichever list method refreshes
        // first consumes it.
        if (isRefresh && isFirst) {
            isFirst = false;
            isRefresh = false;
        }

        // mCursor2 is sent as it stands, and only requestSpecialList advances it. A call made
        // after a special-list page load therefore sends that page's cursor. This request neither
        // shows nor clears loading.
        this.mModelTwo.getNearbyList(townId, lat, lng, null, goodtypeid, sorts, modalid, key, mCursor2, isRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        // The rows go out unchanged under 0X3F; nothing is added to mListTwo here.
                        List<Shop> listTwo = responseData.getRows();

                        msg.a = 0X3F;
                        msg.f = listTwo;
                        msg.e();
                    }
                });
    }


    /**
     * Loads a page of the special list into the second adapter, inserting a banner entry when the
     * page is long enough.
     */
    public void requestSpecialList(Message msg, String townId, ImageEntity specialBanner) {
        boolean isRefresh = (boolean) msg.g[0];//是否下拉刷新
        // A separate flag is needed because isRefresh is read inside the anonymous subscriber
        // below. Java lets it capture only effectively final locals, so isRefresh itself cannot be
        // reassigned.
        boolean refreshRequest = false;
        requestExternalStorage(msg);
        if (isRefresh) {
            mCursor2 = null;
        }
        // Trace: on the first refresh the cursor becomes null, isFirst is cleared and
        // refreshRequest stays false, yet the notify call below still gets isRefresh true. A later
        // refresh sends true, and a plain load sends false for both.
        if (isRefresh && isFirst) {
            isFirst = false;
        } else {
            refreshRequest = isRefresh;
        }
        this.mModelTwo.getSpecialList(townId, mCursor2, refreshRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    this.handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<Shop> listTwo = responseData.getRows();

                        // 在第4个位置插入广告
                        if (listTwo != null && listTwo.size() > 3 && specialBanner != null) {
                            // The inserted Shop carries -1 in good_id and type and the banner's
                            // picture_url as its icon; it has no other data.
                            Shop shop = new Shop();
                            shop.setGood_id(-1);
                            shop.setType(-1);
                            shop.setIcon(specialBanner.getPicture_url());
                            listTwo.add(3, shop);
                        }
                        // The call gets the caller's original isRefresh (not refreshRequest), the
                        // second adapter with its backing list, the rows including any banner, and
                        // both codes 0X18 and 0X19.
                        notifyListWithAdapterByMsgWhat(msg, isRefresh, mAdapterTwo, mListTwo, listTwo, 0X18, 0X19);
                        // The cursor advances only after a page passes checkSuccess: null becomes
                        // 2, then 3, 4 and so on. The first page is therefore fetched with a null
                        // cursor and the next with 2, while an error leaves the cursor unchanged.
                        mCursor2 = mCursor2 == null ? 2 : mCursor2 + 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error, loading is cleared here and again by doFinally, which runs
                        // after this method returns.
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * A one-shot fetch with no paging state; the rows go out under 0X21.
     */
    public void requestHomeGoodList(Message msg, String string) {
        requestExternalStorage(msg);
        this.mModelTwo.getHomeGoodList(string)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<Good> listTwo = responseData.getRows();

                        msg.a = 0X21;
                        msg.f = listTwo;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors keep msg.a as it was before the call and only clear loading.
                        handleLoading(false, msg);
                    }
                });
    }

    public void requestAdHeader(Message msg, String string) {
        requestExternalStorage(msg);
        // The ad type is fixed at 1 here, whereas requestAdMiddle takes the type from its caller.
        this.mModel.getAdList(1, string)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<ImageEntity> list = responseData.getRows();
                        msg.a = 0X1F;
                        msg.f = list;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // msg.a is set to 0X11 before msg is handed to handleLoading, so that call
                        // receives the error code. The same order is used in the other onError
                        // methods that set 0X11.
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }

    public void requestHotSale(Message msg, String string) {
        requestExternalStorage(msg);
        // The second argument is fixed at 0, as it is for getVendorTop in requestRestaurant.
        this.mModel.getHotSale(string, 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<HotSale>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<HotSale> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<HotSale> list = responseData.getRows();
                        // The rows are HotSale items, sent under 0X20.
                        msg.a = 0X20;
                        msg.f = list;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }


    public void requestRestaurant(Message msg, String string) {
        requestExternalStorage(msg);
        this.mModel.getVendorTop(string, 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<Shop> list = responseData.getRows();
                        // 0X21 is also sent by requestHomeGoodList (Good rows) and requestTimeList
                        // (String rows), so msg.f's element type under this code depends on which
                        // request produced it.
                        msg.a = 0X21;
                        msg.f = list;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 分类展示列表
     *
     * @param msg
     * @param lat
     * @param lng
     */
    public void requestCategoryShowList(Message msg, Float lat, Float lng, Integer townid, Integer classid,
                                        Integer keyId, Integer key) {
        // The refresh handling matches requestNearbyList but works on mCursor instead of mCursor2.
        boolean isRefresh = (boolean) msg.g[0];//是否下拉刷新
        requestExternalStorage(msg);
        if (isRefresh) {
            mCursor = null;
        }
        if (isRefresh && isFirst) {
            isFirst = false;
            isRefresh = false;
        }
        // When mModel is null the method returns without a request or a message. The cursor reset
        // and the isFirst change above have already taken effect by then.
        if (this.mModel == null) {
            return;
        }
        this.mModelTwo.getCategoryShow(lat, lng, townid, classid, keyId, mCursor, key, isRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<Shop> listTwo = responseData.getRows();

                        // 0X23 is also what requestHomeRecordShowList sends, with Good rows
                        // instead of Shop rows.
                        msg.a = 0X23;
                        msg.f = listTwo;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoading(false, msg);
                    }
                });
    }

    /**
     * Reuses getCategoryShow with refresh fixed to false and mCursor as it stands. The methods
     * here only ever set mCursor back to null, so its value is whatever the last of them left.
     */
    public void requestHomeSetMeal(Message msg, Float lat, Float lng, Integer townId, Integer classId, Integer goodTypeId, Integer key) {
        requestExternalStorage(msg);
        this.mModelTwo.getCategoryShow(lat, lng, townId, classId, goodTypeId, mCursor, key, false)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<Shop> listTwo = responseData.getRows();
                        // The rows go out under 0X38. On error, msg.a becomes 0X11.
                        msg.a = 0X38;
                        msg.f = listTwo;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }


    public void getOldShopRecommendList(Message msg, String townid) {
        // Resets mCursor and consumes isFirst on refresh, but the refresh flag itself is not
        // passed to requestoldVendor; only townid and the cursor are.
        boolean isRefresh = (boolean) msg.g[0];//是否下拉刷新
        requestExternalStorage(msg);
        if (isRefresh) {
            mCursor = null;
        }
        if (isRefresh && isFirst) {
            isFirst = false;
        }

        this.mModelTwo.requestoldVendor(townid, mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShopRecommend>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShopRecommend> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<ShopRecommend> listTwo = responseData.getRows();
                        // The payload is a list of ShopRecommend, sent under 0X3A.
                        msg.a = 0X3A;
                        msg.f = listTwo;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }



    public void getVendorJobList(Message msg) {
        // Same refresh trace as requestNearbyList, on mCursor. Here the possibly cleared isRefresh
        // is passed to getVendorJobList with the cursor.
        boolean isRefresh = (boolean) msg.g[0];//是否下拉刷新
        requestExternalStorage(msg);
        if (isRefresh) {
            mCursor = null;
        }
        if (isRefresh && isFirst) {
            isFirst = false;
            isRefresh = false;
        }

        this.mModelTwo.getVendorJobList(mCursor, isRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<JobVendor>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<JobVendor> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<JobVendor> listTwo = responseData.getRows();
                        // The JobVendor rows go out under 0X3B.
                        msg.a = 0X3B;
                        msg.f = listTwo;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }


    public void requestTimeList(Message msg) {
        requestExternalStorage(msg);
        // Takes no parameters; the rows are plain strings.
        this.mModelTwo.getTimeList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<String> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        // The String rows are sent under 0X21, the same code as the Good and Shop
                        // lists of two other requests.
                        msg.a = 0X21;
                        msg.f = responseData.getRows();
                        msg.e();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }


    public void requestHomeFlashSaleList(Message msg, String string) {
        requestExternalStorage(msg);
        // The string is passed straight through; the Good rows come back under 0X39.
        this.mModelTwo.getHomeFlashSaleList(string)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<Good> list = responseData.getRows();
                        msg.a = 0X39;
                        msg.f = list;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }



    public void requestVideoList(Message msg, Integer sort, Integer order, Integer page, String dessize, String personinfo, String essencevideo) {
        // On refresh, mCursor is cleared and isFirst consumed, as in getOldShopRecommendList. The
        // refresh flag is not forwarded, and page travels as its own argument next to the shared
        // cursor.
        boolean isRefresh = (boolean) msg.g[0];//是否下拉刷新
        requestExternalStorage(msg);
        if (isRefresh) {
            mCursor = null;
        }
        if (isRefresh && isFirst) {
            isFirst = false;
        }

        this.mModelTwo.getVideoList(mCursor, sort, order, page, dessize, personinfo,essencevideo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Video>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Video> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<Video> listTwo = responseData.getRows();
                        // 0X22 is also the code requestCategoryList sends when its categories are
                        // ready.
                        msg.a = 0X22;
                        msg.f = listTwo;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }


    public void requestHomeRecordShowList(Message msg) {
        requestExternalStorage(msg);
        // Shows loading on subscribe; the Good rows go out under 0X23.
        this.mModelTwo.getHomeRecordShowList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Good>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Good> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<Good> listTwo = responseData.getRows();
                        msg.a = 0X23;
                        msg.f = listTwo;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * On success the caller's index becomes msg.a, so the result code is chosen per call: index
     * 0X30 comes back as msg.a 0X30. On error msg.a is 0X11 instead.
     */
    public void requestAdMiddle(Message msg, Integer adType, String string, int index) {
        requestExternalStorage(msg);
        this.mModel.getAdList(adType, string)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                        // doFinally clears loading in every case, so after an error
                        // handleLoading(false) runs twice: first in onError, then here.
                        handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        List<ImageEntity> list = responseData.getRows();
                        msg.f = list;
                        msg.a = index;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 0X11;
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * 猜你喜欢: the shops of /home/guess for the city, sent as code 35 with a List of Shop.
     */
    public void requestHomeGuessList(Message msg, String cityId) {
        requestExternalStorage(msg);
        this.mModelTwo.getHomeGuessList(cityId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Shop> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        msg.a = 35;
                        msg.f = responseData.getRows();
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike most requests here, an error clears loading without changing
                        // msg.a.
                        handleLoading(false, msg);
                    }
                });
    }


    /**
     * Loading covers the whole request, from subscribe to doFinally. The reply's single detail
     * object, not a row list, is sent.
     */
    public void requestQueryApply(Message msg) {
        requestExternalStorage(msg);
        this.mModel. queryApply()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShopApply>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShopApply> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        msg.a = 0X40;
                        // msg.f is the ShopApply from getDetail, sent under 0X40.
                        msg.f = responseData.getDetail();
                        msg.e();
                    }
                });

    }



    public void addPlusOrder(Message msg, Float fee) {
        requestExternalStorage(msg);
        // fee is passed to the repository as given; the reply's detail Order is what comes back.
        this.mModel. addPlusOrder(fee)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Order> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        Order list = responseData.getDetail();
                        msg.a = 0X3D;
                        msg.f = list;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error, handleLoading(false) runs here and then again from doFinally.
                        handleLoading(false, msg);
                    }
                });

    }

    /**
     * 获取分类列表
     *
     * @param msg
     */
    public void requestCategoryList(Message msg) {
        // Even though only the category request follows, msg.g[0] must still be a Boolean, or this
        // cast throws before anything is sent.
        boolean isRefresh = (boolean) msg.g[0];//是否下拉刷新
        requestExternalStorage(msg);
        this.mModel.getCategoryList(1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // 本地无分类时使用默认分类
                    List<Category> list = CategoryDaoHelper.getInstance().selectAll();
                    // doFinally runs after onNext and onError, including when checkSuccess failed
                    // or the rows were empty. The store is therefore seeded from ModelUtil's two
                    // default sets (first then second) only when selectAll still finds nothing.
                    if (list == null || list.size() < 1) {
                        List<Category> data = ModelUtil.getHomeCategoryData1();
                        data.addAll(ModelUtil.getHomeCategoryData2());
                        CategoryDaoHelper.getInstance().initList(data);
                    }

                    // 0X22 is sent here on every outcome. After a successful non-empty load,
                    // msg.e() is called twice: once from onNext and again here.
                    msg.a = 0X22;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Category>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Category> responseData) {
                        if (!PresenterUtil.getInstance().checkSuccess(responseData, msg)) {
                            return;
                        }
                        //缓存一级分类
                        List<Category> categories0 = responseData.getRows();
                        // A null or empty row list leaves the store untouched, and the defaults in
                        // doFinally then cover an empty store.
                        if (categories0 != null && categories0.size() > 0) {
                            // Icons follow list position, not category identity. Index 0 gets
                            // ico_food through index 12 ico_staging, 13 and 14 both get
                            // ico_travel, and rows from index 15 get no icon here. If the server
                            // reorders the rows, each row shows a different icon.
                            for (int i = 0; i < categories0.size(); i++) {
                                if (i == 0) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_food);
                                }
                                if (i == 1) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_beauty);
                                }
                                if (i == 2) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_taxi);
                                }
                                if (i == 3) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_ktv);
                                }
                                if (i == 4) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_keepfit);
                                }
                                if (i == 5) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_game);
                                }
                                if (i == 6) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_movie);
                                }
                                if (i == 7) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_hotel);
                                }
                                if (i == 8) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_drug);
                                }
                                if (i == 9) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_wedding);
                                }
                                if (i == 10) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_service);
                                }
                                if (i == 11) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_book);
                                }
                                if (i == 12) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_staging);
                                }
                                if (i == 13) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_travel);
                                }
                                if (i == 14) {
                                    categories0.get(i).setIcon_res(R.mipmap.ico_travel);
                                }
                            }
                            // The rows, now carrying icon_res, are handed to initList inside
                            // onNext. That happens before doFinally calls selectAll, so the
                            // fetched rows are already stored when the empty check runs.
                            CategoryDaoHelper.getInstance().initList(categories0);
                            msg.a = 0X22;
                            msg.e();
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The base class's teardown runs first, and only then is this presenter's reference to the
        // first adapter's list dropped.
        super.onDestroy();
        this.mList = null;
    }
}
