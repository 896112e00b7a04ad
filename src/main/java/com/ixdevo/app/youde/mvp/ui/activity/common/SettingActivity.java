/*
 * A settings screen that shows the signed-in user's masked phone number, the current app cache
 * size and which third-party accounts are linked, and lets the user open agreements, about,
 * password, profile and binding screens. initData draws the cache size and then asks UserPresenter
 * for the user's details. handleMessage stores the returned User in mInfo, and setData redraws the
 * rows from it. Rows that act on the account do nothing until mInfo arrives. Results from the
 * phone and binding screens come back through onActivityResult, are merged into mInfo and are
 * drawn again. The cache and logout rows each ask for confirmation in a MessageDialog before they
 * act.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.CacheDataUtils;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.MyCenterActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

public class SettingActivity extends BaseImmersionBarActivity<UserPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_text1)
    SuperTextView textView1;
    @BindView(R.id.id_common_text2)
    SuperTextView textView2;
    @BindView(R.id.id_common_text3)
    SuperTextView textView3;
    @BindView(R.id.id_common_text4)
    SuperTextView textView4;
    @BindView(R.id.id_common_text6)
    SuperTextView textView6;
    @BindView(R.id.id_common_text5)
    SuperTextView textView5;
    @BindView(R.id.id_common_text7)
    SuperTextView textView7;
    @BindView(R.id.id_common_text8)
    SuperTextView textView8;
    @BindView(R.id.id_common_text9)
    SuperTextView textView9;
    @BindView(R.id.id_common_layout)
    RelativeLayout layout;
    @BindView(R.id.id_common_imageview3)
    ImageView weiChatIv;
    @BindView(R.id.id_common_imageview2)
    ImageView qqIv;
    @BindView(R.id.id_common_imageview1)
    ImageView weiboIv;
    @BindView(R.id.id_button_submit)
    TextView submitButton;


    /**
     * Built in initToolbar and kept for the life of the activity.
     */
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;
    /**
     * Null until handleMessage receives a User, so every row that needs account data checks it
     * first.
     */
    private User mInfo;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners are attached before the user request is sent, so rows can be tapped while
        // loading. Those that depend on mInfo ignore taps until it is filled.
        initToolbar();
        initView();
        setListener();
        requestRefresh(true);

    }


    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        // The toolbar view is filled with ModelUtil's category data and this screen's bound
        // Toolbar, then titled "Settings".
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("设置");
    }


    /**
     * Redraws only from mInfo, so it can run again after any merge in onActivityResult. Each
     * binding icon depends only on whether its id is null. For example, a weixin id of "" still
     * counts as bound and shows set_bing_wechat.
     */
    public void setData() {
        if (mInfo == null) return;
        // The raw phone number goes through UIUtil's getEncryPhone before it reaches textView6, so
        // the full number is not shown on this row.
        textView6.d(UIUtil.getInstance().getEncryPhone(mInfo.getPhone_number()));
        if (mInfo.getUser_weixin_id() != null) {
            weiChatIv.setImageResource(R.mipmap.set_bing_wechat);
        } else {
            weiChatIv.setImageResource(R.mipmap.set_no_bing_wechat);
        }
        if (mInfo.getUser_qq_id() != null) {
            qqIv.setImageResource(R.mipmap.set_bing_qq);
        } else {
            qqIv.setImageResource(R.mipmap.set_no_bing_qq);
        }
        if (mInfo.getUser_weibo_id() != null) {
            weiboIv.setImageResource(R.mipmap.set_bing_weibo);
        } else {
            weiboIv.setImageResource(R.mipmap.set_no_bing_weibo);
        }

    }


    /**
     * This no-argument overload differs from initView(Bundle), which only returns the layout id.
     * It fills textView1 with the cache size.
     */
    protected void initView() {
        setupAppCache();
    }

    protected void setListener() {
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        textView6.setOnClickListener(this);
        textView7.setOnClickListener(this);
        textView8.setOnClickListener(this);
        textView9.setOnClickListener(this);
        layout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_text1:
                clearCache();
                break;
            case R.id.id_common_text2:
                AppActivityUtil.startActivityWeb(this, "用户协议", "file:///android_asset/html/app_user_xieyi.html", null);
                break;
            case R.id.id_common_text3:
                AppActivityUtil.startActivity(this, AboutActivity.class);
                break;
            case R.id.id_common_text4:
                MessageUtil.getInstance().showPhoneCall(this, "0000-00000000");
                break;
            case R.id.id_common_text6:
                if (mInfo != null) {
                    // The PHONE constant's ordinal is passed as an int, so reordering ORDER_FIELD
                    // changes the value the check screen receives.
                    AppActivityUtil.startActivityPhoneBindCheck(this, 1906, AppParamConst.ORDER_FIELD.PHONE.ordinal(), mInfo.getPhone_number());
                }
                break;
            case R.id.id_common_text7:
                if (mInfo != null) {
                    AppActivityUtil.startActivity(this, PasswordModifyActivity.class);
                }
                break;
            case R.id.id_common_text5:
                if (mInfo != null) {
                    AppActivityUtil.startActivityThirdBind(this, 1905, mInfo);
                }
                break;
            case R.id.id_common_text8:
                if (mInfo != null) {
                    AppActivityUtil.startActivity(this, MyCenterActivity.class);
                }
                break;
            case R.id.id_common_text9:
                AppActivityUtil.startActivityWeb(this, "隐私政策", "file:///android_asset/html/privacy.html", null);
                break;
            case R.id.id_common_layout:
                if (mInfo != null) {
                    AppActivityUtil.startActivityThirdBind(this, 1905, mInfo);
                }
                break;
            case R.id.id_button_submit:
                exitLogin();
                break;
        }
    }

    /**
     * Shows a yes/no dialog. Only the positive button clears anything, and either button dismisses
     * the dialog.
     */
    private void clearCache() {
        final MessageDialog dialog = new MessageDialog(this);
        TextView titleText = (TextView) dialog.getTitleText();
        TextView positiveButton = (TextView) dialog.getPositiveButton();

        titleText.setText("是否清除缓存？");
        positiveButton.setText("是");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CacheDataUtils.clearAllCache(SettingActivity.this);
                // The size is read again after clearing so the row shows the new, smaller figure
                // instead of the old one.
                setupAppCache();

            }
        });
        dialog.setNegative("否");
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Shows a yes/no dialog. The positive branch wipes the stored credentials and then returns to
     * the main screen.
     */
    private void exitLogin() {
        final MessageDialog dialog = new MessageDialog(this);
        TextView titleText = (TextView) dialog.getTitleText();
        TextView positiveButton = (TextView) dialog.getPositiveButton();

        titleText.setText("是否退出登录");
        positiveButton.setText("是");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The token and password are overwritten with empty strings rather than removed,
                // so later reads find "" instead of the old values.
                PropertyPersistanceUtil.saveAppToken("");
                PropertyPersistanceUtil.saveLoginPassword("");
                a_2.a(SettingActivity.this).a().d();
                AppActivityUtil.forwardMain(SettingActivity.this);

                // The push alias is deleted after the main screen is started. The 101 is passed to
                // JPush as the request's sequence number.
                JPushInterface.deleteAlias(SettingActivity.this, 101);

            }
        });
        dialog.setNegative("否");
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Used both at startup and after clearing, so the row always reflects CacheDataUtils' current
     * figure.
     */
    private void setupAppCache() {
        textView1.d(CacheDataUtils.getAppCacheSize(this));
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The bar settings are applied to the view bound to id_common_view, after the base class
        // has done its own setup.
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }


    /**
     * @param isNeedReqServer 是否需要请求服务器
     */
    public void requestRefresh(boolean isNeedReqServer) {
        mPresenter.requestGetDetail(Message.a(this, new Object[]{isNeedReqServer}), true);

    }

    @Override
    public UserPresenter obtainPresenter() {
        // The same b_2 instance is stored in mRxPermissions and handed to the presenter.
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
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message msg) {
        // handleMessageDefault runs for every message first. Only when msg.a is 30 and msg.f is
        // non-null is msg.f cast to User and shown.
        handleMessageDefault(msg);
        switch (msg.a) {
            case 30:
                if (msg.f != null) {
                    mInfo = (User) msg.f;
                    setData();
                }
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and results without an Intent are ignored entirely, and setData is
        // skipped for them too.
        if (resultCode == Activity.RESULT_OK && null != data) {
            String result = data.getStringExtra("data");
            switch (requestCode) {
                case 1906:
                    if (mInfo != null) {
                        mInfo.setPhone_number(result);
                    }
                    break;
                case 1905:
                    if (mInfo != null) {
                        // Only the three third-party ids are copied from the returned User. Every
                        // other field of mInfo keeps its value.
                        User user = (User) data.getSerializableExtra("user");
                        mInfo.setUser_weibo_id(user.getUser_weibo_id());
                        mInfo.setUser_weixin_id(user.getUser_weixin_id());
                        mInfo.setUser_qq_id(user.getUser_qq_id());
                    }
                    break;
                case 1902:
                    if (mInfo != null) {
                        mInfo.setName(result);
                    }
                    break;
                case 1903:
                    if (mInfo != null) {
                        // Integer.parseInt needs digits only. For example, "1" gives 1, while a
                        // non-numeric string throws NumberFormatException.
                        mInfo.setSex(Integer.parseInt(result));
                    }
                    break;

            }
            // Safe to reach with mInfo null, because setData returns at once in that case.
            setData();
        }
    }
}
