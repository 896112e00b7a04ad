/*
 * Runs the app's shared network calls: reading config, version, categories, cities, ads, share
 * data and ticket lists, and sending shop applications, feedback, crash logs and photos. Each
 * public method builds the same RxJava chain from a CommonRepository call. The request runs on the
 * io scheduler and its Disposable goes to addDispose. Results arrive on the Android main thread in
 * an ErrorHandleSubscriber built with mErrorHandler. Responses that PresenterUtil.checkSuccess
 * accepts are either persisted (PropertyPersistanceUtil or the DAO helpers) or placed in the
 * caller's Message as msg.f with a code in msg.a before msg.e() is called. Some methods wrap the
 * request in handleLoading, and several set a code in doFinally so the caller hears back on
 * success and on failure alike.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Environment;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.utils.FileUtil;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.CommonRepository;
import com.ixdevo.app.youde.mvp.model.ShareUrl;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.Config;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.ShareCoupon;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseEntity;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.CommonEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.base.BaseDetailPresenter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;

import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Declares no fields of its own; every request works through the inherited mModel and
 * mErrorHandler.
 */
public class CommonPresenter extends BaseDetailPresenter<CommonRepository> {

    /**
     * The lookup keyed by CommonRepository.class is handed to the base constructor together with
     * the view.
     */
    public CommonPresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(CommonRepository.class), view);
        // Must be set before any request method runs, because every ErrorHandleSubscriber below is
        // constructed with mErrorHandler.
        this.mErrorHandler = appComponent.c();
    }

    /**
     * Fetches the "system_discount" config group and persists the value of the row keyed
     * "discount". On success the message is sent twice: first with 30 from onNext, then with 31
     * from doFinally. On failure only 31 is sent.
     */
    public void requestConfigSystemDiscount(Message msg) {
        requestExternalStorage(msg);
        // The subscribeOn(io) nearest the source decides where the request runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe callback onto the main thread. The
        // same layout is used in every method here.
        mModel.getConfig("system_discount").subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so 31 always arrives
                    // last and can serve as the end-of-request signal.
                    msg.a = 31;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Config>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Config> baseEntity) {
                        // When checkSuccess rejects the response, nothing is saved and code 30 is
                        // never sent; only the 31 from doFinally follows.
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<Config> list = baseEntity.getRows();
                            for (Config config:list) {
                                // Each matching row is saved in turn, in list order, and rows with
                                // other keys are ignored.
                                if ("discount".equals(config.getKey())){
                                    PropertyPersistanceUtil.saveSysDiscount(config.getValue());
                                }
                            }
                            msg.a = 30;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Adds nothing to the ErrorHandleSubscriber default; doFinally still runs
                        // afterwards.
                        super.onError(t);
                    }
                });
    }

    /**
     * Same flow as the discount request, but for the "paging" group. It saves the row keyed
     * "pageSize" and sends 30 on success, then 32 from doFinally in every case.
     */
    public void requestConfigPageSize(Message msg) {
        requestExternalStorage(msg);
        mModel.getConfig("paging").subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.a = 32;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Config>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Config> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<Config> list = baseEntity.getRows();
                            for (Config config:list) {
                                if ("pageSize".equals(config.getKey())){
                                    // The value must be a decimal integer string, e.g. "20" is
                                    // saved as 20; any other text makes Integer.parseInt throw
                                    // NumberFormatException inside onNext.
                                    PropertyPersistanceUtil.savePageSize(Integer.parseInt(config.getValue()));
                                }
                            }
                            msg.a = 30;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * No success code is sent; the caller only gets 33 from doFinally. Because onNext runs before
     * doFinally, the version fields are already persisted when 33 arrives.
     */
    public void requestVersion(Message msg) {
        requestExternalStorage(msg);
        mModel.getVersion().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.a = 33;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CommonEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CommonEntity> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            CommonEntity versionEntity = baseEntity.getDetail();
                            // A missing detail skips every save, so previously stored version data
                            // stays as it was.
                            if ( versionEntity != null ) {
                                PropertyPersistanceUtil.saveAppVersion(versionEntity.getVersionandroid());
                                PropertyPersistanceUtil.saveAppApk(versionEntity.getUpgradeurlandroid());
                                PropertyPersistanceUtil.saveUpgradeForce(versionEntity.getUpgradeforce());
                                // The upgrade description is saved only when the list exists; an
                                // empty list saves "".
                                if ( versionEntity.getVersiondescription() != null ) {
                                    String sysDes = "";
                                    // Joins each entry as index, a dot, the text and a newline,
                                    // e.g. entries (1, "Fix") and (2, "Speed") give
                                    // "1.Fix\n2.Speed\n".
                                    for (int i = 0 ; i < versionEntity.getVersiondescription().size() ; i ++ ){
                                        sysDes += versionEntity.getVersiondescription().get(i).getIndex() + "."
                                                + versionEntity.getVersiondescription().get(i).getDes() + "\n";
                                    }
                                    PropertyPersistanceUtil.saveUpgradeDes(sysDes);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * msg.g[0] must hold a Boolean: a different type throws ClassCastException and null throws
     * NullPointerException on unboxing, before any request starts. Code 34 is sent from doFinally
     * after the category table has been filled.
     */
    public void requestCategoryList(Message msg) {
        boolean pullToRefresh = (boolean) msg.g[0];
        requestExternalStorage(msg);

        mModel.getCategoryList(1).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after onNext, so a successful response has already been stored. The
                    // built-in lists are used only when the table is still empty, e.g. on a first
                    // launch with no network.
                    List<Category> list = CategoryDaoHelper.getInstance().selectAll();
                    if (list == null || list.size()<1) {
                        // Data1 followed by Data2 becomes the seed list, so their order is the
                        // stored order.
                        list = ModelUtil.getHomeCategoryData1();
                        list.addAll(ModelUtil.getHomeCategoryData2());
                        CategoryDaoHelper.getInstance().initList(list);
                    }
                    msg.a = 34;
                    msg.e();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Category>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Category> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<Category> list = baseEntity.getRows();
                            // A null or empty row list leaves the stored categories untouched, and
                            // doFinally may then seed the defaults.
                            if (list != null && list.size()>0) {
                                for (int i = 0 ; i < list.size() ; i ++){
                                    // Icons are assigned by position in the server's list, not by
                                    // any category field, so reordering on the server changes
                                    // which icon each category shows.
                                    if ( i == 0 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_food);
                                    }
                                    if ( i == 1 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_beauty);
                                    }
                                    if ( i == 2 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_taxi);
                                    }
                                    if ( i == 3 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_ktv);
                                    }
                                    if ( i == 4 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_keepfit);
                                    }
                                    if ( i == 5 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_game);
                                    }
                                    if ( i == 6 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_movie);
                                    }
                                    if ( i == 7 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_hotel);
                                    }
                                    if ( i == 8 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_drug);
                                    }
                                    if ( i == 9 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_wedding);
                                    }
                                    if ( i == 10 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_service);
                                    }
                                    if ( i == 11 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_book);
                                    }
                                    if ( i == 12 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_staging);
                                    }
                                    if ( i == 13 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_travel);
                                    }
                                    // Index 14 gets the same icon as index 13. Entries past index
                                    // 14 get no setIcon_res call.
                                    if ( i == 14 ) {
                                        list.get(i).setIcon_res(R.mipmap.ico_travel);
                                    }
                                }
                                // Stored only after icons are set, so the saved rows include
                                // icon_res.
                                CategoryDaoHelper.getInstance().initList(list);
                            }
                        }
                    }
                });
    }

    /**
     * Passes every form field to shopApply unchanged and in this order. The loading indicator is
     * shown when the request is subscribed and hidden in doFinally. Code 31 is sent only when
     * checkSuccess accepts the response.
     */
    public void requestShopApply(Message msg,String shopId, String type, String shopname, String address, String phone, String license, String education, String contacts, String contacts_no, String price, String points_price, String meal_style, String desc, String logopath, String licensePhoto) {
        requestExternalStorage(msg);
        mModel.shopApply(shopId, type, shopname, address, phone, license, education, contacts, contacts_no, price, points_price, meal_style, desc, logopath, licensePhoto).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Runs on the main thread because of the subscribeOn(mainThread) below, which
                    // is what handleLoading needs in order to touch the view.
                    handleLoading(true,msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides the indicator on success, error and disposal alike.
                    handleLoading(false,msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CommonEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CommonEntity> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            msg.a = 31;
                            msg.e();
                        }
                    }
                });
    }

    /**
     * Sends no message code; a successful response only replaces the stored city data through
     * CityDaoHelper.initList.
     */
    public void getCity(Message msg) {
        requestExternalStorage(msg);
        mModel.getCityList(null, false).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<City>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<City> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<City> list = baseEntity.getRows();
                            CityDaoHelper.getInstance().initList(list);
                        }
                    }
                });
    }

    /**
     * Same pattern as getCity, but the rows go to PlusDaoHelper and no code is sent.
     */
    public void getCityPlusList(Message msg) {
        requestExternalStorage(msg);
        mModel.getCityPlusList(null, false).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Plus>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Plus> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<Plus> list = baseEntity.getRows();
                            PlusDaoHelper.getInstance().initList(list);
                        }
                    }
                });
    }

    /**
     * Uploads the crash text. The local crash file is removed only once the server accepts it.
     */
    public void logSave(Message msg, String crashInfo) {
        requestExternalStorage(msg);
        mModel.logSave(crashInfo).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<BaseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<BaseEntity> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            // The file is deleted only when checkSuccess passes and external
                            // storage is mounted; otherwise it is left in place.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                FileUtil.deleteFile("/sdcard/youde_crash/" + "crash.txt");
                            }
                        }
                    }
                });
    }

    /**
     * Submits feedback text and contact behind the loading indicator and sends 30 only on success.
     */
    public void requestFeedback(Message msg, String feedback, String contact) {
        requestExternalStorage(msg);
        mModel.feedback(feedback, contact).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true,msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false,msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<CommonEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<CommonEntity> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            msg.a = 30;
                            msg.e();
                        }
                    }
                });
    }

    /**
     * Requests the ad list for adType. On success it sends 31 with the rows in msg.f; on failure
     * it sends no code.
     */
    public void requestAdHeader(Message msg, String adType) {
        requestExternalStorage(msg);

        mModel.getAdList(4, adType).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ImageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ImageEntity> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<ImageEntity> banner = baseEntity.getRows();
                            msg.a = 31;
                            msg.f = banner;
                            msg.e();
                        }
                    }
                });
    }

    /**
     * Requests a share session for the given type, code and couponType behind the loading
     * indicator. The detail object is returned in msg.f with code 31.
     */
    public void getShareSession(Message msg, Integer type, String code, Integer couponType) {
        requestExternalStorage(msg);
        mModel.getShareSession(type, code, couponType).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true,msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false,msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShareSession>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShareSession> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            ShareSession data = baseEntity.getDetail();
                            msg.a = 31;
                            msg.f = data;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides loading here as well as in doFinally, so on error
                        // handleLoading(false) runs twice.
                        super.onError(t);
                        handleLoading(false,msg);
                    }
                });
    }

    /**
     * Resolves linkCode to a share URL detail and returns it in msg.f with code 31 on success; on
     * failure it sends no code.
     */
    public void getSharegetShareToFriend(Message msg, String linkCode) {
        requestExternalStorage(msg);
        mModel.getShareToFriend(linkCode).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShareUrl>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShareUrl> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            ShareUrl data = baseEntity.getDetail();
                            msg.a = 31;
                            msg.f = data;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Loads the ticket list with fixed arguments and returns the rows in msg.f with code 32. It
     * gives no loading feedback and sends no code on failure.
     */
    public void requestMyTicketList(Message msg) {
        requestExternalStorage(msg);
        mModel.getNewMyTicketList("1", null,null, false).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<Product> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<Product> list = baseEntity.getRows();
                            msg.a = 32;
                            msg.f = list;
                            msg.e();
                        }
                    }
                });
    }


    /**
     * Uploads base64 image data. type is not sent to the server; it is only echoed back so the
     * caller can match the returned URL to the slot it picked.
     */
    public void upLoadPhoto(Message msg, String base64, Integer type) {
        requestExternalStorage(msg);
        mModel.upLoadPhoto(base64,null).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseListJson<String> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            ImageEntity2 entity = new ImageEntity2();
                            // String concatenation turns type into text, e.g. 2 becomes "2" and a
                            // null type becomes "null".
                            entity.setFn_code(""+type);
                            // The response detail is the uploaded image's URL string.
                            entity.setUrlname(baseEntity.getDetail());
                            msg.a = 30;
                            msg.f = entity;
                            msg.e();
                        }
                    }
                });
    }

    /**
     * Loads shareable coupons behind the loading indicator and returns the rows in msg.f with code
     * 30.
     */
    public void getShareList(Message msg) {
        requestExternalStorage(msg);
        mModel.getShareList().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true,msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false,msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListJson<ShareCoupon>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListJson<ShareCoupon> baseEntity) {
                        if (PresenterUtil.getInstance().checkSuccess(baseEntity,msg)){
                            List<ShareCoupon> list = baseEntity.getRows();
                            msg.a = 30;
                            msg.f = list;
                            msg.e();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is cleaned up first.
        super.onDestroy();
        // The error handler is released afterwards, so no subscriber may be created after destroy.
        this.mErrorHandler = null;
    }

}
