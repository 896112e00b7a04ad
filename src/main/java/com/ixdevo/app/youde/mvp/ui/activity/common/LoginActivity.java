/*
 * Runs the login screen. Phone-and-password login goes through UserPresenter.requestLogin. The
 * third-party path authorizes with JShare, fetches the user info, asks the server whether the
 * openid is linked, and then either logs in or opens phone binding; each step passes from the
 * AuthListener to the handler, and platform_type records which step comes next. Presenter answers
 * reach handleMessage: code 31 carries the link check, and code 30 means logged in, which sets the
 * push alias and finishes the screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jpush.android.api.JPushInterface;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PhoneUtils;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdCheckEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdUserEntity;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.json.JSONObject;

/**
 * 登录：手机号+密码登录，注册与找回密码入口，第三方（微信、QQ、微博）登录。
 * A third-party account that is not linked yet goes on to LoginBingMobileActivity.
 */
public class LoginActivity extends BaseImmersionBarActivity<UserPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Created in initToolbar, not bound from the layout.
     */
    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_text_phone)
    EditText phoneEditText;
    @BindView(R.id.id_text_password)
    EditText passwordEditText;
    @BindView(R.id.id_eye)
    ImageView eyeImageView;
    @BindView(R.id.id_button_submit)
    TextView submitButton;
    @BindView(R.id.id_common_text1)
    TextView forgetTextView;
    @BindView(R.id.id_common_imageview1)
    ImageView wechatImageView;
    @BindView(R.id.id_common_imageview2)
    ImageView qqImageView;
    @BindView(R.id.id_common_imageview3)
    ImageView weiboImageView;

    /**
     * Created in obtainPresenter and passed into UserPresenter.
     */
    private b_2 mRxPermissions;
    /**
     * Starts false, so the first tap on the eye switches the field to visible text.
     */
    private boolean mIsPasswordVisiable = false;

    /**
     * info_type: true when the login page was opened from MainActivity (token expiry there).
     */
    protected boolean mFromMain = false;

    /**
     * Compared by reference, as in ThirdBindActivity; only ever one of the three names below.
     */
    private String platform = "Wechat";
    private String Wechat = "Wechat";
    private String QQ = "QQ";
    /**
     * The Weibo button passes "SinaWeibo" as the platform name to JShareInterface.
     */
    private String Weibo = "SinaWeibo";
    /**
     * 1: authorize was sent and user info comes next; 8: user info was requested.
     */
    private int platform_type;
    /**
     * Filled by the action-8 callback and read by checkExist, which runs only after a user-info
     * answer of type UserInfo.
     */
    private UserInfo jPushUserInfo = null;
    /**
     * Kept from checkExist until the code-31 answer, which reads it again for thirdLogin or for
     * the binding screen.
     */
    private ThirdUserEntity thirdUserEntity;
    /**
     * Set in checkExist and reused unchanged by thirdLogin and the binding screen.
     */
    private int thirdType;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All three steps run after onCreate has set and bound the layout.
        initParams();
        initToolbar();
        setListener();
    }

    protected void initParams() {
        // An absent extra reads as false.
        mFromMain = getIntent().getBooleanExtra("info_type", false);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("登录");
        mToolBarView.setRightText("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityUtil.startActivity(LoginActivity.this, RegisterActivity.class);
            }
        });
    }

    protected void setListener() {
        // Both fields share one watcher, so an edit in either field re-checks the button.
        phoneEditText.addTextChangedListener(mSubmietButtonEnable);
        passwordEditText.addTextChangedListener(mSubmietButtonEnable);
        eyeImageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        forgetTextView.setOnClickListener(this);
        wechatImageView.setOnClickListener(this);
        qqImageView.setOnClickListener(this);
        weiboImageView.setOnClickListener(this);
        // Called once here so the button's first state matches the text already present, e.g.
        // disabled on an empty form.
        checkSubmitEnable();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                // Checks run in this order: phone empty, phone format, password empty; the first
                // failure shows its warning and stops.
                String phone = phoneEditText.getText().toString().trim();
                if (StringUtils.isTrimEmpty(phone)) {
                    ToastUtil.warning(this, "请输入手机号码");
                    return;
                }
                if (!PhoneUtils.isMobilePhone(phone)) {
                    ToastUtil.warning(this, "请输入正确的手机号码");
                    return;
                }
                // A password made only of spaces passes checkSubmitEnable (length > 0) but is
                // rejected here by the trimmed check.
                if (StringUtils.isTrimEmpty(passwordEditText.getText().toString())) {
                    ToastUtil.warning(this, "请输入密码");
                    return;
                }
                requestLogin();
                break;
            case R.id.id_eye:
                // Visible mode uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD; hidden mode restores
                // TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, and the icon follows the
                // state.
                mIsPasswordVisiable = !mIsPasswordVisiable;
                if (mIsPasswordVisiable) {
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeImageView.setImageResource(R.mipmap.ico_eye_done);
                } else {
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyeImageView.setImageResource(R.mipmap.ico_eye_undo);
                }
                break;
            case R.id.id_common_text1:
                AppActivityUtil.startActivity(this, PasswordForgetActivity.class);
                break;
            case R.id.id_common_imageview1:
                // platform is set before isAuthorize so the later callbacks and checkExist all use
                // the same platform.
                platform = Wechat;
                isAuthorize(platform);
                break;
            case R.id.id_common_imageview2:
                platform = QQ;
                isAuthorize(platform);
                break;
            case R.id.id_common_imageview3:
                platform = Weibo;
                isAuthorize(platform);
                break;
            default:
                break;
        }
    }

    private void requestLogin() {
        // The phone is sent trimmed and the password exactly as typed, spaces included.
        mPresenter.requestLogin(Message.a(this, new Object[]{true}),
                phoneEditText.getText().toString().trim(), passwordEditText.getText().toString());
    }

    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkSubmitEnable();
        }
    };

    /**
     * Login is enabled once a phone of 11 characters and a non-empty password are entered.
     */
    private void checkSubmitEnable() {
        // length() > 10 means at least 11 trimmed characters: "1234567890" (10) keeps the button
        // disabled, while "12345678901" (11) enables it once the password has any character,
        // spaces included.
        if (phoneEditText.getText() != null && phoneEditText.getText().toString().trim().length() > 10
                && passwordEditText.getText() != null && passwordEditText.getText().length() > 0) {
            submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
            submitButton.setEnabled(false);
        }
    }

    //第三方登录---------------------------------------------------

    private void isAuthorize(String platform) {
        // Loading is shown at the start of the third-party flow; handler message what 1 hides it
        // on any failure or cancel.
        LoadingView.showWaitingAlways(this);
        // An already authorized platform goes straight to user info with platform_type 8;
        // otherwise type 1 makes the handler fetch the user info once authorize completes.
        if (!JShareInterface.isAuthorize(platform)) {
            platform_type = 1;
            JShareInterface.authorize(platform, mAuthListener);
        } else {
            platform_type = 8;
            JShareInterface.getUserInfo(platform, mAuthListener);
        }
    }

    /**
     * 第三方授权及获取用户信息回调. Results go through the handler, so the flow goes on on the
     * main looper. Action 1 is authorize, 8 is get user info.
     */
    private AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            switch (action) {
                // A finished authorize only signals the handler, which picks the next step from
                // platform_type.
                case 1:
                    handler.obtainMessage(0).sendToTarget();
                    break;
                case 8:
                    // A user-info answer of any other type counts as a failure.
                    if (data instanceof UserInfo) {
                        jPushUserInfo = (UserInfo) data;
                        handler.obtainMessage(0).sendToTarget();
                    } else {
                        handler.obtainMessage(1, "获取个人信息失败").sendToTarget();
                    }
                    break;
                default:
                    // Other actions end the flow without a toast, since obj is null.
                    handler.obtainMessage(1, null).sendToTarget();
                    break;
            }
        }

        @Override
        public void onError(Platform platform, int action, int error, Throwable data) {
            // The throwable's message, if any, is appended directly, e.g. action 1 with message
            // "x" gives "授权失败x".
            String message = action == 1 ? "授权失败" : "获取个人信息失败";
            handler.obtainMessage(1, message + (data != null && data.getMessage() != null ? data.getMessage() : "")).sendToTarget();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            handler.obtainMessage(1, action == 1 ? "取消授权" : "取消获取个人信息").sendToTarget();
        }
    };

    /**
     * What 0 advances the flow; what 1 ends it with the message in obj (if any).
     */
    private Handler handler = new Handler() {
        // new Handler() binds to the looper of the thread that constructs the activity, the main
        // thread, so the follow-up JShare calls and checkExist run there.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Example for an unauthorized platform: the click sets 1, authorize completes,
                    // this branch sets 8 and asks for user info, and that answer comes back here
                    // with 8 and goes on to checkExist.
                    if (platform_type == 1) {
                        platform_type = 8;
                        JShareInterface.getUserInfo(platform, mAuthListener);
                    } else if (platform_type == 8) {
                        checkExist();
                    }
                    break;
                case 1:
                    LoadingView.hideWaiting(LoginActivity.this);
                    if (msg.obj != null) {
                        ToastUtil.warning(LoginActivity.this, (String) msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * Builds the profile from the platform's user info and asks the server whether the openid is
     * linked to an account. Type codes: 1 QQ, 2 WeChat, 3 Weibo.
     */
    private void checkExist() {
        // A fresh profile is made on each attempt, so fields from an earlier platform do not carry
        // over.
        thirdUserEntity = new ThirdUserEntity();
        thirdUserEntity.setOpenid(jPushUserInfo.getOpenid());
        thirdUserEntity.setNickname(jPushUserInfo.getName());
        // The gender value concatenated with "" gives its text form.
        thirdUserEntity.setSex(jPushUserInfo.getGender() + "");
        thirdUserEntity.setImgurl(jPushUserInfo.getImageUrl());
        // If the origin data is not valid JSON, city, province, country and unionid stay null, and
        // the check still goes ahead with the basic fields.
        try {
            JSONObject originData = new JSONObject(jPushUserInfo.getOriginData());
            thirdUserEntity.setCity(originData.optString("city"));
            thirdUserEntity.setProvince(originData.optString("province"));
            if (platform == Wechat) {
                thirdUserEntity.setCountry(originData.optString("country"));
                thirdUserEntity.setUnionid(originData.optString("unionid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any platform other than WeChat or QQ, which here means Weibo, maps to 3.
        if (platform == Wechat) {
            thirdType = 2;
        } else if (platform == QQ) {
            thirdType = 1;
        } else {
            thirdType = 3;
        }
        mPresenter.checkExist(Message.a(this, new Object[]{true}), thirdUserEntity.getOpenid(), thirdType);
    }

    private void thirdLogin() {
        // Reuses the openid and thirdType from the last checkExist.
        mPresenter.thirdLogin(Message.a(this, new Object[]{true}), thirdUserEntity.getOpenid(), thirdType);
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Created first so it exists before the presenter that takes it.
        mRxPermissions = new b_2(this);
        return new UserPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        // handleMessageDefault runs first; on 800 it has already finished the screen before these
        // cases are read.
        switch (message.a) {
            // 登录成功（手机号或第三方）
            case 30:
                setJPushAlias(PropertyPersistanceUtil.getUid());
                forward();
                break;
            // 第三方账号检查结果: type 1 means the openid is not linked to an account yet
            case 31:
                // A null payload ends the third-party flow here without any navigation.
                if (message.f != null) {
                    if (((ThirdCheckEntity) message.f).getType() == 1) {
                        // The profile and thirdType gathered in checkExist go to the binding
                        // screen.
                        AppActivityUtil.startActivityLoginBingMobile(this, thirdUserEntity, thirdType);
                    } else {
                        thirdLogin();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 登录成功后返回打开登录页的页面. From MainActivity (info_type true) that page is the main
     * screen itself, which stays open below this one.
     */
    protected void forward() {
        finish();
    }

    /**
     * 设置推送别名
     */
    private void setJPushAlias(String uid) {
        JPushInterface.setAlias(this, 100, uid);
    }

    @Override
    protected void initImmersionBar() {
        // super creates mImmersionBar, which the chain below needs.
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f).a(true).a();
    }

    @Override
    public void onBackPressed() {
        me.jessyan.art.c.d_2.a(this, this.phoneEditText);
        me.jessyan.art.c.d_2.a(this, this.passwordEditText);
        super.onBackPressed();
    }
}
