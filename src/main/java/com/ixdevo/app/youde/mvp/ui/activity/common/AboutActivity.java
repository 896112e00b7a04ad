/*
 * Shows an About screen with the installed version, an update check and a link to the user
 * agreement. initData builds the toolbar title, fills the version text and then wires the two
 * clickable rows, in that order so the listeners attach to views that are already set up. Tapping
 * the update row compares a stored version string with the installed one. It then either shows a
 * toast or opens a non-cancelable dialog whose update button opens a stored download address in
 * the browser. Tapping the agreement row opens a bundled HTML page, and loading and error output
 * go through LoadingView and ToastUtil.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.ApplicationContextHolder;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.VersionCancelDialog;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class AboutActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_text1)
    TextView mText1;
    @BindView(R.id.id_common_text2)
    SuperTextView mText2;
    @BindView(R.id.id_common_text3)
    SuperTextView mText3;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_common_view)
    View view ;


    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        setListener();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        String title = "关于我们";
        mToolBarView.setTitle(title);
    }

    /**
     * Utils.init receives the application before AppUtils reads the version name, because the
     * utility library needs a context to query package info.
     */
    protected void initView() {
        Utils.init(ApplicationContextHolder.getmApplication());
        mText1.setText("当前版本 v" + AppUtils.getAppVersionName());
    }

    protected void setListener() {
        mText2.setOnClickListener(this);
        mText3.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_text2:
                upVersion();
                break;
            case R.id.id_common_text3:
                // The agreement is a page packaged in the app's assets, so it loads from the APK
                // itself.
                String url = "file:///android_asset/html/app_user_xieyi.html";
                AppActivityUtil.startActivityWeb(AboutActivity.this, "用户协议", url, null);
                break;
        }
    }

    private void upVersion() {
        Utils.init(ApplicationContextHolder.getmApplication());
        // Comparison is plain string equality after trimming, not version ordering. Stored " 2.1.0
        // " against installed "2.1.0" gives the toast, while stored "2.0.9" against installed
        // "2.1.0" opens the update dialog because the strings differ.
        if (StringUtils.isTrimEmpty(PropertyPersistanceUtil.getAppVersion()) || PropertyPersistanceUtil.getAppVersion().trim().equals(AppUtils.getAppVersionName())) {
            ToastUtil.warning(this,"暂无版本更新");
        }else {
            final VersionCancelDialog dialog = new VersionCancelDialog(AboutActivity.this);
            // Not cancelable, so back presses and outside taps do not close it; only the two
            // button listeners dismiss it.
            dialog.setCancelable(false);
            TextView textView = (TextView) dialog.getTitleView();
            TextView button1 = (TextView) dialog.getNegativeButton();
            TextView button2 = (TextView) dialog.getPositiveButton();
            button1.setText("取消");
            button2.setText("更新");
            textView.setText("发现新版本 v" + PropertyPersistanceUtil.getAppVersion());
            // 设置按钮点击事件
            dialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnPositiveListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Dismisses first, then reads the download address from storage at tap time
                    // and opens it in an external browser.
                    AppActivityUtil.startWebBrowser(AboutActivity.this, PropertyPersistanceUtil.getAppApk());
                }
            });
            dialog.show();
        }

    }



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }


    @Override
    public NormalPresenter obtainPresenter() {
        return new NormalPresenter(a_2.a(this));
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
        // Every message from the presenter is shown with the error toast style, whatever its
        // content.
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message message) {
        // handleMessageDefault runs for every message before any screen-specific handling.
        handleMessageDefault(message);
        switch (message.a) {

        }
    }

}
