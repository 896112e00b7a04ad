/*
 * Binds the activity's view and mToolbar fields to views looked up by id under a root view, and
 * nulls them again on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ShopCommentTabActivity_ViewBinding implements Unbinder {
  private ShopCommentTabActivity target;

  @UiThread
  public ShopCommentTabActivity_ViewBinding(ShopCommentTabActivity target) {
    // Uses the window's decor view as the root, so the bound ids must already be in the window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCommentTabActivity_ViewBinding(ShopCommentTabActivity target, View source) {
    this.target = target;

    // Throws if the id is missing; the quoted text names the field in that error.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentTabActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
