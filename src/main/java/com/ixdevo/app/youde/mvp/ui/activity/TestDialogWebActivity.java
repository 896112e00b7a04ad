/*
 * Loads a fixed page URL into a Tencent X5 WebView with JavaScript, DOM storage and the same
 * androidWebView bridge, and uses the hint text as a retry button. initData only calls initView,
 * which wires the clients and starts the load. The progress and title callbacks, the loading and
 * message methods, and obtainPresenter have no effect here: no presenter is created and no
 * progress or title is shown.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.mvp.presenter.WebPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class TestDialogWebActivity extends BaseImmersionBarActivity<WebPresenter> implements View.OnClickListener, d_2 {


    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.id_common_webview)
    WebView mWebView;

    /**
     * Non-blank from the start, so initView always takes the loadUrl branch. mContent is never
     * assigned in this class.
     */
    private String mUrl ="http://10.0.2.2:9090/#/Coupon";
    private String mContent;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_test_dialog;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }


   protected void initView() {
        // The activity itself is the listener, and onClick picks the action by view id.
        mTvHint.setOnClickListener(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        //注入方法
        WebImageListener jsBridge = new WebImageListener(this, SettingActivity.class);
        mWebView.addJavascriptInterface(jsBridge, "androidWebView");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs under this prefix are swallowed. Any other URL has the bridge removed and
                // is loaded in this same view.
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
                // After super, cancel() stops pages with certificate errors from loading.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                // On a load error the page is hidden and the hint is shown; tapping the hint runs
                // the tv_hint case in onClick.
                mWebView.setVisibility(View.INVISIBLE);
                mTvHint.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        // Both overrides have empty bodies, so load progress and page titles are ignored.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
            }
        });


        if (StringUtils.isTrimEmpty(mUrl)) {
            mWebView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(mUrl);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only tv_hint is handled: it brings the web view back and reloads it. Any other id
            // does nothing.
            case R.id.tv_hint:
                mTvHint.setVisibility(View.INVISIBLE);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
                break;
        }
    }


    @Override
    public WebPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }
}
