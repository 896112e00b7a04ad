/*
 * Shows one web page inside the app's toolbar screen. initData reads three intent extras, builds
 * the title bar, and then sets up the WebView. Its clients keep links inside the view, cancel
 * loads that hit an SSL error, swap to a tappable hint on load errors, drive a thin progress bar,
 * and adopt the page title when none was passed in. Back steps through the page history before
 * closing the screen. The WebView's resources are cleared on destroy.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.mvp.presenter.WebPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.ixdevo.app.youde.mvp.ui.view.web.WebViewProgressBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 网页：shows web_url, or the HTML in web_content when no url is given, under the title
 * bar_title (the page's own title when bar_title is empty).
 */
public class WebActivity extends BaseImmersionBarActivity<WebPresenter> implements d_2 {

    /**
     * Each may be null when its extra is absent; the title is guarded at its use, and the url is
     * checked with isTrimEmpty before loading.
     */
    private String mTitle, mUrl, mContent;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_line)
    View mLine;

    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.progress_bar)
    WebViewProgressBar mProgressBar;

    @BindView(R.id.progress_bar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @BindView(R.id.id_common_webview)
    WebView mWebView;

    private ToolBarTitleView mToolBarView;


    /**
     * The base activity inflates the layout id returned here, and the ButterKnife fields are bound
     * from it.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }


    /**
     * The order matters. initParams must fill mTitle before initToolbar sets it, and mToolBarView
     * must exist before initView attaches the chrome client whose onReceivedTitle writes to it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initToolbar();
        initView();
    }


    private void initParams() {
        mTitle = IntentUtil.getIntentString(getIntent(), "bar_title");
        mUrl = IntentUtil.getIntentString(getIntent(), "web_url");
        mContent = IntentUtil.getIntentString(getIntent(), "web_content");
    }


    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        // The tool bar view is filled from ModelUtil's category data before the title is set on
        // it.
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle(mTitle == null ? "" : mTitle);
    }


    protected void initView() {
        // JavaScript and DOM storage are switched on before any load, so the first page already
        // runs with them and with the bridge below.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        //注入方法
        WebImageListener jsBridge = new WebImageListener(this, SettingActivity.class);
        // Registers the bridge under the name pages use to call it. It is present for the first
        // load only, because shouldOverrideUrlLoading removes it before following a link.
        mWebView.addJavascriptInterface(jsBridge, "androidWebView");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this page, without the js interface.
                view.removeJavascriptInterface("androidWebView");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                // Cancelling stops the load, so a page with a certificate error is not shown and
                // the progress may never reach 100.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                // INVISIBLE rather than GONE keeps the WebView's place in the layout. clickHint
                // reverses both visibilities and reloads.
                mWebView.setVisibility(View.INVISIBLE);
                mTvHint.setVisibility(View.VISIBLE);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress value below 100 makes the bar visible again, so a reload after a
                // finished load shows it anew. At 100 the bar fades out over one second.
                if (newProgress == 100) {
                    hideProgressWithAnim(mProgressBar1);
                } else {
                    mProgressBar1.setVisibility(View.VISIBLE);
                }
                mProgressBar1.setProgress(newProgress);//设置进度值
            }

            //设置标题: the page's title is used only when the caller gave none
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // An empty or whitespace-only mTitle counts as no title, so the page's own title
                // replaces the toolbar text.
                if (StringUtils.isTrimEmpty(mTitle) && title != null) {
                    mToolBarView.setTitle(title);
                }
            }
        });


        // A url that is null, empty or only whitespace falls back to rendering mContent as UTF-8
        // HTML with no base URL. Relative links and images in that HTML then have nothing to
        // resolve against.
        if (StringUtils.isTrimEmpty(mUrl)) {
            mWebView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(mUrl);
        }

    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history; the activity closes only when the view has
        // no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The WebView resources are cleared before super.onDestroy, while the view is still attached
     * to this activity.
     */
    @Override
    protected void onDestroy() {
        //清除资源
        UIUtil.getInstance().clearWebViewResource(mWebView);
        super.onDestroy();
    }

    @OnClick({R.id.tv_hint})
    void clickHint() {
        mTvHint.setVisibility(View.INVISIBLE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.reload();
    }


    /**
     * Fades the view from opaque to transparent over 1000 ms. The listener sets it INVISIBLE when
     * the fade ends, because without fillAfter the view would jump back to full alpha and stay
     * shown.
     */
    private void hideProgressWithAnim(final View view) {
        AnimationSet animSet = new AnimationSet(WebActivity.this, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(1000);

        animSet.addAnimation(alphaAnim);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animSet);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }


    @Override
    public WebPresenter obtainPresenter() {
        return new WebPresenter(a_2.a(this));
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    /**
     * Presenter messages are shown as error toasts.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
    }
}
