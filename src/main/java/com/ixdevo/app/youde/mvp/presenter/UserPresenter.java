/*
 * Runs the user-account requests: login, third-party check, bind and login, SMS codes,
 * registration, password changes, avatar and profile updates, cards, the plus-member order and
 * list, ads, shop lists and the shop-apply query. Each public method sends one UserRepository call
 * and reports back only through the Message it was handed, by setting msg.a to a result code,
 * optionally msg.f to a payload, and calling msg.e(). Every chain has the same shape:
 * requestExternalStorage first, the request on the io scheduler, subscription bookkeeping and
 * loading on the main thread, and onNext acting only when PresenterUtil's checkSuccess accepts the
 * response. Login-type results are written through PropertyPersistanceUtil before msg.e() is
 * called, so the stored user is already updated when the caller sees the code.
 */
package com.ixdevo.app.youde.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PresenterUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.UserRepository;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.PersonalCardItem;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdCheckEntity;
import com.ixdevo.app.youde.mvp.presenter.base.BaseDetailPresenter;

import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.c.e;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UserPresenter extends BaseDetailPresenter<UserRepository> {

    /**
     * The repository is looked up from appComponent by its class and handed to the base
     * constructor with rootView; mErrorHandler is assigned here because every
     * ErrorHandleSubscriber below is built with it, so no request method may run before
     * construction finishes.
     */
    public UserPresenter(a_2 appComponent, b_2 rootView) {
        super(appComponent.b().a(UserRepository.class), rootView);
        this.mErrorHandler = appComponent.c();
    }

    /**
     * 登录
     *
     * @param phone
     * @param pwd
     */
    public void requestLogin(Message msg, String phone, String pwd) {
        requestExternalStorage(msg);
        // The first subscribeOn(io) is nearest the source, so the network call runs on io; the
        // later subscribeOn(mainThread) makes the doOnSubscribe block run on the main thread, and
        // observeOn(mainThread) delivers onNext, onError and doFinally there too. Every method
        // below repeats this order.
        mModel.login(phone, pwd).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            // The disposable is registered as soon as subscription starts, before any response can
            // arrive.
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            // doFinally runs after either onNext completion or onError, so loading is hidden on
            // both outcomes.
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    // The user and token are stored before the plain password, and both are
                    // written before code 30 is sent, so whoever handles the message can read them
                    // back at once.
                    PropertyPersistanceUtil.saveUserInfoWithToken(userBaseListJson.getDetail());
                    PropertyPersistanceUtil.saveLoginPassword(pwd);
                    msg.a = 30;
                    msg.e();
                }
            }
        });
    }

    public void checkExist(Message msg, String spOpenId, Integer sourceType) {
        requestExternalStorage(msg);
        mModel.checkExist(spOpenId, sourceType).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<ThirdCheckEntity>>(mErrorHandler) {

            @Override
            public void onNext(BaseListJson<ThirdCheckEntity> thirdCheckEntityBaseListJson) {
                // On failure checkSuccess returns false and nothing is sent through msg here, so
                // the caller gets no code 31.
                if (PresenterUtil.getInstance().checkSuccess(thirdCheckEntityBaseListJson, msg)) {
                    ThirdCheckEntity detail = thirdCheckEntityBaseListJson.getDetail();
                    msg.f = detail;
                    msg.a = 31;
                    msg.e();
                }
            }

            @Override
            public void onError(Throwable t) {
                // super.onError passes the throwable to the handler given to the subscriber;
                // loading is then hidden here as well as in doFinally.
                super.onError(t);
                handleLoading(false, msg);
            }
        });
    }


    public void thirdBind(Message msg, String phone, Integer sourceType, String sourceName, String spOpenId) {
        requestExternalStorage(msg);
        mModel.thirdBind(phone, sourceType, sourceName, spOpenId).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    // Unlike requestLogin, the bound user object also travels back in msg.f with
                    // code 30.
                    User user = userBaseListJson.getDetail();
                    PropertyPersistanceUtil.saveUserInfoWithToken(user);
                    // An empty string is stored as the login password because this path receives
                    // no password to keep.
                    PropertyPersistanceUtil.saveLoginPassword("");
                    msg.a = 30;
                    msg.f = user;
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


    public void thirdNuBind(Message msg, Integer sourceType, String sourceName) {
        requestExternalStorage(msg);
        mModel.thirdNuBind(sourceType, sourceName).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    msg.a = 32;
                    // The payload is the sourceType argument echoed back, not data from the
                    // response, so the receiver learns which source the call was about.
                    msg.f = sourceType;
                    msg.e();
                }
            }
        });
    }


    public void thirdLogin(Message msg, String spOpenId, Integer sourceType) {
        requestExternalStorage(msg);
        mModel.thirdLogin(spOpenId, sourceType).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {

            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    // Same persistence and code 30 as requestLogin, but with an empty stored
                    // password and no payload in msg.f.
                    PropertyPersistanceUtil.saveUserInfoWithToken(userBaseListJson.getDetail());
                    PropertyPersistanceUtil.saveLoginPassword("");
                    msg.a = 30;
                    msg.e();
                }
            }

        });
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     */
    public void requestSendSms(Message msg, String phone) {
        requestExternalStorage(msg);
        mModel.sendSms(phone).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    msg.a = 41;
                    msg.e();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Unlike most methods, a failed send still calls msg.e(), with code 43, so the
                // caller is notified on errors too.
                msg.a = 43;
                msg.e();
            }
        });
    }


    /**
     * 验证短信
     *
     * @param msg
     * @param phone
     * @param sms
     */
    public void requestValidateSms(Message msg, String phone, String sms) {
        requestExternalStorage(msg);
        mModel.validateSms(phone, sms).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    msg.a = 42;
                    msg.e();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed validation calls msg.e() with code 44, pairing with code 42 for
                // success.
                msg.a = 44;
                msg.e();
            }
        });
    }

    /**
     * 注册
     *
     * @param msg
     * @param phone
     * @param pwd
     * @param code
     * @param nickName
     * @param inviteCode
     */
    public void requestRegister(Message msg, String phone, String pwd, String code, String nickName, String inviteCode) {
        requestExternalStorage(msg);
        // The last argument is always passed as null.
        mModel.register(phone, pwd, code, nickName, null).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    // Code 31 is shared with checkExist, requestResetPassword, upLoadHead and
                    // others; the receiving screen tells them apart by which request it made.
                    msg.a = 31;
                    msg.e();
                }
            }
        });

    }

    /**
     * 修改密码
     *
     * @param msg
     * @param oldPassword
     * @param newPassword
     */
    public void requestModifyPassword(Message msg, String oldPassword, String newPassword) {
        requestExternalStorage(msg);
        // The phone is not a parameter: it is read from the persisted login phone at the moment
        // the call is built, so it must have been saved by an earlier login or update.
        mModel.modifyPassword(PropertyPersistanceUtil.getLoginPhone(), oldPassword, newPassword).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    msg.a = 30;
                    msg.e();
                }
            }
        });

    }

    /**
     * 重置密码
     *
     * @param msg
     * @param phone
     * @param sms
     * @param password
     */
    public void requestResetPassword(Message msg, String phone, String sms, String password) {
        requestExternalStorage(msg);
        mModel.resetPassword(phone, sms, password).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    msg.a = 31;
                    msg.e();
                }
            }
        });
    }


    //上传头像
    public void upLoadHead(Message msg, String fileName) {
        requestExternalStorage(msg);
        mModel.upLoadHead(fileName).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    //保存登录信息
                    User user = userBaseListJson.getDetail();
                    // Only the returned user is saved here, through saveLoginUser rather than
                    // saveUserInfoWithToken, and it is also returned in msg.f.
                    PropertyPersistanceUtil.saveLoginUser(user);
                    msg.a = 31;
                    msg.f = user;
                    msg.e();
                }
            }
        });
    }


    /**
     * 登录后更新用户信息
     *
     * @param msg
     * @param loading
     */
    public void requestGetDetail(Message msg, boolean loading) {

        // Instead of requestExternalStorage this method builds its own callback object; the
        // success callback does nothing, and each failure callback shows a text through msg.d().
        e.a(new e.a_2() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                msg.d().showMessage("Request permissions failure");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                msg.d().showMessage("Need to go to the settings");
            }
        }, mRxPermissions, mErrorHandler);

        // The request does not wait for the permission result: it is subscribed right after e.a
        // returns, whatever that outcome turns out to be.
        mModel.getDetail()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // With loading false the call runs quietly, yet doFinally below still hides
                    // loading, which is harmless when nothing was shown.
                    if (loading) {
                        handleLoading(true, msg);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    //保存登录信息
                    User user = userBaseListJson.getDetail();
                    PropertyPersistanceUtil.saveLoginUser(user);
                    // Code 30 with the refreshed user in msg.f; the user is saved first, exactly
                    // as in upLoadHead.
                    msg.a = 30;
                    msg.f = user;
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

    //我的卡片
    public void requestUserCard(Message msg, String cardType) {
        requestExternalStorage(msg);
        mModel.getUserCard(cardType).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            // No loading is shown for this request, but doFinally still calls handleLoading(false,
            // msg).
            addDispose(disposable);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<Product>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<Product> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    msg.a = 31;
                    // The payload is the rows list, not getDetail, so msg.f holds a list of
                    // Product entries.
                    msg.f = userBaseListJson.getRows();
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

    //开通加号会员
    public void addPlusOrder(Message msg, Float amount) {
        requestExternalStorage(msg);
        mModel.addPlusOrder(amount).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<Order>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<Order> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    Order order = userBaseListJson.getDetail();
                    msg.a = 31;
                    // The created Order comes back in msg.f with code 31.
                    msg.f = order;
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

    //获取加号列表
    public void getCityPlusList(Message msg) {
        requestExternalStorage(msg);
        // The repository is called with null and false, and neither loading nor doFinally does any
        // work here.
        mModel.getCityPlusList(null, false).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {

        }).subscribe(new ErrorHandleSubscriber<BaseListJson<Plus>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<Plus> plusBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(plusBaseListJson, msg)) {
                    // The rows are handed to PlusDaoHelper.initList before code 31 is sent, so the
                    // list is already stored when the caller reacts; code 31 carries no payload.
                    PlusDaoHelper.getInstance().initList(plusBaseListJson.getRows());
                    msg.a = 31;
                    msg.e();
                }
            }

        });
    }

    public void requestAd(Message msg, Integer a_location, String city_code) {
        requestExternalStorage(msg);
        mModel.getAdList(a_location, city_code).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<PersonalCardItem>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<PersonalCardItem> personalCardItemBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(personalCardItemBaseListJson, msg)) {
                    List<PersonalCardItem> list = personalCardItemBaseListJson.getRows();
                    msg.f = list;
                    // Code 60 with the ad rows in msg.f.
                    msg.a = 60;
                    msg.e();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Code 17 is set on msg.a, but msg.e() is not called here, so the value is only
                // seen if something reads msg later.
                msg.a = 17;
                handleLoading(false, msg);
            }


        });
    }

    public void requestGuessYouLikeList(Message msg, String shopNams) {
        requestExternalStorage(msg);
        mModel.getHomeGuessList(shopNams).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<Shop>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<Shop> shopBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(shopBaseListJson, msg)) {
                    List<Shop> list = shopBaseListJson.getRows();
                    // Code 35 with the shop rows in msg.f.
                    msg.a = 35;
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
     * 更新用户信息
     *
     * @param msg
     * @param field
     * @param value
     */
    public void requestUpdate(Message msg, AppParamConst.ORDER_FIELD field, String value) {
        requestExternalStorage(msg);

        // isTrimEmpty is true for null, empty or whitespace-only text, so a value of "  " returns
        // here with no request and no message.
        if (StringUtils.isTrimEmpty(value)) {
            return;
        }
        // All six arguments start as null and the switch fills exactly one, so update sends only
        // the chosen field; for example NAME with "Ann" calls update(null, "Ann", null, null,
        // null, null).
        String avatar = null;
        String name = null;
        String birthday = null;
        Integer sex = null;
        String phone = null;
        String wechatBind = null;
        // Switching on a null field throws NullPointerException before any request is made.
        switch (field) {
            case AVATAR:
                avatar = value;
                break;
            case NAME:
                name = value;
                break;
            case BIRTHDAY:
                birthday = value;
                break;
            case SEX:
                // Integer.valueOf throws NumberFormatException for text such as "abc",
                // synchronously and before the request starts; "1" becomes sex 1.
                sex = Integer.valueOf(value);
                break;
            case PHONE:
                phone = value;
                break;
            case WECHAT_BIND:
                // With no break this falls into default, which also just breaks, so the result is
                // the same.
                wechatBind = value;
            default:
                break;
        }

        mModel.update(avatar, name, birthday, sex, phone, wechatBind).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<User>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<User> userBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(userBaseListJson, msg)) {
                    // Only AVATAR, PHONE and NAME are written to local storage after success;
                    // BIRTHDAY, SEX and WECHAT_BIND are sent to the server but not saved locally.
                    switch (field) {
                        case AVATAR:
                            PropertyPersistanceUtil.saveLoginAvatar(value);
                            break;
                        case PHONE:
                            PropertyPersistanceUtil.saveLoginPhone(value);
                            break;
                        case NAME:
                            PropertyPersistanceUtil.saveLoginName(value);
                            break;
                        case BIRTHDAY:
                            break;
                        case SEX:
                            break;
                    }

                    // Code 51 is sent for every field once the server accepts the update.
                    msg.a = 51;
                    msg.e();
                }
            }
        });
    }

    public void requestQueryApply(Message msg) {
        requestExternalStorage(msg);
        mModel.queryApply().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            handleLoading(false, msg);
        }).subscribe(new ErrorHandleSubscriber<BaseListJson<ShopApply>>(mErrorHandler) {
            @Override
            public void onNext(BaseListJson<ShopApply> shopApplyBaseListJson) {
                if (PresenterUtil.getInstance().checkSuccess(shopApplyBaseListJson, msg)) {
                    msg.a = 32;
                    // Code 32 is shared with thirdNuBind; here msg.f holds the ShopApply detail.
                    msg.f = shopApplyBaseListJson.getDetail();
                    msg.e();
                }
            }
        });
    }


}
