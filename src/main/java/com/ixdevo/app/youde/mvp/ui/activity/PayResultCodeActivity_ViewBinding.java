/*
 * Assigns PayResultCodeActivity's view and mToolbar from the decor view or a given tree, throwing
 * when an id is missing or when the toolbar view has the wrong class. unbind releases both fields
 * once and rejects a second call.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class PayResultCodeActivity_ViewBinding implements Unbinder {
  private PayResultCodeActivity target;

  @UiThread
  public PayResultCodeActivity_ViewBinding(PayResultCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultCodeActivity_ViewBinding(PayResultCodeActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
