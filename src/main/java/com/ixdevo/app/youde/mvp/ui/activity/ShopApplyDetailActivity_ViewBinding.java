/*
 * Assigns a ShopApplyDetailActivity's common view, toolbar and submit text view from a root view,
 * and nulls those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ShopApplyDetailActivity_ViewBinding implements Unbinder {
  private ShopApplyDetailActivity target;

  @UiThread
  public ShopApplyDetailActivity_ViewBinding(ShopApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopApplyDetailActivity_ViewBinding(ShopApplyDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time, with the
    // quoted field name in the error.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopApplyDetailActivity target = this.target;
    // Unbinding twice is an error: the first call nulls target, so a second call fails here rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.submit = null;
  }
}
