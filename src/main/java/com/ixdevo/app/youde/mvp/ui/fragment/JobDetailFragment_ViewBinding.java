/*
 * Binds and clears the fragment's web view field by hand for the view-binding library.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.tencent.smtt.sdk.WebView;

public class JobDetailFragment_ViewBinding implements Unbinder {
  private JobDetailFragment target;

  @UiThread
  public JobDetailFragment_ViewBinding(JobDetailFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout lacks this view or the view has another
    // type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
