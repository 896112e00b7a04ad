/*
 * Connects ShopRecommendActivity's view and toolbar fields to the views with the matching ids, and
 * clears them again. Both lookups are required, so a missing id fails at construction time. unbind
 * may run only once; it drops the target and nulls both fields.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ShopRecommendActivity_ViewBinding implements Unbinder {
  private ShopRecommendActivity target;

  @UiThread
  public ShopRecommendActivity_ViewBinding(ShopRecommendActivity target) {
    // Uses the window's decor view as the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRecommendActivity_ViewBinding(ShopRecommendActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRecommendActivity target = this.target;
    // A second unbind throws, because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
