/*
 * Binds VipCardConsumptionDetailActivity's two annotated views from a layout and clears them
 * again. The one-argument constructor searches the activity's decor view. unbind nulls both fields
 * and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class VipCardConsumptionDetailActivity_ViewBinding implements Unbinder {
  private VipCardConsumptionDetailActivity target;

  @UiThread
  public VipCardConsumptionDetailActivity_ViewBinding(VipCardConsumptionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardConsumptionDetailActivity_ViewBinding(VipCardConsumptionDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and the quoted field name
    // appears in that error message.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardConsumptionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
