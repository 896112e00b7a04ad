/*
 * Binds OldShopRecommendActivityActivity's view and mToolbar fields to id_common_view and
 * id_toolbar through required lookups, and nulls both fields again in unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class OldShopRecommendActivityActivity_ViewBinding implements Unbinder {
  private OldShopRecommendActivityActivity target;

  @UiThread
  public OldShopRecommendActivityActivity_ViewBinding(OldShopRecommendActivityActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldShopRecommendActivityActivity_ViewBinding(OldShopRecommendActivityActivity target,
      View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldShopRecommendActivityActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
