/*
 * Binds VipCardOrderActivity's two annotated views from a layout and clears them again. The
 * one-argument constructor uses the activity's decor view as the search root. unbind nulls the
 * fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class VipCardOrderActivity_ViewBinding implements Unbinder {
  private VipCardOrderActivity target;

  @UiThread
  public VipCardOrderActivity_ViewBinding(VipCardOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardOrderActivity_ViewBinding(VipCardOrderActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // findRequiredViewAsType throws if the id is missing or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
