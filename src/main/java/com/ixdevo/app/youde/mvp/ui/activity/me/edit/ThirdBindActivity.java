/*
 * Lets a signed-in user bind or unbind WeChat, QQ and Weibo accounts through JShare, with one row
 * showing each platform's status. Tapping a bound row sends an unbind request; tapping an unbound
 * row starts authorization and then a user-info fetch. JShare reports both steps to mAuthListener,
 * which passes them through handler onto the thread that created the activity. With the profile in
 * hand, checkExist asks the presenter whether the openid is free, and handleMessage reacts to the
 * presenter's replies by binding, updating mInfo and redrawing the rows. Each change to mInfo is
 * passed back to the caller through setResultData.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdCheckEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdUserEntity;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 第三方绑定（关联第三方）
 */
public class ThirdBindActivity extends BaseImmersionBarActivity<UserPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;


    /**
     * Holds the platform of the last tapped row. checkExist and handleMessage compare it by
     * reference with ==, so it must only ever be assigned one of the three fields below.
     */
    private String platform = "Wechat";
    /**
     * JShare platform names, passed to authorize, getUserInfo and removeAuthorize.
     */
    private String Wechat = "Wechat";
    private String QQ = "QQ";
    private String Weibo = "SinaWeibo";
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_text)
    SuperTextView mTextView;
    @BindView(R.id.id_common_text1)
    SuperTextView mTextView1;
    @BindView(R.id.id_common_text2)
    SuperTextView mTextView2;
    /**
     * Comes from the launching intent's "User" extra; a null id for a platform means that platform
     * is unbound.
     */
    private User mInfo;
    private boolean mIsBind;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_third_bind;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: initView reads mInfo, so initParams must run first.
        initParams();
        initToolbar();
        initView();
        setListener();
    }

    protected void initParams() {
        // The intent must carry a "User" extra, because initView and onClick use mInfo without a
        // null check.
        mInfo = (User) IntentUtil.getIntentSerializable(getIntent(), "User");
        // Clears any existing authorization on all three platforms. Completions reach
        // mAuthListener as action 7, which onComplete ignores, while a failed removal ends in a
        // warning toast through the handler.
        if (JShareInterface.isAuthorize(Wechat)) {
            JShareInterface.removeAuthorize(Wechat, mAuthListener);
        }
        if (JShareInterface.isAuthorize(QQ)) {
            JShareInterface.removeAuthorize(QQ, mAuthListener);
        }
        if (JShareInterface.isAuthorize(Weibo)) {
            JShareInterface.removeAuthorize(Weibo, mAuthListener);
        }
    }

    //初始化ToolBar
    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
       mToolBarView.setTitle("第三方账户绑定");
    }


    protected void initView() {
        // A platform counts as bound when its id is non-null; onClick uses the same rule to decide
        // whether a tap unbinds or authorizes.
        if (mInfo.getUser_weixin_id() != null) {
            mTextView.d("已绑定");
        } else {
            mTextView.d("未绑定");
        }
        if (mInfo.getUser_qq_id() != null) {
            mTextView1.d("已绑定");
        } else {
            mTextView1.d("未绑定");
        }
        if (mInfo.getUser_weibo_id() != null) {
            mTextView2.d("已绑定");
        } else {
            mTextView2.d("未绑定");
        }
    }

    /**
     * All three rows share this activity as listener; onClick tells them apart by view id.
     */
    protected void setListener() {
        mTextView.setOnClickListener(this);
        mTextView1.setOnClickListener(this);
        mTextView2.setOnClickListener(this);
    }

    private void requestSubmit(String openId) {
        // Sends openId to the presenter's update request under the WECHAT_BIND field.
        mPresenter.requestUpdate(me.jessyan.art.mvp.Message.a(this, new Object[]{true}),
                AppParamConst.ORDER_FIELD.WECHAT_BIND, openId);
    }

    private void thirdNuBind(int type, String uid) {
        // type is the platform code used throughout: 1 for QQ, 2 for WeChat, 3 for Weibo, as
        // onClick and checkExist set it.
        mPresenter.thirdNuBind(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), type, uid);
    }

    //第三方绑定
    private void thirdBind(int type, ThirdUserEntity userEntity) {

        // Binds the platform to mInfo's phone number and sends the collected profile as Gson JSON;
        // the last argument is passed as null.
        mPresenter.thirdBind(me.jessyan.art.mvp.Message.a(this, new Object[]{true}),
                mInfo.getPhone_number(), type, new Gson().toJson(userEntity), null);
    }



    @Override
    public void onClick(View v) {
        // platform is set before branching so checkExist and handleMessage later know which row
        // started the flow. Example: tapping the QQ row while mInfo holds QQ id 123 calls
        // thirdNuBind(1, "123"); with no id it authorizes QQ instead.
        int i = v.getId();
        if (i == R.id.id_common_text) {
            platform = Wechat;
            if (mInfo.getUser_weixin_id() != null) {
                thirdNuBind(2, mInfo.getUser_weixin_id() + "");
            } else {
                isAuthorize(platform);
            }
        } else if (i == R.id.id_common_text1) {
            platform = QQ;
            if (mInfo.getUser_qq_id() != null) {
                thirdNuBind(1, mInfo.getUser_qq_id() + "");
            } else {
                isAuthorize(platform);
            }
        } else if (i == R.id.id_common_text2) {
            platform = Weibo;
            if (mInfo.getUser_weibo_id() != null) {
                thirdNuBind(3, mInfo.getUser_weibo_id() + "");
            } else {
                isAuthorize(platform);
            }
        }

    }

    private void isAuthorize(String platform) {
        // The handler's failure path hides this loading view; its success path does not.
        LoadingView.showWaitingAlways(ThirdBindActivity.this);
        // platform_type records the pending JShare step, 1 for authorize and 8 for user info,
        // matching the callback action codes. The handler uses it to chain authorize into
        // getUserInfo.
        if (!JShareInterface.isAuthorize(platform)) {
            //不管是不是第一次登录都用同一个回调
            platform_type = 1;
            JShareInterface.authorize(platform, mAuthListener);
        } else {
            platform_type = 8;
            JShareInterface.getUserInfo(platform, mAuthListener);
        }
    }

    private int wechat_platform_type;

    /**
     * Read only by the handler's case 0 to pick the next step of the flow.
     */
    private int platform_type;

    /**
     * 第三方授权及获取用户信息回调
     */
    AuthListener mAuthListener = new AuthListener() {

        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            Log.d(TAG, "onComplete:" + platform + ",action:" + action + ",data:" + data);
            switch (action) {
                case 1:
                    if (data instanceof AccessTokenInfo) {
                        AccessTokenInfo token = (AccessTokenInfo) data;
                        long expiration = token.getExpiresIn();
                        String openid = token.getOpenid();
                        Log.d(TAG, "openid:" + openid + ",expiration:" + expiration);
                        if (handler != null) {
                            Message msg = handler.obtainMessage(0);
                            msg.obj = openid;
                            msg.sendToTarget();
                        }
                    }
                    break;
                case 7:
                    break;
                case 8:
                    if (data instanceof UserInfo) {
                        UserInfo info = (UserInfo) data;
                        String openid = info.getOpenid();
                        String name = info.getName();
                        String icon_url = info.getImageUrl();
                        int gender = info.getGender();
                        String originData = data.getOriginData();
                        Log.d(TAG, "openid:" + openid + ",name:" + name + ",gender:" + gender + "," +
                                "imageUrl:" + icon_url);
                        Log.d(TAG, "originData:" + originData);
                        // Kept for checkExist, which reads it once the handler receives this
                        // second what 0.
                        jPushUserInfo = info;
                        if (handler != null) {
                            Message msg = handler.obtainMessage(0);
                            msg.obj = openid;
                            msg.sendToTarget();
                        }
                    }
                    break;
                default:
                    if (handler != null) {
                        Message msg = handler.obtainMessage(1);
                        msg.obj = null;
                        msg.sendToTarget();
                    }
                    break;
            }
        }

        @Override
        public void onError(Platform platform, int action, int error, Throwable data) {
            Log.d(TAG, "onError:" + platform + ",action:" + action + ",error:" + data);
            String message = null;
            switch (action) {
                case 1:
                    message = "授权失败";
                    break;
                case 7:
                    message = "删除授权失败";
                    break;
                case 8:
                    message = "获取个人信息失败";
                    break;
            }
            if (handler != null) {
                Message msg = handler.obtainMessage(1);
                msg.obj = message + (data != null ? data.getMessage() : "");
                msg.sendToTarget();
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.d(TAG, "onCancel:" + platform + ",action:" + action);
            String message = null;
            switch (action) {
                case 1:
                    message = "取消授权";
                    break;
                case 8:
                    message = "取消获取个人信息";
                    break;
            }
            if (handler != null) {
                Message msg = handler.obtainMessage(1);
                msg.obj = message;
                msg.sendToTarget();
            }
        }
    };

    /**
     * Profile from the last user-info fetch; checkExist needs it to be set.
     */
    private UserInfo jPushUserInfo = null;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the activity. JShare callbacks reach the UI only through it: what 0 moves the flow on, and
     * what 1 ends it with a warning toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    if (platform_type == 1) {
                        // Switching to 8 before requesting user info makes the next what 0 go to
                        // checkExist instead of asking again.
                        platform_type = 8;
                        JShareInterface.getUserInfo(ThirdBindActivity.this.platform, mAuthListener);
                    } else if (platform_type == 8) {
                        checkExist();
                    }
                    break;
                case 1:
                    LoadingView.hideWaiting(ThirdBindActivity.this);
                    ToastUtil.warning(ThirdBindActivity.this, message);
                    break;
            }
        }
    };
    /**
     * Built by checkExist and reused by handleMessage case 31 for thirdBind, so it must stay
     * unchanged between the check and the bind.
     */
    ThirdUserEntity thirdUserEntity;


    /**
     * Copies jPushUserInfo into thirdUserEntity for the chosen platform and sends its openid with
     * the platform code for an existence check. Only WeChat also fills country and unionid from
     * the raw JSON.
     */
    private void checkExist() {
        thirdUserEntity = new ThirdUserEntity();

        int type = 0;
        try {
            // Absent fields are read as null, so the existence check still runs.
            JSONObject originData = new JSONObject(jPushUserInfo.getOriginData());
            if (platform == Wechat) {
                thirdUserEntity.setOpenid(jPushUserInfo.getOpenid());
                thirdUserEntity.setNickname(jPushUserInfo.getName());
                thirdUserEntity.setCity(originData.optString("city", null));
                thirdUserEntity.setCountry(originData.optString("country", null));
                // Gender is stored as decimal text, so 1 becomes "1".
                thirdUserEntity.setSex(jPushUserInfo.getGender() + "");
                thirdUserEntity.setUnionid(originData.optString("unionid", null));
                thirdUserEntity.setProvince(originData.optString("province", null));
                thirdUserEntity.setImgurl(jPushUserInfo.getImageUrl());
                type = 2;
            }

            if (platform == QQ) {
                thirdUserEntity.setOpenid(jPushUserInfo.getOpenid());
                thirdUserEntity.setNickname(jPushUserInfo.getName());
                thirdUserEntity.setCity(originData.optString("city", null));
                thirdUserEntity.setSex(jPushUserInfo.getGender() + "");
                thirdUserEntity.setProvince(originData.optString("province", null));
                thirdUserEntity.setImgurl(jPushUserInfo.getImageUrl());
                type = 1;
            }

            if (platform == Weibo) {
                thirdUserEntity.setOpenid(jPushUserInfo.getOpenid());
                thirdUserEntity.setNickname(jPushUserInfo.getName());
                thirdUserEntity.setCity(originData.optString("city", null));
                thirdUserEntity.setSex(jPushUserInfo.getGender() + "");
                thirdUserEntity.setProvince(originData.optString("province", null));
                thirdUserEntity.setImgurl(jPushUserInfo.getImageUrl());
                type = 3;
            }
            checkExist(thirdUserEntity.getOpenid(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void checkExist(String openid, Integer type) {
        mPresenter.checkExist(me.jessyan.art.mvp.Message.a(this, new Object[]{true}), openid, type);
    }

    @Override
    public UserPresenter obtainPresenter() {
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
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this, message);

    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 30: {
                ToastUtil.success(this, "操作成功");
                // Copies only the three platform ids from the returned user, so other mInfo fields
                // stay as they were, then returns mInfo to the caller and redraws the rows.
                if (message.f != null) {
                    User user = (User) message.f;
                    mInfo.setUser_weibo_id(user.getUser_weibo_id());
                    mInfo.setUser_weixin_id(user.getUser_weixin_id());
                    mInfo.setUser_qq_id(user.getUser_qq_id());
                    setResultData();
                    initView();
                }
            }
            break;
            case 31: {
// A getType() of 1 lets the bind go ahead for the platform chosen in onClick, and any other value
// shows the already-bound error. Example: QQ chosen and type 1 calls thirdBind(1,
// thirdUserEntity). A null payload does nothing.
if(message.f!= null)
                if (((ThirdCheckEntity) message.f).getType() == 1) {
                    if (platform == Wechat) {
                        thirdBind(2, thirdUserEntity);
                    } else if (platform == QQ) {
                        thirdBind(1, thirdUserEntity);
                    } else if (platform == Weibo) {
                        thirdBind(3, thirdUserEntity);
                    }
                } else {
                    ToastUtil.error(ThirdBindActivity.this,"该账户已经绑定了别的账号");
                }

            }
                break;
            case 32: {
                // The payload must be a non-null Integer. Codes other than 1 to 3 clear no id but
                // still resend the result and redraw.
                switch ((Integer) message.f) {
                    case 1:
                        mInfo.setUser_qq_id(null);
                        break;
                    case 2:
                        mInfo.setUser_weixin_id(null);
                        break;
                    case 3:
                        mInfo.setUser_weibo_id(null);
                        break;
                }

                setResultData();
                initView();
            }
            break;
            default:
                break;
        }

    }

    //向上一个页面返回数据
    private void setResultData() {
        //获取更新后的数据
        Intent intent = new Intent();
        // Hands mInfo back under the "user" extra with RESULT_OK. It runs after every change, so
        // the caller gets the latest ids when this screen closes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", mInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }


    /**
     * 初始化沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }
}
