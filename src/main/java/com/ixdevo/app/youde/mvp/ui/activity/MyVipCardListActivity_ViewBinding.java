/*
 * Binds MyVipCardListActivity's view and mToolbar fields to views found by id under a root view,
 * and clears them on unbind. A missing or wrongly typed view makes the lookup throw rather than
 * leave a field null. Because the first unbind clears the target reference, a second call throws
 * IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyVipCardListActivity_ViewBinding implements Unbinder {
  private MyVipCardListActivity target;

  @UiThread
  public MyVipCardListActivity_ViewBinding(MyVipCardListActivity target) {
    // With no root given, lookups search the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipCardListActivity_ViewBinding(MyVipCardListActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
