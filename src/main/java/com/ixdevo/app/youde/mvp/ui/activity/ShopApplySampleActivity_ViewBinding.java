/*
 * Assigns a ShopApplySampleActivity's common view and toolbar from a root view, which defaults to
 * the window's decor view, and nulls both on unbind. The grid and refresh layout are not bound
 * here, because the activity finds them itself.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ShopApplySampleActivity_ViewBinding implements Unbinder {
  private ShopApplySampleActivity target;

  @UiThread
  public ShopApplySampleActivity_ViewBinding(ShopApplySampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopApplySampleActivity_ViewBinding(ShopApplySampleActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopApplySampleActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
