/*
 * Binds seven view fields of TestActivity by resource id and routes taps on the hint view to
 * clickHint, then undoes both in unbind. The hint view is also kept in tvHintView so unbind can
 * remove its listener after the activity's fields are cleared. unbind nulls target on its first
 * call, so calling it again throws.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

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

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Held only so unbind can still reach the hint view to detach its listener.
   */
  private View tvHintView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLine = Utils.findRequiredView(source, R.id.id_common_line, "field 'mLine'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WebViewProgressBar.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'mProgressBar1'", ProgressBar.class);
    // One lookup serves both the field and the click method, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'mTvHint' and method 'clickHint'");
    target.mTvHint = Utils.castView(view, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    tvHintView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so rapid taps reach
    // clickHint once.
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
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later unbind call hits the exception above.
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mLine = null;
    target.mProgressBar = null;
    target.mProgressBar1 = null;
    target.mTvHint = null;
    target.mWebView = null;

    // Removing the listener cuts the view's link to the activity, which the anonymous listener
    // holds as target.
    tvHintView.setOnClickListener(null);
    tvHintView = null;
  }
}
