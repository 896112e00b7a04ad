/*
 * Shows one job's HTML detail text in a web view; it fetches no data and has no presenter. The
 * HTML arrives through newInstance, which keeps it in a field and in the argument Bundle, or later
 * through setData. initData restores the field from the Bundle when needed, sets up the web view
 * and renders the HTML. setData renders at once only if the view is already bound. The view client
 * decides where links lead and withdraws the page's script interface when leaving the detail text.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.web.WebImageListener;
import com.ixdevo.app.youde.app.utils.web.WebViewUtils;
import com.ixdevo.app.youde.mvp.presenter.JobPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshFragment;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * description :兼职详情
 */

public class JobDetailFragment extends BaseRefreshFragment<JobPresenter> implements d_2 {


    @BindView(R.id.id_common_webview)
    WebView        mWebView;
    /**
     * Raw HTML, not a URL. It is null until newInstance or setData sets it, or until initData
     * reads it back from the arguments.
     */
    public String  vendorDetail;

    /**
     * vendorDetail holds the HTML that initData renders; setData replaces it later.
     */
    public static JobDetailFragment newInstance(String vendorDetail) {
        JobDetailFragment fragment = new JobDetailFragment();
        fragment.vendorDetail = vendorDetail;
        // The Bundle copy survives the system re-creating the fragment through its empty
        // constructor, which leaves the field null.
        Bundle args = new Bundle();
        args.putString("vendorDetail", vendorDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_dateil, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A field that is already set wins, so HTML passed to setData before this point is not
        // replaced by the older argument.
        if (vendorDetail == null && getArguments() != null) {
            vendorDetail = getArguments().getString("vendorDetail");
        }
        // The web view is set up before loading, or the first page would load without scripts or
        // the listener object.
        initWebView();
        mWebView.loadDataWithBaseURL(null, vendorDetail, "text/html", "utf-8", null);
    }


    protected void initWebView() {

        WebSettings webSettings = mWebView.getSettings();
        //1、首先开启 WebView 对 JavaScript 的支持
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        //2、WebView 自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //3、添加js监听 这样就能在页面内呼起图片查看器了
        WebImageListener listener = new WebImageListener(getActivity(), SettingActivity.class);
        //禁止横向滚动
        mWebView.setHorizontalScrollBarEnabled(false);
        // Page scripts reach the listener object under the name "listener". This only works
        // because JavaScript is enabled above.
        mWebView.addJavascriptInterface(listener, "listener");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {

                // Runs after every finished load, including each link followed below, so the
                // helper works on the document now shown.
                WebViewUtils.addImageClickListener(mWebView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true tells the web view the app has handled the URL. Links with this
                // prefix are therefore dropped: a tap on one under /topics/ leaves the current
                // page as it is.
                if (s.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                }
                //离开详情内容后不再向页面开放js接口
                webView.removeJavascriptInterface("listener");
                // The link is loaded here, and the true below stops the web view from also loading
                // it by default.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // The load is cancelled, so a page with a certificate error is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // INVISIBLE hides the view but keeps its space in the layout.
                mWebView.setVisibility(View.INVISIBLE);



            }

        });

        // Both callbacks are empty, so progress and title updates are ignored.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }
        });

    }

    @Override
    public JobPresenter obtainPresenter() {
        // This fragment has no presenter; its content comes only from the HTML passed to
        // newInstance or setData.
        return null;
    }

    public void setData(Object o) {
        // The fetched vendor's HTML; a web view already built shows it at once.
        vendorDetail = (String) o;
        // Before the view is bound, mWebView is null and the HTML is only stored; initData renders
        // it later. A non-String argument throws ClassCastException at the cast above.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, vendorDetail, "text/html", "utf-8", null);
        }
    }

    /**
     * The loading, message and refresh callbacks that the interfaces require do nothing here.
     */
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

    @Override
    public void requestRefresh(boolean refresh) {

    }
}
