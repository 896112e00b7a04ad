/*
 * Binds GoodStytleDetailActivity's view and mToolbar fields to views in its layout, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. The
 * ButterKnife Utils helpers throw if an id is missing or, for the toolbar, has the wrong class. A
 * second unbind finds target already null and throws, so unbind may run only once per binding.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class GoodStytleDetailActivity_ViewBinding implements Unbinder {
  private GoodStytleDetailActivity target;

  @UiThread
  public GoodStytleDetailActivity_ViewBinding(GoodStytleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodStytleDetailActivity_ViewBinding(GoodStytleDetailActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // The description string names the field, so any missing-view error points at mToolbar;
    // renaming the field means updating this text as well.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodStytleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
