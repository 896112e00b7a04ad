/*
 * Binds the views of a WebActivity layout to the activity's fields and connects a debounced click
 * on the hint text to clickHint. unbind later clears the same fields. The one-argument constructor
 * searches under the window's decor view, while the two-argument one accepts any root view. unbind
 * may run only once per binding.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.web.WebViewProgressBar;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Keeps the hint view after binding so that unbind can still remove its click listener once the
   * activity's field has been cleared.
   */
  private View view2131296603;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLine = Utils.findRequiredView(source, R.id.id_common_line, "field 'mLine'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WebViewProgressBar.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'mProgressBar1'", ProgressBar.class);
    // The hint view is looked up once and used twice: it is cast to TextView for the field and
    // also given the click listener. That is why the description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'mTvHint' and method 'clickHint'");
    target.mTvHint = Utils.castView(view, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHint();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here, so it cannot silently
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mLine = null;
    target.mProgressBar = null;
    target.mProgressBar1 = null;
    target.mTvHint = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured from the constructor's final target.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
