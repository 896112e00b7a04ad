/*
 * Shows a web page in a Tencent X5 WebView with JavaScript, DOM storage and a Java bridge object
 * exposed to page scripts, inside a toolbar whose title follows the page title. initData runs
 * initParams, initToolbar and initView in that order, so the URL and content are set and
 * mToolBarView exists before the page starts loading and reporting titles. A load error swaps the
 * web view for a tappable hint that reloads the page, and Back walks the web history before
 * leaving. A second, animated bar (mProgressBar) has its own helpers that share the isContinue
 * flag for timed fills.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.mvp.presenter.WebPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.ixdevo.app.youde.mvp.ui.view.web.WebViewProgressBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class TestActivity extends BaseImmersionBarActivity<WebPresenter> implements d_2 {

    /**
     * mUrl wins over mContent: the HTML in mContent is rendered only when mUrl is null or blank
     * after trimming.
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

    /**
     * mProgressBar1 is the bar the chrome client updates; mProgressBar is driven only by
     * loadingOperation, errorOperation and finishOperation.
     */
    @BindView(R.id.progress_bar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @BindView(R.id.id_common_webview)
    WebView mWebView;

    private ToolBarTitleView mToolBarView;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: initView reads mUrl and mContent, and onReceivedTitle calls
        // mToolBarView, which initToolbar creates.
        initParams();
        initToolbar();
        initView();
    }


    private void initParams() {
        mTitle = "";
        // mUrl gets a fixed non-blank value, so initView takes the loadUrl branch and the
        // web_content extra is read but not rendered.
        mUrl = "http://10.0.2.2:3000/?#/login";
        mContent = IntentUtil.getIntentString(getIntent(), "web_content");
    }


    private void initToolbar() {

        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle(mTitle);
        // The "test" action runs the page's global getData() and logs what it returns;
        // evaluateJavascript needs API 19, so on older devices the tap does nothing.
        mToolBarView.setRightText("test", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 19) {
                    mWebView.evaluateJavascript("getData()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e(TAG, "onReceiveValueSuccess = " + value);
                        }
                    });
                }
            }
        });
    }


    protected void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        //注入方法
        WebImageListener jsBridge = new WebImageListener(this, SettingActivity.class);
        // Page scripts reach jsBridge under this name; removeJavascriptInterface in
        // shouldOverrideUrlLoading uses the same string, so the two must change together.
        mWebView.addJavascriptInterface(jsBridge, "androidWebView");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs under this prefix are swallowed and the current page stays. Any other URL
                // has the bridge removed and is loaded in this same view, so the method returns
                // true on both paths.
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                } else {
                    //离开当前页面后不再向页面开放js接口
                    view.removeJavascriptInterface("androidWebView");
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                super.onReceivedSslError(view, handler, e);
                // After super, cancel() stops any page with a certificate error from loading.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                // The hint covers the failed page; clickHint reverses this and reloads.
                mWebView.setVisibility(View.INVISIBLE);
                mTvHint.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar fades out over 1000 ms. Any lower value makes it visible again,
                // so the next navigation shows it after an earlier fade.
                if (newProgress == 100) {
                    hideProgressWithAnim(mProgressBar1);
                } else {
                    mProgressBar1.setVisibility(View.VISIBLE);
                }
                mProgressBar1.setProgress(newProgress);//设置进度值
            }

            //设置标题
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Replaces the empty mTitle set in initParams with each page's own title.
                mToolBarView.setTitle(title);
            }
        });


        // isTrimEmpty counts null and whitespace-only strings as empty.
        if (StringUtils.isTrimEmpty(mUrl)) {
            mWebView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(mUrl);
        }

    }


    @Override
    public void onBackPressed() {
        // Back steps through web history first, and only ends the activity once there is none
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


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


    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Returns true only when a connectivity manager exists and its active network reports
            // both isConnected and state CONNECTED.
            if (info != null && info.isConnected()
                    && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }


    /**
     * True while a fill to 100 is running, so further calls with progress of 80 or more do not
     * restart it. The completion callback resets it.
     */
    private boolean isContinue;

    private void loadingOperation(int progress) {
        // Leaves the bar untouched when the ping-based network check fails.
        if (!NetworkUtils.isAvailableByPing()) return;
        //  未加载过_未显示,使联网成功后显示加载progress
        if (4 == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // Example: progress 50 sets the bar to 50. Then 85 starts a fill to 100 with 3000, which
        // ends in finishOperation(true). A 90 arriving during that fill returns at once.
        if (progress >= 80) {
            if (isContinue) {
                return;
            }
            mProgressBar.setCurProgress(100, 3000, () -> {
                finishOperation(true);
                isContinue = false;
            });
            isContinue = true;
        } else {
            mProgressBar.setNormalProgress(progress);
        }
    }


    private void errorOperation() {
        mWebView.setVisibility(View.INVISIBLE);
        if (4 == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // On error the bar chains two steps, to 80 and then to 100, each with 3500, before
        // finishOperation(false) shows the hint.
        mProgressBar.setCurProgress(80, 3500, () -> {
            mProgressBar.setCurProgress(100, 3500, () -> finishOperation(false));
        });
    }


    private void finishOperation(boolean state) {
        mProgressBar.setNormalProgress(100);
        // true (success) hides the retry hint and false shows it, and in both cases the bar then
        // fades out.
        mTvHint.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
        hideProgressWithAnim(mProgressBar);
    }


    private void hideProgressWithAnim(final View view) {
        AnimationSet animSet = new AnimationSet(TestActivity.this, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(1000);

        animSet.addAnimation(alphaAnim);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An alpha animation without fill-after snaps back to opaque when it ends, so the
                // view is set INVISIBLE here to keep it hidden.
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

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first. The switch has no cases, so each message gets only that
        // default handling.
        handleMessageDefault(message);
        switch (message.a) {
            default:
                break;
        }
    }
}
