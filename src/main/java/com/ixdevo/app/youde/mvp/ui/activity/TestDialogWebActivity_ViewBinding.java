/*
 * Binds TestDialogWebActivity's hint text and web view from its layout and clears both in unbind;
 * mWebView must be a com.tencent.smtt.sdk.WebView, and unbind may run only once.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.tencent.smtt.sdk.WebView;

public class TestDialogWebActivity_ViewBinding implements Unbinder {
  private TestDialogWebActivity target;

  @UiThread
  public TestDialogWebActivity_ViewBinding(TestDialogWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDialogWebActivity_ViewBinding(TestDialogWebActivity target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and nulling it first makes a repeated unbind throw instead of passing
    // silently.
    TestDialogWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mWebView = null;
  }
}
